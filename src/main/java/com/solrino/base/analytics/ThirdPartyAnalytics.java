/*
 * Declares the contract for reporting analytics to a third-party service: event keys, optional
 * maps and values, sessions, user id, a tracking switch and activity lifecycle hooks.
 * ThirdAnalyticsHolder supplies the single shared instance exposed as HOLDER.
 * ThirdAnalyticsDefaults holds a static counterpart for each interface method, taking the
 * implementing instance as its first argument. Those counterparts either write one AppLogger line
 * under the holder's tag or do nothing, and the map-based ones log only for a non-null map.
 */
package com.solrino.base.analytics;

import android.app.Activity;
import android.content.Context;

import app.log.AppLogger;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 第三方统计上报接口。
 */
public interface ThirdPartyAnalytics {

    /**
     * Same literal as ThirdAnalyticsHolder.TAG, which is the tag the default methods actually log
     * under.
     */
    @NotNull
    String TAG = "ThirdAnalytics";

    /**
     * 伴生单例实例。
     */
    @NotNull
    ThirdAnalyticsHolder HOLDER = ThirdAnalyticsHolder.INSTANCE;

        /**
         * 单例包装类。
         */
        final class ThirdAnalyticsHolder {
            /**
             * A private constructor leaves INSTANCE as the only instance.
             */
            private ThirdAnalyticsHolder() {}

            /**
             * Every logging method in ThirdAnalyticsDefaults uses this tag.
             */
            @NotNull
            public static final String TAG = "ThirdAnalytics";
            /**
             * Built when ThirdAnalyticsHolder is initialized, and read by the interface's HOLDER
             * field.
             */
            static final ThirdAnalyticsHolder INSTANCE = new ThirdAnalyticsHolder();
        }

    /**
     * The default counterpart logs both the key and the message id.
     */
    void trackMessage(@Nullable Context context, @Nullable String eventKey, @Nullable String messageId);

    /**
     * The default counterpart logs the key only.
     */
    void trackEventKey(@Nullable Context context, @Nullable String eventKey);

    /**
     * The default counterpart logs the key, the entry count and the map, and writes nothing for a
     * null map.
     */
    void trackEventWithMap(@Nullable Context context, @Nullable String eventKey, @Nullable Map<String, String> map);

    /**
     * The default counterpart is empty.
     */
    void flush();

    void trackSimpleEvent(@Nullable String eventKey);

    /**
     * Context-free variant whose default output is the same as trackEventWithMap's.
     */
    void trackEventMap(@Nullable String eventKey, @Nullable Map<String, String> map);

    /**
     * The default counterpart is empty, so the session id is never logged.
     */
    void trackSession(@Nullable Context context, @Nullable String eventKey, @Nullable String sessionId);

    /**
     * The default counterpart gives the same output as trackEventWithMap.
     */
    void trackEventWithParams(@Nullable Context context, @Nullable String eventKey, @Nullable Map<String, String> map);

    /**
     * The page, user id and enabled-flag methods all have empty defaults.
     */
    void trackPage(@Nullable String pageName);

    void setUserId(@Nullable String userId);

    void setTrackingEnabled(@Nullable Boolean enabled);

    /**
     * Unlike trackEventKeyValue, this default does nothing.
     */
    void trackEventValue(@Nullable Context context, @Nullable String eventKey, @Nullable String eventValue);

    void trackEventKeyValue(@Nullable Context context, @Nullable String eventKey, @Nullable String eventValue);

    /**
     * The default counterpart logs the key, and the context does not appear in the line.
     */
    void trackEventContext(@Nullable Context context, @Nullable String eventKey);

    void trackEventType(@Nullable Context context, @Nullable String eventKey, @Nullable String type);

    /**
     * The default is empty, while trackEventKey and trackEventContext both log the key.
     */
    void trackEvent(@Nullable Context context, @Nullable String eventKey);

    /**
     * In the default, the value is logged only alongside a non-null map.
     */
    void trackEventWithValue(
            @Nullable Context context,
            @Nullable String eventKey,
            @Nullable Map<String, String> map,
            @Nullable Integer value
    );

    /**
     * The resume and pause hooks both have empty defaults.
     */
    void onActivityResume(@Nullable Activity activity);

    void onActivityPause(@Nullable Activity activity);

        /**
         * Java 默认方法桥接 + 日志实现。
         */
        final class ThirdAnalyticsDefaults {
            /**
             * Holds only static members, and the private constructor blocks instantiation.
             */
            private ThirdAnalyticsDefaults() {}

            /**
             * For key "login" this logs "third report:eventKey = login", and a null key prints as
             * "null".
             */
            public static void trackSimpleEvent(@NotNull ThirdPartyAnalytics thisC, @Nullable String eventKey) {
                AppLogger.common(
                    ThirdAnalyticsHolder.TAG,
                    "third report:eventKey = " + eventKey
                );
            }

            /**
             * String concatenation renders a null value as "null", e.g. "third report:eventKey =
             * k, eventValue = null".
             */
            public static void trackEventKeyValue(
                @NotNull ThirdPartyAnalytics thisC,
                @Nullable Context context,
                @Nullable String eventKey,
                @Nullable String eventValue
            ) {
                AppLogger.common(
                    ThirdAnalyticsHolder.TAG,
                    "third report:eventKey = " + eventKey + ", eventValue = " + eventValue
                );
            }

