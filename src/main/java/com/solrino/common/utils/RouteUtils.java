package com.solrino.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

import app.config7.SchemeUrls;

/**
 * Opens a page by its link. A kilaaudio:// scheme goes to the app's scheme activity, which hands
 * it to the module that knows its host; an http(s) link goes there too, as its "webpage" host,
 * and is opened in the app's web page. The source page id and data ride along as the extras that
 * the scheme activity reads back (key_source_page, key_source_data).
 */
public class RouteUtils {

    private static final String TAG = "RouteUtils";

    public static final String SCHEME_PREFIX = "kilaaudio://";
    public static final String KEY_SOURCE_PAGE = "key_source_page";
    public static final String KEY_SOURCE_DATA = "key_source_data";

    public static void openUrl(Context context, String url) {
        start(context, url, false, null, null);
    }

    public static void openUrl(Context context, String url, boolean newTask) {
        start(context, url, newTask, null, null);
    }

    public static void openUrl(Context context, String url, String sourcePage, HashMap<String, String> sourceData) {
        start(context, url, false, sourcePage, sourceData);
    }

    public static void openScheme(Context context, String url, String sourcePage) {
        start(context, url, false, sourcePage, null);
    }

    public static void startRoute(Context context, String url, boolean newTask, String sourcePage) {
        start(context, url, newTask, sourcePage, null);
    }

    /**
     * Opens an ad's link in the app's web page (its "webpage" host), which offers the ad's APK,
     * apkName, for download; webType is the page's web_type. A blank link opens nothing.
     */
    public static void jumpWithApk(Context context, String url, boolean newTask, String apkName, int webType) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        openUrl(context, SchemeUrls.webpageUrl(url, webType, apkName), newTask);
    }

    // The same job as openUrl, under the other names its callers use.
    public static void open(Context context, String url) { openUrl(context, url); }
    public static void jump(Context context, String url) { openUrl(context, url); }
    public static void jumpTo(Context context, String url) { openUrl(context, url); }
    public static void jumpToUrl(Context context, String url) { openUrl(context, url); }
    public static void jumpUrl(Context context, String url) { openUrl(context, url); }
    public static void jumpByUrl(Context context, String url) { openUrl(context, url); }
    public static void jumpByScheme(Context context, String url) { openUrl(context, url); }
    public static void openScheme(Context context, String url) { openUrl(context, url); }
    public static void openSchema(Context context, String url) { openUrl(context, url); }
    public static void openRoute(Context context, String url) { openUrl(context, url); }
    public static void openRouteLink(Context context, String url) { openUrl(context, url); }
    public static void openLink(Context context, String url) { openUrl(context, url); }
    public static void openUri(Context context, String url) { openUrl(context, url); }
    public static void openWebPage(Context context, String url) { openUrl(context, url); }
    public static void openProfile(Context context, String url) { openUrl(context, url); }
    public static void route(Context context, String url) { openUrl(context, url); }
    public static void routeTo(Context context, String url) { openUrl(context, url); }
    public static void navigate(Context context, String url) { openUrl(context, url); }
    public static void c(Context context, String url) { openUrl(context, url); }
    public static void openRoute(Context context, String url, boolean newTask) { openUrl(context, url, newTask); }
    public static void navigate(Context context, String url, boolean newTask) { openUrl(context, url, newTask); }
    public static void routeByScheme(Context context, String url, boolean newTask) { openUrl(context, url, newTask); }
    public static void startRoute(Context context, String url, boolean newTask) { openUrl(context, url, newTask); }
    public static void openLink(Context context, String url, String sourcePage) { openScheme(context, url, sourcePage); }
    public static void jumpWithSource(Context context, String url, String sourcePage) { openScheme(context, url, sourcePage); }

    /**
     * Adds key=value to the link's query; the link is returned as it was when it or the key is empty.
     */
    public static String appendParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value == null ? "" : value).build().toString();
    }

    public static String addParam(String url, String key, String value) { return appendParam(url, key, value); }
    public static String addQueryParam(String url, String key, String value) { return appendParam(url, key, value); }
    public static String appendQueryParam(String url, String key, String value) { return appendParam(url, key, value); }
    public static String appendQueryParameter(String url, String key, String value) { return appendParam(url, key, value); }

    private static void start(Context context, String url, boolean newTask, String sourcePage,
                              HashMap<String, String> sourceData) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        String link = url.trim();
        if (link.startsWith("http://") || link.startsWith("https://")) {
            link = SCHEME_PREFIX + "webpage?url=" + Uri.encode(link);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setPackage(context.getPackageName());
        if (!TextUtils.isEmpty(sourcePage)) {
            intent.putExtra(KEY_SOURCE_PAGE, sourcePage);
        }
        if (sourceData != null) {
            intent.putExtra(KEY_SOURCE_DATA, sourceData);
        }
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no page for " + link, e);
        }
    }
}
