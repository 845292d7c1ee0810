/*
 * Declares an empty serializable type with no fields or methods of its own.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class LastSpaceLineBean implements Serializable {
}
