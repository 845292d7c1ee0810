/*
 * Shows a vertical, height-limited list of message-type choices in a popup and reports which one
 * the user picks. The caller creates it with a callback and then passes the beans to
 * setYsyMsgTypeBeanList, which wraps each bean in a view holder that reports taps back here.
 * setYsyMsgTypeBeanList uses rvRefundReason, and that field is only assigned in onViewCreated, so
 * the content view must exist before the list is set. A tap in onListItemClick marks that row
 * alone as selected, redraws the list, gives the row's text and position to the callback and
 * dismisses the popup.
 */
package com.belvivo.mine;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.view.MaxHeightRecyclerView;
import com.belvivo.R;
import com.belvivo.bean.YsyMsgTypeBean;
import com.belvivo.viewholder.YsyMsgTypeItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class YsyMessageTypePopup extends BasePopupWindow implements View.OnClickListener, YsyMsgTypeItemViewHolder.OnListItemClickCallBack {
    private MaxHeightRecyclerView rvRefundReason;
    private LinearLayoutManager layoutManage;
    /**
     * Name of the currently selected item: set from the preselected bean when the list is bound,
     * overwritten by each tap, and passed to the callback.
     */
    private String mReason;
    private String mOrderProductId;
    /**
     * Stays null until a non-empty list is bound and is replaced on every such bind;
     * onListItemClick checks it for null before reading its data.
     */
    private BaseRVAdapter mBaseAdapter;
    private List<YsyMsgTypeBean> ysyMsgTypeBeanList;
    private OnMessageTypeCallBack clickCallBack;

    public List<YsyMsgTypeBean> getYsyMsgTypeBeanList() {
        return ysyMsgTypeBeanList;
    }

    //设置适配器
    public void setYsyMsgTypeBeanList(List<YsyMsgTypeBean>  ysyMsgTypeBeanList, int selectionPosition) {
        this.ysyMsgTypeBeanList = ysyMsgTypeBeanList;
        // An empty list skips binding entirely, so any adapter from an earlier call stays on
        // screen.
        if (!ListUtil.isEmpty(ysyMsgTypeBeanList)) {
            mBaseAdapter = new BaseRVAdapter();
            rvRefundReason.setAdapter(mBaseAdapter);
            List ysyMsgTypeItemViewHolderList = new ArrayList<>();
            for (int i = 0; i < ysyMsgTypeBeanList.size(); i++) {
                YsyMsgTypeBean ysyMsgTypeBean = ysyMsgTypeBeanList.get(i);
                // Only the bean at selectionPosition is flagged and other beans keep whatever flag
                // they already had. For example, with three beans and selectionPosition 1, the
                // second bean is marked and its name becomes mReason; a position of -1 marks
                // nothing and leaves mReason unchanged.
                if (i == selectionPosition) {
                    mReason = ysyMsgTypeBean.getName();
                    ysyMsgTypeBean.isSelected = true;
                }
                // Passing this popup as the holder's click callback is what routes taps to
                // onListItemClick.
                ysyMsgTypeItemViewHolderList.add(new YsyMsgTypeItemViewHolder(ysyMsgTypeBeanList.get(i), this));
            }
            mBaseAdapter.addAll(ysyMsgTypeItemViewHolderList);
        }
    }

    public YsyMessageTypePopup(Context context, OnMessageTypeCallBack clickCallBack) {
        super(context);
        this.clickCallBack = clickCallBack;
    }

    @Override
    public void onViewCreated(View contentView) {
        // The cast requires the view with this id in popup_ysy_message_type to be a
        // MaxHeightRecyclerView.
        rvRefundReason = (MaxHeightRecyclerView) contentView.findViewById(R.id.rvRefundReason);

        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvRefundReason.setLayoutManager(layoutManage);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_ysy_message_type);
    }

    /**
     * 点击回调
     */
    private void clickCallBack(int pos) {
        // With no callback, a tap still updates the selection, but the popup is not dismissed.
        if (clickCallBack != null) {
            clickCallBack.messageTypeCallBack(mReason, pos);
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onListItemClick(int pos, String text) {
        mReason = text;
        if (mBaseAdapter != null && !ListUtil.isEmpty(mBaseAdapter.getData())) {
            for (int i = 0; i < mBaseAdapter.getData().size(); i++) {
                Object object = mBaseAdapter.getData().get(i);
                if (object instanceof YsyMsgTypeItemViewHolder) {
                    YsyMsgTypeItemViewHolder ysyMsgTypeItemViewHolder = (YsyMsgTypeItemViewHolder) object;
                    // pos is compared against the adapter index, so every holder is explicitly set
                    // to either selected or not, and exactly one row ends up selected.
                    if (pos == i) {
                        ysyMsgTypeItemViewHolder.notifyItemSelected(true);
                    } else {
                        ysyMsgTypeItemViewHolder.notifyItemSelected(false);
                    }
                }

            }
            // Redraws the list after the flags change and before the callback fires and the popup
            // dismisses.
            mBaseAdapter.notifyDataSetChanged();
            clickCallBack(pos);
        }
    }


    /**
     * Receives the chosen item's text and its position in the list.
     */
    public interface OnMessageTypeCallBack {
        void messageTypeCallBack(String reason, int pos);
    }
}
