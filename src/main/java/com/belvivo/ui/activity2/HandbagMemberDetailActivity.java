/*
 * Shows a paged list of member detail records under a header view that shows a handbag count. Both
 * are loaded through a presenter that answers via getDataSuccess and onError, keyed by a request
 * type. Each load sends two requests: one for header info, and one for a list page whose index and
 * size come from the shared PageNumBean. The refresh and load-more listeners and the result
 * callbacks all read and change that PageNumBean. Pull-to-refresh resets the page, while load-more
 * advances the index and appends the reply instead of replacing rows. The activity is subscribed
 * to EventBus from initView to onDestroy, so a payment-success event re-fetches the header count
 * while it is alive.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.HandbagDetailListBean;
import com.belvivo.bean.HandbagInfoBean;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.msg.PaySuccessOrderEvent;
import com.belvivo.contract.HandbagMemberDetailPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.databinding.ActivityHandbagMemberDetailBinding;
import com.belvivo.glide.UIHandlerUtil;
import com.belvivo.ui.adapter2.HandbagMemberDetailAdapter;
import com.belvivo.ui.view.HeaderHandbagMemberDetail;
import com.belvivo.util.AliUtil;
import com.belvivo.util.LogStatisticsUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 包包会员明细
 */
public class HandbagMemberDetailActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private ActivityHandbagMemberDetailBinding mBinding;
    private IAppStringContract.IPresenter mHandbagMemberDetailPresenter;
    /**
     * Paging state shared between the request code and the result callbacks; getDataSuccess reads
     * its isLoadMore flag to decide whether a returned page is appended or replaces the list.
     */
    private PageNumBean mPageNumBean;
    private HandbagMemberDetailAdapter mAdapter;
    private HeaderHandbagMemberDetail mHeaderHandbagMemberDetail;

    private LinearLayoutManager layoutManage;

    public static void start(Context context) {
        Intent intent = new Intent(context, HandbagMemberDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent intent) {
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_handbag_member_detail;
    }

    @Override
    protected void initView() {
        // The onDestroy unregister must stay paired with this call, or the bus keeps a reference
        // to a finished activity.
        EventBus.getDefault().register(this);
        mBinding = DataBindingUtil.setContentView(this, layoutRes);

        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.memx));

        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvHandbagDetail.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        // Uses mBinding from initView, so initView must have run first; the adapter and header are
        // attached before refreshList so the first replies have a list and header to fill.
        mPageNumBean = new PageNumBean();
        mHandbagMemberDetailPresenter = new HandbagMemberDetailPresenter(this);

        mAdapter = new HandbagMemberDetailAdapter();
        mHeaderHandbagMemberDetail = new HeaderHandbagMemberDetail(this);
        mAdapter.addHeaderView(mHeaderHandbagMemberDetail);
        mBinding.rvHandbagDetail.setAdapter(mAdapter);
        refreshList(true);
    }

    private void refreshList(boolean showLoadingDialog) {
        // Clears a no-more-data state left by an earlier load-more, so the footer can load again
        // after a refresh.
        mBinding.refreshLayout.resetNoMoreData();
        getApiDataList(showLoadingDialog, false);
    }

    private void getApiDataList(boolean isShowLoadingDialog, boolean isLoadMore) {
        // Only initData passes true; the refresh and load-more listeners pass false, so they show
        // no dialog.
        if (isShowLoadingDialog) {
            showLoadingDialog();
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // 2: header info, 1: detail list page
        mHandbagMemberDetailPresenter.getData(HandbagMemberDetailPresenter.TYPE_HANDBAG_INFO);
        mHandbagMemberDetailPresenter.getData(HandbagMemberDetailPresenter.TYPE_DETAIL_LIST,
                String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        //下拉刷新
        mBinding.refreshLayout.setEnableRefresh(true);
        //上拉加载
        mBinding.refreshLayout.setEnableLoadMore(true);
        //加载更多
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is raised before the no-more-data check, so the check sees the page
                // about to be requested; onError lowers it again if the list request fails.
                mPageNumBean.pageIndex = mPageNumBean.pageIndex + 1;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                } else {
                    // The load-more footer is closed at once, before the request returns; the new
                    // rows arrive later through getDataSuccess.
                    mBinding.refreshLayout.finishLoadMore();
                    getApiDataList(false, true);
                }
            }
        });
        //刷新
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mBinding.refreshLayout.setEnableLoadMore(true);
                // The refresh indicator is closed immediately; when offline no request is sent and
                // the rows already shown stay as they are.
                mBinding.refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object result, int type) {
        // Called for every reply type, so with two requests in flight the first reply to arrive
        // closes the dialog.
        dismissLoadingDialog();
        if (type == HandbagMemberDetailPresenter.TYPE_DETAIL_LIST) {
            HandbagDetailListBean handbagDetailListBean = (HandbagDetailListBean) result;
            // The total from this reply feeds the paging state that noMoreData checks in the
            // load-more listener.
            mPageNumBean.setTotalPage(handbagDetailListBean.getTotal());
            List<HandbagDetailListBean.RecordsDTO> list = handbagDetailListBean.getRecords();
            // An empty load-more page changes nothing; an empty first page clears the rows and
            // shows the empty view.
            if (!ListUtil.isEmpty(list)) {
                ViewUtil.showViews(mBinding.rvHandbagDetail);
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(list);
                } else {
                    mAdapter.setList(list);
                }
            } else if (!mPageNumBean.isLoadMore) {
                mAdapter.setList(list);
                ViewUtil.goneViews(mBinding.rvHandbagDetail);
                ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
            }
        } else if (type == HandbagMemberDetailPresenter.TYPE_HANDBAG_INFO) {
            HandbagInfoBean handbagInfoBean = (HandbagInfoBean) result;
            // A reply without the wallet object leaves the header count unchanged.
            if (handbagInfoBean.getNewBagWalletsPO() != null) {
                mHeaderHandbagMemberDetail.setHandbagNum(handbagInfoBean.getNewBagWalletsPO().getActualOwnUserNumber());
            }
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        // On type -1 the index steps back so a retry asks for the same page. This only happens
        // while the index is above 1.
        if (type == HandbagMemberDetailPresenter.ERROR_DETAIL_LIST) {
            if(mPageNumBean.pageIndex > 1){
                mPageNumBean.pageIndex = mPageNumBean.pageIndex - 1;
            }
        }
    }

    @Subscribe
    public void onPaySuccessOrderEvent(PaySuccessOrderEvent event) {
        // After a payment only the header count is re-fetched, one second later and only when
        // online; the list itself is not reloaded.
        if (event != null) {
            if (AliUtil.isNetworkConnected()) {
                UIHandlerUtil.postDelayedRunnable(new Runnable() {
                    @Override
                    public void run() {
                        mHandbagMemberDetailPresenter.getData(HandbagMemberDetailPresenter.TYPE_HANDBAG_INFO);
                    }
                }, 1000);
            }
        }
    }
}
