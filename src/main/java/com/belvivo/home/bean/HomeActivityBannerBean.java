/*
 * Empty Serializable type that carries no data fields of its own.
 */
package com.belvivo.home.bean;

import java.io.Serializable;

public class HomeActivityBannerBean implements Serializable {
}
