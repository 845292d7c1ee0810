/*
 * Shows a category-tabbed product list: at start the presenter is asked for the tab categories,
 * and each one gets its own list fragment, which is bound to a pager and a sliding tab strip. The
 * first tab shown is the one whose id matches the id passed in the launching intent.
 * Pull-to-refresh reloads the visible tab's fragment, and it asks for the categories again when
 * the empty view is showing. The search field's IME search action and the search button both open
 * the search results screen. The activity registers with EventBus in initView and unregisters in
 * onDestroy so it can forward authorization events to PddUtil.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.HomePddTabBean;
import com.belvivo.bean.msg.PddAuthorizationEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.PddIndexPresenter;
import com.belvivo.ui.fragment.PddIndexPrdListFragment;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PddUtil;
import com.belvivo.view.AutoRatioImage;
import com.belvivo.view.XEditTextWithClear;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description: pdd首页
 */
public class PddIndexActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private SlidingTabLayout tabPddIndex;
    private NoScrollViewPager vpPddIndex;
    private XEditTextWithClear etPlatformIndexSearch;
    private TextView tvPlatformIndexSearch;
    private AutoRatioImage bg_banner_pdd_v2;
    private SmartRefreshLayout mRefreshLayout;
    //当前已经缓存的fragment
    private List<PddIndexPrdListFragment> lazyFragments = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    private IAppStringContract.IPresenter mPddIndexPresenter;
    /**
     * Set from the initial match against mOptId and then from the page-selected callback; it stays
     * 0 when no category id matches.
     */
    private int currentPosition;
    private List<String> mTitleStringList = new ArrayList<>();
    private LinearLayout llEmptyList;
    /**
     * Category id from the intent extra "key_value"; it is used only to choose which tab opens
     * first.
     */
    private String mOptId;

    @Override
    public void initBundleData(Intent intent) {
        mOptId = intent.getStringExtra("key_value");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_pdd_index;
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        // Registration here is paired with the unregister in onDestroy; without it
        // onEventPddAuthorization receives nothing.
        EventBus.getDefault().register(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.pdd));
        tabPddIndex = findViewById(R.id.tabPddIndex);
        tvPlatformIndexSearch = findViewById(R.id.tvPlatformIndexSearch);
        etPlatformIndexSearch = findViewById(R.id.etPlatformIndexSearch);
        bg_banner_pdd_v2 = findViewById(R.id.bg_banner_pdd_v2);
        // The banner is sized to the screen width minus the sw_px_20 dimension, and its height is
        // the sw_px_138 dimension.
        bg_banner_pdd_v2.setImageUrl(R.drawable.bg_banner_pdd_v2,
                DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_20),
                ResourceUtil.getPx(R.dimen.sw_px_138));
        llEmptyList = findViewById(R.id.llEmptyList);
        vpPddIndex = findViewById(R.id.vpPddIndex);
        vpPddIndex.setCanScroll(true);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh indicator is closed at once rather than when data arrives, and the
                // reload below runs on its own.
                refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {//只有网络请求正常的情况下才执行
                    // A null result, such as before any tabs have been built, is covered by the
                    // check that follows.
                    PddIndexPrdListFragment lazyFragment = ListUtil.getItem(lazyFragments, currentPosition);
                    if (lazyFragment != null) {
                        lazyFragment.refreshData(false);
                    }
                    // A visible empty view means the last category load failed or came back empty,
                    // so the whole tab set is requested again.
                    if (ViewUtil.isVisible(llEmptyList)) {
                        showLoadingDialog();
                        mPddIndexPresenter.getData(PddIndexPresenter.TYPE_PDD_CATEGORY_TAB);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        // The presenter is created here before the first request, and onRefresh later uses the
        // same instance.
        mPddIndexPresenter = new PddIndexPresenter(this);
        mPddIndexPresenter.getData(PddIndexPresenter.TYPE_PDD_CATEGORY_TAB);
    }

    @Override
    public void initListener() {
        etPlatformIndexSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so the default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearchPrd(textView);
                    return true;
                }
                return false;
            }
        });
        fl_header_back.setOnClickListener(this);
        tvPlatformIndexSearch.setOnClickListener(this);
        tabPddIndex.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelectedEvent(int position) {
                // Keeps the index in step with the visible page so that pull-to-refresh targets
                // the right fragment.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChangedEvent(int state) {

            }
        });
    }

    private void startSearchPrd(View view) {
        // The double-click guard is keyed by view id, so rapid repeat taps on the same control are
        // ignored.
        if (ButtonUtil.noFastDoubleClick(view.getId())) {
            KeyboardUtil.hideKeyboard(tvPlatformIndexSearch);
            // The trimmed text is passed on even when it is empty.
            String inputValue = etPlatformIndexSearch.getText().toString().trim();
            SearchPrdListActivity.start(this, inputValue, SearchPrdListActivity.TAB_POSITION_PDD);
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
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void getDataSuccess(Object data, int requestId) {
        dismissLoadingDialog();
        switch (requestId) {
            case PddIndexPresenter.TYPE_PDD_CATEGORY_TAB:
                // The cast is unchecked: for this request id the presenter must deliver a List of
                // HomePddTabBean.
                List<HomePddTabBean> homePddTabBeans = (List<HomePddTabBean>) data;
                mTitleStringList.clear();
                if (ListUtil.isNotEmpty(homePddTabBeans)) {
                    for (int i = 0; i < homePddTabBeans.size(); i++) {
                        mTitleStringList.add(homePddTabBeans.get(i).getOptName());
                        PddIndexPrdListFragment mPddIndexPrdListFragment = PddIndexPrdListFragment.newInstance(homePddTabBeans.get(i).getOptId());
                        lazyFragments.add(mPddIndexPrdListFragment);
                        // For example, with mOptId "5" and the third category id "5",
                        // currentPosition becomes 2; if several categories match, the last one
                        // wins.
                        if (StringUtil.equals(mOptId, homePddTabBeans.get(i).getOptId())) {
                            currentPosition = i;
                        }
                    }
                    //pdd商品列表
                    mSectionsPagerAdapter = new BasePagerAdapter<>(getSupportFragmentManager(), lazyFragments);
                    vpPddIndex.setAdapter(mSectionsPagerAdapter);
                    // Setting the offscreen limit to the fragment count keeps every page alive, so
                    // swiping never recreates a list.
                    vpPddIndex.setOffscreenPageLimit(lazyFragments.size());
                    // The titles array runs parallel to lazyFragments, and the strip starts at the
                    // chosen position.
                    tabPddIndex.setViewPager(currentPosition, vpPddIndex, mTitleStringList.toArray(new String[mTitleStringList.size()]));
                    vpPddIndex.setCurrentItem(currentPosition);
                    tabPddIndex.setCurrentTab(currentPosition);

                    ViewUtil.showViews(tabPddIndex, vpPddIndex);
                    ViewUtil.goneViews(llEmptyList);
                } else {
                    // An empty category list also shows the empty view, which in turn lets
                    // pull-to-refresh retry the request.
                    showEmptyView();
                }
                break;
        }
    }

    @Subscribe
    public void onEventPddAuthorization(PddAuthorizationEvent event) {
        PddUtil.authorization(this, event.getAuthUrl());
    }

    @Override
    public void onError(int requestId) {
        dismissLoadingDialog();
        // An error on any request hides the tabs and shows the empty view.
        showEmptyView();
    }

    private void showEmptyView() {
        ViewUtil.goneViews(tabPddIndex, vpPddIndex);
        ViewUtil.showViews(llEmptyList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The network check runs on every resume, not just the first.
        AliUtil.showNetError(this);
    }
}
