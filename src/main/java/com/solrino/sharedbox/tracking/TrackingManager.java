/*
 * Wraps a third-party tracking SDK behind static calls. init configures it with the channel and
 * custom install parameters, and initDeepLink routes deferred deep links into the app. The
 * remaining methods forward login, registration, event and payment reports to the SDK, logging
 * each one first. getDeviceId reads the SDK's device id, encrypts it and keeps the result in a
 * static cache shared by all callers.
 */
package com.solrino.sharedbox.tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;
import com.reyun.tracking.utils.IDeepLinkListener;
import com.solrino.base.network.EncryptConfigHolder;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.device.DeviceIdHelper;
import com.solrino.base.utils.encrypt.CryptoUtil;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.config.DataCommonConfiguration;

import app.log.AppLogger;

import java.util.HashMap;
import java.util.Map;

import account.RoomService;
import account.ServiceHub;

public class TrackingManager {
    public static final String TAG = "Tracking";

    public static void setDebugMode(boolean enabled){
        Tracking.setDebugMode(enabled);
    }


    /**
     * Holds the encrypted id; a null or empty value makes the next getDeviceId call query the SDK
     * again.
     */
    public static String deviceIdCache;
    public static String getDeviceId(){
        if(TextUtils.isEmpty(deviceIdCache)){
            String deviceId = Tracking.getDeviceId();
            // The literal "unknown" is returned as null and not cached, so a later call can pick
            // up a real id.
            if("unknown".equals(deviceId)){
                return null;
            }else if(!TextUtils.isEmpty(deviceId)){
                try {
                    // The key starts as the encrypt config's key and is replaced by the account
                    // service's common configuration cfg when that value is non-empty.
                    String encryptKey = EncryptConfigHolder.getEncryptConfig().getKey();
                    DataCommonConfiguration commonConfiguration = ServiceHub.getInstance().getAccountService().getCommonConfiguration();
                    if (null != commonConfiguration && !TextUtils.isEmpty(commonConfiguration.getCfg())) {
                        encryptKey = commonConfiguration.getCfg();
                    }
                    // If anything in this block throws, null is returned and nothing is cached.
                    String deviceId2 = CryptoUtil.encrypt(deviceId, encryptKey);
                    deviceId = deviceId2;

                }catch (Exception e){
                    AppLogger.common(TAG, "tracking encrypt deviceId failed:" + e);
                    return null;
                }
            }
            // Reached either with an encrypted id or with a null or empty id from the SDK; an
            // empty value is stored but does not stop the next call from retrying.
            deviceIdCache = deviceId;
            return deviceId;
        }
        return deviceIdCache;
    }

    public static void init(Application application, String channelId){
        // MAC upload is switched off before the SDK is initialised.
        Tracking.setUploadMac(false);
        AppLogger.common(TAG, "tracking init channelId:" + channelId);
        InitParameters initParameters = new InitParameters();
        initParameters.appKey = "YOUR_TRACKING_APP_KEY";
        initParameters.channelId = channelId;
        // A capacity of 4 covers the two custom install parameters without resizing.
        Map<String, Object> installParams = new HashMap<>(4);
        // param1 carries the wall-clock time in milliseconds at the moment init runs; param2
        // carries the value from DeviceIdHelper.getUxId.
        long appStartTime = System.currentTimeMillis();
        // setting custom parameters
        installParams.put("param1", appStartTime);
        // setting custom parameters
        installParams.put("param2", DeviceIdHelper.getUxId());
        initParameters.installParams = installParams;
        // preInit receives the app key before the full init is given the parameter object.
        Tracking.preInit(application, "YOUR_TRACKING_APP_KEY");
        // init interface.
        Tracking.initWithKeyAndChannelId(application, initParameters);

    }
    public static void initDeepLink(){
        Tracking.setDeepLinkListener(new IDeepLinkListener(){
            /**
             * 激活后回调接口
             *
             * @param success 激活是否成功
             * @param jsonString json格式的原始渠道参数(如dp_url)
             */
            @Override
            public void onComplete(boolean success, final String jsonString) {
                // Failed activations and empty payloads are dropped; the payload must parse into
                // DataDelayDeepLink with a non-empty dp_url to be opened.
                if (success && !TextUtils.isEmpty(jsonString)) {
                    // json转换成DataDelayDeepLink
                    DataDelayDeepLink dataDelayDeepLink = GsonUtil.fromJson(jsonString, DataDelayDeepLink.class);
                    if(dataDelayDeepLink == null || TextUtils.isEmpty(dataDelayDeepLink.getDp_url())){
                        //非法情况return
                        return;
                    }

                    //获取当前的activity
                    final DataDelayDeepLink deepLink = dataDelayDeepLink;
                    RoomService commonExpandService = ServiceHub.getInstance().getCommonExpandService();
                    if (commonExpandService == null) {
                        return;
                    }
                    // The link opens on whatever activity the common expand service reports;
                    // without a live activity, the link is discarded, not retried.
                    final Activity activity = commonExpandService.getActivity();
                    if (activity == null || activity.isDestroyed()) {
                        //activity为空或者已经销毁
                        return;
                    }

                    //跳转
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            // Checked again because the activity can be destroyed between posting
                            // the runnable and running it.
                            if(activity.isDestroyed()){
                                return;
                            }
                            AppLogger.common("delay deeplink jsonString:" + jsonString);
                            RouteUtils.openRoute(activity, deepLink.getDp_url());
                        }
                    });
                }
            }
        });
    }

    /**
     * 登录回调
     */
    public static void setLoginUser(String accountId){
        AppLogger.common(TAG, "tracking loginUserEvent:" + accountId);
        Tracking.setLoginSuccessBusiness(accountId);
    }
    /**
     * 注册上报，注册后5秒后上报
     */
    public static void setRegisterAccount(String accountId){
        final String account = accountId;
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                Tracking.setRegisterWithAccountID(account);
            }
        }, 5000);
    }

    public static void release(){
        AppLogger.common(TAG, "tracking release");
        Tracking.exitSdk();
    }

    /**
     * Event id sent by sendBuyingEvent.
     */
    public final static String EVENT_BUYING = "event_1";

    public final static String EVENT_SECONDARY = "event_2";

    public static void sendBuyingEvent(){
        AppLogger.common(TAG, "tracking sendBuyingEvent");
        Tracking.setEvent(EVENT_BUYING);
    }

    /**
     * Forwards any event id unchanged after logging it.
     */
    public static void setEvent(String eventId){
        AppLogger.common(TAG, "tracking setEvent:" + eventId);
        Tracking.setEvent(eventId);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount){
        AppLogger.common(TAG, "tracking setPayment" + ",transactionId:" + transactionId
                + ",paymentType:" + paymentType
                + ",currencyType:" + currencyType
                + ",currencyAmount:" + currencyAmount);
        // Every field is written to the log before the payment is forwarded, with the amount
        // passed through as a float.
        Tracking.setPayment(transactionId, paymentType, currencyType, currencyAmount);
    }
}
