/*
 * Shows the user's saved addresses, lets each row be deleted or made the default, and, when the
 * launch intent asks for it, lets a row be picked for an order screen. Every server step goes
 * through the presenter with a command type, and the result comes back to getDataSuccess or
 * onError. Types 1 and 4 rebuild the list, while delete (2) and default change (3) each start a
 * type-1 reload. When an address is added elsewhere, an EventBus message starts a type-4 reload.
 * That reload can capture the row whose id came in the intent, so that leaving by back posts it to
 * the order screen.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.BaseRVAdapter;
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
import com.belvivo.bean.QddAddressListBean;
import com.belvivo.bean.msg.AddQddAddressMessageEvent;
import com.belvivo.bean.msg.ModifyQddAddress4OrderConfirmEvent;
import com.belvivo.bean.msg.ModifyQddAddress4OrderDetailEvent;
import com.belvivo.bean.msg.ModifyQddAddress4OrderListEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.QddAddressListPresenter;
import com.belvivo.dialog.SureDialog;
import com.belvivo.viewholder.QddAddressListViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QddAddressListActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private FrameLayout fl_header_back;
    private TextView tv_header_title, tvAddQddAddress;
    private IAppStringContract.IPresenter mQddAddressListPresenter;
    private RecyclerView rvQddAddressList;
    private BaseRVAdapter mBaseAdapter;
    private LinearLayoutManager layoutManage;
    private LinearLayout llEmptyAddressList;
    /**
     * 相应的地址信息
     */
    private QddAddressListBean.AddressInfo mCurModifyAddressInfo, mConfirmAddressInfo;
    /**
     * Both hold the same id from the launch intent, and nothing else in this class changes them;
     * getDataSuccess captures a row only when its id equals both.
     */
    private String mCurModifyAddrId, modifyAddressBackId;
    private SureDialog mDeleteAddressDialog;
    /**
     * Only one event is ever posted, checked in the order confirm, list, detail; if none is set,
     * the row view holders are built with choose mode off.
     */
    private boolean isChooseAddress4OrderConfirm, isChooseAddress4OrderDetail, isChooseAddress4OrderList;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_qdd_address_list;
    }

    @Override
    public void initBundleData(Intent intent) {
        isChooseAddress4OrderConfirm = intent.getBooleanExtra("key_choose_address_order_confirm", false);
        isChooseAddress4OrderDetail = intent.getBooleanExtra("key_choose_address_order_detail", false);
        isChooseAddress4OrderList = intent.getBooleanExtra("key_choose_address_order_list", false);

        // When key_address_info is absent, getId() on null throws and is caught here, and a wrong
        // type is caught the same way; the null check below then falls back to key_id.
        try {
            mConfirmAddressInfo = (QddAddressListBean.AddressInfo) intent.getSerializableExtra("key_address_info");
            mCurModifyAddrId = mConfirmAddressInfo.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mConfirmAddressInfo == null) {
            mCurModifyAddrId = intent.getStringExtra("key_id");
        }
        // Copied after the fallback so both ids agree whichever extra supplied it.
        modifyAddressBackId = mCurModifyAddrId;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; without it the add-address reload would never
        // fire.
        EventBus.getDefault().register(this);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        tvAddQddAddress = (TextView) findViewById(R.id.tvAddQddAddress);
        rvQddAddressList = (RecyclerView) findViewById(R.id.rvQddAddressList);
        llEmptyAddressList = (LinearLayout) findViewById(R.id.llEmptyAddressList);
        tv_header_title.setText(ResourceUtil.getString(QddAddressListActivity.this, R.string.shdz));
    }

    @Override
    protected void initData() {
        mQddAddressListPresenter = new QddAddressListPresenter(this);
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvQddAddressList.setLayoutManager(layoutManage);
        // The loading dialog is dismissed in getDataSuccess or onError, whichever the presenter
        // calls.
        LibApplication.getInstance().showLoadingDialog(this);
        mQddAddressListPresenter.getData(1);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvAddQddAddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAddQddAddress:
                // The add screen reports back through AddQddAddressMessageEvent, not an activity
                // result.
                ARouterUtils.navigation("/app/yjg/AddOrModifyQddAddressActivity");
                break;
            case R.id.fl_header_back:
                onClickBack();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onClickBack already calls finish, and super.onKeyDown still runs afterwards and supplies
        // the return value.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        // Non-null only after a type-4 reload found the intent's id, or after a later reload kept
        // it, so a plain visit posts nothing.
        if (mCurModifyAddressInfo != null) {
            if (isChooseAddress4OrderConfirm) {
                //修改了地址
                EventBus.getDefault().post(new ModifyQddAddress4OrderConfirmEvent(mCurModifyAddressInfo));
            } else if (isChooseAddress4OrderList) {
                //修改了地址
                EventBus.getDefault().post(new ModifyQddAddress4OrderListEvent(mCurModifyAddressInfo));
            } else if (isChooseAddress4OrderDetail) {
                //修改了地址
                EventBus.getDefault().post(new ModifyQddAddress4OrderDetailEvent(mCurModifyAddressInfo));
            }
        }
        finish();
    }

    @Subscribe
    public void onQddAddressMessageEvent(AddQddAddressMessageEvent event) {
        if (event != null) {
            // Type 4 rather than 1 lets getDataSuccess capture the matching row even though
            // nothing was captured before.
            if (event.isAddAddressSuccess()) {
                LibApplication.getInstance().showLoadingDialog(this);
                mQddAddressListPresenter.getData(4);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object cmdResult, int cmdType) {
        // 消除正在加载的窗口Window
        dismissLoadingDialog();
        if (cmdType == 1 || cmdType == 4) {//拉去数据
            QddAddressListBean bean = (QddAddressListBean) cmdResult;
            // Read before clearing, so that a type-1 reload after a delete or default change
            // re-captures the row. For example, with intent id "a7" captured earlier, deleting
            // another row keeps "a7", while deleting "a7" itself leaves the field null.
            boolean hadModifyAddress = mCurModifyAddressInfo != null;
            mCurModifyAddressInfo = null;
            LogUtils.d("cccQddffff", "mCurModifyAddrId " + mCurModifyAddrId + " modifyAddressBackId " + modifyAddressBackId);
            // On an empty list the captured row stays null, so back posts nothing.
            if (!ListUtil.isEmpty(bean.getData())) {
                List wrapperList = new ArrayList<>();
                for (int i = 0; i < bean.getData().size(); i++) {
                    QddAddressListBean.AddressInfo addressInfo = (QddAddressListBean.AddressInfo) bean.getData().get(i);
                    QddAddressListViewHolder qddAddressListViewHolder = getQddAddressListViewHolder(addressInfo);
                    wrapperList.add(qddAddressListViewHolder);
                    // A reload after adding an address (type 4) records the matching entry; later
                    // reloads keep it only while it is still in the list.
                    if ((cmdType == 4 || hadModifyAddress) && StringUtil.equals(mCurModifyAddrId, addressInfo.getId()) && StringUtil.equals(modifyAddressBackId, addressInfo.getId())) {
                        mCurModifyAddressInfo = addressInfo;
                    }
                }
                // A fresh adapter is set on every reload instead of updating the old one.
                mBaseAdapter = new BaseRVAdapter();
                rvQddAddressList.setAdapter(mBaseAdapter);
                mBaseAdapter.addAll(wrapperList);

                ViewUtil.goneViews(llEmptyAddressList);
                ViewUtil.showViews(rvQddAddressList);
            } else {
                ViewUtil.goneViews(rvQddAddressList);
                ViewUtil.showViews(llEmptyAddressList);
            }
        } else if (cmdType == 2) {//刪除
            LibApplication.getInstance().showLoadingDialog(this);
            mQddAddressListPresenter.getData(1);
            // The dialog was stored by onShowDeleteDialog; closing it only after success keeps it
            // open while the request runs.
            mDeleteAddressDialog.dismiss();
        } else if (cmdType == 3) {//修改是否是默认地址
            LibApplication.getInstance().showLoadingDialog(this);
            mQddAddressListPresenter.getData(1);
        }
    }

    /**
     * 地址列表的item ViewHolder
     */
    @NonNull
    private QddAddressListViewHolder getQddAddressListViewHolder(QddAddressListBean.AddressInfo addressInfo) {
        // The last argument turns on choose mode whenever any of the three order flags is set.
        return new QddAddressListViewHolder(addressInfo, this, new QddAddressListViewHolder.OnQddAddressListItemClick() {
            @Override
            public void onShowDeleteDialog(String id) {
                // Each press replaces the stored dialog; that field is what a successful delete or
                // error -2 later dismisses.
                mDeleteAddressDialog = new SureDialog(QddAddressListActivity.this, ResourceUtil.getString(QddAddressListActivity.this, R.string.qdyscdzm), new SureDialog.OnSureDialogListener() {
                    @Override
                    public void onClickSure() {
                        mQddAddressListPresenter.getData(2, id);
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                mDeleteAddressDialog.show();
            }

            @Override
            public void onUpdateDefaultAddress(String addressId) {
                LibApplication.getInstance().showLoadingDialog(QddAddressListActivity.this);
                mQddAddressListPresenter.getData(3, addressId);
            }

            @Override
            public void onChooseAddress(QddAddressListBean.AddressInfo addressInfo) {
                // Unlike back, picking posts the tapped row itself, whether or not anything was
                // captured, and then closes.
                if (isChooseAddress4OrderConfirm) {
                    EventBus.getDefault().post(new ModifyQddAddress4OrderConfirmEvent(addressInfo));
                } else if (isChooseAddress4OrderList) {
                    EventBus.getDefault().post(new ModifyQddAddress4OrderListEvent(addressInfo));
                } else if (isChooseAddress4OrderDetail) {
                    EventBus.getDefault().post(new ModifyQddAddress4OrderDetailEvent(addressInfo));
                }
                finish();
            }
        }, isChooseAddress4OrderConfirm || isChooseAddress4OrderList || isChooseAddress4OrderDetail);
    }

    @Override
    public void onError(int cmdType) {
        dismissLoadingDialog();
        if (cmdType == -1) {//没有地址数据
            // Cleared so that, with no addresses left, back posts no stale row.
            mCurModifyAddressInfo = null;
            ViewUtil.goneViews(rvQddAddressList);
            ViewUtil.showViews(llEmptyAddressList);
        }


        //删除地址失败时关闭删除确认框
        if (cmdType == -2) {
            if (mDeleteAddressDialog != null) {
                mDeleteAddressDialog.dismiss();
            }
        }
    }
}
