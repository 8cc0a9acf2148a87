// Stand-in for Reyun Tracking (com.reyun.tracking), not served by any registry. No tracking service is reached: events are
// dropped, no deep link arrives, and the device id is "unknown".
package com.reyun.tracking.sdk;

import android.app.Application;

import com.reyun.tracking.utils.IDeepLinkListener;

public class Tracking {
    private static boolean debugMode;
    private static boolean uploadMac = true;

    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }

    public static void setUploadMac(boolean enabled) {
        uploadMac = enabled;
    }

    public static void preInit(Application application, String appKey) {
    }

    public static void initWithKeyAndChannelId(Application application, InitParameters parameters) {
    }

    public static void setDeepLinkListener(IDeepLinkListener listener) {
    }

    public static String getDeviceId() {
        return "unknown";
    }

    public static void setEvent(String eventName) {
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float amount) {
    }

    public static void setRegisterWithAccountID(String accountId) {
    }

    public static void setLoginSuccessBusiness(String accountId) {
    }

    public static void exitSdk() {
    }
}
