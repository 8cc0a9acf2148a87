package com.solrino.base;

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

import com.solrino.base.log.Logger;
import com.solrino.base.manager.AccountManager;
import com.solrino.base.web.WebViewLoader;
import com.solrino.device.DeviceIds;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.theme.ColorUtils;
import com.solrino.theme.DarkModeConfig;
import com.solrino.visitor.VisitorEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity that creates its WebView in code and inserts it at index 0 of fl_container. It listens
 * for VisitorEvent on the event bus to reload the page.
 */
public class BaseWebViewActivity extends BaseActivity {

    protected String title;

    protected String loadFinishUrl;

    protected WebView webView;

    protected FrameLayout htmlVideoContainer;

    protected TitleBar titleBar;

    private FrameLayout container;

    private static final String TAG = "BaseWebViewActivity";

    public static final String URL_EXTRA = "URL";

    private final static String DARK_MODE_KEY = "dark_mode_type";

    private static final int MARGIN_SMALL = 8;
    private static final int PADDING_SMALL = 8;
    private static final int MARGIN_LARGE = 16;
    private static final int PADDING_LARGE = 13;


    //是否显示mini的URL标志位
    private static final String SHOW_PLAYER_PARAM = "showplayer=1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews(savedInstanceState, null);
    }


    /**
     * 给H5页面发送页面状态（前后台）1前台0后台
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // Tells the page it is in the foreground ('1'). onStop sends '0'. The page must define
            // onGetWebViewStatus.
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

    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    protected void initViews(Bundle savedInstanceState, Bundle persistentState) {
        titleBar = findViewById(R.id.titlebar);
        // Reads title only here. Later changes to title do not update the bar.
        titleBar.setTiteTextView(title);
        ColorUtils.applyBackground(titleBar.bgLayout, R.color.color_background);
        htmlVideoContainer = findViewById(R.id.fl_html_video_container);
        container = findViewById(R.id.fl_container);
        initWebView(this);
        applyWebSettings();
    }

    private void initWebView(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ with no WebView package installed, webView stays null. Every later use
            // checks for null.
            if (WebViewCompat.getCurrentWebViewPackage(context) == null) {
                Logger.log(TAG, "WebView not install");
                return;
            }
        }
        if (webView == null) {
            webView = new WebView(context);
            webView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
            container.addView(webView, 0);
        }
    }

    protected void applyWebSettings() {
        if (webView == null) {
            return;
        }
        WebViewLoader.setup(webView, shouldSyncCookie());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Errors during teardown are printed, not rethrown, so onDestroy always completes.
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

    @Override
    protected boolean canShowMini() {
        String mUrl = getIntent().getStringExtra(URL_EXTRA);
        if (!TextUtils.isEmpty(mUrl)) {
            // Plain substring match, e.g. "...?a=1&showplayer=1" shows the mini player. A null or
            // empty URL never does.
            return mUrl.contains(SHOW_PLAYER_PARAM);
        }
        return false;
    }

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
        // The dark-mode header is always sent, as "1" or "0". The other headers are added only
        // when non-empty.
        extraHeaders.put(DARK_MODE_KEY, String.valueOf(DarkModeConfig.Companion.getInstance().isDarkMode() ? 1 : 0) );
        return extraHeaders;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VisitorEvent event) {
        // Reloads only for events matching this instance's hashCode.
        if (event.matches(hashCode())) {
            reloadPage();
        }
    }

    protected void reloadPage() {
        if (!TextUtils.isEmpty(loadFinishUrl) && webView != null) {
            String token = AccountManager.getInstance().getAccountInfo().getToken();
            long uid = AccountManager.getInstance().getAccountInfo().getUid();
            Logger.log(TAG, "onEventMainThread mCurrentLoadFinishUrl = " + loadFinishUrl + "，uid = " + uid);
            webView.loadUrl(loadFinishUrl,
                    buildHeaders(token, uid > 0 ? String.valueOf(uid) : null));
        }
    }

    protected boolean shouldSyncCookie() {
        return true;
    }
}
