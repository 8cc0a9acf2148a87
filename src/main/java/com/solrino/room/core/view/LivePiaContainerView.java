/*
 * Shows a collapsible, rounded panel in a live room that displays a script page in a WebView,
 * which is loaded with account and device request headers. setPiaData sets up the controls shown
 * only to the host, creates the WebView on first use, resets the panel to its expanded state and
 * loads the content through loadPiaData. loadPiaData can be called again later, and it skips the
 * reload when the URL has not changed. The arrow button animates the panel between its expanded
 * and collapsed heights and reports each change to the PiaListener. For the host, the close button
 * asks for confirmation first. reset destroys the WebView and detaches the panel from its parent,
 * and animateHide shrinks the panel to zero height before calling reset for the host.
 */
package com.solrino.room.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.webkit.WebViewCompat;

import app.log.AppLogger;
import account.ServiceHub;
import ui.click.DebouncedClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.device.DeviceIdHelper;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.common.webview.WebViewConfig;
import com.solrino.res.WebSettingsHelper;
import com.solrino.room.R;
import com.solrino.room.network.data.DataWritePia;
import com.solrino.ui.round.RCLinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Several methods cast getLayoutParams() to LayoutParams and write to it. The view must therefore
 * be attached with layout params of that type before setPiaData, animateCollapse or animateHide
 * run. Otherwise the cast or the field writes fail.
 */
public class LivePiaContainerView extends RCLinearLayout {

    private static final String TAG = "LivePiaContainerView";
    private TextView idView;
    private TextView titleView;
    private ImageView arrowView;
    private ImageView refreshView;
    private ImageView bgmView;
    private ImageView closeView;
    private LinearLayout errorView;
    private WebView webView;
    private FrameLayout webViewContainer;

    /**
     * Full panel height in px, 334dp by default and replaceable through setPiaHeight.
     * ensureWebView uses the value current at creation time to size the WebView.
     */
    private int expandedHeight;
    private int collapsedHeight;

    /**
     * Bottom margins in px. As animateCollapse interpolates them, collapsedMargin (7dp) applies
     * while the panel is expanded and expandedMargin (28dp) applies while it is collapsed.
     */
    private int collapsedMargin;
    private int expandedMargin;

