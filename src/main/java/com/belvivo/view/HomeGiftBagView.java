/*
 * Shows the merchant gift bag section: a background image, a tap area that logs a page visit and
 * opens the gift bag page, and a horizontal list of product records. The view is inflated once.
 * setData then either hides the section for an empty list or shows it with a newly built adapter
 * and layout manager.
 */
package com.belvivo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.ui.adapter2.HomeGiftBagAdapter;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.poster.BitmapUtil;

import java.util.List;

/**
 * 商家礼包
 */
public class HomeGiftBagView extends FrameLayout {
    private ConstraintLayout clGiftBag;
    private AppCompatImageView bg_home_gift_bag;
    private RecyclerView rvHomeGiftBag;
    private LinearLayout llHomeGiftBag;

    public HomeGiftBagView(Context context) {
        super(context);
        setView(context);
    }

    public HomeGiftBagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    private void setView(Context context) {
        ViewUtil.goneViews(clGiftBag);
        // Inflated with this view as parent but not attached, so the root keeps its XML layout
        // params when added below.
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_gift_bag_v5, this, false);
        addView(view);
        rvHomeGiftBag = view.findViewById(R.id.rvHomeGiftBag);
        clGiftBag = view.findViewById(R.id.clGiftBag);
        bg_home_gift_bag = view.findViewById(R.id.bg_home_gift_bag);

        BitmapUtil.setImageBitmap(bg_home_gift_bag, R.drawable.bg_home_gift_bag_v3);

        llHomeGiftBag = view.findViewById(R.id.llHomeGiftBag);
        llHomeGiftBag.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                // The statistics log is written before navigation, so each tap records one visit
                // of the gift bag page.
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_SHOPKEEPER_GIFT_BAG);
                PlatformUtil.goShopkeeperGiftBag();
            }
        });
    }

    /**
     * Every call replaces both the adapter and the layout manager instead of updating them, so the
     * list starts again at its first item.
     */
    public void setData(List<SearchSelfPrdModel.RecordsBean> dataList) {
        // Only the clGiftBag container is hidden, not this view itself.
        if (ListUtil.isEmpty(dataList)) {
            ViewUtil.goneViews(clGiftBag);
            return;
        }

        ViewUtil.showViews(clGiftBag);
        HomeGiftBagAdapter adapter = new HomeGiftBagAdapter();
        adapter.setList(dataList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHomeGiftBag.setLayoutManager(layoutManager);
        rvHomeGiftBag.setAdapter(adapter);
    }
}
