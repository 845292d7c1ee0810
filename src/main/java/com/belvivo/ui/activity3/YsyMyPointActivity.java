/*
 * Shows a paged list of point records under a header view that displays the amount passed at
 * launch. initBundleData reads the amount, and initData builds the presenter, the adapter and its
 * header, then asks for page 1. getApiDataList adjusts mPageNumBean and sends page index and size
 * through the presenter, and getDataSuccess appends or replaces rows. The load-more and refresh
 * listeners drive the same two paths, sharing mPageNumBean with the result handlers. There is no
 * search and no event subscription.
 */
package com.belvivo.ui.activity3;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.YsyPointBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.YsyMyPointListPresenter;
import com.belvivo.databinding.ActivityYsyMyPointBinding;
import com.belvivo.ui.adapter2.YsyMyPointAdapter;
import com.belvivo.ui.view.HeaderPriceView;
import com.belvivo.util.AliUtil;

import java.util.List;

/**
 * 描述:
 * 1. 我的积分
 */
public class YsyMyPointActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private ActivityYsyMyPointBinding mBinding;
    private IAppStringContract.IPresenter mYsyMyPointListPresenter;
    private YsyMyPointAdapter mAdapter;
    private LinearLayoutManager layoutManage;
    /**
     * Filled from the "amount" extra; missing or empty text becomes "0", so the header is given a
     * number string.
     */
    private String amount;

    private HeaderPriceView mHeaderPriceView;

    private PageNumBean mPageNumBean;
    /**
     * The extra key "amount" must match the one initBundleData reads.
     */
    public static void start(Context context,String amount) {
        Intent intent=new Intent(context, YsyMyPointActivity.class);
        intent.putExtra("amount",amount);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent bundle) {
        amount=bundle.getStringExtra("amount");
        if (TextUtils.isEmpty(amount)){
            amount ="0";
        }
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this,R.string.wdjf));
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvHandbagDetail.setLayoutManager(layoutManage);

    }

    @Override
    protected void initData() {
        mPageNumBean=new PageNumBean();
        // This presenter is given only the activity, which serves as its result callback.
        mYsyMyPointListPresenter = new YsyMyPointListPresenter(YsyMyPointActivity.this);
        mAdapter = new YsyMyPointAdapter();
        mHeaderPriceView = new HeaderPriceView(this);
        // The header view sits above the record rows and is added before the adapter is attached
        // to the list.
        mAdapter.addHeaderView(mHeaderPriceView);
        mBinding.rvHandbagDetail.setAdapter(mAdapter);
        refreshList(true);
        // The header shows the launch amount beside its label text; it is not updated by the list
        // responses.
        mHeaderPriceView.setPriceItemInfo(amount, ResourceUtil.getString(this,R.string.dqdsj));

    }

    private void refreshList(boolean showDialog) {
        mBinding.refreshLayout.resetNoMoreData();
        getApiDataList(showDialog,false);
    }


    /**
     * Reset or advance runs before pageIndex and pageSize are read, so each request carries the
     * adjusted page; unlike the customer list, no keyword is sent.
     */
    private void getApiDataList(boolean showDialog,boolean isLoadMore) {
        if (showDialog) {
            showLoadingDialog();
        }

        if(isLoadMore){
            mPageNumBean.loadMore();
        }else {
            mPageNumBean.reset();
        }

        mYsyMyPointListPresenter.getData( YsyMyPointListPresenter.TYPE_DETAIL_LIST,String.valueOf(mPageNumBean.pageIndex),String.valueOf(mPageNumBean.pageSize));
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
                // The index is advanced before noMoreData() is checked, and the footer is finished
                // in both branches before any request starts.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    // The no-more-data footer stays until refreshList calls resetNoMoreData.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mBinding.refreshLayout.finishLoadMore();
                    getApiDataList(false,true);
                }

            }
        });
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header closes at once; reloading happens without a dialog and only when
                // connected.
                mBinding.refreshLayout.setEnableLoadMore(true);
                mBinding.refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mBinding.includeHeader.flHeaderBack.getId()) {//返回
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void getDataSuccess(Object obj, int from) {
        dismissLoadingDialog();
        if (from == YsyMyPointListPresenter.TYPE_DETAIL_LIST) {
            YsyPointBean ysyPointBean = (YsyPointBean) obj;
            // Total pages are stored first, so the following load-more check uses this response.
            mPageNumBean.setTotalPage(ysyPointBean.getTotal());
            List<YsyPointBean.YsyPointInfo> list = ysyPointBean.getRecords();
            // An empty page changes nothing: unlike the customer list, no empty view is shown,
            // even for page 1.
            if (!ListUtil.isEmpty(list)){
                ViewUtil.showViews(mBinding.rvHandbagDetail);
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
                // Chooses between appending a further page and replacing all rows after a refresh.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData( list);
                } else {
                    mAdapter.setList( list);
                }
            }

        }
    }
    @Override
    public void onError(int error) {
        dismissLoadingDialog();
        if (YsyMyPointListPresenter.ERROR_DETAIL_LIST == error) {
            // A failed page steps back one only when the index is above 1. For example, a failure
            // on 3 returns to 2, and a failure on 2 returns to 1.
            if(mPageNumBean.pageIndex>1){
                mPageNumBean.pageIndex=mPageNumBean.pageIndex-1;
            }

        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_ysy_my_point;
    }
}
