/*
 * Receives the callbacks that the WeChat open SDK delivers to this activity and routes them into
 * the app. onCreate and onNewIntent hand the incoming intent to the IWXAPI from WechatSDKManager,
 * which calls back onReq or onResp with this activity as handler. Each callback finishes the
 * activity first. onReq then opens a scheme route or MainActivity, and onResp forwards the
 * response to login, share or third-party payment handling.
 */
package com.solrino.kilaaudio.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.solrino.collect.payment.ThirdPartyPayService;
import com.solrino.collect.share.utils.ShareToolManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.login.wechat.WechatSDKManager;

import router.UxRouter;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";

    private void handleWxIntent(Intent intent) {
        IWXAPI api = WechatSDKManager.Companion.getInstance().getApi(this);
        // When getApi returns null no callback runs, so nothing here finishes the activity.
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        handleWxIntent(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent instead of the launch
        // one.
        setIntent(intent);
        IWXAPI api = WechatSDKManager.Companion.getInstance().getApi(this);
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // finish only marks the activity for closing, so the launches below still run from it. Any
        // request type other than 4 just opens MainActivity.
        finish();
        if (baseReq.getType() != 4) {
            MainActivity.launch(this);
            return;
        }
        // A type-4 request is cast to ShowMessageFromWX.Req carrying a WXAppExtendObject, and its
        // extInfo goes to RouteUtils.routeByScheme. A failed cast or a null message or media
        // object throws, and the catch falls back to MainActivity.
        try {
            ShowMessageFromWX.Req wxMsgReq = (ShowMessageFromWX.Req) baseReq;
            WXMediaMessage wxDetail = wxMsgReq.message;

            final WXAppExtendObject mediaObject = (WXAppExtendObject) wxDetail.mediaObject;

            RouteUtils.routeByScheme(this, mediaObject.extInfo, true);
        } catch (Exception ex) {
            ex.printStackTrace();
            MainActivity.launch(this);
        }

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses are matched by class: auth results go to WechatSDKManager, share results to
        // ShareToolManager, and business-webview results to the provider found at
        // /collect/third_payment, which is skipped if null. Any other response only closes the
        // activity.
        finish();
        //处理授权登录获得的 code
        if (baseResp instanceof SendAuth.Resp) {
            WechatSDKManager.Companion.getInstance().onAuthResponse((SendAuth.Resp) baseResp);
        } else if (baseResp instanceof SendMessageToWX.Resp) {
            ShareToolManager.getInstance().shareWithData(baseResp);
        } else if (baseResp instanceof WXOpenBusinessWebview.Resp) {
            // 第三方支付回调相应
            ThirdPartyPayService payService = (com.solrino.collect.payment.ThirdPartyPayService) UxRouter.getInstance().findProviderByPath("/collect/third_payment");
            if (payService != null) {
                payService.onWechatBusinessResp((WXOpenBusinessWebview.Resp) baseResp);
            }
        }
    }
}
