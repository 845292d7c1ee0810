/*
 * Holds a merchant group row in the cart. It passes the checkbox id to the base and keeps one text
 * view, which the adapter fills with the provider id.
 */
package com.belvivo.cart.layout.viewholder;

import android.view.View;
import android.widget.TextView;

import com.ocnyang.cartlayout.viewholder.CartViewHolder;
import com.belvivo.R;

/**
 * 商家 group item
 */

public class GroupViewHolder extends CartViewHolder {
    public TextView textView;

    public GroupViewHolder(View itemView, int checkBoxId) {
        super(itemView, checkBoxId);
        textView = itemView.findViewById(R.id.tvCartItemName);
    }
}
