/*
 * Binds the fan list. Each row shows a level label, the latest browsing activity, the nickname, a
 * masked phone number, the update date and a circular avatar. Tapping the row opens the fan detail
 * page, and tapping the underlined copy text copies the full, unmasked phone number.
 */
package com.belvivo.ui.adapter2;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.MyFansInfoBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.AliUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

public class FansListAdapter  extends BaseQuickAdapter<MyFansInfoBean.RecordsDTO, BaseViewHolder> {
    public FansListAdapter() {
        super(R.layout.vh_fans_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyFansInfoBean.RecordsDTO mData) {
        TextView tvFansLevel=helper.getView(R.id.tvFansLevel);
        TextView tvFansDynamicDate=helper.getView(R.id.tvFansDynamicDate);
        TextView tvFansDynamicContent=helper.getView(R.id.tvFansDynamicContent);
        ConstraintLayout clFansDynamicDate=helper.getView(R.id.clFansDynamicDate);
        AppCompatImageView ivFansHeader=helper.getView(R.id.ivFansHeader);
        TextView tvFansName=helper.getView(R.id.tvFansName);
        TextView tvFansPhone=helper.getView(R.id.tvFansPhone);
        TextView tvFansDate=helper.getView(R.id.tvFansDate);
        TextView tvCopyFansPhone=helper.getView(R.id.tvCopyFansPhone);
        // Adds underline to the paint's existing flags, keeping the others such as anti-aliasing.
        tvCopyFansPhone.getPaint().setFlags(tvCopyFansPhone.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // memberFeeRuleId is parsed to an int and mapped by AliUtil.getUserLevel. An empty result
        // removes the label with goneViews, and a non-empty one is computed a second time and
        // shown.
        if(!TextUtils.isEmpty(AliUtil.getUserLevel(ParseUtil.parseInt(mData.getMemberFeeRuleId())))){
            ViewUtil.showViews(tvFansLevel);
            ViewUtil.setText(tvFansLevel, AliUtil.getUserLevel(ParseUtil.parseInt(mData.getMemberFeeRuleId())));
        }else {
            ViewUtil.goneViews(tvFansLevel);
        }
        StringBuilder sbContent = new StringBuilder();
        sbContent.append("\u6d4f\u89c8\u201c");
        // Unlike the activity list, a missing theme removes the whole clFansDynamicDate container
        // with goneViews. The date below is still formatted and set even when its container is
        // gone.
        if(!TextUtils.isEmpty(mData.getOperationTheme())){
            ViewUtil.setText(tvFansDynamicContent, sbContent.append(mData.getOperationTheme()).append("\u201d\u677f\u5757").toString());
            ViewUtil.showViews(clFansDynamicDate);
        }else {
            ViewUtil.goneViews(clFansDynamicDate);
        }
        ViewUtil.setText(tvFansDynamicDate, DateUtil.dateFormatTime4FansDynamic(mData.getCreatedAt()) );
        ViewUtil.setText(tvFansName, mData.getNickname());
        // updatedAt is shown as given, without a date formatter, and an empty value removes the
        // view.
        if(!TextUtils.isEmpty(mData.getUpdatedAt())){
            ViewUtil.setText(tvFansDate, mData.getUpdatedAt());
            ViewUtil.showViews(tvFansDate);
        }else {
            ViewUtil.goneViews(tvFansDate);
        }
        // The label is sjh plus ":", and the phone passes through StringUtil.phoneReplaceWithStar
        // for display only. The copy handler below uses the raw getPhone value.
        ViewUtil.setText(tvFansPhone, ResourceUtil.getString(getContext(),R.string.sjh)+":",StringUtil.phoneReplaceWithStar(mData.getPhone()));
        helper.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goFansDetail(mData.getMemberId());
            }
        });
        // This is a plain OnClickListener with no single-click filter, so each tap calls
        // AliUtil.copyText again.
        tvCopyFansPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AliUtil.copyText(getContext(),mData.getPhone());
            }
        });
        GlideUtil.loadCircle(helper.itemView.getContext(), mData.getAvatar(), ivFansHeader,R.drawable.bg_default_user_icon);
    }

}
