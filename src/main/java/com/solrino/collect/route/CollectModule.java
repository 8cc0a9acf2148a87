/*
 * Holds process-wide state for the collect module in one lazily created instance: the launch
 * intent, extra data, pending scheme, playback and RTMP hosts, an active flag and the overseas
 * channel flag, all set and read through plain accessors. init looks up service providers by route
 * path and hands them to the analytics, cloud file and TorleLia managers. Writes to the two hosts
 * and to the channel flag are logged, and so is each read of that flag.
 */
package com.solrino.collect.route;

import android.content.Context;
import android.content.Intent;

import analytics3.AnalyticsUtil;

import com.solrino.base.analytics.ThirdPartyAnalytics;
import com.solrino.common.oss.CloudFileManager;
import com.solrino.sharedbox.torlelia.ITorleLiaHelper;

import app.constants2.RoutePaths;
import app.log.AppLogger;

import router.UxRouter;
import torlelia.TorleLiaManager2;

public class CollectModule {
    private static final String TAG = "CollectModuleSingleton";
    private boolean active = false;
    private Intent launchIntent;
    private String extraData;
    private String rtmpHost;
    private String playbackHost;
    private String pendingScheme;
    //是否是海外GP渠道
    private boolean overseasGPChannel = false;

    /**
     * The holder class is loaded, and INSTANCE built, only on the first getInstance call; JVM
     * class initialisation makes that creation happen once, even when first calls are concurrent.
     */
    private static final class SingletonHolder {
        private static final CollectModule INSTANCE = new CollectModule();

        static CollectModule getInstance() {
            return INSTANCE;
        }
    }

    public static CollectModule getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The analytics, cloud file and TorleLia managers get their providers here. The analytics and
     * storage providers are passed on as found. The TorleLia helper is set only when a provider
     * exists, so a missing one leaves any earlier helper in place.
     */
    public void init(Context context){
        ThirdPartyAnalytics analyticsModule = (ThirdPartyAnalytics) UxRouter.getInstance().findProviderByPath("/sharedbox/third_analytics");
        AnalyticsUtil.setAnalytics(analyticsModule);
        CloudFileManager.getInstance().setSingleStorage(UxRouter.getInstance().findProviderByPath(RoutePaths.OSS_PATH));
        ITorleLiaHelper solarEngine = UxRouter.getInstance().findProviderByPath(RoutePaths.SOLAR_ENGINE_PATH);
        if (solarEngine != null) {
            TorleLiaManager2.INSTANCE.setHelper(solarEngine);
        }
    }

    public String getExtraData() {
        return extraData;
    }

    public Intent getLaunchIntent() {
        return launchIntent;
    }

    public String getPendingScheme() {
        return pendingScheme;
    }

    public void setPendingScheme(String pendingScheme) {
        this.pendingScheme = pendingScheme;
    }

    public String getPlaybackHost() {
        return playbackHost;
    }

    public String getRtmpHost() {
        return rtmpHost;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Logs on every read as well as on every write.
     */
    public boolean isOverseasGPChannel() {
        AppLogger.common(TAG, "isOverseasGPChannel = " + overseasGPChannel);
        return overseasGPChannel;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setLaunchIntent(Intent launchIntent) {
        this.launchIntent = launchIntent;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setOverseasGPChannel(boolean overseasGPChannel) {
        this.overseasGPChannel = overseasGPChannel;
        AppLogger.common(TAG, "setOverseasGPChannel = " + this.overseasGPChannel);
    }

    public void setPlaybackHost(String playbackHost) {
        this.playbackHost = playbackHost;

        AppLogger.common(TAG, "set playback host ip:" + playbackHost);
    }

    public void setRtmpHost(String rtmpHost) {
        this.rtmpHost = rtmpHost;

        AppLogger.common(TAG, "set rtmp host ip:" + rtmpHost);
    }
}
