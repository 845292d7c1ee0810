/*
 * Shows the user's bag count in a list header above a paged list of detail records. Every load
 * asks the presenter for both the bag info and a list page, whether it is the first page or the
 * next one. The two answers come back separately to getDataSuccess: the info fills the header and
 * the page replaces or extends the rows. The activity registers on the default EventBus in
 * initView and unregisters in onDestroy. While it is registered, a PaySuccessOrderEvent reloads
 * only the bag info after a delay.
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
import com.belvivo.contract.HandbagDetailPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.databinding.ActivityHandbagDetailBinding;
import com.belvivo.glide.UIHandlerUtil;
import com.belvivo.ui.adapter2.HandbagDetailAdapter;
import com.belvivo.ui.view.HeaderHandbagDetail;
import com.belvivo.util.AliUtil;
import com.belvivo.util.LogStatisticsUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 帛袋明细
 */
public class HandbagDetailActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private ActivityHandbagDetailBinding mBinding;
    private LinearLayoutManager layoutManage;

    private PageNumBean mPageNumBean;

    private IAppStringContract.IPresenter mHandbagDetailPresenter;
    private HandbagDetailAdapter mAdapter;

    private HeaderHandbagDetail mHeaderHandbagDetail;

    public static void start(Context context) {
        Intent intent = new Intent(context, HandbagDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_handbag_detail;
    }

    @Override
    protected void initView() {
        // Registered before anything else and unregistered in onDestroy; the two must stay paired,
        // as EventBus keeps a reference to each registered subscriber.
        EventBus.getDefault().register(this);
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.vmx));

        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvHandbagDetail.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        mHandbagDetailPresenter = new HandbagDetailPresenter(HandbagDetailActivity.this);
        mAdapter = new HandbagDetailAdapter();
        // Kept in a field so bag info results can update the header count later.
        mHeaderHandbagDetail = new HeaderHandbagDetail(this);
        mAdapter.addHeaderView(mHeaderHandbagDetail);

        mBinding.rvHandbagDetail.setAdapter(mAdapter);
        refreshList(true);
    }

    //从第一页重新加载列表
    private void refreshList(boolean showDialog) {
        // Clears the end-of-list footer so load-more works again after a reload.
        mBinding.refreshLayout.resetNoMoreData();
        getApiDataList(showDialog, false);
    }

    //联网获取帛袋信息与明细列表，showDialog: 是否显示加载中框
    private void getApiDataList(boolean showDialog, boolean isLoadMore) {
        if (showDialog)
            showLoadingDialog();
        if (isLoadMore)
            mPageNumBean.loadMore();
        else
            mPageNumBean.reset();

        // Both requests go out together; whichever answer arrives first closes the loading dialog,
        // error or not.
        mHandbagDetailPresenter.getData(HandbagDetailPresenter.TYPE_HANDBAG_INFO);
        mHandbagDetailPresenter.getData(HandbagDetailPresenter.TYPE_DETAIL_LIST, String.valueOf(mPageNumBean.pageIndex),
                String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is raised before noMoreData is checked; when no pages remain the
                // footer shows its end state and nothing is requested.
                mPageNumBean.pageIndex += 1;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Closed at once, before the data arrives.
                    mBinding.refreshLayout.finishLoadMore();
                    getApiDataList(false, true);
                }
            }
        });
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mBinding.refreshLayout.setEnableLoadMore(true);
                // The spinner ends immediately; offline, the pull does nothing else and the rows
                // stay as they are.
                mBinding.refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected())
                    refreshList(false); //下啦刷新不显示 加载框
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
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initBundleData(Intent bundle) {
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        if (type == HandbagDetailPresenter.TYPE_DETAIL_LIST) {
            HandbagDetailListBean handbagDetailListBean = (HandbagDetailListBean) data;
            // The total is stored first so noMoreData on the next scroll uses it even when this
            // page is empty.
            mPageNumBean.setTotalPage(handbagDetailListBean.getTotal());
            //取得明细记录集合
            List<HandbagDetailListBean.RecordsDTO> list = handbagDetailListBean.getRecords();
            // An empty load-more page returns with the current rows unchanged; an empty first page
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
            if (mPageNumBean.isLoadMore)
                mAdapter.addData(list);
            else
                mAdapter.setList(list);
        } else if (type == HandbagDetailPresenter.TYPE_HANDBAG_INFO) {
            HandbagInfoBean handbagInfoBean = (HandbagInfoBean) data;
            HandbagInfoBean.NewBagWalletsPOBean newBagWalletsPOBean = handbagInfoBean.getNewBagWalletsPO();
            // A null wallet object leaves the header count unchanged.
            if (newBagWalletsPOBean != null)
                mHeaderHandbagDetail.setHandbagNum(newBagWalletsPOBean.getPackageNumber());
        }
    }

    @Override
    public void onError(int type) {
        // Info errors only close the dialog, and the header keeps its last count.
        dismissLoadingDialog();
        // After a type -1 error the index steps back only when it is above 1, so the next
        // load-more asks for that page again.
        if (type == HandbagDetailPresenter.ERROR_DETAIL_LIST && mPageNumBean.pageIndex > 1)
            mPageNumBean.pageIndex -= 1;
    }

    /**
     * Runs on the posting thread, EventBus's default mode; the work is handed to UIHandlerUtil
     * with a 1000 ms delay.
     */
    @Subscribe
    public void onPaySuccessOrderEvent(PaySuccessOrderEvent event) {
        // A null event or no network skips the reload. Only the bag info is fetched again, not the
        // detail list, and no loading dialog is shown.
        if (event != null) {
            if (AliUtil.isNetworkConnected()) {
                UIHandlerUtil.postDelayedRunnable(new Runnable() {
                    @Override
                    public void run() {
                        mHandbagDetailPresenter.getData(HandbagDetailPresenter.TYPE_HANDBAG_INFO);
                    }
                }, 1000);
            }
        }
    }
}
