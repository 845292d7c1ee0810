/*
 * Binds each bank card entry in a list to the item_bank_list row layout. For every row, convert
 * shows the bank name and the account number, picks a card-type label, shows or hides the default
 * badge, and chooses a background and icon from the bank name. Rows are recycled, so every view is
 * set in both branches of each choice; otherwise a reused row could keep the previous card's
 * state.
 */
package com.belvivo.ui3;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.BankListBean;
import com.belvivo.view.YLCircleGifImageView;

public class BankListAdapter extends BaseQuickAdapter<BankListBean.BankListInfo, BaseViewHolder> {
    public BankListAdapter() {
        super(R.layout.item_bank_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankListBean.BankListInfo item) {
        // Every view is looked up on each bind, because the holder may have shown a different item
        // before.
        TextView tvBankNum = helper.getView(R.id.tvBankNum);
        TextView tvDefaultBank = helper.getView(R.id.tvDefaultBank);
        TextView tvBankName = helper.getView(R.id.tvBankName);
        TextView tvBankType = helper.getView(R.id.tvBankType);
        YLCircleGifImageView bankImg = helper.getView(R.id.bankImg);
        YLCircleGifImageView bankIcon = helper.getView(R.id.bankIcon);
        String bankName = item.getBankName();
        ViewUtil.setText(tvBankName, bankName);
        //银行账号
        ViewUtil.setText(tvBankNum, StringUtil.get4StarBank(item.getBankAccountNo(), 4, 4));
        String cardType = item.getCardType();
        String isDefault = item.getIsDefault();
        // Only the exact string "2" selects the daijika label; any other value, null included,
        // falls to the jiejika label.
        if ("2".equals(cardType)) {
            ViewUtil.setText(tvBankType, ResourceUtil.getString(getContext(), R.string.daijika));
        } else {
            ViewUtil.setText(tvBankType, ResourceUtil.getString(getContext(), R.string.jiejika));
        }
        // Only the exact string "1" shows the badge; null or any other value hides it with gone,
        // so it takes no layout space.
        if ("1".equals(isDefault)) {
            ViewUtil.showViews(tvDefaultBank);
        } else {
            ViewUtil.goneViews(tvDefaultBank);
        }
        // Background and icon are chosen separately, so several names share common_bg_zg_n2 or
        // common_bg_jt_n while each keeps its own icon. Matching is exact and case-sensitive, with
        // no trimming.
        if ("农业银行".equals(bankName)) {
            bankImg.displayResource(R.drawable.common_bg_ny_n2, null);
            bankIcon.displayResource(R.drawable.common_icon_ny_n2, null);
        } else if ("工商银行".equals(bankName)) {
            bankImg.displayResource(R.drawable.common_bg_zg_n2, null);
            bankIcon.displayResource(R.drawable.common_icon_gs_n2, null);
        } else if ("招商银行".equals(bankName)) {
            bankImg.displayResource(R.drawable.common_bg_zg_n2, null);
            bankIcon.displayResource(R.drawable.common_icon_zs_n2, null);
        } else if ("中国银行".equals(bankName)) {
            bankImg.displayResource(R.drawable.common_bg_zg_n2, null);
            bankIcon.displayResource(R.drawable.common_icon_zg_n2, null);
        } else if ("广发银行".equals(bankName)) {
            bankImg.displayResource(R.drawable.common_bg_zg_n2, null);
            bankIcon.displayResource(R.drawable.common_icon_gf_n2, null);
        } else if ("交通银行".equals(bankName)) {
            bankImg.displayResource(R.drawable.common_bg_jt_n, null);
            bankIcon.displayResource(R.drawable.common_icon_jt_n2, null);
        } else if ("建设银行".equals(bankName)) {
            bankImg.displayResource(R.drawable.common_bg_js_n, null);
            bankIcon.displayResource(R.drawable.common_icon_js_n2, null);
        } else if ("光大银行".equals(bankName)) {
            bankImg.displayResource(R.drawable.common_bg_gd_n, null);
            bankIcon.displayResource(R.drawable.common_icon_gd_n2, null);
        } else if ("民生银行".equals(bankName)) {
            bankImg.displayResource(R.drawable.common_bg_jt_n, null);
            bankIcon.displayResource(R.drawable.common_icon_ms_n2, null);
        } else {
            // A null name or any name not listed above gets the generic background and icon.
            bankImg.displayResource(R.drawable.common_bg_qt_n, null);
            bankIcon.displayResource(R.drawable.common_icon_qi_n2, null);
        }

    }
}
