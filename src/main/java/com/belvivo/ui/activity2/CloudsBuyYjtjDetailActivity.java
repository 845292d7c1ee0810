/*
 * Shows a paged list of records under a header that also shows a count. Each fetch sends two
 * requests: one for the header count and one for a list page. getDataSuccess sorts the answers by
 * request code, and onError can only step the page index back. The screen also listens on
 * EventBus: it registers in initView and unregisters in onDestroy. On a PaySuccessOrderEvent it
 * refetches only the header count, after a one second delay. Paging state lives in mPageNumBean
 * and is shared by the listeners, the request builder and the callbacks.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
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
import com.belvivo.databinding.ActivityCloudsBuyYjtjBinding;
import com.belvivo.glide.UIHandlerUtil;
import com.belvivo.ui.adapter2.HandbagMemberDetailAdapter;
import com.belvivo.ui.view.HeaderHandbagMemberDetail;
import com.belvivo.util.AliUtil;
import com.belvivo.util.LogStatisticsUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CloudsBuyYjtjDetailActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private ActivityCloudsBuyYjtjBinding mBinding;
    private IAppStringContract.IPresenter mHandbagMemberDetailPresenter;
    private HandbagMemberDetailAdapter mAdapter;
    private LinearLayoutManager layoutManage;
    private PageNumBean mPageNumBean;
    private HeaderHandbagMemberDetail mHeaderHandbagMemberDetail;

    /**
     * Creates no Intent and starts no activity; it only calls ToastUtils showExpect with the given
     * context.
     */
    public static void start(Context context) {
        ToastUtils.getInstance().showExpect(context);
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_yjtj;
    }

    @Override
    protected void initView() {
        // Registration comes before the view exists, so an event delivered in between would reach
        // a handler whose fields may still be null. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.yjtj));
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvHandbagDetail.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        // Field setup here uses mBinding from initView. The adapter must have its header before it
        // is attached to the RecyclerView.
        mPageNumBean = new PageNumBean();
        mHandbagMemberDetailPresenter = new HandbagMemberDetailPresenter(this);
        mAdapter = new HandbagMemberDetailAdapter();
        mHeaderHandbagMemberDetail = new HeaderHandbagMemberDetail(this);
        mAdapter.addHeaderView(mHeaderHandbagMemberDetail);
        mBinding.rvHandbagDetail.setAdapter(mAdapter);

        // Only this first load passes true and shows the loading dialog.
        refreshList(true);
    }

    private void refreshList(boolean isShow) {
        // Clears the footer's no-more-data state so that paging can run again from the first page.
        mBinding.refreshLayout.resetNoMoreData();
        getApiDataList(isShow, false);
    }

    private void getApiDataList(boolean isShow, boolean isMore) {
        if (isShow){
            showLoadingDialog();
        }
        if (isMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // The header count is requested again on every call, including each load more, not just
        // once. That adds a second request alongside the page request.
        mHandbagMemberDetailPresenter.getData(HandbagMemberDetailPresenter.TYPE_HANDBAG_INFO);
        mHandbagMemberDetailPresenter.getData(HandbagMemberDetailPresenter.TYPE_DETAIL_LIST, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is raised before noMoreData is consulted. If no more pages remain, it
                // stays raised and the footer locks until refreshList resets it.
                mPageNumBean.pageIndex += 1;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The footer closes without waiting for the response; the rows are added later
                    // in getDataSuccess.
                    mBinding.refreshLayout.finishLoadMore();
                    getApiDataList(false, true);
                }
            }
        });
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load more is enabled again and the refresh header closed at once. Offline, no
                // request goes out and the shown rows stay.
                mBinding.refreshLayout.setEnableLoadMore(true);
                mBinding.refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected())
                    refreshList(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in initView. Without it the bus would keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object data, int requestCode) {
        // Two requests are in flight per fetch, so the first response of either type closes the
        // dialog, not the last.
        dismissLoadingDialog();
        if (requestCode == HandbagMemberDetailPresenter.TYPE_DETAIL_LIST) {
            HandbagDetailListBean bean = (HandbagDetailListBean) data;
            mPageNumBean.setTotalPage(bean.getTotal());
            List<HandbagDetailListBean.RecordsDTO> records = bean.getRecords();
            // Empty records on load more leave old rows in place; on a first page they clear the
            // rows and show the empty view. isLoadMore chooses append over replace.
            if (!ListUtil.isEmpty(records)) {
                ViewUtil.showViews(mBinding.rvHandbagDetail);
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(records);
                } else {
                    mAdapter.setList(records);
                }
            } else if (!mPageNumBean.isLoadMore) {
                mAdapter.setList(records);
                ViewUtil.goneViews(mBinding.rvHandbagDetail);
                ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
            }
        } else if (requestCode == HandbagMemberDetailPresenter.TYPE_HANDBAG_INFO) {
            HandbagInfoBean bean = (HandbagInfoBean) data;
            // When getNewBagWalletsPO is null, the header keeps whatever count it showed before.
            if (null != bean.getNewBagWalletsPO()) {
                mHeaderHandbagMemberDetail.setHandbagNum(bean.getNewBagWalletsPO().getActualOwnUserNumber());
            }
        }
    }

    @Override
    public void onError(int requestCode) {
        dismissLoadingDialog();
        // An error for the header count changes nothing but the dialog; only ERROR_DETAIL_LIST
        // steps the page index back, for example from 2 to 1.
        if (requestCode == HandbagMemberDetailPresenter.ERROR_DETAIL_LIST) {
            // The index is lowered only above 1, so it never drops below 1 here.
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex -= 1;
            }
        }
    }

    /**
     * With no threadMode given, EventBus uses its default POSTING mode, so this runs on the thread
     * that posted the event.
     */
    @Subscribe
    public void onPaySuccessOrderEvent(PaySuccessOrderEvent event) {
        if (event != null) {
            // Offline, the event is dropped and no later retry is queued.
            if (AliUtil.isNetworkConnected()) {
                // The refetch is posted with a 1000 ms delay and reloads only the header count;
                // the list rows are not refreshed by this event.
                UIHandlerUtil.postDelayedRunnable(new Runnable() {
                    @Override
                    public void run() {
                        mHandbagMemberDetailPresenter.getData(HandbagMemberDetailPresenter.TYPE_HANDBAG_INFO);
                    }
                }, 1000L);
            }
        }
    }

}
