/*
 * Popup that prompts an upgrade, with a title and one button. Tapping the button opens the upgrade
 * screen through an ARouter path unless the tap counts as a fast double click, and the popup
 * closes in both cases. Title and button text can be changed after the views are found.
 */
package com.belvivo.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.util.ButtonUtil;

import razerdp.basepopup.BasePopupWindow;

public class PopupUserUpdate extends BasePopupWindow{

    private TextView tvUpdateToShopkeeper, tvUpdateToShopkeeperTitle;
    private String minUpdateLevel;
    private String btnText;

    public PopupUserUpdate(Context context) {
        super(context);
    }

    public void setMinUpdateLevel(String minUpdateLevel) {
        this.minUpdateLevel = minUpdateLevel;
    }

    public void setTitleText(String text){
        // Null or empty text keeps the title that is already shown, such as the layout's default.
        if(!TextUtils.isEmpty(text)){
            ViewUtil.setText(tvUpdateToShopkeeperTitle, text);
        }
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
        if(!TextUtils.isEmpty(btnText)){
            ViewUtil.setText(tvUpdateToShopkeeper, btnText);
        }
    }

    @Override
    public void onViewCreated(View contentView) {
        tvUpdateToShopkeeper = (TextView) contentView.findViewById(R.id.tvUpdateToShopkeeper);
        tvUpdateToShopkeeperTitle = (TextView) contentView.findViewById(R.id.tvUpdateToShopkeeperTitle);
        tvUpdateToShopkeeper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are debounced per view id, so a quick repeat does not open the screen
                // twice. The dismiss below runs either way.
                if(!ButtonUtil.isFastDoubleClick(v.getId())){
                    ARouterUtils.navigation("/app/yjg/UpdateToShopkeeperActivity");
                }
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_user_update);
    }
}
