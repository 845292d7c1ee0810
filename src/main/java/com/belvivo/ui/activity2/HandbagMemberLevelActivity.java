/*
 * Shows a list of handbag member levels under a fixed header view. initView builds the layout and
 * list manager, and initData attaches the adapter and header and sends one level-list request
 * behind a loading dialog. The presenter answers through getDataSuccess or onError. Only entries
 * whose id parses above 1 reach the adapter, and the header back button closes the screen.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.HandbagLevelBean;
import com.belvivo.contract.HandbagLevelPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.databinding.ActivityHandbagMemberLevelBinding;
import com.belvivo.ui.adapter2.HandbagMemberLevelAdapter;
import com.belvivo.ui.view.HeaderHandbagLevel;
import com.belvivo.util.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 包包会员等级页面
 */
public class HandbagMemberLevelActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private ActivityHandbagMemberLevelBinding mBinding;
    private IAppStringContract.IPresenter mHandbagLevelPresenter;
    private HandbagMemberLevelAdapter mAdapter;
    private HeaderHandbagLevel mHeaderHandbagLevel;

    private LinearLayoutManager layoutManage;

    public static void start(Context context){
        Intent intent = new Intent(context, HandbagMemberLevelActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent intent) {
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_handbag_member_level;
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);

        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this,R.string.wdb));

        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvHandbagLevel.setLayoutManager(layoutManage);
    }

    @Override
    protected void initData() {
        // Uses mBinding created in initView; the adapter is set on the list before the request so
        // the reply has a list to fill.
        mHandbagLevelPresenter = new HandbagLevelPresenter(this);

        mAdapter = new HandbagMemberLevelAdapter();
        mHeaderHandbagLevel = new HeaderHandbagLevel(this);
        mAdapter.addHeaderView(mHeaderHandbagLevel);
        mBinding.rvHandbagLevel.setAdapter(mAdapter);

        showLoadingDialog();
        // This request takes no page parameters, so both are null; the whole list comes back in
        // one reply, with no paging or refresh.
        mHandbagLevelPresenter.getData(HandbagLevelPresenter.TYPE_VIP_LEVEL_LIST, null, null);
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        if(view.getId() == mBinding.includeHeader.flHeaderBack.getId()){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object result, int type) {
        dismissLoadingDialog();
        if(type == HandbagLevelPresenter.TYPE_VIP_LEVEL_LIST){
            // Unchecked cast: for this type the reply must be a list of HandbagLevelBean, or
            // reading its elements fails.
            List<HandbagLevelBean> list = (List<HandbagLevelBean>) result;
            List<HandbagLevelBean> vipList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                HandbagLevelBean model = list.get(i);
                // Ids are compared as numbers: with ids "1", "2", "3" only levels 2 and 3 are
                // kept, so three entries become two rows.
                if (ParseUtil.parseLong(model.getId()) > 1) {
                    vipList.add(model);
                }
            }
            setVipLevelData(vipList);
        }

    }
    private void setVipLevelData(List<HandbagLevelBean> list) {

        // Replaces the rows shown with the filtered list.
        mAdapter.setList(list);
    }

    @Override
    public void onError(int type) {
        // On failure the dialog is closed and the list keeps whatever it showed, which is nothing
        // on this first and only load.
        dismissLoadingDialog();
        checkShowEmptyDataView();
    }

    private void checkShowEmptyDataView() {

    }
}
