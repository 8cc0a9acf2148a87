/*
 * Receives WeChat open SDK callbacks at the payment entry point. The launch intent and any later
 * intent are handed to the IWXAPI from WechatSDKManager with this activity as handler. Requests
 * are ignored. A response closes the activity, and only a PayResp of type 5 has its error code
 * logged and is passed to the payment provider registered at /collect/third_payment.
 */
package com.solrino.kilaaudio.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.solrino.collect.payment.ThirdPartyPayService;
import com.solrino.login.wechat.WechatSDKManager;

import app.log.AppLogger;
import router.UxRouter;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";

    private void handleWxIntent(Intent intent) {
        IWXAPI api = WechatSDKManager.Companion.getInstance().getApi(this);
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        handleWxIntent(intent);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent being handled.
        setIntent(intent);
        handleWxIntent(intent);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // finish runs before the checks, so a null response or one of another type still closes
        // the activity.
        finish();
        if (resp == null) {
            return;
        }
        if (resp.getType() != 5) {
            return;
        }
        AppLogger.common(TAG, "wechat pay resultCode:" + resp.errCode);
        if (resp instanceof PayResp) {
            // 第三方支付回调相应
            ThirdPartyPayService payService = (com.solrino.collect.payment.ThirdPartyPayService) UxRouter.getInstance().findProviderByPath("/collect/third_payment");
            // The provider lookup can return null, in which case the result is only logged.
            if (payService != null) {
                payService.onWechatPayResp((PayResp) resp);
            }
        }
    }
}
