// Small working replacement of RxEasyHttp: a failed request (network error, HTTP error or a non-zero envelope code).
package com.zhouyou.http.exception;

public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
