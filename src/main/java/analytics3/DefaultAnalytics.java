/*
 * Fallback ThirdPartyAnalytics that AnalyticsUtil.getAnalytics creates when no implementation has
 * been set. Each override calls a static helper in ThirdPartyAnalytics.ThirdAnalyticsDefaults with
 * this as the first argument. Its behaviour is therefore whatever that helper does, and the class
 * holds no state of its own. Which helper each override calls is fixed per method here, so read
 * the call itself before changing or moving one.
 */
package analytics3;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

import com.solrino.base.analytics.ThirdPartyAnalytics;

/**
 * Final, so the fallback that AnalyticsUtil installs always has exactly these delegations.
 */
public final class DefaultAnalytics implements ThirdPartyAnalytics {
    @Override
    public void trackEvent(@Nullable Context context, @Nullable String s) {
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.trackEvent(this, context, s);
    }

    /**
     * Reached from AnalyticsUtil.logEventData, which supplies no Context.
     */
    @Override
    public void trackEventMap(@Nullable String s, @Nullable Map<String, String> map) {
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.trackEventMap(this, s, map);
    }

    @Override
    public void trackEventWithParams(@Nullable Context context, @Nullable String s, @Nullable Map<String, String> map) {
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.trackEventWithParams(this, context, s, map);
    }

    /**
     * Reached from AnalyticsUtil.logPageStart.
     */
    @Override
    public void trackEventKey(@Nullable Context context, @Nullable String s) {
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.trackEventKey(this, context, s);
    }

    /**
     * Reached from AnalyticsUtil.logPageEnd with the page key.
     */
    @Override
    public void trackSimpleEvent(@Nullable String s) {
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.trackSimpleEvent(this, s);
    }

    @Override
    public void trackEventValue(@Nullable Context context, @Nullable String s, @Nullable String s1) {
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.trackMessage(this, context, s, s1);
    }

    /**
     * From AnalyticsUtil.setLogin the argument is a boxed primitive and so never null, though the
     * parameter allows null.
     */
    @Override
    public void setTrackingEnabled(@Nullable Boolean aBoolean) {
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.setTrackingEnabled(this, aBoolean);
    }

    @Override
    public void trackMessage(@Nullable Context context, @Nullable String s, @Nullable String s1) {
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.trackEventType(this, context, s, s1);
    }

    @Override
    public void setUserId(@Nullable String s) {
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.trackPage(this, s);
    }

    /**
     * Four AnalyticsUtil entry points end here: logEventWithMap, logEventWithParams,
     * logEventSimple and onEvent. The last three pass the application context, and logEventSimple
     * and onEvent pass a null map.
     */
    @Override
    public void trackEventWithMap(@Nullable Context context, @Nullable String s, @Nullable Map<String,String> map) {
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.trackEventWithMap(this, context, s, map);
    }

    @Override
    public void trackEventContext(@Nullable Context context, @Nullable String s) {
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.trackEventContext(this, context, s);
    }

    @Override
    public void trackEventKeyValue(@Nullable Context context, @Nullable String s, @Nullable String s1) {
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.trackSession(this, context, s, s1);
    }

    @Override
    public void onActivityPause(@Nullable Activity activity) {
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.onActivityResume(this, activity);
    }

    @Override
    public void onActivityResume(@Nullable Activity activity) {
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.onActivityPause(this, activity);
    }

    @Override
    public void trackSession(@Nullable Context context, @Nullable String s, @Nullable String s1) {
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.trackEventKeyValue(this, context, s, s1);
    }

    /**
     * Receives the int sum from AnalyticsUtil.logEventWithValue already boxed to Integer.
     */
    @Override
    public void trackEventWithValue(@Nullable Context context, @Nullable String s, @Nullable Map<String, String> map, @Nullable Integer integer) {
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.trackEventWithValue(this, context, s, map, integer);
    }

    /**
     * Reached from AnalyticsUtil.flush.
     */
    @Override
    public void flush() {
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.flush(this);
    }

    @Override
    public void trackEventType(@Nullable Context context, @Nullable String s, @Nullable String s1) {
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.trackEventValue(this, context, s, s1);
    }

    @Override
    public void trackPage(@Nullable String s) {
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.setUserId(this, s);
    }
}
