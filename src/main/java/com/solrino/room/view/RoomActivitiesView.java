/*
 * Hosts an operations page in a WebView inside a collapsible panel that switches between a small
 * image and the expanded page. The constructor inflates the layout, creates and configures the
 * WebView, and then attaches click handlers and the web client. setData loads the record's link
 * with account and device headers, or hides the panel when there is no link. Loading errors put a
 * no-data icon over the web area, and tapping that icon reloads the page. When the view leaves the
 * window or the renderer dies, the WebView is destroyed and set to null, and the next setData
 * rebuilds it along with its client and bridge. Visibility changes are pushed to the page through
 * a JavaScript call, and the page can hide or remove the panel through the bridge class at the
 * end.
 */
package com.solrino.room.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.webkit.WebViewCompat;

import account.ServiceHub;
import app.log.AppLogger;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceIdHelper;
import com.solrino.collect.webview.DnsWebViewClient;
import com.solrino.collect.webview.InstalledAppJsInterface;
import com.solrino.common.webview.WebViewConfig;
import com.solrino.res.WebSettingsHelper;
import com.solrino.room.R;
import com.solrino.room.core.data.DataOperationRecommend;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 直播间活动视图，通过 WebView 展示运营活动页
 */
public class RoomActivitiesView extends RelativeLayout {

    public static final String TAG = "RoomOperationView";

    private ImageView smallActiveIcon;
    private ImageView expandIcon;
    private ImageView noDataIcon;
    private View expandView;
    private WebView webView;

    /**
     * Bottom padding and the WebView size, in pixels, converted from 20, 74 and 118 dp in
     * initViews.
     */
    private int paddingBottom;

    private int webWidth;
    private int webHeight;
    /**
     * Kept so that setData can recreate the WebView outside the constructor.
     */
    private Context context;

    /**
     * The last record passed to setData, read by hasLink and getWebLink.
     */
    private DataOperationRecommend data;

    public RoomActivitiesView(@NonNull Context context) {
        this(context, null);
    }

