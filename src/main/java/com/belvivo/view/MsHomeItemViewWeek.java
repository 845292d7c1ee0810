/*
 * A home-page block showing a titled, horizontally scrolling row of products. setView inflates the
 * layout, sends clicks on the title frame and the background image to clickBg, and sets the block
 * width. setData stores the title and category id that clickBg passes to
 * /app/yjg/CloudsBuyIndexActivity. It then either hides the block or fills dataList and attaches a
 * new MsHomeWeekAdapter. notifyItem later patches one product in that list and refreshes its row.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.HomeHandbagInfo;
import com.belvivo.bean.NotifyHomeWeekInfo;
import com.belvivo.ui.adapter2.MsHomeWeekAdapter;

import java.util.ArrayList;
import java.util.List;

public class MsHomeItemViewWeek extends FrameLayout {
    private LinearLayout llWeekView;
    private FrameLayout flWeekTitle;
    private HGifImageView ivWeekBg;
    private TextView tvWeekTitle;
    private TextView tvMoreItem;
    private RecyclerView rvWeekGoods;
    /**
     * Reused across setData calls: it is cleared and refilled in place and handed to the adapter,
     * and notifyItem edits the beans held here.
     */
    private List<HomeHandbagInfo.ProductsListBean> dataList = new ArrayList<>();

    public MsHomeItemViewWeek(Context context) {
        super(context);
        setView(context);
    }

    public MsHomeItemViewWeek(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }


    private void setView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_ms_home_item_week, this);
        llWeekView = (LinearLayout) findViewById(R.id.llWeekView);
        flWeekTitle = (FrameLayout) findViewById(R.id.flWeekTitle);
        ivWeekBg = (HGifImageView) findViewById(R.id.ivWeekBg);
        tvWeekTitle = (TextView) findViewById(R.id.tvWeekTitle);
        tvMoreItem = (TextView) findViewById(R.id.tvMoreItem);
        rvWeekGoods = (RecyclerView) findViewById(R.id.rvWeekGoods);

        flWeekTitle.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                clickBg();
            }
        });
        ivWeekBg.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                clickBg();
            }
        });
        // The block width is the screen width less the sw_px_20 dimension, applied once at
        // inflation.
        ViewUtil.resetViewWidth(llWeekView,DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_20));
    }

    /**
     * Set by setData on every call, even when the product list is empty, and read by clickBg.
     */
    private String id;
    private String weekTitle;
    private void clickBg() {
        // With no category id a click does nothing; otherwise the title and id go in the bundle
        // under key_arg_title and key_value.
        if (!TextUtils.isEmpty(id)) {
            Bundle arg = new Bundle();
            arg.putString("key_arg_title", weekTitle);
            arg.putString("key_value", id);
            ARouterUtils.navigation("/app/yjg/CloudsBuyIndexActivity",arg);
        }
    }

    private MsHomeWeekAdapter mAdapter;
    public void setData(List<HomeHandbagInfo.ProductsListBean> productsList, String titleName, String categoryId, int backgroundResource, boolean isBrandCategory) {
        weekTitle = titleName;
        ViewUtil.setText(tvWeekTitle,titleName);
        id = categoryId;
        // An empty or missing list hides the content and background and returns early, leaving
        // dataList and the previous adapter as they were; the title and id above are still
        // updated.
        if (ListUtil.isEmpty(productsList)) {
            ViewUtil.goneViews(llWeekView,ivWeekBg);
            return;
        }
        dataList.clear();
        dataList.addAll(productsList);
        ViewUtil.showViews(llWeekView,ivWeekBg);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(2.1311663E9F);

        ivWeekBg.setBackground(drawable);
        ivWeekBg.display(backgroundResource,R.drawable.bg_image_transparent,null);
        // A new adapter and layout manager are built on every non-empty call, replacing the
        // previous ones.
        mAdapter = new MsHomeWeekAdapter(isBrandCategory);
        mAdapter.setList(dataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvWeekGoods.setLayoutManager(linearLayoutManager);
        rvWeekGoods.setAdapter(mAdapter);


    }

    public void notifyItem(int index, NotifyHomeWeekInfo notifyHomeWeekInfo) {
        // Runs only when index is below the current list size and a non-empty setData has created
        // the adapter; otherwise the update is dropped.
        if (dataList.size() > index && mAdapter != null) {
            HomeHandbagInfo.ProductsListBean productsListBean = dataList.get(index);
            productsListBean.setId(notifyHomeWeekInfo.getId());
            productsListBean.setName(notifyHomeWeekInfo.getName());
            productsListBean.setMarketPrice(notifyHomeWeekInfo.getMarketPrice());
            productsListBean.setMinPrice(notifyHomeWeekInfo.getMinPrice());
            productsListBean.setMaxPrice(notifyHomeWeekInfo.getMaxPrice());
            productsListBean.setProductImg(notifyHomeWeekInfo.getProductImg());
            productsListBean.setProviderId(notifyHomeWeekInfo.getProviderId());

            // Only this row is redrawn, after the seven fields above are copied into the existing
            // bean.
            mAdapter.notifyItemChanged(index);
        }
    }

}
