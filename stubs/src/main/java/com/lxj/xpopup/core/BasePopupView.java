// Small working replacement of XPopup: a popup view (the subclass's layout inside a full-screen dialog with a shadow behind);
// a tap on the shadow or the back key dismisses it unless PopupInfo says otherwise.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private boolean created;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** the popup's content layout (0: none) */
    protected int getImplLayoutId() {
        return 0;
    }

    /** the content's widest size in px (0: as the layout says) */
    protected int getMaxWidth() {
        return 0;
    }

    /** the content's place: centre, or the left edge for a drawer */
    protected int getContentGravity() {
        return android.view.Gravity.CENTER;
    }

    /** the content exists: subclasses look up their views here */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
                LayoutParams lp = (LayoutParams) content.getLayoutParams();
                if (getMaxWidth() > 0) lp.width = getMaxWidth();
                lp.gravity = getContentGravity();
                content.setClickable(true);
                addView(content, lp);
            }
            onCreate();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : 0);
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) dismiss();
        });
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(popupInfo.dismissOnBackPressed);
        dialog.setOnDismissListener(d -> {
            if (popupInfo.callback != null) popupInfo.callback.onDismiss(this);
        });
        dialog.show();
        if (popupInfo.callback != null) popupInfo.callback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
