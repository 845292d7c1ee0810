package com.belvivo.ui.adapter;

import java.util.List;

/**
 * 评价图片九宫格: the comment image grid of PrdDtaiCommentImagesAdapter, under the name the review
 * rows use.
 */
public class CommentImagesAdapter extends PrdDtaiCommentImagesAdapter {

    public CommentImagesAdapter(List<String> list) {
        super(list);
    }
}
