/*
 * A variant of the home week card that stays hidden until setData is first called. It adds an "in"
 * badge and sets the background image from drawableId. Its adapter is always built with true.
 * Tapping the header or the background opens the route with the stored title and id, and only when
 * id is non-empty. It has no per-item update.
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
import com.belvivo.ui.adapter2.WorldHomeWeekAdapter2;

import java.util.ArrayList;
import java.util.List;

public class WorldHomeItemViewWeek2 extends FrameLayout{
    private FrameLayout flWeekTitle;
    private HGifImageView ivWeekBg;
    private TextView tvWeekTitle;
    private TextView tvMoreItem;
    private RecyclerView rvWeekGoods;

    private WorldHomeWeekAdapter2 mAdapter;
    private List<HomeHandbagInfo.ProductsListBean> dataList = new ArrayList<>();
    private LinearLayout llWeekView;
    private String id;
    private String weekTitle;

    private DrawableTextView dtvWeekTitle;

    public WorldHomeItemViewWeek2(Context context) {
        super(context);
        setView(context);
    }

    public WorldHomeItemViewWeek2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    private void setView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_world_home_item_week2, this);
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
        // The content row takes the screen width minus sw_px_20.
        ViewUtil.resetViewWidth(llWeekView, DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_20));

        // The whole card starts GONE, so an empty slot takes no space until setData runs.
        ViewUtil.goneViews(this);
    }

    /**
     * A null or empty id turns the tap into a no-op.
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
        // The card becomes visible even for an empty list, in which case only the header remains
        // shown.
        ViewUtil.showViews(this);
        this.weekTitle = weekTitle;
        ViewUtil.setText(tvWeekTitle, weekTitle);
        this.id = id;
        // Title and id are already set here, so the header still navigates when there are no
        // products.
        if(ListUtil.isEmpty(dataList)){
            ViewUtil.goneViews(llWeekView,ivWeekBg);
            return;
        }
        if("vi".equals(mystype)){
            ViewUtil.showViews(dtvWeekTitle);
            dtvWeekTitle.setText(ResourceUtil.getString(getContext(),R.string.world_vi));
            dtvWeekTitle.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.common_icon_yn_n), ResourceUtil.getPx(R.dimen.sw_px_26), ResourceUtil.getPx(R.dimen.sw_px_21));
        }else if("ms".equals(mystype)){
            dtvWeekTitle.setText(ResourceUtil.getString(getContext(),R.string.world_ms));
            dtvWeekTitle.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.common_icon_mlxy_n), ResourceUtil.getPx(R.dimen.sw_px_26), ResourceUtil.getPx(R.dimen.sw_px_18));
            ViewUtil.showViews(dtvWeekTitle);
        }else if("in".equals(mystype)){
            dtvWeekTitle.setText(ResourceUtil.getString(getContext(),R.string.world_in));
            dtvWeekTitle.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.common_icon_ydnxy_n), ResourceUtil.getPx(R.dimen.sw_px_26), ResourceUtil.getPx(R.dimen.sw_px_18));
            ViewUtil.showViews(dtvWeekTitle);
        }else{
            ViewUtil.setVisibility(dtvWeekTitle,View.INVISIBLE);
        }
        // The products are copied so the adapter holds this view's list, not the caller's.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        ViewUtil.showViews(llWeekView,ivWeekBg);

        // drawableId is handed to the background view together with common_ml_001_n each time data
        // is set.
        ivWeekBg.display(drawableId,R.drawable.common_ml_001_n,null);

        // The adapter always gets true here, whatever nav was passed in.
        mAdapter = new WorldHomeWeekAdapter2(true);
        mAdapter.setList(this.dataList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvWeekGoods.setLayoutManager(manager);
        rvWeekGoods.setAdapter(mAdapter);
    }

}
