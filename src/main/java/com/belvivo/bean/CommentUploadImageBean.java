/*
 * Pairs a list of photo entries with the index of one entry; that index starts at -1, outside any
 * valid list index.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 当前传进度的图片
 */
public class CommentUploadImageBean implements Serializable {
    public List<EvaluateAddPhotoBean> imagePathList;
    public int upLoadImagePosition = -1;
}
