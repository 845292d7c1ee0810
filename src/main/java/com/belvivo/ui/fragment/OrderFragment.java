/*
 * Shows one tab of the user's orders as a paged list with pull-to-refresh and load-more, and
 * handles the confirm-receipt, cancel and address-change actions raised by the list adapter.
 * initData builds the adapter and presenter and fetches page one. getOrderList maps the tab type
 * to a status code and calls the presenter, whose reply arrives in getDataSuccess or onError.
 * Successful confirm and cancel replies are posted on EventBus, so every registered order tab,
 * this one included, decides whether to reload. EventBus registration in initViews is undone in
 * onDestroyView, and the adapter's timers follow onResume, onPause and onDestroyView.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.bean.OrderListBean;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.msg.CancelOrderEvent;
import com.belvivo.bean.msg.ConfirmReceiptEvent;
import com.belvivo.bean.msg.ModifyAddress4OrderListEvent;
import com.belvivo.bean.msg.ModifyQddAddress4OrderListEvent;
import com.belvivo.bean.msg.PaySuccessOrderEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.MyOrderPresenter;
import com.belvivo.dialog.SureDialog;
import com.belvivo.ui.adapter2.OrderListAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.PrdUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderFragment extends LazyFragment implements IAppStringContract.IView, OrderListAdapter.OnButtonClickListener {

    private RecyclerView rvOrderList;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    private AppCompatImageView ivScrollTop;
    private IAppStringContract.IPresenter myOrderPresenter;
    private OrderListAdapter mAdapter;
    private LinearLayoutManager layoutManage;
    private PageNumBean mPageNumBean;
    private SureDialog sureDialog;
    /**
     * Order whose address is being changed; it is set in onModifyAddress and read by
     * modifyAddressApi once the picker reports back through EventBus.
     */
    private String orderId;
    // The tab whose address picker is open. Only that tab sends the modify request.
    private static OrderFragment sAddressRequester;

    /**
     * Tab filter values; setOrderListType stores one, and getOrderList turns it into the status
     * code sent with each request.
     */
    public final static int TYPE_All = 0;//全部
    public final static int TYPE_WAIT_PAY = 1;//待支付
    public final static int TYPE_WAIT_SEND = 2;//待发货
    public final static int TYPE_WAIT_RECEIVED = 3;//待收货
    public final static int TYPE_WAIT_EVALUATED = 4;//待评价
    private int mOrderListType = TYPE_All;

    /**
     * Takes effect on the next fetch; the first fetch happens in initData, so the type should be
     * set before that runs.
     */
    public void setOrderListType(int orderListType) {
        this.mOrderListType = orderListType;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState, View rootView) {
        // Registered here so the @Subscribe handlers below receive confirm, cancel, payment and
        // address events; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        rvOrderList = rootView.findViewById(R.id.rvOrderList);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true); // 启用刷新
        mRefreshLayout.setEnableLoadMore(true); // 启用加载
        return rootView;
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        // The loading dialog is shown before the first fetch; getDataSuccess or onError dismisses
        // it.
        LibApplication.getInstance().showLoadingDialog(getContext());
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderList.setLayoutManager(layoutManage);
        mAdapter = new OrderListAdapter(getContext(),this);
        rvOrderList.setAdapter(mAdapter);
        myOrderPresenter=new MyOrderPresenter(getContext(),this);
        // Fetches page one with the loading dialog, then the scroll-to-top button is tied to the
        // list.
        refreshList(true);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvOrderList);
    }

    /**
     * Resets or advances the paging state, then requests one page. Example: the TYPE_WAIT_SEND tab
     * sends status "10" with the current pageIndex and pageSize as strings, while TYPE_All and any
     * unmatched type keep the initial "60".
     */
    private void getOrderList(boolean showLoading, boolean loadMore) {
        if (showLoading) LibApplication.getInstance().showLoadingDialog(getContext());
        if (loadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        String orderType="60";
        switch (mOrderListType){
            case TYPE_WAIT_PAY:
                orderType="0";//待付款
                break;
            case TYPE_WAIT_SEND:
                orderType="10";//待发货
                break;
            case TYPE_WAIT_RECEIVED:
                orderType="20";//待收货
                break;
            case TYPE_WAIT_EVALUATED:
                orderType="30";//待评价
                break;
        }
        myOrderPresenter.getData(MyOrderPresenter.TYPE_GET_ORDER_LIST,orderType,String.valueOf(mPageNumBean.pageIndex),String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() { //刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is switched back on before the list reloads from page one.
                mRefreshLayout.setEnableLoadMore(true);
                // The header closes at once, and the reload runs without a dialog; nothing is
                // requested when the network is down.
                mRefreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() { //加载
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When noMoreData() reports the end, the footer closes in its no-more-data state
                // and nothing is sent; otherwise the footer closes and the next page is fetched
                // without the dialog.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getOrderList(false, true);
                }
            }
        });
    }

    /**
     * Posted by getDataSuccess after a confirm-receipt reply from any registered tab; only the All
     * and TYPE_WAIT_RECEIVED tabs reload, with the dialog.
     */
    @Subscribe
    public void onConfirmOrderMessageEvent(ConfirmReceiptEvent event) {
        if (event != null && event.isConfirmOrderSuccess()) {
            if (mOrderListType == TYPE_All
                    || mOrderListType == TYPE_WAIT_RECEIVED) refreshList(true);
        }
    }

    /**
     * Posted after a cancel reply from any registered tab; only the All and TYPE_WAIT_PAY tabs
     * reload.
     */
    @Subscribe
    public void onCancelOrderEvent(CancelOrderEvent event) {
        if (event != null && event.isCancelOrderSuccess()) {
            if (mOrderListType == TYPE_All
                    || mOrderListType == TYPE_WAIT_PAY) refreshList(true);
        }
    }

    /**
     * 支付成功
     */
    @Subscribe
    public void onPaySuccessOrderEvent(PaySuccessOrderEvent event) {
        // Any non-null payment event reloads the All and TYPE_WAIT_PAY tabs.
        if (event != null) {
            if (mOrderListType == TYPE_All || mOrderListType == TYPE_WAIT_PAY) refreshList(true);
        }
    }

    private void refreshList(boolean showLoading) {
        getOrderList(showLoading, false);
    }

    /**
     * Reloads only while the empty view is showing, so a list that already has rows keeps them and
     * its scroll position.
     */
    public void checkListEmpty() {
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Clears the static reference so a destroyed tab is not left as the pending address
        // requester.
        if (sAddressRequester == this) sAddressRequester = null;
        if (mAdapter != null) {
            // The adapter's timers are stopped along with the view.
            mAdapter.clearTimer();
        }
    }

    @Override
    public void getDataSuccess(Object t, int type) {
        // The dialog is dismissed for every reply type before branching.
        dismissLoadingDialog();
        switch (type) {
            case MyOrderPresenter.TYPE_GET_ORDER_LIST:
                OrderListBean orderListBean = (OrderListBean) t;
                OrderListBean.OrderItemBean data = orderListBean.getData();
                // A page with records shows the list and stores the total for later noMoreData
                // checks; a null or empty page goes to checkShowEmptyDataView.
                if (data != null && !ListUtil.isEmpty(data.getRecords())) {
                    ViewUtil.showViews(rvOrderList);
                    ViewUtil.goneViews(llEmptyList);
                    mPageNumBean.setTotalPage(data.getTotal());
                    // isLoadMore chooses appending for a load-more page; for a fresh page the
                    // adapter's timers are cleared before the rows are replaced.
                    if (mPageNumBean.isLoadMore) {
                        mAdapter.addData(data.getRecords());
                    } else {
                        mAdapter.clearTimer();
                        mAdapter.setList(data.getRecords());
                    }
                } else {
                    checkShowEmptyDataView();
                }
                break;
            case MyOrderPresenter.TYPE_CONFIRM_RECEIPT:
                // The result is broadcast rather than handled here, so each registered tab decides
                // in onConfirmOrderMessageEvent whether to reload; cancel works the same way
                // through onCancelOrderEvent.
                EventBus.getDefault().post(new ConfirmReceiptEvent(true));
                break;
            case MyOrderPresenter.TYPE_CANCEL_ORDER:
                EventBus.getDefault().post(new CancelOrderEvent(true));
                break;
        }
    }

    @Override
    public void onError(int type) {
        // Header and footer are closed as failed whatever the request was, but the empty view is
        // considered only for a failed list fetch.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        if (type == MyOrderPresenter.ERROR_GET_ORDER_LIST) checkShowEmptyDataView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Timers resume with the fragment and pause again in onPause.
        if (mAdapter != null) {
            mAdapter.resumeTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            mAdapter.pauseTimer();
        }
    }

    private void checkShowEmptyDataView() {
        // The empty view appears only when pageIndex is 1, so an empty or failed load-more keeps
        // the rows already shown.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvOrderList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    public void onConfirmReceiptOrder(String orderId) {
        // The dialog stays up until getDataSuccess or onError dismisses it.
        showLoadingDialog();
        myOrderPresenter.getData(MyOrderPresenter.TYPE_CONFIRM_RECEIPT, orderId);
    }

    @Override
    public void onCancelOrder(String orderId) {
        // Asks for confirmation first; nothing happens while the fragment has no activity, and
        // choosing cancel sends no request.
        if (getActivity()!=null){
            sureDialog=new SureDialog(getActivity(), ResourceUtil.getString(getContext(),R.string.qdqxddm), new SureDialog.OnSureDialogListener() {
                @Override
                public void onClickSure() {
                    // The listener reaches the dialog through the field, which holds the instance
                    // built just above by the time a button is pressed.
                    sureDialog.dismiss();
                    showLoadingDialog();
                    myOrderPresenter.getData(MyOrderPresenter.TYPE_CANCEL_ORDER,orderId);
                }

                @Override
                public void onClickCancel() {

                }
            });
            sureDialog.show();
        }
    }

    @Override
    public void onModifyAddress(String orderId, String shopType, String houseId) {
        this.orderId=orderId;
        // Marks this tab as the requester before the picker opens, so only this tab acts on the
        // address event that comes back.
        sAddressRequester = this;
        // shopType is reduced to a boolean through PrdUtil.isQddPrd before the picker is opened
        // with the house id.
        PlatformUtil.goChooseAddress4OrderList(PrdUtil.isQddPrd(shopType),houseId);
    }

    private void modifyAddressApi(String addressId) {
        // Ignores the event unless this tab opened the picker and an order id is stored; clearing
        // the requester afterwards means a second address event sends nothing.
        if (sAddressRequester != this || TextUtils.isEmpty(orderId)) return;
        sAddressRequester = null;
        showLoadingDialog();
        myOrderPresenter.getData(MyOrderPresenter.TYPE_UPDATE_LOGISTIC, orderId,addressId);
    }

    @Subscribe
    public void onEventChooseAddress4OrderList(ModifyAddress4OrderListEvent event) {
        // Both address event types end in modifyAddressApi; an event with no address or an empty
        // address id is dropped.
        if (event != null && event.getAddressInfo() != null && !TextUtils.isEmpty(event.getAddressInfo().getId())) {
            modifyAddressApi(event.getAddressInfo().getId());
        }
    }

    @Subscribe
    public void onEventChooseQddAddress4OrderList(ModifyQddAddress4OrderListEvent event) {
        if (event != null && event.getAddressInfo() != null && !TextUtils.isEmpty(event.getAddressInfo().getId())) {
            modifyAddressApi(event.getAddressInfo().getId());
        }
    }
}
