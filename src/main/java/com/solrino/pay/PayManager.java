/*
 * Routes payment requests to Alipay or WeChat handlers and turns their results into PayResult for
 * the caller. One shared instance keeps a single pending PayResultListener in callback, and each
 * pay method except payWithMerger sets or clears it. Results that arrive later, through
 * handleReturnUri from a return URI or through onWechatPayResult from a WeChat response, go to
 * whichever listener was stored last. A new payment therefore replaces the listener of any earlier
 * one that has not yet reported. interceptH5Pay and payWithMerger do not use that field.
 */
package com.solrino.pay;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.solrino.pay.alipay.AlipayPayHandler;

import app.log.AppLogger;

/**
 * 支付管理者
 *
 */
public final class PayManager {
    private static final String TAG = "PayManager";
    /** The WeChat Open Platform app id that payments and WeChat sign-in register with. */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static PayManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private PayManager() {
    }

    /**
     * 通用充值入口
     *
     * @param activity       activity
     * @param payInfo        充值信息
     * @param paySdkType     充值类型
     * @param payCallback    支付结果回调
     * @param isUseInnerPage true:使用内部一体化页面支付 false:使用第三方的页面支付
     */
    public void pay(Activity activity, String payInfo, int paySdkType, PayCallback payCallback, boolean isUseInnerPage) {
        // paySdkType 7 or 18 goes to WeChat and 1 or 17 to Alipay; any other value does nothing
        // and calls no callback. With isUseInnerPage the direct variants run; they leave callback
        // null, so payCallback is not notified.
        if ((7 == paySdkType) || (18 == paySdkType)) {
            if (isUseInnerPage) {
                getInstance().payWechatDirect(activity, payInfo);
            } else {
                getInstance().payWechat(activity, payInfo, payResult -> notifyCallback(payCallback, payResult));
            }
        } else {
            if ((1 == paySdkType) || (17 == paySdkType)) {
                if (isUseInnerPage) {
                    getInstance().payAlipayDirect(activity, payInfo, null);
                } else {
                    // Only the Alipay path catches exceptions, and it reports their message
                    // through onPayError.
                    try {
                        getInstance().payAlipay(activity, payInfo, new PayResultListener() {
                            @Override
                            public void onResult(PayResult payResult) {
                                if (payCallback != null) {
                                    payCallback.onPayResult(payResult);
                                }
                            }
                        });
                    } catch (Exception e) {
                        if (payCallback != null) {
                            payCallback.onPayError(e.getMessage());
                        }
                    }
                }
            }
        }
    }

    private static void notifyCallback(PayCallback payCallback, PayResult result) {
        if (payCallback != null) {
            payCallback.onPayResult(result);
        }
    }

    /**
     * Leaves callback alone; the listener goes straight to a new Alipay handler.
     */
    public void payWithMerger(Activity activity, PayInfo analyticsMerger, PayResultListener listener) {
        PayHandlerFactory.createAlipayHandler().payWithInfo(activity, analyticsMerger, listener);
    }

    /**
     * The listener goes to the handler and is also kept for a later handleReturnUri.
     */
    public void payAlipay(Activity activity, String payInfo, PayResultListener listener) {
        callback = listener;
        PayHandlerFactory.createAlipayHandler().pay(activity, payInfo, listener);
    }

    @SuppressWarnings("UnusedReturnValue")
    public boolean interceptH5Pay(Activity activity, int paySdkType, String payInfo, PayCallback callback) {
        // Only paySdkType 1 is intercepted; any other type returns false and never calls the
        // callback. The Alipay SDK's payInterceptorWithUrl decides whether the URL is a payment
        // page, and its H5 result is copied into a PayResult with the return URL as the message.
        if (paySdkType != 1) {
            return false;
        }

        PayTask aliPayTask = new PayTask(activity);
        return aliPayTask.payInterceptorWithUrl(payInfo, true, new H5PayCallback() {
            @Override
            public void onPayResult(H5PayResultModel result) {
                if (callback != null) {
                    PayResult payResult = new PayResult();
                    payResult.setMessage(result.getReturnUrl());
                    payResult.setResultCode(result.getResultCode());
                    callback.onPayResult(payResult);
                }
            }
        });
    }

    public void payAlipayDirect(Activity activity, String payInfo, PayResultListener listener) {
        callback = listener;
        PayHandlerFactory.createAlipayHandler().pay(activity, payInfo, null);
    }

    public void payWechat(Activity activity, String payInfo, PayResultListener listener) {
        callback = listener;
        PayHandlerFactory.createWechatHandler().pay(activity, payInfo, null);
    }

    public void payWechatDirect(Activity activity, String payInfo) {
        callback = null;
        PayHandlerFactory.createWechatHandler().pay(activity, payInfo, null);
    }

    /**
     * Maps the code query parameter through AlipayPayHandler.parseStatus and uses msg as the
     * message. A null uri, or no stored listener, drops the result.
     */
    public void handleReturnUri(Uri uri) {
        if (uri == null) {
            return;
        }

        String resultCode = uri.getQueryParameter("code");
        String message = uri.getQueryParameter("msg");
        PayResult payResult = new PayResult();
        payResult.setStatus(AlipayPayHandler.parseStatus(resultCode));
        payResult.setMessage(message);
        if (callback != null) {
            callback.onResult(payResult);
        }
    }

    /**
     * Listener for the payment in progress; set by payAlipay, payAlipayDirect and payWechat, and
     * cleared by payWechatDirect.
     */
    private PayResultListener callback;

    public void onWechatResp(WXOpenBusinessWebview.Resp resp) {
    }

    /**
     * Maps the WeChat error code to a status: 0 success, -1 and -3 failed, -2 canceled, -4 and -5
     * network error. Any other code leaves status and message as PayResult starts them, and the
     * listener still receives the result. Nothing happens without a stored listener or a response.
     */
    public void onWechatPayResult(PayResp resp) {
        if (null != callback && null != resp) {
            PayResult payResult = new PayResult();
            switch (resp.errCode) {
                case 0: //errCode="0":
                    payResult.setStatus(PayResult.Status.SUCCESS);
                    payResult.setMessage(resp.errStr);
                    break;
                case -1: //errCode="-1":
                    payResult.setStatus(PayResult.Status.FAILED);
                    payResult.setMessage(resp.errStr);
                    break;
                case -2: //errCode="-2":
                    payResult.setStatus(PayResult.Status.CANCELED);
                    payResult.setMessage(resp.errStr);
                    break;
                case -3: //errCode="-3":
                    payResult.setStatus(PayResult.Status.FAILED);
                    payResult.setMessage(resp.errStr);
                    break;
                case -4: //errCode="-4":
                case -5: //errCode="-5":
                    payResult.setStatus(PayResult.Status.NETWORK_ERROR);
                    payResult.setMessage(resp.errStr);
                    break;
            }
            AppLogger.common(TAG, "wechat payResult:" + payResult.toString());
            callback.onResult(payResult);
        }
    }

    /**
     * The holder class creates the single instance lazily and thread-safely, through class
     * initialisation on first use.
     */
    private static final class SingletonHolder {
        private static final PayManager INSTANCE = new PayManager();

        static PayManager getInstance() {
            return INSTANCE;
        }
    }
}
