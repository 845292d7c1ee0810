/*
 * Live-streaming home screen with a header, an image banner whose height follows each loaded
 * image, and four tabbed pages (featured, playback, live products, short videos) in a view pager.
 * It also shows either an arc menu or a draggable floating button, depending on the tab. initView
 * finds the views and builds the float button and arc menu; initData then builds the tab fragments
 * and asks the presenter for request 7, whose result comes back through getDataSuccess and fills
 * the banner. Tab changes go through changeFragment, which logs the page and swaps the arc menu
 * for the short-video button. Starting a live stream runs a storage, camera, then microphone
 * permission chain, then a membership-level check, before routing to the anchor prepare screen.
 */
package com.belvivo.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.stx.xhb.androidx.XBanner;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.LiveIndexBannerBean;
import com.belvivo.bean.TabStringBean;
import com.belvivo.bean.msg.RefreshHomeLiveEvent;
import com.belvivo.contract.ILiveIndexContract;
import com.belvivo.contract.LiveIndexPresenter2;
import com.belvivo.mine.PopupUserUpdate;
import com.belvivo.ui.activity2.AddLivePrepareActivity;
import com.belvivo.ui.activity2.LivePersonalCenterActivity;
import com.belvivo.ui.fragment.BaseCheckListEmptyFragment;
import com.belvivo.ui.fragment.LiveFeaturedFragment2;
import com.belvivo.ui.fragment.LivePlaybackListFragment;
import com.belvivo.ui.fragment.LivePrdListFragment;
import com.belvivo.ui.fragment.LiveShortVideoFragment;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PermissionUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.DragFloatButtonLive2;
import com.belvivo.view.HGifImageView;
import com.belvivo.view.YArcMenuView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class LiveIndexActivity2 extends AppBaseActivity implements View.OnClickListener,
        ILiveIndexContract.IView, DragFloatButtonLive2.OnDragButtonLiveClickListener {


    public static final int TAB_POSITION_FEATURED = 0;
    /**
     * These static titles are first resolved without a context when the class loads. initView
     * overwrites all four with context-resolved strings, and every instance of this screen shares
     * them.
     */
    public static String TAB_POSITION_FEATURED_TITLE = ResourceUtil.getStringNullContext(R.string.jingxuan);
    public static final int TAB_POSITION_PLAYBACK = 1;
    public static String TAB_POSITION_PLAYBACK_TITLE = ResourceUtil.getStringNullContext(R.string.huifang);
    public static final int TAB_POSITION_LIVE_PRD_LIST = 2;
    public static String TAB_POSITION_LIVE_PRD_LIST_TITLE = ResourceUtil.getStringNullContext(R.string.zbsp);
    public static final int TAB_POSITION_SHORT_VIDEO = 3;
    public static String TAB_POSITION_SHORT_VIDEO_TITLE = ResourceUtil.getStringNullContext(R.string.dsp);

    private FrameLayout fl_header_back;
    private TextView tv_header_title;

    private XBanner liveIndexBanner;
    private SlidingTabLayout tabLiveIndex;
    private CanScrollViewPager vpLiveIndex;

    private ILiveIndexContract.IPresenter mLiveIndexPresenter2;

    private YArcMenuView arc_menu;
    private View arcMenuBg;
    private PopupUserUpdate mPopupUserUpdate;

    /**
     * Maps a banner page position to the scaled pixel height of its image. onCompleted fills it as
     * images load, onPageSelected reads it, and setBanner clears it when new data arrives.
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<>();

    private List<BaseCheckListEmptyFragment> mFragments = new ArrayList<>();
    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();

    /**
     * Set from the "key_position" extra and updated on every tab selection. It picks the tab shown
     * first and decides whether the arc menu or the short-video button appears.
     */
    private int currentTabIndex;

    /**
     * Makes sure page 0's height is applied to the banner directly, once, because the first page
     * shown never reaches onPageSelected.
     */
    private boolean hasShowFirstBanner;

    private BasePagerAdapter mSectionsPagerAdapter;

    private DragFloatButtonLive2 mDragFloatButtonLive2;

    private void setDialogStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.color7f7f7f)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int initLayoutId() {
        setDefaultStatusBar();
        return R.layout.activity_live_index2;
    }

    @Override
    public void initBundleData(Intent bundle) {
        super.initBundleData(bundle);
        // A missing extra gives 0, so the screen opens on the featured tab.
        currentTabIndex = bundle.getIntExtra("key_position", 0);
    }

    @Override
    protected void initView() {
        TAB_POSITION_FEATURED_TITLE = ResourceUtil.getString(this, R.string.jingxuan);
        TAB_POSITION_PLAYBACK_TITLE = ResourceUtil.getString(this, R.string.huifang);
        TAB_POSITION_LIVE_PRD_LIST_TITLE = ResourceUtil.getString(this, R.string.zbsp);
        TAB_POSITION_SHORT_VIDEO_TITLE = ResourceUtil.getString(this, R.string.dsp);
        // Must exist before initData runs, because initFragment and changeFragment call its show
        // and gone methods.
        mDragFloatButtonLive2 = new DragFloatButtonLive2(this);
        mDragFloatButtonLive2.showFloat();
        mDragFloatButtonLive2.setOnDragButtonLiveClickListener(this);
        liveIndexBanner = findViewById(R.id.liveIndexBanner);
        tabLiveIndex = findViewById(R.id.tabLiveIndex);
        vpLiveIndex = findViewById(R.id.vpLiveIndex);
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        arc_menu = findViewById(R.id.arc_menu);
        arcMenuBg = findViewById(R.id.arcMenuBg);
        // Swallow clicks on the dimmed background while the menu is open
        arcMenuBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.icon_add_live_prepare);
        list.add(R.drawable.icon_add_live);
        list.add(R.drawable.icon_live_mine);
        // The drawable ids double as menu item identifiers. clickMenuItem switches on them, so
        // adding an icon here needs a matching case below.
        arc_menu.setMenuItems(list);
        arc_menu.setOnMenuListener(new YArcMenuView.OnMenuListener() {
            @Override
            public void clickMenuItem(int i) {
                switch (i) {
                    case R.drawable.icon_add_live:
                        checkStartLivePermission();
                        break;
                    case R.drawable.icon_add_live_prepare:
                        AddLivePrepareActivity.start(LiveIndexActivity2.this);
                        break;
                    case R.drawable.icon_live_mine:
                        LivePersonalCenterActivity.start(LiveIndexActivity2.this);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onMenuState(boolean isOpened) {
                // While the menu is open, the click-swallowing background is shown and the status
                // bar is recoloured grey with dark font.
                if (isOpened) {
                    ViewUtil.showViews(arcMenuBg);
                    setDialogStatusBar();
                } else {
                    setDefaultStatusBar();
                    ViewUtil.goneViews(arcMenuBg);
                }
            }
        });
        tv_header_title.setText(ResourceUtil.getString(this, R.string.zhibo));
    }

    @Override
    protected void initData() {

        initFragment();
        EventBus.getDefault().post(new RefreshHomeLiveEvent());
        mLiveIndexPresenter2 = new LiveIndexPresenter2(this);
        // Request code 7 is the one getDataSuccess treats as banner data.
        mLiveIndexPresenter2.getData(7, null);
    }


    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);


        tabLiveIndex.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageSelectedEvent(int position) {
                currentTabIndex = position;
                changeFragment(position, true);
            }

            @Override
            public void onPageScrolledEvent(int position, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChangedEvent(int state) {

            }
        });


        liveIndexBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages whose image has not finished loading are not in the map yet, so the banner
                // keeps its previous height for them.
                if (bannerHeightLinkedMap.containsKey(position)) {
                    int height = bannerHeightLinkedMap.get(position);
                    ViewGroup.LayoutParams layoutParams = liveIndexBanner.getLayoutParams();
                    layoutParams.height = height;
                    liveIndexBanner.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        liveIndexBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Only banner beans inflated into a FrameLayout are handled; any other model or
                // view is left untouched.
                if (model instanceof LiveIndexBannerBean && view instanceof FrameLayout) {
                    final String coverImg = ((LiveIndexBannerBean) model).getCoverImg();
                    FrameLayout frameLayout = (FrameLayout) view;
                    final HGifImageView ivLiveIndexBanner = frameLayout.findViewById(R.id.ivLiveIndexBanner);
                    // The default shape drawable is shown until the cover image arrives or fails.
                    ivLiveIndexBanner.display(coverImg, R.drawable.img_default_shape_375_129, new HGifImageView.DisplayCallBack() {

                        @Override
                        public void onCompleted(Drawable drawable) {
                            int width = drawable.getIntrinsicWidth();
                            int height = drawable.getIntrinsicHeight();
                            // A zero intrinsic size would give a zero ratio and a division by zero
                            // below, so such drawables are skipped.
                            if (width != 0 && height != 0) {
                                // Scale the image to the screen width and remember the resulting height per page
                                float bannerScale = (float) width / DisplayUtil.getScreenWidth();
                                // Example: a 750×258 image on a 1080-px-wide screen gives a ratio
                                // of about 0.694. The view becomes ceil(750/0.694)=1080 wide and
                                // ceil(258/0.694)=372 tall.
                                float maxScale = Math.max(bannerScale, height / -2f);
                                width = (int) Math.ceil(width / maxScale);
                                height = (int) Math.ceil(height / maxScale);

                                final int finalHeight = height;
                                try {
                                    ViewGroup.LayoutParams layoutParams = ivLiveIndexBanner.getLayoutParams();
                                    layoutParams.width = width;
                                    layoutParams.height = finalHeight;
                                    ivLiveIndexBanner.setLayoutParams(layoutParams);
                                    // Only the first measured height per page is kept, so the
                                    // banner's repeated loadBanner calls for the same page do not
                                    // overwrite it.
                                    if (!bannerHeightLinkedMap.containsKey(position)) {
                                        bannerHeightLinkedMap.put(position, finalHeight);
                                    }
                                    // The page-0 height is applied straight to the banner the
                                    // first time it loads; later pages wait for onPageSelected.
                                    if (position == 0 && !hasShowFirstBanner) {
                                        hasShowFirstBanner = true;
                                        ViewGroup.LayoutParams layoutParamsBanner = liveIndexBanner.getLayoutParams();
                                        layoutParamsBanner.height = height;
                                        liveIndexBanner.setLayoutParams(layoutParamsBanner);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            }
        });
    }

    /**
     * Clearing first keeps the three lists from growing with duplicates if the tabs are rebuilt.
     */
    private void initFragment() {
        mTitleIds.clear();
        mTitleStringList.clear();
        mFragments.clear();
        mTitleIds.add(new TabStringBean(TAB_POSITION_FEATURED));
        mTitleIds.add(new TabStringBean(TAB_POSITION_PLAYBACK));
        mTitleIds.add(new TabStringBean(TAB_POSITION_LIVE_PRD_LIST));
        mTitleIds.add(new TabStringBean(TAB_POSITION_SHORT_VIDEO));

        // The switch keys on the loop index, which equals the tab constants 0 to 3, so the
        // TabStringBean entries only set the count. Each pass adds one title and one fragment,
        // keeping titles and fragments aligned by index.
        for (int i = 0; i < mTitleIds.size(); i++) {
            switch (i) {
                case TAB_POSITION_FEATURED:
                    mTitleStringList.add(TAB_POSITION_FEATURED_TITLE);
                    mFragments.add(LiveFeaturedFragment2.newInstance());
                    break;
                case TAB_POSITION_PLAYBACK:
                    mTitleStringList.add(TAB_POSITION_PLAYBACK_TITLE);
                    mFragments.add(LivePlaybackListFragment.newInstance());
                    break;
                case TAB_POSITION_LIVE_PRD_LIST:
                    mTitleStringList.add(TAB_POSITION_LIVE_PRD_LIST_TITLE);
                    mFragments.add(LivePrdListFragment.newInstance());
                    break;
                case TAB_POSITION_SHORT_VIDEO:
                    mTitleStringList.add(TAB_POSITION_SHORT_VIDEO_TITLE);
                    mFragments.add(LiveShortVideoFragment.newInstance());
                    break;
                default:
                    break;
            }
        }

        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), mFragments);
        vpLiveIndex.setAdapter(mSectionsPagerAdapter);
        // The limit equals the page count, so all four fragments stay alive when swiping between
        // tabs.
        vpLiveIndex.setOffscreenPageLimit(mFragments.size());
        // The tab strip is bound with the starting index, then selected explicitly, so the pager
        // opens on currentTabIndex.
        tabLiveIndex.setViewPager(currentTabIndex, vpLiveIndex, mTitleStringList.toArray(new String[mTitleStringList.size()]));
        tabLiveIndex.setCurrentTab(currentTabIndex);
        // The screen starts with the controls that match the opening tab.
        if (currentTabIndex == TAB_POSITION_SHORT_VIDEO) {
            mDragFloatButtonLive2.showAddShortVideoBtn();
            hideArcMenuView();
        } else {
            showArcMenuView();
        }
    }

    /**
     * When isCheckNeedShow is true, the fragment at position first re-checks its empty state;
     * ListUtil.getItem may yield null, which is skipped. The switch then logs a page view and
     * picks the bottom control: the short-video tab gets the add-short-video button with the arc
     * menu gone, and every other tab gets the arc menu.
     */
    private void changeFragment(int position, boolean isCheckNeedShow) {
        if (isCheckNeedShow) {
            BaseCheckListEmptyFragment baseCheckListEmptyFragment = ListUtil.getItem(mFragments, position);
            if (baseCheckListEmptyFragment != null) {
                baseCheckListEmptyFragment.checkListEmpty();
            }
        }

        switch (position) {
            case TAB_POSITION_FEATURED:
                LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_LIVE_FEATURED);
                showArcMenuView();
                break;
            case TAB_POSITION_PLAYBACK:
                LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_LIVE_ATTENTION);
                showArcMenuView();
                break;
            case TAB_POSITION_LIVE_PRD_LIST:
                LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_LIVE_PRD);
                showArcMenuView();
                break;
            case TAB_POSITION_SHORT_VIDEO:
                LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_LIVE_SHORT_VIDEO);
                mDragFloatButtonLive2.showAddShortVideoBtn();
                hideArcMenuView();
                break;
            default:
                break;

        }
    }

    /**
     * Shows the arc menu and hides the floating button, so the two controls never appear together.
     */
    private void showArcMenuView() {
        mDragFloatButtonLive2.goneFloatBtn();
        ViewUtil.showViews(arc_menu);
    }

    private void hideArcMenuView() {
        ViewUtil.goneViews(arc_menu);
    }

    /**
     * The popup is built on first use and reused. Its gravity and blur settings are reapplied on
     * every show.
     */
    private void showUserUpdatePopup() {
        if (mPopupUserUpdate == null) {
            mPopupUserUpdate = new PopupUserUpdate(LiveIndexActivity2.this);
        }
        mPopupUserUpdate.setBlurBackgroundEnable(false);
        mPopupUserUpdate
                .setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.CENTER);
        mPopupUserUpdate.showPopupWindow();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.fl_header_back) {
            onClickBack();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity through onClickBack, which hides the keyboard first, and the
        // key is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }


    private void onClickBack() {
        // The header view supplies the window token the keyboard helper needs.
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }

    /**
     * Starts the permission chain. Each check calls the next only from its granted callback, so
     * startLive runs after all three groups are granted.
     */
    private void checkStartLivePermission() {
        checkStoragePermission();
    }

    /**
     * Storage, then camera, then microphone permission before starting a live stream.
     */
    private void checkStoragePermission() {
        PermissionUtil.checkPermission(this,
                new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO},
                new PermissionUtil.OnGrantedCallBack() {
                    @Override
                    public void grantedCallBack() {
                        checkCameraPermission();
                    }
                });
    }

    private void checkCameraPermission() {
        PermissionUtil.checkPermission(this, Manifest.permission.CAMERA, new PermissionUtil.OnGrantedCallBack() {
            @Override
            public void grantedCallBack() {
                checkRecordPermission();
            }
        });
    }

    private void checkRecordPermission() {
        PermissionUtil.checkPermission(this, Manifest.permission.RECORD_AUDIO, new PermissionUtil.OnGrantedCallBack() {
            @Override
            public void grantedCallBack() {
                startLive();
            }
        });
    }

    private void startLive() {
        // The member fee rule id is parsed as an integer level. Levels below 1 get the upgrade
        // popup; other levels go to the anchor prepare route only when the network check passes.
        int level = ParseUtil.parseInt(TCUserMgr.getInstance().getMemberFeeRuleId());
        if (level < ParseUtil.parseInt(Integer.valueOf(1))) {
            showUserUpdatePopup();
        } else {
            if (PlatformUtil.checkNetworkIsOk()) {
                ARouterUtils.navigation("/app/yjg/TCAnchorPrepareActivity");
            }
        }
    }


    @Override
    public void getDataSuccess(Object data, int requestCode) {
        if (requestCode == 7) {
            setBanner((List<LiveIndexBannerBean>) data);
        }
    }

    @Override
    public void onError(int requestCode) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The floating button is dismissed here so it does not outlive the screen.
        mDragFloatButtonLive2.dismissFloatView();
        // On the shared fixed executor, the four page names logged by changeFragment are passed to
        // TCUserMgr.removeClickedPageName, off the main thread.
        AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                TCUserMgr.getInstance().removeClickedPageName(LogStatisticsUtils.PAGE_NAME_LIVE_FEATURED, LogStatisticsUtils.PAGE_NAME_LIVE_ATTENTION,
                        LogStatisticsUtils.PAGE_NAME_LIVE_PRD, LogStatisticsUtils.PAGE_NAME_LIVE_SHORT_VIDEO);
            }
        });


    }

    @Override
    public void onStartLiveClick(View view) {
        int viewId = view.getId();
        // noFastDoubleClick is keyed by view id, so rapid repeat taps on the same button start the
        // permission chain only once.
        if (ButtonUtil.noFastDoubleClick(viewId)) {
            checkStartLivePermission();
        }
    }

    @Override
    public void onAddShortVideoClick(View view) {
        int viewId = view.getId();
        if (ButtonUtil.noFastDoubleClick(viewId)) {
            Bundle bundle = new Bundle();
            // The "key_differentiate" value "1" is passed to the short-video screen in the routed
            // bundle.
            bundle.putString("key_differentiate", "1");
            ARouterUtils.navigation("/app/yjg/AddShortVideoActivity", bundle);
        }
    }


    private void setBanner(List<LiveIndexBannerBean> value) {
        // An empty result leaves the current banner and its stored heights untouched. New data
        // clears the heights, because positions now refer to different images.
        if (ListUtil.isNotEmpty(value)) {
            bannerHeightLinkedMap.clear();
            if (liveIndexBanner != null) {
                liveIndexBanner.setBannerData(R.layout.layout_live_index_banner, value);
                ViewUtil.showViews(liveIndexBanner);
            }
        }
    }

    private void setDefaultStatusBar() {
    }
}
