package com.belvivo.bean.model;

/**
 * 京东相关工具类
 */

public class JdDataUtil {
}
