/*
 * Declares one list item click callback taking a position and any number of strings.
 */
package com.belvivo.callback;

public interface OnListItemClickCallBack {
    void onListItemClick(int position,String... str );
}
