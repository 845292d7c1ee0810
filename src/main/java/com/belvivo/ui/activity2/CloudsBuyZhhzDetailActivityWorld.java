/*
 * Lets the user send one of two balances, chosen by type "1" or "2", to another account named in
 * the account field. Opening the screen asks the presenter for both balances. Replies come back
 * through getDataSuccess keyed by apiNo, which caches xfqAmount and zcbAmount and shows the one
 * matching the current type, and the tab branches of onClick swap type, labels and the shown
 * balance. Leaving the account field looks up the recipient's nickname. Submitting validates the
 * three fields, checks the network and sends account, amount, password and type; success shows a
 * dialog, reloads both balances and posts RefreshYjgXfqApiEvent on the default EventBus.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.AccountNumberBean;
import com.belvivo.bean.msg.RefreshYjgXfqApiEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.YjgZhhzPresenter;
import com.belvivo.databinding.ActivityCloudsBuyZhhzWorldBinding;
import com.belvivo.dialog.ResultSureDialog;
import com.belvivo.mine.bean.CloudsBuyCenterBean;
import com.belvivo.mine.bean.CloudsBuySzqBean;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 云集钩转账
 */
public class CloudsBuyZhhzDetailActivityWorld extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {


    /**
     * Set in initView; every view read and write below goes through it.
     */
    private ActivityCloudsBuyZhhzWorldBinding mBinding;
    /**
     * Created in initData. Requests are tagged with YjgZhhzPresenter TYPE_ constants, and
     * getDataSuccess matches replies by the same constants arriving as apiNo.
     */
    private IAppStringContract.IPresenter mYjgZhhzPresenter;
    /**
     * Formatted type "1" balance. It stays null until a reply carries a non-null wallet, and keeps
     * its old value when a later reply has none.
     */
    private String xfqAmount = null;
    /**
     * Formatted type "2" balance. Its reply sets it to "0" when nothing usable is cached, so it is
     * null only before that first reply.
     */
    private String zcbAmount = null;
    /**
     * 1消费券 2注册币
     */
    private String type = "1";

    /**
     * Starts the screen with no extras, which matches initBundleData reading nothing.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CloudsBuyZhhzDetailActivityWorld.class);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent intent) {
    }


    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.zengsong));

        // Masks the payment password while it is typed.
        mBinding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

    }

    @Override
    protected void initData() {
        // The presenter must exist before getAmount, which uses it straight away.
        mYjgZhhzPresenter = new YjgZhhzPresenter(this);
        getAmount();
    }

    /**
     * Both balance requests share one loading dialog; getDataSuccess dismisses it on every reply,
     * so the first reply to arrive closes it.
     */
    private void getAmount() {
        showLoadingDialog();
        // 3: wallet overview, 13: coupon wallet
        mYjgZhhzPresenter.getData(YjgZhhzPresenter.TYPE_GET_INFO);
        mYjgZhhzPresenter.getData(YjgZhhzPresenter.TYPE_ZCB_INFO);
    }

    /**
     * Inputs are trimmed, and checkInput has already rejected empty ones. The type string "1"
     * or "2" is sent as is.
     */
    private void startZhhz() {
        showLoadingDialog();
        String phone = mBinding.etAccount.getText().toString().trim();
        String amount = mBinding.etTransferAmount.getText().toString().trim();
        String pwd = mBinding.etPwd.getText().toString().trim();
        mYjgZhhzPresenter.getData(YjgZhhzPresenter.TYPE_YJG_ZHHZ, phone, amount, pwd, type);

    }

    /**
     * Shows the loading dialog for the lookup; the TYPE_YJG_NICK_NAME reply fills tvNickName.
     */
    private void queryNickName(String account) {
        showLoadingDialog();
        mYjgZhhzPresenter.getData(YjgZhhzPresenter.TYPE_YJG_NICK_NAME, account);
    }

    @Override
    public void initListener() {
        mBinding.tvZhhz.setOnClickListener(this);
        mBinding.tvTypeXfq.setOnClickListener(this);
        mBinding.tvTypeZcb.setOnClickListener(this);

        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);

        // On blur the nickname label is cleared before a new lookup, so a name from the previous
        // account is not left beside the edited one; an empty account sends no request and the
        // label stays blank.
        mBinding.etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String account = mBinding.etAccount.getText().toString().trim();

