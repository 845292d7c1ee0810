/*
 * Keeps WalletRechargeRecordFragment's recharge-record list and changes only its item adapter, to
 * BalanceRechargeRecordAdapter.
 */
package com.belvivo.ui.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvivo.mine.bean.RechargeRecordBean;
import com.belvivo.ui.adapter2.BalanceRechargeRecordAdapter;

/**
 * 余额充值记录 (PaymentBalanceActivity): WalletRechargeRecordFragment's list in
 * BalanceRechargeRecordAdapter's items.
 */
public class BalanceRechargeRecordFragment extends WalletRechargeRecordFragment {

    public static BalanceRechargeRecordFragment newInstance() {
        // Takes no arguments; everything the list needs comes from the parent.
        return new BalanceRechargeRecordFragment();
    }

    /**
     * Overrides the parent's hook, so this adapter builds the rows in place of the parent's
     * default.
     */
    @Override
    protected BaseQuickAdapter<RechargeRecordBean.RechargeRecordInfo.RechargeRecordItem, BaseViewHolder> createAdapter() {
        return new BalanceRechargeRecordAdapter();
    }
}
