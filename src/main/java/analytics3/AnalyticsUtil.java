/*
 * Static facade that sends app analytics calls to one shared ThirdPartyAnalytics held in a static
 * field. Every public method reaches it through getAnalytics, so setAnalytics should run before
 * the first event; otherwise a DefaultAnalytics is created and kept until setAnalytics replaces
 * it. Most methods pass their arguments straight through, but a few wrappers chain: onEvent calls
 * logEventSimple, which calls logEventWithParams with a null map.
 */
package analytics3;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import app.appinit.AppResources;
import app.log.AppLogger;
import com.solrino.base.analytics.ThirdPartyAnalytics;

public class AnalyticsUtil {

    private static final String TAG = "MobclickAgentUtil";

    /**
     * Shared implementation; null until setAnalytics runs or getAnalytics installs the fallback.
     */
    private static ThirdPartyAnalytics analytics;


    /**
     * Passing null clears the implementation, so the next getAnalytics call installs a new
     * DefaultAnalytics.
     */
    public static void setAnalytics(ThirdPartyAnalytics analytics) {
        AnalyticsUtil.analytics = analytics;
    }

    /**
     * 未设置统计实现时回退到默认实现
     */
    public static ThirdPartyAnalytics getAnalytics() {
        // The fallback is stored in the field, so the warning is logged once per fallback, not
        // once per event.
        if (analytics == null) {
            AppLogger.common(TAG, "not set third analytics!!!");
            analytics = new DefaultAnalytics();
        }
        return analytics;
    }

    /**
     * 事件统计, eventId为事件id, label为标签
     */
    public static void logEvent(Context context,
                                String eventId, String label) {
        getAnalytics().trackEventType(context, eventId, label);
    }

    /**
     * 页面打开时调用, key代表页面
     */
    public static void logPageStart(Context context,
                                    String key) {
        getAnalytics().trackEventKey(context, key);
    }

    /**
     * 细化事件统计, eventId为事件id.
     */
    public static void logEventDetail(Context context, String eventId, String label) {
        getAnalytics().trackSession(context, eventId, label);
    }

    /**
     * 细化事件统计, eventId为事件id, kvMap为事件属性.
     */
    public static void logEventWithMap(Context context, String eventId, Map<String, String> kvMap) {
        getAnalytics().trackEventWithMap(context, eventId, kvMap);
    }


    /**
     * Takes no Context, unlike logPageStart, and forwards only the key.
     */
    public static void logPageEnd(String key) {
        getAnalytics().trackSimpleEvent(key);
    }

    /**
     * 事件log, kvMap为事件属性
     */
    public static void logEventData(String eventId, Map<String, String> kvMap) {
        getAnalytics().trackEventMap(eventId, kvMap);
    }

    public static void logEventTagged(Context context, String tag, String label) {
        getAnalytics().trackMessage(context, tag, label);
    }

    public static void logEventPair(Context context, String func,  String value) {
        getAnalytics().trackEventValue(context, func, value);
    }

    /**
     * 带数值的事件统计
     */
    public static void logEventWithValue(Context context, String eventId, Map<String, String> kvMap, int valueSum) {
        // valueSum is boxed to the Integer that the interface method takes.
        getAnalytics().trackEventWithValue(context, eventId, kvMap, valueSum);
    }

    /**
     * 点击事件log
     */
    public static void logEventSimple(Context context, String eventId) {
        // Sends the event with a null attribute map.
        logEventWithParams(context, eventId, null);
    }

    public static void onEvent(Context context, String eventId) {
        logEventSimple(context, eventId);
    }

    /**
     * 点击事件log, 使用应用级Context而非传入的context
     */
    public static void logEventWithParams(Context context, String eventId, Map<String, String> data) {
        // The context parameter is never read, so a null context is accepted here, and data may be
        // null, as logEventSimple passes.
        getAnalytics().trackEventWithMap(AppResources.Companion.getInstance().context, eventId, data);
    }

    public static void logActivityName(String name) {
        getAnalytics().trackPage(name);
    }

    public static void logPageOther(String msg) {
        getAnalytics().setUserId(msg);
    }

    /**
     * 页面恢复时调用
     */
    public static void onActivityResume(Activity activity) {
        getAnalytics().onActivityResume(activity);
    }

    /**
     * 页面暂停时调用
     */
    public static void onActivityPause(Activity activity) {
        getAnalytics().onActivityPause(activity);
    }

    public static void logSingleEvent(Context context, String eventList, String key) {
        getAnalytics().trackEventKeyValue(context, eventList, key);
    }

    /**
     * The boolean is boxed to the Boolean that the interface method takes, so this path never
     * passes null.
     */
    public static void setLogin(boolean isLogin) {
        getAnalytics().setTrackingEnabled(isLogin);
    }

    public static void flush() {
        getAnalytics().flush();
    }
}
