/*
 * Lists payment types in a height-limited vertical RecyclerView. setUserChargePayTypeList builds a
 * fresh adapter for each non-empty list. A tap marks only the tapped item as selected, refreshes
 * the list, passes the chosen bean and its position to the callback and then closes the popup.
 */
package com.belvivo.mine;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.view.MaxHeightRecyclerView;
import com.belvivo.R;
import com.belvivo.bean.UserChargePayTypeBean;
import com.belvivo.ui.adapter2.UserChargePayTypeAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 *  支付方式
 */
public class UserChargePayTypePopup extends BasePopupWindow implements View.OnClickListener {

    private LinearLayoutManager layoutManage;
    private MaxHeightRecyclerView rvPayType;
    private UserChargePayTypeAdapter mAdapter;
    private OnPayTypeCallBack clickCallBack;


    public UserChargePayTypePopup(Context context, OnPayTypeCallBack clickCallBack) {
        super(context);
        this.clickCallBack = clickCallBack;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_user_charge_pay_type);
    }

    @Override
    public void onViewCreated(View contentView) {
        rvPayType = (MaxHeightRecyclerView) contentView.findViewById(R.id.rvPayType);
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvPayType.setLayoutManager(layoutManage);
    }


    /**
     * A null or empty list leaves the current adapter, or none, in place.
     */
    public void setUserChargePayTypeList(List<UserChargePayTypeBean> dataList) {
        if (!ListUtil.isEmpty(dataList)) {
            mAdapter = new UserChargePayTypeAdapter();
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (!ListUtil.isEmpty(mAdapter.getData())) {
                        UserChargePayTypeBean selectUserChargePayTypeBean = null;
                        // Single selection: isSelected becomes true only at the tapped position
                        // and false for every other item.
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            UserChargePayTypeBean userChargePayTypeBean = mAdapter.getData().get(i);
                            if (position == i) {
                                userChargePayTypeBean.isSelected = true;
                                selectUserChargePayTypeBean = userChargePayTypeBean;
                            } else {
                                userChargePayTypeBean.isSelected = false;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        clickCallBack(selectUserChargePayTypeBean, position);
                    }
                }
            });
            rvPayType.setAdapter(mAdapter);
            mAdapter.setList(dataList);
        }
    }

    @Override
    public void onClick(View v) {

    }

    private void clickCallBack(UserChargePayTypeBean selectUserChargePayTypeBean, int position) {
        // With a null callback the selection is still marked, but the popup stays open.
        if (clickCallBack != null) {
            clickCallBack.payTypeCallBack(selectUserChargePayTypeBean, position);
            dismiss();
        }
    }

    /**
     * Receives the selected bean and its index in the adapter's data.
     */
    public interface OnPayTypeCallBack {
        void payTypeCallBack(UserChargePayTypeBean userChargePayTypeBean, int position);
    }

}
