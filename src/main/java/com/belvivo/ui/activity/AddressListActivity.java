/*
 * Lists the user's saved addresses and lets them delete one, make one the default, add a new one,
 * or, when opened from an order screen, pick one for that order. Each list or edit request goes
 * through the presenter, and its getDataSuccess or onError callback is dispatched on the request's
 * tag. Three flags read from the launch intent record which order screen asked. The chosen or
 * edited address is posted back over EventBus as that screen's own event type. Registering with
 * EventBus in initView and unregistering in onDestroy bracket the time this screen listens for
 * add-or-modify results.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.AddressListBean;
import com.belvivo.bean.msg.AddOrModifyAddressEvent;
import com.belvivo.bean.msg.ModifyAddress4OrderConfirmEvent;
import com.belvivo.bean.msg.ModifyAddress4OrderDetailEvent;
import com.belvivo.bean.msg.ModifyAddress4OrderListEvent;
import com.belvivo.contract.AddressListPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.dialog.SureDialog;
import com.belvivo.ui.adapter2.AddressListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddressListActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private LinearLayout llEmptyAddressList;
    private TextView tvAddAddress;
    private RecyclerView rvAddressList;
    private IAppStringContract.IPresenter mAddressListPresenter;
    private SureDialog mDeleteAddressDialog;
    private SureDialog mUpdateDefaultAddressDialog;
    private LinearLayoutManager layoutManage;
    private AddressListAdapter mAdapter;
    /**
     * Choosing an address or going back checks these flags in the order confirm, list, detail, so
     * only the first true one decides which event is posted.
     */
    private boolean isChooseAddress4OrderConfirm;
    private boolean isChooseAddress4OrderList;
    private boolean isChooseAddress4OrderDetail;
    /**
     * Address handed in by the calling order screen; its id seeds mCurModifyAddrId.
     */
    private AddressListBean.AddressInfo mConfirmAddressInfo;
    /**
     * Id of the address the calling order screen currently uses; only a refreshed entry with this
     * id can become mCurModifyAddressInfo.
     */
    private String mCurModifyAddrId;
    /**
     * Fresh copy of the caller's address, found after an edit; when non-null, going back posts it
     * to the calling order screen.
     */
    private AddressListBean.AddressInfo mCurModifyAddressInfo;
    /**
     * Starts equal to the caller's id; onEventAddAddressMessage overwrites it with the id of each
     * address that was successfully added or edited.
     */
    private String modifyAddressBackId;

    @Override
    public void initBundleData(Intent intent) {
        isChooseAddress4OrderConfirm = intent.getBooleanExtra("key_choose_address_order_confirm", false);
        isChooseAddress4OrderList = intent.getBooleanExtra("key_choose_address_order_list", false);
        isChooseAddress4OrderDetail = intent.getBooleanExtra("key_choose_address_order_detail", false);
        // When no address extra was passed, getSerializableExtra returns null and the getId call
        // throws; the catch absorbs that so the id can still come from the plain id extra below.
        try {
            mConfirmAddressInfo = (AddressListBean.AddressInfo) intent.getSerializableExtra("key_address_info");
            mCurModifyAddrId = mConfirmAddressInfo.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mConfirmAddressInfo == null) {
            mCurModifyAddrId = intent.getStringExtra("key_id");
        }
        modifyAddressBackId = mCurModifyAddrId;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so add-or-modify events only reach this
        // screen while it exists.
        EventBus.getDefault().register(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        tvAddAddress = findViewById(R.id.tvAddAddress);
        rvAddressList = findViewById(R.id.rvAddressList);
        llEmptyAddressList = findViewById(R.id.llEmptyAddressList);
        tv_header_title.setText(ResourceUtil.getString(AddressListActivity.this, R.string.shdz));
    }

    @Override
    protected void initData() {
        // The adapter is told whether any of the three order modes is set, and its three callbacks
        // below drive deletion, default changes and picking.
        mAdapter = new AddressListAdapter((isChooseAddress4OrderConfirm || isChooseAddress4OrderList || isChooseAddress4OrderDetail),
                new AddressListAdapter.OnAddressListItemClick() {
                    @Override
                    public void onShowDeleteDialog(String id) {
                        // A new confirmation dialog is built for each request and kept in the
                        // field so the success or error callback can dismiss it once the server
                        // answers.
                        mDeleteAddressDialog = new SureDialog(AddressListActivity.this,
                                ResourceUtil.getString(AddressListActivity.this, R.string.qdyscdzm),
                                new SureDialog.OnSureDialogListener() {
                                    @Override
                                    public void onClickSure() {
                                        // Only the id travels with the request; on success the
                                        // whole list is reloaded instead of the row being removed
                                        // locally.
                                        mAddressListPresenter.getData(AddressListPresenter.TYPE_DELETE_ADDRESS_LIST, id);
                                    }

                                    @Override
                                    public void onClickCancel() {

                                    }
                                });
                        mDeleteAddressDialog.show();
                    }

                    @Override
                    public void onUpdateDefaultAddress(String id) {
                        mUpdateDefaultAddressDialog = new SureDialog(AddressListActivity.this,
                                ResourceUtil.getString(AddressListActivity.this, R.string.defaaddress),
                                new SureDialog.OnSureDialogListener() {
                                    @Override
                                    public void onClickSure() {
                                        showLoadingDialog();
                                        mAddressListPresenter.getData(AddressListPresenter.TYPE_UPDATE_DEFAULT_ADDRESS, id);
                                    }

                                    @Override
                                    public void onClickCancel() {

                                    }
                                });
                        mUpdateDefaultAddressDialog.show();
                    }

                    @Override
                    public void onChooseAddress(AddressListBean.AddressInfo addressInfo) {
                        // Posts the picked address as the event type its caller listens for, then
                        // closes; with none of the flags set nothing is posted and the screen just
                        // closes.
                        if (isChooseAddress4OrderConfirm) {
                            EventBus.getDefault().post(new ModifyAddress4OrderConfirmEvent(addressInfo));
                        } else if (isChooseAddress4OrderList) {
                            EventBus.getDefault().post(new ModifyAddress4OrderListEvent(addressInfo));
                        } else if (isChooseAddress4OrderDetail) {
                            EventBus.getDefault().post(new ModifyAddress4OrderDetailEvent(addressInfo));
                        }
                        finish();
                    }
                });

        // The presenter is created after the adapter, but the adapter callbacks that use it only
        // fire on later taps, so it is set by then.
        mAddressListPresenter = new AddressListPresenter(AddressListActivity.this);
        layoutManage = new LinearLayoutManager(AddressListActivity.this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvAddressList.setLayoutManager(layoutManage);
        rvAddressList.setAdapter(mAdapter);

        // The first load uses TYPE_GET_ADDRESS_LIST, which never looks for an edited address; only
        // TYPE_REFRESH_ADDRESS_LIST does.
        LibApplication.getInstance().showLoadingDialog(AddressListActivity.this);
        mAddressListPresenter.getData(AddressListPresenter.TYPE_GET_ADDRESS_LIST);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(AddressListActivity.this);
        tvAddAddress.setOnClickListener(AddressListActivity.this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.fl_header_back) {
            onClickBack();
        } else if (viewId == R.id.tvAddAddress) { //新增地址
            // Opens the add-or-modify screen by its route; the result comes back as an
            // AddOrModifyAddressEvent handled in onEventAddAddressMessage.
            ARouterUtils.navigation("/app/yjg/AddOrModifyAddressActivity");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The hardware back key runs the same hand-back logic as the header button before the
            // default key handling.
            case KeyEvent.KEYCODE_BACK:
                onClickBack();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    //点击返回按钮
    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        // Only an address refreshed after an edit is handed back; just viewing the list and
        // leaving posts nothing, so the order screen keeps its own copy.
        if (mCurModifyAddressInfo != null) {
            if (isChooseAddress4OrderConfirm) {
                EventBus.getDefault().post(new ModifyAddress4OrderConfirmEvent(mCurModifyAddressInfo));
            } else if (isChooseAddress4OrderList) {
                EventBus.getDefault().post(new ModifyAddress4OrderListEvent(mCurModifyAddressInfo));
            } else if (isChooseAddress4OrderDetail) {
                EventBus.getDefault().post(new ModifyAddress4OrderDetailEvent(mCurModifyAddressInfo));
            }
        }
        finish();
    }

    @Subscribe
    public void onEventAddAddressMessage(AddOrModifyAddressEvent addOrModifyAddressEvent) {
        // A null event, or one without the success flag, is ignored. The returned id is stored
        // before the refresh so that getDataSuccess can match it.
        if (addOrModifyAddressEvent != null && addOrModifyAddressEvent.isAddAddressSuccess()) {
            modifyAddressBackId = addOrModifyAddressEvent.getAddrId();
            LibApplication.getInstance().showLoadingDialog(AddressListActivity.this);
            mAddressListPresenter.getData(AddressListPresenter.TYPE_REFRESH_ADDRESS_LIST);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object object, int tag) {
        dismissLoadingDialog();
        // Example: the screen is opened with address id A, the user edits A, and the event reports
        // A; on refresh the entry with id A matches both ids and becomes mCurModifyAddressInfo. If
        // the user had added a new address B instead, modifyAddressBackId becomes B and nothing
        // matches.
        if (tag == AddressListPresenter.TYPE_GET_ADDRESS_LIST || tag == AddressListPresenter.TYPE_REFRESH_ADDRESS_LIST) {
            AddressListBean addressListBean = (AddressListBean) object;
            List<AddressListBean.AddressInfo> addressList = new ArrayList<>();
            LogUtils.d("cccffff", "mCurModifyAddrId " + mCurModifyAddrId + " modifyAddressBackId " + modifyAddressBackId);
            // On an empty or missing list the adapter is left unchanged and only hidden behind the
            // empty view.
            if (!ListUtil.isEmpty(addressListBean.getData())) {
                for (int i = 0; i < addressListBean.getData().size(); i++) {
                    AddressListBean.AddressInfo addressInfo = (AddressListBean.AddressInfo) addressListBean.getData().get(i);
                    addressList.add(addressInfo);
                    // Matching happens only on refresh and needs the entry's id to equal both the
                    // caller's id and the last edited id.
                    if (tag == AddressListPresenter.TYPE_REFRESH_ADDRESS_LIST && StringUtil.equals(mCurModifyAddrId, addressInfo.getId())) {
                        if (StringUtil.equals(modifyAddressBackId, addressInfo.getId())) { //找到修改地址的数据
                            mCurModifyAddressInfo = addressInfo;
                        }
                    }
                }
                mAdapter.setList(addressList);
                ViewUtil.goneViews(llEmptyAddressList);
                ViewUtil.showViews(rvAddressList);
            } else {
                ViewUtil.goneViews(rvAddressList);
                ViewUtil.showViews(llEmptyAddressList);
            }

        } else if (tag == AddressListPresenter.TYPE_DELETE_ADDRESS_LIST) {
            // After a delete or a default change the list is reloaded with the plain get type, so
            // no address is matched for hand-back.
            LibApplication.getInstance().showLoadingDialog(AddressListActivity.this);
            mAddressListPresenter.getData(AddressListPresenter.TYPE_GET_ADDRESS_LIST);
            // The dialog is non-null here because it was created before the delete request was
            // sent.
            mDeleteAddressDialog.dismiss();
        } else if (tag == AddressListPresenter.TYPE_UPDATE_DEFAULT_ADDRESS) { //设置默认地址
            LibApplication.getInstance().showLoadingDialog(AddressListActivity.this);
            mAddressListPresenter.getData(AddressListPresenter.TYPE_GET_ADDRESS_LIST);
            mUpdateDefaultAddressDialog.dismiss();
        }
    }

    @Override
    public void onError(int errorActionId) {
        dismissLoadingDialog();
        // A failed list load shows the empty view, the same as an empty result. Failed delete or
        // default-change requests only close their confirmation dialog and leave the list as it
        // is.
        if (errorActionId == AddressListPresenter.ERROR_GET_ADDRESS_LIST) { //显示空地址列表
            ViewUtil.goneViews(rvAddressList);
            ViewUtil.showViews(llEmptyAddressList);
        }
        if (errorActionId == AddressListPresenter.ERROR_DELETE_ADDRESS_LIST) {
            if (mDeleteAddressDialog != null) {
                mDeleteAddressDialog.dismiss();
            }
        }
        if (errorActionId == AddressListPresenter.ERROR_UPDATE_DEFAULT_ADDRESS) {
            if (mUpdateDefaultAddressDialog != null) {
                mUpdateDefaultAddressDialog.dismiss();
            }
        }
    }
}
