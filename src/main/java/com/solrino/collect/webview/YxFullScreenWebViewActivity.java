/*
 * Full-screen activity that shows an H5 page in a WebView under a floating close button. initViews
 * builds the WebView when none exists, attaches the JsBridge and both clients, then loads the
 * intent URL, adding headers when a token was passed. It places the close button by the page's
 * closePos query parameter. A loading overlay shows while progress is below 100 and hides on
 * completion, page finish, back press or a 30-second fallback. Page scripts call back through
 * JsBridge, and links that are not http leave the WebView through handleUrl.
 */
package com.solrino.collect.webview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.webkit.WebViewCompat;

import chat.JumpServiceLocator;

import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.utils.GsonUtil;
import com.solrino.collect.R;
import com.solrino.collect.skin.darkmode.DarkModeManager;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.common.webview.BaseWebViewActivity;
import com.solrino.data.common.DataOrder;
import com.solrino.res.WebSettingsHelper;
import com.solrino.sharedbox.dns.DnsResolver;

import account.ServiceHub;

import app.log.AppLogger;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.Map;

public class YxFullScreenWebViewActivity extends BaseWebViewActivity {

    // H5页面的URL
    public static final String KEY_URL = "URL";
    // 令牌
    public static final String KEY_USER_TOKEN = "user_token";
    public static final String KEY_USER_UID = "user_uid";
    public static final String KEY_SHOW_CUSTOMER_SERVICE = "show_customer_service";

    /**
     * URLs starting with this prefix go to the system as an ACTION_VIEW intent in a new task
     * instead of loading in the WebView.
     */
    public static final String ALIPAY_SCHEME = "alipay";

    private RelativeLayout rootLayout;
    private LinearLayout loadingLayout;
    private ImageView loadingIcon;
    private AnimationDrawable loadingAnimation;
    /**
     * Created on the first showLoading and then reused, so removeCallbacks in hideLoading cancels
     * the same pending instance.
     */
    private HideLoadingTask hideLoadingTask;

    protected String url; // 打开的url
    protected String userToken; // 用户令牌
    /**
     * Holds the KEY_USER_UID extra, not a URL, and is passed with the token to buildHeaders.
     */
    protected String currentUrl;
    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    private final String logTag = getClass().getSimpleName();

    /**
     * TAG
     */
    public static final String TAG4 = "Android_YxWebviewActivity";

    // 关闭按钮位置参数：左上角tl 右上角tr 左下角bl 右下角br，上t 下b 左l 右r
    private final String posBottomLeft = "bl";
    private final String posBottomRight = "br";
    private final String posTopLeft = "tl";
    private final String posTopRight = "tr";
    private final String posTop = "t";
    private final String posBottom = "b";
    private final String posRight = "r";
    private final String posLeft = "l";

    /**
     * initViews replaces this with the closePos query parameter, or top-right when that is missing
     * or empty. The initial right-centre value only survives when the activity has no intent.
     */
    private String closePos = posRight;

    /**
     * Stays -1 until the page calls androidAppPay, which stores its requestCode here.
     */
    private int payRequestCode = -1;

    /**
     * The boolean is the new-task flag; the customer-service flag is always false on this path.
     */
    public static void start2(
            Context mContext, String url, String userToken, String uid, boolean flag) {
        startWithCustomerService(mContext, url, userToken, uid, flag, false);
    }

