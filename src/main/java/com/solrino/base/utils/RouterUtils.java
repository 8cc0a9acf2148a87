package com.solrino.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

/**
 * Opens a link inside the app: the app's scheme links and web urls are sent as a VIEW intent to
 * this app's own package, where its scheme handler (and web page) take them.
 */
public final class RouterUtils {

    private static final String TAG = "RouterUtils";
    private static final String KEY_FROM = "from";

    private RouterUtils() {
    }

    /**
     * @return whether an activity of the app took the link
     */
    public static boolean open(Context context, String link) {
        if (context == null || TextUtils.isEmpty(link)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.trim()));
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no page for " + link);
            return false;
        }
    }

    public static boolean open(Context context, String link, boolean newTask) {
        if (newTask && context != null && !TextUtils.isEmpty(link)) {
            return open(context.getApplicationContext(), link);
        }
        return open(context, link);
    }

    /**
     * Opens the link, telling the page where it was opened from.
     */
    public static boolean jump(Context context, String link, String from) {
        return open(context, TextUtils.isEmpty(from) ? link : appendParam(link, KEY_FROM, from));
    }

    public static boolean jump(Context context, String link) {
        return open(context, link);
    }

    public static boolean openUrl(Context context, String url) {
        return open(context, url);
    }

    public static boolean openLink(Context context, String link) {
        return open(context, link);
    }

    public static boolean openPage(Context context, String link) {
        return open(context, link);
    }

    public static boolean openUserPage(Context context, String link) {
        return open(context, link);
    }

    public static boolean openWebPage(Context context, String url) {
        return open(context, url);
    }

    public static boolean jumpToScheme(Context context, String scheme) {
        return open(context, scheme);
    }

    public static boolean route(Context context, String link) {
        return open(context, link);
    }

    /**
     * The url with the query parameter added (the url itself when it is empty).
     */
    public static String appendParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value == null ? "" : value)
                .build().toString();
    }
}
