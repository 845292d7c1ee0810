package com.belvivo.ui.adapter;

import java.util.List;

/**
 * 好货素材图片九宫格: the product photos of a material row; a tap opens the big-image preview, as in
 * PrdDtaiCommentImagesAdapter.
 */
public class GoodPrdPhotoAdapter extends PrdDtaiCommentImagesAdapter {

    public GoodPrdPhotoAdapter(List<String> list) {
        super(list);
    }
}
