/*
 * Builds the home list header: a carousel of banner images with a "current / total" page counter,
 * an optional background image, and a scrolling headline strip. setView inflates the layout once
 * and wires the carousel's page, click and image-loading callbacks. setBanner and
 * setFlipperNewsView each copy their data into lists this view keeps, and either one can be called
 * first. The headline strip is built only once the banner has data. startAutoScroll and
 * stopAutoScroll pass through to the headline view only after a headline view has been built.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.stx.xhb.androidx.XBanner;
import com.belvivo.R;
import com.belvivo.bean.HomeBannerInfo;
import com.belvivo.glide.GlideUtil;
import com.belvivo.home.bean.HomeHeadLineBean;
import com.belvivo.util.FlipperNewsView;
import com.belvivo.util.HomeBannerUtil;
import com.belvivo.util.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeStaggeredListBannerView extends FrameLayout {
    private XBanner homeListBanner;
    private TextView tvBannerNum;
    /**
     * Holds its own copy of the entries last passed to setBanner; the page listener reads its size
     * for the counter.
     */
    private List<HomeBannerInfo> bannerInfoList = new ArrayList<>();
    private List<HomeHeadLineBean> flipperNewsList = new ArrayList<>();
    private FrameLayout   flHomeFlipperNews;
    private YLCircleGifImageView bgHomeBanner;
    private String mBannerBgUrl;
    /**
     * True only while mFlipperNewsView holds a built headline view, so the scroll calls never
     * reach a null mFlipperNewsView.
     */
    private boolean hasInitTextSwitcher;
    private View vBannerLine10;
    private FlipperNewsView mFlipperNewsView;

    public HomeStaggeredListBannerView(Context context) {
        super(context);
        setView(context);
    }

    public HomeStaggeredListBannerView(Context context, String bannerBgUrl) {
        super(context);
        this.mBannerBgUrl = bannerBgUrl;
        setView(context);
    }

    /**
     * Loads the background image with a transparent placeholder. The divider below the banner is
     * shown when loading completes and removed when it fails. With the one-argument constructor
     * the URL here is null.
     */
    public void setBannerBgUrl(String bannerBgUrl) {
        this.mBannerBgUrl = bannerBgUrl;
        bgHomeBanner.display(bannerBgUrl, R.drawable.bg_image_transparent
                , new HGifImageView.DisplayCallBack() {
                    @Override
                    public void onError() {
                        ViewUtil.goneViews(vBannerLine10);
                    }

                    @Override
                    public void onCompleted(Drawable drawable) {
                        ViewUtil.showViews(vBannerLine10);
                    }
                });
    }

    protected void setView(final Context context) {
        // The layout is inflated with no parent, so the layout params declared on its root are not
        // applied; addView then gives it this FrameLayout's defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_list_banner, null, false);
        addView(view);
        homeListBanner = view.findViewById(R.id.homeListBanner);
        bgHomeBanner = view.findViewById(R.id.bgHomeBanner);
        vBannerLine10 = view.findViewById(R.id.vBannerLine10);
        // Runs before the remaining views are looked up; only bgHomeBanner and vBannerLine10 must
        // exist by this point.
        setBannerBgUrl(mBannerBgUrl);
        tvBannerNum = view.findViewById(R.id.tvBannerNum);
        flHomeFlipperNews = view.findViewById(R.id.flHomeFlipperNews);
        homeListBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guards against a page index beyond the current data, which can happen while the
                // list is being replaced; the third of five pages reads "3 / 5".
                if (position < bannerInfoList.size()) {
                    ViewUtil.setText(tvBannerNum, position + 1 + " / " + bannerInfoList.size());
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //处理点击事件
        homeListBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Only HomeBannerInfo models trigger the click action and the page log; any other
                // model type is ignored.
                if (model instanceof HomeBannerInfo) {
                    HomeBannerInfo info = (HomeBannerInfo) model;
                    HomeBannerUtil.doClick(context, info, view);
                    LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_HOME_CENTER_BANNER);
                }
            }
        });
        //设置banner显示图片回调
        homeListBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // 用ImageView显示图片
                if (model instanceof HomeBannerInfo && view instanceof FrameLayout) {
                    YLCircleGifImageView imageView = view.findViewById(R.id.ivAppXBanner);
                    // Applies style 3 of the image view for each banner item before the cover
                    // image is loaded into it.
                    imageView.setStyleType(3);
                    HomeBannerInfo bean = (HomeBannerInfo) model;
                    String coverImg = bean.getCoverImg();
                    GlideUtil.load(homeListBanner.getContext(), coverImg, imageView, R.drawable.img_default_shape_r10_355_140);
                }
            }
        });
    }


    /**
     * banner 显示
     */
    public void setBanner(List<HomeBannerInfo> datasList) {
        // Clears before copying, so a null or empty argument leaves the banner with no data and
        // takes the else branch.
        this.bannerInfoList.clear();
        if (ListUtil.isNotEmpty(datasList)) {
            this.bannerInfoList.addAll(datasList);
        }
        if (ListUtil.isNotEmpty(bannerInfoList)) {
            // Builds the headline strip here when headlines arrived before any banner data,
            // because setFlipperNewsView only builds it while the carousel is visible.
            if (ListUtil.isNotEmpty(flipperNewsList) && flHomeFlipperNews.getVisibility() != VISIBLE) {
                showFlipperNewsView();
            }
            ViewUtil.showViews(homeListBanner, tvBannerNum, flHomeFlipperNews);
            //设置banner数量
            if (bannerInfoList.size() > 1) {
                ViewUtil.showViews(tvBannerNum);
                ViewUtil.setText(tvBannerNum, 1 + " / " + bannerInfoList.size());
            } else {
                ViewUtil.goneViews(tvBannerNum);
            }
            //设置轮播数据
            if(homeListBanner != null){
                homeListBanner.setBannerData(R.layout.image_home_banner, bannerInfoList);
            }
        } else {
            ViewUtil.goneViews(homeListBanner, tvBannerNum, flHomeFlipperNews);
        }
    }

    /**
     * 滚动消息
     */
    public void setFlipperNewsView(List<HomeHeadLineBean> list) {
        flipperNewsList.clear();
        if (ListUtil.isNotEmpty(list)) {
            flipperNewsList.addAll(list);
            //切换效果
            if(homeListBanner.getVisibility() == VISIBLE){
                showFlipperNewsView();
            }
        }
    }

    private void showFlipperNewsView() {
        if (ListUtil.isNotEmpty(flipperNewsList) ) {
            hasInitTextSwitcher = true;
            // Each call discards the previous headline view and builds a new one from the current
            // list.
            flHomeFlipperNews.removeAllViews();
            mFlipperNewsView = new FlipperNewsView(getContext());
            mFlipperNewsView.setDataList(flipperNewsList);
            flHomeFlipperNews.addView(mFlipperNewsView);
            ViewUtil.showViews(flHomeFlipperNews);
        } else {
            hasInitTextSwitcher = false;
            ViewUtil.goneViews(flHomeFlipperNews);
        }
    }

    /**
     * 开始播放
     */
    public void startAutoScroll() {
        if (hasInitTextSwitcher)
            mFlipperNewsView.startAutoScroll();
    }

    /**
     * 停止播放
     */
    public void stopAutoScroll() {
        if (hasInitTextSwitcher)
            mFlipperNewsView.stopAutoScroll();
    }
}
