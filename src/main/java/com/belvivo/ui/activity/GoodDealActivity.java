/*
 * Shows a paged product list for one city and one of six category tabs, with a header that holds
 * two horizontal lists (themes and recommended themes) and a footer with an empty-data tip.
 * Requests go to the presenter by numeric request code, and results come back through
 * getDataSuccess and onError: codes 1 to 4 on success, and -1, -3 and -4 on failure. pageNum,
 * mTotalPage, isLoadMore and isLoadMorePending are shared by refresh, load-more and the product
 * response, so each response knows whether to replace or append. A city chosen elsewhere arrives
 * as an EventBus ChooseCityEvent, so initView registers the activity and onDestroy unregisters it.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.FlashIntentUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.ChooseCityInfo;
import com.belvivo.bean.CityInfo;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.bean.msg.ChooseCityEvent;
import com.belvivo.contract.GoodRealPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.ui.adapter2.GoodDealListAdapter;
import com.belvivo.ui.adapter2.GoodRealRecommendListAdapter;
import com.belvivo.ui.adapter2.GoodRealThemeListAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.AppSpUtils;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GoodDealActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {


    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private RecyclerView rvGoodRealList;
    private SmartRefreshLayout mRefreshLayout;
    private AppCompatImageView ivScrollTop;
    private TextView tvTopRightBtn;
    private LinearLayout llTopRightBtn;

    /**
     * Each category tab is a clickable FrameLayout paired with the TextView below it, which
     * clickIconItem recolors to mark the selected tab.
     */
    private FrameLayout flIconRecommend;
    private FrameLayout flIconHotel;
    private FrameLayout flIconScenicSpot;
    private FrameLayout flIconYuLe;
    private FrameLayout flIconQinZi;
    private FrameLayout flIconMinShu;

    private TextView tvIconRecommend;
    private TextView tvIconHotel;
    private TextView tvIconScenicSpot;
    private TextView tvIconYuLe;
    private TextView tvIconQinZi;
    private TextView tvIconMinShu;

    /**
     * The product request sends one of these ids, held in mCategoryId, which starts on the
     * recommend tab to match the red label set in initView.
     */
    private static final String CATEGORY_ID_RECOMMEND = "275";
    private static final String CATEGORY_ID_HOTEL = "266";
    private static final String CATEGORY_ID_SCENIC_SPOT = "267";
    private static final String CATEGORY_ID_YU_LE = "268";
    private static final String CATEGORY_ID_QIN_ZI = "269";
    private static final String CATEGORY_ID_MIN_SHU = "270";

    private View headerView;
    private RecyclerView rvGoodRealThemeList;
    private LinearLayoutManager layoutManage1, layoutManage2;
    private GoodRealThemeListAdapter mGoodRealThemeListAdapter;
    private RecyclerView rvGoodRealRecommend;
    private GoodRealRecommendListAdapter mGoodRealRecommendListAdapter;
    private LinearLayout llGoodRealRecommend;
    private TextView tvGoodRealPrdTitle;
    private GoodDealListAdapter mGoodDealListAdapter;
    private IAppStringContract.IPresenter mGoodRealPresenter;
    /**
     * Sent as the page-size parameter and also used to turn the server's total count into
     * mTotalPage.
     */
    private static final long PAGE_SIZE = 10;
    /**
     * The next page to request: refreshList resets it to 1, and it grows only after a page with
     * records arrives.
     */
    private long pageNum = 1;
    /**
     * Load-more stops once pageNum passes this value.
     */
    private long mTotalPage = 1;
    /**
     * Records whether the latest product request was a load-more, so the response appends instead
     * of replacing.
     */
    private boolean isLoadMore;
    /**
     * This is true while a load-more request waits for its response.
     */
    private boolean isLoadMorePending;

    private View footerView;
    private TextView tvDataEmptyTip;

    /**
     * The initializer resolves the name without a context, and onCreate resolves it again with one
     * and overwrites this static field.
     */
    public static String DEFAULT_CITY_NAME = ResourceUtil.getStringNullContext(R.string.guangzhou);
    private String mCategoryId = CATEGORY_ID_RECOMMEND;
    /**
     * These city defaults stay in use until initBundleData finds a saved choice or
     * onEventChooseCity replaces them.
     */
    private String mCityId = "1292";// 广州
    private String mCityName = DEFAULT_CITY_NAME;
    private String mCityPy = "guangzhou";
    /**
     * A flat list of every city from the city-list response, handed to the city picker; while it
     * is empty, each product search also asks for it.
     */
    private List<CityInfo.CityListBean> mCityList = new ArrayList<>();

    /**
     * ARGB values: opaque red marks the selected tab, and opaque dark grey marks the others.
     */
    private static final int ITEM_SELECTED_TEXT_COLOR = 0xffff0000;
    private static final int ITEM_DEFAULT_TEXT_COLOR = 0xff333333;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mCityName is set back to the context-resolved default after super.onCreate returns.
        DEFAULT_CITY_NAME = ResourceUtil.getString(this, R.string.guangzhou);
        mCityName = DEFAULT_CITY_NAME;
    }

    @Override
    protected int initLayoutId() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .init();
        return R.layout.activity_good_real;
    }

    @Override
    public void initBundleData(Intent extras) {
        // The Intent is not read, and a saved city choice replaces all three city fields together.
        ChooseCityInfo chooseCityInfo = AppSpUtils.getInstance().getChooseCity();
        if (null != chooseCityInfo) {
            mCityId = chooseCityInfo.getCityId();
            mCityName = chooseCityInfo.getCityName();
            mCityPy = chooseCityInfo.getCityPy();
        }
    }

    @Override
    protected void initView() {
        //订阅事件
        EventBus.getDefault().register(this);

        // These lookups need the layout from initLayoutId to be set already.
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        rvGoodRealList = findViewById(R.id.rvGoodRealList);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        ivScrollTop = findViewById(R.id.ivScrollTop);
        tvTopRightBtn = findViewById(R.id.tvTopRightBtn);
        llTopRightBtn = findViewById(R.id.llTopRightBtn);

        flIconRecommend = findViewById(R.id.flIconRecommend);
        flIconHotel = findViewById(R.id.flIconHotel);
        flIconScenicSpot = findViewById(R.id.flIconScenicSpot);
        flIconYuLe = findViewById(R.id.flIconYuLe);
        flIconQinZi = findViewById(R.id.flIconQinZi);
        flIconMinShu = findViewById(R.id.flIconMinShu);

        tvIconRecommend = findViewById(R.id.tvIconRecommend);
        tvIconHotel = findViewById(R.id.tvIconHotel);
        tvIconScenicSpot = findViewById(R.id.tvIconScenicSpot);
        tvIconYuLe = findViewById(R.id.tvIconYuLe);
        tvIconQinZi = findViewById(R.id.tvIconQinZi);
        tvIconMinShu = findViewById(R.id.tvIconMinShu);
        tvGoodRealPrdTitle = findViewById(R.id.tvGoodRealPrdTitle);

        tvIconRecommend.setTextColor(ITEM_SELECTED_TEXT_COLOR);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.chwltj));

        //初始化头部
        headerView = LayoutInflater.from(this).inflate(R.layout.view_good_real_head, null, false);
        rvGoodRealThemeList = headerView.findViewById(R.id.rvGoodRealThemeList);
        rvGoodRealRecommend = headerView.findViewById(R.id.rvGoodRealRecommend);
        llGoodRealRecommend = headerView.findViewById(R.id.llGoodRealRecommend);
        // This replaces the earlier lookup of tvGoodRealPrdTitle in the activity layout, so later
        // show, hide and setText calls act on the header's title.
        tvGoodRealPrdTitle = headerView.findViewById(R.id.tvGoodRealPrdTitle);

        // 初始化底部
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_footer_empty_list, null, false);
        tvDataEmptyTip = footerView.findViewById(R.id.tvDataEmptyTip);
        // The tip stays hidden until showEmptyDataView finds an empty first page.
        tvDataEmptyTip.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        tvTopRightBtn.setText(mCityName);

        // The presenter must exist before refreshList, which calls it straight away.
        mGoodRealPresenter = new GoodRealPresenter(this);

        //主题列表
        layoutManage1 = new LinearLayoutManager(this);
        layoutManage1.setOrientation(RecyclerView.HORIZONTAL);
        rvGoodRealThemeList.setLayoutManager(layoutManage1);
        mGoodRealThemeListAdapter = new GoodRealThemeListAdapter();
        rvGoodRealThemeList.setAdapter(mGoodRealThemeListAdapter);

        //推荐主题列表
        layoutManage2 = new LinearLayoutManager(this);
        layoutManage2.setOrientation(RecyclerView.HORIZONTAL);
        rvGoodRealRecommend.setLayoutManager(layoutManage2);
        mGoodRealRecommendListAdapter = new GoodRealRecommendListAdapter();
        rvGoodRealRecommend.setAdapter(mGoodRealRecommendListAdapter);

        //商品列表
        rvGoodRealList.setLayoutManager(new LinearLayoutManager(this));
        mGoodDealListAdapter = new GoodDealListAdapter();
        //添加头部
        mGoodDealListAdapter.addHeaderView(headerView);
        // The footer with the empty tip goes in at footer index 0.
        mGoodDealListAdapter.addFooterView(footerView, 0);
        rvGoodRealList.setAdapter(mGoodDealListAdapter);

        showLoadingDialog();
        // Loads the header lists and page 1 on first open; searchPrdList shows the loading dialog
        // again because showLoadingDialog is true.
        refreshList(true, true);

    }

    /**
     * refreshHeader also reloads the theme lists (codes 3 and 4), and then the product list starts
     * over from page 1.
     */
    private void refreshList(boolean showLoadingDialog, boolean refreshHeader) {
        if (refreshHeader) {
            //主题列表
            mGoodRealPresenter.getData(3);
            //推荐主题列表
            mGoodRealPresenter.getData(4);
        }
        // 商品列表
        pageNum = 1;
        searchPrdList(showLoadingDialog, false);
    }

    /**
     * The only path to the product request; refresh, load-more and tab or city changes all come
     * through here.
     */
    private void searchPrdList(boolean showLoadingDialog, boolean isLoadMore) {
        if (showLoadingDialog) {
            showLoadingDialog();
        }
        // Saved in the field because getDataSuccess and onError read it later to tell an append
        // from a replace.
        this.isLoadMore = isLoadMore;
        //商品列表
        mGoodRealPresenter.getData(1, mCategoryId, mCityId, String.valueOf(pageNum), String.valueOf(PAGE_SIZE));

        // The city list is fetched at most once per success: once mCityList has entries, later
        // searches skip request code 2.
        if (ListUtil.isEmpty(mCityList)) {
            // 城市列表
            mGoodRealPresenter.getData(2);
        }
    }

    /**
     * scrollToPosition alone can leave the first item partly hidden, and the offset of 0 pins its
     * top edge; the cast relies on the LinearLayoutManager set in initData.
     */
    private void scrollRvTop() {
        rvGoodRealList.scrollToPosition(0);
        LinearLayoutManager lm = (LinearLayoutManager) rvGoodRealList.getLayoutManager();
        lm.scrollToPositionWithOffset(0, 0);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        llTopRightBtn.setOnClickListener(this);
        flIconRecommend.setOnClickListener(this);
        flIconHotel.setOnClickListener(this);
        flIconScenicSpot.setOnClickListener(this);
        flIconYuLe.setOnClickListener(this);
        flIconQinZi.setOnClickListener(this);
        flIconMinShu.setOnClickListener(this);


        ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollRvTop();
            }
        });
        rvGoodRealList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // When scrolling up (dy < 0), the button hides at position 1 or 0; otherwise
                    // it shows as soon as the first visible position is not 0.
                    int visibleItemIndex = linearLayoutManager.findFirstVisibleItemPosition();
                    if (dy < 0) {
                        ivScrollTop.setVisibility(visibleItemIndex > 1 ? View.VISIBLE : View.GONE);
                    } else {
                        ivScrollTop.setVisibility(0 != visibleItemIndex ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refreshing re-enables load-more, which a "no more data" state may have turned
                // off.
                mRefreshLayout.setEnableLoadMore(true);
                // The pull indicator closes at once, and the reload then runs without the loading
                // dialog.
                mRefreshLayout.finishRefresh();
                refreshList(false, true);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with mTotalPage = 3, pageNum reaches 4 after three pages have
                // arrived, and the footer switches to its no-more-data state.
                if (pageNum > mTotalPage) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else if (isLoadMorePending) {
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishLoadMore();
                    // Set before the request, and cleared by both the product success and failure
                    // callbacks.
                    isLoadMorePending = true;
                    searchPrdList(false, true);
                }
            }
        });
    }

    @Override
    public void onClick(@NonNull View view) {
        // Repeated clicks on the same view id within ButtonUtil's interval are dropped.
        if (ButtonUtil.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.fl_header_back:
                onClickBack();
                break;
            case R.id.llTopRightBtn:
                boolean networkOk = PlatformUtil.checkNetworkIsOk();
                if (networkOk) {
                    Bundle bundle = new Bundle();
                    ChooseCityInfo chooseCityInfo = new ChooseCityInfo(mCityName, mCityId, mCityPy);
                    bundle.putSerializable("key_choose_city_info", chooseCityInfo);
                    // The picker gets the current city in the bundle and the flattened city list
                    // through FlashIntentUtils; nothing happens if the network check fails.
                    FlashIntentUtils.getInstance().putExtra(mCityList);
                    ARouterUtils.navigation("/app/yjg/CityListActivity", bundle);
                }
                break;
            case R.id.flIconRecommend:
            case R.id.flIconHotel:
            case R.id.flIconScenicSpot:
            case R.id.flIconYuLe:
            case R.id.flIconQinZi:
            case R.id.flIconMinShu:
                clickIconItem(view);
                break;
            default:
                break;
        }
    }

    private void clickIconItem(View view) {
        // Every label is reset first, so exactly one tab is red after the switch below.
        tvIconRecommend.setTextColor(ITEM_DEFAULT_TEXT_COLOR);
        tvIconHotel.setTextColor(ITEM_DEFAULT_TEXT_COLOR);
        tvIconScenicSpot.setTextColor(ITEM_DEFAULT_TEXT_COLOR);
        tvIconYuLe.setTextColor(ITEM_DEFAULT_TEXT_COLOR);
        tvIconQinZi.setTextColor(ITEM_DEFAULT_TEXT_COLOR);
        tvIconMinShu.setTextColor(ITEM_DEFAULT_TEXT_COLOR);

        switch (view.getId()) {
            case R.id.flIconRecommend:
                mCategoryId = CATEGORY_ID_RECOMMEND;
                tvIconRecommend.setTextColor(ITEM_SELECTED_TEXT_COLOR);
                break;
            case R.id.flIconHotel:
                mCategoryId = CATEGORY_ID_HOTEL;
                tvIconHotel.setTextColor(ITEM_SELECTED_TEXT_COLOR);
                break;
            case R.id.flIconScenicSpot:
                mCategoryId = CATEGORY_ID_SCENIC_SPOT;
                tvIconScenicSpot.setTextColor(ITEM_SELECTED_TEXT_COLOR);
                break;
            case R.id.flIconYuLe:
                mCategoryId = CATEGORY_ID_YU_LE;
                tvIconYuLe.setTextColor(ITEM_SELECTED_TEXT_COLOR);
                break;
            case R.id.flIconQinZi:
                mCategoryId = CATEGORY_ID_QIN_ZI;
                tvIconQinZi.setTextColor(ITEM_SELECTED_TEXT_COLOR);
                break;
            case R.id.flIconMinShu:
                mCategoryId = CATEGORY_ID_MIN_SHU;
                tvIconMinShu.setTextColor(ITEM_SELECTED_TEXT_COLOR);
                break;
            default:
                break;
        }
        // Clears a "no more data" state left by the previous category, so load-more works again.
        mRefreshLayout.setNoMoreData(false);
        // Only the product list reloads with a new category; the header theme lists are kept.
        refreshList(true, false);
        scrollRvTop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and then still goes to the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so network-error handling runs each time the screen comes back.
        AliUtil.showNetError(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反订阅事件
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(@NonNull Object model, int requestCode) {
        // Several requests can be in flight, so the first response of any code dismisses the
        // dialog.
        dismissLoadingDialog();
        switch (requestCode) {
            case 2:
                //城市列表
                List cityInfoList = (List) model;
                mCityList.clear();
                // concatMap flattens each CityInfo's inner list in order, and fromIterable with no
                // scheduler fills mCityList before subscribe returns; the clear above keeps a
                // repeat response from adding duplicates.
                Observable.fromIterable(cityInfoList).concatMap(new Function<CityInfo, ObservableSource<CityInfo.CityListBean>>() {
                    @Override
                    public ObservableSource<CityInfo.CityListBean> apply(CityInfo cityInfo) throws Exception {
                        return Observable.fromIterable(cityInfo.getList());
                    }
                }).subscribe(new Observer<CityInfo.CityListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CityInfo.CityListBean cityListBean) {
                        mCityList.add(cityListBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
            case 1:
                //商品列表
                SearchSelfPrdModel searchSelfPrdModel = (SearchSelfPrdModel) model;
                // Any product response, even an empty page, unlocks load-more again.
                isLoadMorePending = false;
                long totalSize = ParseUtil.parseLong(searchSelfPrdModel.getTotal());
                List<SearchSelfPrdModel.RecordsBean> records = searchSelfPrdModel.getRecords();
                if (!ListUtil.isEmpty(records)) {
                    // A ceiling division: a total of 25 gives (24)/10+1 = 3 pages, 20 gives 2, and
                    // 0 gives (-1)/10+1 = 1, because Java division truncates toward zero.
                    mTotalPage = (totalSize - 1) / PAGE_SIZE + 1;
                    if (isLoadMore) {
                        mGoodDealListAdapter.addData(records);
                    } else {
                        mGoodDealListAdapter.setList(records);
                    }
                    // pageNum moves forward only after a non-empty page, so a repeat load-more
                    // asks for the next unseen page.
                    pageNum++;
                    ViewUtil.goneViews(tvDataEmptyTip);
                    ViewUtil.showViews(tvGoodRealPrdTitle);
                    // The header title is the current city name followed by a resource suffix.
                    ViewUtil.setText(tvGoodRealPrdTitle, mCityName.concat(ResourceUtil.getString(this, R.string.zhoubian)));
                } else if (isLoadMore) {
                    // An empty load-more page keeps the items shown and stops pagination.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // An empty first page empties the adapter.
                    mGoodDealListAdapter.setList(new ArrayList<>());
                    showEmptyDataView();
                }
                break;
            case 3:
                //主题列表
                List themeList = (List) model;
                mGoodRealThemeListAdapter.setList(themeList);
                ViewUtil.showViews(rvGoodRealThemeList);
                break;
            case 4:
                //推荐主题
                List recommendThemeList = (List) model;
                mGoodRealRecommendListAdapter.setList(recommendThemeList);
                ViewUtil.showViews(llGoodRealRecommend);
                break;
            default:
                break;

        }

    }


    private void showEmptyDataView() {
        // The tip shows only on page 1 with no adapter data, so a failed or empty load-more leaves
        // the items already loaded in view.
        if (1 == pageNum && null != mGoodDealListAdapter) {
            if (ListUtil.isEmpty(mGoodDealListAdapter.getData())) {
                ViewUtil.goneViews(ivScrollTop, tvGoodRealPrdTitle);
                ViewUtil.showViews(tvDataEmptyTip);
            }
        }
    }

    @Override
    public void onError(int requestCode) {
        dismissLoadingDialog();
        switch (requestCode) {
            case -1:
                //商品列表
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                isLoadMorePending = false;
                // A failed first page clears the list, and a failed load-more keeps what is
                // already shown.
                if (!isLoadMore) {
                    mGoodDealListAdapter.setList(new ArrayList<>());
                }
                showEmptyDataView();
                break;
            case -4:
                //推荐主题
                ViewUtil.goneViews(llGoodRealRecommend);
                break;
            case -3:
                //主题列表
                ViewUtil.goneViews(rvGoodRealThemeList);
                break;
            default:
                break;

        }

    }

    // 接收选择城市事件
    @Subscribe
    public void onEventChooseCity(ChooseCityEvent chooseCityEvent) {
        if (null != chooseCityEvent) {
            if (null != chooseCityEvent.getCityInfo()) {
                ChooseCityInfo cityInfo = chooseCityEvent.getCityInfo();
                //保存选择的城市
                AppSpUtils.getInstance().saveChooseCity(cityInfo);
                // A match on either the name or the id counts as the same city, and nothing
                // reloads.
                if (StringUtil.equals(mCityName, cityInfo.getCityName()) || StringUtil.equals(mCityId, cityInfo.getCityId())) {
                    return;
                }
                mCityName = cityInfo.getCityName();
                mCityId = cityInfo.getCityId();
                mCityPy = cityInfo.getCityPy();

                tvTopRightBtn.setText(mCityName);
                // A new city reloads the header lists and page 1, with the loading dialog.
                refreshList(true, true);
            }
        }
    }


}
