/*
 * Shows a ranking screen: a vertical list of ranking groups with a banner carousel attached as the
 * list header, plus an empty-state view and a scroll-to-top button. Loading starts in initData,
 * which creates the presenter and calls refreshList. getPrdList then sends two presenter requests,
 * one for the list with page "1" and size "10" and one for the banners. Results come back through
 * getDataSuccess or onError keyed by type, so the list and the banner update independently.
 * Pull-to-refresh repeats the same two requests without the loading dialog, and only when the
 * network is connected.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.PrdListTopBannerBean;
import com.belvivo.bean.PrdTopListBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.PrdTopListPresenter;
import com.belvivo.ui.adapter2.PrdTopListAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.view.PrdTopBannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜列表
 */
public class PrdTopListActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    /**
     * Refresh container; only pull-to-refresh is used, and load-more is switched off both in
     * initView and at the start of every refresh.
     */
    private com.scwang.smart.refresh.layout.SmartRefreshLayout mRefreshLayout;
    private TextView tv_header_title;
    private FrameLayout fl_header_back;
    private RecyclerView rvPrdTopList;
    private PrdTopListAdapter mAdapter;
    // 缺省页
    private LinearLayout llEmptyList;
    private AppCompatImageView ivScrollTop;
    /**
     * Created in initView and added as the adapter's header view, so the banner scrolls together
     * with the list items.
     */
    private PrdTopBannerView mBannerView;
    /**
     * Banner items last delivered; cleared before each reload, replaced on banner success and
     * emptied on banner error, so the header never keeps banners from an earlier load.
     */
    private List<PrdListTopBannerBean> bannerList = new ArrayList<>();
    private IAppStringContract.IPresenter mPrdTopListPresenter;
    /**
     * Read from the extra "key_activity_title" in initBundleData; initView copies it into
     * tv_header_title, so initBundleData must run first.
     */
    private String title;
    public void initBundleData(Intent intent) {
        super.initBundleData(intent);
        title = intent.getStringExtra("key_activity_title");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_prd_top_list;
    }

    @Override
    protected void initView() {
        tv_header_title = findViewById(R.id.tv_header_title);
        fl_header_back = findViewById(R.id.fl_header_back);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        llEmptyList = findViewById(R.id.llEmptyList);
        // Pushes the empty-state content down by the sw_px_160 dimension.
        llEmptyList.setPadding(0, ResourceUtil.getPx(R.dimen.sw_px_160), 0, 0);
        ivScrollTop = findViewById(R.id.ivScrollTop);
        ViewUtil.setText(tv_header_title, title);

        rvPrdTopList = findViewById(R.id.rvPrdTopList);

        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        // The list request always asks for page "1" with size "10", so there is no next page to
        // load.
        mRefreshLayout.setEnableLoadMore(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvPrdTopList.setLayoutManager(layoutManager);
        mAdapter = new PrdTopListAdapter();
        rvPrdTopList.setAdapter(mAdapter);
        mBannerView = new PrdTopBannerView(this);
        mAdapter.removeHeaderView(mBannerView);
        mAdapter.addHeaderView(mBannerView);
        // 点击回到顶部
        AliUtil.showScrollTopImage4List(ivScrollTop, rvPrdTopList);
    }

    @Override
    protected void initData() {
        // Created here rather than in initView because refreshList, called next, sends requests
        // through it; calling getPrdList before this line would hit a null presenter.
        mPrdTopListPresenter = new PrdTopListPresenter(this);
        refreshList(true);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is closed immediately instead of waiting for the response,
                // which arrives later through getDataSuccess. Without network nothing is requested
                // and the current list stays on screen.
                mRefreshLayout.setEnableLoadMore(false);
                mRefreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fl_header_back) {
            onClickBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        // Hides the soft keyboard using the back button as anchor before closing the screen.
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clears the banner list first so a reload never shows banners from the previous response.
     */
    private void refreshList( boolean isShowLoading) {
        bannerList.clear();
        getPrdList(isShowLoading);
    }

    private void getPrdList(boolean isShowLoading) {
        if (isShowLoading) {
            showLoadingDialog();
        }
        // 3: 排行榜列表, 4: 顶部轮播图
        mPrdTopListPresenter.getData(PrdTopListPresenter.TYPE_PRD_TOP_LIST, "1", "10");
        mPrdTopListPresenter.getData(PrdTopListPresenter.TYPE_PRD_TOP_BANNER);
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        switch (type) {
            case PrdTopListPresenter.TYPE_PRD_TOP_LIST:
                // Only the list response closes the loading dialog; the banner response leaves it
                // alone.
                dismissLoadingDialog();
                List<PrdTopListBean> prdTopListBeans = new ArrayList<>();
                // Null entries are removed and groups with an empty product list are dropped; e.g.
                // of 5 groups where one is null and one has no products, 3 reach the adapter. If
                // none remain, the empty-state view is shown instead of the list.
                List<PrdTopListBean> tempPrdTopListBeans = ListUtil.removeNull((List<PrdTopListBean>) data);
                if (ListUtil.isNotEmpty(tempPrdTopListBeans)) {
                    for (int i = 0; i < tempPrdTopListBeans.size(); i++) {
                        if (ListUtil.isNotEmpty(tempPrdTopListBeans.get(i).getProductsList())) {
                            prdTopListBeans.add(tempPrdTopListBeans.get(i));
                        }
                    }
                }
                if (ListUtil.isNotEmpty(prdTopListBeans)) {
                    ViewUtil.goneViews(llEmptyList);
                    ViewUtil.showViews(rvPrdTopList);
                    mAdapter.setList(prdTopListBeans);
                } else {
                    checkShowEmptyDataView();
                }
                break;
            case PrdTopListPresenter.TYPE_PRD_TOP_BANNER:
                bannerList.clear();
                bannerList = ListUtil.addAll(bannerList, (List<PrdListTopBannerBean>) data);
                mBannerView.setBanner(bannerList);
                break;
        }
    }

    @Override
    public void onError(int type) {
        // Ends any running refresh or load-more as failed, whichever request failed.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);

        // A list failure shows the empty state; a banner failure only empties the header and
        // leaves the list as it is.
        if (type == PrdTopListPresenter.ERROR_PRD_TOP_LIST) {
            dismissLoadingDialog();
            checkShowEmptyDataView();
        } else if (type == PrdTopListPresenter.ERROR_PRD_TOP_BANNER) {
            bannerList.clear();
            mBannerView.setBanner(bannerList);
        }
    }

    private void checkShowEmptyDataView() {
        ViewUtil.showViews(llEmptyList);
        // The scroll-to-top button is hidden together with the list so it cannot appear over the
        // empty state.
        ViewUtil.goneViews(ivScrollTop, rvPrdTopList);
    }
}
