/*
 * Shows a paged list of promotion themes below a banner header, using a presenter that answers
 * through getDataSuccess and onError. initData relies on the views and presenter from initViews:
 * it builds the adapter, attaches the banner and requests the first page. Pull-down resets paging
 * and clears the banner entries, and pull-up advances the page. Each successful answer reads only
 * the first record. Its title is posted on EventBus, its slider string fills the banner once per
 * refresh, and its themes that have products either replace or extend the list.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvivo.R;
import com.belvivo.bean.ActPromotionBannerInfo;
import com.belvivo.bean.HomeActPromotionBean;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.msg.RefreshTitleEvent;
import com.belvivo.contract.ActPromotionListPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.ui.adapter2.ActPromotionListAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.RecyclerViewUtil;
import com.belvivo.view.ActPromotionBannerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActPromotionListFragment extends LazyFragment implements IAppStringContract.IView {

    private RecyclerView rvCommonList;
    private LinearLayoutManager layoutManage;
    private ActPromotionListAdapter mAdapter;
    /**
     * Holds the page index, page size, total and the isLoadMore flag that getDataSuccess reads to
     * choose between appending and replacing rows.
     */
    private PageNumBean mPageNumBean;
    private SmartRefreshLayout mRefreshLayout;
    private AppCompatImageView ivScrollTop;
    private LinearLayout llEmptyList;
    private IAppStringContract.IPresenter mActPromotionListPresenter;
    private ActPromotionBannerView mBannerView;
    /**
     * Cleared on each refresh and filled by getDataSuccess only while empty, so the banner is
     * rebuilt once per refresh and later pages leave it alone.
     */
    private List<ActPromotionBannerInfo> bannerUrls = new ArrayList<>();

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_act_promotion_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        mActPromotionListPresenter = new ActPromotionListPresenter(this);
        rvCommonList = view.findViewById(R.id.rvCommonList);

        ConstraintLayout clActivityContent = view.findViewById(R.id.clActivityContent);
        clActivityContent.setBackgroundColor(0xffffffff);

        //解决动态显示/隐藏child item时的抖动问题
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvCommonList);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        ivScrollTop = view.findViewById(R.id.ivScrollTop);
        llEmptyList = view.findViewById(R.id.llEmptyList);
        // The top padding pushes the empty-list hint down by sw_px_200 from the top of its
        // container.
        llEmptyList.setPadding(0, ResourceUtil.getPx(R.dimen.sw_px_200), 0, 0);

        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return view;
    }

    @Override
    protected void initData() {
        ViewUtil.showViews(rvCommonList);
        mPageNumBean = new PageNumBean();

        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvCommonList.setLayoutManager(layoutManage);

        mAdapter = new ActPromotionListAdapter();
        rvCommonList.setAdapter(mAdapter);

        mBannerView = new ActPromotionBannerView(getContext());
        mAdapter.removeHeaderView(mBannerView);
        mAdapter.addHeaderView(mBannerView);

        refreshList(true);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvCommonList);
    }

    /**
     * Clearing bannerUrls first lets the next successful answer rebuild the banner from fresh
     * slider data. The page is then requested without appending.
     */
    private void refreshList(boolean isShowLoading){
        bannerUrls.clear();
        getPrdList(isShowLoading, false);
    }

    /**
     * Moves the page bean forward for load-more or back to its start otherwise, then sends index
     * and size as strings. The result arrives later in getDataSuccess or onError.
     */
    private void getPrdList(boolean isShowLoading, boolean isLoadMore){
        if(isShowLoading) LibApplication.getInstance().showLoadingDialog(getContext());
        if(isLoadMore){
            mPageNumBean.loadMore();
        }else{
            mPageNumBean.reset();
        }

        mActPromotionListPresenter.getData(ActPromotionListPresenter.TYPE_ACT_PROMOTION,
                String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void onError(int requestCode) {
        // Both finish calls are made because the failed request may have come from either a
        // refresh or a load-more, and false marks that gesture as failed.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);

        dismissLoadingDialog();

        // The empty view is considered only when the adapter holds no rows, and
        // checkShowEmptyDataView further limits it to the first page.
        if(ListUtil.isEmpty(mAdapter.getData())){
            checkShowEmptyDataView();
        }

        // no network: roll back the page that failed to load
        if(requestCode == ActPromotionListPresenter.ERROR_ACT_PROMOTION){
            // Only an index above 1 is stepped back, so this rollback never takes the index below
            // 1.
            if(mPageNumBean.pageIndex > 1L){
                mPageNumBean.pageIndex -= 1;
            }
        }
    }

    private void checkShowEmptyDataView(){
        // Only page 1 can show the empty state, together with hiding the scroll-to-top button. On
        // later pages an empty answer leaves the rows already shown in place.
        if(1L == mPageNumBean.pageIndex){
            ViewUtil.showViews(llEmptyList);
            ViewUtil.goneViews(ivScrollTop);
        }
    }

    @Override
    public void getDataSuccess(Object dataBean, int requestCode) {
        dismissLoadingDialog();
        HomeActPromotionBean homeActPromotionBean = (HomeActPromotionBean) dataBean;
        // The total from the answer is stored so that noMoreData can later tell when load-more
        // should stop.
        mPageNumBean.setTotalPage(homeActPromotionBean.getTotal());

        if(ListUtil.isNotEmpty(homeActPromotionBean.getRecords())){
            // Only the first record is read, and any further records in the answer are ignored.
            HomeActPromotionBean.RecordsBean recordsBean = (HomeActPromotionBean.RecordsBean) homeActPromotionBean.getRecords().get(0);

            String buyGiftTitle = recordsBean.getTitle();
            if(!TextUtils.isEmpty(buyGiftTitle)){
                EventBus.getDefault().post(new RefreshTitleEvent(buyGiftTitle));
            }

            String sliders = recordsBean.getSliders();
            // The slider string is split on ';' with one banner item per piece, so "a.jpg;b.jpg"
            // gives two items. setBanner still runs when sliders is empty and receives an empty
            // list.
            if(ListUtil.isEmpty(bannerUrls)){
                if(!TextUtils.isEmpty(sliders)){
                    String[] split = sliders.split(";");
                    for (String bannerUrl : split) {
                        bannerUrls.add(new ActPromotionBannerInfo(bannerUrl));
                    }
                }

                mBannerView.setBanner(bannerUrls);
            }

            List<HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean> activityProductsThemePO = recordsBean.getActivityProductsThemePO();
            List<HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean> records = new ArrayList<>();
            // Themes without products are dropped, so a page whose themes are all empty is handled
            // like an empty page.
            if(ListUtil.isNotEmpty(activityProductsThemePO)){
                for (int i = 0; i < activityProductsThemePO.size(); i++) {
                    HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean activityProductsThemePOBean = activityProductsThemePO.get(i);
                    if(ListUtil.isNotEmpty(activityProductsThemePOBean.getProducts())){
                        records.add(activityProductsThemePOBean);
                    }
                }
            }

            if(ListUtil.isNotEmpty(records)){
                ViewUtil.goneViews(llEmptyList);
                // The page bean's isLoadMore flag decides between appending this page to the
                // adapter and replacing the whole list.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(records);
                } else {
                    mAdapter.setList(records);
                }
            }else {
                checkShowEmptyDataView();
            }
        }else {
            checkShowEmptyDataView();
        }
    }

    @Override
    protected void initListener() {
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Load-more is switched back on before refreshing. The refresh spinner closes at once,
            // and no request is made without a network connection.
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.finishRefresh();
            if(AliUtil.isNetworkConnected()){
                refreshList(false);
            }
        });

        //上拉加载更多
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The index is raised before noMoreData is checked, so the check looks at the next
            // page against the stored total.
            mPageNumBean.pageIndex += 1;
            if(mPageNumBean.noMoreData()){
                // When paging is used up, the footer switches to its no-more-data state and no
                // request is sent.
                refreshLayout.finishLoadMore();
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else{
                mRefreshLayout.finishLoadMore();
                getPrdList(false, true);
            }
        });
    }
}
