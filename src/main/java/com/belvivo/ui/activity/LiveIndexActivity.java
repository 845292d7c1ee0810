/*
 * Runs the live section screen: a back header, a banner carousel sized to each image, four tabs
 * backed by fragments in a non-swiping pager, a search box shown only on the short-video tab, and
 * a draggable floating button. Launch data picks the first tab. initData builds the fragments,
 * asks the presenter for banners and refreshes user info. The presenter answers through
 * getDataSuccess, which feeds setBanner. Banner heights measured as images load are cached by
 * position so page changes can resize the carousel. Starting a live stream chains camera and
 * microphone permission checks before a membership check and navigation.
 */
package com.belvivo.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.hjq.toast.ToastUtils;
import com.stx.xhb.androidx.XBanner;
import com.belvivo.AppBaseActivity;
import com.belvivo.MultiLanguageUtil;
import com.belvivo.R;
import com.belvivo.bean.LiveIndexBannerBean;
import com.belvivo.bean.TabStringBean;
import com.belvivo.bean.msg.RefreshHomeLiveEvent;
import com.belvivo.contract.ILiveIndexContract;
import com.belvivo.contract.LiveIndexPresenter;
import com.belvivo.mine.PopupUserUpdate;
import com.belvivo.ui.fragment.BaseCheckListEmptyFragment;
import com.belvivo.ui.fragment.LiveAttentionFragment;
import com.belvivo.ui.fragment.LiveFeaturedFragment;
import com.belvivo.ui.fragment.LivePrdListFragment;
import com.belvivo.ui.fragment.LiveShortVideoFragment;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PermissionUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.api.UserInfoApi;
import com.belvivo.view.DragFloatButtonLive;
import com.belvivo.view.HGifImageView;
import com.belvivo.view.LiveIndexTabItemView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener, the presenter's view callback and the floating button's
 * listener, so all user actions and async results arrive in this class.
 */
public class LiveIndexActivity extends AppBaseActivity implements View.OnClickListener, ILiveIndexContract.IView, DragFloatButtonLive.OnDragButtonLiveClickListener {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private NoScrollViewPager vpLiveIndex;
    private XBanner liveIndexBanner;
    private DragFloatButtonLive mDragFloatButtonLive;
    private LiveIndexTabItemView ltbJx;
    private LiveIndexTabItemView ltbGz;
    private LiveIndexTabItemView ltbPrdList;
    private LiveIndexTabItemView ltbShortVideo;
    private ILiveIndexContract.IPresenter mLiveIndexPresenter;
    private PopupUserUpdate mPopupUserUpdate;
    private EditText etTopSearch;
    private AppCompatImageView ivTopSearch;
    private ConstraintLayout clTopSearch;
    /**
     * Maps banner page position to the pixel height measured for that page's image. It is filled
     * in loadBanner's callback, read in onPageSelected, and emptied whenever new banner data
     * arrives.
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<>();
    /**
     * Index in this list equals tab index (0 featured, 1 attention, 2 product list, 3 short
     * video), which changeFragment and showFragment rely on.
     */
    private List<BaseCheckListEmptyFragment> lazyFragments = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();
    /**
     * Tab to open first. Values outside 0–3 match no case in changeFragment, so no tab is
     * selected.
     */
    private int tabPosition = 0;

    /**
     * Kept apart from lazyFragments so startSearch can call searchList without a cast. It stays
     * null until initFragment runs.
     */
    private LiveShortVideoFragment fmShortVideo;


    @Override
    public void initBundleData(Intent intent) {
        super.initBundleData(intent);
        // Read before initView and initData, so initFragment can open the requested tab.
        tabPosition = intent.getIntExtra("key_position", 0);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_live_index;
    }

