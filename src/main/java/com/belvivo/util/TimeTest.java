/*
 * Keeps a public static timestamp; initTime and printTime do nothing.
 */
package com.belvivo.util;

public class TimeTest {
    public static long old;

    public static void initTime() {
    }

    public static void printTime(String msg) {
    }
}
