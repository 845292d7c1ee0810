// Small working replacement of ocnyang CartLayout: the cart list adapter (notice, shop-group and goods rows from the
// subclass's layouts and holders), with check boxes and select-all; the check listener computes the totals as soon as it is set.
package com.ocnyang.cartlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ocnyang.cartlayout.bean.ICartItem;
import com.ocnyang.cartlayout.listener.CartOnCheckChangeListener;
import com.ocnyang.cartlayout.viewholder.CartViewHolder;

import java.util.List;

public abstract class CartAdapter<VH extends CartViewHolder> extends RecyclerView.Adapter<VH> {
    protected final Context mContext;
    protected List<ICartItem> mData;
    protected CartOnCheckChangeListener onCheckChangeListener;

    public CartAdapter(Context context, List<ICartItem> data) {
        mContext = context;
        mData = data;
    }

    protected abstract int getNormalItemLayout();

    protected abstract int getGroupItemLayout();

    protected abstract int getChildItemLayout();

    protected abstract VH getNormalViewHolder(View view);

    protected abstract VH getGroupViewHolder(View view);

    protected abstract VH getChildViewHolder(View view);

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == ICartItem.TYPE_GROUP ? getGroupItemLayout()
                : viewType == ICartItem.TYPE_CHILD ? getChildItemLayout() : getNormalItemLayout();
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        return viewType == ICartItem.TYPE_GROUP ? getGroupViewHolder(view)
                : viewType == ICartItem.TYPE_CHILD ? getChildViewHolder(view) : getNormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.bindData(mData.get(position));
        if (holder.checkBox != null) {
            holder.checkBox.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                boolean checked = v instanceof Checkable ? ((Checkable) v).isChecked() : !mData.get(pos).isChecked();
                if (onCheckChangeListener != null) {
                    onCheckChangeListener.onCheckedChanged(pos, checked);
                } else {
                    mData.get(pos).setChecked(checked);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public List<ICartItem> getData() {
        return mData;
    }

    public void checkedAll(boolean checked) {
        for (ICartItem item : mData) item.setChecked(checked);
        notifyDataSetChanged();
        if (onCheckChangeListener != null) onCheckChangeListener.onCalculateChanged(null);
    }

    public void setOnCheckChangeListener(CartOnCheckChangeListener listener) {
        onCheckChangeListener = listener;
        if (listener != null) listener.onCalculateChanged(null);
    }
}
