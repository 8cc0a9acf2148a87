/*
 * Records startup milestones as wall-clock millisecond timestamps in static fields and reports
 * them as analytics events. Each mark method writes its field only while it is still zero, so only
 * the first call in a process counts. markMainResume sends the launch event with absolute times,
 * derived durations and a step summary. markRecommendResume sends a shorter event measured from
 * main activity creation. A mark that has not run when a report is sent stays zero, so any
 * difference using it comes out as a raw timestamp or a negative number.
 */
package app.analytics4;

import android.content.Context;

import app.appinit.PolicyState;

import account.ServiceHub;

import com.solrino.common.analytics.Analytics;

import java.util.HashMap;

public class AppLaunchTracker {

    /**
     * Both reports use this one event name, so they are told apart only by their parameter keys.
     */
    private static final String EVENT_APP_LAUNCH = "event_app_launch";

    private static final String APPLICATION_ATTACH_KEY = "application_attach_base_context";
    private static final String SPLASH_ONCREATE_KEY = "splash_oncreate";
    private static final String MAINACTIVITY_ONCREATE_KEY = "mainactivity_oncreate";
    private static final String MAINACTIVITY_ONRESUME_KEY = "mainactivity_onresume";
    private static final String IS_LOGIN_KEY = "is_login";
    private static final String USER_AGREE_POLICY_KEY = "user_has_agree_policy";
    /**
     * Durations are derived by subtraction in reportLaunchEvent, not measured directly.
     */
    private static final String APPLICATION_DURATION_KEY = "application_duration";
    private static final String SPLASH_DURATION_KEY = "splash_duration";
    private static final String MAINACTIVITY_DURATION_KEY = "mainactivity_duration";
    private static final String LAUNCH_DURATION_KEY = "launch_duration";

    private static final String INIT_THIRD_DURATION_KEY = "init_third_duration";

    private static final String SPLASH_CREATE_TO_RESUME_KEY = "splash_create_to_resume_duration";
    private static final String MAIN_CREATE_TO_RESUME_KEY = "main_create_to_resume_duration";
    private static final String RECOMMEND_CREATE_TO_RESUME_KEY = "recommend_create_to_resume_duration";
    private static final String INIT_THIRD_DURATION_STEP_KEY = "init_third_duration_step";

    // APPLICATION
    private static long attachTime;
    private static long initThirdStartTime;
    private static long initThirdEndTime;
    // SPLASH
    private static long splashCreateTime;
    private static long splashResumeTime;
    // MAIN
    private static long mainCreateTime;
    private static long mainResumeTime;
    //  RECOMMEND
    private static long recommendResumeTime;


    /**
     * These step timestamps feed only buildTimingSummary and are separate from the create/resume
     * marks above.
     */
    private static long launchStartTime;

    private static long splashStartTime;
    private static long splashEndTime;

    private static long mainStartTime;
    private static long mainEndTime;

    private static long recommendStartTime;

    public static void markAttachBaseContext() {
        if (attachTime == 0)
            attachTime = System.currentTimeMillis();
    }

    public static void markInitThirdEnd() {
        if (initThirdEndTime == 0)
            initThirdEndTime = System.currentTimeMillis();
    }

    public static void markInitThirdStart() {
        if (initThirdStartTime == 0)
            initThirdStartTime = System.currentTimeMillis();
    }

    public static void markLaunchStart() {
        if (launchStartTime == 0)
            launchStartTime = System.currentTimeMillis();
    }

    public static void markMainEnd() {
        if (mainEndTime == 0)
            mainEndTime = System.currentTimeMillis();
    }

    public static void markMainStart() {
        if (mainStartTime == 0)
            mainStartTime = System.currentTimeMillis();
    }

    public static void markSplashStart() {
        if (splashStartTime == 0)
            splashStartTime = System.currentTimeMillis();
    }

    public static void markRecommendStart() {
        if (recommendStartTime == 0)
            recommendStartTime = System.currentTimeMillis();
    }

    public static void markSplashEnd() {
        if (splashEndTime == 0)
            splashEndTime = System.currentTimeMillis();
    }

    public static void markMainCreate() {
        if (mainCreateTime == 0)
            mainCreateTime = System.currentTimeMillis();
    }

    /**
     * mainResumeTime is set before the report is sent. With a null context the event is skipped,
     * but later calls still find the field set and never retry.
     */
    public static void markMainResume(Context context) {
        if (mainResumeTime == 0) {
            mainResumeTime = System.currentTimeMillis();
            reportLaunchEvent(context);
        }
    }

