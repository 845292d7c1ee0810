/*
 * Shows a brand screen with a top image banner and one pager page per brand under an image tab
 * strip, both filled from two presenter requests whose results come back through getDataSuccess or
 * onError and are routed by request type. As banner images load, each page's scaled height is
 * recorded and applied to the banner when that page is selected. A WebChromeClientEvent posted on
 * EventBus switches between full-screen video, which hides the header, tabs and pager, and the
 * normal layout; the close button and the back key switch back. The share button turns the current
 * tab's images into a poster, saves and compresses it, then opens a share dialog.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.flyco.tablayout.ImageTabLayout;
import com.stx.xhb.androidx.XBanner;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.PrdListTopBannerBean;
import com.belvivo.bean.model.WalkBrandBean;
import com.belvivo.bean.msg.WebChromeClientEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract2.WalkBrandPresenter;
import com.belvivo.share.ShareDialog;
import com.belvivo.share.ShareImgUtil;
import com.belvivo.ui.fragment2.WalkBrandFragment;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.JAnalyticsUtils;
import com.belvivo.util.OpenPermissionUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.HGifImageView;
import com.belvivo.view.poster.GeneratePictureManager;
import com.belvivo.view.poster.ShareBrandPoster;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 名称：走进品牌
 */
public class WalkBrandActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView{
    /**
     * One fragment per brand, kept index-aligned with mTabLogoList and mTabNameList because all
     * three are cleared and refilled together in the same loop in getDataSuccess.
     */
    private List<WalkBrandFragment> lazyFragments = new ArrayList<>();
    private TextView tv_header_title;
    private ImageTabLayout tabWalkBrand;
    private NoScrollViewPager vpWalkBrand;
    private BasePagerAdapter mSectionsPagerAdapter;
    private List<String> mTabLogoList = new ArrayList<>();
    private List<String> mTabNameList = new ArrayList<>();
    /**
     * Index of the selected tab, updated only by the tab layout callback; it picks the pager's
     * starting page and the fragment whose images go into the share poster.
     */
    private int currentTabIndex = 0;

    private FrameLayout flCloseFullScreenVideo;
    private FrameLayout flHeaderView;
    private AppCompatImageView icHeaderShare;
    private LinearLayout llEmptyList;

    private IAppStringContract.IPresenter mWalkBrandPresenter;
    /**
     * Set from each WebChromeClientEvent and cleared by closeFullScreenVideo; onKeyDown reads it
     * to decide whether back leaves full-screen video or goes to the default handling.
     */
    private boolean isShowFullScreenVideo;