    public RoomActivitiesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomActivitiesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        bindListeners(context);
    }

    /**
     * Called from the constructor and again by setData after the WebView is recreated. The click
     * listeners are simply replaced, and the web client is attached only when a WebView exists.
     */
    private void bindListeners(Context context) {
        expandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible small image means the panel is collapsed, so this tap expands it.
                boolean isSmallActiveShow = (smallActiveIcon.getVisibility() == View.VISIBLE);
                int drawableId;
                // Expanding reloads the page, clears any earlier error icon and shows the web
                // view. Collapsing hides the web view, the expand icon and expandView itself.
                if (isSmallActiveShow) {
                    drawableId = R.drawable.active_progress_right;
                    if(null!=webView){
                        webView.reload();
                    }
                    noDataIcon.setVisibility(GONE);
                    expandIcon.setVisibility(VISIBLE);
                } else {
                    drawableId = R.drawable.active_progress_left;
                    expandIcon.setVisibility(GONE);
                }

                expandIcon.setImageResource(drawableId);
                smallActiveIcon.setVisibility(isSmallActiveShow ? GONE : VISIBLE);
                if(null!=webView) {
                    webView.setVisibility(isSmallActiveShow ? VISIBLE : GONE);
                }
                expandView.setVisibility(isSmallActiveShow ? VISIBLE : GONE);
            }
        });

        smallActiveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick runs expandView's listener even while expandView is GONE, and that
                // is how a collapsed panel is reopened.
                expandView.performClick();
            }
        });

        noDataIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null!=webView){
                    webView.reload();
                }
                noDataIcon.setVisibility(GONE);
            }
        });
        if (webView != null) {
            webView.setWebViewClient(new DnsWebViewClient() {
                @Override
                public void onHostResolveFailed() {

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // http and https links stay in this WebView; any other scheme is passed to the
                    // gift module (see handleLink).
                    return handleLink(context, url);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // A failed main page shows the no-data icon over the web area. Tapping it
                    // reloads the page.
                    if (request.isForMainFrame()) {
                        noDataIcon.setImageDrawable(getResources().getDrawable(R.drawable.active_progress_nodata));
                        noDataIcon.setVisibility(VISIBLE);
                    }
                    AppLogger.liveInfo(TAG, error.getDescription().toString() + request.getUrl());
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    // Only main-frame HTTP errors show the icon; errors on sub-resources are only
                    // logged.
                    if (request.isForMainFrame()) {
                        noDataIcon.setImageDrawable(getResources().getDrawable(R.drawable.active_progress_nodata));
                        noDataIcon.setVisibility(VISIBLE);
                    }
                    AppLogger.liveInfo(TAG, errorResponse.getStatusCode() + request.getUrl().toString());
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                    // SSL errors show the icon for any request, not only for the main frame.
                    noDataIcon.setImageDrawable(getResources().getDrawable(R.drawable.active_progress_nodata));
                    noDataIcon.setVisibility(VISIBLE);
                    AppLogger.liveInfo(TAG, error.toString() + error.getUrl());
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // This older error callback also shows the icon for every failure it receives.
                    noDataIcon.setImageDrawable(getResources().getDrawable(R.drawable.active_progress_nodata));
                    noDataIcon.setVisibility(VISIBLE);
                    AppLogger.liveInfo(TAG, description + failingUrl);
                }

                @Override
                public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                    // Returning true on every path tells the system that the app has handled the
                    // loss of the renderer, so the app process is not terminated.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // A crashed or killed renderer tears the WebView down and nulls it, and
                        // setData recreates it later.
                        if (webView == null) {
                            return true;
                        }
                        removeView(webView);
                        webView.destroy();
                        webView = null;
                    } else {
                        return true;
                    }
                    return true;
                }
            });
        }
    }

    private void initViews(Context context) {
        this.context = context;
        paddingBottom = DensityUtils.dpToPx(context, 20);
        webWidth = DensityUtils.dpToPx(context, 74);
        webHeight = DensityUtils.dpToPx(context, 118);
        LayoutInflater.from(context).inflate(R.layout.layout_active_progress, this);
        smallActiveIcon = findViewById(R.id.iv_small_active);
        noDataIcon = findViewById(R.id.iv_nodata);
        expandIcon = findViewById(R.id.ctv_expand);
        expandView = findViewById(R.id.view_expand);
        // createWebView sets the layout params of noDataIcon, so the icons must be looked up
        // before it runs.
        createWebView(context);
        setupWebView();
        setPadding(0, 0, 0, paddingBottom);
    }

    @SuppressLint("AddJavascriptInterface")
    private void createWebView(Context context) {
        // On API 26 and above, a device with no WebView provider leaves webView null, and every
        // later use checks for null.
        if (Build.VERSION.SDK_INT >= 26 && null == WebViewCompat.getCurrentWebViewPackage(context)) {
            AppLogger.common(TAG, "WebView not install");
            return;
        }
        if (null == webView) {
            webView = new WebView(context);
            // The same size is given to the no-data icon so that it covers the web area exactly.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(webWidth, webHeight);
            webView.setLayoutParams(params);
            webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
            noDataIcon.setLayoutParams(params);
            // Index 0 places the WebView beneath the layout's other children, so the icons are
            // drawn over it.
            addView(webView, 0);
        }
    }

    private boolean handleLink(Context context, String triggerUrl) {
        // Both http and https pass this prefix test and load in this WebView, with false returned.
        // Any other link goes to handleActivityPanelOpen, and true tells the WebView not to load
        // it itself.
        if (triggerUrl.startsWith("http")) {
            if(null!=webView) {
                webView.loadUrl(triggerUrl);
            }
            return false;
        } else {
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(context, triggerUrl);
            return true;
        }
    }

    /**
     * @return web跳转链接，无数据时返回空串
     */
    public String getWebLink() {
        return data != null ? data.getLink() : "";
    }

    public boolean hasLink() {
        return data != null && ! TextUtils.isEmpty(data.getLink());
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    protected void setupWebView() {

        // 容错处理，创建webview失败
        if (null == webView) {
            return;
        }

        // 布局预览模式下不初始化
        if (isInEditMode()) {
            return;
        }
        // The shared settings are applied first, and the calls below override them for this small
        // embedded view.
        WebViewConfig.applySettings(webView, true);
        WebSettingsHelper.applyDefaults(webView.getSettings());
        WebSettings webSettings = webView.getSettings();

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSavePassword(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        webView.setBackgroundColor(Color.TRANSPARENT);
        // The name registered here is the one removed in onDetachedFromWindow.
        webView.addJavascriptInterface(new RoomActivitiesJsBridge(this, webView), "JsInterface");
    }

    /**
     * 通知 H5 当前 webView 是否可见
     *
     * @param visibility 新的可见性
     */
    public void notifyWebViewStatus(int visibility) {
        if (null != webView) {
            // Reports '1' only when this view is VISIBLE and the new value is also VISIBLE; every
            // other combination reports '0'.
            if (getVisibility() == VISIBLE && visibility == View.VISIBLE) {
                webView.loadUrl("javascript:onGetWebViewStatus('1')");
            } else {
                webView.loadUrl("javascript:onGetWebViewStatus('0')");
            }

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Tears the WebView down completely and sets it to null, so the next setData builds a new
        // one with a new client and bridge.
        if (webView != null) {
            webView.removeAllViews();
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.removeAllViewsInLayout();
            webView.removeAllViews();
            webView.removeJavascriptInterface("JsInterface");
            webView.destroy();
            removeView(webView);
            webView = null;
        }
    }

    public void setData(DataOperationRecommend data) {
        // Rebuilds after a detach or a renderer loss. bindListeners has to run again because the
        // old client belonged to the destroyed instance.
        if (webView == null) {
            createWebView(context);
            setupWebView();
            bindListeners(context);
        }
        this.data = data;
        // A null record or an empty link hides the whole panel, and the overridden setVisibility
        // then sends '0' to the page.
        if (!hasLink()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        expandIcon.setVisibility(VISIBLE);
        // x-auth-token is sent only when the token is non-empty, uid is always sent as the account
        // id in decimal, and hid and uxid are sent only when non-empty.
        Map<String, String> headers = new HashMap<>(6);
        final String loginToken = ServiceHub.getInstance().getAccountService().getToken();
        if (! TextUtils.isEmpty(loginToken)) {
            // 登录态 token
            headers.put("x-auth-token", loginToken);
        }

        final long userId = ServiceHub.getInstance().getAccountService().getAccountId();
        headers.put("uid", String.valueOf(userId));
        String hid = DeviceIdHelper.getPlatformName();
        if (! TextUtils.isEmpty(hid)) {
            headers.put("hid", hid);
        }
        String uxId = DeviceIdHelper.getUxId();
        if (! TextUtils.isEmpty(uxId)) {
            headers.put("uxid", uxId);
        }
        // webView can still be null here when no WebView provider was found, but the small image
        // below is loaded either way.
        if (null != webView) {
            webView.loadUrl(data.getLink(), headers);
        }
        UxinImageLoader.getInstance().displayWithSize(smallActiveIcon, data.getPicUrl(), R.drawable.small_active_nodata, 23, 105);
    }

    @Override
    public void setVisibility(int visibility) {
        // super runs first so that getVisibility() inside notifyWebViewStatus already returns the
        // new value.
        super.setVisibility(visibility);
        notifyWebViewStatus(visibility);
    }

    /**
     * Holds weak references so that the page's JavaScript object does not keep the view or the
     * WebView alive.
     */
    static class RoomActivitiesJsBridge extends InstalledAppJsInterface {
        WeakReference<RoomActivitiesView> activityRef = null;

        public RoomActivitiesJsBridge(RoomActivitiesView activity, WebView webView) {
            super(new WeakReference<WebView>(webView));
            activityRef = new WeakReference<RoomActivitiesView>(activity);
        }

        /**
         * 从父布局中移除活动视图
         */
        private void removeActivityView() {
            if (activityRef == null) {
                return;
            }
            final RoomActivitiesView activity = activityRef.get();
            if (activity == null) {
                AppLogger.liveInfo(TAG, "js removeRoomActivitiesView view null");
                return;
            }
            // Methods marked @JavascriptInterface are called on a WebView background thread, so
            // the view change is posted to the UI thread.
            activity.post(new Runnable() {
                @Override
                public void run() {
                    // The parent is checked inside the runnable because the view may have been
                    // removed between posting and running.
                    if (activity.getParent() != null) {
                        AppLogger.liveInfo(TAG, "js removeRoomActivitiesView");
                        ((ViewGroup) activity.getParent()).removeView(activity);
                    }
                }
            });
        }

        /**
         * 隐藏活动视图
         */
        private void hideActivityView() {
            if (activityRef != null) {
                final RoomActivitiesView activity = activityRef.get();
                if (activity != null) {
                    activity.post(new Runnable() {
                        @Override
                        public void run() {
                            // Goes through the overridden setVisibility, so the page is also told
                            // that it is now hidden.
                            activity.setVisibility(GONE);
                        }
                    });
                }
            }
        }

        @JavascriptInterface
        public void actionCloseWebView() {
            // Removing the view from its parent detaches it, and onDetachedFromWindow then
            // destroys the WebView.
            removeActivityView();
        }

        /**
         * H5 调用，隐藏活动视图
         */
        @JavascriptInterface
        public void actionTypeBackUp() {
            hideActivityView();
        }

        /**
         * H5 调用，隐藏活动视图
         */
        @JavascriptInterface
        public void closePage() {
            hideActivityView();
        }
    }
}
