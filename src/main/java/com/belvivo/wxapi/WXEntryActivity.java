/*
 * Entry point for the WeChat SDK's callbacks. Each intent that starts or reaches this activity
 * goes to IWXAPI.handleIntent, which dispatches it to onReq or onResp here.
 */
package com.belvivo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calrolix.lib.base.util.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>描述：微信登录/分享的结果回调 </p>
 * A granted login hands its code to LoginActivity through WxGetCodeSuccessEvent; every answer
 * closes this page.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer callback intent rather than the
        // one that first started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not acted on; the page only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp != null) {
            LogUtils.d(TAG, "onResp, type = " + resp.getType() + ", errCode = " + resp.errCode);
            // Only a successful login response carries a code to forward, and the type check is
            // what makes the cast to SendAuth.Resp hold. Cancelled, denied or share responses are
            // only logged.
            if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new WxGetCodeSuccessEvent(((SendAuth.Resp) resp).code));
            }
        }
        finish();
    }
}
