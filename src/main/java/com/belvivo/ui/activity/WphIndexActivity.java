/*
 * Shows a page with a tab strip over a swipeable pager of product-list fragments (one per fixed
 * tab code), five icon buttons whose links come from the presenter, a search box and
 * pull-to-refresh. initData needs mJxCode from initBundleData to pick the starting page, and it
 * needs the views that initView finds, as does initListener. Icon links stay empty until
 * getDataSuccess fills them, so icon taps before then do nothing. currentPosition is shared
 * between tab selection and refresh, so a pull refreshes only the visible fragment. EventBus
 * registration in initView is paired with unregistration in onDestroy.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.WphIndexTabBean;
import com.belvivo.bean.model.WphIndexIconBean;
import com.belvivo.bean.msg.RefreshWphIconDataEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.WphIndexPresenter;
import com.belvivo.ui.fragment.WphIndexPrdListFragment;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.XEditTextWithClear;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WphIndexActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private SlidingTabLayout tabWphIndex;
    private LinearLayout llEmptyList;
    private NoScrollViewPager vpWphIndex;
    private FrameLayout flWphIcon1;
    private FrameLayout flWphIcon2;
    private FrameLayout flWphIcon3;
    private FrameLayout flWphIcon4;
    private FrameLayout flWphIcon5;
    private TextView tvPlatformIndexSearch;
    private XEditTextWithClear etPlatformIndexSearch;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Index of the selected page, used as the index into lazyFragments. initData sets it from
     * mJxCode and the tab callback updates it, so refresh always targets the page on screen.
     */
    private int currentPosition;
    /**
     * Tab code from the intent extra "key_value". When no tab code matches it, currentPosition
     * keeps its default 0 and the first tab opens.
     */
    private String mJxCode;
    private IAppStringContract.IPresenter mWphIndexPresenter;
    private BasePagerAdapter mSectionsPagerAdapter;
    /**
     * One fragment per tab, in tab order. A fragment's index equals both its pager position and
     * its title's index in mTitleStringList.
     */
    private List<WphIndexPrdListFragment> lazyFragments = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();
    /**
     * These stay null until getDataSuccess sets them, and iconClick skips null or empty links.
     */
    private String wphIconLink1, wphIconLink2, wphIconLink3, wphIconLink4, wphIconLink5;

    @Override
    public void initBundleData(Intent intent) {
        mJxCode = intent.getStringExtra("key_value");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_wph_index;
    }

    @Override
    protected void initView() {
        // A RefreshWphIconDataEvent posted while the activity is registered re-requests the icon
        // links; onDestroy unregisters.
        EventBus.getDefault().register(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        flWphIcon1 = findViewById(R.id.flWphIcon1);
        flWphIcon2 = findViewById(R.id.flWphIcon2);
        flWphIcon3 = findViewById(R.id.flWphIcon3);
        flWphIcon4 = findViewById(R.id.flWphIcon4);
        flWphIcon5 = findViewById(R.id.flWphIcon5);

        tv_header_title = findViewById(R.id.tv_header_title);
        tv_header_title.setText("唯品会");

        tabWphIndex = findViewById(R.id.tabWphIndex);
        tvPlatformIndexSearch = findViewById(R.id.tvPlatformIndexSearch);
        llEmptyList = findViewById(R.id.llEmptyList);
        vpWphIndex = findViewById(R.id.vpWphIndex);
        etPlatformIndexSearch = findViewById(R.id.etPlatformIndexSearch);
        vpWphIndex.setCanScroll(true);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableRefresh(true);
        // Only pull-down refresh is used; the pages are not extended by load-more here.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator closes at once instead of waiting for data; the icon
                // reload below shows the loading dialog instead.
                refreshLayout.finishRefresh();
                // When offline, a pull reloads nothing.
                if (AliUtil.isNetworkConnected()) {
                    WphIndexPrdListFragment item = ListUtil.getItem(lazyFragments, currentPosition);
                    if (item != null) {
                        // Reloads only the fragment at currentPosition; the other pages keep their
                        // data.
                        item.refreshData(false);
                    }
                    // The empty layout is visible only after onError, so the icon links are
                    // re-requested only after a failed load. A successful reply hides the layout
                    // again.
                    if (ViewUtil.isVisible(llEmptyList)) {
                        showLoadingDialog();
                        mWphIndexPresenter.getData(WphIndexPresenter.TYPE_WPH_ICON_LINK_LIST);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // getDataSuccess or onError dismisses this dialog, whichever answers the request.
        showLoadingDialog();
        mWphIndexPresenter = new WphIndexPresenter(this);
        mWphIndexPresenter.getData(WphIndexPresenter.TYPE_WPH_ICON_LINK_LIST);
        // Ten fixed tabs. Each pairs a title with a code, and the code is passed to that tab's
        // fragment.
        List<WphIndexTabBean> jxIdList = new ArrayList<>();
        jxIdList.add(new WphIndexTabBean("女装精选", "7hfpy0m4"));
        jxIdList.add(new WphIndexTabBean("男装精选", "wj7evz2j"));
        jxIdList.add(new WphIndexTabBean("美妆精选", "vd0wbfdx"));
        jxIdList.add(new WphIndexTabBean("数码电子", "dpot8m5u"));
        jxIdList.add(new WphIndexTabBean("精选-首饰", "szkl4kj7"));
        jxIdList.add(new WphIndexTabBean("鞋包精选", "byh9331t"));
        jxIdList.add(new WphIndexTabBean("母婴精选", "gkf52p8p"));
        jxIdList.add(new WphIndexTabBean("居家精选", "cnrzcs22"));
        jxIdList.add(new WphIndexTabBean("运动户外精选", "indvf44e"));
        jxIdList.add(new WphIndexTabBean("家用电器", "uggxpyh5"));

        mTitleStringList.clear();
        if (ListUtil.isNotEmpty(jxIdList)) {
            for (int i = 0; i < jxIdList.size(); i++) {
                mTitleStringList.add(jxIdList.get(i).getJxName());
                WphIndexPrdListFragment fragment;
                fragment = WphIndexPrdListFragment.newInstance(jxIdList.get(i).getJxCode());
                lazyFragments.add(fragment);
                // 计算当前位置
                if (StringUtil.equals(mJxCode, jxIdList.get(i).getJxCode())) {
                    currentPosition = i;
                }
            }
            mSectionsPagerAdapter =
                    new BasePagerAdapter(this.getSupportFragmentManager(), lazyFragments);
            vpWphIndex.setAdapter(mSectionsPagerAdapter);
            // The limit equals the page count (10), so every fragment stays alive once created and
            // switching tabs does not rebuild them.
            vpWphIndex.setOffscreenPageLimit(lazyFragments.size());
            // Tab i gets title i. For example, if mJxCode equals the second tab's code,
            // currentPosition is 1 and both the pager and the tab strip start at index 1.
            tabWphIndex.setViewPager(currentPosition, vpWphIndex, mTitleStringList.toArray(new String[mTitleStringList.size()]));
            vpWphIndex.setCurrentItem(currentPosition);// 设置当前页
            tabWphIndex.setCurrentTab(currentPosition);// 设置选中标签
            ViewUtil.showViews(tabWphIndex, vpWphIndex);
            ViewUtil.goneViews(llEmptyList);
        } else {
            showEmptyView();
        }
    }

    @Override
    public void initListener() {
        etPlatformIndexSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning false leaves other
                // actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearchPrd(v);
                    return true;
                }
                return false;
            }
        });
        fl_header_back.setOnClickListener(this);
        tvPlatformIndexSearch.setOnClickListener(this);
        flWphIcon1.setOnClickListener(this);
        flWphIcon2.setOnClickListener(this);
        flWphIcon3.setOnClickListener(this);
        flWphIcon4.setOnClickListener(this);
        flWphIcon5.setOnClickListener(this);

        // Only selection matters here. It keeps currentPosition in step so pull-to-refresh reloads
        // the right page.
        tabWphIndex.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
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

    private void startSearchPrd(View v) {
        // Repeated taps are filtered by the triggering view's id. The keyboard action passes the
        // edit text and the search label passes itself.
        if (ButtonUtil.noFastDoubleClick(v.getId())) {
            KeyboardUtil.hideKeyboard(tvPlatformIndexSearch);
            // The query is trimmed and may be empty. The results page opens on its own tab given
            // by TAB_POSITION_WPH.
            SearchPrdListActivity.start(this, etPlatformIndexSearch.getText().toString().trim(), SearchPrdListActivity.TAB_POSITION_WPH);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_header_back) {
            finish();

        } else if (id == R.id.tvPlatformIndexSearch) {
            startSearchPrd(v);

        } else if (id == R.id.flWphIcon1) {
            // Each icon is filtered for fast double taps and then opens its matching link field,
            // for example flWphIcon3 opens wphIconLink3.
            if (ButtonUtil.noFastDoubleClick(v.getId())) {
                iconClick(wphIconLink1);
            }

        } else if (id == R.id.flWphIcon2) {
            if (ButtonUtil.noFastDoubleClick(v.getId())) {
                iconClick(wphIconLink2);
            }

        } else if (id == R.id.flWphIcon3) {
            if (ButtonUtil.noFastDoubleClick(v.getId())) {
                iconClick(wphIconLink3);
            }

        } else if (id == R.id.flWphIcon4) {
            if (ButtonUtil.noFastDoubleClick(v.getId())) {
                iconClick(wphIconLink4);
            }

        } else if (id == R.id.flWphIcon5) {
            if (ButtonUtil.noFastDoubleClick(v.getId())) {
                iconClick(wphIconLink5);
            }
        }
    }

    /**
     * Does nothing for null or empty links, which covers taps before getDataSuccess and responses
     * without a link for that icon.
     */
    private void iconClick(String iconLink) {
        if (!TextUtils.isEmpty(iconLink)) {
            PlatformUtil.goWebView1CloseBtn(iconLink);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object baseBean, int requestType) {
        // The dialog is dismissed for every request type before the type is checked.
        dismissLoadingDialog();
        if (requestType == WphIndexPresenter.TYPE_WPH_ICON_LINK_LIST) {
            // The cast relies on the presenter delivering a WphIndexIconBean for this request
            // type.
            WphIndexIconBean iconBean = (WphIndexIconBean) baseBean;
            wphIconLink1 = iconBean.getIconLink1();
            wphIconLink2 = iconBean.getIconLink2();
            wphIconLink3 = iconBean.getIconLink3();
            wphIconLink4 = iconBean.getIconLink4();
            wphIconLink5 = iconBean.getIconLink5();
            // Undoes showEmptyView after an earlier failure so the tabs and pager show again.
            if (ListUtil.isNotEmpty(lazyFragments)) {
                ViewUtil.showViews(tabWphIndex, vpWphIndex);
                ViewUtil.goneViews(llEmptyList);
            }
        }
    }

    /**
     * Re-requests the icon links without the loading dialog; getDataSuccess then replaces all five
     * links.
     */
    @Subscribe
    public void onRefreshWphIconDataEvent(RefreshWphIconDataEvent refreshWphIconDataEvent) {
        if (refreshWphIconDataEvent != null) {
            mWphIndexPresenter.getData(WphIndexPresenter.TYPE_WPH_ICON_LINK_LIST);
        }
    }

    @Override
    public void onError(int requestType) {
        dismissLoadingDialog();
        showEmptyView();
    }

    private void showEmptyView() {
        ViewUtil.goneViews(tabWphIndex, vpWphIndex);
        ViewUtil.showViews(llEmptyList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The network check runs on each resume, including the return from search or web pages.
        AliUtil.showNetError(this);
    }
}
