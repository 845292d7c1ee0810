/*
 * Holds a single like count, likeNum, as a String.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class ThumbUpBean implements Serializable {
    private String likeNum;

    public String getLikeNum() {
        return likeNum;
    }
}
