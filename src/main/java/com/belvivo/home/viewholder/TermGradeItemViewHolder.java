/*
 * Shows one grade record as a list row using the same UserGradeItem bean and the same row pattern
 * as ReferrerGradeItemViewHolder, but with its own layout and view ids. The constructor stores the
 * item, onCreateViewHolder inflates vh_term_grade_item, and onBindViewHolder fills the avatar, id
 * label, nickname, a reformatted creation time and the price-styled amount. A null item leaves the
 * row as it was.
 */
package com.belvivo.home.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.glide.GlideUtil;
import com.belvivo.mine.bean.UserGradeBean;

public class TermGradeItemViewHolder extends RVBaseItemView<UserGradeBean.UserGradeInfo.UserGradeItem> {

    /**
     * Fixed view type -11, which keeps these rows apart from the referrer rows, whose type is 1.
     */
    private static final int VIEW_TYPE_ITEM = -11;

    private TextView tvTermGradeOrderId;
    private TextView tvTermGradeDate;
    private AppCompatImageView ivUserHeader;
    private TextView tvTermGradeAmount;
    private TextView tvTermGradeUserName;


    @Override
    public void onDetachedCallBack() {

    }

    public TermGradeItemViewHolder(UserGradeBean.UserGradeInfo.UserGradeItem content) {
        super(content);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_term_grade_item, parent, false);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder baseViewHolder, int position) {

        // The views are fetched on each bind, so the fields track whichever holder is being bound
        // at the moment.
        tvTermGradeOrderId = baseViewHolder.getView(R.id.tvTermGradeOrderId);
        tvTermGradeDate = baseViewHolder.getView(R.id.tvTermGradeDate);
        ivUserHeader = baseViewHolder.getView(R.id.ivUserHeader);
        tvTermGradeAmount = baseViewHolder.getView(R.id.tvTermGradeAmount);
        tvTermGradeUserName = baseViewHolder.getView(R.id.tvTermGradeUserName);

        // The views are not reset here, so a recycled holder still shows its previous record when
        // the item is null.
        if (mData == null) {

            return;
        }

        GlideUtil.loadCircle(baseViewHolder.itemView.getContext(), mData.getAvatar(), ivUserHeader, R.drawable.bg_default_user_icon);
        ViewUtil.setText(tvTermGradeOrderId, "编号:", mData.getId());
        ViewUtil.setText(tvTermGradeUserName, mData.getNickname());
        // The creation time goes through DateUtil.parseDateMDHM before display, which is the only
        // binding step that differs from ReferrerGradeItemViewHolder.
        ViewUtil.setText(tvTermGradeDate, DateUtil.parseDateMDHM(mData.getCreatedAt()));
        ViewUtil.setPriceText(tvTermGradeAmount, mData.getAmount());

    }

    @Override
    public int getItemType() {
        return VIEW_TYPE_ITEM;
    }
}
