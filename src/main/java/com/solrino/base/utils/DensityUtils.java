/*
 * Gathers small Android view and text helpers: dp, sp and px conversions, screen sizes and bars,
 * touch hit tests, hiding the keyboard, color parsing and colored spans, size and time formatting,
 * uri and image-type checks by prefix or extension, opening downloaded files, and network state.
 * The conversion and screen-size helpers read DisplayMetrics through metrics(), which falls back
 * to the application context when given null, while the other helpers need a real context. Most
 * public methods are aliases that forward to one implementation, so a change to dip2px, spToPx,
 * parseColor or highlightText reaches every alias.
 */
package com.solrino.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.solrino.base.provider.LiveFileProvider;

import app.appinit.AppResources;

import java.io.File;
import java.util.Locale;

/**
 * 屏幕尺寸、密度辅助类
 * <p>
 * dp/sp to px conversions round to the nearest pixel (0.5 is added before the int cast).
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Null context falls back to the AppResources application context, so every helper that goes
     * through here accepts null; the ones that call context directly do not.
     */
    private static DisplayMetrics metrics(Context context) {
        if (context == null) {
            context = AppResources.getInstance().getContext();
        }
        return context.getResources().getDisplayMetrics();
    }

    // ---------------------------------------------------------------- dp / sp -> px

    /**
     * The other side of a box whose sides stand at the given ratio: a width of 1080 px at scale 4.5
     * gives a height of 240 px. A scale of 0 or less gives 0.
     */
    public static float calculateByScale(float scale, int length) {
        // The division stays in float: a length of 1000 at scale 3 gives 333.33, not 333.
        return scale > 0 ? length / scale : 0;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5 is 28.0, giving 28.
        return (int) (dpValue * metrics(context).density + 0.5f);
    }

    public static int dip2px(Context context, int dpValue) {
        return dip2px(context, (float) dpValue);
    }

    public static float dip2pxFloat(Context context, float dpValue) {
        // No rounding, so 10 dp at density 2.75 gives 27.5; use this where fractional pixels
        // matter, such as stroke widths or paint sizes.
        return dpValue * metrics(context).density;
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dip2px(context, (float) dp);
    }

    public static float dpToPxFloat(Context context, float dp) {
        return dip2pxFloat(context, dp);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dp2px(Context context, int dpValue) {
        return dip2px(context, (float) dpValue);
    }

    public static float dp2pxFloat(Context context, float dpValue) {
        return dip2pxFloat(context, dpValue);
    }

    public static int dp2pxWithContext(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static float dp2pxFloatWithContext(Context context, float dpValue) {
        return dip2pxFloat(context, dpValue);
    }

    /**
     * dp to px with the application context.
     */
    public static int dp2pxInt(int dpValue) {
        // Passes null, so metrics() uses the application context; suited to places with no view or
        // activity at hand.
        return dip2px(null, (float) dpValue);
    }

    public static int dipToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dipToPx(Context context, int dpValue) {
        return dip2px(context, (float) dpValue);
    }

    public static int dp(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dp(Context context, int dpValue) {
        return dip2px(context, (float) dpValue);
    }

    public static int h(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int h(Context context, int dpValue) {
        return dip2px(context, (float) dpValue);
    }

    /**
     * One dp in px.
     */
    public static int toPx(Context context) {
        // Rounded like dip2px: density 2.75 gives 3, density 1.5 gives 2.
        return dip2px(context, 1f);
    }

    public static int pxToDp(Context context, float pxValue) {
        // Divides by density and rounds: 100 px at density 3 is 33.33, plus 0.5 is 33.83, giving
        // 33.
        return (int) (pxValue / metrics(context).density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return pxToDp(context, pxValue);
    }

    public static int spToPx(Context context, float spValue) {
        // scaledDensity is density times the user's font scale, so text grows with that setting:
        // at density 3 and font scale 1.15 it is 3.45, and 14 sp gives 48.3 + 0.5, cast to 48.
        return (int) (spValue * metrics(context).scaledDensity + 0.5f);
    }

    public static int spToPx(Context context, int spValue) {
        return spToPx(context, (float) spValue);
    }

    public static int sp2px(Context context, float spValue) {
        return spToPx(context, spValue);
    }

    public static int sp2px(Context context, int spValue) {
        return spToPx(context, (float) spValue);
    }

    public static float convertTextSize(Context context, float spValue) {
        // Same sp factor as spToPx but returns the unrounded float, 48.3 in the example above.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, metrics(context));
    }

    // ---------------------------------------------------------------- screen

    public static int getScreenWidth(Context context) {
        // widthPixels of the context's current metrics, so it follows the orientation at the time
        // of the call.
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int screenHeight(Context context) {
        return getScreenHeight(context);
    }

    /**
     * A width given for the 375 dp wide design, scaled to this screen's width; both in dp. For
     * example, 20 on a 411 dp wide screen gives about 21.9.
     */
    public static float scaleWidth(Context context, float designWidth) {
        DisplayMetrics dm = metrics(context);
        // widthPixels / density is the screen width in dp: 1080 px at density 2.625 is about 411.4
        // dp, so 20 × 411.4 / 375 ≈ 21.9.
        return designWidth * (dm.widthPixels / dm.density) / 375f;
    }

    /**
     * Height of the whole display, system bars included.
     */
    public static int getRealScreenHeight(Context context) {
        // Only an Activity gives a window manager for getRealMetrics; any other context falls back
        // to getScreenHeight, which reports the metrics height of the resources instead.
        if (context instanceof Activity) {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            return dm.heightPixels;
        }
        return getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // Looks the system dimension up by name in the android package; getIdentifier returns 0
        // when it is absent, and the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int getNavigationBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // Reads the navigation bar dimension only; the code does not check whether a navigation
        // bar is currently shown.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static boolean isLandscape(Context context) {
        // Reads the context's configuration directly, so unlike the conversion helpers it needs a
        // non-null context.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isTablet(Context context) {
        // Masks out the size bits of screenLayout: SIZE_NORMAL gives false, while SIZE_LARGE and
        // SIZE_XLARGE both give true.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Height of an item of the given width whose width:height ratio is {@code ratio}.
     */
    public static int getHeightByRatio(float ratio, int width) {
        // A ratio of 0 returns 0 instead of dividing by zero; the cast truncates, so width 1000 at
        // ratio 3 gives 333 and width 1080 at ratio 1.5 gives 720.
        return ratio == 0f ? 0 : (int) (width / ratio);
    }

    public static float heightForRatio(float ratio, int width) {
        // Float form of getHeightByRatio that keeps the fraction: 1000 at ratio 3 gives 333.33.
        return ratio == 0f ? 0f : width / ratio;
    }

    public static int calcHeightByRatio(float ratio, int width) {
        return getHeightByRatio(ratio, width);
    }

    // ---------------------------------------------------------------- touch

    /**
     * Whether the raw screen point (x, y) lies inside the view.
     */
    public static boolean isPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        // location receives the view's top-left corner in screen coordinates, so x and y must be
        // raw screen coordinates such as MotionEvent.getRawX and getRawY, not view-local ones.
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        // Uses the measured size and includes both edges: a view at (100, 200) sized 50 × 40
        // accepts x from 100 to 150 and y from 200 to 240.
        return x >= left && x <= left + view.getMeasuredWidth()
                && y >= top && y <= top + view.getMeasuredHeight();
    }

    public static boolean isTouchInView(View view, int x, int y) {
        return isPointInView(view, x, y);
    }

    public static boolean isTouchInView(View view, float x, float y) {
        // Float coordinates are truncated toward zero before the test, so 149.9 is tested as 149.
        return isPointInView(view, (int) x, (int) y);
    }

    public static boolean isPointInRect(Rect rect, int x, int y) {
        // A null rect gives false; Rect.contains includes the left and top edges but excludes the
        // right and bottom ones, unlike isPointInView.
        return rect != null && rect.contains(x, y);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still gives this window's token, so the
            // keyboard can be hidden anyway.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hides the keyboard whether it was shown explicitly or implicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    // ---------------------------------------------------------------- colors and text

    /**
     * Parses a color string such as "#FF8383"; an empty or malformed one gives {@code defaultColor}.
     */
    public static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            // Surrounding spaces are trimmed first; Color.parseColor accepts #RRGGBB, #AARRGGBB
            // and a few color names, and throws IllegalArgumentException for anything else, which
            // is turned into defaultColor.
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    public static int parseColor(String color) {
        // Default is Color.TRANSPARENT, the int 0.
        return parseColor(color, Color.TRANSPARENT);
    }

    public static int parseColorOrDefault(String color, int defaultColor) {
        return parseColor(color, defaultColor);
    }

    public static int parseColorOr(String color, int defaultColor) {
        return parseColor(color, defaultColor);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static String getString(Context context, int stringRes) {
        return context.getString(stringRes);
    }

    /**
     * Colors each run of text between {@code startMark} and {@code endMark}, and drops the marks.
     */
    public static SpannableString highlightText(String text, String startMark, String endMark, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Null or empty text gives an empty span.
        if (TextUtils.isEmpty(text)) {
            return new SpannableString(builder);
        }
        int from = 0;
        while (true) {
            int start = text.indexOf(startMark, from);
            // The end mark is searched only after the start mark, so identical marks pair up:
            // "a*b*c" with "*" for both gives start 1 and end 3.
            int end = start < 0 ? -1 : text.indexOf(endMark, start + startMark.length());
            if (start < 0 || end < 0) {
                // With no further complete pair, the rest is copied as is, so a lone start mark
                // stays visible: "a[b]c[d" gives "abc[d" with only b colored.
                builder.append(text.substring(from));
                break;
            }
            builder.append(text, from, start);
            // The span is placed on the builder's positions, not the text's, because the marks
            // already dropped shift everything left.
            int spanStart = builder.length();
            builder.append(text, start + startMark.length(), end);
            builder.setSpan(new ForegroundColorSpan(color), spanStart, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Continues past the end mark; in the "a*b*c" example from is 4 and the final "c" is
            // copied unchanged.
            from = end + endMark.length();
        }
        return new SpannableString(builder);
    }

    public static SpannableString getHighlightText(String text, String startMark, String endMark, int color) {
        return highlightText(text, startMark, endMark, color);
    }

    public static SpannableString highlightBetween(String text, String startMark, String endMark, int color) {
        return highlightText(text, startMark, endMark, color);
    }

    /**
     * A rank number drawn in {@code color}; a rank of 0 or less (not ranked) shows as "-".
     */
    public static SpannableString getRankText(int rank, int color) {
        // Ranks of 0 or less show "-"; the whole text takes the color either way.
        String text = rank > 0 ? String.valueOf(rank) : "-";
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Keeps the first {@code maxLength} characters and appends "..." when the text was longer.
     */
    public static String truncate(int maxLength, String text) {
        // Null gives "", and text no longer than maxLength is returned unchanged.
        if (text == null || text.length() <= maxLength) {
            return text == null ? "" : text;
        }
        // The ellipsis is added on top of the limit: maxLength 5 and "abcdefg" give "abcde...",
        // eight characters.
        return text.substring(0, maxLength) + "...";
    }

    public static String ellipsizeText(int maxLength, String text) {
        return truncate(maxLength, text);
    }

    public static String formatFileSize(long size) {
        // Units step by 1024, not 1000: 1023 gives "1023B" and 1536 gives "1.5K"; Locale.US keeps
        // "." as the decimal separator on every device.
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fK", size / 1024f);
        }
        // The long literal keeps 1024³ from overflowing int.
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fM", size / (1024f * 1024f));
        }
        return String.format(Locale.US, "%.1fG", size / (1024f * 1024f * 1024f));
    }

    /**
     * Milliseconds as mm:ss, or HH:mm:ss from one hour on.
     */
    public static String formatTime(long millis) {
        // Negative input is clamped to 0 and gives "00:00"; leftover milliseconds are dropped, so
        // 65,999 ms is 65 s and gives "01:05".
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        // Hours appear only from one hour on: 3,725,000 ms is 3725 s, which splits into 1 h, 2 min
        // and 5 s and gives "01:02:05".
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static String formatCountdown(long millis) {
        return formatTime(millis);
    }

    // ---------------------------------------------------------------- numbers

    public static boolean isFloatEqual(float a, float b) {
        // The tolerance is absolute, 1e-6, not relative to the size of the values.
        return Math.abs(a - b) < 1e-6f;
    }

    public static boolean floatEquals(float a, float b) {
        return isFloatEqual(a, b);
    }

    public static boolean isSamePrice(double a, double b) {
        // Same absolute tolerance for doubles.
        return Math.abs(a - b) < 1e-6;
    }

    /**
     * Whether a price entered by the user can be set as it stands: a whole, non-negative amount.
     * The callers check their own ranges first and show price_compatiable when this fails.
     */
    public static boolean isPriceCompatible(long price) {
        return price >= 0;
    }

    // ---------------------------------------------------------------- urls and paths

    public static final int URI_TYPE_UNKNOWN = 0;
    public static final int URI_TYPE_LOCAL_FILE = 1;
    public static final int URI_TYPE_CONTENT = 2;
    public static final int URI_TYPE_NETWORK = 3;
    public static final int URI_TYPE_RESOURCE = 4;

    /**
     * What an image uri points at: a network url (3), a local file (1), a content uri (2), an app
     * resource or asset (4), or something else (0).
     */
    public static int getUriType(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return URI_TYPE_UNKNOWN;
        }
        if (isUrl(uri)) {
            return URI_TYPE_NETWORK;
        }
        if (uri.startsWith("content://")) {
            return URI_TYPE_CONTENT;
        }
        if (uri.startsWith("/") || uri.startsWith("file://")) {
            return URI_TYPE_LOCAL_FILE;
        }
        if (uri.startsWith("res://") || uri.startsWith("asset://") || uri.startsWith("android.resource://")) {
            return URI_TYPE_RESOURCE;
        }
        return URI_TYPE_UNKNOWN;
    }

    public static final int IMAGE_TYPE_UNKNOWN = 0;
    public static final int IMAGE_TYPE_STATIC = 1;
    public static final int IMAGE_TYPE_GIF = 2;
    public static final int IMAGE_TYPE_WEBP = 3;

    /**
     * The image format a url names by its extension, as ImageLoaderImpl routes it: a GIF (2) to
     * its GifDrawable task, a WebP (3) to Fresco, any other image (1) by the loader's settings.
     */
    public static int getImageType(String url) {
        if (TextUtils.isEmpty(url)) {
            return IMAGE_TYPE_UNKNOWN;
        }
        if (isGifUrl(url)) {
            return IMAGE_TYPE_GIF;
        }
        if (isWebpUrl(url)) {
            return IMAGE_TYPE_WEBP;
        }
        // Any non-empty url that does not end in .gif or .webp gives 1, with or without an
        // extension.
        return IMAGE_TYPE_STATIC;
    }

    public static boolean isUrl(String text) {
        // The scheme test is case-sensitive; other schemes such as ftp give false.
        return !TextUtils.isEmpty(text) && (text.startsWith("http://") || text.startsWith("https://"));
    }

    private static String pathOf(String url) {
        if (url == null) {
            return "";
        }
        // Only a query after the first "?" is cut; a fragment is kept, so "a.gif#x" does not end
        // in .gif.
        int cut = url.indexOf('?');
        // Locale.US keeps the lowercasing independent of the device locale, for example of Turkish
        // dotless-i rules.
        return (cut >= 0 ? url.substring(0, cut) : url).toLowerCase(Locale.US);
    }

    public static boolean isGifUrl(String url) {
        return pathOf(url).endsWith(".gif");
    }

    public static boolean isGif(String path) {
        return isGifUrl(path);
    }

    public static boolean isGifPath(String path) {
        return isGifUrl(path);
    }

    public static boolean isWebpUrl(String url) {
        return pathOf(url).endsWith(".webp");
    }

    public static boolean isMp4Url(String url) {
        return pathOf(url).endsWith(".mp4");
    }

    public static boolean isAnimatedPicUrl(String url) {
        // Decided by extension only; a still WebP counts as animated here.
        return isGifUrl(url) || isWebpUrl(url);
    }

    public static boolean isAnimatedImage(String url) {
        return isAnimatedPicUrl(url);
    }

    public static boolean isDynamicPicSupported(String url) {
        return isAnimatedPicUrl(url);
    }

    /**
     * True when no process of this app with this pid runs at foreground importance.
     */
    public static boolean isAppInBackground(Context context) {
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or a null process list is treated as background.
        java.util.List<android.app.ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        int pid = android.os.Process.myPid();
        for (android.app.ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                // Only IMPORTANCE_FOREGROUND counts as foreground; a visible or foreground-service
                // importance gives true.
                return info.importance != android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // If this pid is not in the list, the app is treated as background.
        return true;
    }

    public static boolean isLocalPath(String path) {
        return !TextUtils.isEmpty(path) && (path.startsWith("/") || path.startsWith("file://")
                || path.startsWith("content://"));
    }

    public static boolean isLocalFile(String path) {
        return isLocalPath(path);
    }

    /**
     * Opens a downloaded file in an app that views its type. The path is a plain file path or a
     * file:// or content:// uri string (DownloadManager's local uri); files are handed on through
     * LiveFileProvider.
     */
    public static void openFile(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        Uri uri;
        if (path.startsWith("content://")) {
            // A content uri is handed on as it is, without going through the FileProvider.
            uri = Uri.parse(path);
        } else {
            File file = path.startsWith("file://") ? new File(Uri.parse(path).getPath()) : new File(path);
            try {
                uri = FileProvider.getUriForFile(context, LiveFileProvider.authority, file);
            } catch (IllegalArgumentException e) {
                // Outside the provider's paths (res/xml/file_paths.xml) the file can't be handed on.
                e.printStackTrace();
                return;
            }
        }
        // The extension comes from the path as given and is lowercased before the lookup, so
        // "A.APK" still finds the apk type.
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String mimeType = TextUtils.isEmpty(extension) ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
        // NEW_TASK lets a non-activity context start the viewer, and the read grant lets that app
        // open the provider or content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app for the type, the exception is printed and nothing else happens.
            e.printStackTrace();
        }
    }

    /**
     * Asks the media scanner to add the file at path to the gallery.
     */
    public static void notifyMediaScanner(Context context, String path) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    /**
     * Whether the system's auto-rotate setting is on (Settings.System.ACCELEROMETER_ROTATION is 1).
     */
    public static boolean isScreenAutoRotateOn(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // An unset value throws SettingNotFoundException, which is reported as off.
            return android.provider.Settings.System.getInt(context.getContentResolver(),
                    android.provider.Settings.System.ACCELEROMETER_ROTATION) == 1;
        } catch (android.provider.Settings.SettingNotFoundException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- network

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no active network, which gives false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only TYPE_WIFI counts, so a connected mobile network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifi(Context context) {
        return isWifiConnected(context);
    }
}
