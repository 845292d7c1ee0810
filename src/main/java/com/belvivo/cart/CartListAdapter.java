/*
 * Binds a shopping cart list of three item kinds: normal tip rows, group (merchant) rows and child
 * (product) rows. The CartAdapter base asks the layout and view-holder hooks below for each kind.
 * onBindViewHolder runs the base binding first, then fills each holder by its runtime type,
 * casting the mData entry at that position to the matching bean. Child holders receive the delete
 * listener given at construction, and they pass quantity changes to the base adapter's
 * onCheckChangeListener so totals can be recalculated. Normal rows can remove themselves from
 * mData.
 */
package com.belvivo.cart;

import android.content.Context;
import android.view.View;

import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.ocnyang.cartlayout.CartAdapter;
import com.ocnyang.cartlayout.bean.ICartItem;
import com.ocnyang.cartlayout.viewholder.CartViewHolder;
import com.belvivo.R;
import com.belvivo.bean.CartItemInfoBean;
import com.belvivo.cart.layout.bean.NormalBean;
import com.belvivo.cart.layout.viewholder.ChildViewHolder;
import com.belvivo.cart.layout.viewholder.GroupViewHolder;
import com.belvivo.cart.layout.viewholder.NormalViewHolder;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;

import java.util.List;

public class CartListAdapter extends CartAdapter<CartViewHolder> {

    /**
     * Handed to every child holder on bind, so a confirmed delete reports that row's position to
     * whoever built this adapter.
     */
    private ChildViewHolder.OnDeleteCartListener mOnDeleteCartListener;

    public CartListAdapter(Context context, List<ICartItem> data, ChildViewHolder.OnDeleteCartListener onDeleteCartListener) {
        super(context, data);
        mOnDeleteCartListener = onDeleteCartListener;
    }

    @Override
    protected int getNormalItemLayout() {
        return R.layout.cart_item_normal;
    }

    @Override
    protected int getGroupItemLayout() {
        return R.layout.cart_item_group;
    }

    @Override
    protected int getChildItemLayout() {
        return R.layout.cart_item_child;
    }

    @Override
    protected CartViewHolder getNormalViewHolder(View view) {
        // Normal tip rows pass -1 where group and child rows pass a checkbox view id.
        return new NormalViewHolder(view, -1);
    }

    @Override
    protected CartViewHolder getGroupViewHolder(View view) {
        return new GroupViewHolder(view, R.id.checkbox);
    }

    @Override
    protected CartViewHolder getChildViewHolder(View view) {
        // The anonymous subclass fills in the abstract onNeedCalculate hook by relaying the
        // changed item to the base adapter's listener; the null check covers an adapter with no
        // listener set.
        return new ChildViewHolder(view, R.id.rcbCheckChild) {
            @Override
            public void onNeedCalculate(ICartItem iCartItem) {
                if (null != onCheckChangeListener) {
                    onCheckChangeListener.onCalculateChanged(iCartItem);
                }
            }
        };
    }

    @Override
    public void onBindViewHolder(CartViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof ChildViewHolder) {//商品item的处理
            final ChildViewHolder childHolder = (ChildViewHolder) holder;
            // Assumes any position bound to a ChildViewHolder holds a CartGoodsBean; another bean
            // type here would throw ClassCastException.
            CartItemInfoBean.CartGoodsBean cartGoodsBean = (CartItemInfoBean.CartGoodsBean) mData.get(position);
            if (cartGoodsBean == null) {
                return;
            }
            childHolder.rcbCheckChild.setChecked(cartGoodsBean.isChecked());
            // Position and buy limit are rewritten on every bind because holders are recycled; the
            // click handlers and delete dialog read these fields at click time.
            childHolder.position = position;
            childHolder.buyLimited = cartGoodsBean.getBuyLimited();
            childHolder.setOnDeleteCartListener(mOnDeleteCartListener);
            ViewUtil.setText(childHolder.tvCartItemName, cartGoodsBean.getProductName());
            ViewUtil.setText(childHolder.tv_type, cartGoodsBean.getSkuName());
            String rmbX = mContext.getString(R.string.rmb_X, ParseUtil.parseDouble(cartGoodsBean.getPrice()));
            // Foreign products (flag 1) replace the RMB-formatted price with the dollar format
            // string.
            if (cartGoodsBean.getIsForeignProduct() == 1) {
                //国外商品美元价
                rmbX = mContext.getString(R.string.dollar_X,ParseUtil.parseDouble(cartGoodsBean.getPrice()));
            }
            // Commas in the formatted price become dots, so a price formatted as "12,50" shows as
            // "12.50".
            childHolder.textViewPrice.setText(rmbX.replaceAll(",","."));
            ViewUtil.setText(childHolder.tvCartSkuNum, cartGoodsBean.getNumber());
            // Image, name and SKU text each open the product detail page for the bean captured at
            // this bind; isFastDoubleClick, keyed by view id, drops rapid repeat taps.
            childHolder.ivCartPrdImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                    PlatformUtil.goSelfPrdDetail(cartGoodsBean.getProductId());
                }
            });
            childHolder.tvCartItemName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                    PlatformUtil.goSelfPrdDetail(cartGoodsBean.getProductId());
                }
            });
            childHolder.tv_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                    PlatformUtil.goSelfPrdDetail(cartGoodsBean.getProductId());
                }
            });
            // Loads the product image into the rounded view, passing a default drawable to the
            // loader.
            GlideUtil.load(mContext, cartGoodsBean.getProductImg(), childHolder.ivCartPrdImage,
                    R.drawable.img_default_shape_r6_76_76);
        } else if (holder instanceof GroupViewHolder) { //商家信息处理
            // Group rows show the provider id of the CartItemInfoBean at this position.
            ViewUtil.setText(((GroupViewHolder) holder).textView, ((CartItemInfoBean) mData.get(position)).getProviderId());
        } else if (holder instanceof NormalViewHolder) {
            final NormalViewHolder normalHolder = (NormalViewHolder) holder;
            normalHolder.imgViewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the live adapter position at click time rather than the bound position,
                    // since earlier removals may have shifted this row; -1 or out-of-range
                    // positions are ignored.
                    int currentPosition = normalHolder.getAdapterPosition();
                    if (currentPosition < 0 || currentPosition >= mData.size()) {
                        return;
                    }
                    mData.remove(currentPosition);
                    notifyItemRemoved(currentPosition);
                    // Rebinds the rows after the removed one so the positions they hold match the
                    // shortened list.
                    notifyItemRangeChanged(currentPosition, mData.size());
                }
            });
            // The tip text puts the NormalBean's markdown number into the normal_tip_X string.
            normalHolder.textView.setText(mContext.getString(R.string.normal_tip_X,
                    ((NormalBean) mData.get(position)).getMarkdownNumber()));
        }
    }
}
