/*
 * Shows a popup list of refund reasons and reports the one the user taps. The owner calls
 * setRefundReasonBeanList after the content view exists, passing the beans and the index to
 * preselect. Each bean becomes a RefundReasonItemViewHolder that calls back into onListItemClick.
 * That method moves the selection to the tapped row, stores its text in mReason, and hands the
 * reason and position to OnRefundReasonCallBack before closing the popup.
 */
package com.belvivo.mine;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.view.MaxHeightRecyclerView;
import com.belvivo.R;
import com.belvivo.bean.RefundReasonBean;
import com.belvivo.viewholder.RefundReasonItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RefundReasonPopup extends BasePopupWindow implements View.OnClickListener,  RefundReasonItemViewHolder.OnListItemClickCallBack {
    private OnRefundReasonCallBack clickCallBack;

    private MaxHeightRecyclerView rvRefundReason;

    private LinearLayoutManager layoutManage;

    private BaseRVAdapter mBaseAdapter;

    private String mReason;

    private List<RefundReasonBean> refundReasonBeanList;

    public List<RefundReasonBean> getRefundReasonBeanList() {
        return refundReasonBeanList;
    }

    /**
     * Builds a fresh adapter on every call, replacing any earlier one. It uses rvRefundReason,
     * which onViewCreated assigns, so the content view must be created first. A null or empty list
     * leaves the previous adapter and mReason untouched.
     */
    public void setRefundReasonBeanList(List<RefundReasonBean> refundReasonBeanList, int index) {
        this.refundReasonBeanList = refundReasonBeanList;
        if (!ListUtil.isEmpty(refundReasonBeanList)) {
            mBaseAdapter = new BaseRVAdapter();
            rvRefundReason.setAdapter(mBaseAdapter);

            List baseRVViewHolderList = new ArrayList<>();
            for (int i = 0; i < refundReasonBeanList.size(); i++) {
                RefundReasonBean refundReasonBean = refundReasonBeanList.get(i);
                // The item at the given index starts out selected
                if (i == index) {
                    // An index outside 0..size-1, such as -1, matches no row, so nothing is
                    // preselected and mReason keeps its earlier value.
                    mReason = refundReasonBean.getName();
                    refundReasonBean.isSelected = true;
                }
                RefundReasonItemViewHolder refundReasonItemViewHolder = new RefundReasonItemViewHolder(refundReasonBeanList.get(i), this);
                baseRVViewHolderList.add(refundReasonItemViewHolder);
            }
            mBaseAdapter.addAll(baseRVViewHolderList);
        }
    }

    private String mOrderProductId;

    public RefundReasonPopup(Context context, OnRefundReasonCallBack clickCallBack) {
        super(context);
        this.clickCallBack = clickCallBack;
    }

    @Override
    public void onViewCreated(View contentView) {
        rvRefundReason = contentView.findViewById(R.id.rvRefundReason);
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvRefundReason.setLayoutManager(layoutManage);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_refund_reason);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Dismisses only when a listener exists, so with no listener the popup stays open after a tap.
     * The list position is passed as the callback's itemId argument.
     */
    private void clickCallBack(int position){
        if (clickCallBack != null) {
            clickCallBack.refundReasonCallBack(mReason, position);
            dismiss();
        }
    }

    @Override
    public void onListItemClick(int position, String reason) {
        this.mReason = reason;

        if (mBaseAdapter != null && !ListUtil.isEmpty(mBaseAdapter.getData())) {
            for (int i = 0; i < mBaseAdapter.getData().size(); i++) {
                Object object = mBaseAdapter.getData().get(i);
                if (object instanceof RefundReasonItemViewHolder) {
                    RefundReasonItemViewHolder refundReasonItemViewHolder = (RefundReasonItemViewHolder) object;
                    if (position == i) {
                        refundReasonItemViewHolder.notifyItemSelected(true);
                    } else {
                        refundReasonItemViewHolder.notifyItemSelected(false);
                    }
                }
            }
            mBaseAdapter.notifyDataSetChanged();
            clickCallBack(position);
        }
    }

    public interface OnRefundReasonCallBack{
        void refundReasonCallBack(String refundReason, int itemId);
    }
}
