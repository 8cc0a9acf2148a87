/*
 * Bottom sheet that hosts a web page fragment built by the common service from a URL plus the
 * signed-in account's token and id. newInstance stores the URL and a from-live flag as arguments;
 * onCreateViewExecute sizes the sheet to 80% of the screen height, and initData reads the
 * arguments, dismisses when the URL is empty, and places the page fragment in fl_container. When
 * opened from live, show posts a sticky OptionalMessage(true) and onDestroyView posts
 * OptionalMessage(false). A drag is cut off by resetting the sheet to collapsed.
 */
package com.solrino.gift.webView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.giftmodule.R;
import com.solrino.ui.dialog.BaseMVPBottomSheetDialog;

import account.ServiceHub;
import app.gift.model.OptionalMessage;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;

public class WebViewDialog extends BaseMVPBottomSheetDialog {
    public static final String TAG = "WebViewDialog";
    private static final String KEY_URL = "web_url";
    private static final String KEY_IS_FROM_LIVE = "is_from_live";
    //弹框高度占屏幕高度的比例
    private static final float HEIGHT_RATIO = 0.8F;
    /**
     * 80% of screen height in px, returned as both peek and max height; a 2400 px screen gives
     * 1920.
     */
    private int dialogHeight;
    private boolean isFromLive;
    private FrameLayout containerLayout;

    private void initData() {
        Bundle arguments = getArguments();
        // Missing arguments or an empty URL dismiss the dialog, though onCreateViewExecute still
        // returns its view.
        if (arguments == null) {
            AppLogger.common(TAG, "initData() arguments is null, dismiss");
            dismissAllowingStateLoss();
            return;
        }
        String url = arguments.getString(KEY_URL);
        // Sets the field that onDestroyView checks; show reads the argument directly since this
        // runs only once the view is created.
        isFromLive = arguments.getBoolean(KEY_IS_FROM_LIVE,false);

        if (TextUtils.isEmpty(url)) {
            AppLogger.common(TAG, "initData() mUrl is null, dismiss");
            dismissAllowingStateLoss();
            return;
        }
        //设置布局高度
        ViewGroup.LayoutParams layoutParams = containerLayout.getLayoutParams();
        // Needs containerLayout, so initData must run after it is found in onCreateViewExecute.
        layoutParams.height = dialogHeight;
        containerLayout.setLayoutParams(layoutParams);
        //创建网页Fragment
        String token = ServiceHub.getInstance().getAccountService().getToken();
        long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
        Fragment f = ServiceHub.getInstance().getCommonService().createFragment(url, token, String.valueOf(accountId));
        // The child fragment manager ties the page fragment to this dialog; replace drops any
        // earlier page in the container.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_container, f)
                .commitAllowingStateLoss();
    }

    /**
     * @param url       要加载的URL
     * @param isFromLive 是否是直播间呼出的弹框
     * @return WebViewDialog
     */
    public static WebViewDialog newInstance(String url, boolean isFromLive) {
        WebViewDialog dialog = new WebViewDialog();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putBoolean(KEY_IS_FROM_LIVE, isFromLive);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // Empty presenter: the dialog has no presenter logic of its own.
        return new BasePresenter2() {
        };
    }

    @Override
    protected float getDimAmount() {
        return 0.5f;
    }

    @Override
    public int getMaxHeight() {
        return dialogHeight;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public int getPeekHeight() {
        return dialogHeight;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Computed before initData, which applies it to the container height.
        dialogHeight = (int) (DensityUtils.getScreenHeight(getContext()) * HEIGHT_RATIO);
        View view = inflater.inflate(R.layout.gift_dialog_action_panel, container, false);
        containerLayout = view.findViewById(R.id.fl_container);
        initData();
        return view;
    }

    /**
     * 拖动时保持收起状态
     */
    private final BottomSheetBehavior.BottomSheetCallback sheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Only STATE_DRAGGING is intercepted; other states pass through unchanged.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //隐藏
        if (isFromLive) {
            EventBusHelper.postSticky(new OptionalMessage(false));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The callback is added each time onStart runs.
        getBottomSheetBehavior().addBottomSheetCallback(sheetCallback);
    }

    public void show(FragmentManager manager) {
        // A null manager or an already added instance makes this a no-op.
        if (manager != null && !isAdded()) {
            FragmentTransaction transaction = manager.beginTransaction();
            final Fragment fragment = manager.findFragmentByTag(TAG);
            // Flushes queued transactions before this one is committed.
            manager.executePendingTransactions();
            if (fragment != null) {
                //从FragmentManager中找一下弹窗fragment, 然后移除它.
                transaction.remove(fragment);
            }
            //把弹窗fragment加入FragmentManager
            transaction.add(this, TAG);
            transaction.commitAllowingStateLoss();
            //显示
            Bundle arguments = getArguments();
            // Reads the argument directly since isFromLive is set only later, in initData; the
            // matching false message comes from onDestroyView.
            if (arguments != null && arguments.getBoolean(KEY_IS_FROM_LIVE, false)) {
                EventBusHelper.postSticky(new OptionalMessage(true));
            }
        }
    }
}
