/*
 * Empty class body; the implicit default constructor is all it has.
 */
package com.belvivo.bean.msg;

public class UserUpdateSuccessEvent {
}
