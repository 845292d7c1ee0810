/*
 * Shows a list of home activity banner images, one HomeActivityBannerInfo per row. Each row loads
 * its cover image. On a tap, the row passes its skip type, icon JSON and URL to
 * HomeIconUtil.click1SkipType for navigation, then records a home activity page log.
 */
package com.belvivo.ui.adapter2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvivo.R;
import com.belvivo.bean.HomeActivityBannerInfo;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.HomeIconUtil;
import com.belvivo.util.LogStatisticsUtils;

/**
 * 导航图片列表
 */

public class HomeActListAdapter extends BaseQuickAdapter<HomeActivityBannerInfo, BaseViewHolder> {

    public HomeActListAdapter() {
        super(R.layout.item_home_act_list);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeActivityBannerInfo item) {
        AppCompatImageView ivActItemImg = helper.getView(R.id.ivActItemImg);
        GlideUtil.load(helper.itemView.getContext(), item.getCover(), ivActItemImg, R.drawable.img_default_shape_166_74);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The log call follows navigation and uses a fixed page name, so every banner tap
                // logs the same page whichever banner was chosen.
                HomeIconUtil.click1SkipType(getContext(), item.getSkipType(), item.getIconJson(), v, item.getUrl());
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_HOME_ACT);
            }
        });
    }
}
