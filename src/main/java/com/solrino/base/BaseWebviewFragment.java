/*
 * Fragment that builds a WebView, applies WebViewLoader settings and reloads on a matching
 * VisitorEvent. Its header map carries token, uid and device ids but no dark-mode entry, and its
 * title bar shows the url field. Because isBindEventBus returns true, BaseFragment registers it in
 * onCreate and unregisters it in onDestroy, which lets the @Subscribe method receive events.
 * initWebView keeps an existing WebView when the view is recreated, detaching it from its old
 * parent before adding it again.
 */
package com.solrino.base;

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

import androidx.webkit.WebViewCompat;

import com.solrino.base.log.Logger;
import account.ServiceHub;
import com.solrino.base.web.WebViewLoader;
import com.solrino.device.DeviceIds;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.visitor.VisitorEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseWebviewFragment extends BaseFragment {

    protected View rootView;
    protected String url;

    protected WebView webView;

    protected FrameLayout htmlVideoContainer;
    private FrameLayout container;


    protected View divider;
    protected TitleBar titleBar;
    protected ProgressBar progressBar;
    private static final String TAG = "BaseWebviewFragment";


    protected String loadFinishUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container argument is not used.
        View inflate = View.inflate(getContext(), R.layout.activity_webview, null);
        initViews(inflate);
        return inflate;
    }

    protected void initViews(View view) {
        titleBar = view.findViewById(R.id.titlebar);
        divider = view.findViewById(R.id.view_line);
        // The title bar shows the url field, not a page title.
        titleBar.setTiteTextView(url);
        htmlVideoContainer = view.findViewById(R.id.fl_html_video_container);
        container = view.findViewById(R.id.fl_container);
        progressBar = view.findViewById(R.id.progressBar);
        rootView = view.findViewById(R.id.root);
        initWebView(getContext());
        applyWebSettings();

    }



    private void initWebView(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (WebViewCompat.getCurrentWebViewPackage(context) == null) {
                Logger.log(TAG, "WebView not install");
                return;
            }
        }
        // The field outlives the view; on recreation the WebView is detached first, because a view
        // can have only one parent and addView would throw otherwise.
        if (webView == null) {
            webView = new WebView(context);
            webView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        } else if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        container.addView(webView, 0);
    }

    protected void applyWebSettings() {
        if (webView == null) {
            return;
        }
        WebViewLoader.setup(webView, shouldSyncCookie());
    }

    @Override
    public void onDestroy() {
        // Child views are removed and history cleared before destroy; any exception is printed and
        // not rethrown.
        super.onDestroy();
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
     * Token, uid, hid and uxid are each added only when non-empty, so the map can be empty.
     */
    protected Map<String, String> buildHeaders(String token, String uid) {
        Map<String, String> extraHeaders = new HashMap<>(4);
        if (!TextUtils.isEmpty(token)) {
            extraHeaders.put("x-auth-token", token);
        }
        if (!TextUtils.isEmpty(uid)) {
            extraHeaders.put("uid", uid);
        }
        String hid = DeviceIds.getHid();
        if (!TextUtils.isEmpty(hid)) {
            extraHeaders.put("hid", hid);
        }
        String uxid = DeviceIds.getUxid();
        if (!TextUtils.isEmpty(uxid)) {
            extraHeaders.put("uxid", uxid);
        }
        return extraHeaders;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VisitorEvent event) {
        // Only an event matching this fragment's hashCode triggers a reload.
        if (event.matches(hashCode())) {
            reloadPage();
        }
    }

    protected void reloadPage() {
        if (!TextUtils.isEmpty(loadFinishUrl) && webView != null) {
            String token = ServiceHub.getInstance().getAccountService().getToken();
            long uid = ServiceHub.getInstance().getAccountService().getAccountId();
            Logger.log(TAG, "onEventMainThread mCurrentLoadFinishUrl = " + loadFinishUrl + "，uid = " + uid);
            // A uid of 0 or less is passed as null, so no uid header is sent.
            webView.loadUrl(loadFinishUrl,
                    buildHeaders(token, uid > 0 ? String.valueOf(uid) : null));
        }
    }

    protected boolean shouldSyncCookie() {
        return true;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }


}