    // Banner
    private XBanner walkBrandBanner;
    /**
     * Maps banner page position to its scaled height in pixels; the first height recorded for a
     * position wins, and the map is cleared whenever new non-empty banner data is set, because
     * positions then refer to different images.
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<>();
    /**
     * Ensures the banner height is set from page 0 only once; setBanner does not reset it, so a
     * later reload of page 0 relies on onPageSelected instead.
     */
    private boolean hasShowFirstBanner;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_walk_brand;
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected void initView() {
        // Registration is needed for onEvenWebChromeClient to receive events and is undone in
        // onDestroy.
        EventBus.getDefault().register(this);

        tv_header_title = findViewById(R.id.tv_header_title);
        tabWalkBrand = findViewById(R.id.tabWalkBrand);
        vpWalkBrand = findViewById(R.id.vpWalkBrand);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.ppjs));
        flCloseFullScreenVideo = findViewById(R.id.flCloseFullScreenVideo);
        flHeaderView = findViewById(R.id.flHeaderView);
        icHeaderShare = findViewById(R.id.icHeaderShare);
        llEmptyList = findViewById(R.id.llEmptyList);
        walkBrandBanner = findViewById(R.id.walkBrandBanner);
        // Swiping starts enabled; full-screen video turns it off and normal mode turns it back on.
        vpWalkBrand.setCanScroll(true);
    }

    @Override
    protected void initData() {
        // Both requests share one loading dialog, which each response handler dismisses, so it
        // closes when the first of the two answers arrives.
        mWalkBrandPresenter = new WalkBrandPresenter(this);
        showLoadingDialog();
        mWalkBrandPresenter.getData(WalkBrandPresenter.TYPE_WALK_BRAND);
        mWalkBrandPresenter.getData(WalkBrandPresenter.TYPE_WALK_BRAND_BANNER);
    }

    @Override
    public void initListener() {
        flCloseFullScreenVideo.setOnClickListener(this);//关闭全屏播放
        icHeaderShare.setOnClickListener(this);

        walkBrandBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Heights are stored in load order, not page order. A page's height is applied
                // only once the map contains that key; otherwise the banner keeps its current
                // height.
                if(bannerHeightLinkedMap.containsKey(position)){
                    if(bannerHeightLinkedMap.containsKey(position)) {
                        Integer height = bannerHeightLinkedMap.get(position);
                        if(height!=null) {
                            int nowHeight = height;
                            ViewGroup.LayoutParams bannerLayoutParams = walkBrandBanner.getLayoutParams();
                            bannerLayoutParams.height = nowHeight;
                            walkBrandBanner.setLayoutParams(bannerLayoutParams);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        walkBrandBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, final int position) {
                // Pages whose model is not a PrdListTopBannerBean, or whose view is not a
                // FrameLayout, are left as inflated with no image loaded.
                if(model instanceof PrdListTopBannerBean) {
                    if (view instanceof FrameLayout) {
                        final PrdListTopBannerBean itemData = (PrdListTopBannerBean) model;
                        String coverImg = itemData.getCoverImg();

                        FrameLayout homeBannerLayout = (FrameLayout) view;
                        final HGifImageView ivListCommonTopBanner = homeBannerLayout.findViewById(R.id.ivListCommonTopBanner);
                        ivListCommonTopBanner.display(coverImg, R.drawable.img_default_shape_375_129, new HGifImageView.DisplayCallBack() {
                            @Override
                            public void onCompleted(Drawable resource) {
                                final int width = resource.getIntrinsicWidth();
                                final int height = resource.getIntrinsicHeight();
                                // A zero dimension would make the scale ratio zero or the division
                                // meaningless, so such images keep their placeholder size and
                                // record no height.
                                if (width != 0 && height != 0) {
                                    float ratio1 = width / (float) DisplayUtil.getScreenWidth();//屏幕宽
                                    float ratio2 = height / (float) -2;
                                    // With positive sizes ratio2 is negative, so ratio equals
                                    // ratio1 and the image is scaled to the screen width; for
                                    // example, a 750x300 image on a 375-pixel-wide screen gives
                                    // ratio 2 and a view of 375x150.
                                    float ratio = Math.max(ratio1, ratio2);
                                    final int nowWidth = (int) Math.ceil(width / ratio);
                                    final int nowHeight = (int) Math.ceil(height / ratio);
                                    try {
                                        ViewGroup.LayoutParams layoutParams = ivListCommonTopBanner.getLayoutParams();
                                        layoutParams.width = nowWidth;
                                        layoutParams.height = nowHeight;
                                        ivListCommonTopBanner.setLayoutParams(layoutParams);
                                        //记录每页的高度，切换页面时使用
                                        if (!bannerHeightLinkedMap.containsKey(position)) {
                                            bannerHeightLinkedMap.put(position, nowHeight);
                                        }
                                        //第一页加载完成后设置Banner高度
                                        if (position == 0 && !hasShowFirstBanner) {
                                            hasShowFirstBanner = true;
                                            ViewGroup.LayoutParams bannerLayoutParams = walkBrandBanner.getLayoutParams();
                                            bannerLayoutParams.height = nowHeight;
                                            walkBrandBanner.setLayoutParams(bannerLayoutParams);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onError() {}
                        });
                    }
                }
            }
        });
    }

    /**
     * 头部分享
     */
    private void headerShare(Context mContext){
        // Kept final so the compression builder inside the nested callbacks can use the caller's
        // context.
        final Context context = mContext;
        OpenPermissionUtil.checkStorageDefaultPass(mContext, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                showLoadingDialog();
                ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
                // onClick only calls this when lazyFragments.size() > currentTabIndex, so this
                // lookup stays in range.
                ShareBrandPoster brandPoster = new ShareBrandPoster(lazyFragments.get(currentTabIndex).getImageList(), viewGroup);
                //开始生成海报
                GeneratePictureManager.getInstance().generate(brandPoster, new GeneratePictureManager.OnGenerateListener() {
                    @Override
                    public void onGenerateFinished(Throwable throwable, Bitmap bitmap){
                        // Only a poster with no error and a non-null bitmap is saved; any other
                        // result falls through to the failure toast.
                        if(throwable==null&bitmap!=null){
                            final String sharePosterPath = ShareImgUtil.saveBitmapReturnPath(WalkBrandActivity.this, bitmap);
                            if(sharePosterPath!=null&&!TextUtils.isEmpty(sharePosterPath)){
                                // 压缩分享图片
                                Luban.with(context)
                                        .load(sharePosterPath)
                                        .filter(new CompressionPredicate() {
                                            @Override
                                            public boolean apply(String path)
                                            {
                                                // An empty path is passed through without
                                                // compression.
                                                return !TextUtils.isEmpty(path);
                                            }
                                        })
                                        .setCompressListener(new OnCompressListener() {
                                            @Override
                                            public void onStart() {}

                                            @Override
                                            public void onSuccess(int index, File file) {
                                                // The dialog gets the compressed file's path.
                                                ShareDialog shareDialog = new ShareDialog(WalkBrandActivity.this,file.getAbsolutePath());
                                            }

                                            @Override
                                            public void onError(int index, Throwable e) {
                                                // If compression fails, the dialog falls back to the
                                                // uncompressed poster path that was saved earlier.
                                                ShareDialog shareDialog = new ShareDialog(WalkBrandActivity.this,sharePosterPath);
                                            }
                                        }).launch();
                            }else{//保存失败
                                showToast(ResourceUtil.getString(WalkBrandActivity.this,R.string.fxsb));
                            }
                        }else{//生成失败
                            showToast(ResourceUtil.getString(WalkBrandActivity.this,R.string.fxsb));
                        }
                        // Runs after every generation result, success or failure; on success it
                        // runs right after compression is launched, without waiting for the
                        // compress listener.
                        dismissLoadingDialogDelayed();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.fl_header_back) {
            finish();
        }else if(view.getId()==R.id.flCloseFullScreenVideo){//关闭全屏播放
            closeFullScreenVideo();
        }else  if(view.getId()==R.id.icHeaderShare){
            // Sharing stops silently when the network check fails or the tap comes too soon after
            // the previous one, before any permission prompt or poster work starts.
            if (!PlatformUtil.checkNetworkIsOk()) return;
            if (ButtonUtil.isFastDoubleClick(view.getId())) return;
            // Guards the fragment lookup in headerShare: before the brand list arrives, or if it
            // is empty, the tap does nothing.
            if (lazyFragments.size() > currentTabIndex) {
                headerShare(this);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        JAnalyticsUtils.onPageStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        JAnalyticsUtils.onPageEnd(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvenWebChromeClient(WebChromeClientEvent event) {
        if(event!=null) {
            isShowFullScreenVideo = event.isShowCustomView();
            if(isShowFullScreenVideo){//显示
                showFullScreenVideo();
            }else{//隐藏
                showNormalVideo();
            }
        }
    }

    private void showFullScreenVideo(){
        // Hiding the header and pager leaves the fragment's custom video view as the visible
        // content; disabling scroll keeps a swipe from changing pages during playback.
        ViewUtil.goneViews(tabWalkBrand,flHeaderView,icHeaderShare,vpWalkBrand);
        vpWalkBrand.setCanScroll(false);
        ViewUtil.showViews(flCloseFullScreenVideo);
    }

    private void showNormalVideo(){
        ViewUtil.goneViews(flCloseFullScreenVideo);
        ViewUtil.showViews(tabWalkBrand,flHeaderView,icHeaderShare,vpWalkBrand);
        vpWalkBrand.setCanScroll(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否退出
        boolean backResult = false;
        // While full-screen video is showing, back only closes the video and is consumed by
        // returning true; otherwise both back and all other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isShowFullScreenVideo) {//视屏全屏
                closeFullScreenVideo();
                backResult = true;
            } else {
                backResult = super.onKeyDown(keyCode, event);
            }
        } else {
            backResult = super.onKeyDown(keyCode, event);
        }
        return backResult;
    }

    private void closeFullScreenVideo(){
        // Restores the normal layout first, then asks every fragment to hide its custom view,
        // because this activity does not track which page opened the video.
        showNormalVideo();
        for(int i = 0; i<lazyFragments.size(); i++){
            lazyFragments.get(i).hideCustomView();
        }
        isShowFullScreenVideo = false;
    }

    @Override
    public void getDataSuccess(Object data, int requestType){
        dismissLoadingDialog();
        if (requestType == WalkBrandPresenter.TYPE_WALK_BRAND) {//品牌Tab
            List<WalkBrandBean> walkBrandBeans = (List<WalkBrandBean>) data;
            // Clearing first lets a repeated response rebuild the tabs from scratch instead of
            // appending duplicates.
            lazyFragments.clear();
            mTabLogoList.clear();
            mTabNameList.clear();
            for (int i = 0; i < walkBrandBeans.size(); i++) {
                WalkBrandBean walkBrandBean = walkBrandBeans.get(i);
                WalkBrandFragment fragment = WalkBrandFragment.newInstance(walkBrandBean.getBrandDescription());
                lazyFragments.add(fragment);
                String companyLog = walkBrandBean.getCompanyLogos();
                companyLog = StringUtil.trim(companyLog);
                mTabLogoList.add(companyLog);
                String companyName = walkBrandBean.getCompanyName();
                companyName = StringUtil.trim(companyName);
                mTabNameList.add(companyName);
            }
            mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
            vpWalkBrand.setAdapter(mSectionsPagerAdapter);
            // The offscreen limit equals the number of brands, so every brand's page is kept
            // loaded instead of being recreated when the user switches tabs.
            vpWalkBrand.setOffscreenPageLimit(lazyFragments.size());
            //ViewPage可能不是从零页开始，所以设置默认页
            vpWalkBrand.setCurrentItem(currentTabIndex);

            //tab个数大于5个使用可滚动模式, 否则使用平分模式
            boolean isAvg =  (walkBrandBeans.size() <= 5);
            // The 5-tab threshold picks the layout: 5 brands are spread equally with zero spacing,
            // while 6 or more switch to scrolling tabs with sw_px_10 spacing.
            tabWalkBrand.setTabSpaceEqual(isAvg, ResourceUtil.getPx(isAvg ? R.dimen.sw_px_0 : R.dimen.sw_px_10));

            //ViewPage可能不是从零页开始，所以设置默认页
            tabWalkBrand.setViewPager(currentTabIndex, vpWalkBrand,mTabLogoList.toArray(new String[mTabLogoList.size()]));
            tabWalkBrand.setCurrentTab(currentTabIndex);
            // This callback is what keeps currentTabIndex in step with the tab the user picks;
            // without it, sharing would always use the starting tab.
            tabWalkBrand.setOnPageChangeCallBack(new ImageTabLayout.OnPageChangeCallBack() {
                @Override
                public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels){

                }

                @Override
                public void onPageSelectedEvent(int position){
                    currentTabIndex = position;
                }

                @Override
                public void onPageScrollStateChangedEvent(int state){

                }
            });

            // The empty view is hidden on any successful brand response, even one with no brands;
            // only onError shows it.
            ViewUtil.goneViews(llEmptyList);
        } else if(requestType == WalkBrandPresenter.TYPE_WALK_BRAND_BANNER) {//品牌Banner
            setBanner((List<PrdListTopBannerBean>) data);
        }
    }

    @Override
    public void onError(int requestType){
        dismissLoadingDialog();
        // Errors arrive with their own ERROR_ codes, not the TYPE_ codes used in getDataSuccess; a
        // banner error is handled as an empty banner.
        if (WalkBrandPresenter.ERROR_WALK_BRAND == requestType) {//品牌Tab
            ViewUtil.showViews(llEmptyList);
        } else if(requestType == WalkBrandPresenter.ERROR_WALK_BRAND_BANNER) {//品牌Banner
            setBanner(null);
        }
    }

    private void setBanner(List<PrdListTopBannerBean> listTopBannerAtList){
        // Null and empty lists both hide the banner; non-empty data clears the recorded heights
        // before the new pages load and record theirs.
        if(ListUtil.isNotEmpty(listTopBannerAtList)){
            bannerHeightLinkedMap.clear();
            walkBrandBanner.setBannerData(R.layout.layout_common_list_top_banner,listTopBannerAtList);
            ViewUtil.showViews(walkBrandBanner);
        }else{
            ViewUtil.goneViews(walkBrandBanner);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        // Landscape forces a full-screen window and portrait forces it off; any other orientation
        // value leaves the window flags as they were.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT://切换到竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE://切换到横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }
}