    /**
     * 打开新窗口
     *
     * @param context 上下文
     * @param url URL
     * @param userToken 用户token
     * @param userId 用户id
     * @param isNewTask 是否在新任务中创建
     * @param showCustomerService 是否显示客服图标
     */
    public static void startWithCustomerService(
            Context context,
            String url,
            String userToken,
            String userId,
            boolean isNewTask,
            boolean showCustomerService) {
        Intent intent = new Intent();
        intent.setClass(context, YxFullScreenWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        // An empty token or id is left out of the intent, so getStringExtra later returns null and
        // the page loads without headers.
        if (!TextUtils.isEmpty(userToken)) {
            intent.putExtra(KEY_USER_TOKEN, userToken);
        }
        if (!TextUtils.isEmpty(userId)) {
            intent.putExtra(KEY_USER_UID, userId);
        }
        intent.putExtra(KEY_SHOW_CUSTOMER_SERVICE, showCustomerService);
        // Needed when context is not an Activity, because starting an activity from a non-activity
        // context requires a new task.
        if (isNewTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_fullscreen;
    }

    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, Bundle persistentState) {
        rootLayout = this.findViewById(R.id.rl_root);
        EdgeToEdgeKt.applyEdgeInsets(rootLayout);

        loadingLayout = this.findViewById(R.id.ll_loading);
        loadingIcon = this.findViewById(R.id.iv_loading_icon);
        // The cast requires the loading icon's background to be an AnimationDrawable. The
        // animation starts at once, so the overlay moves before any progress callback arrives.
        loadingAnimation = (AnimationDrawable) loadingIcon.getBackground();
        loadingAnimation.start();

        // Order matters: the WebView must exist before settings, the bridge and the clients are
        // attached. When no WebView provider is installed, the null check below stops here without
        // loading or adding the close button.
        initWebView(this);
        initWebSettings();
        if (webView == null) {
            return;
        }
        webView.setFitsSystemWindows(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Page scripts reach JsBridge under the name JsInterface, and onDestroy removes it by that
        // same name.
        webView.addJavascriptInterface(new JsBridge(), "JsInterface");
        setupWebViewClients();
        Intent i = getIntent();
        if (i != null) {
            url = i.getStringExtra(KEY_URL);
            // With no URL the activity finishes before the close button is added.
            if (url == null) {
                finish();
                return;
            }
            Uri uri = Uri.parse(url);
            try {
                // Returns null when the parameter is absent and throws for a non-hierarchical URI
                // such as mailto:, and both cases end in the top-right default below. For example,
                // "?closePos=bl" puts the button at the bottom left.
                closePos = uri.getQueryParameter("closePos");
            } catch (Exception e) {
            }
            if (TextUtils.isEmpty(closePos)) {
                closePos = posTopRight;
            }
            userToken = i.getStringExtra(KEY_USER_TOKEN); // 如果填入了userToken
            currentUrl = i.getStringExtra(KEY_USER_UID) ;
            // Headers are built only when a token came in; the user id passed with it may still be
            // null.
            if (!TextUtils.isEmpty(userToken)) {
                Map<String, String> headers = buildHeaders(userToken, currentUrl);
                webView.loadUrl(url, headers);
            } else {
                webView.loadUrl(url);
            }
        }
        // 添加关闭按钮
        addCloseButton();
    }

    private void initWebView(Context context) {
        // From API 26, a null current WebView package means no WebView provider is installed;
        // webView then stays null and every caller checks for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && WebViewCompat.getCurrentWebViewPackage(context) == null) {
            AppLogger.common(logTag, "WebView not install");
            return;
        }
        // Built only when no WebView exists yet. Index 0 puts it beneath the loading overlay and
        // beneath the close button, which is added later on top.
        if (webView == null) {
            webView = new WebView(context);
            RelativeLayout.LayoutParams containerParams =
                    new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            containerParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            containerParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            webView.setLayoutParams(containerParams);
            webView.setBackgroundColor(
                    ContextCompat.getColor(this, com.solrino.collect.R.color.transparent));
            // 添加到布局的最底层
            rootLayout.addView(webView, 0);
        }
    }

    /**
     * Must run after initWebView; without a WebView it installs nothing.
     */
    protected void setupWebViewClients() {
        if (webView == null) {
            return;
        }
        webView.setWebViewClient(
                new DnsWebViewClient() {
                    @Override public void onHostResolveFailed() {
                        // The activity is passed in a SoftReference, so this call does not hold it
                        // strongly.
                        DnsResolver.getInstance().showDnsFailDialog(new SoftReference<>(YxFullScreenWebViewActivity.this));
                    }

                    @Override
                    public void onPageFinished(WebView webView, String url) {
                        // Records the last page that finished loading, then hides the overlay in
                        // case progress never reported 100.
                        currentLoadFinishUrl = url;
                        hideLoading();
                        super.onPageFinished(webView, url);
                    }

                    @Override
                    public void onReceivedSslError(
                            WebView webView, final SslErrorHandler handler, SslError error) {
                        // Each SSL error asks the user, and the load waits until the handler gets
                        // proceed or cancel. If the dialog cannot be built or shown, the catch
                        // cancels, so the handler is always answered.
                        try {
                            AlertDialog.Builder builder = new AlertDialog.Builder(YxFullScreenWebViewActivity.this);
                            String message;
                            // Only the primary error picks the text; SSL_EXPIRED, for example,
                            // gives "The certificate has expired. Do you want to continue
                            // anyway?".
                            switch (error.getPrimaryError()) {
                                case SslError.SSL_UNTRUSTED:
                                    message = "The certificate authority is not trusted.";
                                    break;
                                case SslError.SSL_EXPIRED:
                                    message = "The certificate has expired.";
                                    break;
                                case SslError.SSL_IDMISMATCH:
                                    message = "The certificate Hostname mismatch.";
                                    break;
                                case SslError.SSL_NOTYETVALID:
                                    message = "The certificate is not yet valid.";
                                    break;
                                case SslError.SSL_DATE_INVALID:
                                    message = "The date of the certificate is invalid";
                                    break;
                                default:
                                    message = "A generic error occurred";
                            }

                            message += " Do you want to continue anyway?";

                            builder.setTitle("SSL Certificate Error");
                            builder.setMessage(message);
                            builder.setPositiveButton(
                                    "continue",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            handler.proceed();
                                        }
                                    });
                            builder.setNegativeButton(
                                    "cancel",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            handler.cancel();
                                        }
                                    });
                            final AlertDialog dialog = builder.create();
                            dialog.show();
                        } catch (Exception e) {
                            // 捕获异常，不要让程序中断
                            e.printStackTrace();
                            // 无法询问用户时不信任该证书
                            handler.cancel();
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                        // handleUrl always returns true, so the WebView never follows a link by
                        // itself; http links are reloaded explicitly there.
                        return handleUrl(url);
                    }

                    @Override
                    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                        // The dead WebView is torn down, so no later call reaches it.
                        rootLayout.removeView(view);
                        view.destroy();
                        webView = null;
                        // Returning true tells the system the renderer crash was handled, so the
                        // app process keeps running.
                        return true;
                    }
                });
        webView.setWebChromeClient(
                new WebChromeClient() {
                    @Override
                    public boolean onJsAlert(
                            WebView view, String url, String message, JsResult result) {
                        return super.onJsAlert(view, url, message, result);
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        if (loadingLayout != null && loadingAnimation != null) {
                            // Any value below 100 shows the overlay again if it is not animating,
                            // so a new navigation after a finished page brings it back.
                            if (newProgress == 100) {
                                hideLoading();
                            } else {
                                showLoading();
                            }
                        }
                        super.onProgressChanged(view, newProgress);
                    }
                });
    }

    private void hideLoading() {
        // Once the activity reports it is destroyed, the views are left alone.
        if (isDestoryed()) {
            return;
        }
        // Tied to the animation running, so a second call does nothing; the pending fallback task
        // is cancelled in the same step.
        if (loadingLayout != null && loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
            loadingLayout.setVisibility(View.GONE);
            loadingLayout.removeCallbacks(hideLoadingTask);
        }
    }

    private void showLoading() {
        // Relies on initViews having set loadingAnimation and loadingLayout. The running check
        // stops repeated progress callbacks from queueing more delayed tasks.
        if (!loadingAnimation.isRunning()) {
            loadingAnimation.start();
            loadingLayout.setVisibility(View.VISIBLE);
            if (hideLoadingTask == null) {
                hideLoadingTask = new HideLoadingTask(this);
            }
            // Fallback that hides the overlay after 30000 ms (30 s) even if progress never reaches
            // 100.
            loadingLayout.postDelayed(hideLoadingTask, 30000);
        }
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // Sends the dark-mode flag to the page again after each skin change.
        updateWebViewSkin();
    }

    @SuppressLint("DefaultLocale")
    private void updateWebViewSkin () {
        if (webView != null) {
            // Calls the page's applySkin with "1" in dark mode and "0" otherwise; the quotes pass
            // the number as a JS string.
            webView.loadUrl(
                String.format(
                    "javascript:applySkin(\"%d\")",
                    DarkModeManager.SingletonHolder.getInstance().isDarkAppColorMode() ? 1 : 0));
        }
    }

    /**
     * Static and holding a WeakReference, so a delayed post does not keep a closed activity in
     * memory.
     */
    private static class HideLoadingTask implements Runnable {
        private WeakReference<YxFullScreenWebViewActivity> activityRef;

        public HideLoadingTask(YxFullScreenWebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            YxFullScreenWebViewActivity act = activityRef.get();
            if (act == null) {
                return;
            }
            act.hideLoading();
        }
    }

    protected boolean handleUrl(String url) {
        try {
            // A prefix match, so both http and https load in place. With a null webView an http
            // URL falls to the last branch, and a null url throws and is only logged.
            if (webView != null && url.startsWith("http")) {
                webView.loadUrl(url);
            } else if (url.startsWith(ALIPAY_SCHEME)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                if (rootLayout != null) {
                    // The root is hidden before the hand-off to RouteUtils, and onRestart shows it
                    // again when the user comes back.
                    rootLayout.setVisibility(View.GONE);
                }
                RouteUtils.openUrl(this, url);
            }
        } catch (Exception e) {
            AppLogger.common(logTag, "parseUrl exception," + "e: " + e);
        }
        // Always true, even after an exception, so the WebView never navigates by itself.
        return true;
    }

    @Override
    protected void onWebViewReady() {
        if (webView != null) {
            // Applies the shared default settings each time the base class reports the WebView
            // ready.
            WebSettingsHelper.applyDefaults(webView.getSettings());
        }
    }

    @Override
    protected void backToHome() {}

    /**
     * getUid and getToken2 read the logged-in account from ServiceHub, not the intent extras.
     */
    @Override
    protected long getUid() {
        return ServiceHub.getInstance().getAccountService().getAccountId();
    }

    @Override
    protected String getToken2() {
        return ServiceHub.getInstance().getAccountService().getToken();
    }

    /**
     * 添加关闭按钮到布局中。
     */
    private void addCloseButton() {
        // 创建一个ImageView用于显示关闭图标
        ImageView closeButton = new ImageView(this);
        closeButton.setImageResource(R.drawable.icon_close_full_webview);

        // 设置按钮的布局参数
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                DisplayUtils.dip2px(this, 24.0f), // 宽度
                DisplayUtils.dip2px(this, 24.0f) // 高度
        );

        // closePos cannot be null here because initViews defaults it, and a null would throw in a
        // String switch. "tl", for example, aligns to the left with 20 dp top and left margins. An
        // unknown code matches the top-right layout, and cases with no vertical rule rely on
        // RelativeLayout's default top placement.
        switch (closePos) {
            case posTopLeft:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.setMargins(
                        DisplayUtils.dip2px(this, 20.0f),
                        DisplayUtils.dip2px(this, 20.0f),
                        0,
                        0
                );
                break;
            case posTopRight:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.setMargins(
                        0,
                        DisplayUtils.dip2px(this, 20.0f),
                        DisplayUtils.dip2px(this, 20.0f),
                        0
                );
                break;
            case posBottomLeft:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.setMargins(
                        DisplayUtils.dip2px(this, 20.0f),
                        0,
                        0,
                        DisplayUtils.dip2px(this, 20.0f)
                );
                break;
            case posBottomRight:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.setMargins(
                        0,
                        0,
                        DisplayUtils.dip2px(this, 20.0f),
                        DisplayUtils.dip2px(this, 20.0f)
                );
                break;
            case posRight:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.setMargins(
                        0,
                        0,
                        DisplayUtils.dip2px(this, 20.0f),
                        0
                );
                break;
            case posLeft:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.setMargins(
                        DisplayUtils.dip2px(this, 20.0f),
                        0,
                        0,
                        0
                );
                break;
            // The centred positions sit 60 dp from the edge instead of 20 dp.
            case posTop:
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.setMargins(
                        0,
                        DisplayUtils.dip2px(this, 60.0f),
                        0,
                        0
                );
                break;
            case posBottom:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.setMargins(
                        0,
                        0,
                        0,
                        DisplayUtils.dip2px(this, 60.0f)
                );
                break;
            default:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.setMargins(
                        0,
                        DisplayUtils.dip2px(this, 20.0f),
                        DisplayUtils.dip2px(this, 20.0f),
                        0
                );
                break;
        }

        closeButton.setLayoutParams(layoutParams);
        // 设置点击事件监听
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); // 当点击关闭按钮时，结束Activity
            }
        });
        // Added last, so it draws above the WebView and the loading overlay.
        rootLayout.addView(closeButton);
    }

    @Override
    public void onBackPressed() {
        // A press while the overlay is visible only hides it; the next press reaches
        // super.onBackPressed.
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            hideLoading();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the animation and cancels the pending fallback task before the base teardown.
        hideLoading();
        try {
            if (webView != null) {
                // Wrapped in try, because the WebView may already be in a state where this call
                // throws.
                webView.removeJavascriptInterface("JsInterface");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Undoes the hiding done in handleUrl when the user comes back from the external route.
        if (rootLayout != null) {
            rootLayout.setVisibility(View.VISIBLE);
        }
    }

    class JsBridge extends InstalledAppJsInterface {

        public JsBridge() {
            // Created in initViews after initWebView, so webView is already set; it is passed
            // wrapped in a WeakReference.
            super(new WeakReference<>(webView));
        }

        /** H5调用APP登录框 */
        @JavascriptInterface
        public void showLoginDialog() {
            if (webView == null) {
                return;
            }
            webView.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            // A logged-in user gets the current page reloaded through
                            // loadCurrentUrl; otherwise the app's login screen opens over this
                            // activity.
                            if (ServiceHub.getInstance().getAccountService().isLogin()) {
                                AppLogger.common(logTag, "user is login refresh page");
                                loadCurrentUrl();
                            } else {
                                JumpServiceLocator.getInstance().getAppShellService().openLogin(YxFullScreenWebViewActivity.this);
                            }
                        }
                    });
        }

        /** H5调用APP关闭H5界面 */
        @JavascriptInterface
        public void closePage() {
            // Finishes the activity straight from the bridge thread, with no post.
            finish();
        }

        /** H5调用APP获取暗黑模式 */
        @JavascriptInterface
        public void actionTypeGetDarkInfo() {
            if (webView == null) {
                return;
            }
            webView.post(
                new Runnable() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void run() {
                        if (webView != null) {
                            // The inner check covers a renderer crash that nulls webView between
                            // the post and the run. The answer goes to the page's
                            // getDrakInfoResult as "1" or "0".
                            webView.loadUrl(String.format("javascript:getDrakInfoResult(\"%s\")", DarkModeManager.SingletonHolder.getInstance().isDarkAppColorMode() ? 1 : 0));
                        }
                    }
                });
        }

        @JavascriptInterface
        public void androidAppPay(int requestCode, String jsonStr) {
            if (TextUtils.isEmpty(jsonStr)) {
                AppLogger.common(logTag, "h5 pay order is empty");
                return;
            }
            final DataOrder order = GsonUtil.fromJson(jsonStr, DataOrder.class);
            if (order == null) {
                AppLogger.common(logTag, "h5 pay order analysis fail");
                return;
            }
            payRequestCode = requestCode;
            // Loading is posted to the WebView's thread, and the inner check covers webView being
            // nulled before the runnable runs.
            webView.post(() -> {
                if (webView != null) {
                    webView.loadUrl(order.getUrl());
                }
            });
        }
    }

}
