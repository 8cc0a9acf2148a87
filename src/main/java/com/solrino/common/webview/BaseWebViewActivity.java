/*
 * Hosts a single WebView inside an activity that subclasses extend by supplying a user id, a token
 * and a ready hook. onCreate sets the layout and then runs initViews, which finds the title bar
 * and containers, creates the WebView once and applies the shared WebViewConfig profile before
 * calling onWebViewReady. A ReloadWebEvent delivered on the main thread reloads
 * currentLoadFinishUrl with auth, device and dark-mode headers. While the activity lives, the page
 * is told its visibility through a JavaScript function on resume and stop.
 */
package com.solrino.common.webview;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.webkit.WebViewCompat;

import app.helper.HelperRegistry;
import app.helper.SkinDelegateFactory;
import app.log.AppLogger;
import event.ReloadWebEvent;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.device.DeviceIdHelper;
import com.solrino.common.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseWebViewActivity extends BaseActivity {

    private static final String TAG = "BaseWebViewActivity";
    private static final String DARK_MODE_TYPE_KEY = "dark_mode_type";
    private static final int MIN_FONT_SIZE = 8;
    private static final int MIN_LOGICAL_FONT_SIZE = 8;
    private static final int DEFAULT_FONT_SIZE = 16;
    private static final int DEFAULT_FIXED_FONT_SIZE = 13;
    public static final String URL_EXTRA_KEY = "URL";
    /**
     * canShowMini looks for this substring anywhere in the URL extra.
     */
    private static final String SHOW_PLAYER_PARAM = "showplayer=1";

    /**
     * Stays null when no WebView package is installed on API 26+, which is why every method here
     * checks it before use.
     */
    protected WebView webView;
    protected TitleBar titleBar;
    /**
     * Must be found before initWebView runs, because the new WebView is added into it.
     */
    private FrameLayout container;
    protected FrameLayout htmlVideoContainer;
    /**
     * The URL that loadCurrentUrl reloads; when it is empty the reload does nothing.
     */
    protected String currentLoadFinishUrl;
    /**
     * Read only in initViews, so it must hold its text before onCreate runs.
     */
    protected String title;

    /**
     * Checks for an installed WebView provider first and returns if none is found. A second call
     * is a no-op once a WebView exists. Index 0 places the WebView beneath any other children of
     * the container.
     */
    private void initWebView(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && WebViewCompat.getCurrentWebViewPackage(context) == null) {
            AppLogger.info(TAG, "WebView not install");
            return;
        }
        if (webView != null) {
            return;
        }
        webView = new WebView(context);
        webView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        container.addView(webView, 0);
    }

    /**
     * onWebViewReady is reached only when a WebView was actually created.
     */
    protected void initWebSettings() {
        if (webView == null) {
            return;
        }
        WebViewConfig.applySettings(webView, shouldAppendUserAgent());
        onWebViewReady();
    }

    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    protected boolean shouldAppendUserAgent() {
        return true;
    }

    protected void loadCurrentUrl() {
        if (TextUtils.isEmpty(currentLoadFinishUrl) || webView == null) {
            return;
        }
        String token2 = getToken2();
        long uid = getUid();
        AppLogger.info(TAG, "onEventMainThread mCurrentLoadFinishUrl = " + currentLoadFinishUrl);
        // A uid of zero or below becomes null, so buildHeaders leaves out the uid header. For
        // example, uid 0 sends no uid header, while uid 42 sends "42".
        Map<String, String> headers = buildHeaders(token2, uid > 0 ? String.valueOf(uid) : null);
        webView.loadUrl(currentLoadFinishUrl, headers);
    }

    protected void initViews(Bundle savedInstanceState, Bundle intentBundle) {
        // Views are looked up in this order because initWebView needs the container, and
        // initWebSettings needs the WebView.
        titleBar = findViewById(R.id.titlebar);
        titleBar.setTiteTextView(title);
        SkinDelegateFactory f2 = HelperRegistry.getHelper();
        // The background is set only when a helper has been registered.
        if (f2 != null) {
            f2.setViewBackground(titleBar.bgLayout, R.color.color_background);
        }
        htmlVideoContainer = findViewById(R.id.fl_html_video_container);
        container = findViewById(R.id.fl_container);
        initWebView(this);
        initWebSettings();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public boolean canShowMini() {
        // Returns true only when the extra exists and contains the player flag; a missing or empty
        // extra gives false.
        String url = getIntent().getStringExtra(URL_EXTRA_KEY);
        if (!TextUtils.isEmpty(url)) {
            return url.contains(SHOW_PLAYER_PARAM);
        }
        return false;
    }

    /**
     * Token, uid and the two device values are added only when non-empty. dark_mode_type is always
     * sent: "1" when a helper exists and reports night mode, otherwise "0", including when no
     * helper exists.
     */
    protected Map<String, String> buildHeaders(String token, String uid) {
        Map<String, String> headers = new HashMap<>(4);
        if (!TextUtils.isEmpty(token)) {
            headers.put("x-auth-token", token);
        }
        if (!TextUtils.isEmpty(uid)) {
            headers.put("uid", uid);
        }
        String hid = DeviceIdHelper.getPlatformName();
        if (!TextUtils.isEmpty(hid)) {
            headers.put("hid", hid);
        }
        String uxid = DeviceIdHelper.getUxId();
        if (!TextUtils.isEmpty(uxid)) {
            headers.put("uxid", uxid);
        }
        SkinDelegateFactory f2 = HelperRegistry.getHelper();
        headers.put(DARK_MODE_TYPE_KEY, String.valueOf((f2 != null && f2.isNightMode(this)) ? 1 : 0));
        return headers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since it looks views up by id.
        setContentView(getLayoutId());
        initViews(savedInstanceState, null);
        initSkeletonIfDefault();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown failures are caught and printed, so destroying the activity never throws from
        // here.
        try {
            if (webView != null) {
                webView.removeAllViews();
                webView.clearHistory();
                webView.destroy();
                webView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread, as WebView calls must be made on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadWebEvent event) {
        loadCurrentUrl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // Tells the page it is visible ('1'); onStop sends '0'. Both depend on JavaScript
            // being enabled by WebViewConfig.
            webView.loadUrl("javascript:onGetWebViewStatus('1')");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (webView != null) {
            webView.loadUrl("javascript:onGetWebViewStatus('0')");
        }
    }

    /**
     * Values of zero or below mean no uid header is sent.
     */
    protected abstract long getUid();

    /**
     * A null or empty token leaves out x-auth-token.
     */
    protected abstract String getToken2();

    /**
     * Called right after settings are applied, and only when a WebView exists.
     */
    protected abstract void onWebViewReady();
}
