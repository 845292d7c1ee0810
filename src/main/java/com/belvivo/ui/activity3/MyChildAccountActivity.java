/*
 * Shows the signed-in user's own account card and a list of the other accounts linked to it, and
 * lets the user switch to one of them. MyChildAccountListPresenter serves two request codes, and
 * both results come back through getDataSuccess. The list request builds the visible list after
 * removing the current user. The switch request posts a LoginSuccessEvent. This activity is also
 * subscribed to that event, so a successful switch closes the screen. The EventBus registration
 * runs from initView to onDestroy and also lets other screens trigger a list refresh.
 */
package com.belvivo.ui.activity3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.LoginBean;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.MyChildAccountBean;
import com.belvivo.bean.msg.LoginSuccessEvent;
import com.belvivo.bean.msg.RefreshMyChildAccountEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.MyChildAccountListPresenter;
import com.belvivo.databinding.ActivityMyChildAccountBinding;
import com.belvivo.dialog.TwoBtnSureDialog2;
import com.belvivo.glide.GlideUtil;
import com.belvivo.ui.adapter2.MyChildAccountAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.UserLoginUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyChildAccountActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView
      , MyChildAccountAdapter.OnChangeAccountListener {

    private ActivityMyChildAccountBinding mBinding;
    private MyChildAccountAdapter mAdapter;
    private IAppStringContract.IPresenter mMyChildAccountListPresenter;
    /**
     * Holds the switch confirmation dialog so that onClickBack can cancel it before finishing. It
     * stays null until the first onClickChange, which is why onClickBack checks it.
     */
    private TwoBtnSureDialog2 mTwoBtnSureDialog = null;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyChildAccountActivity.class);
        context.startActivity(starter);
    }
    private LinearLayoutManager layoutManage;
    @Override
    protected void initView() {

        // Between this call and the unregister in onDestroy, any RefreshMyChildAccountEvent or
        // LoginSuccessEvent that is posted reaches this instance.
        EventBus.getDefault().register(this);

        // mBinding is assigned only here, so every other method that touches views depends on
        // initView having already run.
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.myaccount));
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvHandbagDetail.setLayoutManager(layoutManage);
        mBinding.llCurrenAc.setColor(Color.parseColor("#ED6726"));
        mBinding.clTopInfo2.setColor(Color.parseColor("#F8F9FC"));
    }


    @Override
    protected int initLayoutId() {
        return R.layout.activity_my_child_account;
    }

    @Override
    protected void initData() {


        // The presenter and adapter must exist before refreshList runs, because getApiDataList
        // calls the presenter and getDataSuccess fills the adapter.
        mMyChildAccountListPresenter = new MyChildAccountListPresenter(this);
        mAdapter = new MyChildAccountAdapter(this);
        mBinding.rvHandbagDetail.setAdapter(mAdapter);
        refreshList(true);
        // When getAccountType returns 0, the card shows the mainAcount label with the user's
        // phone, and opensubAc is visible. Any other value shows the subaccount label with the
        // account number and hides opensubAc with INVISIBLE, so the button still keeps its space
        // in the layout.
        if (TCUserMgr.getInstance().getAccountType() == 0) {
            mBinding.tvChildAccount.setTextColor(0xFFED6526);
            String mainAcount = ResourceUtil.getString(this, R.string.mainAcount);
            mBinding.opensubAc.setVisibility(View.VISIBLE);
            ViewUtil.setText(mBinding.tvChildAccount, mainAcount + ": ", TCUserMgr.getInstance().getUserPhone());
        } else {
            String subaccount = ResourceUtil.getString(this, R.string.subaccount);
            mBinding.tvChildAccount.setTextColor(0xFF666666);
            mBinding.opensubAc.setVisibility(View.INVISIBLE);
            ViewUtil.setText(mBinding.tvChildAccount, subaccount + ": ", TCUserMgr.getInstance().getYjgAccountNumber());
        }
        ViewUtil.setText(mBinding.tvName, TCUserMgr.getInstance().getNickname());
        GlideUtil.loadCircle(this, TCUserMgr.getInstance().getAvatar(), mBinding.ivChildAccount,
              R.drawable.bg_default_user_icon3);

    }


    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.opensubAc.setOnClickListener(this);
    }


    @Override
    public void initBundleData(Intent intent) {


    }

    private void refreshList(boolean isShowDialog) {
        getApiDataList(isShowDialog);
    }


    private void getApiDataList(boolean isShowDialog) {
        // No result is returned from here. The loading dialog shown here is closed by
        // dismissLoadingDialog in either getDataSuccess or onError.
        if (isShowDialog) {
            showLoadingDialog();
        }
        mMyChildAccountListPresenter.getData(MyChildAccountListPresenter.TYPE_DETAIL_LIST);
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        } else if (viewId==mBinding.opensubAc.getId()){
            // Rapid repeat taps on the same view id are dropped, so one tap opens only one
            // AddChildAccountActivity.
            if (!ButtonUtil.noFastDoubleClick(v.getId())) return;
            AddChildAccountActivity.start(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 筛掉当前登录的账号
     */
    private List<MyChildAccountBean.MainMembersAccountBean> getNewSubList(List<MyChildAccountBean.MainMembersAccountBean> subList) {
        // A null or empty input gives a new empty list. Otherwise each entry whose account number
        // equals the signed-in user's is skipped, and the rest keep their order. For example, with
        // B signed in, the list [B, C] becomes [C].
        if (!ListUtil.isEmpty(subList)) {
            List<MyChildAccountBean.MainMembersAccountBean> subLists = new ArrayList<>();
            for (int i = 0; i < subList.size(); i++) {
                MyChildAccountBean.MainMembersAccountBean mainMembersAccountBean = subList.get(i);
                if (!StringUtil.equals(TCUserMgr.getInstance().getYjgAccountNumber(),
                        mainMembersAccountBean.getYjgAccountNumber())) {
                    subLists.add(subList.get(i));
                }

            }
            return subLists;
        }
        return new ArrayList<>();
    }

    @Override
    public void getDataSuccess(Object data, int requestCode) {
        dismissLoadingDialog();
        // Either request code closes the loading dialog first. Any other code does nothing beyond
        // that.
        if (requestCode == MyChildAccountListPresenter.TYPE_DETAIL_LIST) {
            List<MyChildAccountBean.MainMembersAccountBean> addressList = new ArrayList<>();
            MyChildAccountBean myChildAccountBean = (MyChildAccountBean) data;
            MyChildAccountBean.MainMembersAccountBean mainMembersAccount = myChildAccountBean.getMainMembersAccount();
            if (mainMembersAccount != null) {
                // The main account is compared by phone, while sub accounts are compared by
                // account number. For example, a signed-in main account with the same phone is
                // left out of its own list.
                if (!StringUtil.equals(TCUserMgr.getInstance().getUserPhone(), mainMembersAccount.getPhone())) {
                    addressList.add(mainMembersAccount);
                }
            }

            List<MyChildAccountBean.MainMembersAccountBean> subLists =
                    getNewSubList(myChildAccountBean.getSubMemberAccountList());

            if (!ListUtil.isEmpty(subLists)) {
                addressList.addAll(subLists);
            }
            // For example, with main account A and subs B and C, and B signed in, the list is [A,
            // C]. If A is signed in and has no subs, the list is empty and the empty layout
            // replaces the RecyclerView.
            if (!ListUtil.isEmpty(addressList)) {
                ViewUtil.showViews(mBinding.rvHandbagDetail);
                ViewUtil.goneViews(mBinding.llCartListEmpty);
                mAdapter.setList(addressList);
            } else {
                ViewUtil.showViews(mBinding.llCartListEmpty);
                ViewUtil.goneViews(mBinding.rvHandbagDetail);
            }
        } else if (requestCode == MyChildAccountListPresenter.TYPE_CHANGE_ACCOUNT) {
            if (data instanceof LoginBean) {
                // This event also reaches onEventLoginMessageEvent in this activity, which cancels
                // the dialog and finishes.
                UserLoginUtil.postLoginSuccessEvent((LoginBean) data);
            }
        }


    }


    /**
     * 刷新子账号列表
     */
    @Subscribe
    public void onRefreshMyChildAccountEvent(RefreshMyChildAccountEvent event) {
        if (event == null) return;
        // The refresh is skipped while offline. When connected, it shows the loading dialog again.
        if (AliUtil.isNetworkConnected()) refreshList(true);
    }

    @Override
    public void onError(int type) {
        // Only the loading dialog is closed. Both request codes end here on failure, and the list
        // and views keep their previous state.
        dismissLoadingDialog();
    }

    @Override
    public void onClickChange(String phone, String childAccont, final int targetAccountId) {
        mTwoBtnSureDialog = new TwoBtnSureDialog2(MyChildAccountActivity.this, phone, childAccont,
                new TwoBtnSureDialog2.OnSureDialogListener() {
                    @Override
                    public void onClickSure() {
                        showLoadingDialog();
                        // The id is sent as a string, so 42 becomes "42". The reply arrives in
                        // getDataSuccess with TYPE_CHANGE_ACCOUNT.
                        mMyChildAccountListPresenter.getData(MyChildAccountListPresenter.TYPE_CHANGE_ACCOUNT, targetAccountId + "");
                    }
                });
        mTwoBtnSureDialog.show();
    }

    @Subscribe
    public void onEventLoginMessageEvent(LoginSuccessEvent event) {
        if (event == null) {
            return;
        }
        // Any non-null LoginSuccessEvent closes this screen, including one posted by this
        // activity's own switch.
        onClickBack();
    }

    private void onClickBack() {
        if (mTwoBtnSureDialog != null) {
            mTwoBtnSureDialog.cancel();
        }
        finish();
    }
}
