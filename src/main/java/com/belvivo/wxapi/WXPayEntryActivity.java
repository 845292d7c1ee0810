/*
 * Receives WeChat SDK responses for app payments and mini-program launches, shows a toast,
 * broadcasts a WxPayResultEvent over EventBus and closes itself. Both onCreate and onNewIntent
 * hand the incoming intent to the IWXAPI handler, which calls back onResp; onReq ignores requests.
 * For app payment, success posts true, user cancel posts nothing and any other code posts false.
 * Responses of any other type leave the activity open.
 */
package com.belvivo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belvivo.R;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>描述：微信支付app结果回调 </p>
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID);
        // handleIntent reads the SDK result carried in the intent and dispatches it to onReq or
        // onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() pointing at the latest SDK callback when
        // an existing instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A null response closes the screen without posting any event.
        if (resp == null) {
            finish();
            return;
        }
        LogUtils.d(TAG, "onPayFinish, errCode = " + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LogUtils.e(TAG, "onResp: " + resp.errCode);
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.zfcg));
                EventBus.getDefault().post(new WxPayResultEvent(true));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                // Cancelling an app payment only shows a toast; no WxPayResultEvent is posted
                // here.
                Toast.makeText(this, ResourceUtil.getString(this, R.string.zfqx), Toast.LENGTH_LONG).show();
            } else {
                EventBus.getDefault().post(new WxPayResultEvent(false));
                Toast.makeText(this, ResourceUtil.getString(this, R.string.zfsb), Toast.LENGTH_LONG).show();
            }
            // Each app-payment outcome finishes the activity after its toast and event.
            finish();
        } else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {//小程序支付结果
            // Mini-program success is checked as ERR_OK; every other code, cancel
            // included, posts failure.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {//支付成功
                ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.zfcg));
                EventBus.getDefault().post(new WxPayResultEvent(true));
            } else {
                EventBus.getDefault().post(new WxPayResultEvent(false));
                LogUtils.e(TAG, "onResp: " + resp.errCode);
                Toast.makeText(this, ResourceUtil.getString(this, R.string.zfsb), Toast.LENGTH_LONG).show();
            }
            finish();
        }
    }
}
