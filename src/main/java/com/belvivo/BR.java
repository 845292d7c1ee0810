/*
 * Data binding id table that declares only the catch-all id 0.
 */
package com.belvivo;

public class BR {

    public static final int _all = 0;

}
