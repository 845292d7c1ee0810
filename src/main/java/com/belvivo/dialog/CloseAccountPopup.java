/*
 * Confirmation popup for closing an account: tvCloseAccount forwards to
 * OnCloseAccountCallBack.closeAccount, and the close icon dismisses the popup. Outside touches are
 * set not to dismiss it, and onBackPressed returns true without dismissing. The confirm path
 * leaves the popup open and only calls the listener.
 */
package com.belvivo.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.belvivo.R;
import com.belvivo.util.ButtonUtil;

import razerdp.basepopup.BasePopupWindow;

public class CloseAccountPopup extends BasePopupWindow implements View.OnClickListener {

    private TextView tvCloseAccount;

    private OnCloseAccountCallBack clickCallBack;
    private AppCompatImageView ivClosePopup;

    public CloseAccountPopup(Context context, OnCloseAccountCallBack clickCallBack) {
        super(context);
        setOutSideDismiss(false);
        this.clickCallBack = clickCallBack;
    }



    @Override
    public void onViewCreated(View contentView) {
        tvCloseAccount = contentView.findViewById(R.id.tvCloseAccount);
        ivClosePopup = contentView.findViewById(R.id.ivClosePopup);
        ivClosePopup.setOnClickListener(this);
        tvCloseAccount.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_close_account);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvCloseAccount) {
            //结算
            if (ButtonUtil.noFastDoubleClick(view.getId())) {
                if (clickCallBack != null) {
                    clickCallBack.closeAccount();
                }
            }
        } else if (view.getId() == R.id.ivClosePopup) {
            dismiss();
        }
    }

    public interface OnCloseAccountCallBack {
        void closeAccount();
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }
}
