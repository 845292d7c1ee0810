/*
 * Holds a product row in the cart: it finds its views, handles the minus and plus quantity buttons
 * and confirms removal through a SureDialog. Each quantity tap saves the old count, updates both
 * the shown count and the item's number, and sets clickBtnType to 1 around a call to the abstract
 * onNeedCalculate hook. On each bind the adapter sets position, buyLimited and the delete
 * listener, and the dialog's confirm passes the current position to that listener.
 */
package com.belvivo.cart.layout.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.library.YLCircleImageView;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.ocnyang.cartlayout.bean.ICartItem;
import com.ocnyang.cartlayout.viewholder.CartViewHolder;
import com.belvivo.R;
import com.belvivo.bean.CartItemInfoBean;
import com.belvivo.dialog.SureDialog;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.ResizableCheckBox;

/**
 * 商品 Child item
 */

public abstract class ChildViewHolder extends CartViewHolder implements View.OnClickListener{
    public TextView tvCartItemName;
    public TextView tv_type;
    public TextView textViewPrice;
    public AppCompatImageView icCartSkuDelete;
    public TextView tvCartSkuNum;
    public AppCompatImageView icCartSkuAdd;
    public YLCircleImageView ivCartPrdImage;
    public ResizableCheckBox rcbCheckChild;
    /**
     * Row index written by the adapter on each bind; reported to the delete listener when removal
     * is confirmed.
     */
    public int position;
    private OnDeleteCartListener mOnDeleteCartListener;//删除商品回调
    public String buyLimited;//购买数量下限

    /**
     * Built once per holder and reused across binds, so its confirm handler reads position and the
     * listener as they are at click time.
     */
    private SureDialog mSureDialog;

    public ChildViewHolder(View itemView, int checkBoxId) {
        super(itemView, checkBoxId);

        mSureDialog = new SureDialog(itemView.getContext(), "是否删除该商品吗？", new SureDialog.OnSureDialogListener() {
            @Override
            public void onClickSure() {
                if (mOnDeleteCartListener != null) {
                    mOnDeleteCartListener.onDeleteCart(position);
                }

                // The dialog is dismissed after confirm even when no listener is set; cancel does
                // nothing here.
                mSureDialog.dismiss();
            }

            @Override
            public void onClickCancel() {

            }
        });

        tvCartItemName = itemView.findViewById(R.id.tvCartItemName);
        tv_type = itemView.findViewById(R.id.tv_type);
        textViewPrice = itemView.findViewById(R.id.tv_price);
        icCartSkuDelete = itemView.findViewById(R.id.icCartSkuDelete);
        tvCartSkuNum = itemView.findViewById(R.id.tvCartSkuNum);
        icCartSkuAdd = itemView.findViewById(R.id.icCartSkuAdd);
        ivCartPrdImage = itemView.findViewById(R.id.ivCartPrdImage);
        rcbCheckChild = itemView.findViewById(R.id.rcbCheckChild);

        icCartSkuDelete.setOnClickListener(this);
        icCartSkuAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.icCartSkuDelete:
                // No change is made while the network check fails.
                if (!PlatformUtil.checkNetworkIsOk()) return;
                // The count is read back from the displayed text, and this pre-change value is
                // stored with setNum4Error before any edit.
                long num = ParseUtil.parseLong(tvCartSkuNum.getText().toString());
                ((CartItemInfoBean.CartGoodsBean)mICartItem).setNum4Error(String.valueOf(num));
                // With buyLimited "3": count 5 becomes 4; count 3 stays 3 and a toast shows that
                // number. At count 1 the limit is not checked, and the delete confirmation opens
                // instead of going to 0. Count 0 or below changes nothing.
                if (num > 1) {
                    if (!TextUtils.isEmpty(buyLimited) && num <= ParseUtil.parseLong(buyLimited)) {
                        //数量不能低于下限,减完等于下限
                        num = ParseUtil.parseLong(buyLimited);
                        ToastUtils.getInstance().show(num + ResourceUtil.getString(v.getContext(), R.string.jqs));
                    } else {
                        num = num -1;
                    }
                    tvCartSkuNum.setText(String.valueOf(num));
                    ((CartItemInfoBean.CartGoodsBean)mICartItem).setNumber(String.valueOf(num));
                    ((CartItemInfoBean.CartGoodsBean)mICartItem).clickBtnType = 1;//代表点击了加减按钮
                    // clickBtnType is 1 only while onNeedCalculate runs and is set back to 0 right
                    // after.
                    onNeedCalculate(mICartItem);
                    ((CartItemInfoBean.CartGoodsBean)mICartItem).clickBtnType = 0;//执行完重置为0
                } else if (num == 1) {
                    mSureDialog.show();
                }
                break;
            case R.id.icCartSkuAdd:
                if (!PlatformUtil.checkNetworkIsOk()) return;
                long numAdd = ParseUtil.parseLong(tvCartSkuNum.getText().toString());
                ((CartItemInfoBean.CartGoodsBean)mICartItem).setNum4Error(String.valueOf(numAdd));
                // Adds one, so 4 becomes 5, then takes the same save, flag and recalculate steps
                // as the minus branch.
                ++numAdd;
                tvCartSkuNum.setText(String.valueOf(numAdd));
                ((CartItemInfoBean.CartGoodsBean)mICartItem).setNumber(String.valueOf(numAdd));
                ((CartItemInfoBean.CartGoodsBean)mICartItem).clickBtnType = 1;//代表点击了加减按钮
                onNeedCalculate(mICartItem);
                ((CartItemInfoBean.CartGoodsBean)mICartItem).clickBtnType = 0;//执行完重置为0
                break;
            default:
                break;
        }
    }

    /**
     * The adapter calls this on every bind.
     */
    public void setOnDeleteCartListener(OnDeleteCartListener onDeleteCartListener) {
        mOnDeleteCartListener = onDeleteCartListener;
    }

    /**
     * The adapter implements this to pass the changed item on for total recalculation.
     */
    public abstract void onNeedCalculate(ICartItem iCartItem);

    /**
     * Receives the row position once the user confirms deletion.
     */
    public interface OnDeleteCartListener {
        void onDeleteCart(int position);
    }
}
