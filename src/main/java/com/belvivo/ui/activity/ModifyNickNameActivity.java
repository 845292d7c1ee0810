/*
 * Edits the user's nickname. start passes the current name as an extra, and initBundleData reads
 * it so initView can prefill the field. Submitting with the OK button or the keyboard's Done
 * action trims the text, rejects empty input with a toast, hides the keyboard and sends a JSON
 * body through the presenter with request code 7. On success, the nickname returned by the server
 * is stored in TCUserMgr, a RefreshSettingEvent is posted and the screen closes. Errors only close
 * the loading dialog.
 */
package com.belvivo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.hjq.toast.ToastUtils;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.UpdateUserBean;
import com.belvivo.bean.msg.RefreshSettingEvent;
import com.belvivo.contract.IAppIntStringContract;
import com.belvivo.contract.ModifyNickNamePresenter;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ModifyNickNameActivity extends AppBaseActivity implements View.OnClickListener, IAppIntStringContract.IView {
    private TextView tv_header_title;
    private EditText et_nick_name;
    private AppCompatImageView common_icon_del_n;
    private String nickName;
    private FrameLayout fl_header_back;
    private TextView tvOk;
    private IAppIntStringContract.IPresenter mModifyNickNamePresenter;

    public static void start(Context context, String nickName) {
        Intent intent = new Intent(context, ModifyNickNameActivity.class);
        // The extra key must match the one read in initBundleData.
        intent.putExtra("nickName", nickName);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent intent) {
        nickName = intent.getStringExtra("nickName");
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        // The presenter is created here in initView, before any submit path can reach
        // updateNickName.
        mModifyNickNamePresenter = new ModifyNickNamePresenter(this, this);
        tv_header_title = findViewById(R.id.tv_header_title);
        et_nick_name = findViewById(R.id.et_nick_name);
        common_icon_del_n = findViewById(R.id.common_icon_del_n);
        fl_header_back = findViewById(R.id.fl_header_back);
        tvOk = findViewById(R.id.tvOk);
        common_icon_del_n = findViewById(R.id.common_icon_del_n);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.nike_name));
        // A null or empty extra leaves the field blank. Otherwise the cursor is placed after the
        // prefilled text.
        if (!TextUtils.isEmpty(nickName)) {
            et_nick_name.setText(nickName);
            et_nick_name.setSelection(et_nick_name.length());
        }
        addItemNickName();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        common_icon_del_n.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_header_back) {
            onClickBack();
        } else if (id == R.id.tvOk) {
            if (ButtonUtil.isFastDoubleClick(v.getId()))
                return;
            String name = et_nick_name.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show(ResourceUtil.getString(this, R.string.qsrnc));
                return;
            }
            KeyboardUtil.hideKeyboard(et_nick_name);
            updateNickName(et_nick_name.getText().toString().trim());
        } else if (id == R.id.common_icon_del_n) {
            et_nick_name.setText("");
        }
    }

    /**
     * The Done action repeats the OK button's checks but has no fast-double-click guard. It
     * returns true for Done, including when the input is empty, so the event is consumed. It
     * returns false for other actions, so their default handling continues.
     */
    private void addItemNickName() {
        et_nick_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String txt = et_nick_name.getText().toString().trim();
                    if (TextUtils.isEmpty(txt)) {
                        ToastUtils.show(ResourceUtil.getString(ModifyNickNameActivity.this, R.string.qsrnc));
                        return true;
                    }
                    KeyboardUtil.hideKeyboard(et_nick_name);
                    updateNickName(et_nick_name.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The empty check here covers both callers. JSONObject.quote escapes the name, so a"b becomes
     * {"nickname":"a\"b"}. The 7 is echoed back as requestCode to doUpdateUserInfo.
     */
    private void updateNickName(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        showLoadingDialog();
        String jsonParms = "{\"nickname\":" + JSONObject.quote(name) + "}";
        mModifyNickNamePresenter.getData(ModifyNickNamePresenter.TYPE_UPDATE_SETTINGS, 7, jsonParms);
    }

    @Override
    public void getDataSuccess(int apiWhatCode, Object object, int requestCode) {
        dismissLoadingDialog();
        // Any other apiWhatCode is ignored, but the dialog has already been closed.
        switch (apiWhatCode) {
            case ModifyNickNamePresenter.TYPE_UPDATE_SETTINGS: //用户信息操作
                UpdateUserBean.UpdateUserInfo updateUserInfo = (UpdateUserBean.UpdateUserInfo) object;
                doUpdateUserInfo(requestCode, updateUserInfo);
                break;
        }
    }

    /**
     * Only request code 7 is handled. It stores the nickname from the server's response, not the
     * text typed locally, before notifying subscribers and finishing.
     */
    private void doUpdateUserInfo(int requestCode, UpdateUserBean.UpdateUserInfo updateUserInfo) {
        switch (requestCode) {
            case 7: //修改昵称
                String nickname = updateUserInfo.getNickname();
                TCUserMgr.getInstance().updateUserNickName(nickname);
                EventBus.getDefault().post(new RefreshSettingEvent());//刷新用户信息
                finish();
                break;
        }
    }

    @Override
    public void onError(int code) {
        dismissLoadingDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key hides the keyboard and finishes, then still forwards the event to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_modify_nick_name;
    }
}
