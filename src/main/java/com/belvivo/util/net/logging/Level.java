package com.belvivo.util.net.logging;

/**
 * 日志打印等级
 */
public enum Level {
    /**
     * 不打印
     */
    NONE,
    /**
     * 请求行与响应码、耗时
     */
    BASIC,
    /**
     * BASIC 加上请求头和响应头
     */
    HEADERS,
    /**
     * HEADERS 加上请求体和响应体
     */
    BODY
}
