/*
 * Runs a full-screen QR scan with the HMS scan kit RemoteView and routes accepted codes inside the
 * app. onCreate builds the RemoteView, and each lifecycle callback is forwarded to it. The camera
 * permission is requested on the first resume after each start, and the RemoteView joins the
 * holder layout only once permission is granted. A result pauses scanning. A code without the
 * app's query marker then brings up a dialog whose buttons close the screen or resume scanning;
 * any other code is routed through RouteUtils and the screen finishes.
 */
package com.solrino.collect.scanner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.permission.PermissionManager;

import app.log.AppLogger;

import java.util.Arrays;

import uxa.UxaPageProvider;

public class FullScreenScanActivity extends BaseActivity implements View.OnClickListener {

    public static final String LOG_TAG = "FullScreenScanActivity";
    /**
     * An accepted code must carry this exact string as one "&"-separated item of its URI query.
     */
    private static final String SCAN_MARKER = "uxin=80570b";
    private FullScreenScanView scanView;
    private ImageView scanBackButton;
    private FrameLayout holderLayout;
    private RemoteView remoteView;
    /**
     * True until onResume makes the permission request, and set back to true in onStop, so a pause
     * and resume without a stop does not ask again.
     */
    private boolean needPermissionRequest = true;

    private void showForeignCodeDialog() {
        CommonUseDialog dialog = new CommonUseDialog(this);
        dialog.setMessge(R.string.scan_not_our_own_tip_msg)
                .hideTitleView()
                .setCancelBtnText(R.string.scan_back)
                .setConfirmBtnText(R.string.scan_ok)
                .setConfirmBtnBgDrawable(R.drawable.shape_button_bg_circle)
                .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View v) {
                        finish();
                    }
                })
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        resumeScanning();
                    }
                });
        // Outside taps cannot dismiss the dialog, so the user must choose back, which finishes the
        // activity, or confirm, which resumes scanning; without that choice scanning would stay
        // paused.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Returns true for empty input without showing anything. For other input without the marker,
     * it also shows the foreign-code dialog as a side effect. Example: a query of a=1& followed by
     * SCAN_MARKER splits into a=1 and the marker, so the code is accepted; the marker with extra
     * characters appended would not match.
     */
    private boolean isForeignCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return true;
        }
        // Text that has no URI query gives null here and is treated as foreign.
        String query = Uri.parse(code).getEncodedQuery();
        if (query != null && Arrays.asList(query.split("&")).contains(SCAN_MARKER)) {
            return false;
        } else {
            showForeignCodeDialog();
            return true;
        }
    }

    private void trackScanEvent(String eventName, String eventSubName) {
        AnalyticsManager.getInstance().createEventBuilderForPage(this, "default", eventName)
                .setEventType(eventSubName)
                .report();
    }

    private void requestCameraPermission() {
        PermissionManager.getInstance().requestPermission(9,
                new PermissionManager.CallBack() {
                    @Override
                    public void onGranted(boolean success) {
                        // Adding a view that already has a parent throws, so the child-count check
                        // stops a later grant, after a stop and resume, from adding the RemoteView
                        // twice; -1 is MATCH_PARENT for both sizes.
                        if (success && holderLayout.getChildCount() <= 0) {
                            holderLayout.addView(remoteView, -1, -1);
                        }
                    }
                });
    }

    private void initRemoteView(Bundle savedInstanceState) {
        remoteView = new RemoteView.Builder().setContext(this).setFormat(8191).build();
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] hmsScans) {
                // Each guard below logs and returns while scanning keeps running: for a missing
                // view, a null or empty result array, or a first result that is null or has no
                // text.
                if (remoteView == null) {
                    AppLogger.common(LOG_TAG, "onResult mRemoteView == null");
                    return;
                }
                if (hmsScans == null) {
                    AppLogger.common(LOG_TAG, "onResult hmsScans == null");
                    return;
                }
                if (hmsScans.length <= 0) {
                    AppLogger.common(LOG_TAG, "onResult hmsScans.length <= 0");
                    return;
                }
                HmsScan needResultScan = hmsScans[0];
                if (needResultScan == null) {
                    AppLogger.common(LOG_TAG, "onResult hmsScans[0] == null");
                    return;
                }
                if (TextUtils.isEmpty(needResultScan.originalValue)) {
                    AppLogger.common(LOG_TAG, "onResult TextUtils.isEmpty(hmsScans[0].originalValue) true");
                    return;
                }
                // Animation and continuous scanning are paused before the marker check, so no
                // further results arrive while the dialog is open or navigation runs;
                // resumeScanning undoes both.
                if (scanView != null) {
                    scanView.pauseAnimation();
                }
                remoteView.pauseContinuouslyScan();
                String resultCode = hmsScans[0].originalValue;
                if (isForeignCode(resultCode)) {
                    AppLogger.common(LOG_TAG, "showIntercept resultCode = " + resultCode);
                    return;
                }
                AppLogger.common(LOG_TAG, "onResult qrCodeReportSuccess resultCode:" + resultCode);
                handleScanResult(resultCode);
            }
        });
        // Starts the RemoteView's own lifecycle with the saved state; the onStart, onResume,
        // onPause, onStop and onDestroy overrides forward the rest.
        remoteView.onCreate(savedInstanceState);
    }

    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    /**
     * When the caller supplies a page id, it is passed on as the source page extra.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, FullScreenScanActivity.class);
        if (context instanceof UxaPageProvider){
            intent.putExtra("key_source_page",((UxaPageProvider)context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    @Override
    public String getUxaPageId() {
        return "scan_code";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_scan);
        scanView = findViewById(R.id.scan_fullscreen_view);
        scanBackButton = findViewById(R.id.scan_iv_back);
        holderLayout = findViewById(R.id.fl_holder);
        EdgeToEdgeKt.applyEdgeInsets(findViewById(R.id.rootView));
        EdgeToEdgeKt.removeEdgeInsets(scanBackButton);
        scanBackButton.setOnClickListener(this);

        // The arguments are 0, half of screen height minus screen width, and the screen width. On
        // a 1080 by 2400 screen that gives 0, 660 and 1080: a 1080 px band with 660 px above and
        // below it.
        int scanAreaWidth = DensityUtils.getScreenHeight(this);
        int scanAreaHeight = DensityUtils.getScreenWidth(this);
        scanView.setScanArea(0, (scanAreaWidth - scanAreaHeight) / 2, scanAreaHeight);
        // 引入remoteview
        initRemoteView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (remoteView != null) {
            remoteView.onDestroy();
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
    protected void onResume() {
        super.onResume();
        if (needPermissionRequest) {
            needPermissionRequest = false;
            requestCameraPermission();
        }
        if (remoteView != null) {
            remoteView.onResume();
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
    protected void onStop() {
        super.onStop();
        needPermissionRequest = true;
        if (remoteView != null) {
            remoteView.onStop();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.scan_iv_back) {
            // Reports the return tap before closing the screen.
            trackScanEvent("click_scan_code_return", "1");
            finish();
        }
    }

    /**
     * Routes the accepted code, then closes the scanner.
     */
    public void handleScanResult(String content) {
        RouteUtils.navigate(this, content, false);
        finish();
    }

    /**
     * Called from the foreign-code dialog's confirm button; restarts the continuous scanning and
     * the scan animation that onResult paused.
     */
    public void resumeScanning() {
        if (remoteView != null) {
            remoteView.resumeContinuouslyScan();
        }
        if (scanView != null) {
            scanView.resumeAnimation();
        }
    }

}
