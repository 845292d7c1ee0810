/*
 * Lists self-pickup stores page by page and returns the chosen one to the caller through an
 * EventBus ChooseSelfPickStoresEvent. initData sets up the adapter, presenter and list, then loads
 * the first page. Pull-to-refresh and load-more, wired in initListener, drive getApiDataList. That
 * method sets the paging mode on mPageNumBean and calls getPickStoresList, which sends request
 * code 1 with district, coordinates, page index and page size. getDataSuccess replaces or appends
 * rows and toggles the empty view. The address popup callbacks rewrite district and reload from
 * page one, and going back re-posts the address the activity was started with.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.aljs.res.addresspicker.AddressBean;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface2;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface3;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface4;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.SelfPickStoresListBean;
import com.belvivo.bean.msg.ChooseSelfPickStoresEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.PickStoresListPresenter;
import com.belvivo.mine.ChooseCountryPopup;
import com.belvivo.ui.adapter2.PickStoresListAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.PlatformUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PickStoresListActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView, PickAddressInterface2, PickAddressInterface3, PickAddressInterface4 {


    private FrameLayout fl_header_back;
    private TextView tv_header_title;

    private RecyclerView rvAddressList;

    private PickStoresListAdapter mAdapter;
    private LinearLayout llEmptyAddressList;
    private SmartRefreshLayout refreshLayout;
    /**
     * Shared paging state: the listeners move pageIndex, the request reads pageIndex and pageSize,
     * and getDataSuccess reads isLoadMore and stores the total.
     */
    private PageNumBean mPageNumBean;
    private IAppStringContract.IPresenter mPickStoresListPresenter;
    private LinearLayoutManager layoutManage;
    private  ChooseCountryPopup mChooseCountryPopup;
    /**
     * Region filter sent with every request. Null is turned into an empty string before sending,
     * and the popup callbacks set it to two names joined by a slash.
     */
    private String district;
    /**
     * 是否需要返回去选择数据
     */
    private boolean notEmptyDataResult;
    /**
     * Address passed in by the caller; when it is not null, it is posted back on leaving through
     * the header back button or the back key.
     */
    private SelfPickStoresListBean.DataBean mConfirmAddressInfo;

    /**
     * 跳转当前页面
     *
     * @param context                      上下文
     * @param result                       结果不为空
     * @param mConfirmAddressInfoEventInfo 地址数据实体
     */
    public static void start(Context context, SelfPickStoresListBean.DataBean mConfirmAddressInfoEventInfo, boolean result) {
        // The boolean goes under key_boolean_value. The other overload omits it, so initBundleData
        // then reads false.
        Intent intent = new Intent(context, PickStoresListActivity.class);
        intent.putExtra("key_address_info",mConfirmAddressInfoEventInfo);
        intent.putExtra("key_boolean_value", result);
        context.startActivity(intent);
    }


    public static void start(Context context, SelfPickStoresListBean.DataBean mConfirmAddressInfoEventInfo) {
        Intent intent = new Intent(context, PickStoresListActivity.class);
        intent.putExtra("key_address_info",mConfirmAddressInfoEventInfo);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent intent) {
        // A missing extra defaults to false.
        notEmptyDataResult = intent.getBooleanExtra("key_boolean_value", false);

        try {
            // The cast runs inside the try, so a failure leaves mConfirmAddressInfo null instead
            // of ending the activity with an exception.
            mConfirmAddressInfo = (SelfPickStoresListBean.DataBean) intent.getSerializableExtra("key_address_info");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The toast appears only when the flag is set but no address was passed.
        if (notEmptyDataResult && null == mConfirmAddressInfo) {
            ToastUtils.showBlackToast(ResourceUtil.getString(this, R.string.selectpickup));
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_pick_stores_list;
    }

    @Override
    protected void initView() {
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        rvAddressList = (RecyclerView) findViewById(R.id.rvAddressList);
        llEmptyAddressList = (LinearLayout) findViewById(R.id.llEmptyAddressList);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        tv_header_title.setText(ResourceUtil.getString(this, R.string.pickuppoint));

    }

    @Override
    protected void initData() {

        mPageNumBean = new PageNumBean();
        // Tapping a store posts it as the selection and closes the page; in this class it is the
        // only path that returns a newly chosen store.
        mAdapter = new PickStoresListAdapter(new PickStoresListAdapter.OnPickStoreItemClick() {
            @Override
            public void onChooseAddress(SelfPickStoresListBean.DataBean mConfirmAddressInfoEventInfo) {
                EventBus.getDefault().post(new ChooseSelfPickStoresEvent(mConfirmAddressInfoEventInfo));
                finish();
            }

        });

        mPickStoresListPresenter = new PickStoresListPresenter(this);
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvAddressList.setLayoutManager(layoutManage);
        rvAddressList.setAdapter(mAdapter);

        // The first load shows the loading dialog, which getDataSuccess or onError dismisses.
        refreshList(true);

    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableRefresh(true);//启用下拉刷新
        refreshLayout.setEnableLoadMore(true);//启用上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is advanced before the check, so noMoreData judges the page about to
                // be requested against the total stored from the last response.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    // Stops the spinner, then switches the footer into its no-more-data state;
                    // refreshList later clears that state with resetNoMoreData.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The spinner closes at once rather than when the response arrives; the new
                    // rows are appended later in getDataSuccess.
                    refreshLayout.finishLoadMore();
                    getApiDataList(false, true);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more and closes the refresh animation right away. Without a
                // network connection nothing is requested and the current list stays.
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });
    }

    private void refreshList(boolean isShowLoadingDialog) {
        // Clears the footer's no-more-data state so that load-more works again after a reload from
        // the first page.
        refreshLayout.resetNoMoreData();
        getApiDataList(isShowLoadingDialog, false);
    }

    /**
     * 获取数据
     *
     * @param isShowLoadingDialog 是否显示加载框
     * @param isLoadMore          是否加载更多,false:下拉刷新
     */
    private void getApiDataList(boolean isShowLoadingDialog, boolean isLoadMore) {
        if (isShowLoadingDialog) {
            showLoadingDialog();
        }
        // getDataSuccess later chooses between addData and setList from mPageNumBean.isLoadMore,
        // so this branch decides whether the next response is appended or replaces the list.
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        getPickStoresList();
    }

    /**
     * 获取地址列表接口
     */

    private void getPickStoresList() {
        // A null district becomes an empty string, so the request always carries a string value.
        if(district==null){
            district="";
        }
        String lotAndLat="";
        // Coordinates are sent only when both are present and are joined latitude first: latitude
        // 22.5 and longitude 114.1 give "22.5,114.1". Otherwise an empty string is sent.
        if (!TextUtils.isEmpty(AppConfig.getInstance().getLatitude()) &&
                !TextUtils.isEmpty(AppConfig.getInstance().getLongitude())) {
            lotAndLat = StringUtil.concat(AppConfig.getInstance().getLatitude(), ",", AppConfig.getInstance().getLongitude());
        }
        // Request code 1 must match the check in getDataSuccess; page index and page size are sent
        // as strings.
        mPickStoresListPresenter.getData(1,district,lotAndLat,
                String.valueOf(mPageNumBean.pageIndex),
                String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                onClickBack();
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same return path as the header back button before the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        // Hides the soft keyboard through the back button's view before leaving.
        KeyboardUtil.hideKeyboard(fl_header_back);
        if (mConfirmAddressInfo != null) {
            // Posts the original address back, so the caller keeps its previous selection when
            // nothing new was picked.
            EventBus.getDefault().post(new ChooseSelfPickStoresEvent(mConfirmAddressInfo));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object result, int requestCode) {
        // The loading dialog is dismissed for every result, whatever its request code.
        dismissLoadingDialog();
        if (1 == requestCode) {
            SelfPickStoresListBean selfPickStoresListBean = (SelfPickStoresListBean) result;
            // The total from the response feeds noMoreData on the next load-more.
            mPageNumBean.setTotalPage(selfPickStoresListBean.getTotal());
            List<SelfPickStoresListBean.DataBean> dataBeanList = selfPickStoresListBean.getData();
            // A non-empty page shows the list; an empty or null page goes to
            // checkShowEmptyDataView.
            if (!ListUtil.isEmpty(dataBeanList)) {
                ViewUtil.showViews(rvAddressList);
                ViewUtil.goneViews(llEmptyAddressList);
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(dataBeanList);
                } else {
                    mAdapter.setList(dataBeanList);
                }
            } else {
                checkShowEmptyDataView();
            }
        }
    }

    private void checkShowEmptyDataView() {
        // The empty view is shown only for page 1. If page 3 comes back empty, the rows from pages
        // 1 and 2 stay visible.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvAddressList);
            ViewUtil.showViews(llEmptyAddressList);
        }
    }

    @Override
    public void onError(int requestCode) {
        // On failure, page 1 shows the empty view the same way as an empty result does.
        dismissLoadingDialog();
        checkShowEmptyDataView();
        // On error code -1 the page index steps back, but never below 1 by this branch.
        if (requestCode == -1) {
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex--;
            }
        }

    }

    /**
     * 底部中文地址提示框
     */
    private void showChooseCountryPopup() {
        // No popup is created without a network connection.
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        // This activity is passed for all four constructor arguments; it implements the three
        // address callback interfaces handled below.
        mChooseCountryPopup = new ChooseCountryPopup(this, this, this, this);
        mChooseCountryPopup.setShowAnimation(null)
                .setDismissAnimation(null)
                .setBlurBackgroundEnable(false).setClipChildren(false);
        mChooseCountryPopup.showPopupWindow();
    }


    @Override
    public void onOkClick3(int currentItem1, String item, String item1, String item2, List<AddressBean.CityChildsBean.CountyChildsBean> currentList) {
        mChooseCountryPopup.dismissAddressPopup();
        // District becomes the second and third picked names joined by a slash, so "CityA" and
        // "CountyB" give "CityA/CountyB". The list then reloads from page one with the loading
        // dialog.
        district=item1+"/"+item2;
        refreshList(true);
    }

    @Override
    public void onCancelClick3() {
        mChooseCountryPopup.dismissAddressPopup();
    }

    @Override
    public void onOkClick4(int currentItem1, String curEnProvincePosition, List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean> currentList) {
        // Expects a comma-separated string. With at least three parts the second and third are
        // used, so "p,c,d" gives "c/d"; with fewer parts both stay empty and district becomes "/".
        String[] item = curEnProvincePosition.split(",");
        String s1 = "", s2 = "";
        if (item.length >= 3) {
            s1 = item[1];
            s2 = item[2];
        }
        mChooseCountryPopup.dismissAddressPopup();
        district=s1+"/"+s2;
        refreshList(true);
    }

    @Override
    public void onCancelClick4() {
        mChooseCountryPopup.dismissAddressPopup();
    }

    @Override
    public void onOkClick2(int currentItem1, String selected1, String selected2) {
        // Only closes the popup; district and the list stay unchanged for this picker level.
        mChooseCountryPopup.dismissAddressPopup();
    }

    @Override
    public void onCancelClick2() {
        mChooseCountryPopup.dismissAddressPopup();
    }
}
