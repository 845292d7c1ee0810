/*
 * Empty class whose type alone is the message; it carries no data.
 */
package com.belvivo.bean.msg;

public class OpenGpsEvent {
}
