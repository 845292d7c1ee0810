/*
 * Shows a paged data list with a HeaderPriceView as the adapter header, which shows the order
 * number from the launch Intent. refreshList clears the no-more-data mark and reloads from page 1.
 * Load-more advances PageNumBean and requests the next page. Page index and size go to the
 * presenter as strings, and replies come back through getDataSuccess tagged TYPE_DETAIL_LIST.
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
import com.belvivo.bean.YsyMyDataBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.YsyMyDataListPresenter;
import com.belvivo.databinding.ActivityYsyMyDataBinding;
import com.belvivo.ui.adapter2.YsyMyDataAdapter;
import com.belvivo.ui.view.HeaderPriceView;
import com.belvivo.util.AliUtil;

import java.util.List;

public class YsyMyDataActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private String orderNumber;
    private ActivityYsyMyDataBinding mBinding;
    private HeaderPriceView mHeaderPriceView;
    private IAppStringContract.IPresenter mYsyMyDataListPresenter;

    private PageNumBean mPageNumBean;
    private LinearLayoutManager layoutManage;
    private YsyMyDataAdapter mAdapter;

    /**
     * The number travels under "orderNumber", the key initBundleData reads.
     */
    public static void start(Context context, String number) {
        Intent intent = new Intent(context, YsyMyDataActivity.class);
        intent.putExtra("orderNumber", number);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent intent) {
        orderNumber = intent.getStringExtra("orderNumber");
        // A missing or empty number is shown as "0".
        if (TextUtils.isEmpty(orderNumber)) {
            orderNumber = "0";
        }
    }

    @Override
    protected void initView(){
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.wdsj));

        // Only the layout manager is set here; the adapter is attached later in initData.
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvHandbagDetail.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        mYsyMyDataListPresenter = new YsyMyDataListPresenter(this);

        mAdapter = new YsyMyDataAdapter();
        mHeaderPriceView = new HeaderPriceView(this);

        // The header is added before the adapter is attached, so it sits above the rows from the
        // first layout.
        mAdapter.addHeaderView(mHeaderPriceView);

        mBinding.rvHandbagDetail.setAdapter(mAdapter);

        refreshList(true);
        // The header text is set right after the request starts and does not depend on the reply.
        mHeaderPriceView.setPriceItemInfo("" + orderNumber, ResourceUtil.getString(this, R.string.dqdsj));
    }

    private void refreshList(boolean needLoadDialog) {
        // Clears the no-more-data state so load-more works again after the last page was reached.
        mBinding.refreshLayout.resetNoMoreData();
        getApiDataList(needLoadDialog, false);
    }

    private void getApiDataList(boolean needLoadDialog,boolean needLoadMore) {
        if (needLoadDialog) {
            showLoadingDialog();
        }
        if (needLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        mYsyMyDataListPresenter.getData(YsyMyDataListPresenter.TYPE_DETAIL_LIST, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);

        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);

        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The index is raised for the noMoreData() check, and getApiDataList then calls
                // loadMore() on the same bean, as in the list fragment.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshlayout.finishLoadMore();
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    mBinding.refreshLayout.finishLoadMore();
                    getApiDataList(false,true);
                }
            }
        });
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Unlike the list fragment, this listener does not call setNoMoreData(false).
                // refreshList resets the mark instead, and only when connected.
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
        final int viewId = v.getId();
        if (viewId == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object object, int tag) {
        dismissLoadingDialog();
        if (tag == YsyMyDataListPresenter.TYPE_DETAIL_LIST) {
            YsyMyDataBean result=(YsyMyDataBean)object;

            // The total is stored before the empty check, so noMoreData() sees it even for an
            // empty page.
            mPageNumBean.setTotalPage(result.getTotal());
            List<YsyMyDataBean.YsyMyDataInfo> data = result.getRecords();

            // An empty page changes no views. Nothing in this class shows the empty-list view, and
            // the existing rows stay.
            if (!ListUtil.isEmpty(data)) {
                ViewUtil.showViews(mBinding.rvHandbagDetail);
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
                if(mPageNumBean.isLoadMore){
                    mAdapter.addData(data);
                } else {
                    mAdapter.setList(data);
                }
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        dismissLoadingDialog();
        // On error code -1 past page 1, the index steps back one, e.g. a failed page 3 returns to
        // 2. Page 1 is left as it is.
        if (errorCode == YsyMyDataListPresenter.ERROR_DETAIL_LIST && mPageNumBean.pageIndex > 1){
            mPageNumBean.pageIndex --;
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_ysy_my_data;
    }
}
