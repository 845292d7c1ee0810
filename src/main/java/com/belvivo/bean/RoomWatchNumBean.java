/*
 * Serializable type with no fields or methods, so it carries no data.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class RoomWatchNumBean implements Serializable {
}
