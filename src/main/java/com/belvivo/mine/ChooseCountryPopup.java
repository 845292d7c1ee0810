/*
 * Shows a list of countries fetched from the country-list API and, on confirm, opens the address
 * picker that matches the chosen country's regional level (2, 3 or 4), passing it that country's
 * region JSON, id and a China flag. The request starts in the constructor behind a loading dialog,
 * and a non-empty result preselects the first country. The adapter holds the current choice: both
 * the result handler and item taps copy a country's fields into it, and the confirm handler reads
 * them back. The picker utils are kept in fields so dismissAddressPopup can hide whichever was
 * opened.
 */
package com.belvivo.mine;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface2;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface3;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface4;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.R;
import com.belvivo.api.YylApiService;
import com.belvivo.bean.CountryListBean;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.ui.adapter2.ChooseCountryAdapter;
import com.belvivo.util.ApiService;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 选择国家、省市级别
 */
public class ChooseCountryPopup extends BasePopupWindow implements View.OnClickListener {
    private FragmentActivity activity;

    /**
     * Each callback goes only to the picker of its own level: interface 2 to the level-2 picker, 3
     * to level 3, 4 to level 4.
     */
    private PickAddressInterface2 mPickAddressInterface2;
    private PickAddressInterface3 mPickAddressInterface3;
    private PickAddressInterface4 mPickAddressInterface4;


    private TextView tvCancel;
    private TextView tvOk;

    private RecyclerView rvList;
    private LinearLayoutManager layoutManage;
    private ChooseCountryAdapter mAdapter;


