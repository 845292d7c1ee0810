/*
 * Shows one page-at-a-time list of the user's coupons for a single use status and lets the user
 * give a chosen number of a coupon to someone else. initData configures the global dialog style,
 * builds the adapter and presenter and requests page one; pull-to-refresh, load-more and
 * checkListEmpty all funnel through getApiList, and the presenter answers through getDataSuccess
 * or onError, which share mPageNum to choose between replacing rows, appending rows or showing the
 * empty view. Tapping a coupon opens an input dialog whose confirm button posts the gift request,
 * opens a share dialog from the reply and reloads page one. setUsedStatus must run before
 * initData, because the adapter and every request read usedStatus.
 */
package com.belvivo.ui.fragment2;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.FragmentBaseDialog;
import com.kongzue.dialog.v3.FragmentCustomDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.ProductCouponBean;
import com.belvivo.bean.ShareCouponBean;
import com.belvivo.contract.ICouponListContract;
import com.belvivo.contract2.CouponListPresenter;
import com.belvivo.glide.AsBitmapCallBack;
import com.belvivo.glide.GlideAsBitmapUtil;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.share.ShareDialog;
import com.belvivo.ui.adapter2.CouponListAdapter;
import com.belvivo.ui.fragment.BaseCheckListEmptyFragment;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ApiService;
import com.belvivo.util.ButtonUtil;
import com.belvivo.view.poster.BitmapUtil;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CouponListFragment extends BaseCheckListEmptyFragment implements ICouponListContract.IView, CouponListAdapter.CouponCallback{
    /**
     * 列表数据适配器
     */
    private CouponListAdapter mAdapter;
    /**
     * 列表刷新
     */
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Paging state shared by the request builder, the load-more listener and both result
     * callbacks; pageIndex is read to decide whether an empty or failed result is the first page.
     */
    private PageNumBean mPageNum;
    /**
     * 优惠券列表展示的view
     */
    private RecyclerView rvCouponList;
    private LinearLayoutManager layoutManage;
    private LinearLayout llEmptyList;
    private ICouponListContract.IPresenter mCouponListPresenter;
    /**
     * Kept as a field rather than a local so the back-key listener, built outside the dialog's
     * onBind, can reach the input to hide the keyboard.
     */
    private EditText etCouponNum;
    /**
     * Holds only the subscription of the most recent gift request, replaced on each confirm, so
     * onDestroyView disposes that one request.
     */
    private Disposable mDisposable;

    /**
     * 优惠券使用状态
     */
    private String usedStatus;

    public String getUsedStatus() {
        return usedStatus;
    }

    public void setUsedStatus(String usedStatus) {
        this.usedStatus = usedStatus;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        rvCouponList = view.findViewById(R.id.rvCouponList);
        llEmptyList = view.findViewById(R.id.llEmptyList);
        mRefreshLayout  =  view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return view;
    }

    @Override
    protected void setDefaultFragmentTitle(String defaultFragmentTitle) {
    }

    @Override
    protected void initData() {
        mPageNum = new PageNumBean();
        // These DialogSettings values are static, so they apply to every dialog from that library
        // opened after this point, not only to the gift dialog below.
        DialogSettings.init();
        DialogSettings.checkRenderscriptSupport(getActivity());
        DialogSettings.DEBUGMODE = true;
        DialogSettings.isUseBlur = true;//启用系统模糊
        DialogSettings.autoShowInputKeyboard = true;
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        DialogSettings.theme = DialogSettings.THEME.LIGHT;
        LibApplication.getInstance().showLoadingDialog(getContext());
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvCouponList.setLayoutManager(layoutManage);
        // The adapter receives usedStatus once here, so a later setUsedStatus changes the request
        // parameters but not what the adapter was built with.
        mAdapter = new CouponListAdapter(usedStatus,this);
        rvCouponList.setAdapter(mAdapter);
        mCouponListPresenter = new CouponListPresenter(this);
        refreshList(true);
    }

    private void refreshList(boolean showLoadingDialog) {
        // Clears the refresh layout's no-more-data state so load-more can fire again after an
        // earlier last page.
        mRefreshLayout.resetNoMoreData();
        getApiList(showLoadingDialog, false);
    }

    /**
     * Moves mPageNum to the next page or back to the first, then asks the presenter for that page
     * with usedStatus, page index and page size; the answer arrives asynchronously in
     * getDataSuccess or onError.
     */
    private void getApiList(boolean showLoadingDialog, boolean isLoadMore) {
        if (showLoadingDialog){
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (isLoadMore) {
            mPageNum.loadMore();
        }else{
            mPageNum.reset();
        }
        mCouponListPresenter.getData(CouponListPresenter.TYPE_GET_COUPON_LIST, new CouponListPresenter.ApiParams(usedStatus, mPageNum.pageIndex, mPageNum.pageSize));
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more and closes the pull indicator at once, before the request
                // runs, so the indicator does not wait for the network.
                mRefreshLayout.setEnableLoadMore(true);//开启加载更多
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is raised before noMoreData is checked, so the check is made against
                // the page about to be requested; when it reports the end, the load-more footer
                // switches to its no-more-data state instead of sending a request.
                mPageNum.pageIndex++;
                if (mPageNum.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                }else{
                    mRefreshLayout.finishLoadMore();
                    getApiList(false, true);
                }
            }
        });
    }

    @Override
    public void checkListEmpty() {
        // Only reloads when the empty view is showing, so a list that already has rows is left as
        // it is.
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null until the first gift request has been subscribed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void getDataSuccess(Object data, int dataType) {
        dismissLoadingDialog();
        if (dataType == CouponListPresenter.TYPE_GET_COUPON_LIST) {
            ProductCouponBean.DataBean couponBean = (ProductCouponBean.DataBean) data;
            // A null body or an empty record list is treated like an empty page, and
            // checkShowEmptyDataView only reacts to it on page one.
            if (couponBean!=null && !ListUtil.isEmpty(couponBean.getRecords())) {
                ViewUtil.showViews(rvCouponList);
                ViewUtil.goneViews(llEmptyList);
                mPageNum.setTotalPage(couponBean.getTotal());
                // With more pages appended, rows are added to the end; on a first page or refresh
                // the adapter's list is replaced.
                if (mPageNum.isLoadMore) {
                    mAdapter.addData(couponBean.getRecords());
                }else {
                    mAdapter.setList(couponBean.getRecords());
                }
            }else{
                checkShowEmptyDataView();
            }
        }
    }

    @Override
    public void onError(int errorType) {
        // Both finish calls run whatever the error type, so neither the pull indicator nor the
        // load-more footer stays spinning.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        checkShowEmptyDataView();
        if (errorType == CouponListPresenter.ERROR_GET_COUPON_LIST) {
            // Rolls back by one only above 1. For example, a failed page 3 leaves pageIndex 2,
            // while 1 stays 1.
            if (mPageNum.pageIndex>1){
                mPageNum.pageIndex-=1;
            }
        }
    }

    private void checkShowEmptyDataView() {
        // Only the first page swaps the list for the empty view; an empty or failed later page
        // keeps the rows already loaded.
        if (1 == mPageNum.pageIndex) {
            ViewUtil.goneViews(rvCouponList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    /**
     * Builds and shows a non-cancelable custom dialog for the tapped coupon id; the positive
     * button checks network, a fast-double-click guard and a count above zero, in that order,
     * before posting the gift request.
     */
    @Override
    public void onCouponListItemClick(String id) {
        FragmentCustomDialog customDialog = FragmentCustomDialog.build(getActivity(), R.layout.layout_share_coupon_dialog, new FragmentCustomDialog.OnBindView() {
            @Override
            public void onBind(FragmentCustomDialog dialog, View v) {
                TextView btnNegative = v.findViewById(R.id.btn_selectNegative);
                etCouponNum = v.findViewById(R.id.etCouponNum);
                TextView btnPositive = v.findViewById(R.id.btn_selectPositive);
                btnNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View btnNegativeclick) {
                        KeyboardUtil.hideKeyboard(etCouponNum.getWindowToken());
                        dialog.doDismiss();
                    }
                });
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View btnPositiveclick) {
                        if (!AliUtil.isNetworkConnected()) {
                            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.wwl));
                            return;
                        }
                        if (ButtonUtil.isFastDoubleClick(btnPositiveclick.getId())) {
                            return;
                        }
                        // Text that does not parse, or a count of zero or below, shows the
                        // enter-a-count toast and keeps the dialog open.
                        long couponNum = ParseUtil.parseLong(etCouponNum.getText().toString());
                        if (couponNum <= 0 ) {
                            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.qsrzzyhqsl));
                            return;
                        }
                        KeyboardUtil.hideKeyboard(etCouponNum.getWindowToken());
                        LibApplication.getInstance().showLoadingDialog(getActivity());
                        // The id is placed into the JSON as written, without quotes, so an id of
                        // 17 and a count of 3 give {"id":17,"number":3}.
                        String jsonStr = "{\"id\":" + id + ",\"number\":" + couponNum + "}";
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

                        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).givenToSb(body),
                                new RxSubscriber<ShareCouponBean>(true) {
                                    @Override
                                    public void onSubscribe(Disposable disposable) {
                                        super.onSubscribe(disposable);
                                        mDisposable = disposable;
                                    }

                                    @Override
                                    protected void _onNext(ShareCouponBean shareCoupon) {
                                        LibApplication.getInstance().dismissLoadingDialog(getActivity());
                                        // A reply counts as success only when its code equals
                                        // ApiConstants.CODE_SUCCESS and it has data; otherwise the
                                        // server message is toasted, and with no message the
                                        // generic error path runs.
                                        if (shareCoupon.getCode()==ApiConstants.CODE_SUCCESS && shareCoupon.getData()!=null) {
                                            ShareCouponBean.ShareCouponInfo shareInfo = shareCoupon.getData();
                                            String imageUrl = shareInfo.getUrl();
                                            String webpageUrl = shareInfo.getWebpageUrl();
                                            // Without an image URL the share dialog opens at once
                                            // with no bitmap; with one, a second loading dialog
                                            // stays up until the image loads or fails, and a
                                            // failure still opens the share dialog without the
                                            // image.
                                            if (TextUtils.isEmpty(imageUrl)) {
                                                new ShareDialog(getActivity(), shareInfo.getTitle(), shareInfo.getDescription(), null, webpageUrl);
                                            } else {
                                                LibApplication.getInstance().showLoadingDialog(getActivity());
                                                GlideAsBitmapUtil.asBitmap(getActivity(), imageUrl, new AsBitmapCallBack() {
                                                    @Override
                                                    public void onLoadSuccess(Bitmap resource) {
                                                        LibApplication.getInstance().dismissLoadingDialog(getActivity());
                                                        // The share dialog receives a copy made by
                                                        // BitmapUtil.copyBitmap rather than the bitmap Glide
                                                        // delivered.
                                                        new ShareDialog(getActivity(), shareInfo.getTitle(), shareInfo.getDescription(), BitmapUtil.copyBitmap(resource), webpageUrl);
                                                    }
                                                    @Override
                                                    public void onLoadError() {
                                                        LibApplication.getInstance().dismissLoadingDialog(getActivity());
                                                        new ShareDialog(getActivity(), shareInfo.getTitle(), shareInfo.getDescription(), null, webpageUrl);
                                                    }
                                                });
                                            }
                                            // Reloads page one straight after starting the share
                                            // step, without waiting for the image, so the list
                                            // reflects the coupons just given away.
                                            refreshList(true);
                                        }else if(!TextUtils.isEmpty(shareCoupon.getMsg())){
                                            ToastUtils.getInstance().show(shareCoupon.getMsg());
                                        }else{
                                            _onError();
                                        }
                                    }

                                    @Override
                                    public void showErrorToast(String msg) {
                                        super.showErrorToast(msg);
                                        ToastUtils.getInstance().show(msg);
                                    }

                                    @Override
                                    protected void _onError() {
                                        LibApplication.getInstance().dismissLoadingDialog(getActivity());
                                        ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.xtfm));
                                    }

                                    @Override
                                    protected int _onResultCode(ShareCouponBean response) {
                                        // Hands the response code to the RxSubscriber base class.
                                        return response.getCode();
                                    }
                                }
                        );
                        // Runs right after the request is subscribed, so the input dialog closes
                        // before any reply arrives.
                        dialog.doDismiss();
                        KeyboardUtil.hideKeyboard(etCouponNum.getWindowToken());
                    }
                });
            }
        });
        customDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                customDialog.doDismiss();
                KeyboardUtil.hideKeyboard(etCouponNum.getWindowToken());
                return false;
            }
        });
        customDialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        // Not cancelable, so the dialog closes only through its buttons or the back-key listener
        // above.
        customDialog.setCancelable(false);
        customDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
