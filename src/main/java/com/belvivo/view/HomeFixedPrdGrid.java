/*
 * Builds the home page's pinned block: an image banner of live or promotion entries above a
 * horizontally scrolling row of activity products. The view is inflated once in setView, and the
 * host then fills it through setBanners and setActPromotionPrdList. The banner starts with one
 * empty placeholder item and is swapped for the real list later. Banner taps are debounced, send a
 * LoginEvent on the EventBus when no user is logged in, and otherwise navigate through parsed icon
 * JSON or the room id. Empty input hides the matching section instead of clearing it.
 */
package com.belvivo.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.stx.xhb.androidx.XBanner;
import com.belvivo.R;
import com.belvivo.bean.HomeActPromotionInfoBean;
import com.belvivo.bean.PrdListTopBannerBean;
import com.belvivo.bean.msg.LoginEvent;
import com.belvivo.glide.GlideUtil;
import com.belvivo.home.bean.HomeIconInfo;
import com.belvivo.ui.adapter2.ImageTextPromotionPrdAdapter;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.HomeIconUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.PresenterUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页固定活动置顶商品
 * 活动/直播
 */
public class HomeFixedPrdGrid extends FrameLayout {
    private AppCompatImageView bgPromotion;
    private ConstraintLayout clImageTextActPromotion;

    private RecyclerView rvImageTextPromotion;
    private XBanner homeLiveBanners;

    private ImageTextPromotionPrdAdapter actPromotionAdapter;

    private TextView tvPromotionTitle, tvPromotionDesc;

    /**
     * Private copy of the last non-empty banner list; setBanners clears and refills it rather than
     * keeping the caller's list.
     */
    private List<PrdListTopBannerBean> bannersList = new ArrayList<>();
    private LinearLayoutManager managerActPromotion;// 活动商品

    public HomeFixedPrdGrid(Context context) {
        super(context);
        setView(context);
    }


    public HomeFixedPrdGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    /**
     * Both the background image and the description text open the activity product list, passing
     * the title text on screen at tap time, which stays the layout default until a non-empty title
     * is set.
     */
    private SingleClickListener singleClickListener = new SingleClickListener(true) {
        @Override
        protected void onSingleClick(View v) {
            if (v == bgPromotion || v == tvPromotionDesc) {
                PlatformUtil.goActPromotionPrdList(tvPromotionTitle.getText().toString());
            }
        }
    };

    protected void setView(Context context) {
        // Inflated with no parent, so layout_* attributes on the layout's root are dropped and
        // addView applies FrameLayout defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_fixed_prd_grid, null, false);
        addView(view);
        homeLiveBanners = view.findViewById(R.id.homeLiveBanners);
        clImageTextActPromotion = view.findViewById(R.id.clImageTextActPromotion);
        rvImageTextPromotion = view.findViewById(R.id.rvImageTextPromotion);
        bgPromotion = view.findViewById(R.id.bgPromotion);
        tvPromotionDesc = view.findViewById(R.id.tvPromotionDesc);
        tvPromotionTitle = view.findViewById(R.id.tvPromotionTitle);
        GlideUtil.load(context, R.drawable.bg_home_promotion_v2, bgPromotion);
        bgPromotion.setOnClickListener(singleClickListener);
        tvPromotionDesc.setOnClickListener(singleClickListener);


        actPromotionAdapter = new ImageTextPromotionPrdAdapter();
        managerActPromotion = new LinearLayoutManager(getContext());
        managerActPromotion.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImageTextPromotion.setLayoutManager(managerActPromotion);
        rvImageTextPromotion.setAdapter(actPromotionAdapter);

        // The click listener and image loader are registered first, then the placeholder is bound,
        // so the banner has an item to show before setBanners runs.
        initBanners();
        setDefaultBanners();
    }

    /**
     * A single empty PrdListTopBannerBean acts as the placeholder; its cover comes from that empty
     * bean, with the default drawable shown while loading.
     */
    private void setDefaultBanners() {
        List<PrdListTopBannerBean> list = new ArrayList<>();
        list.add(new PrdListTopBannerBean());

        homeLiveBanners.setBannerData(R.layout.image_home_live_banners, list);
    }

    private void initBanners() {
        homeLiveBanners.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Repeated taps on the same view id within the utility's debounce window are
                // ignored.
                if (ButtonUtil.isFastDoubleClick(view.getId())) {
                    return;
                }
                // A logged-out user only triggers a LoginEvent post; no navigation happens.
                if (!TCUserMgr.getInstance().isLogin()) {// 未登录
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                if (model instanceof PrdListTopBannerBean) {
                    PrdListTopBannerBean info = (PrdListTopBannerBean) model;
                    // Icon JSON that parses to a HomeIconInfo goes through the shared icon click
                    // handling; when parsing yields null, the banner's room id is used instead.
                    HomeIconInfo indexIconInfo = FastJsonUtils.parseObject(info.getIconJson(),HomeIconInfo.class);
                    if (indexIconInfo != null) {
                        // activity comes from the most recent setBanners call.
                        HomeIconUtil.doClick(activity,indexIconInfo,view);
                    } else {
                        PresenterUtil.clickHomeLiveBanner(activity, info.getRoomId());
                    }
                }
            }
        });
        homeLiveBanners.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                if (model instanceof PrdListTopBannerBean) {
                    // Binding only happens when the item layout's root is a FrameLayout containing
                    // ivHomeImageTextBanner; other roots are left unbound.
                    if (view instanceof FrameLayout) {
                        FrameLayout frameLayout = (FrameLayout) view;
                        YLCircleGifImageView imageView = frameLayout.findViewById(R.id.ivHomeImageTextBanner);
                        imageView.display(((PrdListTopBannerBean) model).getCoverImg(),
                                R.drawable.img_default_shape_r6_175_148
                                , null);
                    }
                }
            }
        });
    }

    /**
     * Held for banner click navigation and set on every setBanners call, including calls with an
     * empty list.
     */
    private Activity activity;

    public void setBanners(Activity activity, List<PrdListTopBannerBean> list) {
        this.activity = activity;
        // A null or empty list hides the banner but keeps the previous items in bannersList.
        if (!ListUtil.isEmpty(list)) {
            bannersList.clear();
            bannersList.addAll(list);
            if (homeLiveBanners != null) {
                homeLiveBanners.setBannerData(R.layout.image_home_live_banners, bannersList);
            }
            ViewUtil.showViews(homeLiveBanners);
        } else {
            ViewUtil.goneViews(homeLiveBanners);
        }
    }

    /**
     * 设置活动商品列表
     */
    public void setActPromotionPrdList(HomeActPromotionInfoBean activityProductsBean) {
        // The section shows only when the bean has at least one product. Name and title replace
        // the current text only when non-empty, so earlier or layout-default text otherwise stays.
        if (activityProductsBean != null && ListUtil.isNotEmpty(activityProductsBean.getActivityProducts())) {

            if (!TextUtils.isEmpty(activityProductsBean.getName())) {
                tvPromotionDesc.setText(activityProductsBean.getName());
            }

            if (!TextUtils.isEmpty(activityProductsBean.getTitle())) {
                tvPromotionTitle.setText(activityProductsBean.getTitle());
            }

            if (actPromotionAdapter != null) {
                actPromotionAdapter.setList(activityProductsBean.getActivityProducts());
            }
            ViewUtil.showViews(clImageTextActPromotion);
        } else {
            ViewUtil.goneViews(clImageTextActPromotion);
        }
    }
}