    /**
     * Flipped only in the end callback of animateCollapse, so while the 250 ms animation runs it
     * still describes the starting state.
     */
    private boolean collapsed;
    /**
     * Last URL handed to the WebView. loadPiaData compares against it to avoid reloading, and
     * reset clears it so the next load always reloads.
     */
    private String contentUrl;
    private DataWritePia piaData;
    /**
     * Set by setPiaData. It controls whether the bgm and close buttons are visible, whether the
     * close dialog can open, whether animateHide animates, and whether reset calls onReset.
     */
    private boolean host;
    private PiaListener listener;

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Dispatches by view id. Refresh switches back from the error view before reloading, so a
     * retry after a failed load becomes visible. Bgm passes the current piaData, which is null
     * after reset.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_pia_arrow) {
                onArrowClick();
            } else if (id == R.id.iv_pia_bgm) {
                if (listener != null) {
                    listener.onPiaChanged(piaData);
                }
            } else if (id == R.id.iv_pia_refresh) {
                setWebViewVisible(true);
                if (webView != null) {
                    webView.reload();
                }
            } else if (id == R.id.iv_pia_close) {
                onCloseClick();
            }
        }
    };

    /**
     * Keeps the WebView and the error view mutually exclusive. When no WebView exists (not created
     * yet, or no provider installed) nothing changes.
     */
    private void setWebViewVisible(boolean visible) {
        if (null == webView) {
            return;
        }

        webView.setVisibility(visible ? View.VISIBLE : View.GONE);
        errorView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public LivePiaContainerView(Context context) {
        this(context, null);
    }

    public LivePiaContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only inflates the layout and wires the buttons. The WebView is created later by setPiaData
     * or loadPiaData.
     */
    public LivePiaContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void onArrowClick() {
        animateCollapse();
    }

    /**
     * 关直播策划剧本
     */
    private void onCloseClick() {
        showCloseDialog();
    }

    /**
     * Animates height and bottom margin together. For example, at density 1 with heights 334 and
     * 30 and margins 7 and 28, an animated height of 182 gives fractionT (182-30)/304 = 0.5 and
     * bottomMargin 7 + 21*0.5 = 17.5, truncated to 17. At a height of 30 the margin reaches 28.
     */
    private void animateCollapse() {
        if (getVisibility() == View.GONE) {
            return;
        }
        final int fromHeight = collapsed ? collapsedHeight : expandedHeight;
        final int toHeight = collapsed ? expandedHeight : collapsedHeight;
        final LayoutParams params = (LayoutParams) getLayoutParams();
        ValueAnimator heightAnimator = ValueAnimator.ofInt(fromHeight, toHeight);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                params.height = value;
                float fractionT = (value - collapsedHeight) * 1.0f / (expandedHeight - collapsedHeight);
                params.bottomMargin =
                        (int) (collapsedMargin + (expandedMargin - collapsedMargin) * (1 - fractionT));
                LivePiaContainerView.this.setLayoutParams(params);
            }
        });
        // When collapsing, the arrow turns from 0 to 180 degrees and the refresh button fades out.
        // When expanding, the arrow turns from 180 to 360 degrees, which looks the same as 0, and
        // the refresh button fades back in.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(arrowView, "rotation",
                collapsed ? 180f : 0f, collapsed ? 360f : 180f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(refreshView, "alpha",
                collapsed ? 0f : 1f, collapsed ? 1f : 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(heightAnimator, rotationAnimator, alphaAnimator);
        animatorSet.setDuration(250);
        animatorSet.start();
        // Runs before collapsed is flipped. The title therefore ends up visible only in the
        // collapsed state, and the listener receives the pre-toggle flag, so true means the panel
        // has just expanded.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                titleView.setVisibility(collapsed ? GONE : VISIBLE);
                if (listener != null) {
                    listener.onPiaStateChanged(collapsed);
                }
                collapsed = !collapsed;
            }
        });
    }

    private void bindClickListeners() {
        arrowView.setOnClickListener(clickListener);
        bgmView.setOnClickListener(clickListener);
        refreshView.setOnClickListener(clickListener);
        closeView.setOnClickListener(clickListener);
    }

    /**
     * Converts the dp sizes to px once, here. The error view and the WebView container must exist
     * in the inflated layout, because other methods use them without null checks.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pia_container_layout, this);

        expandedHeight = DisplayUtils.dp2px(getContext(), 334f);
        collapsedHeight = DisplayUtils.dp2px(getContext(), 30f);
        collapsedMargin = DisplayUtils.dp2px(getContext(), 7f);
        expandedMargin = DisplayUtils.dp2px(getContext(), 28f);

        idView = findViewById(R.id.tv_pia_id);
        titleView = findViewById(R.id.tv_pia_title);
        arrowView = findViewById(R.id.iv_pia_arrow);
        bgmView = findViewById(R.id.iv_pia_bgm);
        refreshView = findViewById(R.id.iv_pia_refresh);
        closeView = findViewById(R.id.iv_pia_close);
        errorView = findViewById(R.id.pia_error_webview);
        webViewContainer = findViewById(R.id.pia_webview_container);

        bindClickListeners();
    }

    /**
     * These settings are applied after WebViewConfig and WebSettingsHelper, so they override any
     * of the same settings those helpers set. The background is made transparent so the panel
     * shows through pages that have no background.
     */
    private void setupWebView() {
        if (webView == null) {
            return;
        }
        WebViewConfig.applySettings(webView, true);
        WebSettingsHelper.applyDefaults(webView.getSettings());
        WebSettings ws = webView.getSettings();
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        ws.setSavePassword(false); // 关闭密码保存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            ws.setAllowFileAccess(false); // 防止通过 webview 访问本地文件
        }
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Only main-frame failures switch to the error view, so a broken image or script leaves
        // the page shown. Any main-frame status other than 200 counts, so a 204 or a 404 both show
        // the error view.
        webView.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                    WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    setWebViewVisible(false);
                }

            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request,
                    WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (request.isForMainFrame() && errorResponse != null && errorResponse.getStatusCode() != 200) {
                    setWebViewVisible(false);
                }

            }


            // The legacy callback used on devices below API 23 only calls super, so on those
            // devices network errors do not switch to the error view.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                    String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Creates the WebView at most once. On API 26+ the WebView provider package is checked first.
     * If it is missing, webView stays null, every later WebView call here is skipped, and each
     * call retries the check. The WebView height is expandedHeight minus collapsedHeight at
     * creation, for example 334dp - 30dp = 304dp, and setPiaHeight does not resize it later.
     */
    private void ensureWebView() {
        if (null == webView) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PackageInfo packageInfo = WebViewCompat.getCurrentWebViewPackage(getContext());
                if (packageInfo == null) {
                    AppLogger.common(TAG, "WebView not install");
                    return;
                }
            }
            webView = new WebView(getContext());
            LayoutParams layoutParams = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.height = expandedHeight - collapsedHeight;
            webView.setLayoutParams(layoutParams);
            setupWebView();
            webViewContainer.addView(webView);
        }
    }

    /**
     * Only the host can open the dialog. Confirming calls onConfirm and dismisses the dialog, and
     * cancelling only closes it.
     */
    private void showCloseDialog() {
        if (!host) {
            return;
        }
        if (getContext() != null) {
            CommonUseDialog commonUseDialog = new CommonUseDialog(getContext());
            commonUseDialog.hideTitleView()
                    .setConfirmBtnText(R.string.dialog_4g_download_model_warning_confirm)
                    .setCancelBtnText(R.string.dialog_4g_download_model_warning_cancel)
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View v) {
                            if (listener != null) {
                                listener.onConfirm();
                            }
                        }
                    })
                    .setClickConfirmDismiss(true);
            commonUseDialog.setTitle(R.string.live_tips_title);
            commonUseDialog.setMessge(R.string.live_pia_close_dialog_content);
            commonUseDialog.show();
        }
    }

    /**
     * Returns true while expanded. During a toggle animation it still reports the starting state.
     */
    public boolean getPiaStatus() {
        return !collapsed;
    }

    /**
     * Non-hosts are reset immediately. For the host, the panel shrinks from its nominal height to
     * 0 while the bottom margin scales by the same fraction. For example, with h 334 and margin 7,
     * a height of 167 gives fractionT 0.5 and a margin of 3. reset runs when the animation ends.
     */
    public void animateHide() {
        if (!host) {
            reset();
            return;
        }
        final int h = collapsed ? collapsedHeight : expandedHeight;
        final LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        final int bM = layoutParams.bottomMargin;
        ValueAnimator heightAnimator = ValueAnimator.ofInt(h, 0);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                float fractionT = value * 1.0f / h;
                layoutParams.height = value;
                layoutParams.bottomMargin = (int) (bM * fractionT);
                LivePiaContainerView.this.setLayoutParams(layoutParams);
            }
        });
        heightAnimator.setDuration(250);
        heightAnimator.start();
        heightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                reset();
            }
        });
    }

    /**
     * A null piaData is ignored entirely, and host and listener are left unchanged. Otherwise the
     * panel returns to the expanded state: collapsed is false, the arrow rotation is 0, the
     * refresh button is opaque, and the bottom margin is collapsedMargin, so the next arrow tap
     * collapses the panel.
     */
    public void setPiaData(boolean isHost, DataWritePia piaData, PiaListener listener) {
        if (null == piaData) {
            return;
        }
        AppLogger.liveInfo(TAG, "setPiaData isHost = " + isHost
                + " piaData = " + piaData.toString());
        this.host = isHost;
        this.listener = listener;
        if (isHost) {
            bgmView.setVisibility(VISIBLE);
            closeView.setVisibility(VISIBLE);
        } else {
            bgmView.setVisibility(GONE);
            closeView.setVisibility(GONE);
        }
        // The title shows only while the panel is collapsed, so it starts hidden.
        titleView.setVisibility(GONE);
        ensureWebView();
        setWebViewVisible(true);
        collapsed = false;
        arrowView.setRotation(0);
        refreshView.setAlpha(1f);
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.height = expandedHeight;
        layoutParams.bottomMargin = collapsedMargin;
        setLayoutParams(layoutParams);
        loadPiaData(piaData);
        setVisibility(VISIBLE);
    }

    /**
     * The layout change is posted, so it runs from the message queue; for a view that is not yet
     * attached, that is after attachment. The height is set to expandedHeight even if the panel is
     * currently collapsed, and the collapsed flag is left unchanged.
     */
    public void setPiaHeight(int height) {
        this.expandedHeight = height;
        this.post(new Runnable() {
            @Override
            public void run() {
                LayoutParams layoutParams = (LayoutParams) getLayoutParams();
                layoutParams.height = expandedHeight;
                setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Notifies the listener that the panel is not collapsed, and calls onReset only for the host.
     * It then destroys the WebView after removing it from its container and detaches this view
     * from its parent, so the caller must add it again before reuse. Any exception is printed and
     * swallowed.
     */
    public void reset() {
        try {
            if (listener != null) {
                listener.onPiaStateChanged(false);
                if (host) {
                    listener.onReset();
                }
            }
            contentUrl = "";
            piaData = null;
            if (null != webView) {
                webViewContainer.removeView(webView);
                webView.removeAllViews();
                webView.clearHistory();
                webView.destroy();
                webView = null;
            }
            setVisibility(GONE);
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The id and title text are refreshed on every call, even when the page is not reloaded.
     * ensureWebView runs first, so a call without a prior setPiaData still creates the WebView.
     */
    public void loadPiaData(DataWritePia piaData) {
        if (null == piaData) {
            AppLogger.liveInfo(TAG, "updatePiaData piaData is null");
            return;
        }
        ensureWebView();
        this.piaData = piaData;
        String id = piaData.getScriptNo();
        idView.setText(TextUtils.isEmpty(id) ? "" : id);
        titleView.setText(String.format(getContext().getString(R.string.live_pia_detail_container_title), piaData.getTitle()));
        String contentUrl = piaData.getContentUrl();
        // For example, loading the same non-empty URL twice reloads nothing the second time. An
        // empty URL never counts as a match, so it is passed through and stored.
        if (!TextUtils.isEmpty(contentUrl) && contentUrl.equals(this.contentUrl)) {
            return;
        }
        this.contentUrl = piaData.getContentUrl();

        // Headers sent with the main page request. The token, hid and uxid are added only when
        // non-empty, while uid is always sent as the account id converted to a string.
        Map<String, String> header = new HashMap<>(6);
        String token = ServiceHub.getInstance().getAccountService().getToken();
        if (!TextUtils.isEmpty(token)) {
            header.put("x-auth-token", token);
        }
        header.put("uid", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
        String hid = DeviceIdHelper.getPlatformName();
        if (!TextUtils.isEmpty(hid)) {
            header.put("hid", hid);
        }
        String uxid = DeviceIdHelper.getUxId();
        if (!TextUtils.isEmpty(uxid)) {
            header.put("uxid", uxid);
        }
        if (webView != null) {
            webView.loadUrl(this.contentUrl, header);
        }
    }

    /**
     * Package-private, so only classes in this package can implement it and pass it to setPiaData.
     */
    interface PiaListener {
        void onConfirm();

        void onPiaStateChanged(boolean collapsed);

        void onPiaChanged(DataWritePia pia);

        void onReset();
    }
}
