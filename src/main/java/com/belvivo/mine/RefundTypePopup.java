/*
 * Lets the user choose between two refund types and reports the choice. setRefundType must be
 * called before the content view is created, because onViewCreated reads refundType once to tick
 * the matching checkbox. A tap on either row sends the type code and its localized name to
 * OnRefundTypeCallBack. It then mirrors the choice in the two checkboxes and closes the popup.
 */
package com.belvivo.mine;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;
import com.belvivo.view.ResizableCheckBox;

import razerdp.basepopup.BasePopupWindow;

public class RefundTypePopup extends BasePopupWindow implements View.OnClickListener {
    private OnRefundTypeCallBack clickCallBack;

    private FrameLayout flRefundType0, flRefundType1;

    private ResizableCheckBox cbRefundType0, cbRefundType1;

    private String refundType;//0仅退款，1退货退款
    public String getRefundType() {
        return refundType;
    }
    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public RefundTypePopup(Context context, OnRefundTypeCallBack clickCallBack) {
        super(context);
        this.clickCallBack = clickCallBack;
    }

    @Override
    public void onViewCreated(View contentView) {
        flRefundType0 = contentView.findViewById(R.id.flRefundType0);
        flRefundType1 = contentView.findViewById(R.id.flRefundType1);

        cbRefundType0 = contentView.findViewById(R.id.cbRefundType0);
        cbRefundType1 = contentView.findViewById(R.id.cbRefundType1);

        flRefundType0.setOnClickListener(this);
        flRefundType1.setOnClickListener(this);

        // Values other than "0" and "1", including null, leave both checkboxes in the state the
        // layout gives them.
        if ("0".equals(refundType)) {
            cbRefundType0.setChecked(true);
            cbRefundType1.setChecked(false);
        } else if ("1".equals(refundType)) {
            cbRefundType0.setChecked(false);
            cbRefundType1.setChecked(true);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_refund_type_item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flRefundType0:
                if (clickCallBack != null) {
                    // The name comes from string resources, so it follows the device language
                    // while the code stays "0".
                    clickCallBack.RefundTypeCallBack("0", ResourceUtil.getString(getContext(),R.string.jtk));
                    cbRefundType0.setChecked(true);
                    cbRefundType1.setChecked(false);
                    dismiss();
                }
                break;
            case R.id.flRefundType1:
                if (clickCallBack != null) {
                    clickCallBack.RefundTypeCallBack("1", ResourceUtil.getString(getContext(),R.string.thtk));
                    cbRefundType0.setChecked(false);
                    cbRefundType1.setChecked(true);
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    public interface OnRefundTypeCallBack{
        void RefundTypeCallBack(String refundType, String refundTypeName);
    }
}
