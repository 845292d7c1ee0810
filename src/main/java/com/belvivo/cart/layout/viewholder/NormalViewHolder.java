/*
 * Holds a non-product cart row. It keeps a text view for the tip message and a close image; the
 * adapter sets that image's click to remove the row from the list.
 */
package com.belvivo.cart.layout.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ocnyang.cartlayout.viewholder.CartViewHolder;
import com.belvivo.R;

/**
 * 非商品item
 */

public class NormalViewHolder extends CartViewHolder {
    public TextView textView;
    public ImageView imgViewClose;

    public NormalViewHolder(View itemView, int checkBoxId) {
        super(itemView, checkBoxId);
        textView = itemView.findViewById(R.id.tvCartItemName);
        imgViewClose = itemView.findViewById(R.id.img_close);
    }
}
