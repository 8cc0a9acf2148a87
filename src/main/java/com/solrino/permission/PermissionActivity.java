/*
 * Runs one runtime-permission request for a caller and reports the outcome through an IPermission
 * callback that PermissionManager holds under a numeric index. launch packs the permissions,
 * request code, listener index and a time-limit flag into intent extras. onCreate reads them back,
 * resolves the listener and calls requestPermission. That call either reports success at once,
 * asks the system through realApply, or goes straight to the settings dialog in
 * permissionNotGranted. onRequestPermissionsResult sends denials back into permissionNotGranted,
 * and onDestroy unregisters the listener, so the listener must be resolved in onCreate before the
 * activity is torn down.
 */
package com.solrino.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.view.WindowInsetsCompat;

import com.solrino.permission.config.PermissionTipsConfig;

/**
 * @功 能: 申请动态权限
 */
public class PermissionActivity extends AppCompatActivity {

    private static final String TAG = "PermissionActivity";

    /**
     * Extra keys shared by launch and onCreate; launch never writes MAIN_PID, so mPid falls back
     * to -1 unless another sender sets it.
     */
    protected static final String PERMISSION_KEY = "permission_key";
    protected static final String REQUEST_CODE = "request_code";
    protected static final String MAIN_PID = "main_pid";
    protected static final String LISTENER_INDEX = "listener_index";

    //是否需要48h去申请权限
    protected static final String NEED_CHECK_48H = "need_check_48h";

    private Dialog dialog;
    private TextView mTvPermission;
    private View mRoot;
    private ConstraintLayout mClTips;

    protected String[] permissions;
    protected int requestCode;
    protected int mPid;
    /**
     * Key into PermissionManager's listener registry; the entry is removed in onDestroy, which
     * ends this activity's tie to the caller.
     */
    private long listenerIndex;
    private IPermission permissionListener;

    /**
     * Defaults to true and is overwritten from the extras with the same default, so the time-limit
     * check runs unless a caller passes false.
     */
    private boolean needCheck48h = true;

    /**
     * Used when the settings dialog closes; only the camera request code tells the listener about
     * the refusal, and every other code finishes with no callback.
     */
    private void callBackIfHasNeed(int requestCode) {
        //如果是摄像头需要额外回调关闭
        if (requestCode == Constant.REQUESTCODE_CAMERA){
            if (permissionListener != null){
                permissionListener.onPermissionNotGranted(true);
            }
        }
    }

    private IPermission getListener() {
        return PermissionManager.getInstance().getListener(listenerIndex);
    }

    /**
     * Maps the request code to the explanatory text shown in the top panel while the system prompt
     * is open; SD_READ and SD_WRITE share the SD text, and unknown codes return "" so
     * showPermissionTips hides the panel.
     */
    private String getPermissionTips(int requestCode) {

        PermissionTipsConfig config = PermissionManager.getInstance().getPermissionTipsConfig();

        switch (requestCode) {
            case Constant.REQUESTCODE_RECORD: {
                return config.getPermissionRecordPermission();
            }
            case Constant.REQUESTCODE_CAMERA: {
                return config.getPermissionCameraPermission();
            }
            case Constant.REQUESTCODE_SHOOT: {
                return config.getPermissionShootPermission();
            }
            case Constant.REQUESTCODE_SMS: {
                return config.getPermissionSmsPermission();
            }
            case Constant.REQUESTCODE_SD:
            case Constant.SD_READ:
            case Constant.SD_WRITE: {
                return config.getPermissionSdPermission();
            }
            case Constant.REQUESTCODE_PHONE: {
                return config.getPermissionPhonePermission();
            }
            case Constant.REQUESTCODE_SCAN: {
                return config.getPermissionScanPermission();
            }
            case Constant.REQUESTCODE_POST_NOTIFICATIONS: {
                return config.getPermissionPostNotifications();
            }
            case Constant.REQUESTCODE_LOCATION: {
                return config.getPermissionLocationPermission();
            }
            case Constant.REQUESTCODE_BLUETOOTH_CONNECT: {
                return config.getPermissionBluetoothConnect();
            }
            case Constant.REQUESTCODE_CALENDAR:{
                 return config.getPermissionCalendarPermission();
            }
            default: {
                return "";
            }
        }
    }

