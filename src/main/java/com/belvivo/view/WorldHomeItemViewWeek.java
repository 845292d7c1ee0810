/*
 * A home-page section card with a title header, a background image and a horizontal product list.
 * setData stores the title and id, and hides the list area when there are no products. Otherwise
 * it sets a badge by mystype, copies the products into its own list and attaches a new adapter.
 * Tapping the header or the background opens a route carrying the title and id. notifyItem patches
 * one stored product from update info and refreshes only that row, so it only works after setData
 * has built the adapter.
 */
package com.belvivo.view;

import android.content.Context;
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
import com.belvivo.ui.adapter2.WorldHomeWeekAdapter;

import java.util.ArrayList;
import java.util.List;

public class WorldHomeItemViewWeek extends FrameLayout{
    private FrameLayout flWeekTitle;
    private HGifImageView ivWeekBg;
    private TextView tvWeekTitle;
    private TextView tvMoreItem;
    private RecyclerView rvWeekGoods;

    private WorldHomeWeekAdapter mAdapter;
    private List<HomeHandbagInfo.ProductsListBean> dataList = new ArrayList<>();
    private LinearLayout llWeekView;
    private String id;
    private String weekTitle;

    private DrawableTextView dtvWeekTitle;

    public WorldHomeItemViewWeek(Context context) {
        super(context);
        setView(context);
    }

    public WorldHomeItemViewWeek(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    /**
     * Both the header and the background image lead to the same navigation; SingleClickListener
     * wraps each tap.
     */
    private void setView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_world_home_item_week, this);
        llWeekView = findViewById(R.id.llWeekView);
        flWeekTitle = findViewById(R.id.flWeekTitle);
        ivWeekBg = findViewById(R.id.ivWeekBg);
        tvWeekTitle = findViewById(R.id.tvWeekTitle);
        dtvWeekTitle = findViewById(R.id.dtvWeekTitle);

        tvMoreItem = findViewById(R.id.tvMoreItem);
        rvWeekGoods = findViewById(R.id.rvWeekGoods);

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
        // The content row is fixed to the screen width minus sw_px_20.
        ViewUtil.resetViewWidth(llWeekView, DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_20));
    }

    /**
     * Navigation is skipped when id is null or empty, so the card does nothing on tap until
     * setData supplies an id.
     */
    private void clickBg() {
        if(!TextUtils.isEmpty(id)){
            Bundle arg = new  Bundle();
            arg.putString("key_arg_title",weekTitle);
            arg.putString("key_value",id);
            ARouterUtils.navigation("/app/yjg/CloudsBuyIndexActivity", arg);
        }
    }
    public void setData(List<HomeHandbagInfo.ProductsListBean> dataList, String weekTitle, String id,int drawableId,boolean nav,String mystype) {
        this.weekTitle = weekTitle;
        ViewUtil.setText(tvWeekTitle, weekTitle);
        this.id = id;
        // The title and id are stored before this early return, so an empty card still navigates
        // on tap. Any adapter from an earlier call stays attached but hidden.
        if(ListUtil.isEmpty(dataList)){
            ViewUtil.goneViews(llWeekView,ivWeekBg);
            return;
        }
        // "vi" and "ms" each show the badge with their own string and icon size; any other value,
        // including null, makes it INVISIBLE so it keeps its space.
        if("vi".equals(mystype)){
            ViewUtil.showViews(dtvWeekTitle);
            dtvWeekTitle.setText(ResourceUtil.getString(getContext(),R.string.world_vi));
            dtvWeekTitle.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.common_icon_yn_n), ResourceUtil.getPx(R.dimen.sw_px_26), ResourceUtil.getPx(R.dimen.sw_px_21));
        }else if("ms".equals(mystype)){
            dtvWeekTitle.setText(ResourceUtil.getString(getContext(),R.string.world_ms));
            dtvWeekTitle.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.common_icon_mlxy_n), ResourceUtil.getPx(R.dimen.sw_px_26), ResourceUtil.getPx(R.dimen.sw_px_18));
            ViewUtil.showViews(dtvWeekTitle);
        }else{
            ViewUtil.setVisibility(dtvWeekTitle,View.INVISIBLE);
        }
        // Copying into this view's own list means later changes to the caller's list do not reach
        // the adapter, and notifyItem edits this copy.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        ViewUtil.showViews(llWeekView,ivWeekBg);
        // A new adapter and a new horizontal layout manager are made on every call; nav only
        // decides how the adapter is built.
        mAdapter = new WorldHomeWeekAdapter(nav);
        mAdapter.setList(this.dataList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvWeekGoods.setLayoutManager(manager);
        rvWeekGoods.setAdapter(mAdapter);
    }

    public void notifyItem(int index, NotifyHomeWeekInfo info) {
        // This returns when index is past the end of the list or setData has not yet created an
        // adapter.
        if(dataList.size()<=index || mAdapter==null){
            return;
        }
        HomeHandbagInfo.ProductsListBean listBean = dataList.get(index);
        listBean.setId(info.getId());
        listBean.setName(info.getName());
        listBean.setMarketPrice(info.getMarketPrice());
        listBean.setMinPrice(info.getMinPrice());
        listBean.setIsForeignProduct(info.getIsForeignProduct());
        listBean.setMaxPrice(info.getMaxPrice());
        listBean.setProductImg(info.getProductImg());
        listBean.setProviderId(info.getProviderId());

        // Only the changed row rebinds, so scroll position and the other rows are kept.
        mAdapter.notifyItemChanged(index);
    }
}