            public static void trackEventKey(@NotNull ThirdPartyAnalytics thisC, @Nullable Context context, @Nullable String eventKey) {
                AppLogger.common(
                    ThirdAnalyticsHolder.TAG,
                    "third report:eventKey = " + eventKey
                );
            }

            /**
             * For key "pay" and a one-entry map this logs "third report: eventKey = pay,
             * map.size()=1, map=" followed by the map's toString.
             */
            public static void trackEventMap(
                @NotNull ThirdPartyAnalytics thisC,
                @Nullable String eventKey,
                @Nullable Map<String, String> map
            ) {
                // A null map suppresses the whole line, including the key.
                if (map != null) {
                    AppLogger.common(
                        ThirdAnalyticsHolder.TAG,
                        "third report: eventKey = " + eventKey + ", map.size()=" + map.size() + ", map=" + map
                    );
                }
            }

            /**
             * Same output as trackEventMap, and the context is not part of the line.
             */
            public static void trackEventWithMap(
                @NotNull ThirdPartyAnalytics thisC,
                @Nullable Context context,
                @Nullable String eventKey,
                @Nullable Map<String, String> map
            ) {
                // A null map produces no log line.
                if (map != null) {
                    AppLogger.common(
                        ThirdAnalyticsHolder.TAG,
                        "third report: eventKey = " + eventKey + ", map.size()=" + map.size() + ", map=" + map
                    );
                }
            }

            /**
             * Logs the key and the message id, each printed as "null" when absent.
             */
            public static void trackMessage(@NotNull ThirdPartyAnalytics thisC, @Nullable Context context, @Nullable String eventKey, @Nullable String messageId) {
                AppLogger.common(
                    ThirdAnalyticsHolder.TAG,
                    "third report:eventKey = " + eventKey + ", messageId = " + messageId
                );
            }

            /**
             * Appends ", value = 3" for a value of 3, or ", value = null" when the Integer is
             * null.
             */
            public static void trackEventWithValue(
                @NotNull ThirdPartyAnalytics thisC,
                @Nullable Context context,
                @Nullable String eventKey,
                @Nullable Map<String, String> map,
                @Nullable Integer value
            ) {
                // With a null map nothing is logged, even when a value is given.
                if (map != null) {
                    AppLogger.common(
                        ThirdAnalyticsHolder.TAG,
                        "third report: eventKey = " + eventKey + ", map.size()=" + map.size() + ", map=" + map + ", value = " + value
                    );
                }
            }

            /**
             * Logs the key and the type string.
             */
            public static void trackEventType(@NotNull ThirdPartyAnalytics thisC, @Nullable Context context, @Nullable String eventKey, @Nullable String type) {
                AppLogger.common(
                    ThirdAnalyticsHolder.TAG,
                    "third report:eventKey = " + eventKey + ", type = " + type
                );
            }

            /**
             * Writes the same line as trackEventKey.
             */
            public static void trackEventContext(@NotNull ThirdPartyAnalytics thisC, @Nullable Context context, @Nullable String eventKey) {
                AppLogger.common(
                    ThirdAnalyticsHolder.TAG,
                    "third report:eventKey = " + eventKey
                );
            }

            /**
             * Same output and null-map rule as trackEventWithMap.
             */
            public static void trackEventWithParams(
                @NotNull ThirdPartyAnalytics thisC,
                @Nullable Context context,
                @Nullable String eventKey,
                @Nullable Map<String, String> map
            ) {
                // A null map produces no log line.
                if (map != null) {
                    AppLogger.common(
                        ThirdAnalyticsHolder.TAG,
                        "third report: eventKey = " + eventKey + ", map.size()=" + map.size() + ", map=" + map
                    );
                }
            }

            /**
             * Empty, so the default flush does nothing.
             */
            public static void flush(@NotNull ThirdPartyAnalytics thisC) {
            }

            /**
             * Empty, unlike the other context-plus-key defaults, which log.
             */
            public static void trackEvent(@NotNull ThirdPartyAnalytics thisC, @Nullable Context context, @Nullable String eventKey) {
            }

            /**
             * Empty, although trackEventKeyValue, with the same parameters, logs.
             */
            public static void trackEventValue(
                @NotNull ThirdPartyAnalytics thisC,
                @Nullable Context context,
                @Nullable String eventKey,
                @Nullable String eventValue
            ) {
            }

            /**
             * Empty, so the default ignores the enabled flag, including null.
             */
            public static void setTrackingEnabled(@NotNull ThirdPartyAnalytics thisC, @Nullable Boolean enabled) {
            }

            /**
             * Empty, so the user id is not recorded.
             */
            public static void setUserId(@NotNull ThirdPartyAnalytics thisC, @Nullable String userId) {
            }

            /**
             * Empty, so page names are not logged.
             */
            public static void trackPage(@NotNull ThirdPartyAnalytics thisC, @Nullable String pageName) {
            }

            /**
             * Empty lifecycle default.
             */
            public static void onActivityResume(@NotNull ThirdPartyAnalytics thisC, @Nullable Activity activity) {
            }

            /**
             * Empty lifecycle default.
             */
            public static void onActivityPause(@NotNull ThirdPartyAnalytics thisC, @Nullable Activity activity) {
            }

            /**
             * Empty, so sessions are not logged.
             */
            public static void trackSession(@NotNull ThirdPartyAnalytics thisC, @Nullable Context context, @Nullable String eventKey, @Nullable String sessionId) {
            }
        }
}
