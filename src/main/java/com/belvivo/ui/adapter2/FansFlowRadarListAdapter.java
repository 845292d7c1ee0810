/*
 * Binds flow-radar records. Each row names the visitor and the theme they entered, shows a date
 * followed by " >", and loads a circular avatar. Tapping the row opens the fan's detail page for
 * memberId.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.FansDynamicBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

public class FansFlowRadarListAdapter extends BaseQuickAdapter<FansDynamicBean.RecordsDTO, BaseViewHolder> {
    public FansFlowRadarListAdapter() {
        super(R.layout.item_fans_flow_radar_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FansDynamicBean.RecordsDTO mData) {
            TextView tvFlowRadarItemDate=helper.getView(R.id.tvFlowRadarItemDate);
            TextView tvFlowRadarItemContent=helper.getView(R.id.tvFlowRadarItemContent);
            AppCompatImageView ivFlowRadarItemAvatar=helper.getView(R.id.ivFlowRadarItemAvatar);
            StringBuilder builder=new StringBuilder();
            // The name is the nickname if it is not empty, otherwise the phone, otherwise nothing,
            // in which case the text begins with the literal's leading space. When there is no
            // theme, the content view is hidden and no name is built.
            if(!TextUtils.isEmpty(mData.getOperationTheme())){
                if(!TextUtils.isEmpty(mData.getNickname())){
                    builder.append(mData.getNickname());
                }else if(!TextUtils.isEmpty(mData.getPhone())){
                    builder.append(mData.getPhone());
                }
                ViewUtil.setText(tvFlowRadarItemContent,builder.append(" \u8fdb\u5165\u4e86\u201c").append(mData.getOperationTheme()).append("\u201d\u677f\u5757").toString());
                ViewUtil.showViews(tvFlowRadarItemContent);
            }else {
                ViewUtil.hideViews(tvFlowRadarItemContent);
            }
            // The listener is replaced on every bind and captures mData, so a recycled row opens
            // the detail page of the record now bound.
            helper.itemView.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    PlatformUtil.goFansDetail(mData.getMemberId());
                }
            });
            // The date goes through dateFormatDate4FansFlowRadar, a different formatter from the
            // fan-activity list, and " >" is appended as separate text.
            ViewUtil.setText(tvFlowRadarItemDate, DateUtil.dateFormatDate4FansFlowRadar(mData.getCreatedAt())," >");
            GlideUtil.loadCircle(helper.itemView.getContext(), mData.getAvatar(), ivFlowRadarItemAvatar,R.drawable.bg_default_user_icon);
    }

}
