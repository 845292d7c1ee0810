/*
 * Empty Serializable type with no fields or methods; it carries no data.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class VisitingCardBean implements Serializable {
}
