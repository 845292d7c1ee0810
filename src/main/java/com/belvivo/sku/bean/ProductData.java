/*
 * Serializable type with no fields or methods; it carries no data.
 */
package com.belvivo.sku.bean;

import java.io.Serializable;

public class ProductData implements Serializable {
}
