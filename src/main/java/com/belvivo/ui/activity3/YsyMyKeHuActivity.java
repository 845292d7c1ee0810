/*
 * Shows a paged, searchable list of customers, and from each row opens either a new application
 * prefilled with that customer or a dialog with that customer's data. initData builds the
 * presenter and adapter and asks for page 1. getApiDataList adjusts mPageNumBean and sends the
 * keyword, page index and page size through the presenter. Results come back to getDataSuccess or
 * onError, chosen by the request type constant. mPageNumBean is shared by the load-more listener,
 * the request builder and both result handlers, and keyword lasts between searches. The screen
 * registers with EventBus in initView and unregisters in onDestroy.
 */
package com.belvivo.ui.activity3;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.YsyMyKeHuListBean;
import com.belvivo.bean.msg.YsyApplySuccessEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.YsyMyKeHuPresenter;
import com.belvivo.databinding.ActivityYsyMyKehuBinding;
import com.belvivo.dialog.YsyKhDataDialog;
import com.belvivo.ui.adapter2.YsyMyKeHuAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述:
 * 1. 我的客户列表
 */
public class YsyMyKeHuActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private ActivityYsyMyKehuBinding mBinding;
    private IAppStringContract.IPresenter mYsyMyKehuListPresenter;
    private YsyMyKeHuAdapter mAdapter;
    private LinearLayoutManager layoutManage;
    /**
     * Changed only by startSearchPrd; every later pull-to-refresh and load-more request sends the
     * last searched keyword until the user searches again.
     */
    private String keyword="";
    /**
     * Paging state created in initData; the load-more listener, getApiDataList, getDataSuccess and
     * onError all read or change it, so they must agree on its pageIndex.
     */
    private PageNumBean mPageNumBean;

    /**
     * Plain launch with no extras; this screen needs no input to load its first page.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, YsyMyKeHuActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Must be balanced by the unregister in onDestroy; onEventYsyApplySuccess is the
        // subscriber method this enables.
        EventBus.getDefault().register(this);
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this,R.string.wdkh));
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvHandbagDetail.setLayoutManager(layoutManage);

    }

    @Override
    protected void initData() {
        mPageNumBean=new PageNumBean();
        // The activity is passed both as context and as the view callback, so every request's
        // outcome arrives in getDataSuccess or onError.
        mYsyMyKehuListPresenter = new YsyMyKeHuPresenter(YsyMyKeHuActivity.this, this);
        mAdapter = new YsyMyKeHuAdapter(new YsyMyKeHuAdapter.OnSureDialogListener() {
            @Override
            public void onClickSure(String consumerId, String nickName, String phone) {
                // The row's consumerId goes into the new-application screen, where it replaces the
                // current member id as the customer being applied for.
                YsyNewApplyActivity.start(YsyMyKeHuActivity.this, consumerId,nickName,phone);
            }

            @Override
            public void onClickKeHuSure(String consumerId) {
                // The dialog shown here is closed by dismissLoadingDialog, which both
                // getDataSuccess and onError call first.
                showLoadingDialog();
                mYsyMyKehuListPresenter.getData( YsyMyKeHuPresenter.TYPE_YSY_CLIENT_DATA, consumerId);

            }
        });
        mBinding.rvHandbagDetail.setAdapter(mAdapter);
        // Runs after the adapter is attached, so the first page's setList has a list to fill.
        refreshList(true);
    }

    /**
     * Clears the footer's no-more-data state before loading from the first page again. showDialog
     * only decides whether the loading dialog is shown.
     */
    private void refreshList(boolean showDialog) {
        mBinding.refreshLayout.resetNoMoreData();
        getApiDataList(showDialog,false);
    }


    /**
     * The page state is reset or advanced before pageIndex and pageSize are read, so the request
     * always carries the adjusted values, both sent as strings.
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

        mYsyMyKehuListPresenter.getData(YsyMyKeHuPresenter.TYPE_DETAIL_LIST,keyword,String.valueOf(mPageNumBean.pageIndex),String.valueOf(mPageNumBean.pageSize));
    }


    @Override
    public void initListener() {
        mBinding.etItemSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search key even when the double-click guard blocks
                // it; any other editor action returns false and keeps default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是搜索键
                    if (ButtonUtil.noFastDoubleClick(v.getId())) {
                        startSearchPrd();
                    }
                    return true;
                }
                return false;
            }
        });
        mBinding.ivItemSearch.setOnClickListener(this);
        mBinding.tvAddKehu.setOnClickListener(this);

        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);

        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is advanced before noMoreData() is asked; the footer is finished in
                // both branches, so the spinner does not stay open while a request runs.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    // Puts the footer in its no-more-data state; only refreshList's
                    // resetNoMoreData clears it.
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
                // The header closes at once; the reload runs without a dialog and only when
                // connected, otherwise the current rows stay.
                mBinding.refreshLayout.setEnableLoadMore(true);
                mBinding.refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });

    }

    private void startSearchPrd() {
        if (PlatformUtil.checkNetworkIsOk()) {
            // The search runs only when the network check passes; otherwise keyword keeps its
            // previous value.
            keyword = mBinding.etItemSearch.getText().toString().trim();
            KeyboardUtil.hideKeyboard(mBinding.ivItemSearch);
            refreshList(true);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mBinding.includeHeader.flHeaderBack.getId()) {//返回
            finish();
        } else if (id == mBinding.ivItemSearch.getId()) {//搜索
            if (ButtonUtil.noFastDoubleClick(id)) {
                startSearchPrd();
            }
        } else if (id == mBinding.tvAddKehu.getId()) {//添加客户
            if (ButtonUtil.noFastDoubleClick(id)) {
                // The add-customer button opens ShareYsyPosterActivity rather than a form on this
                // screen.
                ShareYsyPosterActivity.start(this);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventYsyApplySuccess(YsyApplySuccessEvent event) {
    }

    @Override
    public void getDataSuccess(Object obj, int from) {
        dismissLoadingDialog();
        if (from == YsyMyKeHuPresenter.TYPE_DETAIL_LIST) {
            YsyMyKeHuListBean keHuListBean = (YsyMyKeHuListBean) obj;
            // Total pages are stored before the rows are handled, so the next load-more's
            // noMoreData() check uses this response.
            mPageNumBean.setTotalPage(keHuListBean.getTotal());
            List<YsyMyKeHuListBean.RecordsDTO> records = keHuListBean.getRecords();
            if (!ListUtil.isEmpty(records)){
                ViewUtil.showViews(mBinding.rvHandbagDetail);
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
                // The flag chooses between appending this page and replacing the whole list, as
                // after a search or refresh.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData( records);
                } else {
                    mAdapter.setList( records);
                }
            }else {
                // An empty page leaves existing rows in place; the empty view appears only for
                // page 1.
                checkShowEmptyDataView();
            }


        } else if (from == YsyMyKeHuPresenter.TYPE_YSY_CLIENT_DATA) {
            // The result is unboxed to int and shown as text; the error path shows the same dialog
            // with "0".
            int second = (int) obj;
            YsyKhDataDialog dialog = new YsyKhDataDialog(this, second + "");
            dialog.show();
        }
    }
    private void checkShowEmptyDataView() {
        // Example: an empty or failed page 3 leaves the list visible, while the same on page 1
        // hides the list and shows the empty view.
        if (1L==mPageNumBean.pageIndex) {
            ViewUtil.goneViews(mBinding.rvHandbagDetail);
            ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
        }
    }
    @Override
    public void onError(int error) {
        dismissLoadingDialog();
        // Failed page request: the index steps back by one only when above 1, so the next load
        // more asks for the failed page again.
        if (YsyMyKeHuPresenter.ERROR_DETAIL_LIST == error) {
            // This runs before the step-back, so it tests the index of the page that failed.
            checkShowEmptyDataView();
            if(mPageNumBean.pageIndex>1){
                mPageNumBean.pageIndex=mPageNumBean.pageIndex-1;
            }

        } else if (YsyMyKeHuPresenter.ERROR_YSY_CLIENT_DATA == error) {
            YsyKhDataDialog dialog = new YsyKhDataDialog(this, "0");
            dialog.show();
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_ysy_my_kehu;
    }
}
