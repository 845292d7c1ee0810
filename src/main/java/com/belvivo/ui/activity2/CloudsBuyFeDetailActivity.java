/*
 * Shows a paged list of detail records under a HeaderHandbagMemberDetail header. initView binds
 * the layout and registers on EventBus, initData builds the adapter with its header and sends the
 * first load, and initListener wires pull-to-refresh and load-more. Each load asks the presenter
 * for the header info and then one list page, and both answers return through getDataSuccess, told
 * apart by request code. mPageNumBean is the paging state shared by the listeners, the request
 * builder and the callbacks. A payment success event reloads only the header info, after a delay.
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
import com.belvivo.databinding.ActivityCloudsBuyFeBinding;
import com.belvivo.glide.UIHandlerUtil;
import com.belvivo.ui.adapter2.HandbagMemberDetailAdapter;
import com.belvivo.ui.view.HeaderHandbagMemberDetail;
import com.belvivo.util.AliUtil;
import com.belvivo.util.LogStatisticsUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 份额明细
 */
public class CloudsBuyFeDetailActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private LinearLayoutManager layoutManage;
    private ActivityCloudsBuyFeBinding mBinding;
    /**
     * Typed by the contract interface; the presenter reports back through this activity's
     * getDataSuccess and onError, since it is built with this as its view.
     */
    private IAppStringContract.IPresenter mHandbagMemberDetailPresenter;
    private HeaderHandbagMemberDetail mHeaderHandbagMemberDetail;
    private HandbagMemberDetailAdapter mAdapter;

    /**
     * Paging state, created in initData; every paging read in the listeners and callbacks depends
     * on initData having run first.
     */
    private PageNumBean mPageNumBean;

    /**
     * Plain launch with no extras; initBundleData reads nothing, so none are expected.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CloudsBuyFeDetailActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_fe;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; without this registration
        // onPaySuccessOrderEvent is never delivered.
        EventBus.getDefault().register(this);
        // 初始化布局
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        // 显示的页面
        LogStatisticsUtils.pageLog(this);
        // 标题
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.fene));
        //初始化布局管理器
        this.layoutManage = new LinearLayoutManager(this);
        this.layoutManage.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvHandbagDetail.setLayoutManager(this.layoutManage);

    }

    @Override
    protected void initData() {
        // 分页
        mPageNumBean = new PageNumBean();

        mHandbagMemberDetailPresenter = new HandbagMemberDetailPresenter(this);

        mAdapter = new HandbagMemberDetailAdapter();
        mHeaderHandbagMemberDetail = new HeaderHandbagMemberDetail(this);
        // The header is attached before the adapter is set on the list, and it is the view whose
        // number getDataSuccess later updates.
        mAdapter.addHeaderView(mHeaderHandbagMemberDetail);

        mBinding.rvHandbagDetail.setAdapter(mAdapter);

        // true shows the loading dialog for this first load only; pull-to-refresh calls
        // refreshList(false).
        refreshList(true);
    }


    /**
     * 刷新整个列表
     */
    private void refreshList(boolean isShowLoadingDialog) {
        // 重置状态，更新页面
        mBinding.refreshLayout.resetNoMoreData();
        // 请求
        getApiDataList(isShowLoadingDialog, false);
    }

    /**
     * 网络请求
     */
    private void getApiDataList(boolean isShowLoadingDialog, boolean isLoadMore) {
        // 显示加载框
        if (isShowLoadingDialog)
            showLoadingDialog();

        // This choice must run before the request, because getDataSuccess reads
        // mPageNumBean.isLoadMore to decide between appending rows and replacing them.
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }

        // Header info is requested again on every load, including each load-more page.
        mHandbagMemberDetailPresenter.getData(HandbagMemberDetailPresenter.TYPE_HANDBAG_INFO);
        // Page index and size are sent as strings and are read after reset() or loadMore() has
        // run.
        mHandbagMemberDetailPresenter.getData(HandbagMemberDetailPresenter.TYPE_DETAIL_LIST,
                String.valueOf(mPageNumBean.pageIndex),
                String.valueOf(mPageNumBean.pageSize));

    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        /**
         * refreshLayout
         */
        // 是否在列表滚动到底部时自动加载更多
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);
        /**
         * 加载更多
         */
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is raised before noMoreData() is asked, and getApiDataList(false,
                // true) then also calls loadMore(); onError lowers the index by one if the list
                // request fails.
                mPageNumBean.pageIndex = mPageNumBean.pageIndex + 1;
                // With no further page, the spinner is closed and the footer enters its
                // no-more-data state, which lasts until refreshList calls resetNoMoreData;
                // pageIndex keeps its raised value.
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                // The spinner is closed before the request goes out, so it does not wait for the
                // answer; new rows appear when getDataSuccess appends them.
                mBinding.refreshLayout.finishLoadMore();
                // 请求
                getApiDataList(false, true);
            }
        });
        /**
         * 刷新
         */
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is re-enabled and the refresh spinner closed at once; when offline
                // nothing is requested and the rows stay as they were.
                mBinding.refreshLayout.setEnableLoadMore(true);
                mBinding.refreshLayout.finishRefresh();
                // 判断网络
                if (!AliUtil.isNetworkConnected())
                    return;
                // 刷新
                refreshList(false);
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            // 返回
            finish();
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so a later payment event is no longer delivered to this finished activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Presenter
     */
    @Override
    public void getDataSuccess(Object data, int requestCode) {
        // Both answer codes close the dialog, so whichever of the two requests answers first
        // closes it.
        dismissLoadingDialog();
        if (requestCode == HandbagMemberDetailPresenter.TYPE_DETAIL_LIST) {
            HandbagDetailListBean object = (HandbagDetailListBean) data;
            // The total from each list answer feeds the paging state that the next noMoreData()
            // check in onLoadMore uses.
            mPageNumBean.setTotalPage(object.getTotal());
            List<HandbagDetailListBean.RecordsDTO> list = object.getRecords();
            // An empty load-more page keeps the rows already shown; an empty first page or refresh
            // clears the rows and shows the empty view.
            if (ListUtil.isEmpty(list)) {
                if (!mPageNumBean.isLoadMore) {
                    mAdapter.setList(list);
                    ViewUtil.goneViews(mBinding.rvHandbagDetail);
                    ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
                }
                return;
            }
            ViewUtil.showViews(mBinding.rvHandbagDetail);
            ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
            // A non-empty page is appended after load-more and otherwise replaces all rows, so a
            // refresh discards every page loaded before it.
            if (mPageNumBean.isLoadMore) {
                mAdapter.addData(list);
            } else {
                mAdapter.setList(list);
            }
        } else if (requestCode == HandbagMemberDetailPresenter.TYPE_HANDBAG_INFO) {
            HandbagInfoBean handbagInfoBean = (HandbagInfoBean) data;
            // The header number changes only when the nested wallet object is present; otherwise
            // the header keeps its previous value.
            if (handbagInfoBean.getNewBagWalletsPO() != null) {
                mHeaderHandbagMemberDetail.setHandbagNum(handbagInfoBean.getNewBagWalletsPO().getActualOwnUserNumber());
            }
        }
    }

    @Override
    public void onError(int code) {
        // Every error code closes the dialog, not only the list error.
        dismissLoadingDialog();

        // Only code -1 steps the page index back by one; an index of 1 is left as it is.
        if (code == HandbagMemberDetailPresenter.ERROR_DETAIL_LIST) {
            if (mPageNumBean.pageIndex > 1)
                mPageNumBean.pageIndex = mPageNumBean.pageIndex - 1;
        }
    }

    @Subscribe
    public void onPaySuccessOrderEvent(PaySuccessOrderEvent event) {
        if (event == null)
            return;
        // Offline, the event is dropped and no later retry is scheduled.
        if (!AliUtil.isNetworkConnected())
            return;
        // 支付成功后延迟刷新头部数据
        UIHandlerUtil.postDelayedRunnable(new Runnable() {
            @Override
            public void run() {
                // Runs after the 1000 ms delay posted through UIHandlerUtil; only the header info
                // is reloaded, and the list and paging state are left alone.
                mHandbagMemberDetailPresenter
                        .getData(HandbagMemberDetailPresenter.TYPE_HANDBAG_INFO);
            }
        }, 1000L);
    }

}
