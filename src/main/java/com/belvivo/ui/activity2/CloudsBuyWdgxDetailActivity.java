/*
 * Shows two related accounts, each with a nickname, account number and round avatar, and lets the
 * user copy either account number. initData creates the page state and presenter and requests the
 * detail list once with a loading dialog. The presenter answers through getDataSuccess or onError,
 * and both close that dialog. Pull-to-refresh repeats the request without a dialog when the
 * network is up. The load-more handler advances a page counter and may stop with no more data, but
 * the request itself carries no page arguments.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.CloudsBuyWdgxListBean;
import com.belvivo.bean.PageNumBean;
import com.belvivo.contract.CloudsBuyWdgxPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.databinding.ActivityMyRelationshipBinding;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;

public class CloudsBuyWdgxDetailActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    /**
     * Created in initData. refreshList and both refresh handlers call it, so they depend on
     * initData having set it.
     */
    private IAppStringContract.IPresenter mCloudsBuyWdgxPresenter;
    private PageNumBean mPageNumBean;
    private ActivityMyRelationshipBinding mBinding;

    /**
     * Starts this screen with no extras, which is why initBundleData has nothing to read.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CloudsBuyWdgxDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_my_relationship;
    }

    @Override
    protected void initView() {
        // Every other method reaches views through mBinding, so they depend on this assignment
        // having run.
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.wdgx));
    }

    @Override
    public void initBundleData(Intent intent) {
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        mCloudsBuyWdgxPresenter = new CloudsBuyWdgxPresenter(this);
        // Passing true shows the loading dialog for the first request; getDataSuccess or onError
        // dismisses it.
        refreshList(true);
    }

    private void refreshList(boolean loadDialog) {
        // Clears any no-more-data state left by the load-more handler, so load more can run again
        // after a refresh.
        mBinding.refreshLayout.resetNoMoreData();
        getApiDataList(loadDialog);
    }

    private void getApiDataList(boolean loadDialog) {
        if (loadDialog) {
            showLoadingDialog();
        }
        // Only the type is sent; nothing from mPageNumBean goes with the request.
        mCloudsBuyWdgxPresenter.getData(CloudsBuyWdgxPresenter.TYPE_DETAIL_LIST);
    }

    @Override
    public void initListener() {
        mBinding.tvCopyPhoneNo1.setOnClickListener(this);
        mBinding.tvCopyPhoneNo2.setOnClickListener(this);
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        // Load more starts disabled and is switched on by the refresh handler, so it can only be
        // reached after the first pull-to-refresh.
        mBinding.refreshLayout.setEnableAutoLoadMore(false);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(false);

        //监听加载更多
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is raised before the check, so noMoreData is asked about the page
                // that would be requested next.
                mPageNumBean.pageIndex += 1;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                // The footer is closed before the request is sent, so it does not wait for the
                // response.
                mBinding.refreshLayout.finishLoadMore();
                getApiDataList(false);
            }
        });

        //监听下拉刷新
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mBinding.refreshLayout.setEnableLoadMore(true);
                // The refresh indicator closes at once. Without a network the handler stops here,
                // and the data on screen stays as it is.
                mBinding.refreshLayout.finishRefresh();
                boolean isNetworkConnected = AliUtil.isNetworkConnected();
                if (!isNetworkConnected) {
                    return;
                }
                refreshList(false);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps on the same view id are dropped before any action runs, including
        // back.
        if (ButtonUtil.isFastDoubleClick(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        } else if (id == mBinding.tvCopyPhoneNo1.getId()) {
            // Copies the text of tvPhoneNo1, which getDataSuccess fills with the account number.
            AliUtil.copyText(this, mBinding.tvPhoneNo1.getText().toString());
        } else if (id == mBinding.tvCopyPhoneNo2.getId()) {
            AliUtil.copyText(this, mBinding.tvPhoneNo2.getText().toString());
        }
    }

    @Override
    public void getDataSuccess(Object data, int apiType) {
        // The dialog is dismissed for every response, including types this screen does not handle.
        dismissLoadingDialog();
        if (apiType == CloudsBuyWdgxPresenter.TYPE_DETAIL_LIST) {
            CloudsBuyWdgxListBean bean = (CloudsBuyWdgxListBean) data;

            CloudsBuyWdgxListBean.SupervisorResponseDTO yjgSupervisorResponseDTO = bean.getYjgSupervisorResponseDTO();
            CloudsBuyWdgxListBean.NodeManResponseDTO yjgNodeManResponseDTO = bean.getYjgNodeManResponseDTO();
            // Each person's block is filled only when its object is present. A null object leaves
            // that block's earlier text and image unchanged.
            if (yjgSupervisorResponseDTO != null) {
                ViewUtil.setText(mBinding.tvText1, yjgSupervisorResponseDTO.getNickname());
                ViewUtil.setText(mBinding.tvPhoneNo1, yjgSupervisorResponseDTO.getYjgAccountNumber());
                // bg_default_user_icon is passed as the default drawable for the circular avatar.
                GlideUtil.loadCircle(this, yjgSupervisorResponseDTO.getAvatar(), mBinding.userIcon1, R.drawable.bg_default_user_icon);
            }
            if (yjgNodeManResponseDTO != null) {
                ViewUtil.setText(mBinding.tvText2, yjgNodeManResponseDTO.getNickname());
                ViewUtil.setText(mBinding.tvPhoneNo2, yjgNodeManResponseDTO.getYjgAccountNumber());
                GlideUtil.loadCircle(this, yjgNodeManResponseDTO.getAvatar(), mBinding.userIcon2, R.drawable.bg_default_user_icon);
            }
        }

    }

    @Override
    public void onError(int apiType) {
        // Only the dialog is closed; after a failure the views keep what they already showed.
        dismissLoadingDialog();
    }

}
