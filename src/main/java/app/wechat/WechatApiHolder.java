/*
 * Lazily creates the WeChat IWXAPI on the first call, registers it under PayManager.APP_ID, and
 * returns that same instance on every later call.
 */
package app.wechat;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solrino.pay.PayManager;

import app.appinit.AppResources;

public class WechatApiHolder {
    private static IWXAPI wxApi = null;

    public static IWXAPI getWxApi() {
        if (wxApi == null) {
            // The third argument, true, asks the SDK to check the app signature.
            wxApi = WXAPIFactory.createWXAPI(AppResources.getInstance().context,
                    PayManager.APP_ID, true);
            wxApi.registerApp(PayManager.APP_ID);
        }
        return wxApi;
    }
}
