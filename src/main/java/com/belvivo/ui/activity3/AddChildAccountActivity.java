/*
 * Lets the user create a sub-account by entering an email, requesting a verification code for that
 * email, and then submitting the email, the code and an invitation code. Each click first passes a
 * network check, an input check and a double-click guard. It then shows a loading dialog and calls
 * the presenter with a request type, and the presenter answers through getDataSuccess or onError.
 * A successful code send starts a countdown that disables the send button and shows the remaining
 * seconds until onTimerFinish restores it. A successful add posts an event so the sub-account list
 * refreshes, then closes the screen.
 */
package com.belvivo.ui.activity3;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.utils.TextUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.AddAccountParam;
import com.belvivo.bean.msg.RefreshMyChildAccountEvent;
import com.belvivo.contract.AddAccountPresenter;
import com.belvivo.contract.IAddChildAccountContract;
import com.belvivo.databinding.ActivityAddChildAccountBinding;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加子账号
 */
public class AddChildAccountActivity extends AppBaseActivity implements View.OnClickListener, IAddChildAccountContract.IView,
        RxJavaCountDown.OnTimerListener {
    private ActivityAddChildAccountBinding mBinding;
    /**
     * Null whenever no countdown is running; startCountDown and onDestroy cancel it before
     * dropping the reference.
     */
    private RxJavaCountDown mRxJavaCountDown;
    private IAddChildAccountContract.IPresenter mAddAccountPresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, AddChildAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        TextView etInvitationCode = mBinding.etInvitationCode;
        // The invitation code field is prefilled with the user's snNo from TCUserMgr, so the user
        // normally only edits the email and the code.
        String snNo = TCUserMgr.getInstance().getSnNo();
        ViewUtil.setText(etInvitationCode, snNo);

        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.opensubAc));
    }

    @Override
    protected void initData() {
        mAddAccountPresenter = new AddAccountPresenter(this);
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.tvAddChildAccount.setOnClickListener(this);
        mBinding.tvSendPhoneCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mBinding.includeHeader.flHeaderBack.getId()) {//HeadBack
            finish();
        } else if (id == mBinding.tvAddChildAccount.getId()) {
            // The checks short-circuit left to right, so input toasts only appear when the network
            // is up, and the double-click guard, keyed by view id, is only consulted once both
            // fields are filled.
            if (PlatformUtil.checkNetworkIsOk() && checkInputContent() && ButtonUtil.noFastDoubleClick(v.getId())) {
                KeyboardUtil.hideKeyboard(mBinding.includeHeader.flHeaderBack);
                showLoadingDialog();
                String email = mBinding.etEmail.getText().toString();
                String phoneCode = mBinding.etPhoneCode.getText().toString();
                String invitationCode = mBinding.etInvitationCode.getText().toString();
                // If the user cleared the prefilled field, snNo is sent instead, so the request
                // always carries the current user's snNo unless another code was typed.
                if (TextUtils.isEmpty(invitationCode)) {
                    String snNo = TCUserMgr.getInstance().getSnNo();
                    invitationCode = snNo;
                }
                // The reply comes back through getDataSuccess or onError with
                // TYPE_ADD_CHILD_ACCOUNT as the request code.
                mAddAccountPresenter.getData(AddAccountPresenter.TYPE_ADD_CHILD_ACCOUNT, new AddAccountParam(phoneCode, invitationCode, email));
            }
        } else if (id == mBinding.tvSendPhoneCode.getId()) {
            if (PlatformUtil.checkNetworkIsOk() && checkInputEmail() && ButtonUtil.noFastDoubleClick(v.getId())) {
                KeyboardUtil.hideKeyboard(mBinding.includeHeader.flHeaderBack);
                showLoadingDialog();
                String email = mBinding.etEmail.getText().toString();
                // Only the email is needed to send a code, so the phone code and invitation code
                // are passed as null.
                mAddAccountPresenter.getData(AddAccountPresenter.TYPE_SEND_EMAIL_CODE, new AddAccountParam(null, null, email));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity is torn down so no further ticks try to update
        // the button.
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data, int requestCode) {
        // Dismissed first so that both request types close the dialog opened in onClick.
        dismissLoadingDialog();
        if (requestCode == AddAccountPresenter.TYPE_ADD_CHILD_ACCOUNT) {
            //添加账号完成,刷新我的子账号页面
            EventBus.getDefault().post(new RefreshMyChildAccountEvent());
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.successful));
            // Hides the keyboard before finishing, via onClickBack.
            onClickBack();
        } else if (requestCode == AddAccountPresenter.TYPE_SEND_EMAIL_CODE) {
            //验证码发送成功,开始倒计时
            startCountDown();
            showToast(ResourceUtil.getString(this, R.string.fscg));
        }
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(mBinding.includeHeader.flHeaderBack);
        finish();
    }

    /**
     * 检查输入内容
     */
    private boolean checkInputContent() {
        // Values are trimmed, so a whitespace-only entry counts as empty. The email is checked
        // before the code, so only the first missing field is reported.
        String email = mBinding.etEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            String enterEmail = ResourceUtil.getString(this, R.string.enterEmail);
            ToastUtils.getInstance().show(enterEmail);
            return false;
        }
        String comparePhoneCode = mBinding.etPhoneCode.getText().toString().trim();
        if (TextUtils.isEmpty(comparePhoneCode)) {
            String qsryzm = ResourceUtil.getString(this, R.string.qsryzm);
            ToastUtils.getInstance().show(qsryzm);
            return false;
        }
        return true;
    }

    /**
     * 检查输入邮箱
     */
    private boolean checkInputEmail() {
        // Same email rule as checkInputContent, but without requiring a code.
        String email = mBinding.etEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            String enterEmail = ResourceUtil.getString(this, R.string.enterEmail);
            ToastUtils.getInstance().show(enterEmail);
            return false;
        }
        return true;
    }

    @Override
    public void onError(int requestCode) {
        // Only the dialog is closed here; no message is shown and the send button keeps its
        // current state.
        dismissLoadingDialog();
    }

    /**
     * 验证码倒计时
     */
    private void startCountDown() {
        // Cancelling any running countdown first keeps two timers from writing to the same button.
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        // 59000 is the length handed to RxJavaCountDown; the ticks report what remains of it.
        mRxJavaCountDown = new RxJavaCountDown(59000, this);
        mRxJavaCountDown.startCountDown();
    }

    @Override
    public void onTimerStart() {
        // Disabled while counting, so another code cannot be requested until onTimerFinish
        // re-enables it.
        mBinding.tvSendPhoneCode.setEnabled(false);
    }

    @Override
    public void onTimerFinish() {
        reSetTimer();
    }

    private void reSetTimer() {
        String hqyzm = ResourceUtil.getString(this, R.string.hqyzm);
        mBinding.tvSendPhoneCode.setText(hqyzm);
        mBinding.tvSendPhoneCode.setEnabled(true);
    }

    @Override
    public void onTimerTick(long millisUntilFinished, RxJavaCountDown.RxCountDownBean bean) {
        // The bean's timeSecond string is parsed and shown with an "s" suffix, for example "42s".
        long currentSecond = ParseUtil.parseLong(bean.timeSecond);
        TextView hqyzmTv = mBinding.tvSendPhoneCode;
        ViewUtil.setText(hqyzmTv, currentSecond + "s");
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_add_child_account;
    }
}
