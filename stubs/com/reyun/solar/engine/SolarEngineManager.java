// Stand-in for Reyun SolarEngine (com.reyun.solar.engine), not served by any registry. No analytics service is reached: events are
// dropped, initialisation answers status 1 (not available), no deep link arrives, and the
// visitor/account ids given are kept (distinctId = the visitor id, or "").
package com.reyun.solar.engine;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.reyun.solar.engine.infos.SEAdClickEventModel;
import com.reyun.solar.engine.infos.SEAdImpEventModel;
import com.reyun.solar.engine.infos.SEAppReEngagementModel;
import com.reyun.solar.engine.infos.SECustomEventModel;
import com.reyun.solar.engine.infos.SECustomFirstEventModel;
import com.reyun.solar.engine.infos.SEPurchaseEventModel;
import com.reyun.solar.engine.infos.SERegisterEventModel;

/**
 * Keeps the channel and account id it is given but never reads them again, and initialize ignores
 * appKey and config, which the real SDK initialises with; its status answer is posted to the main
 * looper, so the callback always runs on the main thread.
 */
public class SolarEngineManager {
    public static final int STATUS_NOT_AVAILABLE = 1;
    private static final SolarEngineManager INSTANCE = new SolarEngineManager();

    private String channel;
    private String visitorId;
    private String accountId;

    public static SolarEngineManager getInstance() {
        return INSTANCE;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setVisitorID(String visitorId) {
        this.visitorId = visitorId;
    }

    public void preInit(Context context, String appKey) {
    }

    public void initialize(Context context, String appKey, SolarEngineConfig config, OnInitializationCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onInitializationCompleted(STATUS_NOT_AVAILABLE));
        }
    }

    public void setDeepLinkCallback(DeepLinkCallback callback) {
    }

    public void setDeferredDeepLinkCallback(DeferredDeepLinkCallback callback) {
    }

    public String getDistinctId() {
        return visitorId == null ? "" : visitorId;
    }

    public void login(String accountId) {
        this.accountId = accountId;
    }

    public void logout() {
        this.accountId = null;
    }

    public void setSuperProperties(Context context, String key, String value) {
    }

    public void appDeeplinkOpenURI(Uri uri) {
    }

    public void track(SECustomEventModel event) {
    }

    public void trackPurchase(SEPurchaseEventModel event) {
    }

    public void trackAppReEngagement(SEAppReEngagementModel event) {
    }

    public void trackAdImpression(SEAdImpEventModel event) {
    }

    public void trackAdClick(SEAdClickEventModel event) {
    }

    public void trackFirstEvent(SECustomFirstEventModel event) {
    }

    public void trackAppRegister(SERegisterEventModel event) {
    }

    /** Sends the events held for later at once; this stand-in holds none. */
    public void reportEventImmediately() {
    }
}