    public ChooseCountryPopup(FragmentActivity activity,PickAddressInterface2 pickAddressInterface2
            , PickAddressInterface3 pickAddressInterface3
            , PickAddressInterface4 pickAddressInterface4) {
        super(activity);
        this.activity = activity;
        this.mPickAddressInterface2 = pickAddressInterface2;
        this.mPickAddressInterface3 = pickAddressInterface3;
        this.mPickAddressInterface4 = pickAddressInterface4;


        // The loading dialog opened here is closed in _onNext, _onError and onDismiss, so each
        // path must keep that call.
        LibApplication.getInstance().showLoadingDialog(activity);
        // The request starts when the popup is constructed, not when it is shown.
        loadCountryList();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_choose_country_popup);
    }

    @Override
    public void onViewCreated(View contentView) {
        tvOk = (TextView) contentView.findViewById(R.id.tvOk );
        tvCancel = (TextView) contentView.findViewById(R.id.tvCancel );
        rvList = (RecyclerView) contentView.findViewById(R.id.rvList);


        layoutManage = new LinearLayoutManager(this.getContext());
        // 设置布局管理器
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManage);

        mAdapter = new ChooseCountryAdapter();
        rvList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Every item is visited so that only the tapped item ends with isSelected true.
                // For example, tapping position 2 in a list of five marks item 2 and clears items
                // 0, 1, 3 and 4, then copies item 2's id, level, region JSON and code name.
                List<CountryListBean> data = mAdapter.getData();
                if (!ListUtil.isEmpty(data)) {
                    int id = -1;
                    int regionalLevel = -1;
                    String regionJson = "";
                    String countryCodeName = "";
                    for (int i = 0; i < data.size(); i++) {
                        CountryListBean bean = data.get(i);
                        if (position == i) {
                            bean.isSelected = true;
                            id = bean.getId();
                            regionalLevel = bean.getRegionalLevel();
                            regionJson = bean.getRegionJson();
                            countryCodeName = bean.getCountryCodeName();
                        } else {
                            bean.isSelected = false;
                        }
                    }
                    // The confirm handler reads the choice from the adapter, not from the list.
                    mAdapter.setId(id);
                    mAdapter.setRegionJson(regionJson);
                    mAdapter.setRegionalLevel(regionalLevel);
                    mAdapter.setCountryCodeName(countryCodeName);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        // 取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 确定
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing, and the popup stays open, unless the network check passes
                // and ButtonUtil accepts the click for this view id.
                if (PlatformUtil.checkNetworkIsOk() &&
                    ButtonUtil.noFastDoubleClick(v.getId())) {
                    // 隐藏选择框
                    dismiss();

                    int regionalLevel = mAdapter.getRegionalLevel();    //2=省市   3=省市区   4=省市区街道
                    String regionJson = mAdapter.getRegionJson();
                    int id = mAdapter.getId();  //国家ID
                    String countryCodeName = mAdapter.getCountryCodeName(); //国家代码
                    // The China flag is derived from the country code name compared with "CN".
                    boolean isChina = StringUtil.equals(countryCodeName,"CN");
                    // Level 3, for example, opens the three-level picker; any other level,
                    // including the -1 default, opens no picker although this popup is already
                    // dismissed.
                    if(regionalLevel==2){
                        // 选择地址时：选择第2级弹窗：省市级
                        mAddressPickerUtilNew2 = new AddressPickerUtilNew2(activity, regionJson,id,isChina,mPickAddressInterface2);
                        mAddressPickerUtilNew2.showAddressPickerPopupNew2();
                    } else
                    if(regionalLevel==3){
                        // 选择地址时：选择第3级弹窗：省市区
                        mAddressPickerUtilNew3 = new AddressPickerUtilNew3(activity, regionJson,id,isChina,mPickAddressInterface3);
                        mAddressPickerUtilNew3.showAddressPickerPopupNew3();
                    } else
                    if(regionalLevel==4){
                        // 选择地址时：选择第4级弹窗：省市区街道
                        mAddressPickerUtilNew4 = new AddressPickerUtilNew4(activity, regionJson,id,isChina,mPickAddressInterface4);
                        mAddressPickerUtilNew4.showAddressPickerPopupNew4();
                    }

                }

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // mDisposable is cleared once a result or an error arrives, so this branch runs, and
        // closes the loading dialog, only when the popup is dismissed while the request is still
        // pending.
        if (null != mDisposable) {
            mDisposable.dispose();
            mDisposable = null;
            LibApplication.getInstance().dismissLoadingDialog(activity);
        }
    }
    private AddressPickerUtilNew2 mAddressPickerUtilNew2;
    private AddressPickerUtilNew3 mAddressPickerUtilNew3;
    private AddressPickerUtilNew4 mAddressPickerUtilNew4;
    /**
     * Each util field is set only after its level was confirmed, hence the null checks.
     */
    public void dismissAddressPopup(){
        if(mAddressPickerUtilNew2!=null) {
            mAddressPickerUtilNew2.hideAddressPickerPopupNew2();
        }
        if(mAddressPickerUtilNew3!=null) {
            mAddressPickerUtilNew3.hideAddressPickerPopupNew3();
        }
        if(mAddressPickerUtilNew4!=null) {
            mAddressPickerUtilNew4.hideAddressPickerPopupNew4();
        }
    }

    /**
     * Holds the request's subscription while it is pending and null otherwise.
     */
    private Disposable mDisposable;
    private void loadCountryList() {

        // 获取国家列表
        YylApiService apiEndPoint = ApiService.getInstance().initService(YylApiService.class);
        Observable observable = apiEndPoint.getCountryList();
        // The Disposable is kept so the request can be disposed as soon as the first result or an
        // error arrives, or when the popup is dismissed.
        RxManager.getInstance().doSubscribeData(observable, new RxDataSubscriber<List<CountryListBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Stored so the result handlers and onDismiss can dispose the request.
                mDisposable = d;
            }

            @Override
            protected void _onNext(List<CountryListBean> countryList) {
                // 关闭进度
                LibApplication.getInstance().dismissLoadingDialog(activity);
                // Disposing after the first result stops any later emission from reaching this
                // handler.
                if (null!=mDisposable) {
                    mDisposable.dispose();
                    mDisposable = null;
                }


                // The first country's fields go into the adapter, so confirming without tapping
                // any item uses country 0.
                if (ListUtil.isNotEmpty(countryList)) {
                    int id = countryList.get(0).getId();
                    int regionalLevel = countryList.get(0).getRegionalLevel();
                    String regionJson = countryList.get(0).getRegionJson();
                    String countryCodeName = countryList.get(0).getCountryCodeName();
                    mAdapter.setId(id);
                    mAdapter.setRegionJson(regionJson);
                    mAdapter.setRegionalLevel(regionalLevel);
                    mAdapter.setCountryCodeName(countryCodeName);
                    mAdapter.setList(countryList);
                } else {
                    // A null or empty list is handled as an error: _onError closes the dialog and
                    // disposes the request, then a failure toast is shown.
                    _onError();
                    // 提示失败原因
                    ToastUtils.getInstance().show(ResourceUtil.getString(activity, R.string.failure));
                }
            }

            @Override
            protected void _onError() {
                // 关闭进度
                LibApplication.getInstance().dismissLoadingDialog(activity);
                if (null != mDisposable) {
                    mDisposable.dispose();
                    mDisposable = null;
                }

            }
        });
    }
}
