/*
 * Binds a fixed promotional header for a group list; the bound bean is never read. convert loads a
 * static divide image and two banner drawables sized from the screen width, and it installs new
 * click listeners on each bind. Tapping the divide image opens an in-app web page through
 * PlatformUtil.goH5WithToken, but only after a network check and a fast-repeat check both pass.
 * Tapping the second banner builds and shows a rule dialog, where two tabs switch between a
 * strategy panel and a rule text. The dialog is set as not cancelable, and it is closed through
 * its close icon and the back-key listener.
 */
package com.belvivo.itembinder;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.belvivo.R;
import com.belvivo.glide.GlideUtil;
import com.belvivo.itembinder.bean.MoreGroupPrdBannerBean;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.AutoRatioImage;

public class GroupDbListBannerItemBinder extends QuickItemBinder<MoreGroupPrdBannerBean> {

    private AutoRatioImage banner_group_db_1;
    private AutoRatioImage banner_group_db_2;
    private AppCompatImageView ic_divide ;
    /**
     * Given at construction and kept for the binder's lifetime. It is the context for image
     * loading and for building the dialog.
     */
    private AppCompatActivity activity;

    public GroupDbListBannerItemBinder(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, MoreGroupPrdBannerBean moreGroupPrdBannerBean) {

        banner_group_db_1 = holder.getView(R.id.banner_group_db_1);
        banner_group_db_2 = holder.getView(R.id.banner_group_db_2);

        ic_divide = holder.getView(R.id.ic_divide);
        // The image is loaded again on every bind, and a new listener replaces the previous one.
        GlideUtil.load(activity, R.drawable.ic_divide, ic_divide);
        ic_divide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check runs first. A tap that fails either check does nothing.
                if (!PlatformUtil.checkNetworkIsOk()) {
                    return;
                }
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                PlatformUtil.goH5WithToken("https://shop.example/divide");
            }
        });
        // The first banner spans the full screen width, with its height taken from the sw_px_430
        // dimension.
        banner_group_db_1.setImageUrl(R.drawable.banner_group_db_1_v2, DisplayUtil.getScreenWidth(),
                ResourceUtil.getPx(R.dimen.sw_px_430));
       
        // The second banner is narrower than the screen by the sw_px_20 dimension, and its height
        // comes from sw_px_142.
        banner_group_db_2.setImageUrl(R.drawable.banner_group_db_3, DisplayUtil.getScreenWidth() -
                ResourceUtil.getPx(R.dimen.sw_px_20), ResourceUtil.getPx(R.dimen.sw_px_142));
        banner_group_db_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRuleDialog();
            }
        });

    }

    /**
     * Builds a new dialog on each call. Its views are looked up inside onBind, so the tab handlers
     * capture views that belong to this dialog only.
     */
    private void showRuleDialog() {

        CustomDialog customDialog = CustomDialog.build(activity, R.layout.layout_group_db_rule_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {

                AppCompatImageView ivCloseDialog;
                LinearLayout llGroupDbStrategy;
                TextView tvGroupDbTabStrategy;
                TextView tvGroupDbTabRule;
                TextView tvGroupDbRule;


                ivCloseDialog = v.findViewById(R.id.ivCloseDialog);
                llGroupDbStrategy = v.findViewById(R.id.llGroupDbStrategy);
                tvGroupDbTabStrategy = v.findViewById(R.id.tvGroupDbTabStrategy);
                tvGroupDbTabRule = v.findViewById(R.id.tvGroupDbTabRule);
                tvGroupDbRule = v.findViewById(R.id.tvGroupDbRule);

                ivCloseDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();

                    }
                });

                // Shows the strategy panel and hides the rule text. It then swaps the tab styles
                // so this tab is white on red and the rule tab is grey on white. The rule handler
                // below mirrors this, and the layout decides which tab is active at first.
                tvGroupDbTabStrategy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {   // 攻略

                        ViewUtil.showViews(llGroupDbStrategy);
                        ViewUtil.goneViews(tvGroupDbRule);

                        tvGroupDbTabRule.setTextColor(0xff333333);
                        tvGroupDbTabRule.setBackgroundResource(R.drawable.bg_right_top_white_r8);

                        tvGroupDbTabStrategy.setTextColor(Color.WHITE);
                        tvGroupDbTabStrategy.setBackgroundResource(R.drawable.bg_left_top_red_r8);

                    }
                });

                // Mirror of the strategy handler: hides the panel, shows the rule text, and makes
                // this tab the white-on-red one.
                tvGroupDbTabRule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {   // 规则

                        ViewUtil.goneViews(llGroupDbStrategy);
                        ViewUtil.showViews(tvGroupDbRule);

                        tvGroupDbTabStrategy.setTextColor(0xff333333);
                        tvGroupDbTabStrategy.setBackgroundResource(R.drawable.bg_left_top_white_r8);

                        tvGroupDbTabRule.setTextColor(Color.WHITE);
                        tvGroupDbTabRule.setBackgroundResource(R.drawable.bg_right_top_red_r8);

                    }
                });

            }
        });
        // The back handler dismisses the dialog itself before returning false, so the back key can
        // still close it even though it is not cancelable.
        customDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                customDialog.doDismiss();
                return false;
            }
        });
        customDialog.setAlign(BaseDialog.ALIGN.DEFAULT);
        customDialog.setCancelable(false);
        customDialog.show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_group_db_list_banner_view;
    }
}
