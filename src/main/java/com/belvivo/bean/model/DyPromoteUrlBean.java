/*
 * Empty Serializable type with no fields or methods.
 */
package com.belvivo.bean.model;

import java.io.Serializable;

public class DyPromoteUrlBean implements Serializable {
}
