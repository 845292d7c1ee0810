/*
 * Binds one product review row: reviewer avatar and name, a star rating, the comment text and a
 * grid of review images. Everything happens in convert. It stores the row's views in fields and
 * rebuilds the image adapter for each bound item, so the fields always refer to the most recently
 * bound row.
 */
package com.belvivo.itembinder;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.CommentListBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.ui.adapter.CommentImagesAdapter;
import com.belvivo.view.CustomRatingBar;

import java.util.List;

/**
 * @desc 商品详情评价 列表Item控制器
 */
public class PrdDetailCommendItemBinder extends QuickItemBinder<CommentListBean.CommentListInfo.CommentListItem> {


    private AppCompatImageView ivEvaluateUser;
    private TextView tvEvaluateContent;
    private TextView tvEvaluateUser;
    private CustomRatingBar crb_desc_quality;
    private FamiliarRecyclerView rvUserEvaluateImage;
    private CommentImagesAdapter adapter;

    @Override
    public void convert(BaseViewHolder holder, CommentListBean.CommentListInfo.CommentListItem data) {
        ivEvaluateUser = holder.getView(R.id.ivEvaluateUser);
        rvUserEvaluateImage = holder.getView(R.id.rvUserEvaluateImage);
        tvEvaluateContent = holder.getView(R.id.tvEvaluateContent);
        tvEvaluateUser = holder.getView(R.id.tvEvaluateUser);
        crb_desc_quality = holder.getView(R.id.crb_desc_quality);
        float star = ParseUtil.parseFloat(data.getDescribeLevel());
        // A zero or negative rating falls back to five stars, so "0" shows 5 while "3.5" shows
        // 3.5.
        if (star <= 0) {
            star = 5;
        }
        crb_desc_quality.setStar(star);
        GlideUtil.loadCircle(holder.itemView.getContext(), data.getMemberAvatar(), ivEvaluateUser, R.drawable.bg_default_user_icon);
        ViewUtil.setText(tvEvaluateUser, data.getMemberName());

        // Image URLs arrive as one semicolon-separated string; "a.jpg;b.jpg" gives two entries for
        // the image grid.
        List<String> imgUrls = ListUtil.getList(ListUtil.doSplit(data.getImgUrl(), ";"));
        adapter = new CommentImagesAdapter(imgUrls);
        rvUserEvaluateImage.setAdapter(adapter);

        if (!TextUtils.isEmpty(data.getComment())) {
            tvEvaluateContent.setText(data.getComment());
        } else {
            // Setting an empty string clears text left over from a previously bound item when this
            // holder is reused.
            tvEvaluateContent.setText("");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_prd_detail_commend_view;
    }
}
