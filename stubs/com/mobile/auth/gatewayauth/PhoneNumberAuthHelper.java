// Stand-in for the phone-number one-tap login SDK (com.mobile.auth.gatewayauth), not served by any registry. Carrier one-tap sign-in is not
// rebuilt and signs nobody in: the environment check, pre-login and token requests all answer
// onTokenFailed with code "-1", "one-tap login not available". Page settings are kept.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {
    private static final String NOT_AVAILABLE = "one-tap login not available";
    private static PhoneNumberAuthHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private TokenResultListener listener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig uiConfig;
    private String sdkInfo;
    private boolean dayLight;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthSDKInfo(String info) {
        this.sdkInfo = info;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    /** No carrier is reached here. */
    public String getCurrentCarrierName() {
        return "";
    }

    private void answerNotAvailable(TokenResultListener target) {
        if (target != null) {
            String json = TokenRet.notAvailable(NOT_AVAILABLE).toJsonString();
            handler.post(() -> target.onTokenFailed(json));
        }
    }

    public void checkEnvAvailable(int type) {
        answerNotAvailable(listener);
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener preLoginListener) {
        if (preLoginListener != null) {
            handler.post(() -> preLoginListener.onTokenFailed("", NOT_AVAILABLE));
        }
    }

    public void getLoginToken(Context context, int timeout) {
        answerNotAvailable(listener);
    }

    /**
     * This method and quitPrivacyPage do nothing here, because no page is ever opened. In the SDK
     * they close the login page and the privacy dialog.
     */
    public void quitLoginPage() {
    }

    public void quitPrivacyPage() {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }

    public void setAuthPageUseDayLight(boolean dayLight) {
        this.dayLight = dayLight;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void addPrivacyRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    /**
     * This method ignores the call. In the SDK it removes the custom views that were registered on
     * the login page.
     */
    public void removeAuthRegisterViewConfig() {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }
}
