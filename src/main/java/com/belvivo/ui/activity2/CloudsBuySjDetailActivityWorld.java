/*
 * Lets the signed-in user choose an amount and one of two payment options, enter a password, and
 * submit one request through an IAppStringContract presenter. initView sets the header and amount
 * labels. initData fills in the account and nickname from TCUserMgr and clears the checkboxes.
 * initListener sends every click to onClick, where the submit path runs a double-click guard,
 * checkInput and a network check before startSj shows a wait dialog and calls the presenter.
 * Replies come back through getDataSuccess, which posts a RefreshYjgXfqApiEvent on EventBus and
 * closes the page, or through onError, which only closes the wait dialog.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.v3.FragmentWaitDialog;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.msg.RefreshYjgXfqApiEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.YjgSjPresenterWorld;
import com.belvivo.databinding.ActivityCloudsBuySjWorldBinding;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;

import org.greenrobot.eventbus.EventBus;

public class CloudsBuySjDetailActivityWorld extends AppBaseActivity implements View.OnClickListener,
        IAppStringContract.IView {

    /**
     * Assigned in initView; initData, initListener, onClick and the input checks all read it, so
     * they depend on initView having run first.
     */
    private ActivityCloudsBuySjWorldBinding mBinding;
    private IAppStringContract.IPresenter mYjgSjPresenterWorld;
    /**
     * Header text from the launching intent; when it is null or empty, initView shows
     * R.string.shengji instead.
     */
    private String title;

    /**
     * 2消费券，5智储宝
     */
    private String rechargeMethod = "2";

    /**
     * Writes only the "title" extra, which initBundleData reads back under the same key.
     */
    public static void start(Context context, String title) {
        Intent starter = new Intent(context, CloudsBuySjDetailActivityWorld.class);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }

    @Override
    public void initBundleData(Intent bundle) {
        super.initBundleData(bundle);
        title = bundle.getStringExtra("title");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_sj_world;
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);

        if (!TextUtils.isEmpty(title)) {
            mBinding.includeHeader.tvHeaderTitle.setText(title);
        } else {
            mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.shengji));
        }

        mBinding.tvTransferAmountTitle.setText(ResourceUtil.getString(this, R.string.jine_x) + ":");
        mBinding.etTransferAmount.setHint(ResourceUtil.getString(this, R.string.qsr) + ResourceUtil.getString(this, R.string.jine_x));
    }

    @Override
    protected void initData() {
        mYjgSjPresenterWorld = new YjgSjPresenterWorld(this, this);
        // The phone number is preferred; when it is null or empty, the account number is shown
        // instead.
        if (TextUtils.isEmpty(TCUserMgr.getInstance().getUserPhone())) {
            ViewUtil.setText(mBinding.tvAccount, TCUserMgr.getInstance().getYjgAccountNumber());
        } else {
            ViewUtil.setText(mBinding.tvAccount, TCUserMgr.getInstance().getUserPhone());
        }
        ViewUtil.setText(mBinding.tvNickName, TCUserMgr.getInstance().getNickname());
        ViewUtil.setText(mBinding.cbOther, ResourceUtil.getString(this, R.string.qita_x));
        ViewUtil.setText(mBinding.cb500, ResourceUtil.getString(this, R.string.dollar_money) + "500");
        ViewUtil.setText(mBinding.cb450, ResourceUtil.getString(this, R.string.dollar_money) + "450");
        // cbXfq is not touched here and rechargeMethod keeps its initial value, so submitting
        // without pressing either payment button still sends that value.
        mBinding.cb500.setChecked(false);
        mBinding.cb450.setChecked(false);
        mBinding.cbZcb.setChecked(false);
        mBinding.cbOther.setChecked(false);
    }


    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.tvSj.setOnClickListener(this);

        mBinding.btnXfq.setOnClickListener(this);
        mBinding.btnZcb.setOnClickListener(this);

        mBinding.btnOther.setOnClickListener(this);
        mBinding.btn500.setOnClickListener(this);
        mBinding.btn450.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // Views are matched by id against the binding, so a click from any view not listed here
        // falls through and does nothing.
        if (viewId == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        } else if (viewId == mBinding.tvSj.getId()) {//升级
            // The guard is keyed by the view id, so a repeated tap that ButtonUtil treats as too
            // fast is dropped before any validation.
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            // Validation runs before the network check, so an empty field shows a toast and
            // nothing is sent; a failed network check also sends nothing.
            if (checkInput()) {
                //检查网路是否正常
                if (PlatformUtil.checkNetworkIsOk()) {
                    KeyboardUtil.hideKeyboard(v);
                    startSj();
                }
            }
        } else if (viewId == mBinding.btn500.getId()) {//500
            // The preset writes the amount into the input field, which is what checkInput and
            // startSj read; the checkboxes only mirror the choice.
            ViewUtil.setText(mBinding.etTransferAmount, "500");
            mBinding.cb500.setChecked(true);
            mBinding.cb450.setChecked(false);
            mBinding.cbOther.setChecked(false);
        } else if (viewId == mBinding.btn450.getId()) {//450
            ViewUtil.setText(mBinding.etTransferAmount, "450");
            mBinding.cb500.setChecked(false);
            mBinding.cb450.setChecked(true);
            mBinding.cbOther.setChecked(false);
        } else if (viewId == mBinding.btnOther.getId()) {//其他
            mBinding.cb500.setChecked(false);
            mBinding.cb450.setChecked(false);
            mBinding.cbOther.setChecked(true);
            // Clearing the field makes the user type an amount, because checkInput rejects an
            // empty one.
            mBinding.etTransferAmount.setText("");
        } else if (viewId == mBinding.btnXfq.getId()) {//消费券
            showXfqView();
        } else if (viewId == mBinding.btnZcb.getId()) {//智储宝
            showZcbView();
        }
    }

    /**
     * Matches showZcbView except for which box is checked and the rechargeMethod value; both show
     * the same coupon and password views.
     */
    private void showXfqView() {
        mBinding.cbXfq.setChecked(true);
        mBinding.cbZcb.setChecked(false);
        rechargeMethod = "2";
        mBinding.llCoupon.setVisibility(View.VISIBLE);
        mBinding.tvPwdTitle.setVisibility(View.VISIBLE);
        mBinding.etPwd.setVisibility(View.VISIBLE);
    }

    private void showZcbView() {
        mBinding.cbXfq.setChecked(false);
        mBinding.cbZcb.setChecked(true);
        rechargeMethod = "5";
        mBinding.llCoupon.setVisibility(View.VISIBLE);
        mBinding.tvPwdTitle.setVisibility(View.VISIBLE);
        mBinding.etPwd.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 升级
     */
    private void startSj() {

        FragmentWaitDialog fragmentWaitDialog = FragmentWaitDialog.show(this, ResourceUtil.getString(this, R.string.updateing));
        fragmentWaitDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                return true;
            }
        });
        // Both values are trimmed the same way checkInput trims them, so the values that were
        // validated are the ones that get sent.
        String transferAmount = mBinding.etTransferAmount.getText().toString().trim();
        String payPswd = mBinding.etPwd.getText().toString().trim();
        // Tagged TYPE_YJG_SJ so that getDataSuccess can match the reply; the last two arguments
        // are passed as null.
        mYjgSjPresenterWorld.getData(YjgSjPresenterWorld.TYPE_YJG_SJ, TCUserMgr.getInstance().getMemberId(), transferAmount, rechargeMethod,
                payPswd, null, null);
    }

    /**
     * Checks the amount before the password and stops at the first empty one, so only one toast
     * shows per attempt. Input made only of spaces counts as empty because of trim. The amount is
     * not checked for format or range.
     */
    private boolean checkInput() {
        //金额
        if (TextUtils.isEmpty(mBinding.etTransferAmount.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsr) + ResourceUtil.getString(this, R.string.jine_x));
            return false;
        }

        //密码
        if (TextUtils.isEmpty(mBinding.etPwd.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrdlmm));
            return false;
        }
        return true;
    }


    @Override
    public void getDataSuccess(Object data, int type) {
        // This closes the base-class loading dialog; the FragmentWaitDialog opened by startSj is
        // closed separately below.
        this.dismissLoadingDialog();
        if (type == YjgSjPresenterWorld.TYPE_YJG_SJ) {
            //EventBus事件传递,刷新消费券数据
            RefreshYjgXfqApiEvent raffleApiEvent = new RefreshYjgXfqApiEvent();
            EventBus.getDefault().post(raffleApiEvent);

            FragmentWaitDialog.dismiss();

            // The page closes only for this type; a reply of any other type leaves the page open
            // and the wait dialog showing.
            finish();
        }
    }

    @Override
    public void onError(int code) {
        // Only ERROR_YJG_SJ closes the wait dialog. The page stays open with its inputs kept, and
        // no message is shown here.
        if (code == YjgSjPresenterWorld.ERROR_YJG_SJ) {
            FragmentWaitDialog.dismiss();
        }
    }
}
