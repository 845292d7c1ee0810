// Small working replacement of ocnyang CartLayout: a cart row's holder, with the row's check box (any Checkable view) when
// it has one (checkBoxId -1: none).
package com.ocnyang.cartlayout.viewholder;

import android.view.View;
import android.widget.Checkable;

import androidx.recyclerview.widget.RecyclerView;

import com.ocnyang.cartlayout.bean.ICartItem;

public class CartViewHolder extends RecyclerView.ViewHolder {
    public final View checkBox;
    protected ICartItem mICartItem;

    public CartViewHolder(View itemView, int checkBoxId) {
        super(itemView);
        checkBox = checkBoxId == -1 ? null : itemView.findViewById(checkBoxId);
    }

    public void bindData(ICartItem item) {
        mICartItem = item;
        if (checkBox instanceof Checkable) ((Checkable) checkBox).setChecked(item.isChecked());
    }

    /** a change of this row (e.g. its quantity) needs the totals again */
    public void onNeedCalculate(ICartItem item) {
    }
}