                    ViewUtil.setText(mBinding.tvNickName, "");
                    if (!TextUtils.isEmpty(account)) {
                        queryNickName(account);
                    }

                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back, submit and the two type tabs are told apart by view id.
        if (id == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        } else if (id == mBinding.tvZhhz.getId()) {
            // Repeated taps inside ButtonUtil's double-click window are ignored, guarding against
            // a second transfer request from one gesture.
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            // Inputs are checked first so an empty field gets its toast; the network check runs
            // only when all three are filled, and the keyboard is hidden only when the request is
            // about to go out.
            if (checkInput() && PlatformUtil.checkNetworkIsOk()) {
                KeyboardUtil.hideKeyboard(v); //隐藏键盘
                startZhhz();

            }
        } else if (id == mBinding.tvTypeZcb.getId()) {
            // Switching to type "2": this tab gets the highlight, the other loses its background
            // (resource 0 clears it) and turns grey, labels and hint change to the second balance,
            // and tvAmount shows the cached zcbAmount, which is still null before its reply.
            type = "2";
            mBinding.tvTypeZcb.setBackgroundResource(R.drawable.bg_radius_15_ed7a4a);
            mBinding.tvTypeZcb.setTextColor(getResources().getColor(R.color.white));
            mBinding.tvTypeXfq.setBackgroundResource(0);
            mBinding.tvTypeXfq.setTextColor(0xff333333);
            mBinding.wdxfq.setText(ResourceUtil.getString(this, R.string.myRegisteredCoin));
            mBinding.zcxfqX.setText(ResourceUtil.getString(this, R.string.sendRegisteredCoin));
            mBinding.etTransferAmount.setHint(ResourceUtil.getString(this, R.string.enterRegisteredCoin));
            ViewUtil.setText(mBinding.tvAmount, zcbAmount);
        } else if (id == mBinding.tvTypeXfq.getId()) {
            // Mirror of the branch above for type "1", showing the cached xfqAmount.
            type = "1";
            mBinding.tvTypeXfq.setBackgroundResource(R.drawable.bg_radius_15_ed7a4a);
            mBinding.tvTypeXfq.setTextColor(getResources().getColor(R.color.white));
            mBinding.tvTypeZcb.setBackgroundResource(0);
            mBinding.tvTypeZcb.setTextColor(0xff333333);
            mBinding.wdxfq.setText(ResourceUtil.getString(this, R.string.wdxfq_x));
            mBinding.zcxfqX.setText(ResourceUtil.getString(this, R.string.zcxfq_x));
            mBinding.etTransferAmount.setHint(ResourceUtil.getString(this, R.string.qsrzcxfq));
            ViewUtil.setText(mBinding.tvAmount, xfqAmount);
        }

    }

    /**
     * Checks account, then amount, then password; the first empty one gets a toast and ends the
     * check, so at most one message shows. The amount prompt follows the current type, e.g. type
     * "2" with a blank amount shows the enterRegisteredCoin text.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(mBinding.etAccount.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.input_account));
            return false;
        }
        if (TextUtils.isEmpty(mBinding.etTransferAmount.getText().toString().trim())) {
            if ("1".equals(type)) {
                ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrzcxfq));
            } else {
                ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.enterRegisteredCoin));
            }
            return false;
        }
        if (TextUtils.isEmpty(mBinding.etPwd.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrzfmm));
            return false;
        }
        return true;
    }


    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_zhhz_world;
    }

    @Override
    public void getDataSuccess(Object data, int apiNo) {
        dismissLoadingDialog();
        // Transfer success confirms in a dialog, reloads both balances so the shown figures come
        // from the server again, and tells EventBus subscribers to refresh. The input fields keep
        // their text.
        if (apiNo == YjgZhhzPresenter.TYPE_YJG_ZHHZ) {

            ResultSureDialog resultSureDialog = new ResultSureDialog(CloudsBuyZhhzDetailActivityWorld.this, ResourceUtil.getString(CloudsBuyZhhzDetailActivityWorld.this, R.string.zzcg));
            resultSureDialog.show();
            getAmount();
            EventBus.getDefault().post(new RefreshYjgXfqApiEvent());

        } else if (apiNo == YjgZhhzPresenter.TYPE_GET_INFO) {
            // When the reply has no wallet object, xfqAmount and the label keep their old values.
            // The label is written only while type "1" is selected; otherwise the value is just
            // cached for the next tab switch.
            CloudsBuyCenterBean.CloudsBuyCenterInfo info = (CloudsBuyCenterBean.CloudsBuyCenterInfo) data;

            if(info.getYjgForeignConsumptionPointsWallets()!=null){
                xfqAmount= info.getYjgForeignConsumptionPointsWallets().getAmount();
                xfqAmount= StringUtil.replaceSurplusZeroPrice(xfqAmount);
                if("1".equals(type)){
                    ViewUtil.setText(mBinding. tvAmount, xfqAmount);
                }
            }
        } else if (apiNo == YjgZhhzPresenter.TYPE_ZCB_INFO) {
            CloudsBuySzqBean.YjgCouponWalletsBean yjgCouponWalletsBean = (CloudsBuySzqBean.YjgCouponWalletsBean) data;
            // A null amount keeps the previously cached zcbAmount, which is then formatted again;
            // only when nothing usable is cached does it fall back to "0". E.g. a first reply with
            // a null amount leaves zcbAmount null, so it becomes "0".
            if(yjgCouponWalletsBean.getAmount()!=null){
                zcbAmount= yjgCouponWalletsBean.getAmount();
            }
            if (TextUtils.isEmpty(zcbAmount)) {
                zcbAmount = "0";
            } else {
                zcbAmount = StringUtil.replaceSurplusZeroPrice(zcbAmount);
            }
            // As in the type "1" branch, the label changes only while type "2" is showing.
            if("2".equals(type)){
                ViewUtil.setText(mBinding. tvAmount, zcbAmount);
            }

        }else if (apiNo == YjgZhhzPresenter.TYPE_YJG_NICK_NAME) {
            // A missing or empty nickname leaves the label blank.
            AccountNumberBean accountNumberBean=(AccountNumberBean)data;
            String nickname=accountNumberBean.getNickname();
            ViewUtil.setText(  mBinding.tvNickName,TextUtils.isEmpty(nickname)?"":nickname);

        }

    }

    @Override
    public void onError(int code) {
        // Every error closes the loading dialog, but only a failed transfer shows a dialog;
        // balance and nickname failures pass without a message here.
        dismissLoadingDialog();
        if (code == YjgZhhzPresenter.ERROR_YJG_ZHHZ) {
            ResultSureDialog resultSureDialog = new ResultSureDialog(CloudsBuyZhhzDetailActivityWorld.this, ResourceUtil.getString(CloudsBuyZhhzDetailActivityWorld.this, R.string.zzsb));
            resultSureDialog.show();
        }
    }
}
