/*
 * Builds a blue-themed sale block: a title row, a "more" link and a horizontal list of sale items.
 * The constructor inflates the layout, then fixes the logo, background, title image and title text
 * from resources. The "more" tap logs a page event and then opens the sale screen through
 * PlatformUtil. setPromotionSale fills the list and shows the block, or hides it when the list has
 * no items. The fixed resources are set once in the constructor and are not touched by later list
 * updates.
 */
package com.belvivo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.PromotionSaleBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.ui.adapter2.PromotionSaleViewAdapter;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

import java.util.List;

public class PromotionJdSaleView extends FrameLayout {

    private RecyclerView rvPromotionSale;
    private PromotionSaleViewAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    private TextView tvPromotionTitle;
    private TextView tvMorePromotionSale;
    private AppCompatImageView ivPromotionTitle;
    private AppCompatImageView ivPromotionLogo;
    private ConstraintLayout clBgPromotion;

    public PromotionJdSaleView(Context context) {
        super(context);
        setView(context);
    }

    public PromotionJdSaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    private void setView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_promotion_jd_sale, this, false);
        addView(view);

        rvPromotionSale = view.findViewById(R.id.rvPromotionSale);
        ivPromotionTitle = view.findViewById(R.id.ivPromotionTitle);
        clBgPromotion = view.findViewById(R.id.clBgPromotion);
        ivPromotionLogo = view.findViewById(R.id.ivPromotionLogo);

        tvPromotionTitle = view.findViewById(R.id.tvPromotionTitle);
        tvMorePromotionSale = view.findViewById(R.id.tvMorePromotionSale);

        // The logo loads through GlideUtil and the other images are set directly. All of them come
        // from fixed drawable resources, so only the list content changes between calls.
        GlideUtil.load(getContext(), R.drawable.img_promotion_blue_logo2, ivPromotionLogo);
        clBgPromotion.setBackgroundResource(R.drawable.r10_promotion_sale_blue);
        ivPromotionTitle.setBackgroundResource(R.drawable.ic_promotion_jd);
        tvPromotionTitle.setText(ResourceUtil.getString(getContext(), R.string.jdlszd));

        // Only the "more" text is clickable here. The list items handle their own taps, if any,
        // inside the adapter.
        tvMorePromotionSale.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View view) {
                // The page log is written before navigation, so the event is recorded even if
                // opening the screen fails.
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_PROMOTION_JD);
                // The resolved text of a string resource is passed as the argument, not the
                // resource id.
                PlatformUtil.goPromotionJdSale(ResourceUtil.getString(getContext(), R.string.jbb));
            }
        });
    }

    public void setPromotionSale(List<PromotionSaleBean.FocusContextDOSBean> list) {
        if (ListUtil.isNotEmpty(list)) {
            // Each non-empty call replaces the adapter and layout manager, so the list shows only
            // the latest items.
            mAdapter = new PromotionSaleViewAdapter();
            mAdapter.setList(list);
            layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);

            rvPromotionSale.setLayoutManager(layoutManager);
            rvPromotionSale.setAdapter(mAdapter);

            ViewUtil.showViews(this);

        } else {
            // With no items the whole block is gone, title and "more" link included.
            ViewUtil.goneViews(this);
        }

    }
}
