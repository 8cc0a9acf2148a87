/*
 * WeChat pay channel. pay splits a server-provided key=value string into a WechatPayOrder and
 * copies its fields into a PayReq. signContract reads JSON into WeChatPayData and sends an
 * open-business webview request carrying the contract fields. Both methods send through the shared
 * IWXAPI from WechatApiHolder and return straight away. Neither calls the PayListener it receives,
 * so outcomes do not come back through these methods.
 */
package app.wechat;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.solrino.base.utils.GsonUtil;
import com.solrino.pay.PayChannel;
import com.solrino.pay.PayInfo;
import com.solrino.pay.PayListener;
import com.solrino.pay.wechat.data.WeChatPayData;

import java.util.HashMap;

public class WechatPayHandler implements PayChannel {

    /***
     * 解析后台返回的支付参数为实体类
     *
     * @param params 后台返回的订单信息参数
     * @return 微信支付的订单信息实体类
     */
    private WechatPayOrder parseOrder(String params) {
        WechatPayOrder order = new WechatPayOrder();

        // Pieces are split on '&'. For example, "appid=a&sign=x=y" becomes "appid=a" and
        // "sign=x=y". A trailing '&' adds no empty piece, because split drops trailing empty
        // strings.
        String[] split = params.split("&");
        for (String s : split) {
            // Uses the first '=', so "sign=x=y" gives key "sign" and value "x=y". A piece with no
            // '=' makes indexOf return -1, and substring(0, -1) then throws.
            int indexOf = s.indexOf("=");
            String key = s.substring(0, indexOf);
            String value = s.substring(indexOf + 1, s.length());
            // Keys match case-sensitively, unknown keys are skipped, and a repeated key keeps its
            // last value.
            switch (key) {
                case "partnerid":
                    order.setPartnerId(value);
                    break;
                case "prepayid":
                    order.setPrepayId(value);
                    break;
                case "package":
                    order.setWechatPackage(value);
                    break;
                case "sign":
                    order.setSign(value);
                    break;
                case "timestamp":
                    order.setTimestamp(value);
                    break;
                case "appid":
                    order.setAppId(value);
                    break;
                case "noncestr":
                    order.setNonceStr(value);
                    break;
                default:
                    break;
            }
        }
        //微信支付原生版
        order.setExtData("android_wechat_pay");
        return order;
    }


    @Override
    public void pay(Activity activity, String payParam, PayListener payListener) {
        // A null activity, or a null or empty string, returns without doing anything. The activity
        // is used only in this check.
        if (activity != null && !TextUtils.isEmpty(payParam)) {
            // The first call anywhere creates and registers the shared instance.
            final IWXAPI wxApi = WechatApiHolder.getWxApi();
            WechatPayOrder wechatPayOrder = parseOrder(payParam);
            if (wechatPayOrder != null) {
                PayReq req = new PayReq();
                // Any key absent from the string leaves its order field null, and that null is
                // copied into the request here.
                req.appId = wechatPayOrder.getAppId();
                req.partnerId = wechatPayOrder.getPartnerId();
                req.prepayId = wechatPayOrder.getPrepayId();
                req.nonceStr = wechatPayOrder.getNonceStr();
                req.timeStamp = wechatPayOrder.getTimestamp();
                req.packageValue = wechatPayOrder.getWechatPackage();
                req.sign = wechatPayOrder.getSign();
                req.extData = wechatPayOrder.getExtData();
                // The request is handed to the WeChat app, and this method returns without waiting
                // for the payment result.
                wxApi.sendReq(req);
            }
        }
    }

    @Override
    public void payWithInfo(Activity activity, PayInfo bean, PayListener payListener) {

    }

    @Override
    public void signContract(Activity activity, String signContractData) {
        // Same guard as pay: a null activity or an empty JSON string sends nothing.
        if (activity != null && !TextUtils.isEmpty(signContractData)) {
            WeChatPayData weChatPayData = GsonUtil.fromJson(signContractData, WeChatPayData.class);
            WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
            req.businessType = 12;
            // Eleven entries go in, so the map grows past its initial capacity of 8. The value
            // only affects sizing.
            HashMap<String, String> map = new HashMap<>(8);
            map.put("appid", weChatPayData.getAppid());
            map.put("contract_code", weChatPayData.getContract_code());
            map.put("contract_display_account", weChatPayData.getContract_display_account());
            map.put("mch_id", weChatPayData.getMch_id());
            map.put("notify_url", weChatPayData.getNotify_url());
            map.put("plan_id", weChatPayData.getPlan_id());
            map.put("request_serial", weChatPayData.getRequest_serial());
            map.put("return_app", weChatPayData.getReturn_app());
            map.put("timestamp", weChatPayData.getTimestamp());
            map.put("version", weChatPayData.getVersion());
            map.put("sign", weChatPayData.getSign());
            // Values go in exactly as the getters return them. HashMap accepts nulls, so missing
            // JSON fields become null entries.
            req.queryInfo = map;
            final IWXAPI wxApi = WechatApiHolder.getWxApi();
            wxApi.sendReq(req);
        }
    }
}
