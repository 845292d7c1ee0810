/*
 * Binds one payment-type row: a check box reflecting the bean's isSelected flag and a label with
 * the logo from getLogoRes() as its left drawable. Selection state lives in the beans, so changing
 * which row is checked means updating isSelected and rebinding.
 */
package com.belvivo.ui.adapter2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.UserChargePayTypeBean;
import com.belvivo.view.DrawableTextView;
import com.belvivo.view.ResizableCheckBox;

public class UserChargePayTypeAdapter extends BaseQuickAdapter<UserChargePayTypeBean, BaseViewHolder> {

    /**
     * Both view fields are reassigned on every convert, so outside a bind they point at whichever
     * row was bound last.
     */
    private DrawableTextView tvPayTypeText;
    private ResizableCheckBox cbPayType;

    public UserChargePayTypeAdapter() {
        super(R.layout.item_user_charge_pay_type);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserChargePayTypeBean data) {
        tvPayTypeText = holder.getView(R.id.tvPayTypeText);
        cbPayType = holder.getView(R.id.cbPayType);

        // The views are fetched before this null check, but a null bean leaves the row's previous
        // check state and text untouched.
        if (data == null) {
            return;
        }
        // Both branches set the check state, because the check box is recycled and would otherwise
        // keep the last row's value.
        if (data.isSelected) {
            cbPayType.setChecked(true);
        } else {
            cbPayType.setChecked(false);
        }
        tvPayTypeText.setLeftDrawable(ResourceUtil.getDrawable(data.getLogoRes()));
        ViewUtil.setText(tvPayTypeText, data.getName());
    }

}
