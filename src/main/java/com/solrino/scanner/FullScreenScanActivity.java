/*
 * Runs a full-screen camera scan and hands the decoded value to the app router. onCreate sets up
 * the overlay and builds the scan kit's RemoteView. Its result callback pauses both the overlay
 * and continuous scanning before it checks the value. A value without OWN_CODE_MARKER opens a
 * dialog whose buttons either resume scanning or close the page, and an accepted value is routed
 * before the activity finishes. Camera permission is requested from onResume, the preview view is
 * attached to the holder layout only after the grant, and each lifecycle call is passed on to the
 * RemoteView.
 */
package com.solrino.scanner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.solrino.analytics.AnalyticsTracker;
import uxa.UxaPageProvider;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.R;
import com.solrino.base.manage.PermissionManager;
import com.solrino.base.log.Logger;
import com.solrino.base.utils.RouterUtils;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.res.ResConfig;

public class FullScreenScanActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = FullScreenScanActivity.class.getSimpleName();
    /**
     * The check is a plain substring test, so the marker may appear anywhere in the decoded value.
     */
    private static final String OWN_CODE_MARKER = "uxin=80570b";

    private RemoteView remoteView;
    private FrameLayout holderLayout;
    private FullScreenScanView scanView;
    private ImageView backView;
    /**
     * True until onResume has requested the camera permission; onStop sets it back to true, so
     * each return from the stopped state asks again.
     */
    private boolean permissionPending = true;

    /**
     * When the caller is a UxaPageProvider, its page id travels in the key_source_page extra.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FullScreenScanActivity.class);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_scan);

        scanView = findViewById(R.id.scan_fullscreen_view);
        backView = findViewById(R.id.scan_iv_back);
        holderLayout = findViewById(R.id.fl_holder);
        backView.setOnClickListener(this);

        int screenWidth = DensityUtils.getScreenWidth(this);
        int screenHeight = DensityUtils.getScreenHeight(this);
        // The screen size is read before initRemoteView, so the overlay's scan area is set before
        // the camera view exists.
        scanView.setScanArea(0, (screenWidth - screenHeight) / 2, screenHeight);

        // The RemoteView is built here but stays off-screen until a permission grant adds it to
        // holderLayout.
        initRemoteView(savedInstanceState);
    }

    private void requestCameraPermission() {
        PermissionManager.getInstance().requestPermission(
                9,
                new PermissionManager.PermissionCallback() {
                    @Override
                    public void onGranted(boolean isFirst) {
                        // Attaches the preview only on a first grant and only while holderLayout
                        // is still empty, so a repeated grant from a later onResume cannot add a
                        // second copy.
                        if (isFirst && holderLayout.getChildCount() <= 0) {
                            holderLayout.addView(remoteView, ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                    }
                });
    }

    private void initRemoteView(Bundle savedInstanceState) {
        // Built and given its callback before remoteView.onCreate runs, which must happen before
        // onStart passes onStart to the view.
        remoteView = new RemoteView.Builder().setContext(this).setFormat(8191).build();

        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] hmsScans) {
                if (remoteView == null) {
                    Logger.debug(TAG, "onResult mRemoteView == null");
                    return;
                }
                // Each guard logs and returns while continuous scanning is still running, so a
                // missing or empty result just waits for the next decode.
                if (hmsScans == null) {
                    Logger.debug(TAG, "onResult hmsScans == null");
                    return;
                }
                if (hmsScans.length <= 0) {
                    Logger.debug(TAG, "onResult hmsScans.length <= 0");
                    return;
                }
                if (hmsScans[0] == null) {
                    Logger.debug(TAG, "onResult hmsScans[0] == null");
                    return;
                }
                if (TextUtils.isEmpty(hmsScans[0].originalValue)) {
                    Logger.debug(TAG, "onResult TextUtils.isEmpty(hmsScans[0].originalValue) true");
                    return;
                }

                // Scanning is paused before the value is checked, so no further results arrive
                // while the rejection dialog is open or while routing closes the page.
                if (scanView != null) {
                    scanView.pauseScan();
                }
                remoteView.pauseContinuouslyScan();

                String resultCode = hmsScans[0].originalValue;
                if (shouldIntercept(resultCode)) {
                    Logger.debug(TAG, "showIntercept resultCode = " + resultCode);
                    return;
                }
                Logger.debug(TAG, "onResult qrCodeReportSuccess resultCode:" + resultCode);
                handleScanResult(resultCode);
            }
        });

        remoteView.onCreate(savedInstanceState);
    }

    public void handleScanResult(String resultCode) {
        RouterUtils.open(this, resultCode, false);
        finish();
    }

    /**
     * Returns true when the value must not be routed. The empty check repeats the callback's guard
     * so the method holds on its own.
     */
    private boolean shouldIntercept(String resultCode) {
        if (TextUtils.isEmpty(resultCode)) {
            return true;
        }
        // Only codes carrying the app's own marker are handled
        if (!resultCode.contains(OWN_CODE_MARKER)) {
            showNotOwnCodeDialog();
            return true;
        }
        return false;
    }

    /**
     * Scanning stays paused while this dialog is open: cancel closes the activity, and confirm
     * calls resumeScan to restart both the kit and the overlay.
     */
    private void showNotOwnCodeDialog() {
        CommonUseDialog dialog = new CommonUseDialog(this);
        dialog.setMessage(R.string.base_scan_not_our_own_tip_msg)
                .showDefaultStyle()
                .setCancelTextRes(R.string.base_back)
                .setConfirmTextRes(R.string.base_ok)
                .setButtonBackground(getDialogButtonBackground())
                .setOnCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View v) {
                        finish();
                    }
                })
                .setOnConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        resumeScan();
                    }
                });
        // An outside tap cannot dismiss the dialog, so it cannot leave scanning paused with no
        // dialog on screen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Picks the purple button drawable for one theme type and the pink one for every other theme.
     */
    private int getDialogButtonBackground() {
        return ResConfig.themeType == 8
                ? R.drawable.radio_selector_btn_bg_purple_alpha_40_sixdp
                : R.drawable.lib_selector_btn_bg_pink_alpha_40_sixdp;
    }

    /**
     * Undoes the two pauses made in the result callback; the null checks let it run even if a view
     * was never set up.
     */
    public void resumeScan() {
        if (remoteView != null) {
            remoteView.resumeContinuouslyScan();
        }
        if (scanView != null) {
            scanView.resumeScan();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (remoteView != null) {
            remoteView.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the permission on the first resume after creation or after each onStop, not on
        // a resume that follows only a pause, so the request does not repeat on every resume.
        if (permissionPending) {
            permissionPending = false;
            requestCameraPermission();
        }
        if (remoteView != null) {
            remoteView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (remoteView != null) {
            remoteView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (remoteView != null) {
            remoteView.onDestroy();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        permissionPending = true;
        if (remoteView != null) {
            remoteView.onStop();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.scan_iv_back) {
            // Reports the back tap before closing the page.
            trackClick("click_scan_code_return", "1");
            finish();
        }
    }

    /**
     * Builds an event in the "default" group with the given code, attaches eventKind as its
     * parameter and sends it.
     */
    private void trackClick(String eventCode, String eventKind) {
        AnalyticsTracker.getInstance()
                .trackEvent(this, "default", eventCode)
                .putParam(eventKind)
                .report();
    }

    /**
     * Gives callers such as start() this page's id; start() reads the id from any UxaPageProvider
     * context.
     */
    @Override
    public String getUxaPageId() {
        return "scan_code";
    }

}
