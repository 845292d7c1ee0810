/*
 * Shows two text fields filled in from intent extras, checks that both are non-blank, and sends
 * their trimmed text to the presenter as a TYPE_BIND_ZFB request. The activity is the presenter's
 * view, so results come back through getDataSuccess or onError. Both callbacks close the loading
 * dialog opened on submit. On success a RefreshSettingEvent is posted on the default EventBus and
 * the page closes. On error the typed text stays for a retry. Filling the fields needs
 * initBundleData to have run before initView.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.msg.RefreshSettingEvent;
import com.belvivo.contract.BindZfbPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.util.ButtonUtil;

import org.greenrobot.eventbus.EventBus;

public class BindZFBActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private IAppStringContract.IPresenter mBindZfbPresenter;
    private EditText etZfbName;
    private EditText etZfbNo;
    private TextView tvBindZfbBtn;
    /**
     * These start empty, but getStringExtra replaces them with null when the launching intent
     * lacks the key.
     */
    private String zfb_pay_user_id = "";
    private String zfb_pay_name = "";
    @Override
    public void initBundleData(Intent intent) {
        super.initBundleData(intent);
        zfb_pay_user_id = intent.getStringExtra("key_zfb_pay_user_id");
        zfb_pay_name = intent.getStringExtra("key_zfb_pay_name");
    }

    @Override
    protected int initLayoutId() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.colorAccent).statusBarDarkFont(true).init();
        return R.layout.activity_bind_zfb;
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(this.findViewById(android.R.id.content));  //解决键盘弹出时遮挡布局的问题
        tv_header_title = findViewById(R.id.tv_header_title);
        fl_header_back = findViewById(R.id.fl_header_back);
        etZfbName = findViewById(R.id.etZfbName);
        etZfbNo = findViewById(R.id.etZfbNo);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.bdzfb));
        tvBindZfbBtn = findViewById(R.id.tvBindZfbBtn);

        // Fills the inputs with the values read in initBundleData, so the user edits what was
        // passed in rather than typing from scratch.
        ViewUtil.setText(etZfbName, zfb_pay_name);
        ViewUtil.setText(etZfbNo, zfb_pay_user_id);
    }

    @Override
    protected void initData() {
        // onClick relies on this having run, since it is the only place the presenter is created.
        mBindZfbPresenter = new BindZfbPresenter(this);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvBindZfbBtn.setOnClickListener(this);
    }

    private boolean checkInputContent(){
        //判断输入框是否为空
        if (TextUtils.isEmpty(etZfbName.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrsrzfbsmrz));
            return false;
        }
        //判断输入框是否为空
        if (TextUtils.isEmpty(etZfbNo.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrzfbzh));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_header_back) {
            onClickBack();
        }else if(id == R.id.tvBindZfbBtn){
            // Drops repeated taps on the same view id, so a burst of taps sends one bind request.
            if(ButtonUtil.isFastDoubleClick(v.getId())){
                return;
            }
            // Validation runs before the loading dialog, so the dialog appears only when a request
            // goes out and a callback will close it.
            if(checkInputContent()){
                showLoadingDialog();
                mBindZfbPresenter.getData(BindZfbPresenter.TYPE_BIND_ZFB, etZfbName.getText().toString().trim(), etZfbNo.getText().toString().trim());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Hides the keyboard and finishes before the default back handling runs.
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack(){
        KeyboardUtil.hideKeyboard(fl_header_back);    //点击返回时,收起键盘并关闭页面
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        // Closed first for every result type, matching the showLoadingDialog in onClick.
        LibApplication.getInstance().dismissLoadingDialog(this);
        if (type == BindZfbPresenter.TYPE_BIND_ZFB) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.successful));
            // Lets screens subscribed to this event reload before this page closes.
            EventBus.getDefault().post(new RefreshSettingEvent());
            onClickBack();
        }
    }

    @Override
    public void onError(int type) {
        // Only the dialog is closed. The page and the typed input stay for another attempt.
        LibApplication.getInstance().dismissLoadingDialog(this);
    }
}
