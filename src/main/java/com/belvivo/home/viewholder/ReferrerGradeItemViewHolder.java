/*
 * Shows one grade record as a list row on top of RVBaseItemView, holding the UserGradeItem passed
 * to the constructor. onCreateViewHolder inflates the row layout, and onBindViewHolder looks up
 * the row's views and fills them from that item. The row shows the avatar as a circle, the id
 * after a label, the nickname, the creation time exactly as received, and the amount as a price. A
 * null item leaves the row untouched.
 */
package com.belvivo.home.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.glide.GlideUtil;
import com.belvivo.mine.bean.UserGradeBean;

public class ReferrerGradeItemViewHolder extends RVBaseItemView<UserGradeBean.UserGradeInfo.UserGradeItem> {

    /**
     * Fixed value returned by getItemType, so every row of this kind shares view type 1.
     */
    private static final int VIEW_TYPE_ITEM = 1;

    private TextView tvReferrerGradeOrderId;
    private TextView tvReferrerGradeDate;
    private AppCompatImageView ivUserHeader;
    private TextView tvReferrerGradeAmount;
    private TextView tvReferrerGradeUserName;


    @Override
    public void onDetachedCallBack() {

    }

    public ReferrerGradeItemViewHolder(UserGradeBean.UserGradeInfo.UserGradeItem content) {
        super(content);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_referrer_grade_item, parent, false);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder baseViewHolder, int position) {

        // The views are looked up again on every bind instead of being kept from creation, so the
        // fields always point at the holder being bound now.
        tvReferrerGradeOrderId = baseViewHolder.getView(R.id.tvReferrerGradeOrderId);
        tvReferrerGradeDate = baseViewHolder.getView(R.id.tvReferrerGradeDate);
        ivUserHeader = baseViewHolder.getView(R.id.ivUserHeader);
        tvReferrerGradeAmount = baseViewHolder.getView(R.id.tvReferrerGradeAmount);
        tvReferrerGradeUserName = baseViewHolder.getView(R.id.tvReferrerGradeUserName);

        // Nothing is cleared on this path, so a reused holder keeps the avatar and text from the
        // item it showed before.
        if (mData == null) {

            return;
        }

        // The default user icon drawable is passed to GlideUtil.loadCircle together with the
        // avatar address.
        GlideUtil.loadCircle(baseViewHolder.itemView.getContext(), mData.getAvatar(), ivUserHeader, R.drawable.bg_default_user_icon);
        ViewUtil.setText(tvReferrerGradeOrderId, "编号:", mData.getId());
        ViewUtil.setText(tvReferrerGradeUserName, mData.getNickname());
        // The creation time is written unchanged; TermGradeItemViewHolder runs it through
        // DateUtil.parseDateMDHM instead.
        ViewUtil.setText(tvReferrerGradeDate, mData.getCreatedAt());
        ViewUtil.setPriceText(tvReferrerGradeAmount, mData.getAmount());

    }

    @Override
    public int getItemType() {
        return VIEW_TYPE_ITEM;
    }
}