    /**
     * Convenience overload that keeps the time-limit check on.
     */
    public static void launch(Context mContext, String[] permissions, int requestCode,
                              long index) {
        launch(mContext, permissions, requestCode, index, true);
    }

    public static void launch(Context mContext, String[] permissions, int requestCode,
                              long index, boolean needCheck48h) {
        // With no context nothing starts, so the listener registered under index gets no callback
        // from this activity.
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, PermissionActivity.class);
        // Required because the caller may pass a non-Activity context such as the application
        // context, from which startActivity needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putStringArray(PERMISSION_KEY, permissions);
        bundle.putInt(REQUEST_CODE, requestCode);
        bundle.putLong(LISTENER_INDEX, index);
        bundle.putBoolean(NEED_CHECK_48H, needCheck48h);
        intent.putExtras(bundle);
        mContext.startActivity(intent);

        // Only an Activity can override its transition; this removes the opening animation so the
        // permission screen appears without a slide.
        if (mContext instanceof Activity) {
            ((Activity) mContext).overridePendingTransition(0, 0);
        }
    }

    private boolean isPermissionNeedGuide(int requestCode) {
        return requestCode == Constant.REQUESTCODE_RECORD
                || requestCode == Constant.REQUESTCODE_CAMERA
                || requestCode == Constant.REQUESTCODE_SMS
                || requestCode == Constant.REQUESTCODE_PHONE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout draws behind the system bars, which is why the inset listener below pushes
        // the tip panel under the status bar.
        EdgeToEdge.enable(this);
        Bundle args = getIntent().getExtras();
        if (args != null) {
            permissions = args.getStringArray(PERMISSION_KEY);
            requestCode = args.getInt(REQUEST_CODE, 0);
            mPid = args.getInt(MAIN_PID, -1);
            listenerIndex = args.getLong(LISTENER_INDEX);
            permissionListener = getListener();
            needCheck48h = args.getBoolean(NEED_CHECK_48H,true);
        }
        // Nothing to request, so the activity closes at once without calling the listener.
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }
        setContentView(R.layout.permission_layout_base);
        mTvPermission = findViewById(R.id.tv_permission);
        mRoot = findViewById(R.id.root);
        mClTips = findViewById(R.id.cl_tips);
        // The service returns a colour resource id; null keeps the layout's own background.
        Integer tipBackground = PermissionManager.getInstance().getService().getPermissionTipBackground();
        if (tipBackground != null) {
            mClTips.setBackgroundColor(getResources().getColor(tipBackground, null));
        }
        // 监听回调，设置边距
        final int baseTopMargin = mRoot.getLayoutParams() instanceof FrameLayout.LayoutParams
                ? ((FrameLayout.LayoutParams) mRoot.getLayoutParams()).topMargin : 0;
        // baseTopMargin is captured once, outside the listener, so repeated inset dispatches do
        // not stack: with a 16px layout margin and a 24px status bar every dispatch sets 40, not
        // 40 then 64.
        mRoot.setOnApplyWindowInsetsListener((v, insets) -> {

            ViewGroup.LayoutParams layoutParams = mRoot.getLayoutParams();
            FrameLayout.LayoutParams params;
            // If the root is not inside a FrameLayout, new match-parent params (-1, -1) are used
            // so the margin can still be applied.
            if (layoutParams != null && layoutParams instanceof FrameLayout.LayoutParams){
                params = (FrameLayout.LayoutParams) mRoot.getLayoutParams();
            }else {
                params = new FrameLayout.LayoutParams(-1,-1);
            }

            // Adds the status bar height on top of the layout's original margin to push the tip
            // panel below the bar.
            params.topMargin = baseTopMargin + getStatusBarHeight(insets);
            // 将边距设置给子视图布局
            mRoot.setLayoutParams(params);
            // Insets are returned unconsumed so other views still receive them.
            return insets;
        });

        requestPermission(permissions);
    }

    /**
     * On API 30 and above this reads the navigation-bar bottom inset; older releases fall back to
     * the system-window bottom inset.
     */
    public int getNavigationBarHeight(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        } else {
            return insets.getSystemWindowInsetBottom();
        }
    }

    /**
     * Same split as above, reading the top inset used to clear the status bar.
     */
    public int getStatusBarHeight(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        } else {
            return insets.getSystemWindowInsetTop();
        }
    }


    private void permissionGrantedCompat(int requestCode) {
        boolean granted = false;
        switch (requestCode) {
            case Constant.REQUESTCODE_CALENDAR:
            case Constant.REQUESTCODE_LOCATION:
                granted = true;
                break;
            case Constant.REQUESTCODE_CAMERA:
                granted = PermissionCheck.hasCameraPermission();
                break;
            case Constant.REQUESTCODE_RECORD:
                granted = PermissionCheck.hasAudioPermission();
                break;
            case Constant.REQUESTCODE_SHOOT:
                granted = PermissionCheck.hasCameraPermission()
                        && PermissionCheck.hasAudioPermission();
                break;
            case Constant.REQUESTCODE_SMS:
            case Constant.REQUESTCODE_PHONE:
                granted = true;
                break;
            case Constant.REQUESTCODE_SCAN:
                granted = PermissionCheck.hasCameraPermission();
                break;
        }
        if (granted && permissionListener != null) {
            permissionListener.permissionGranted();
            finish();
        } else {
            permissionNotGranted(requestCode, true);
        }
    }

    /**
     * isShowTip true means open the go-to-settings dialog with a per-code message; false means
     * close quietly. Location, SMS, phone, SD and notification codes ignore the flag and always
     * finish with a callback. Codes not listed skip the switch and reach showDialog with an empty
     * message.
     */
    private void permissionNotGranted(int requestCode, boolean isShowTip) {
        String message = "";
        PermissionTipsConfig config = PermissionManager.getInstance().getPermissionTipsConfig();
        switch (requestCode) {
            case Constant.REQUESTCODE_CAMERA: {
                if (isShowTip) {
                    message = config.getPermissionCameraTip();
                } else {
                    if (permissionListener != null) {
                        permissionListener.onPermissionNotGranted(true);
                    }
                    finish();
                    return;
                }
                break;
            }
            case Constant.REQUESTCODE_RECORD: {
                if (isShowTip) {
                    message = config.getPermissionRecordTip();
                } else {
                    finish();
                    return;
                }
                break;
            }
            case Constant.REQUESTCODE_LOCATION: {
                if (permissionListener != null) {
                    permissionListener.onPermissionNotGranted(true);
                }
                finish();
                return;
            }
            case Constant.REQUESTCODE_SHOOT: {
                if (isShowTip) {
                    message = config.getPermissionCameraTip();
                } else {
                    finish();
                    return;
                }
                break;
            }
            case Constant.REQUESTCODE_SMS: {
                if (permissionListener != null) {
                    permissionListener.onPermissionNotGranted(true);
                }
                finish();
                return;
            }
            case Constant.REQUESTCODE_CALENDAR:
                if (isShowTip) {
                    message = config.getPermissionCalendarTip();
                } else {
                    finish();
                    return;
                }
                break;
            case Constant.REQUESTCODE_PHONE:
            case Constant.SD_READ:
            case Constant.REQUESTCODE_SD:
            case Constant.SD_WRITE:
            case Constant.REQUESTCODE_POST_NOTIFICATIONS: {
                // finish() only schedules destruction, so the listener is still registered when it
                // is called on the next line.
                finish();
                if (permissionListener != null) {
                    permissionListener.onPermissionNotGranted(true);
                }
                return;
            }
            case Constant.REQUESTCODE_SCAN: {
                if (isShowTip) {
                    message = config.getPermissionScanCameraTip();
                } else {
                    if (permissionListener != null) {
                        permissionListener.onPermissionNotGranted(true);
                    }
                    finish();
                    return;
                }
                break;
            }
            case Constant.REQUESTCODE_BLUETOOTH_CONNECT: {
                if (isShowTip) {
                    message = config.getPermissionBluetoothConnectTip();
                } else {
                    finish();
                    return;
                }
                break;
            }
        }
        // Reached only by the cases that set a message, plus codes that match no case.
        showDialog(requestCode, message);
    }

    /**
     * 申请权限
     */
    private void realApply() {
        // 展示权限提示语
        showPermissionTips(requestCode);
        // 发出真正的权限申请
        try {
            // The request code is passed through so onRequestPermissionsResult receives the same
            // value that selects the tip and denial handling.
            ActivityCompat.requestPermissions(PermissionActivity.this, permissions, requestCode);
        } catch (Exception e) {
            if (PermissionManager.getInstance().getService() != null) {
                PermissionManager.getInstance().getService().logCommon(TAG,"error msg=" + e.getMessage());
            }
        }
    }

    /**
     * Called from onDestroy so the manager does not keep the caller's listener after this screen
     * is gone.
     */
    private void removeListener() {
        PermissionManager.getInstance().removeListener(listenerIndex);
    }

    /**
     * 封装一次系统权限申请
     *
     * @param permissions 要申请的权限
     */
    private void requestPermission(String[] permissions) {

        // If every permission is already held, no UI is shown; the listener is told at once and
        // the activity closes.
        if (PermissionCheck.hasSelfPermissions(this, permissions)) {
            if (permissionListener != null) {
                permissionListener.permissionGranted();
            }
            finish();
        } else {

            // With needCheck48h false the time-limit helper is bypassed; when it is true and the
            // helper refuses, the system prompt is skipped and the settings dialog opens instead.
            if (!needCheck48h || PermissionTimeLimitHelper.getInstance().canApplyPermission(this, requestCode)) {
                realApply();
            } else {
                // 显示去权限设置弹窗
                permissionNotGranted(requestCode, true);
            }

        }
    }

    /**
     * 弹出对话框提示去设置页面
     *
     * @param message 对话框内容
     */
    private void showDialog(final int requestCode, String message) {
        // Kept in a field so onDestroy can dismiss it and the dialog window does not outlive the
        // activity.
        dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.permission_layout_dialog, null);
        ((TextView) view.findViewById(R.id.tv_dialog_message)).setText(message);
        view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm opens the app's settings page, then gives the camera callback if needed
                // and closes this screen; the result of any change in settings is not reported
                // here.
                PermissionPageManager.getInstance(getApplicationContext()).gotoSetting();
                overridePendingTransition(0, 0);
                callBackIfHasNeed(requestCode);
                finish();
            }
        });
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackIfHasNeed(requestCode);
                finish();
            }
        });
        // Not cancelable, so only the two buttons can close it, and both end in finish().
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 展示权限提示语
     *
     * @param requestCode 请求码
     */
    private void showPermissionTips(int requestCode) {
        // An empty tip hides the whole root panel rather than showing an empty bar.
        String tips = getPermissionTips(requestCode);
        if (TextUtils.isEmpty(tips)) {
            mRoot.setVisibility(View.GONE);
            return;
        }
        mRoot.setVisibility(View.VISIBLE);
        mTvPermission.setText(tips);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed so the screen can only close through the grant, denial and dialog
        // paths that notify the listener.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
            return true;
        }
        return false;
    }

    /**
     * Every finish path, including those inside callbacks, also removes the closing animation.
     */
    @Override
    public void finish() {
        super.finish();
        //取消往下掉的过程
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered on every destruction path, including finish() and system
        // teardown.
        super.onDestroy();
        removeListener();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Success means the listener gets permissionGranted and the screen closes.
        if (PermissionCheck.verifyPermissions(grantResults)) {
            if (permissionListener != null) {
                permissionListener.permissionGranted();
            }
            finish();
        } else if (!PermissionCheck.shouldShowRequestPermissionRationale(this, permissions)) {
            permissionNotGranted(requestCode, true);
        } else {
            permissionNotGranted(requestCode, false);
        }
    }

    /**
     * 使用语言上下文，并沿用其配置
     *
     * @param newBase 原始上下文
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate; the service may supply a context with a chosen language, and null
        // keeps the normal base context.
        Context context = PermissionManager.getInstance().getService().getLanguageContext(newBase);
        if (context == null) {
            super.attachBaseContext(newBase);
            return;
        }
        Configuration configuration = context.getResources().getConfiguration();
        
        // The language context is wrapped in a themed wrapper so AppCompat can attach to it.
        super.attachBaseContext(new ContextThemeWrapper(context, R.style.Theme_AppCompat_Empty) {
            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                if (overrideConfiguration != null) {

                    // setTo copies every field of the language configuration over the incoming
                    // override, so a later override cannot bring back the system locale.
                    overrideConfiguration.setTo(configuration);
                }
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        });
    }
}
