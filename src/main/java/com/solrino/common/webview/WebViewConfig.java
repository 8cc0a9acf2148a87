/*
 * Applies one fixed WebSettings profile to a WebView through a stateless static entry point. It
 * syncs content debugging with the debug build flag and tries a reflective page-cache setting. It
 * can also extend the user agent, enables JavaScript and DOM storage, and sets font sizes. Cache
 * mode is picked from network availability at the moment of the call.
 */
package com.solrino.common.webview;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.appinit.AppConfig;
import app.appinit.AppResources;
import net.lanvotro.NetworkUtils2;

import com.solrino.base.utils.device.DeviceUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WebViewConfig {
    /**
     * Sizes handed to WebSettings, which accepts values from 1 to 72.
     */
    private static final int MIN_FONT_SIZE = 8;
    private static final int MIN_LOGICAL_FONT_SIZE = 8;
    private static final int DEFAULT_FONT_SIZE = 16;
    private static final int DEFAULT_FIXED_FONT_SIZE = 13;

    /**
     * Builds on the current user-agent string, so each call extends whatever is already set. For
     * example, a base "UA", version "2.0" and a null brand give "UA" plus the fixed app segment,
     * "/2.0/brand=".
     */
    private static String buildUserAgent(WebSettings settings) {
        String baseUA = settings.getUserAgentString();
        StringBuilder sb = new StringBuilder(baseUA);
        String version = DeviceUtils.getVersionName(AppResources.getInstance().getContext());
        sb.append("/hongdoulive/").append(version);
        String brand = DeviceUtils.getBrand();
        sb.append("/brand=").append(brand == null ? "" : brand);
        return sb.toString();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void applySettings(WebView webView, boolean shouldAppendUserAgent) {
        // A null WebView is ignored.
        if (webView == null) {
            return;
        }
        // The debugging flag is static and process-wide, so it affects every WebView in the app.
        if (AppConfig.isDebug()) {
            WebView.setWebContentsDebuggingEnabled(true);
        } else {
            WebView.setWebContentsDebuggingEnabled(false);
        }

        WebSettings webSettings = webView.getSettings();
        if (webSettings != null) {
            // Runs first; on current WebView implementations the class lookup fails and nothing
            // changes.
            enablePageCache(webSettings);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

            if (shouldAppendUserAgent) {
                webSettings.setUserAgentString(buildUserAgent(webSettings));
            }
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            // Together with disabling multiple windows below, this keeps pages from opening new
            // windows.
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            webSettings.setMinimumFontSize(MIN_FONT_SIZE);
            webSettings.setMinimumLogicalFontSize(MIN_LOGICAL_FONT_SIZE);
            webSettings.setDefaultFontSize(DEFAULT_FONT_SIZE);
            webSettings.setDefaultFixedFontSize(DEFAULT_FIXED_FONT_SIZE);

            webSettings.setTextSize(WebSettings.TextSize.NORMAL);
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

            webSettings.setLightTouchEnabled(false);
            webSettings.setSaveFormData(true);
            webSettings.setSavePassword(false);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setNeedInitialFocus(false);
            webSettings.setSupportMultipleWindows(false);

            webSettings.setAllowFileAccess(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setMediaPlaybackRequiresUserGesture(false);

            // Checked once, at apply time. When offline, cached copies are preferred, falling back
            // to the network, and this is not updated when connectivity returns.
            if (NetworkUtils2.isNetworkAvailable(AppResources.getInstance().getContext())) {
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }

            // Lets HTTPS pages load some HTTP subresources instead of blocking them all.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    // Sets the page cache capacity through reflection; only the classic WebView implementation has this method.
    private static void enablePageCache(WebSettings webSettings) {
        try {
            // A missing class is expected and silently ignored; other reflective failures only
            // print a stack trace.
            Class<?> clazz = Class.forName("android.webkit.WebSettingsClassic");
            Method method = clazz.getMethod("setPageCacheCapacity", Integer.TYPE);
            // Passes 5 as the page cache capacity.
            method.invoke(webSettings, 5);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
