/*
 * Hosts a WebView under a title bar. onCreateView inflates the layout, and initViews binds the
 * views, creates or reattaches the WebView and applies its settings. On devices that report no
 * WebView package, the WebView stays null and each later use checks for that. buildHeaders
 * assembles auth and device request headers, which reloadPage sends when it reloads loadFinishUrl
 * after a RefreshEvent aimed at this instance. Subclasses adjust headers, caching and view setup
 * through the protected hooks.
 */
package com.solrino.basemodule.webview;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.webkit.WebViewCompat;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.device.DeviceIdHelper;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.R;
import com.solrino.common.webview.WebViewConfig;
import com.solrino.res.WebSettingsHelper;
import com.solrino.sharedbox.ext.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import account.ServiceHub;

import app.log.AppLogger;

import refresh.RefreshEvent;

public class BaseWebviewFragment extends BaseFragment {

    private static final String TAG = "BaseWebviewFragment";
    protected TitleBar titleBar;
    protected View lineView;
    protected WebView webView;
    protected FrameLayout htmlVideoContainer;
    private FrameLayout container;
    protected String title;
    protected ProgressBar progressBar;
    protected View rootView;
    protected String loadFinishUrl;

    private void initWebView(Context context) {
        boolean webviewInstalled = true;
        // The WebView package is only queried on API 26 and up; below that, the WebView is assumed
        // present.
        if (Build.VERSION.SDK_INT >= 26) {
            if (WebViewCompat.getCurrentWebViewPackage(context) == null) {
                AppLogger.common(TAG, "WebView not install");
                webviewInstalled = false;
            }
        }
        if (!webviewInstalled) {
            return;
        }
        if (webView == null) {
            webView = new WebView(context);
            webView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } else {
            // An existing WebView is detached from its previous parent first, because adding a
            // view that already has a parent throws.
            ViewUtils.removeFromParent(webView);
        }
        // Index 0 draws the WebView beneath the container's other children.
        container.addView(webView, 0);
    }

    /**
     * Each header is added only when its value is non-empty, so a missing value drops the key
     * instead of sending it empty. For example, a token with a null uid yields x-auth-token plus
     * whichever device headers are available, but no uid.
     */
    protected Map<String, String> buildHeaders(String token, String uid) {
        Map<String, String> headers = new HashMap<>(4);
        if (!TextUtils.isEmpty(token)) {
            headers.put("x-auth-token", token);
        }
        if (!TextUtils.isEmpty(uid)) {
            headers.put("uid", uid);
        }

        String deviceName = DeviceIdHelper.getPlatformName();
        if (!TextUtils.isEmpty(deviceName)) {
            headers.put("hid", deviceName);
        }
        String curId = DeviceIdHelper.getUxId();
        if (!TextUtils.isEmpty(curId)) {
            headers.put("uxid", curId);
        }

        String params = DeviceUtils.getBaseParams(getContext());
        if (!TextUtils.isEmpty(params)) {
            headers.put("ua", params);
        }
        return headers;
    }

    protected void configureWebView() {
        if (webView == null) {
            return;
        }
        // The shared configuration runs first and the defaults helper second, so any setting both
        // touch ends with the second call's value.
        WebViewConfig.applySettings(webView, shouldEnableCache());
        WebSettingsHelper.applyDefaults(webView.getSettings());
    }

    protected void initViews(View root) {
        titleBar = (TitleBar) root.findViewById(R.id.titlebar);
        lineView = root.findViewById(R.id.view_line);
        // title must be set before the view is created, since it is copied into the title bar
        // here.
        titleBar.setTiteTextView(title);
        htmlVideoContainer = (FrameLayout) root.findViewById(R.id.fl_html_video_container);
        // container has to be bound before initWebView, which adds the WebView to it.
        container = (FrameLayout) root.findViewById(R.id.fl_container);
        progressBar = root.findViewById(R.id.progressBar);
        rootView = root.findViewById(R.id.root);

        initWebView(getContext());
        configureWebView();
    }

    /**
     * Hook passed to WebViewConfig.applySettings; subclasses override it to return false.
     */
    protected boolean shouldEnableCache() {
        return true;
    }

    protected void reloadPage() {
        // Does nothing until loadFinishUrl is non-empty and a WebView exists.
        if (!TextUtils.isEmpty(loadFinishUrl) && webView != null) {
            String token = ServiceHub.getInstance().getAccountService().getToken();
            long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
            AppLogger.common(TAG, "onEventMainThread mCurrentLoadFinishUrl = " + loadFinishUrl + "，uid = " + accountId);
            // An account id of 0 or below becomes null, so buildHeaders leaves out the uid header
            // for it.
            webView.loadUrl(loadFinishUrl, buildHeaders(token, accountId > 0 ? String.valueOf(accountId) : null));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container argument goes unused and the layout root
        // gets no parent-based layout params.
        View view = View.inflate(getContext(), R.layout.fragment_webview, null);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Teardown runs inside a try, so an exception from the WebView is printed instead of
            // escaping onDestroy.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // event.matches is given this instance's hashCode, so a refresh can target one fragment
        // instance and leave the others alone.
        if (event.matches(hashCode())) {
            reloadPage();
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

}
