/*
 * Write-only request holder: setters fill the comment text, goods id and image URL, and no getter
 * reads them back.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class PrdCommentParam implements Serializable {
    private String comment;
    private String goodsId;
    private String imgUrl;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
