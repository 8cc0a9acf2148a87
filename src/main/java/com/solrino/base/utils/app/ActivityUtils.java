/*
 * Helpers for activities and the current process, several of which reach into the framework's
 * ActivityThread by reflection to list live activities and name the process. isTopActivity answers
 * only in the main process, which isMainProcess finds by comparing the package name with the name
 * from getProcessName. That name comes from /proc first, then the ActivityManager, then the
 * LoadedApk reflection chain. getAllActivities puts the unpaused activity first, so getTopActivity
 * can take the first alive entry. The other methods act on one activity's window flags or start an
 * intent, and they catch failures instead of throwing.
 */
package com.solrino.base.utils.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ActivityUtils {

    private static final String TAG = "ActivityUtils";

    /**
     * Compares class names, not instances, so the result is also true when a different instance of
     * the same activity class is on top. Outside the main process no reflection lookup is
     * attempted and the answer is always false.
     */
    public static boolean isTopActivity(final Activity activity) {
        if (isMainProcess(activity)) {
            final String topActivityName = getTopActivityName();
            return activity.getClass().getName().equals(topActivityName);
        }
        return false;
    }

    /**
     * The main process is named after the package by default, while extra processes declared in
     * the manifest get names such as the package plus ":remote", so a different name means a
     * secondary process. If getProcessName ends up empty, the comparison is false.
     */
    public static boolean isMainProcess(final Context context) {
        return context.getApplicationContext().getPackageName().equals(getProcessName());
    }

    private static String getTopActivityName() {
        final Activity topActivity = getTopActivity();
        // The empty string returned when nothing is alive matches no class name, so isTopActivity
        // then returns false.
        return topActivity == null ? "" : topActivity.getClass().getName();
    }

    /**
     * Walks the list from getAllActivities in order. Because the unpaused record is placed first,
     * it wins when alive; otherwise the first alive paused activity in map order is returned, or
     * null if none is alive.
     */
    private static Activity getTopActivity() {
        final List<Activity> activityList = getAllActivities();
        for (Activity activity : activityList) {
            if (!isActivityAlive(activity)) {
                continue;
            }
            return activity;
        }
        return null;
    }

    private static boolean isActivityAlive(final Activity activity) {
        // Skips finishing or destroyed activities so that a closing screen is not reported as the
        // top.
        return (activity != null && !activity.isFinishing() && !activity.isDestroyed());
    }

    /**
     * Reads the ActivityThread's mActivities map, whose values are records holding an activity and
     * a paused flag. The first record that is not paused becomes the top and is moved to the front
     * after the loop, and every other activity is appended in the map's iteration order. Any
     * reflection failure ends the scan silently and keeps what was collected so far. A null thread
     * throws at getClass and yields an empty list.
     */
    private static List<Activity> getAllActivities() {
        final LinkedList<Activity> list = new LinkedList<>();
        Activity topActivity = null;
        try {
            final Object activityThread = getActivityThread();
            final Field mActivities = activityThread.getClass().getDeclaredField("mActivities");
            mActivities.setAccessible(true);
            Object binder = mActivities.get(activityThread);
            // Guards the cast and returns an empty list if the field holds something other than a
            // Map.
            if (!(binder instanceof Map)) {
                return list;
            }
            final Map activities = (Map) binder;
            for (Object activityClientRecord : activities.values()) {
                final Class<?> activityClientRecordClass = activityClientRecord.getClass();
                final Field activityField = activityClientRecordClass.getDeclaredField("activity");
                activityField.setAccessible(true);
                final Activity activity = (Activity) activityField.get(activityClientRecord);
                // The paused flag is read only until a top is found, so a second unpaused record
                // goes into the list as an ordinary entry.
                if (topActivity == null) {
                    final Field pausedField = activityClientRecordClass.getDeclaredField("paused");
                    pausedField.setAccessible(true);
                    if (!pausedField.getBoolean(activityClientRecord)) {
                        topActivity = activity;
                    } else {
                        list.add(activity);
                    }
                } else {
                    list.add(activity);
                }
            }
        } catch (Exception ignore) {
        }
        // This step sits outside the try, so a top found before a later record failed still leads
        // the list.
        if (topActivity != null) {
            list.addFirst(topActivity);
        }
        return list;
    }

    /**
     * Tries the static sCurrentActivityThread field first and falls back to the public static
     * currentActivityThread method; the result is null when both fail.
     */
    private static Object getActivityThread() {
        final Object activityThread = getActivityThreadFromField();
        if (activityThread != null) {
            return activityThread;
        }
        return getActivityThreadFromMethod();
    }

    private static Object getActivityThreadFromField() {
        Object activityThread = null;
        try {
            final Class<?> activityThreadClazz = Class.forName("android.app.ActivityThread");
            final Field mCurrentActivityThread = activityThreadClazz.getDeclaredField("sCurrentActivityThread");
            mCurrentActivityThread.setAccessible(true);
            activityThread = mCurrentActivityThread.get(null);
        } catch (Exception ignore) {
        }
        return activityThread;
    }

    private static Object getActivityThreadFromMethod() {
        Object activityThread = null;
        try {
            final Class<?> activityThreadClazz = Class.forName("android.app.ActivityThread");
            final Method method = activityThreadClazz.getMethod("currentActivityThread");
            activityThread = method.invoke(null);
        } catch (Exception ignore) {
        }
        return activityThread;
    }

    /**
     * Retrieves a global {@link Application} object.
     *
     * @return an {@link Application} object.
     */
    private static Application getApplication() {
        try {
            // get ActivityThread class at first.
            final Class<?> activityThread = Class.forName("android.app.ActivityThread");
            // get ActivityThread object.
            final Object thread = getActivityThread();
            // get Application class and return it.
            final Method method = activityThread.getMethod("getApplication");
            // Invoked on the thread object from getActivityThread. A null result or any failure
            // makes this method return null, and the callers' own catch blocks absorb that.
            final Object app = method.invoke(thread);

            if (app == null) {
                return null;
            }

            return (Application) app;
        } catch (final Exception ex) {
        }
        return null;
    }

    /**
     * Each source is tried only when the previous one gave null or empty, and the result can still
     * be empty when the last one fails too.
     */
    private static String getProcessName() {
        String processName = getProcessNameFromProc();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        processName = getProcessNameFromActivityManager();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        return getProcessNameFromLoadedApk();
    }

    /**
     * The another way to get process name.
     *
     * @return process name.
     */
    private static String getProcessNameFromActivityManager() {
        // A null Application makes getSystemService throw, and the catch turns that into an empty
        // result.
        try {
            final Application application = getApplication();
            final ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return "";
            }

            final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
            if ((runningAppProcesses == null) || (runningAppProcesses.size() == 0)) {
                return "";
            }

            final int pid = android.os.Process.myPid();
            // Matches this process by pid and skips an entry whose name is null.
            for (final ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                if (pid == appProcess.pid) {
                    final String processName = appProcess.processName;
                    if (processName != null) {
                        return processName;
                    }
                }
            }
        } catch (final Exception ex) {
        }
        return "";
    }

    /**
     * Fast way to get a process name.
     *
     * @return process name.
     */
    private static String getProcessNameFromProc() {

        String result = "";
        try {
            final int pid = android.os.Process.myPid();
            // The cmdline file holds the process arguments separated by NUL characters. trim
            // strips the trailing NUL padding, because it removes every character at or below the
            // space at both ends.
            final File file = new File("/proc/" + pid + "/cmdline");
            final BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
            final String processName = bufferedReader.readLine().trim();
            bufferedReader.close();
            result = processName;
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String getProcessNameFromLoadedApk() {

        String result = "";
        try {
            // 先通过全局application对象，拿到一个mLoadedApk成员对象
            Application app = getApplication();
            // Each hop in the chain, from Application to LoadedApk to ActivityThread, is read by
            // reflection, and any missing member throws and leaves the result empty.
            final Field loadedApkField = app.getClass().getField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(app);

            // 然后通过mLoadedApk获取到mActivityThread对象
            final Field activityThreadField = loadedApk.getClass().getDeclaredField("mActivityThread");
            activityThreadField.setAccessible(true);
            Object activityThread = activityThreadField.get(loadedApk);

            // 最后拿到ActivityThread的getProcessName()方法，回调它进行调用
            final Method getProcNameMethod = activityThread.getClass().getDeclaredMethod("getProcessName");
            result = (String) getProcNameMethod.invoke(activityThread);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 设置全屏
     *
     * @param activity activity
     */
    public static void setFullScreen(Activity activity) {
        // Does nothing for a null or finishing activity. FLAG_FULLSCREEN hides the status bar, and
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations;
        // cancelFullScreen clears these same two flags.
        if (activity != null && !activity.isFinishing()) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(params);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * 取消全屏
     *
     * @param activity activity
     */
    public static void cancelFullScreen(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            // Clears only the fullscreen bit and keeps every other window flag.
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(params);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Lets the window resize for the soft keyboard, so an input bar at the bottom of the page
     * stays above the keyboard when it opens.
     */
    public static void adjustSoftInput(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Returns false rather than throwing, both for a null context or intent and for any failure in
     * startActivity, and logs a missing target activity apart from other exceptions. Starting from
     * a non-activity context without FLAG_ACTIVITY_NEW_TASK throws, which lands in the general
     * catch.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "start() don't find activity", e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, "start() exception!!!", e);
            return false;
        }
    }
}
