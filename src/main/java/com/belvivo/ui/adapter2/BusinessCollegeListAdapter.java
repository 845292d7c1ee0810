/*
 * Binds business college records into list rows and opens a record's chapter screen on tap. Each
 * bind fills the name, introduction, watch count and cover from the record. It also sets a fresh
 * click listener that captures that record's id.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.BusinessCollegeDataBean;
import com.belvivo.ui.activity.BusinessCollegeChapterActivity;
import com.belvivo.view.HGifImageView;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.ThinBoldSpan;

public class BusinessCollegeListAdapter
        extends BaseQuickAdapter<BusinessCollegeDataBean.RecordsBean, BaseViewHolder> {

    public BusinessCollegeListAdapter() {
        super(R.layout.item_business_college_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, BusinessCollegeDataBean.RecordsBean info) {
        TextView tvName = (TextView) holder.getView(R.id.tvCollegeName);
        TextView tvWatchNum = (TextView) holder.getView(R.id.tvCollegeWatchNum);
        TextView tvIntroduction = (TextView) holder.getView(R.id.tvCollegeIntroduction);
        HGifImageView ivImage = (HGifImageView) holder.getView(R.id.ivCollegeImage);

        // The name goes through ThinBoldSpan.getDefaultSpanString for its styling instead of being
        // set as plain text.
        tvName.setText(ThinBoldSpan.getDefaultSpanString(holder.itemView.getContext(), info.getName()));
        tvIntroduction.setText(info.getIntroduction());
        // An empty watch number shows as 0, followed by the R.string.rgk text, so the count never
        // renders blank.
        ViewUtil.setText(tvWatchNum,
                TextUtils.isEmpty(info.getWatchNumber())? "0" : info.getWatchNumber(),
                ResourceUtil.getString(getContext(), R.string.rgk));
        // The cover is drawn by HGifImageView from the record's cover value, with a placeholder
        // drawable passed in.
        ivImage.display(info.getCover(), R.drawable.img_default_shape_143_81, null);

        // The listener captures this bind's record, so a recycled row opens the record it now
        // shows.
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                BusinessCollegeChapterActivity.start(holder.itemView.getContext(),
                info.getId());
            }
        });
    }
}
