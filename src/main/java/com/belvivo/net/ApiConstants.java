/*
 * Defines CODE_SUCCESS, the response code 0, as a shared constant.
 */
package com.belvivo.net;

public class ApiConstants extends RuntimeException {

    public static final  int CODE_SUCCESS = 0;
}
