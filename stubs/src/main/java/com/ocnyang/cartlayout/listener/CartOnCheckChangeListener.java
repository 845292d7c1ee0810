// Small working replacement of ocnyang CartLayout: keeps the check boxes consistent (a group checks all its goods; a group
// is checked when all its goods are) and then asks for the totals.
package com.ocnyang.cartlayout.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.ocnyang.cartlayout.CartAdapter;
import com.ocnyang.cartlayout.bean.ICartItem;

import java.util.List;

public abstract class CartOnCheckChangeListener {
    private final RecyclerView recyclerView;
    private final CartAdapter<?> adapter;

    public CartOnCheckChangeListener(RecyclerView recyclerView, CartAdapter<?> adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    public abstract void onCalculateChanged(ICartItem item);

    public void onCheckedChanged(int position, boolean checked) {
        List<ICartItem> data = adapter.getData();
        ICartItem item = data.get(position);
        item.setChecked(checked);
        int group = position;
        while (group >= 0 && data.get(group).getItemType() != ICartItem.TYPE_GROUP) group--;
        if (item.getItemType() == ICartItem.TYPE_GROUP) {
            for (int i = position + 1; i < data.size() && data.get(i).getItemType() == ICartItem.TYPE_CHILD; i++) {
                data.get(i).setChecked(checked);
            }
        } else if (item.getItemType() == ICartItem.TYPE_CHILD && group >= 0) {
            boolean all = true;
            for (int i = group + 1; i < data.size() && data.get(i).getItemType() == ICartItem.TYPE_CHILD; i++) {
                all &= data.get(i).isChecked();
            }
            data.get(group).setChecked(all);
        }
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(adapter::notifyDataSetChanged);
        } else {
            adapter.notifyDataSetChanged();
        }
        onCalculateChanged(item);
    }
}
