/*
 * Binds one fan entry: nickname, creation date as year-month-day, a level label, an account line,
 * a recharge badge and a circular avatar. Which level field is shown depends on the app-wide
 * isAppWorld flag, which is read from AppSpUtils on each bind. The divider is hidden for the last
 * row and for a one-item list, so lines appear only between entries.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.YjgFansListBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.AppSpUtils;
import com.belvivo.view.SingleClickListener;

public class YgjFansListAdapter extends BaseQuickAdapter<YjgFansListBean.YjgFansListResponseDTOSDTO, BaseViewHolder> {

    public YgjFansListAdapter() {
        super(R.layout.item_yjg_fans_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, YjgFansListBean.YjgFansListResponseDTOSDTO mFans) {
        TextView tvFansName = holder.getView(R.id.tvFansName);
        TextView tvFansDate = holder.getView(R.id.tvFansDate);
        TextView tvFansPhone = holder.getView(R.id.tvFansPhone);
        TextView tvFansLevel = holder.getView(R.id.tvFansLevel);
        TextView tvHasRecharge = holder.getView(R.id.tvHasRecharge);
        AppCompatImageView ivFansHeader = holder.getView(R.id.ivFansHeader);
        View vFansLine = holder.getView(R.id.vFansLine);


        // Both the single-item case and the last item hide the divider. Every other row shows it
        // explicitly, because a recycled view may still have it hidden.
        if (ListUtil.isOnlyOne(getData())) {
            ViewUtil.goneViews(vFansLine);
        } else if (ListUtil.isLastItem(getData(), getItemPosition(mFans))) {
            ViewUtil.goneViews(vFansLine);
        } else {
            ViewUtil.showViews(vFansLine);
        }

        ViewUtil.setText(tvFansDate, DateUtil.parseDateYMD(mFans.getCreatedAt()));
        ViewUtil.setText(tvFansName, mFans.getNickname());
        // In world mode the world label is shown as it is; otherwise the plain label is shown
        // behind the dengji_x2 prefix. An empty label in either mode sets "" so no text from an
        // earlier row survives.
        if (AppSpUtils.getInstance().isAppWorld()) {
            if (!TextUtils.isEmpty(mFans.getYjgRuleLabelWorld())) {
                ViewUtil.setText(tvFansLevel, mFans.getYjgRuleLabelWorld());
            } else {
                ViewUtil.setText(tvFansLevel, "");
            }
        } else {
            if (!TextUtils.isEmpty(mFans.getYjgRuleLabel())) {
                ViewUtil.setText(tvFansLevel, ResourceUtil.getString(getContext(), R.string.dengji_x2), mFans.getYjgRuleLabel());
            } else {
                ViewUtil.setText(tvFansLevel, "");
            }
        }
        // The level view is made visible even when its text was just cleared to "".
        ViewUtil.showViews(tvFansLevel);
        // The account line always carries the zhanghao prefix. It uses the phone when it is
        // non-empty and falls back to the account number when the phone is null or empty.
        if (!TextUtils.isEmpty(mFans.getPhone())) {
            ViewUtil.setText(tvFansPhone, ResourceUtil.getString(getContext(), R.string.zhanghao), mFans.getPhone());
        } else {
            ViewUtil.setText(tvFansPhone, ResourceUtil.getString(getContext(), R.string.zhanghao), mFans.getYjgAccountNumber());
        }
        // Only 0 gives the gray putong badge; any other value, negatives included, gives the
        // orange huiyuan badge.
        if (mFans.getHasRecharge() == 0) {
            tvHasRecharge.setBackgroundResource(R.drawable.bg_878787_818181_r2);
            ViewUtil.setText(tvHasRecharge, ResourceUtil.getString(getContext(), R.string.putong));
        } else {
            tvHasRecharge.setBackgroundResource(R.drawable.bg_f79543_eb5c20_r2);
            ViewUtil.setText(tvHasRecharge, ResourceUtil.getString(getContext(), R.string.huiyuan));
        }
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
            }
        });
        // The avatar goes through the circular loader, with the default user icon drawable passed
        // along.
        GlideUtil.loadCircle(holder.itemView.getContext(), mFans.getAvatar(), ivFansHeader, R.drawable.bg_default_user_icon);
    }
}
