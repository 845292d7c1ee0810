/*
 * Shows a category product screen: a presenter fetches the category tabs, and each tab gets its
 * own product list fragment in a swipeable pager. When the data arrives, getDataSuccess rebuilds
 * the tabs and fragments and preselects the tab whose id matches the "key_value" extra. It falls
 * back to an empty view when the list is empty or the request fails. A pull-to-refresh reloads the
 * current page, and re-requests the tabs if the empty view is showing. A search field and button
 * open a search screen for this category's products.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.HomeRecommendTabBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.JdIndexPresenter;
import com.belvivo.ui.fragment.JdIndexPrdListFragment;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.view.AutoRatioImage;
import com.belvivo.view.XEditTextWithClear;

import java.util.ArrayList;
import java.util.List;

public class JdIndexActivity extends AppBaseActivity
        implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private SlidingTabLayout jdIndexTabLayout;
    private TextView tvPlatformIndexSearch;
    private AutoRatioImage bg_banner_jd_v2;
    private XEditTextWithClear etPlatformIndexSearch;
    private LinearLayout llEmptyList;
    private NoScrollViewPager vpJdIndex;
    /**
     * Set in initData before the first request; the refresh listener depends on it existing,
     * because it can call getData again.
     */
    private IAppStringContract.IPresenter mJdIndexPresenter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Index of the tab the user is on. The tab layout's page-selected callback updates it, and
     * getDataSuccess sets it to the tab matching mEliteId.
     */
    private int currentPosition;
    /**
     * Category id from the "key_value" extra, used to choose which tab opens first.
     */
    private String mEliteId;
    private BasePagerAdapter mSectionsPagerAdapter;

    private List<JdIndexPrdListFragment>       lazyFragments = new ArrayList<>();
    private List<String>                       mTitleIds = new ArrayList<>();

    @Override
    protected int initLayoutId() {
        ImmersionBar.with(this).fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent).statusBarDarkFont(true).init();
        return R.layout.activity_jd_index;
    }

    @Override
    public void initBundleData(Intent intent) {
        mEliteId = intent.getStringExtra("key_value");
    }

    @Override
    protected void initView() {
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.jdzq));
        jdIndexTabLayout = findViewById(R.id.jdIndexTabLayout);
        tvPlatformIndexSearch = findViewById(R.id.tvPlatformIndexSearch);
        etPlatformIndexSearch = findViewById(R.id.etPlatformIndexSearch);
        llEmptyList = findViewById(R.id.llEmptyList);
        bg_banner_jd_v2 = findViewById(R.id.bg_banner_jd_v2);
        bg_banner_jd_v2.setImageUrl(R.drawable.bg_banner_jd_v2,
                DisplayUtil.getScreenWidth()
                        - ResourceUtil.getPx(R.dimen.sw_px_20),
                ResourceUtil.getPx(R.dimen.sw_px_138));
        vpJdIndex = findViewById(R.id.vpJdIndex);
        vpJdIndex.setCanScroll(true);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator is closed at once rather than after loading, so the pull
                // gesture never waits on the network; with no connection nothing further happens.
                refreshlayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    // currentPosition may index a page from an earlier tab list; in that case
                    // getItem is relied on to return null, and the refresh of that page is
                    // skipped.
                    JdIndexPrdListFragment jdIndexPrdListFragment=ListUtil.getItem(lazyFragments,currentPosition);
                    if(jdIndexPrdListFragment!=null){
                        jdIndexPrdListFragment.refreshData(false);
                    }
                    // A visible empty view means the tab request failed or returned nothing, so
                    // only then are the tabs fetched again.
                    if(ViewUtil.isVisible(llEmptyList)){
                        showLoadingDialog();
                        mJdIndexPresenter.getData(JdIndexPresenter.TYPE_JD_HOME_CATEGORY_TAB);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AliUtil.showNetError(this);
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        mJdIndexPresenter = new JdIndexPresenter(this);
        mJdIndexPresenter.getData(JdIndexPresenter.TYPE_JD_HOME_CATEGORY_TAB);
    }

    @Override
    public void initListener() {
        etPlatformIndexSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearchPrd(v);
                    return true;
                }
                return false;
            }
        });

        fl_header_back.setOnClickListener(this);
        tvPlatformIndexSearch.setOnClickListener(this);

        jdIndexTabLayout.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelectedEvent(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChangedEvent(int state) {

            }
        });
    }

    private void startSearchPrd(View view) {
        // Throttled per view id, so a double tap or a repeated IME action opens only one search
        // screen. The text is trimmed, so "  shoes " is searched as "shoes".
        if (ButtonUtil.noFastDoubleClick(view.getId())) {
            KeyboardUtil.hideKeyboard(tvPlatformIndexSearch);
            SearchPrdListActivity.start(JdIndexActivity.this, etPlatformIndexSearch.getText().toString().trim(), SearchPrdListActivity.TAB_POSITION_JD);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
            case R.id.tvPlatformIndexSearch:
                startSearchPrd(v);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void getDataSuccess(Object data, int netIndex) {
        dismissLoadingDialog();
        switch (netIndex) {
            case JdIndexPresenter.TYPE_JD_HOME_CATEGORY_TAB:
                // Unchecked cast: the presenter is expected to deliver a list of tab beans for
                // this request type.
                List<HomeRecommendTabBean.DataBean> jdIndexDatas =( List)data;
                // Both lists are cleared before rebuilding, so a repeat request after a refresh
                // replaces the tabs instead of appending to them.
                mTitleIds.clear();
                lazyFragments.clear();
                if(ListUtil.isNotEmpty(jdIndexDatas)){
                    for (int i = 0; i < jdIndexDatas.size(); i++) {
                        mTitleIds.add(jdIndexDatas.get(i).getName());
                        JdIndexPrdListFragment jdIndexPrdListFragment = JdIndexPrdListFragment.newInstance(jdIndexDatas.get(i).getId());
                        lazyFragments.add(jdIndexPrdListFragment);
                        // If several tabs match, the last one wins; if none match, currentPosition
                        // keeps its earlier value, which is 0 on the first load. For example, ids
                        // [a, b, c] with mEliteId b give position 1.
                        if(StringUtil.equals(mEliteId,jdIndexDatas.get(i).getId())){
                            currentPosition=i;
                        }
                    }
                    // A new adapter over the rebuilt fragment list, with an offscreen limit equal
                    // to the tab count so every category page stays alive.
                    mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
                    vpJdIndex.setAdapter(mSectionsPagerAdapter);
                    vpJdIndex.setOffscreenPageLimit(lazyFragments.size());
                    // The initial index is passed to the tab layout, and the pager and tab are
                    // also set explicitly, so the preselected tab and page agree.
                    jdIndexTabLayout.setViewPager(currentPosition,vpJdIndex, mTitleIds.toArray(new String[mTitleIds.size()]));
                    vpJdIndex.setCurrentItem(currentPosition);
                    jdIndexTabLayout.setCurrentTab(currentPosition);
                    ViewUtil.showViews(jdIndexTabLayout,vpJdIndex);
                    ViewUtil.goneViews(llEmptyList);
                }else {
                    // An empty or null tab list hides the tabs and pager and shows the empty view,
                    // which the pull-to-refresh later uses as its signal to retry.
                    showEmptyView();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onError(int type) {
        // The loading dialog is dismissed for every error type, but only a tab-request error
        // switches to the empty view.
        dismissLoadingDialog();
        if(JdIndexPresenter.ERROR_JD_HOME_CATEGORY_TAB == type){
            showEmptyView();
        }
    }

    private void showEmptyView() {
        ViewUtil.goneViews(jdIndexTabLayout,vpJdIndex);
        ViewUtil.showViews(llEmptyList);
    }
}
