/*
 * Serializable class with no fields or methods of its own.
 */
package com.belvivo.itembinder.bean;

import java.io.Serializable;

public class GroupDbDetailInfoBean implements Serializable {
}
