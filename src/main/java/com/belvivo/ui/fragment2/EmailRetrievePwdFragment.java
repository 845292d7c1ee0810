/*
 * Resets a password by email in two steps: send a code to the entered address, then submit the
 * address, the code and a new password. Clicks on the send and modify buttons validate input and
 * call the presenter with a type constant. The presenter answers through getDataSuccess or onError
 * with the same type. A confirmed send starts a countdown that disables the send button and shows
 * the seconds left, re-enabling it at the end. A confirmed reset closes the host activity. The
 * countdown is shared state, cancelled when a new one starts, on back, and when the view is
 * destroyed.
 */
package com.belvivo.ui.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.belvivo.R;
import com.belvivo.contract.EmailRetrievePwdPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.ui.fragment.BaseCheckListEmptyFragment;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;

public class EmailRetrievePwdFragment extends BaseCheckListEmptyFragment implements View.OnClickListener,
        IAppStringContract.IView, RxJavaCountDown.OnTimerListener{

    private IAppStringContract.IPresenter mEmailRetrievePwdPresenter;
    private EditText etEmail;
    private TextView tvSendEmailCode;
    private EditText etEmailCode;
    private EditText etNewPwd;
    private TextView tvModifyBtn;

    /**
     * Takes no parameters, so the arguments bundle stays empty.
     */
    public static EmailRetrievePwdFragment newInstance() {
        EmailRetrievePwdFragment fragment = new EmailRetrievePwdFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        tvSendEmailCode = view.findViewById(R.id.tvSendEmailCode);
        etEmail = (EditText) view.findViewById(R.id.etEmail);
        etEmailCode = (EditText) view.findViewById(R.id.etEmailCode);
        etNewPwd = (EditText) view.findViewById(R.id.etNewPwd);
        tvModifyBtn = (TextView) view.findViewById(R.id.tvModifyBtn);
        return view;
    }

    @Override
    protected void initData() {
        // Every request in onClick goes through this presenter, which reports back to this
        // fragment as its view.
        mEmailRetrievePwdPresenter = new EmailRetrievePwdPresenter(getContext(), this);
    }

    @Override
    protected void initListener() {
        tvModifyBtn.setOnClickListener(this);
        tvSendEmailCode.setOnClickListener(this);
    }

    @Override
    public void getDataSuccess(Object o, int type) {
        dismissLoadingDialog();
        switch (type) {
            // 密码修改成功
            case EmailRetrievePwdPresenter.TYPE_RETRIEVE_PWD:
                onClickBack();
                break;
            // 验证码发送成功
            case EmailRetrievePwdPresenter.TYPE_SEND_EMAIL_CODE:
                // The countdown starts only after the send is confirmed, so a failed send leaves
                // the button enabled.
                startCountDown();
                ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.fscg));
                break;
        }
    }

    /**
     * Destroying the view also cancels the countdown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown exists only after a confirmed send, and it is set to null after cancelling
        // so onClickBack and startCountDown do not cancel it twice.
        if (null != mRxJavaCountDown) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(tvModifyBtn);
        if (null != mRxJavaCountDown) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        getActivity().finish();
    }


    @Override
    public void onError(int type) {
        // Errors only close the loading dialog: the inputs are kept and no countdown starts.
        dismissLoadingDialog();
    }

    private RxJavaCountDown mRxJavaCountDown;

    private void startCountDown() {
        // A second confirmed send cancels the running timer first, so only one timer updates the
        // button.
        if (null != mRxJavaCountDown) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        mRxJavaCountDown = new RxJavaCountDown(59000L, this);
        mRxJavaCountDown.startCountDown();
    }

    @Override
    public void onTimerStart() {
        // Disabled while counting so a code cannot be re-requested until onTimerFinish.
        tvSendEmailCode.setEnabled(false);
    }

    @Override
    public void onTimerFinish() {
        reSetTimer();
    }

    /**
     * Restores the original label and re-enables the button for another send.
     */
    private void reSetTimer() {
        tvSendEmailCode.setText(ResourceUtil.getString(getContext(), R.string.hqyzm));
        tvSendEmailCode.setEnabled(true);
    }

    @Override
    public void onTimerTick(long millisUntilFinished, RxJavaCountDown.RxCountDownBean bean) {
        // Shows the bean's timeSecond parsed as a whole number with an "s" suffix, e.g. "42s".
        ViewUtil.setText(tvSendEmailCode,ParseUtil.parseLong(bean.timeSecond) + "s");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvModifyBtn:
                // Guards against rapid repeat taps, keyed by the view id.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (checkInputContent()) {
                    showLoadingDialog();
                    KeyboardUtil.hideKeyboard(tvModifyBtn);
                    String strEmail = etEmail.getText().toString();
                    // The email is sent as typed while the new password and code are trimmed;
                    // arguments go in the order email, password, code.
                    mEmailRetrievePwdPresenter.getData(EmailRetrievePwdPresenter.TYPE_RETRIEVE_PWD, strEmail,
                            etNewPwd.getText().toString().trim(), etEmailCode.getText().toString().trim());
                }
                break;
            case R.id.tvSendEmailCode:
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Needs a non-blank email and a working network; otherwise no request is sent and
                // no dialog is shown.
                if (checkInputEmail() && PlatformUtil.checkNetworkIsOk()) {
                    LibApplication.getInstance().showLoadingDialog(getContext());
                    String strEmail = etEmail.getText().toString();
                    mEmailRetrievePwdPresenter.getData(EmailRetrievePwdPresenter.TYPE_SEND_EMAIL_CODE, strEmail);
                }
                break;
            case R.id.fl_header_back:
                onClickBack();
                break;
        }
    }

    /**
     * Whitespace-only input counts as empty: a toast is shown and the send is blocked.
     */
    private boolean checkInputEmail() {
        if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.enterEmail));
            return false;
        }
        return true;
    }

    /**
     * Checks email, then code, then password; the first blank field shows its toast and stops the
     * submit.
     */
    private boolean checkInputContent() {
        if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.enterEmail));
            return false;
        }
        if (TextUtils.isEmpty(etEmailCode.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.qsryzm));
            return false;
        }
        if (TextUtils.isEmpty(etNewPwd.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.qsrxmm));
            return false;
        }
        return true;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_email_retrieve_pwd;
    }
}
