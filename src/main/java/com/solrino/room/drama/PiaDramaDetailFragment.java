/*
 * Shows a drama's content page in a WebView created at runtime and lets the host select that drama
 * for the current room through the presenter. onCreateViewExecute finds the views, binds
 * listeners, then reads arguments and loads the content URL. The select button appears after a
 * page finishes loading, unless the drama is already the room's selected one. An empty URL, a
 * missing WebView or a main-frame load error switches to an empty view, and tapping that view
 * retries the load. A successful selection notifies the listener and dismisses; a failure shows a
 * toast.
 */
package com.solrino.room.drama;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.annotation.Nullable;
import androidx.webkit.WebViewCompat;

import app.log.AppLogger;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPLandDialogFragment;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.common.webview.WebViewConfig;
import com.solrino.res.WebSettingsHelper;
import com.solrino.room.R;
import com.solrino.room.sound.data.DataPiaDrama;

public class PiaDramaDetailFragment extends BaseMVPLandDialogFragment<PiaDramaSelectPresenter> implements
        PiaDramaSelectView {

    public static final String TAG = "Android_PiaDramaDetailFragment";
    public static final String LOG_TAG = "pia_drama_detail";

    /**
     * Argument keys written by newInstance and read back in initData.
     */
    public static final String ARG_CURRENT_ROOM_ID = "current_room_id";

    public static final String ARG_DRAMA_DATA = "drama_data";

    public static final String ARG_ROOM_DRAMA_ID = "room_drama_id";

    public static final String ARG_IS_START_LIVE_CLIENT = "is_start_live_client";
    /**
     * Passed as the ratio argument to DialogSizeUtils.getScaledSize in getHeight3.
     */
    private static final float WIDTH_RATIO = 0.8f;
    /**
     * Id of the drama already selected in the room; when it matches the shown drama, the select
     * button stays hidden.
     */
    private long roomDramaId;
    private long currentRoomId;
    /**
     * When false, tapping select only shows a toast and sends no request.
     */
    private boolean isStartLiveClient;
    private DramaSelectListener listener;
    private FrameLayout webContainer;
    /**
     * Created in code, and it stays null when no WebView provider is available; every use checks
     * it for null.
     */
    private WebView webView;
    private DataPiaDrama dramaData;
    private TextView titleView;
    private ImageView backButton;
    private View emptyView;
    private TextView selectButton;
    /**
     * False while the empty view is shown, so page loads do not bring the select button back
     * until the empty view is tapped to retry.
     */
    private boolean selectEnabled = true;

    // 选择剧本的回调
    public interface DramaSelectListener {
        void onDramaSelected(DataPiaDrama drama, long currentRoomId);
    }

    private void bindListeners() {
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start-live check comes first, so even a missing drama gets the toast on such
                // a client.
                if (!isStartLiveClient) {
                    ToastUtils.postResource(R.string.live_start_live_device_operate);
                    return;
                }

                if (dramaData == null) {
                    return;
                }

                // The outcome arrives through onSelectResult.
                getPresenter().selectDrama(currentRoomId, dramaData.getId());
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null) {
                    // Re-enabling selection before reloading lets the next onPageFinished show the
                    // button. If the load fails again, showEmptyView runs again.
                    selectEnabled = true;
                    emptyView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    webView.loadUrl(dramaData.getContentUrl());
                }
            }
        });

        // 设置WebView加载监听
        if (webView != null) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (selectEnabled) {
                        // For example, drama id 42 with roomDramaId 42 hides the button, because
                        // that drama is already selected.
                        selectButton.setVisibility(dramaData.getId() == roomDramaId ? View.GONE : View.VISIBLE);
                    }
                }

                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Only a main-frame failure hides the page; a failed image or script leaves
                    // the content shown.
                    if (request.isForMainFrame()) {
                        showEmptyView();
                    }
                }

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                                WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    // This fires for any resource; only a non-200 main page switches to the empty
                    // view.
                    if (request.isForMainFrame() && errorResponse != null && errorResponse.getStatusCode() != 200) {
                        showEmptyView();
                    }
                }

                // 旧版接口
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Only forwards to super, so this callback never switches to the empty view.
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            });
        }
    }

    public void setListener(DramaSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelectResult(boolean success, long currentRoomId) {
        if (success) {
            // Without a listener or drama data, a successful selection leaves the dialog open.
            if (dramaData != null && listener != null) {
                listener.onDramaSelected(dramaData, currentRoomId);
                dismiss();
            }
        } else {
            // The isAdded check guards getString, which needs the fragment attached to a context.
            if (isAdded()) {
                ToastUtils.show(getString(R.string.live_pia_drama_selected_error));
            }
        }
    }

    @Override
    public int getHeight3() {
        // Passes three quarters of the screen height along with WIDTH_RATIO; for example, a 2400
        // px screen gives 1800.
        return DialogSizeUtils.getScaledSize(getContext(), WIDTH_RATIO, (DisplayUtils.getScreenHeight(getContext()) * 3) / 4);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = View.inflate(getContext(), R.layout.fragment_drama_detail_layout, null);
        // Views must exist before listeners bind to them. The click handlers read dramaData only
        // when tapped, after initData has set it.
        initViews(inflate);
        bindListeners();
        initData();
        return inflate;
    }

    /**
     * 配置WebView
     */
    private void setupWebView() {
        if (webView == null) {
            return;
        }

        // 使用WebViewConfig统一配置WebView基础设置
        WebViewConfig.applySettings(webView, true);
        WebSettings webSettings = webView.getSettings();
        // 使用统一的WebSettings配置
        WebSettingsHelper.applyDefaults(webSettings);
    }

    private void initViews(View view) {
        // 初始化视图
        titleView = view.findViewById(R.id.tv_title);

        backButton = view.findViewById(R.id.iv_back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        webContainer = view.findViewById(R.id.fl_container);
        createWebView();

        // 空页面
        emptyView = view.findViewById(R.id.empty_view);

        selectButton = view.findViewById(R.id.tv_select_btn);

        // Settings are applied only after creation and do nothing when the WebView was not
        // created.
        setupWebView();
    }

    /**
     *创建WebView
     */
    private void createWebView() {
        // The WebView is created once. On API 26 and later, a null current WebView package means
        // no provider is installed; webView then stays null, and initData falls back to the empty
        // view.
        if (webView == null) {
            // 安全检查：检查WebView是否可用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && WebViewCompat.getCurrentWebViewPackage(getContext())
                    == null) {
                // 记录错误
                AppLogger.common(LOG_TAG, "WebView not install");
                return;
            }

            webView = new WebView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            webView.setLayoutParams(layoutParams);
            webView.setBackgroundColor(getResources().getColor(R.color.color_1B1919));
            // 使用软件渲染
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

            // 添加到布局最底层
            webContainer.addView(webView, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 释放WebView资源
        try {
            // Removes children, clears history and destroys the WebView when the dialog's views go
            // away. Any exception is only printed.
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
     * Stores everything in the arguments bundle so the values are restored when the fragment is
     * recreated.
     */
    public static PiaDramaDetailFragment newInstance(DataPiaDrama dramaData, long currentRoomId, long roomDramaId, boolean isStartLiveClient) {
        PiaDramaDetailFragment fragment = new PiaDramaDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_CURRENT_ROOM_ID, currentRoomId);
        bundle.putLong(ARG_ROOM_DRAMA_ID, roomDramaId);
        bundle.putBoolean(ARG_IS_START_LIVE_CLIENT, isStartLiveClient);
        bundle.putSerializable(ARG_DRAMA_DATA, dramaData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected PiaDramaSelectPresenter createPresenter() {
        return new PiaDramaSelectPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    private void initData() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // Missing keys read as 0 and false.
            roomDramaId = getArguments().getLong(ARG_ROOM_DRAMA_ID);
            currentRoomId = getArguments().getLong(ARG_CURRENT_ROOM_ID);
            isStartLiveClient = getArguments().getBoolean(ARG_IS_START_LIVE_CLIENT);
            dramaData = (DataPiaDrama) bundle.getSerializable(ARG_DRAMA_DATA);
        }
        if (dramaData != null) {
            // An empty content URL goes straight to the empty view without loading anything.
            if (dramaData.getContentUrl().isEmpty()) {
                showEmptyView();
            } else {
                // Without a WebView the page cannot load, so the empty view is shown instead.
                if (webView == null) {
                    showEmptyView();
                    return;
                }
                webView.loadUrl(dramaData.getContentUrl());
            }
        }
    }

    @Override
    protected boolean shouldApplyAnimation() {
        return false;
    }

    public void showEmptyView() {
        // Hides the page and the select button together, and the button stays hidden until a tap
        // on the empty view re-enables selection.
        emptyView.setVisibility(View.VISIBLE);
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        selectButton.setVisibility(View.GONE);
        selectEnabled = false;
    }
}
