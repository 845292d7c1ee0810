/*
 * Popup that lists the coupons usable for a cart, followed by a "do not use a coupon" entry, and
 * reports the chosen one through OnCanUseCouponCallBack. onViewCreated wires the RecyclerView and
 * the confirm button, so setCanUseCouponBeanList must come after it, because it sets the adapter
 * on that RecyclerView. Row taps reach onListItemClick, which moves choosePosition and the
 * highlight; the confirm button then fires the callback only when that index differs from the
 * opening one, and dismisses. Outside touches are set not to dismiss it, and onBackPressed returns
 * true without dismissing.
 */
package com.belvivo.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.view.MaxHeightRecyclerView;
import com.belvivo.R;
import com.belvivo.bean.CartCheckBean;
import com.belvivo.viewholder.CanUseCouponItemViewHolder;
import com.belvivo.viewholder.NotUseCouponItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class CanUseCouponPopup extends BasePopupWindow implements View.OnClickListener, CanUseCouponItemViewHolder.OnListItemClickCallBack {

    private BaseRVAdapter mBaseAdapter;
    private LinearLayoutManager layoutManage;
    private TextView tvChooseCouponBtn;

    //data
    private int choosePosition = -1;
    /**
     * Index given to setCanUseCouponBeanList; confirming with choosePosition still equal to it
     * dismisses without a callback.
     */
    private int lastPosition = -1;
    private List<CartCheckBean.CanUseCouponBean> mCanUseCouponBeanList = new ArrayList<>();
    private CartCheckBean.CanUseCouponBean mCanUseCouponBean;

    private MaxHeightRecyclerView rvCanUseCoupon;

    private OnCanUseCouponCallBack clickCallBack;

    public CanUseCouponPopup(Context context, OnCanUseCouponCallBack clickCallBack) {
        super(context);
        setOutSideDismiss(false);
        this.clickCallBack = clickCallBack;
    }

    /**
     * position indexes the combined list, so the coupon count selects the appended no-coupon row:
     * with 2 coupons, 0 and 1 are coupons and 2 is no coupon; -1 or any out-of-range value marks
     * no row.
     */
    public void setCanUseCouponBeanList(List<CartCheckBean.CanUseCouponBean> canUseCouponBeanList, int position) {
        lastPosition = position;
        choosePosition = position;
        mCanUseCouponBeanList.clear();
        if (ListUtil.isNotEmpty(canUseCouponBeanList)) {
            mCanUseCouponBeanList.addAll(canUseCouponBeanList);
        }
        // The no-coupon entry is appended last even for a null or empty input, so the list always
        // has at least one row.
        mCanUseCouponBeanList.add(new CartCheckBean.CanUseCouponBean(true));
        //初始化适配器
        mBaseAdapter = new BaseRVAdapter();
        rvCanUseCoupon.setAdapter(mBaseAdapter);
        List list = new ArrayList<>();
        for (int i = 0; i < mCanUseCouponBeanList.size(); i++) {
            CartCheckBean.CanUseCouponBean coupon = mCanUseCouponBeanList.get(i);
            // Marks the previously chosen row and keeps its bean as the one sent on confirm.
            if (i == position) {
                //上一次选择位置
                mCanUseCouponBean = coupon;
                mCanUseCouponBean.isSelected = true;
            }
            // The isNotUseCoupon flag picks the row holder type; both holder types report taps
            // back to this popup.
            if (coupon.isNotUseCoupon) {
                list.add(new NotUseCouponItemViewHolder(mCanUseCouponBeanList.get(i), this));
            } else {
                list.add(new CanUseCouponItemViewHolder(mCanUseCouponBeanList.get(i), this));
            }
        }
        mBaseAdapter.addAll(list);
    }


    @Override
    public void onViewCreated(View contentView) {
        rvCanUseCoupon = contentView.findViewById(R.id.rvCanUseCoupon);
        tvChooseCouponBtn = contentView.findViewById(R.id.tvChooseCouponBtn);
        tvChooseCouponBtn.setOnClickListener(this);
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvCanUseCoupon.setLayoutManager(layoutManage);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_can_use_coupon);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvChooseCouponBtn) {
            clickCallBack(choosePosition);
        }
    }

    private void clickCallBack(int position) {
        if (clickCallBack != null) {
            // No callback when the index is unchanged, e.g. opened with 1 and confirmed on 1, but
            // the popup still dismisses; with a null listener it stays open.
            if (lastPosition != position){
                //给出回调
                clickCallBack.canUseCouponCallBack(mCanUseCouponBean, position);
            }
            dismiss();
        }
    }

    public interface OnCanUseCouponCallBack {
        void canUseCouponCallBack(CartCheckBean.CanUseCouponBean canUseCouponBean, int position);
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onListItemClick(int position, CartCheckBean.CanUseCouponBean canUseCouponBean) {
        // The tapped bean becomes the one passed to the callback on confirm.
        mCanUseCouponBean = canUseCouponBean;
        if (mBaseAdapter != null && !ListUtil.isEmpty(mBaseAdapter.getData())) {
            // Highlights only the row at the tapped index and clears every other row;
            // choosePosition changes only when that index matches a row of either holder type.
            for (int i = 0; i < mBaseAdapter.getData().size(); i++) {
                Object data = mBaseAdapter.getData().get(i);
                if (data instanceof CanUseCouponItemViewHolder) {
                    CanUseCouponItemViewHolder itemHolder = (CanUseCouponItemViewHolder) data;
                    if (position == i) {
                        //当前选中
                        itemHolder.notifyItemSelected(true);
                        choosePosition = position;
                    } else {
                        itemHolder.notifyItemSelected(false);
                    }
                } else if (data instanceof NotUseCouponItemViewHolder) {
                    NotUseCouponItemViewHolder itemHolder = (NotUseCouponItemViewHolder) data;
                    if (position == i) {
                        //当前选中
                        itemHolder.notifyItemSelected(true);
                        choosePosition = position;
                    } else {
                        itemHolder.notifyItemSelected(false);
                    }
                }
            }
            // Redraws all rows after the holders' selection state changed.
            mBaseAdapter.notifyDataSetChanged();
        }
    }
}
