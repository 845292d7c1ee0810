/*
 * Shows a list of headline entries in a ViewFlipper that rotates one row at a time, each row with
 * a round avatar and a text built from the entry's phone and saved amount. The flipper layout is
 * inflated in the constructor but added to this view only when the first non-empty list arrives
 * through setDataList, which rebuilds every row. startAutoScroll and stopAutoScroll then control
 * the rotation.
 */
package com.belvivo.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.R;
import com.belvivo.glide.GlideUtil;
import com.belvivo.home.bean.HomeHeadLineBean;

import java.util.ArrayList;
import java.util.List;

public class FlipperNewsView extends FrameLayout {

    /**
     * Own copy of the last non-empty list passed in, replaced as a whole on each update.
     */
    private List<HomeHeadLineBean> mHeadLineList = new ArrayList<>();

    private ViewFlipper viewFlipperNews;
    private View mView;

    public FlipperNewsView(Context context) {
        super(context);
        setView(context);
    }

    public FlipperNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    private void setView(Context context) {
        // Inflated without a parent, so it stays detached until setViews adds it.
        mView = LayoutInflater.from(context).inflate(R.layout.view_layout_flipper_news, null, false);
        viewFlipperNews = mView.findViewById(R.id.viewFlipperNews);
    }

    public void setDataList(List<HomeHeadLineBean> headLineList) {
        // A null or empty list is ignored, leaving the rows already shown.
        if (ListUtil.isNotEmpty(headLineList)) {
            mHeadLineList.clear();
            mHeadLineList.addAll(headLineList);
            setViews();
        }
    }

    private void setViews() {
        if (mHeadLineList.size() > 0) {
            // Clears the previous rows so repeated updates don't stack duplicates.
            viewFlipperNews.removeAllViews();
            int headLineSize = mHeadLineList.size();
            for (int index = 0; index < headLineSize; index++) {
                View headImgLo = View.inflate(getContext(), R.layout.flipper_news_view, null);
                AppCompatImageView ivHeadLineAvatar = headImgLo.findViewById(R.id.ivHeadLineAvatar);
                TextView tvContent = headImgLo.findViewById(R.id.tv_title1);
                HomeHeadLineBean headLineBean = mHeadLineList.get(index);
                GlideUtil.loadCircle(getContext(), headLineBean.getAvatar(), ivHeadLineAvatar, R.drawable.bg_default_user_icon);
                // Concatenates phoneEnd4Num of the phone, the jsx string, the saved amount passed
                // through replaceSurplusZero, and the yuan string, in that order.
                String content = StringUtil.phoneEnd4Num(headLineBean.getPhone()) + ResourceUtil.getString(getContext(), R.string.jsx)
                        + StringUtil.replaceSurplusZero(headLineBean.getSaveMoney()) + ResourceUtil.getString(getContext(), R.string.yuan);
                tvContent.setText(content);
                tvContent.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                viewFlipperNews.addView(headImgLo);
            }

            viewFlipperNews.setInAnimation(getContext(), R.anim.news_in);
            viewFlipperNews.setOutAnimation(getContext(), R.anim.news_out);
            // Rotation starts by itself once the flipper is attached, advancing every 5000 ms with
            // the news_in and news_out animations.
            viewFlipperNews.setAutoStart(true);
            viewFlipperNews.setFlipInterval(5000);
            // the flipper layout is attached only once, later data updates reuse it
            if (mView.getParent() == null) {
                addView(mView);
            }
        }
    }

    /**
     * Starts rotation on demand and pairs with stopAutoScroll; both skip the call when the flipper
     * is null.
     */
    public void startAutoScroll() {
        if (viewFlipperNews != null) {
            viewFlipperNews.startFlipping();
        }
    }

    public void stopAutoScroll() {
        if (viewFlipperNews != null) {
            viewFlipperNews.stopFlipping();
        }
    }
}