    /**
     * Same once-only pattern, but reportRecommendEvent passes the context on without a null check.
     */
    public static void markRecommendResume(Context context) {
        if (recommendResumeTime == 0) {
            recommendResumeTime = System.currentTimeMillis();
            reportRecommendEvent(context);
        }
    }

    public static void markSplashCreate() {
        if (splashCreateTime == 0)
            splashCreateTime = System.currentTimeMillis();
    }

    public static void markSplashResume() {
        if (splashResumeTime == 0)
            splashResumeTime = System.currentTimeMillis();
    }

    /**
     * Joins seven gaps in order with single spaces. The first subtraction happens before
     * concatenation because + and − bind left to right. For example, initThirdStart 1000,
     * launchStart 1100, splashStart 1150, splashEnd 1400, mainStart 1420, mainEnd 1600,
     * recommendStart 1650 and initThirdEnd 1700 give "100 50 250 20 180 50 50".
     */
    private static String buildTimingSummary() {
        return launchStartTime - initThirdStartTime + " " + (splashStartTime - launchStartTime) + " " + (splashEndTime - splashStartTime) + " " +
            (mainStartTime - splashEndTime) + " " + (mainEndTime - mainStartTime) + " " + (recommendStartTime - mainEndTime) + " " +
            (initThirdEndTime - recommendStartTime);
    }

    private static void reportLaunchEvent(Context context) {
        if (context == null)
            return;

        HashMap<String, String> map = new HashMap<>(16);

        map.put(APPLICATION_ATTACH_KEY, String.valueOf(attachTime));
        map.put(SPLASH_ONCREATE_KEY, String.valueOf(splashCreateTime));
        map.put(MAINACTIVITY_ONCREATE_KEY, String.valueOf(mainCreateTime));
        map.put(MAINACTIVITY_ONRESUME_KEY, String.valueOf(mainResumeTime));
        // Login and policy state are read at report time, not at launch.
        map.put(IS_LOGIN_KEY, String.valueOf(ServiceHub.getInstance().getAccountService().isLogin()));
        map.put(USER_AGREE_POLICY_KEY, String.valueOf(PolicyState.userAgreedPolicy));
        // The phases chain: attach→splash create, splash create→main create, main create→main
        // resume. launch_duration spans all of them. For example, times 0, 300, 900 and 1200 give
        // 300, 600, 300 and a total of 1200.
        map.put(APPLICATION_DURATION_KEY, String.valueOf(splashCreateTime - attachTime));
        map.put(SPLASH_DURATION_KEY, String.valueOf(mainCreateTime - splashCreateTime));
        map.put(MAINACTIVITY_DURATION_KEY, String.valueOf(mainResumeTime - mainCreateTime));
        map.put(LAUNCH_DURATION_KEY, String.valueOf(mainResumeTime - attachTime));
        map.put(INIT_THIRD_DURATION_KEY, String.valueOf(initThirdEndTime - initThirdStartTime));
        map.put(SPLASH_CREATE_TO_RESUME_KEY, String.valueOf(splashResumeTime - splashCreateTime));
        // Carries the same difference as mainactivity_duration.
        map.put(MAIN_CREATE_TO_RESUME_KEY, String.valueOf(mainResumeTime - mainCreateTime));
        map.put(INIT_THIRD_DURATION_STEP_KEY, buildTimingSummary());

        // Sent as event type "8" with page id "Android_MainActivity"; the recommend event sets no
        // page id.
        Analytics.getInstance()
            .createEventBuilderForPage(context, "default", EVENT_APP_LAUNCH)
            .setEventType("8")
            .setNowPageId("Android_MainActivity")
            .setParams(map)
            .commit();
    }

    private static void reportRecommendEvent(Context context) {
        HashMap<String, String> map = new HashMap<>(4);

        // Measured from mainCreateTime. If markMainCreate never ran, this is the raw resume
        // timestamp.
        map.put(RECOMMEND_CREATE_TO_RESUME_KEY, String.valueOf(recommendResumeTime - mainCreateTime));
        map.put(IS_LOGIN_KEY, String.valueOf(ServiceHub.getInstance().getAccountService().isLogin()));
        map.put(USER_AGREE_POLICY_KEY, String.valueOf(PolicyState.userAgreedPolicy));

        Analytics.getInstance()
            .createEventBuilderForPage(context, "default", EVENT_APP_LAUNCH)
            .setEventType("8")
            .setParams(map)
            .commit();
    }
}
