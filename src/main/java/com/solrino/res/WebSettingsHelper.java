package com.solrino.res;

import android.webkit.WebSettings;

/**
 * The baseline settings every page WebView needs: scripts and DOM storage on, utf-8 text, mixed
 * http/https content allowed as the pages load it, and the page text kept at 100% whatever the
 * system font scale. Callers may override any of them afterwards.
 */
public class WebSettingsHelper {

    public static void applyDefaults(WebSettings settings) {
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setTextZoom(100);
    }
}
