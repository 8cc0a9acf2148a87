/*
 * launch packs the url, token and uid into the Intent and leaves out an empty token or uid. The
 * overridden getUid and getToken2 read them back for the base activity. onWebViewReady installs a
 * client that retitles the bar from each finished page, then loads the url, or finishes the
 * activity when the url is missing.
 */
package com.solrino.collect.webview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrino.common.webview.BaseWebViewActivity;

/**
 * The in-app web page with a title bar (links without webType=1; those open
 * YxFullScreenWebViewActivity). The page loads with the user's token and uid headers and takes its
 * title from the page.
 */
public class YxWebviewActivity extends BaseWebViewActivity {

    public static final String KEY_USER_TOKEN = "user_token";
    public static final String KEY_USER_UID = "user_uid";

    /**
     * @param isNewTask start in a new task (needed from a non-Activity context)
     */
    public static void launch(Context context, String url, String userToken, String uid, boolean isNewTask) {
        Intent intent = new Intent(context, YxWebviewActivity.class);
        intent.putExtra(URL_EXTRA_KEY, url);
        if (!TextUtils.isEmpty(userToken)) {
            intent.putExtra(KEY_USER_TOKEN, userToken);
        }
        if (!TextUtils.isEmpty(uid)) {
            intent.putExtra(KEY_USER_UID, uid);
        }
        if (isNewTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected long getUid() {
        // A missing, empty or non-numeric uid gives 0. For example, "42" gives 42 and "abc" gives
        // 0.
        String uid = getIntent().getStringExtra(KEY_USER_UID);
        if (TextUtils.isEmpty(uid)) {
            return 0;
        }
        try {
            return Long.parseLong(uid);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected String getToken2() {
        // This is null when launch was given an empty token, since that extra was never put.
        return getIntent().getStringExtra(KEY_USER_TOKEN);
    }

    @Override
    protected void onWebViewReady() {
        // The client is installed before loadCurrentUrl, so the first page also updates the title.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                currentLoadFinishUrl = url;
                String pageTitle = view.getTitle();
                // The page title is used only when the url does not contain it. For example, a
                // page at a/b.html titled "b.html" keeps the current title.
                if (titleBar != null && !TextUtils.isEmpty(pageTitle) && !url.contains(pageTitle)) {
                    title = pageTitle;
                    titleBar.setTiteTextView(pageTitle);
                }
            }
        });
        String url = getIntent().getStringExtra(URL_EXTRA_KEY);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        // This is set before loading, so currentLoadFinishUrl holds the requested address until
        // the first page finishes.
        currentLoadFinishUrl = url;
        loadCurrentUrl();
    }
}
