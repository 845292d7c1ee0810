/*
 * Shows the home page's weekly recommendation block: a background image, an optional cover picture
 * sized from its loaded image, and a horizontal product list. setData has to run first. It stores
 * the title and id that a click on the title row or the background uses to open the list page,
 * copies the products into dataList and binds a new HomeWeekAdapter. notifyItem later patches one
 * product of that same dataList in place and refreshes only that row. notifyItemBg swaps the
 * background image on its own.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.HomeWeekBean;
import com.belvivo.bean.NotifyHomeWeekInfo;
import com.belvivo.ui.adapter2.HomeWeekAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 本周推荐 自定义视图
 */
public class HomeItemViewWeek extends FrameLayout {

    //每周推荐 数据列表
    private List<HomeWeekBean.ProductsListBean> dataList = new ArrayList<>();

    //本周推荐 id
    private String id;

    //本周推荐 标题
    private String weekTitle;

    private LinearLayout llWeekView;
    private LinearLayout llWeekTitle;

    private HGifImageView ivWeekBg;//本周推荐 背景图
    private HGifImageView ivWeekCover;//本周推荐 封面图
    private RecyclerView rvWeekGoods;//本周推荐 商品列表

    /**
     * Replaced on every setData call that has products; it stays null until then, which notifyItem
     * checks before touching any row.
     */
    private HomeWeekAdapter mAdapter;

    public HomeItemViewWeek(Context context) {
        super(context);
        setView(context);
    }

    public HomeItemViewWeek(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    private void setView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_home_item_week, this);

        //初始化

        llWeekView = findViewById(R.id.llWeekView);
        llWeekTitle = findViewById(R.id.llWeekTitle);

        ivWeekBg = findViewById(R.id.ivWeekBg);
        ivWeekCover = findViewById(R.id.ivWeekCover);
        rvWeekGoods = findViewById(R.id.rvWeekGoods);

        // The title row and the background image both go through clickBg, so either one opens the
        // same list page.
        llWeekTitle.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                clickBg();
            }
        });

        ivWeekBg.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                clickBg();
            }
        });

        // Fixes the block's width to the screen width minus sw_px_20, which leaves that much room
        // beside it on screen.
        ViewUtil.resetViewWidth(llWeekView, DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_20));
    }


    /**
     * 点击 背景图 或标题 跳到列表页
     */
    private void clickBg() {
        //防止数据未请求成功 先点击
        if (!TextUtils.isEmpty(id)) {
            //跳转原生页面  跳到云集购
            Bundle arg = new Bundle();
            // The list page receives the title, the id under key_value and a true flag; clickBg
            // does nothing while id is empty, as it is before setData runs.
            arg.putString("key_arg_title", weekTitle);
            arg.putString("key_value", id);
            arg.putBoolean("key_boolean_value", true);
            ARouterUtils.navigation("/app/yjg/CloudsBuyIndexActivity", arg);
        }
    }

    /**
     * 给视图设置数据
     *
     * @param productsList 本周推荐产品列表数据
     * @param weekTitle    本周推荐 标题
     * @param id           本周推荐 id
     * @param cover        本周推荐 封面图地址
     */
    public void setData(List<HomeWeekBean.ProductsListBean> productsList, String weekTitle, String id, String cover) {
        // Title and id are stored before the empty check, so they are updated even when an empty
        // list hides the block.
        this.weekTitle = weekTitle;
        this.id = id;

        if (ListUtil.isEmpty(productsList)) {
            //数据为空隐藏整个控件
            ViewUtil.goneViews(llWeekView, ivWeekBg);
            // On empty data the previous adapter, list contents and cover are left as they were;
            // only the views are hidden.
            return;
        }
        if (!TextUtils.isEmpty(cover)) {
            ivWeekCover.display(cover, R.drawable.bg_image_transparent, new HGifImageView.DisplayCallBack() {
                @Override
                public void onCompleted(Drawable res) {
                    int width = res.getIntrinsicWidth();
                    int height = res.getIntrinsicHeight();
                    // A zero dimension would give a zero or infinite divisor, so resizing is
                    // skipped and the cover keeps its current size.
                    if (width != 0 && height != 0) {
                        float widthDivisor = width / -2f;
                        // With a positive width the first term is negative, so the height term
                        // wins and the cover is scaled to a height of sw_px_24 with its aspect
                        // ratio kept: a 200x48 image with sw_px_24 at 24 px gives divisor 2 and a
                        // 100x24 cover.
                        float maxDivisor = Math.max(widthDivisor, (float) height / ResourceUtil.getPx(R.dimen.sw_px_24));

                        width = (int) Math.ceil(width / maxDivisor);
                        height = (int) Math.ceil(height / maxDivisor);

                        // An exception while applying the size is only printed, and the cover
                        // keeps its previous size.
                        try {
                            ViewGroup.LayoutParams lp = ivWeekCover.getLayoutParams();
                            lp.width = width;
                            lp.height = height;
                            ivWeekCover.setLayoutParams(lp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onError() {

                }
            });
            // The cover is shown straight away with the transparent placeholder; its real size is
            // applied only when onCompleted runs.
            ViewUtil.showViews(ivWeekCover);
        } else {
            ViewUtil.goneViews(ivWeekCover);
        }


        // Copying into dataList ties notifyItem's positions to this copy rather than to the
        // caller's list.
        dataList.clear();
        dataList.addAll(productsList);

        ViewUtil.showViews(llWeekView, ivWeekBg);


        // Each call builds a fresh adapter and horizontal layout manager instead of updating the
        // old ones.
        mAdapter = new HomeWeekAdapter();

        mAdapter.setList(dataList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvWeekGoods.setLayoutManager(manager);
        rvWeekGoods.setAdapter(mAdapter);
    }


    public void notifyItem(int position, NotifyHomeWeekInfo updateDataInfo) {
        // Positions at or beyond the list size, and calls made before setData has bound an
        // adapter, are ignored.
        if (dataList.size() > position && mAdapter != null) {
            HomeWeekBean.ProductsListBean itemData = dataList.get(position);
            itemData.setId(updateDataInfo.getId());
            itemData.setName(updateDataInfo.getName());
            itemData.setMarketPrice(updateDataInfo.getMarketPrice());
            itemData.setMinPrice(updateDataInfo.getMinPrice());
            itemData.setMaxPrice(updateDataInfo.getMaxPrice());
            itemData.setProductImg(updateDataInfo.getProductImg());
            itemData.setProviderId(updateDataInfo.getProviderId());
            // Only the changed row is rebound; the other rows and the list order stay as they are.
            mAdapter.notifyItemChanged(position);
        }
    }

    public void notifyItemBg(String bgUrl) {

        // A null or empty URL keeps the current background; the null callback means the background
        // is never resized to its image.
        if (!TextUtils.isEmpty(bgUrl)) {
            Log.i("notifyItemBg", "" + bgUrl);
            ivWeekBg.display(bgUrl, R.drawable.bg_image_transparent, null);
        }
    }


}
