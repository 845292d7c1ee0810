/*
 * Serializable marker type with no fields or methods of its own.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class CheckAreaResultBean implements Serializable {
}