    @Override
    protected void initView() {
        // The floating button is created and shown before any tab is chosen. changeFragment later
        // switches it between the start-live and add-short-video modes.
        mDragFloatButtonLive = new DragFloatButtonLive(this);
        mDragFloatButtonLive.showFloat();
        mDragFloatButtonLive.setOnDragButtonLiveClickListener(this);
        liveIndexBanner = findViewById(R.id.liveIndexBanner);
        vpLiveIndex = findViewById(R.id.vpLiveIndex);
        ltbJx = findViewById(R.id.ltbJx);
        ltbGz = findViewById(R.id.ltbGz);
        ltbPrdList = findViewById(R.id.ltbPrdList);
        ltbShortVideo = findViewById(R.id.ltbShortVideo);
        // In the languages this check covers, tab labels may run longer, so each tab view is
        // allowed two lines.
        if (MultiLanguageUtil.getInstance().isEnglish1Ru1Ms1ID1VI1TH(this)) {
            ltbJx.setLines(2);
            ltbGz.setLines(2);
            ltbPrdList.setLines(2);
            ltbShortVideo.setLines(2);
        }

        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        etTopSearch = findViewById(R.id.etTopSearch);
        ivTopSearch = findViewById(R.id.ivTopSearch);
        clTopSearch = findViewById(R.id.clTopSearch);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.zhibo));
    }

    @Override
    protected void initData() {
        // Fragments and the pager must exist before the presenter's banner result or any tab click
        // arrives, so this runs first.
        initFragment();
        EventBus.getDefault().post(new RefreshHomeLiveEvent());
        mLiveIndexPresenter = new LiveIndexPresenter(this);
        // Asynchronous: the result comes back through getDataSuccess with the same request type.
        mLiveIndexPresenter.getData(LiveIndexPresenter.TYPE_LIVE_BANNER, null);
        //获取个人信息
        UserInfoApi.updateUserInfo(this);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        ltbJx.setOnClickListener(this);
        ltbGz.setOnClickListener(this);
        ltbPrdList.setOnClickListener(this);
        ltbShortVideo.setOnClickListener(this);
        ivTopSearch.setOnClickListener(this);

        etTopSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                    return true;
                }
                return false;
            }
        });

        // Each banner image can have its own aspect ratio, so the carousel's height is reset to
        // the cached height of the page that becomes selected. Pages whose image has not loaded
        // yet keep the current height.
        liveIndexBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (bannerHeightLinkedMap.containsKey(position)) {
                    int bannerHeight = bannerHeightLinkedMap.get(position);
                    ViewGroup.LayoutParams layoutParams = liveIndexBanner.getLayoutParams();
                    layoutParams.height = bannerHeight;
                    liveIndexBanner.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        liveIndexBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, final int position) {
                if (model instanceof LiveIndexBannerBean && view instanceof FrameLayout) {
                    String imageUrl = ((LiveIndexBannerBean) model).getCoverImg();
                    final HGifImageView ivLiveIndexBanner = ((FrameLayout) view).findViewById(R.id.ivLiveIndexBanner);
                    //使用该回调获取图片实际宽高,对控件进行宽高赋值
                    ivLiveIndexBanner.display(
                            imageUrl,
                            R.drawable.img_default_shape_375_129,
                            new HGifImageView.DisplayCallBack() {
                                @Override
                                public void onCompleted(Drawable drawable) {
                                    int realImageWidth = drawable.getIntrinsicWidth();
                                    int realImageHeight = drawable.getIntrinsicHeight();
                                    // Guards the divisions below. A drawable with no intrinsic
                                    // size, where getIntrinsicWidth returns -1, still passes this
                                    // check.
                                    if (realImageWidth == 0 || realImageHeight == 0) return;
                                    // The second ratio is negative whenever the height is
                                    // positive, so for a normal image the width ratio wins and the
                                    // image is scaled to fill the screen width. For example, a
                                    // 750×258 image on a 1080-pixel-wide screen gives a scale of
                                    // about 0.694, a width near 1080 and a height of about 372.
                                    float scale = Math.max((float) realImageWidth / (float) DisplayUtil.getScreenWidth(), (float) realImageHeight / -2f);
                                    int viewW = (int) Math.ceil(realImageWidth / scale);
                                    int viewH = (int) Math.ceil(realImageHeight / scale);
                                    try {
                                        ViewGroup.LayoutParams layoutParams = ivLiveIndexBanner.getLayoutParams();
                                        layoutParams.width = viewW;
                                        layoutParams.height = viewH;
                                        ivLiveIndexBanner.setLayoutParams(layoutParams);
                                        // The first measured height for a position wins, and later
                                        // reloads of the same page do not overwrite it until
                                        // setBanner clears the map.
                                        if (!bannerHeightLinkedMap.containsKey(position)) {
                                            bannerHeightLinkedMap.put(position, viewH);
                                        }
                                        // The first page is shown without an onPageSelected event,
                                        // so the carousel takes its height directly. The flag
                                        // makes this happen once per activity.
                                        if (position == 0 && !hasShowFirstBanner) {
                                            hasShowFirstBanner = true;
                                            ViewGroup.LayoutParams layoutParams1 = liveIndexBanner.getLayoutParams();
                                            layoutParams1.height = viewH;
                                            liveIndexBanner.setLayoutParams(layoutParams1);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError() {

                                }
                            }
                    );
                }
            }
        });
    }

    /**
     * Search applies only to the short-video fragment and does nothing when the network check
     * fails. The typed text is trimmed, so input that is only spaces is sent as an empty query.
     */
    private void startSearch() {
        if (fmShortVideo != null) {
            if (PlatformUtil.checkNetworkIsOk()) {
                KeyboardUtil.hideKeyboard(fl_header_back);
                fmShortVideo.searchList(etTopSearch.getText().toString().trim());
            }
        }
    }

    private void initFragment() {
        // The title lists are cleared, but lazyFragments is not, so calling this twice would
        // append a second set of fragments.
        mTitleIds.clear();
        mTitleStringList.clear();
        mTitleIds.add(new TabStringBean(0, ResourceUtil.getString(this, R.string.jingxuan)));
        mTitleIds.add(new TabStringBean(1, ResourceUtil.getString(this, R.string.guanzhu)));
        mTitleIds.add(new TabStringBean(2, ResourceUtil.getString(this, R.string.zbsp)));
        mTitleIds.add(new TabStringBean(3, ResourceUtil.getString(this, R.string.dsp)));
        for (int i = 0; i < mTitleIds.size(); i++) {
            TabStringBean bean = mTitleIds.get(i);
            // The switch uses the loop index rather than the bean's id, so the order of the adds
            // above decides which fragment sits at each tab position.
            switch (i) {
                case 0:
                    LiveFeaturedFragment fmJx = LiveFeaturedFragment.newInstance();
                    lazyFragments.add(fmJx);
                    break;
                case 1:
                    LiveAttentionFragment fmAttention = LiveAttentionFragment.newInstance();
                    lazyFragments.add(fmAttention);
                    break;
                case 2:
                    LivePrdListFragment fmPrd = LivePrdListFragment.newInstance();
                    lazyFragments.add(fmPrd);
                    break;
                case 3:
                    fmShortVideo = LiveShortVideoFragment.newInstance();
                    lazyFragments.add(fmShortVideo);
                    break;
            }
            // Titles are collected in tab order, though the pager adapter shown here is built from
            // fragments only.
            mTitleStringList.add(bean.getTitle());
        }
        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        vpLiveIndex.setAdapter(mSectionsPagerAdapter);
        // Keeps all four fragments alive offscreen, so switching tabs does not rebuild them.
        vpLiveIndex.setOffscreenPageLimit(lazyFragments.size());
        // Passes false so the first tab is shown without the empty-list check that a tab click
        // triggers.
        changeFragment(tabPosition, false);
    }

    /**
     * Deselects every other tab, then marks the given one, so exactly one of the four tab views is
     * selected afterwards.
     */
    private void selectItemBtn(LiveIndexTabItemView view) {
        if (view != ltbJx) {
            ltbJx.setItemSelected(false);
        }
        if (view != ltbGz) {
            ltbGz.setItemSelected(false);
        }
        if (view != ltbPrdList) {
            ltbPrdList.setItemSelected(false);
        }
        if (view != ltbShortVideo) {
            ltbShortVideo.setItemSelected(false);
        }
        view.setItemSelected(true);
    }

    /**
     * Each case logs the page view, sets the floating button mode (short video adds clips, the
     * others start a live stream), moves the pager and highlights the tab. Positions outside 0–3
     * do nothing.
     */
    private void changeFragment(int position, boolean isCheckNet) {
        switch (position) {
            case 0:
                LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_LIVE_FEATURED);
                showFragment(position, isCheckNet);
                mDragFloatButtonLive.showStartLiveBtn();
                selectItemBtn(ltbJx);
                break;
            case 1:
                LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_LIVE_ATTENTION);
                showFragment(position, isCheckNet);
                mDragFloatButtonLive.showStartLiveBtn();
                selectItemBtn(ltbGz);
                break;
            case 2:
                LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_LIVE_PRD);
                mDragFloatButtonLive.showStartLiveBtn();
                showFragment(position, isCheckNet);
                selectItemBtn(ltbPrdList);
                break;
            case 3:
                LogStatisticsUtils.pageLogOnlyOne(LogStatisticsUtils.PAGE_NAME_LIVE_SHORT_VIDEO);
                mDragFloatButtonLive.showAddShortVideoBtn();
                showFragment(position, isCheckNet);
                selectItemBtn(ltbShortVideo);
                break;

        }
    }

    private void showFragment(int position, boolean isCheckNet) {
        // getItem yields null for an out-of-range position, in which case the pager is left where
        // it is.
        BaseCheckListEmptyFragment baseCheckListEmptyFragment = ListUtil.getItem(lazyFragments, position);
        if (baseCheckListEmptyFragment != null) {
            vpLiveIndex.setCurrentItem(position);
            // Only user tab clicks pass true, asking the fragment to check its list, for example
            // to reload when it is empty.
            if (isCheckNet) {
                baseCheckListEmptyFragment.checkListEmpty();
            }
        }
    }

    /**
     * Despite the name, this only shows a toast telling the user they lack permission to stream.
     */
    private void showUserUpdatePopup() {
        ToastUtils.showBlackToast(ResourceUtil.getString(this, R.string.nzwkzbdqx));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back hides the keyboard and finishes. The event is still passed to super afterwards.
            case KeyEvent.KEYCODE_BACK:
                onClickBack();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }

    private void checkCameraPermission() {
        // Camera must be granted before the microphone is requested, and both must be granted
        // before startLive runs. A denial ends the chain silently here.
        PermissionUtil.checkPermission(LiveIndexActivity.this, Manifest.permission.CAMERA, new PermissionUtil.OnGrantedCallBack() {
            @Override
            public void grantedCallBack() {
                checkRecordPermission();
            }
        });
    }

    private void checkRecordPermission() {
        PermissionUtil.checkPermission(LiveIndexActivity.this, Manifest.permission.RECORD_AUDIO, new PermissionUtil.OnGrantedCallBack() {
            @Override
            public void grantedCallBack() {
                startLive();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.fl_header_back) {
            onClickBack();
        } else if (vId == R.id.ltbJx) {
            goneSearch();
            changeFragment(0, true);
        } else if (vId == R.id.ltbGz) {
            goneSearch();
            changeFragment(1, true);
        } else if (vId == R.id.ltbPrdList) {
            goneSearch();
            changeFragment(2, true);
        } else if (vId == R.id.ltbShortVideo) {
            showSearch();
            changeFragment(3, true);
        } else if (vId == R.id.ivTopSearch) {
            // The search icon toggles the field. Hiding it uses INVISIBLE so the bar keeps its
            // layout, and showing it opens the keyboard after a 100 ms delay and places the cursor
            // at the end of any earlier text.
            if (ViewUtil.isVisible(etTopSearch)) {
                etTopSearch.setVisibility(View.INVISIBLE);
                KeyboardUtil.hideKeyboard(fl_header_back);
            } else {
                etTopSearch.setVisibility(View.VISIBLE);
                KeyboardUtil.showKeyboard(etTopSearch,100);
                etTopSearch.requestFocus();
                int length = etTopSearch.getText().toString().length();
                if (length > 0) {
                    etTopSearch.setSelection(length);
                }
            }
        }
    }

    private void showSearch() {
        ViewUtil.showViews(clTopSearch);
    }

    private void goneSearch() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        ViewUtil.goneViews(clTopSearch);
    }

    private void startLive() {
        // The rule id comes back as a string from the user manager and is parsed. Values below the
        // threshold block streaming with a toast.
        int memberFeeRuleId = ParseUtil.parseInt(TCUserMgr.getInstance().getMemberFeeRuleId());
        if (memberFeeRuleId < ParseUtil.parseInt(1)) {
            showUserUpdatePopup();
        } else {
            if (PlatformUtil.checkNetworkIsOk()) {
                ARouterUtils.navigation("/app/yjg/TCAnchorPrepareActivity");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The floating view is not tied to this activity's layout, so it is removed explicitly.
        mDragFloatButtonLive.dismissFloatView();
        // Clears the recorded page names on a background executor, so the one-time page logs in
        // changeFragment fire again the next time the screen opens.
        AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                TCUserMgr.getInstance().removeClickedPageName(LogStatisticsUtils.PAGE_NAME_LIVE_FEATURED,
                        LogStatisticsUtils.PAGE_NAME_LIVE_ATTENTION,
                        LogStatisticsUtils.PAGE_NAME_LIVE_PRD,
                        LogStatisticsUtils.PAGE_NAME_LIVE_SHORT_VIDEO);
            }
        });
    }

    @Override
    public void onError(int requestType) {

    }

    @Override
    public void getDataSuccess(Object beanData, int requestType) {
        if (requestType == LiveIndexPresenter.TYPE_LIVE_BANNER) {
            //加载banner
            List<LiveIndexBannerBean> listBanner = (List<LiveIndexBannerBean>) beanData;
            setBanner(listBanner);
        }
    }


    @Override
    public void onStartLiveClick(View v) {
        // Debounces rapid taps per view id before starting the permission chain.
        if (ButtonUtil.noFastDoubleClick(v.getId())) {
            checkCameraPermission();
        }
    }

    @Override
    public void onAddShortVideoClick(View v) {
        if (ButtonUtil.noFastDoubleClick(v.getId())) {
            Bundle bundle = new Bundle();
            // Extra passed to the add-short-video screen, named as it stands.
            bundle.putString("key_differentiate", "1");
            ARouterUtils.navigation("/app/yjg/AddShortVideoActivity", bundle);
        }
    }

    /**
     * Set by the first banner image at position 0 to finish loading, and never reset afterwards.
     */
    private boolean hasShowFirstBanner;

    private void setBanner(List<LiveIndexBannerBean> listBanner) {
        // An empty or null list leaves the carousel and its cached heights untouched.
        if (ListUtil.isNotEmpty(listBanner)) {
            // Cleared before new data because positions now refer to different images whose
            // heights must be measured again.
            bannerHeightLinkedMap.clear();
            if (liveIndexBanner != null) {
                liveIndexBanner.setBannerData(R.layout.layout_live_index_banner, listBanner);
                ViewUtil.showViews(liveIndexBanner);
            }
        }
    }

}
