/*
 * Declares one item click callback taking position, name, comment id and comment text.
 */
package com.belvivo.callback;

public interface OnShortVideoCommentItemCallBack {
    void onListItemClick(int pos, String name, String commentId, String comment);
}
