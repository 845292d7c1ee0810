package com.belvivo.ui3;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.fragment.AbstractLazyPageFragment;
import com.calrolix.lib.base.fragment.BaseFragment;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.calrolix.livelib.live.common.utils.RxIntervalTimer;
import com.calrolix.livelib.live.login.AppMmkvUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.google.android.material.appbar.AppBarLayout;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.FragmentBaseDialog;
import com.kongzue.dialog.v3.FragmentCustomDialog;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.ysf.attach.attachment.YsfAttachment;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;
import com.belvivo.MultiLanguageUtil;
import com.belvivo.R;
import com.belvivo.bean.HomeBannerInfo;
import com.belvivo.bean.HomeGoodsTabBean;
import com.belvivo.bean.HomeWeekBean;
import com.belvivo.bean.NotifyHomeWeekInfo;
import com.belvivo.bean.SystemMessageBean;
import com.belvivo.bean.YjgShowBean;
import com.belvivo.bean.model.HomePageBean;
import com.belvivo.bean.msg.ChangeHomeHeaderEvent;
import com.belvivo.bean.msg.HomeShowServerImgEvent;
import com.belvivo.bean.msg.LoginEvent;
import com.belvivo.bean.msg.LoginSuccessEvent;
import com.belvivo.bean.msg.StartV5DefaultCharEvent;
import com.belvivo.contract.HomePresenter3;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.glide.GlideUtil;
import com.belvivo.glide.UIHandlerUtil;
import com.belvivo.share.ShareDialog;
import com.belvivo.share.ShareImgUtil;
import com.belvivo.ui.adapter2.HomePageAdapter;
import com.belvivo.ui.fragment.EmptyListFragment;
import com.belvivo.ui.fragment.HomeGoodsListFragment3;
import com.belvivo.util.AliUtil;
import com.belvivo.util.AppScanUtil;
import com.belvivo.util.AppSpUtils;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.HomeBannerUtil;
import com.belvivo.util.HomeIconUtil;
import com.belvivo.util.JAnalyticsUtils;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.NetworkUtils;
import com.belvivo.util.OnScanResultCallbackListener;
import com.belvivo.util.OpenPermissionUtil;
import com.belvivo.util.RecyclerViewUtil;
import com.belvivo.util.SystemTimeUtil;
import com.belvivo.util.WebViewUtil;
import com.belvivo.util.api.UserInfoApi;
import com.belvivo.view.AppWrapHeightXBanner;
import com.belvivo.view.AutoRatioCircleImage;
import com.belvivo.view.DragFloatButtonHome;
import com.belvivo.view.RedCurveTabLayout;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.WrapHeightRecyclerView;
import com.belvivo.view.poster.GeneratePictureManager;
import com.belvivo.view.poster.YjgRedEnvelopePoster08;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment3 extends AbstractLazyPageFragment
        implements View.OnClickListener, IAppStringContract.IView, DragFloatButtonHome.OnDragButtonHomeClickListener {
    /**
     * 图标, banner, 本周上新
     */
    public static final int POSITION_VIEW_HOME_PAGE_ICON = 0;
    public static final int POSITION_VIEW_HOME_BANNER = 1;
    public static final int POSITION_VIEW_HOME_WEEK = 2;

    private AppWrapHeightXBanner homeBanner;
    private AppBarLayout appBarLayout;
    private ImageView ivScrollTop;
    private ConstraintLayout clHeaderBannerLayout;
    private ConstraintLayout clSearchHomeBar;
    private ConstraintLayout layout_search_home;
    private SmartRefreshLayout mRefreshLayout;
    private WrapHeightRecyclerView customRecyclerview;
    private View view_placeholder_home;
    private RedCurveTabLayout home_tab_goods;
    private IAppStringContract.IPresenter mHomePresenter3;
    private CanScrollViewPager viewPager;
    private ViewPager.OnPageChangeListener tabPageChangeListener;
    private LinearLayout llScan;

    private HomeBannerInfo mHomeBannerInfo;
    private SystemMessageBean mSystemMessageBean; //首页弹窗
    private boolean clickNoticeDialog2Login;//点击登录
    private DragFloatButtonHome mDragFloatButtonHome;
    private List<BaseFragment> goodsFragmentList = new ArrayList<>();// 商品列表页集合
    private List<String> mTabList = new ArrayList<>();
    private List<String> mTabSubList = new ArrayList<>();
    private List<HomeGoodsTabBean> mApiTabs = new ArrayList<>();
    private int curOffset = -1;
    /**
     * 首页tab
     */
    private int currentFragmentPosition;//当前选中的tab

    private BasePagerAdapter mSectionsPagerAdapter;
    private HomePageAdapter mHomePageAdapter;

    private static final int ITEM_VIEW_COUNT = 3;
    private int appBarLayoutState;
    private static final int THRESHOLD = 0;

    //搜索框上边距
    private ConstraintLayout.LayoutParams lpSearch;
    private final int topMarginBase = ResourceUtil.getPx(R.dimen.home_search_top_margin_new);
    private int searchTopMargin = ResourceUtil.getPx(R.dimen.home_search_top_margin_new);
    private int lastSearchTopMargin;
    private int lastBannerTopMargin;
    private int tabTopMargin = ResourceUtil.getPx(R.dimen.home_tab_top_margin);

    //自动通知定时器
    private int curWeekItemPosition;
    private int notifyWeekPosition;
    private List<String> mAllWeekJsonList = new ArrayList<>(); //全部
    private List<HomeWeekBean.ProductsListBean> mItemWeekList = new ArrayList<>(); //轮询
    private RxIntervalTimer mWeekItemTimer;
    private List<String> mTitleStringList = new ArrayList<>(); //tab

    public static HomeFragment3 newInstance() {
        Bundle bundle = new Bundle();
        HomeFragment3 homeFragment = new HomeFragment3();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_home_content3;
    }

    @Override
    public void initBundleData(Bundle args) {
        super.initBundleData(args);
    }

    @Override
    protected void initViews(View rootView) {
        // Registered with true here and removed with false in onDestroy. The badge is also set
        // from the current count so it is right before any change is reported.
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, true);
        // Stays open until the tab request succeeds or fails.
        showLoadingDialog();
        mDragFloatButtonHome = new DragFloatButtonHome(getContext());
        mDragFloatButtonHome.showFloat(ResourceUtil.getPx(R.dimen.sw_px_185));
        mDragFloatButtonHome.setOnDragButtonHomeClickListener(this);
        if (Unicorn.getUnreadCount() > 0) {
            Log.d("onUnreadCountChange", "有" + Unicorn.getUnreadCount() + "条新消息");
            mDragFloatButtonHome.setMessageCount(Unicorn.getUnreadCount());
        }
        homeBanner = rootView.findViewById(R.id.homeBanner);
        appBarLayout = rootView.findViewById(R.id.appbar_home);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);

        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        customRecyclerview = rootView.findViewById(R.id.customRecyclerview);
        view_placeholder_home = rootView.findViewById(R.id.view_placeholder_home);
        home_tab_goods = rootView.findViewById(R.id.home_tab_goods);
        layout_search_home = rootView.findViewById(R.id.layout_search_home);
        clHeaderBannerLayout = rootView.findViewById(R.id.clHeaderBannerLayout);
        clSearchHomeBar = rootView.findViewById(R.id.clSearchHomeBar);

        llScan = rootView.findViewById(R.id.llScan);
        viewPager = rootView.findViewById(R.id.viewPager);
        TextView rxfzzView = rootView.findViewById(R.id.rxfzz);
        // When isEnglish1Ru returns true, this text is shrunk to 10dp.
        if (MultiLanguageUtil.getInstance().isEnglish1Ru(getContext())) {
            rxfzzView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
        }
        // Unregistered in onDestroy. The @Subscribe handlers below depend on this.
        EventBus.getDefault().register(this);
        DisplayUtil.setHeightEqualsStatusBarHeight(getActivity(), view_placeholder_home);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setEnableAutoLoadMore(false);

    }

    @Override
    public void initData() {
        setPostToGetSize();
        RecyclerViewUtil.getInstance().closeDefaultAnimator(customRecyclerview);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        customRecyclerview.setLayoutManager(linearLayoutManager);
        mHomePageAdapter = new HomePageAdapter();
        List<HomePageBean> homePageBeanList = new ArrayList<>();
        // Three fixed rows matching POSITION_VIEW_HOME_PAGE_ICON, _BANNER and _WEEK. Only the icon
        // row is built with the extra true flag.
        for (int i = 0; i < ITEM_VIEW_COUNT; i++) {
            if (i == 0) { //图标
                homePageBeanList.add(new HomePageBean(i, true));
            } else if (i == 1 || i == 2) {
                homePageBeanList.add(new HomePageBean(i));
            }
        }
        mHomePageAdapter.setData(homePageBeanList);
        customRecyclerview.setAdapter(mHomePageAdapter);

        mHomePresenter3 = new HomePresenter3(this);
        requestHomeData();
    }

    @Override
    public void initListener() {
        clSearchHomeBar.setOnClickListener(this);
        llScan.setOnClickListener(this);

        homeBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object item, View view, int position) {
                if (item instanceof HomeBannerInfo) {
                    HomeBannerInfo homeBannerInfo = (HomeBannerInfo) item;

                    HomeBannerUtil.doClick(getContext(), homeBannerInfo, view);

                    LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_HOME_TOP_BANNER);
                }
            }
        });


        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // State 1 means the app bar is fully collapsed. The scroll-to-top button is
                // toggled only when the state flips, not on every offset.
                int mCurrentState = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() ? 1 : 0;
                LogUtils.i("mCurrentState", "mCurrentState  " + mCurrentState);
                //监听状态更新
                if (appBarLayoutState != mCurrentState) {
                    if (mCurrentState == 0) {
                        LogUtils.e("mCurrentState", "goneIvScrollTop  ");
                        ViewUtil.goneViews(ivScrollTop);
                    } else {
                        LogUtils.e("mCurrentState", "showIvScrollTop  ");
                        ViewUtil.showViews(ivScrollTop);
                    }
                    appBarLayoutState = mCurrentState;
                }
                // 处理偏移量
                if (curOffset == verticalOffset) return;
                curOffset = verticalOffset;
                // Progress of the header collapse, capped at 1. For example, with
                // home_icon_top_margin at 100 px, an offset of -50 gives 0.5 and -150 gives 1. The
                // handler is called directly, not posted through EventBus.
                float percent = Math.min((float) Math.abs(verticalOffset) / ResourceUtil.getPx(R.dimen.home_icon_top_margin), 1f);
                onChangeHomeHeaderEvent(new ChangeHomeHeaderEvent(percent));
            }
        });
        ivScrollTop.setOnClickListener(view -> {
            if (appBarLayout != null) {
                appBarLayout.setExpanded(true);
            }
            // Every goods list scrolls to top, not only the one currently shown.
            for (int i = 0; i < goodsFragmentList.size(); i++) {
                BaseFragment baseFragment = goodsFragmentList.get(i);
                if (baseFragment instanceof HomeGoodsListFragment3) {
                    ((HomeGoodsListFragment3) baseFragment).onToTop();
                }
            }
            // Hidden at once rather than waiting for the offset callback to report the expanded
            // state.
            ViewUtil.goneViews(ivScrollTop);
        });
        setRefreshLayoutListener();
    }

    //设置下拉刷新监听器
    private void setRefreshLayoutListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The refresh indicator finishes at once; it does not wait for the data.
            mRefreshLayout.finishRefresh();
            onRefresh();

        });
    }


    /**
     * 根据滚动状态，改变首页头部的样式
     *  @param hideRedHeaderBg 是否隐藏头部banner区域
     */
    private void changeHeaderStyle(boolean hideRedHeaderBg) {

        //隐藏头部banner区域
        if (hideRedHeaderBg) {
            // The search bar gets the same red background in both states; only the banner area's
            // visibility differs.
            ViewUtil.goneViews(clHeaderBannerLayout);
            clSearchHomeBar.setBackgroundResource(R.drawable.bg_home_search_red);
        } else {//显示头部banner区域
            ViewUtil.showViews(clHeaderBannerLayout);
            //背景变红色
            clSearchHomeBar.setBackgroundResource(R.drawable.bg_home_search_red);
        }
    }

    /**
     * 改变home顶部样式更新，逐渐消失滑动的头部区域
     * //监听头部滚动事件,改变距离
     *
     * @param percent 滚动百分之比
     */
    public void changeHeaderAreaStyle(float percent) {
        // At full collapse (percent 1) the banner area is hidden; any lower value shows it again.
        if (percent >= 1) { //隐藏红头
            changeHeaderStyle(true);
        } else if (percent < 1) { //显示红头
            changeHeaderStyle(false);
        }
        //变化搜索
        changeSearch(percent);
    }

    private void setPostToGetSize() {
        // Posted so the first margin and header state are applied after layout_search_home is
        // attached and measured.
        layout_search_home.post(() -> {
            //初始化搜索框位置
            changeSearch(0f);
            //设置头部初始状态
            changeHeaderStyle(false);
        });
    }

    //整个区域变化
    private void changeSearch(float percent) {
        if (layout_search_home != null) {
            // 搜索框上边距随滚动逐渐变化
            if (lpSearch == null) {
                // The LayoutParams object is cached and changed in place for each later update.
                lpSearch = (ConstraintLayout.LayoutParams) layout_search_home.getLayoutParams();
            }
            // searchTopMargin and topMarginBase start equal, so the margin slides from the base
            // value at percent 0 down to 0 at percent 1. For example, with a base of 40 px,
            // percent 0.5 gives 20 px. Layout params are set only when the value changes, to avoid
            // a relayout on every scroll event.
            int searchTopMargin = HomeFragment3.this.searchTopMargin - (int) (topMarginBase * percent);
            if (Math.abs(searchTopMargin - lastSearchTopMargin) > 0) {
                lpSearch.topMargin = searchTopMargin;
                layout_search_home.setLayoutParams(lpSearch);
                lastSearchTopMargin = searchTopMargin;
            }
        }

        if (clHeaderBannerLayout != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) clHeaderBannerLayout.getLayoutParams();
            // The banner area moves up by the same amount the search box loses, from 0 to
            // -topMarginBase.
            layoutParams.topMargin = 0 - (int) (topMarginBase * percent);
            if (layoutParams.topMargin != lastBannerTopMargin) {
                LogUtils.d("dddddd", "requestLayout " + layoutParams.topMargin);
                clHeaderBannerLayout.setLayoutParams(layoutParams);
                lastBannerTopMargin = layoutParams.topMargin;
            }

        }

    }

    /**
     * 首页顶部变化事件
     */
    @Subscribe
    public void onChangeHomeHeaderEvent(ChangeHomeHeaderEvent event) {
        if (event != null) {
            changeHeaderAreaStyle(event.getPercent());
        }
    }
    @Subscribe
    public void onHomeShowServerImgEvent(HomeShowServerImgEvent event){
        if(event!=null){
            mDragFloatButtonHome.setVisibility(event.isShow()?View.VISIBLE:View.GONE);
        }
    }


    /**
     * 下拉刷新调用
     */
    public void onRefresh() {
        // Without a network a pull-to-refresh does nothing, and the indicator has already
        // finished.
        if (NetworkUtils.isNetworkConnected()) {
            requestHomeData();
        }
    }

    /**
     * 请求首页数据
     */
    private void requestHomeData() {
        // mHomePresenter3 is created in initData, so any earlier call does nothing.
        if (mHomePresenter3 != null) {
            getApiData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clSearchHomeBar:
                // Repeated taps are dropped. Search needs a login; when logged out, a LoginEvent
                // is posted instead.
                if (ButtonUtil.noFastDoubleClick(v.getId())) {
                    LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_SEARCH);
                    if (!TCUserMgr.getInstance().isLogin()) {
                        EventBus.getDefault().post(new LoginEvent());
                    } else {
                        ARouterUtils.navigation("/app/yjg/SearchActivity");
                    }
                }
                break;
            case R.id.llScan:
                if (ButtonUtil.noFastDoubleClick(v.getId())) {
                    LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_SCAN);
                    AppScanUtil.goScan(getActivity(), new OnScanResultCallbackListener() {
                        @Override
                        public void onScanSuccess(String result) {
                            AppScanUtil.doScanResult(getActivity(), result);
                        }

                        @Override
                        public void onScanFailure() {
                            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.smsb));
                        }
                    });
                }
                break;
            default:
                break;
        }
    }


    /**
     * 获取首页接口数据
     */
    private void getApiData() {
        // These requests run only with a network. Their results arrive in getDataSuccess under the
        // same codes.
        if (AliUtil.isNetworkConnected()) {
            mHomePresenter3.getData(HomePresenter3.TYPE_HOME_BANNER);
            mHomePresenter3.getData(HomePresenter3.TYPE_HOME_PAGER_ICON);
            mHomePresenter3.getData(HomePresenter3.TYPE_HOME_WEEK);
            mHomePresenter3.getData(HomePresenter3.TYPE_HOME_IMAGE_ITEM);
            getMessage();
            getYjgDialogShow();
            getProductPopDialogShow();
        }

        // Request 5 (the goods tabs) is sent even without a network whenever there are no tab
        // pages or only the placeholder pages from the error fallback. Otherwise the existing list
        // pages are refreshed in place, and the tab set is not rebuilt.
        BaseFragment baseFragment = ListUtil.getItem(goodsFragmentList, 0);

        if (baseFragment instanceof EmptyListFragment || ListUtil.isEmpty(goodsFragmentList)) {
            mHomePresenter3.getData(HomePresenter3.TYPE_HOME_GOODS_TAB);
        } else {
            refreshFragment();
        }

    }

    /**
     * 获取弹窗信息
     */
    private void getMessage() {
        if (mHomePresenter3 != null) {
            mHomePresenter3.getData(HomePresenter3.TYPE_SYSTEM_MESSAGE);
        }

    }

    /**
     * 获取优集购弹窗信息（仅登录后）
     */
    public void getYjgDialogShow() {
        // Requested only when logged in; with no login, code 10 is never asked for.
        if (TCUserMgr.getInstance().isLogin()) {
            if (mHomePresenter3 != null) {
                mHomePresenter3.getData(HomePresenter3.TYPE_YJG_SHOW);
            }
        }
    }

    /**
     * 获取指定推品弹窗
     */
    public void getProductPopDialogShow() {
        if (mHomePresenter3 != null) {
            mHomePresenter3.getData(HomePresenter3.TYPE_YJG_PRODUCT_POP);
        }
    }


    /**
     * 刷新已经添加Fragment
     */
    private void refreshFragment() {
        if (ListUtil.isNotEmpty(goodsFragmentList)) {
            for (int i = 0; i < goodsFragmentList.size(); i++) {
                BaseFragment baseFragment = goodsFragmentList.get(i);
                if (baseFragment instanceof HomeGoodsListFragment3) {
                    ((HomeGoodsListFragment3) baseFragment).refreshList(false);
                }
            }
        }
    }

    @Override
    public void getDataSuccess(Object model, int method) {
        switch (method) {
            case HomePresenter3.TYPE_HOME_BANNER:
                List homeBannerList = (List) model;
                mHomePageAdapter.notifyItemBanner(homeBannerList);
                break;
            case HomePresenter3.TYPE_HOME_PAGER_ICON:
                List homeIconList = (List) model;

                mHomePageAdapter.notifyItemIcon(homeIconList);
                // With no icons, the tab margin switches to the small variant. setTabMargin only
                // stores the value.
                if (homeIconList.size() == 0) {
                    setTabMargin(ResourceUtil.getPx(R.dimen.home_tab_top_margin_small));
                } else {
                    setTabMargin(ResourceUtil.getPx(R.dimen.home_tab_top_margin));
                }
                break;

            case HomePresenter3.TYPE_HOME_WEEK: //本周上新
                String id;
                String categoriesName; //标题
                String imgUrl;//封面图
                //解析
                mAllWeekJsonList.clear();
                mItemWeekList.clear();
                clearTimers(); //先取消掉

                HomeWeekBean homeWeekBean = (HomeWeekBean) model;
                List<HomeWeekBean.ProductsListBean> productsListBeans = homeWeekBean.getProducts();

                if (ListUtil.isNotEmpty(productsListBeans)) {
                    for (int i = 0; i < productsListBeans.size(); i++) {
                        // Every product is kept as JSON so the rotation can parse it again as
                        // NotifyHomeWeekInfo. Only the first 4 go into the slots shown on screen.
                        String json = FastJsonUtils.object2Json(productsListBeans.get(i));
                        mAllWeekJsonList.add(json);

                        //展示前4个
                        if (mItemWeekList.size() < 4) {
                            mItemWeekList.add(productsListBeans.get(i));
                        }
                    }
                }
                categoriesName = homeWeekBean.getCategoriesName();
                id = homeWeekBean.getId();
                imgUrl = homeWeekBean.getCover();
                mHomePageAdapter.notifyItemWeek(mItemWeekList, categoriesName, id, imgUrl);
                //启动定时器轮换展示的商品
                initAutoNotifyHandbagItem();

                break;
            case HomePresenter3.TYPE_HOME_GOODS_TAB:
                List<HomeGoodsTabBean> apiTabs = (List<HomeGoodsTabBean>) model;
                setTopTab(apiTabs, false);
                // Closes the loading dialog opened in initViews. The error path for code -5 closes
                // it too.
                dismissLoadingDialogDelayed();
                break;
            case HomePresenter3.TYPE_SYSTEM_MESSAGE:
                //缓存当次的弹窗信息
                mSystemMessageBean = (SystemMessageBean) model;
                String systemMsgId = mSystemMessageBean.getId();
                String systemMsgImage = mSystemMessageBean.getImg();
                //校验弹窗
                if (!TextUtils.isEmpty(systemMsgImage) && !TextUtils.isEmpty(systemMsgId)) {
                    // The id is saved before the dialog opens, so it counts as shown even if
                    // closed at once. Only the last id is stored, so a different id shows and
                    // replaces it. Both the image and the id must be non-empty.
                    if (!systemMsgId.equals(AppMmkvUtils.getInstance().getDialogMessage())) { //未展示过的弹窗
                        //1.弹窗展现
                        AppMmkvUtils.getInstance().saveDialogMessage(systemMsgId);
                        showHomeNoticeDialog(systemMsgImage, mSystemMessageBean.getSkipType(), mSystemMessageBean.getUrl(), mSystemMessageBean.getIconJson());
                    }
                }
                break;
            case HomePresenter3.TYPE_YJG_SHOW:
                YjgShowBean yjgBean = (YjgShowBean) model;
                showYjgZlDialog(yjgBean);
                break;
            case HomePresenter3.TYPE_YJG_PRODUCT_POP:
                mHomeBannerInfo = (HomeBannerInfo) model;
                showPrdPopDialog();
                break;
            case HomePresenter3.TYPE_HOME_IMAGE_ITEM:
                List<HomeBannerInfo> homeBannerInfos = (List<HomeBannerInfo>) model;
                String imgBannerUrl = null;//顶部banner
                String imgWeekBgUrl = null;//本周上新布局
                for (int i = 0; i < homeBannerInfos.size(); i++) {
                    String coverImg = homeBannerInfos.get(i).getCoverImg();
                    // Site "1" is the top banner and site "2" is the week background. If several
                    // entries have the same site, the last one wins. An empty URL leaves that view
                    // unchanged.
                    if ("1".equals(homeBannerInfos.get(i).getSite())) {//首页顶部banner
                        imgBannerUrl = coverImg;
                    } else if ("2".equals(homeBannerInfos.get(i).getSite())) {//首页本周上新背景图
                        imgWeekBgUrl = coverImg;
                    }
                }

                if (!TextUtils.isEmpty(imgBannerUrl)) {
                    List<HomeBannerInfo> homeBannerList1 = new ArrayList<>();
                    homeBannerList1.add(new HomeBannerInfo(imgBannerUrl));
                    homeBanner.setErrorResId(R.drawable.img_default_shape_351_124)
                            .setBannerSize(ResourceUtil.getPx(R.dimen.sw_px_375), ResourceUtil.getPx(R.dimen.sw_px_115))
                            .setBanner(R.layout.image_home_banner, homeBannerList1);
                }
                if (!TextUtils.isEmpty(imgWeekBgUrl)) {
                    mHomePageAdapter.notifyItemWeekBg(imgWeekBgUrl);
                }
                break;
            default:
                break;

        }
    }

    /**
     * 首页弹窗
     */
    private void showHomeNoticeDialog(String imgUrl, String skipType, String url, String iconJson) {
        // Reset per dialog. It becomes true only when the image is tapped while logged out, which
        // onEventLoginSuccess reads.
        clickNoticeDialog2Login = false;
        FragmentCustomDialog noticeGoodsDialog = FragmentCustomDialog.build(getActivity(), R.layout.layout_message_dialog, new FragmentCustomDialog.OnBindView() {
            @Override
            public void onBind(FragmentCustomDialog dialog, View rootView) {
                AppCompatImageView ivCloseDialog = rootView.findViewById(R.id.ivCloseDialog);
                AutoRatioCircleImage ivDialogImage = rootView.findViewById(R.id.ivDialogImage);
                ivDialogImage.setImageUrl(imgUrl, ResourceUtil.getPx(R.dimen.sw_px_305), ResourceUtil.getPx(R.dimen.sw_px_503));
                //图片点击
                ivDialogImage.setOnClickListener(new SingleClickListener(false) {
                    @Override
                    protected void onSingleClick(View v) {
                        // With skipType "holidayNotice", a tap only closes the dialog.
                        if (!StringUtil.equals(skipType, "holidayNotice")) {
                            if (StringUtil.equals(skipType, "icon")) {
                                if (!TCUserMgr.getInstance().isLogin()) {
                                    clickNoticeDialog2Login = true;
                                }
                                HomeIconUtil.click1SkipType(getActivity(), skipType, iconJson, rootView, url);

                            } else { //url
                                if (!TCUserMgr.getInstance().isLogin()) {
                                    clickNoticeDialog2Login = true;
                                }
                                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_HOME_ACT_DIALOG);
                                HomeIconUtil.clickLink26(getActivity(), rootView, skipType, url, 26);
                            }
                        }
                        dialog.doDismiss();
                    }
                });
                ivCloseDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        });
        // The dialog is not cancelable, so the back key closes it through this listener. The false
        // return is passed back to the dialog library.
        noticeGoodsDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                noticeGoodsDialog.doDismiss();
                return false;
            }
        });
        noticeGoodsDialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        noticeGoodsDialog.setCancelable(false);
        noticeGoodsDialog.show();
    }


    /**
     * 优集购助力弹窗
     */
    private void showYjgZlDialog(YjgShowBean bean) {
        FragmentCustomDialog yjgZLDialog = FragmentCustomDialog.build(getActivity(), R.layout.layout_yjg_zl_dialog, new FragmentCustomDialog.OnBindView() {
            @Override
            public void onBind(FragmentCustomDialog dialog, View rootView) {
                AppCompatImageView ivCloseDialog = rootView.findViewById(R.id.ivCloseDialog);
                AutoRatioCircleImage ivDialogImage = rootView.findViewById(R.id.ivDialogImage);
                View vDialogClick = rootView.findViewById(R.id.vDialogClick);
                TextView tvAmount = rootView.findViewById(R.id.tvAmount);
                TextView tvUnit = rootView.findViewById(R.id.tvUnit);
                // isForeign "1" shows the dollar unit; any other value shows the RMB unit. An
                // empty amount is shown as "0".
                if ("1".equals(AppSpUtils.getInstance().isForeign())) {
                    tvUnit.setText(ResourceUtil.getString(getContext(), R.string.dollar_money));
                } else {
                    tvUnit.setText(ResourceUtil.getString(getContext(), R.string.rmb_money));
                }
                ViewUtil.setText(tvAmount, TextUtils.isEmpty(bean.getAmount()) ? "0" : bean.getAmount());

                if (MultiLanguageUtil.getInstance().isZh(getActivity())) {
                    GlideUtil.load(getContext(), R.drawable.img_yjg_home_dialog, ivDialogImage);
                } else {
                    GlideUtil.load(getContext(), R.drawable.img_yjg_home_dialog_en, ivDialogImage);
                }
                //图片点击
                vDialogClick.setOnClickListener(new SingleClickListener(false) {
                    @Override
                    protected void onSingleClick(View v) {
                        // Nothing happens unless checkInstallWx passes. Storage permission is then
                        // checked before the poster is generated and saved as an image.
                        if (!ShareDialog.checkInstallWx(getActivity())) {
                            return;
                        }
                        OpenPermissionUtil.checkStoragePass(false, getActivity(), new OpenPermissionUtil.OnPermissionCheckCallBack() {
                            @Override
                            public void grantedCallBack() {
                                // Arrays.toString puts the ids into the query in list form; for
                                // example, {3, 5} becomes "[3, 5]".
                                Integer[] feesIdList = bean.getFeesIdList();
                                String url = "https://share.example/luckyBuyHelp?sn=" + TCUserMgr.getInstance().getSnNo() +
                                        "&feesIdList=" + Arrays.toString(feesIdList) +
                                        "&memberId=" + TCUserMgr.getInstance().getMemberId() +
                                        "&isForeign=" + AppSpUtils.getInstance().isForeign() +
                                        "&amount=" + (TextUtils.isEmpty(bean.getAmount()) ? "0" : bean.getAmount());
                                generateRedEnvelope08(url, bean.getAmount());
                                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_HOME_YJGZL_DIALOG);
                                dialog.doDismiss();
                            }
                        });
                    }
                });
                ivCloseDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });

            }
        });
        yjgZLDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                yjgZLDialog.doDismiss();
                return false;
            }
        });
        yjgZLDialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        yjgZLDialog.setCancelable(false);
        yjgZLDialog.show();
    }

    /**
     * Decides whether the promoted item dialog may show, and records the decision in storage. A
     * numeric id greater than the stored one always shows and stores that id with today's date.
     * The same or a lower id shows again only when showType is 2 and the stored date is not today,
     * so at most once per day. Any other showType shows once per id. For example, with stored id
     * 7, id 8 shows; the next day id 8 shows again only if showType is 2.
     */
    private boolean hasPrdPopDialog() {
        boolean dialogProPop = false;
        long id = ParseUtil.parseInt(mHomeBannerInfo.getId());
        if (id > AppMmkvUtils.getInstance().getDialogProPop()) {
            AppMmkvUtils.getInstance().removeDialogProPop();
            AppMmkvUtils.getInstance().saveDialogProPop(ParseUtil.parseInt(mHomeBannerInfo.getId()));
            AppMmkvUtils.getInstance().saveDialogProPopDate(DateUtil.getToDayYmdMillis());
            dialogProPop = true;
        } else {
            //一天 一次
            if (mHomeBannerInfo.getShowType() == 2 && DateUtil.getToDayYmdMillis() != AppMmkvUtils.getInstance().getDialogProPopDate()) {
                AppMmkvUtils.getInstance().removeDialogProPop();
                AppMmkvUtils.getInstance().saveDialogProPop(ParseUtil.parseInt(mHomeBannerInfo.getId()));
                AppMmkvUtils.getInstance().removeDialogProPopDate();
                AppMmkvUtils.getInstance().saveDialogProPopDate(DateUtil.getToDayYmdMillis());
                dialogProPop = true;
            }
        }
        return dialogProPop;
    }

    /**
     * 推品弹窗
     */
    private void showPrdPopDialog() {
        // The null check must stay before hasPrdPopDialog, which reads mHomeBannerInfo without
        // checking it. Calling hasPrdPopDialog counts the dialog as shown.
        if (mHomeBannerInfo == null) return;
        if (!hasPrdPopDialog()) return;
        clickNoticeDialog2Login = false;
        FragmentCustomDialog prdPopDialog = FragmentCustomDialog.build(getActivity(), R.layout.layout_prd_pop_dialog, new FragmentCustomDialog.OnBindView() {
            @Override
            public void onBind(FragmentCustomDialog dialog, View rootView) {
                AppCompatImageView ivCloseDialog = rootView.findViewById(R.id.ivCloseDialog);
                AutoRatioCircleImage ivDialogImage = rootView.findViewById(R.id.ivDialogImage);
                ivDialogImage.setImageUrl(mHomeBannerInfo.getCoverImg(), ResourceUtil.getPx(R.dimen.sw_px_305), ResourceUtil.getPx(R.dimen.sw_px_503));
                //图片点击
                ivDialogImage.setOnClickListener(new SingleClickListener(false) {
                    @Override
                    protected void onSingleClick(View v) {

                        if (!TCUserMgr.getInstance().isLogin()) {
                            clickNoticeDialog2Login = true;
                        }
                        HomeBannerUtil.doClick(getContext(), mHomeBannerInfo, null);
                        dialog.doDismiss();
                    }
                });
                ivCloseDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });

            }
        });
        prdPopDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                prdPopDialog.doDismiss();
                return false;
            }
        });
        prdPopDialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        prdPopDialog.setCancelable(false);
        prdPopDialog.show();
    }

    private void generateRedEnvelope08(String shareUrl, String amount) {
        YjgRedEnvelopePoster08 poster = new YjgRedEnvelopePoster08(shareUrl, amount, (ViewGroup) getActivity().findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(poster, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable exception, Bitmap bitmap) {
                // Shares only when generation raised no exception, gave a bitmap, and the saved
                // path is non-empty. Chinese locales share through shareImageWxPaths; others use
                // doShareOtherImagePaths.
                if (exception == null && bitmap != null) {
                    String signSharePicPath = ShareImgUtil.saveUserPosterReturnPath(bitmap);//生成图片保存
                    if (signSharePicPath == null || TextUtils.isEmpty(signSharePicPath)) return;
                    List<String> path = new ArrayList<>();
                    path.add(signSharePicPath);
                    if (MultiLanguageUtil.getInstance().isZh(getContext())) {
                        new ShareDialog(getActivity()).shareImageWxPaths(path);
                    } else {
                        new ShareDialog(getActivity()).doShareOtherImagePaths(path);
                    }
                }
            }
        });
    }


    private void setTabMargin(int tabTopMargin) {
        this.tabTopMargin = tabTopMargin;

    }


    /**
     * 顶部tab适配器
     */
    private void setTopTab(List<HomeGoodsTabBean> tabBeans, boolean isAnim) {
        // Rebuilds all tab state from tabBeans. With isAnim true, every page is an
        // EmptyListFragment and the tab bar is hidden.
        goodsFragmentList.clear();
        mTabList.clear();
        mTabSubList.clear();
        mApiTabs.clear();
        mApiTabs.addAll(tabBeans);
        if (!isAnim) {
            ViewUtil.showViews(home_tab_goods);
        } else {
            ViewUtil.goneViews(home_tab_goods);
        }

        mTitleStringList.clear();
        for (int i = 0; i < mApiTabs.size(); i++) {
            HomeGoodsTabBean homeGoodsTabBean = mApiTabs.get(i);
            mTabList.add(homeGoodsTabBean.getName());
            mTitleStringList.add(homeGoodsTabBean.getName());
            mTabSubList.add(homeGoodsTabBean.getSubhead());

            if (!isAnim) {
                goodsFragmentList.add(HomeGoodsListFragment3.newInstance(homeGoodsTabBean.getId()));
            } else {
                goodsFragmentList.add(EmptyListFragment.newInstance());
            }

        }

        settab();
        //创建适配器
        mSectionsPagerAdapter = new BasePagerAdapter(getChildFragmentManager(), goodsFragmentList);
        viewPager.setAdapter(mSectionsPagerAdapter);
        // The limit equals the page count, so every tab page stays alive; this lets
        // refreshFragment and the scroll-to-top button reach each list.
        viewPager.setOffscreenPageLimit(goodsFragmentList.size());
        // currentFragmentPosition keeps the last tab chosen by a click across rebuilds.
        viewPager.setCurrentItem(currentFragmentPosition);//设置当前选中的tab
        viewPager.removeOnPageChangeListener(tabPageChangeListener);
        tabPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                home_tab_goods.setSelectedPositionView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(tabPageChangeListener);
    }

    @Override
    public void onError(int method) {
        switch (method) {
            case HomePresenter3.ERROR_HOME_BANNER:
                mHomePageAdapter.notifyItemBanner(null);
                break;
            // The week lists are cleared so the rotation has nothing stale to read.
            case HomePresenter3.ERROR_HOME_WEEK:
                mAllWeekJsonList.clear();
                mItemWeekList.clear();
                mHomePageAdapter.notifyItemWeek(null, null, null, null);
                break;
            // Tab loading failed: one placeholder tab with an EmptyListFragment is built, and the
            // tab bar is hidden. Because of the placeholder, the next getApiData asks for the tabs
            // again.
            case HomePresenter3.ERROR_HOME_GOODS_TAB:
                List<HomeGoodsTabBean> homeGoodsTabBeans = new ArrayList<>();
                homeGoodsTabBeans.add(new HomeGoodsTabBean(ResourceUtil.getString(getContext(), R.string.mytsj)));
                setTopTab(homeGoodsTabBeans, true);
                dismissLoadingDialogDelayed();
                break;
            default:
                break;
        }
    }

    private void settab() {
        home_tab_goods
                .setSelectedPosition(currentFragmentPosition)
                .setTabView(mTitleStringList, R.layout.red_curve_tablayout_item_home, 0xff222222, 0xff666666)
                .setOnTabClickListener(new RedCurveTabLayout.OnTabClickListener() {
                    @Override
                    public void onTabClick(int position) {
                        // Only a tab click updates currentFragmentPosition. A swipe only moves the
                        // tab indicator through onPageSelected.
                        currentFragmentPosition = position;
                        viewPager.setCurrentItem(position);
                    }
                });
    }

    @Override
    public void onAddHomeClick(View view) {
        // view may be null, in which case the fast-click guard is skipped.
        if (view != null && ButtonUtil.isFastDoubleClick(view.getId())) return;
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
        } else {
            EventBus.getDefault().post(new StartV5DefaultCharEvent());
        }
    }

    /**
     * 七鱼未读消息数量
     */
    private UnreadCountChangeListener mUnreadCountListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            if (mDragFloatButtonHome != null) {
                mDragFloatButtonHome.setMessageCount(count);
            }
            //这里可展示自定义的未读数
            Log.d("onUnreadCountChange", "onUnreadCountChange: " + count);

            // The last message is looked up only to be logged; the badge is already set above.
            if (count > 0) {
                // 这里最好做一下非空处理。
                IMMessage msg = Unicorn.queryLastMessage();
                if (msg != null) {
                    Log.d("queryLastMessage", "getFromAccount: " + msg.getFromAccount());
                    if (msg.getAttachment() != null) {
                        if (msg.getAttachment() instanceof YsfAttachment) {
                            Log.d("queryLastMessage", "message：" + ((YsfAttachment) msg.getAttachment()).getContent());
                        } else {
                            Log.d("queryLastMessage", "message：" + msg.getAttachStr());
                        }
                    } else {
                        Log.d("queryLastMessage", "message：" + msg.getContent());
                    }
                }
            }
        }
    };

    @Subscribe
    public void onEventLoginSuccess(LoginSuccessEvent event) {

        // Replays the navigation of the dialog tapped while logged out. The system message is
        // checked first, and the flag is cleared after a replay, so at most one navigation runs
        // per login.
        if (clickNoticeDialog2Login && mSystemMessageBean != null) {
            //登录后继续首页弹窗的跳转
            String skipType = mSystemMessageBean.getSkipType();
            String iconJson = mSystemMessageBean.getIconJson();
            String url = mSystemMessageBean.getUrl();
            if (StringUtil.equals(skipType, "icon")) { //图标
                HomeIconUtil.click1SkipType(getActivity(), skipType, iconJson, null, url);
            } else { //url
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_HOME_ACT_DIALOG);
                HomeIconUtil.clickLink26(getActivity(), null, skipType, url, 26);
            }
            clickNoticeDialog2Login = false;
        }
        if (clickNoticeDialog2Login && mHomeBannerInfo != null) {
            //跳转对应页面
            HomeBannerUtil.doClick(getContext(), mHomeBannerInfo, null);
            clickNoticeDialog2Login = false;
        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Analytics page start and end follow visibility. The time check runs on both show and
        // hide, and data is refreshed only on show.
        boolean isUILoadVisible = !hidden;
        if (isUILoadVisible) {
            JAnalyticsUtils.onPageStart4Fragment(getContext(), "HomeFragment3");
            AliUtil.showNetError(getContext());
        } else {
            JAnalyticsUtils.onPageEnd4Fragment(getContext(), "HomeFragment3");
        }
        SystemTimeUtil.checkGetCurrentTimeApi();
        if (isUILoadVisible) {
            resumeRefreshEvent();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        AliUtil.showNetError(getContext());
        // flag_UIVisible and hiddenChangedShow come from the base fragment. The timers resume on
        // every onResume either way.
        if (flag_UIVisible || hiddenChangedShow) { //从可见不可见 & 隐藏后重新显示
            resumeRefreshEvent();
        }
        resumeTimers();
    }

    public void resumeTimers() {
        //重启定时器
        if (mWeekItemTimer != null) {
            autoNotifyHandbagItem();
        }
    }


    /**
     * 恢复刷新事件
     */
    private void resumeRefreshEvent() {
        LogUtils.i("resumeRefreshEvent", "resumeRefreshEvent");
        if (AliUtil.isNetworkConnected()) {
            //界面恢复后调用
            UIHandlerUtil.postDelayedRunnable(new Runnable() {
                @Override
                public void run() {
                    checkUpdateUserInfo();
                    WebViewUtil.getOpenH5Api(HomeFragment3.this);
                }
            }, 1500L);
        }
    }


    private void checkUpdateUserInfo() {
        UserInfoApi.updateUserInfo(this);
    }


    /**
     * 自动上新定时器,原理是刷新本周动态轮播,切换adapter,不自动轮播展现
     */
    private void autoNotifyHandbagItem() {
        // Rotates the week items every 3500 ms. curWeekItemPosition walks the shown slots (0 to
        // mItemWeekList.size() - 1) and notifyWeekPosition walks all products, and each wraps to 0
        // on its own. For example, with 6 products and 4 slots, the walk starts at slot 0 and
        // product 4. Tick 1 puts product 4 in slot 0, tick 2 puts product 5 in slot 1, then the
        // product index wraps and tick 3 puts product 0 in slot 2.
        mWeekItemTimer.interval(3500L, new RxIntervalTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                NotifyHomeWeekInfo notifyHandbagInfo = FastJsonUtils.parseObject(ListUtil.getItem(mAllWeekJsonList, notifyWeekPosition), NotifyHomeWeekInfo.class);
                //更新一次
                mHomePageAdapter.notifyItemWeekPosition(curWeekItemPosition, notifyHandbagInfo);
                if (curWeekItemPosition == mItemWeekList.size() - 1) { //刷新到最后一个展示位
                    curWeekItemPosition = 0;
                } else { //刷新完成
                    curWeekItemPosition++;
                }

                if (notifyWeekPosition == mAllWeekJsonList.size() - 1) { //刷新到最后一个
                    notifyWeekPosition = 0;
                } else { //刷新完成
                    notifyWeekPosition++;

                }
            }
        });
    }

    /**
     * 数据加载后初始化轮换
     */
    private void initAutoNotifyHandbagItem() {
        //如果大于显示条目数,进行轮播
        if (mAllWeekJsonList.size() > mItemWeekList.size()) {
            curWeekItemPosition = 0; //刷新完成
            notifyWeekPosition = mItemWeekList.size();
            mWeekItemTimer = new RxIntervalTimer();
            autoNotifyHandbagItem();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the floating button created in initViews together with the unread listener,
        // which both live for the fragment's lifetime.
        mDragFloatButtonHome.dismissFloatView();
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, false);
    }

    public void pauseTimers() {
        if (mWeekItemTimer != null) {
            mWeekItemTimer.cancel();
        }
    }

    /**
     * Resets both rotation indices and drops the timer, so the next initAutoNotifyHandbagItem
     * builds a fresh one. pauseTimers only cancels it and keeps the indices, so a resume carries
     * on where the rotation stopped.
     */
    public void clearTimers() {
        curWeekItemPosition = 0; //刷新完成
        notifyWeekPosition = mItemWeekList.size();
        if (mWeekItemTimer != null) {
            mWeekItemTimer.cancel();
        }
        mWeekItemTimer = null;
    }

    /**
     * 首页滚动到顶部
     */
    public void scrollToTop(boolean isRefresh) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        // Only acts when the app bar uses AppBarLayout.Behavior. The offset is set to minus the
        // screen height.
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            appBarLayoutBehavior.setTopAndBottomOffset(-DisplayUtil.getScreenHeight());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseTimers();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone, so the rotation is stopped and its indices are reset.
        clearTimers();
    }
}
