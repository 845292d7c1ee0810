/*
 * Marker type with no fields; a receiver can only recognise it by its class.
 */
package com.belvivo.bean.msg;

public class AddShortVideoSuccessEvent {

}
