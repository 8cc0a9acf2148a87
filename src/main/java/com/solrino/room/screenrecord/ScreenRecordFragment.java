/*
 * Runs a bottom-anchored dialog that records the screen for at most 60 seconds and hands the
 * resulting video path to a ScreenRecordListener. A tap on the record button asks for
 * screen-capture permission. The granted result is passed to RecordService, which is started and
 * bound. onServiceConnected then configures and starts the recording, a pulse animation and a
 * once-per-second timer. Recording ends on a second tap, at the 60-second limit, or through
 * cancellation (the cancel dialog, onStop or a PhoneStateEvent). The button's view tag,
 * recordSeconds, recordService and permissionGrantedFlag are the state these paths share.
 */
package com.solrino.room.screenrecord;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.ReceiverUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.room.R;
import com.solrino.sharedbox.receiver.PhoneBroadcastReceiver;
import com.solrino.ui.view.ScreenRecordProgressBar;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.appinit.AppResources;
import screenrecord.ScreenRecordListener;
import app.config6.PrefsKeys;
import event.PhoneStateEvent;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 此类是录屏的对话框
 */
public class ScreenRecordFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = "ScreenRecordFragment";
    /**
     * The only message RecordTimerHandler handles; each one counts one elapsed second.
     */
    private static final int MSG_RECORD_TICK = 0;
    private static final int TICK_DELAY_MS = 1000;
    /**录屏*/
    private static final int REQUEST_SCREEN_CAPTURE = 201;
    private static final int REQUEST_CODE_202 = 202;
    private static final int REQUEST_CODE_203 = 203;

    private RelativeLayout rootLayout;
    //录屏动画
    private ImageView cancelView;
    private ImageView recordView;
    private ScreenRecordProgressBar progressBar;

    //录屏
    private MediaProjectionManager projectionManager;
    private MediaProjection mediaProjection;
    private RecordService recordService;

    //录屏返回
    private ScreenRecordListener callback;
    /**
     * Read from the "is_living" argument and used only to choose between the live and replay
     * analytics event names.
     */
    private boolean isLive;//是直播还是重播
    private CommonUseDialog confirmDialog;

    private PhoneBroadcastReceiver phoneReceiver;

    // 录屏计时
    private RecordTimerHandler timerHandler;
    /**
     * Stored as the record button's tag; onClick reads it to decide whether a tap starts or stops
     * recording.
     */
    private final int ACTION_START_KEY = 1;//开始录屏
    private final int ACTION_STOP_KEY = 2;//停止录屏
    /**
     * Passed to handleRecordError to choose which failure toast to show.
     */
    private final String ACTION_START_NAME = "startScreenRecord";
    private final String ACTION_STOP_NAME = "stopScreenRecord";
    /**
     * Elapsed whole seconds of the current recording, advanced only by the timer and read for the
     * 5-second and 60-second limits.
     */
    private int recordSeconds = 0;
    /**
     * Set to true only after the capture permission comes back RESULT_OK, and cleared before each
     * new request, so onStop does not cancel anything while the capture prompt is up before a
     * grant.
     */
    private boolean permissionGrantedFlag = false;

    public ScreenRecordFragment() {
    }

    /**
     * Wall-clock millis when recording started, used for the "duration" extra of the success
     * event.
     */
    private long startTime;

    /**
     * Runs on the handler of the thread that created it in onCreate, where it re-posts itself
     * every TICK_DELAY_MS to form the recording clock.
     */
    @SuppressLint("HandlerLeak")
    private class RecordTimerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RECORD_TICK) {
                // startRecord sends the first tick at once with 0, so ticks at 0s…59s raise the
                // count to 60, and the tick at about 60s takes the else branch to finish.
                if (recordSeconds < 60) {
                    recordSeconds += 1;
                    timerHandler.sendEmptyMessageDelayed(MSG_RECORD_TICK, TICK_DELAY_MS);
                    updateProgress(recordSeconds);
                } else {
                    AppLogger.liveInfo(TAG, "record >= 60s");
                    if (isLive) {
                        AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_live_video_finish");
                    } else {
                        AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_replay_video_finish");
                    }
                    stopRecord();
                    // If the cancel dialog is open, finishing is left to its continue button,
                    // which calls dealRecordSuccess once recordSeconds has reached 60.
                    if (confirmDialog == null || !confirmDialog.isShowing()) {
                        AppLogger.liveInfo(TAG, "record 60s not show cancel dialog, execute dealRecordOver()");
                        dealRecordSuccess();
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Makes the dialog impossible to cancel by touch or back key, so it can only be closed through
     * dismissMySelf.
     */
    private void configureDialog() {
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new Dialog.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Consumes the back key so it neither dismisses the dialog nor reaches the
                        // activity.
                        return true;
                    }
                    return false;
                }
            });
        } else {
            AppLogger.liveInfo(TAG, "ScreenRecordFragment dialog is null");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
        // Subscribes onEventMainThread to PhoneStateEvent; unregistered in onDestroy.
        EventBusHelper.register(this);
        // Reuses an existing handler but drops any queued ticks, so a recreated fragment never
        // runs two tick chains.
        if (timerHandler == null) {
            timerHandler = new RecordTimerHandler();
        } else {
            timerHandler.removeCallbacksAndMessages(null);
        }

        // Used only to build the system screen-capture permission intent.
        projectionManager = (MediaProjectionManager) getContext()
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        if (getArguments() != null) {
            isLive = getArguments().getBoolean("is_living", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_screen_record, container, false);
        bindViews(rootLayout);
        bindListeners();
        // The receiver is unregistered in onDestroy with the same activity context.
        registerPhoneReceiver();
        return rootLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is available here because DialogFragment creates the dialog before the view
        // hierarchy is attached.
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.LibraryAnimFade);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Zero dim leaves the content behind the bottom bar undimmed while it is recorded.
        window.setDimAmount(0);
        configureDialog();
    }

    private void registerPhoneReceiver() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        phoneReceiver = new PhoneBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        ReceiverUtils.registerReceiver(activity, phoneReceiver, intentFilter);
    }

    private void bindViews(View view) {
        cancelView = view.findViewById(R.id.iv_screen_record_cancel);
        recordView = view.findViewById(R.id.iv_screen_record);
        // The button starts in "start" mode; startRecordService switches it to stop, and
        // stopRecord and handleRecordError switch it back.
        recordView.setTag(ACTION_START_KEY);
        progressBar = view.findViewById(R.id.pb_record_screen);
        progressBar.setProgress(0);
    }

    private void bindListeners() {
        cancelView.setOnClickListener(this);
        recordView.setOnClickListener(this);
        // Fires after the first layout and removes itself, so the body runs once per view
        // creation.
        recordView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    recordView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } catch (Throwable e) {
                    e.printStackTrace();
                    AppLogger.crash("ScreenRecordFragment" + "removeOnGlobalLayoutListener", e);
                }
                // The guide is shown once per account: the per-account preference defaults to true
                // and is written false before the dialog opens.
                if ((boolean) SpUtils.get(AppResources.getInstance().getContext(), PrefsKeys.showScreenRecordPermissionGuide + ServiceHub.getInstance().getAccountService().getAccountId(), true)) {
                    SpUtils.put(getContext(), PrefsKeys.showScreenRecordPermissionGuide + ServiceHub.getInstance().getAccountService().getAccountId(), false);
                    showPermissionGuideDialog();
                }
            }
        });
    }

    /**
     * Binding delivers the service's binder here, which starts the actual recording.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            startRecord(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Sizes the capture to the activity's decor view measured width and height with the display
     * density. Recording only proceeds if startRecord2 does not throw; on failure,
     * handleRecordError resets the UI and no timer starts.
     */
    private void startRecord(IBinder service) {
        if (getActivity() == null) {
            AppLogger.liveInfo(TAG, "startRecord mActivity null");
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        View rootView = getActivity().getWindow().getDecorView();
        getActivity().getWindowManager()
                .getDefaultDisplay().getMetrics(displayMetrics);
        recordService = ((RecordService.RecordBinder) service).getService();
        recordService.setConfig(rootView.getMeasuredWidth(), rootView.getMeasuredHeight(), displayMetrics.densityDpi);
        try {
            recordService.startRecord2();
        } catch (Exception e) {
            handleRecordError(ACTION_START_NAME, e);
            return;
        }
        AppLogger.liveInfo(TAG, "startScreenRecord normal");
        startBlinkAnimation();
        // Prevents a second tick chain, which would count two seconds for each real second.
        if (!timerHandler.hasMessages(MSG_RECORD_TICK)) {
            timerHandler.sendEmptyMessage(MSG_RECORD_TICK);
        }
        startTime = System.currentTimeMillis();
        logEvent("consume", "screen_record_start", "1", null);
    }

    /**
     * Shows the failure toast for the action and puts the UI back in its idle state: start tag,
     * empty progress, no ticks and no animation.
     */
    private void handleRecordError(String action, Exception e) {
        AppLogger.liveInfo(TAG, action + " e = " + e.toString());
        if (TextUtils.equals(action, ACTION_START_NAME)) {
            ToastUtils.show4(getString(R.string.toast_scree_record_video_fail) + "00");
        } else if (TextUtils.equals(action, ACTION_STOP_NAME)) {
            ToastUtils.show4(getString(R.string.toast_upload_scree_record_video_fail) + "00");
        }
        if (recordView != null) {
            recordView.setTag(ACTION_START_KEY);
        }
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        if (timerHandler != null) {
            timerHandler.removeMessages(MSG_RECORD_TICK);
        }
        stopBlinkAnimation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, including a user refusal, leaves the fragment idle with the button
        // still in start mode.
        if (requestCode == REQUEST_SCREEN_CAPTURE && resultCode == Activity.RESULT_OK) {
            permissionGrantedFlag = true;
            AppLogger.liveInfo(TAG, "ScreenRecordFragment    onActivityResult");
            startRecordService(resultCode, data);
        }
    }

    /**
     * Forwards the capture grant's result code and data to RecordService as extras.
     */
    private void startRecordService(int resultCode, Intent data) {

        if (getActivity() == null) {
            return;
        }

        try {
            // Set before binding so that a tap during recording goes to the stop branch of
            // onClick.
            recordView.setTag(ACTION_STOP_KEY);
            Intent intent = new Intent(getContext(), RecordService.class);
            intent.putExtra("key_result_data", data);
            intent.putExtra("key_result_code", resultCode);

            // From Android O the service is also started as a foreground service; below O it runs
            // only through the binding.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getActivity().startForegroundService(intent);
            }
            // Drops an earlier binding before rebinding, so onServiceConnected fires again and
            // recordService points at the new connection.
            if (recordService != null) {
                getActivity().unbindService(serviceConnection);
                recordService = null;
            }
            getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.log("startForegroundService failure , e = " + e.getMessage());
            handleRecordError(ACTION_START_NAME, e);
        }
    }

    /**
     * Scales the button from 100% to 75% around its centre over 1 second, then back, without end,
     * giving a 2-second pulse while recording.
     */
    private void startBlinkAnimation() {
        Animation animation = new ScaleAnimation(1.0f, 0.75f, 1.0f, 0.75f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        recordView.setAnimation(animation);
        recordView.startAnimation(recordView.getAnimation());
    }

    private void stopBlinkAnimation() {
        if (recordView != null && recordView.getAnimation() != null) {
            recordView.getAnimation().cancel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen after a grant cancels the recording and closes the dialog.
        if (permissionGrantedFlag) {
            dealRecordCancel("onStop");
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    /**
     * Stops the service only if it reports that it is recording. If stopping throws, the partial
     * output file is deleted and the dialog closes without a success callback. Otherwise the
     * button, timer and animation return to idle.
     */
    private void stopRecord() {
        try {
            if (recordService != null && recordService.isRecording()) {
                recordService.stopRecord();
            }
        } catch (Exception e) {
            handleRecordError(ACTION_STOP_NAME, e);
            String videoPath = recordService.getOutputPath();
            AppLogger.liveInfo(TAG, "videoPath = " + videoPath);
            File recordFile = new File(videoPath);
            if (recordFile.exists()) {
                recordFile.delete();
                AppLogger.liveInfo(TAG, "file.delete();  " + videoPath);
            }
            dismissMySelf();
            return;
        }
        if (recordView != null) {
            recordView.setTag(ACTION_START_KEY);
        }
        if (timerHandler != null) {
            timerHandler.removeMessages(MSG_RECORD_TICK);
        }
        stopBlinkAnimation();
    }

    /**
     * The second count is passed straight through as the progress value.
     */
    private void updateProgress(int second) {
        if (progressBar == null) return;
        progressBar.setProgress(second);
    }

    private void dismissMySelf() {
        // Returns early when the fragment is not visible, so repeated calls from the timer, onStop
        // and events do nothing after the first one.
        if (!isVisible()) {
            return;
        }
        // The listener is cleared after notifying it, so it hears the dismissal at most once.
        if (callback != null) {
            callback.onScreenRecordFragmentDismiss();
            callback = null;
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        // commitAllowingStateLoss lets removal go ahead even when it runs from onStop after the
        // state has been saved.
        FragmentTransaction transction = getFragmentManager().beginTransaction();
        transction.remove(this);
        transction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        Context context = getActivity();
        if (context != null && recordService != null) {
            context.unbindService(serviceConnection);
            // From Android Q the service is also stopped explicitly after unbinding.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Context ctx = getContext();
                Intent intent = new Intent(ctx, RecordService.class);
                context.stopService(intent);

            }
        }
        if (context != null && phoneReceiver != null) {
            context.unregisterReceiver(phoneReceiver);
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the clock whenever the dialog goes away, so no tick reaches a dismissed fragment.
        if (timerHandler != null) {
            timerHandler.removeMessages(MSG_RECORD_TICK);
        }
    }

    private void requestScreenCapture() {
        try {
            // An active recording makes the request a no-op; any failure to launch the capture
            // prompt closes the dialog instead.
            if (recordService != null && recordService.isRecording()) {
                AppLogger.liveInfo(TAG, "startScreenRecordPrevious recordService.isRunning() return");
                return;
            }
            permissionGrantedFlag = false;
            startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_SCREEN_CAPTURE);
        } catch (Throwable throwable) {
            dismissMySelf();
            return;
        }

    }

    public void setCallback(ScreenRecordListener callback) {
        this.callback = callback;
    }

    /**
     * Any exception while building or showing the guide is swallowed, so the guide never
     * interrupts recording setup.
     */
    public void showPermissionGuideDialog() {
        try {
            if (getActivity() == null || !isAdded()) {
                return;
            }
            new CommonUseDialog(getContext())
                    .hideTitleView()
                    .setMessge(StringResUtil.getString(R.string.dialog_screen_record_permission_guide, getString(R.string.app_name)))
                    .justShowConfirmBtn()
                    .setConfirmBtnText(R.string.known)
                    .show();
        } catch (Throwable throwable) {

        }

    }

    /**
     * minDuration is true when stop was tapped before 5 seconds and selects the "_minduration"
     * analytics names. The recording and timer keep running while the dialog is open.
     */
    public void showCancelDialog(final boolean minDuration) {
        try {
            String title = getContext().getString(R.string.dialog_screen_record_title_not_complete);
            confirmDialog = new CommonUseDialog(getContext());
            confirmDialog.hideTitleView()
                    .setMessge(title)
                    .setConfirmBtnText(R.string.dialog_screen_record_btn_continue)
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            // Continue only finishes the recording if the 60-second limit passed
                            // while the dialog was showing; otherwise the recording simply goes
                            // on.
                            if (recordSeconds >= 60) {
                                dealRecordSuccess();
                            }
                        }
                    })
                    .setCancelBtnText(R.string.dialog_screen_record_btn_cancel)
                    .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                        @Override
                        public void onCancelClickListener(View view) {

                            HashMap<String, String> param = new HashMap<>(3);
                            param.put("identity", "audience");
                            if (isLive) {
                                if (minDuration) {
                                    AnalyticsUtil.logEventWithParams(getContext(), "click_live_record_quit_minduration", param);
                                } else {
                                    AnalyticsUtil.logEventWithParams(getContext(), "click_live_record_quit", param);
                                }
                            } else {
                                if (minDuration) {
                                    AnalyticsUtil.logEventWithParams(getContext(), "click_replay_record_quit_minduration", param);
                                } else {
                                    AnalyticsUtil.logEventWithParams(getContext(), "click_replay_record_quit", param);
                                }
                            }

                            confirmDialog.dismiss();
                            dealRecordCancel("showScreenRecordCancelDialog");
                        }
                    })
                    .show();
        } catch (Exception e) {
        }
    }

    /**
     * Shared cancel path for the cancel dialog, onStop and phone events; the source string is only
     * logged.
     */
    private void dealRecordCancel(String from) {

        AppLogger.liveInfo(TAG, "dealRecordCancel from " + from);
        stopRecord();
        stopBlinkAnimation();
        dismissMySelf();
    }

    /**
     * Reports the output path only when both a listener and a bound service exist, then closes.
     * The duration extra is in milliseconds: a startTime of 1000 and a current time of 61000 log
     * "60000".
     */
    private void dealRecordSuccess() {
        if (callback != null && recordService != null) {
            String videoPath = recordService.getOutputPath();
            callback.onScreenRecordSuccess(videoPath);
        }
        dismissMySelf();
        Map<String, String> extendParams = new HashMap<>(2);
        extendParams.put("duration", String.valueOf(System.currentTimeMillis() - startTime));
        logEvent("consume", "screen_record_success", "1", extendParams);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_screen_record_cancel) {
            //back
            if (recordService != null && recordService.isRecording()) {
                showCancelDialog(false);
            } else {
                dismissMySelf();
            }

        } else if (id == R.id.iv_screen_record) {
            //start or stop record
            HashMap<String, String> param = new HashMap<>(3);
            param.put("identity", "audience");
            if (isLive) {
                AnalyticsUtil.logEventWithParams(getContext(), "click_live_startrecord", param);
            } else {
                AnalyticsUtil.logEventWithParams(getContext(), "click_replay_startrecord", param);
            }
            if (v.getTag() != null) {
                int action = (int) v.getTag();
                if (action == ACTION_START_KEY) {
                    requestScreenCapture();
                } else if (action == ACTION_STOP_KEY) {
                    // Recordings under 5 seconds cannot be saved directly: for example, a tap at
                    // recordSeconds 3 opens the cancel dialog with minDuration true.
                    if (recordSeconds < 5) {
                        showCancelDialog(true);
                    } else {
                        if (isLive) {
                            AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_live_video_finish");
                        } else {
                            AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_replay_video_finish");
                        }
                        // Stops before reporting success, so the service has finalised the file
                        // whose path dealRecordSuccess passes on.
                        stopRecord();
                        dealRecordSuccess();
                    }
                }
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Any phone-state event delivered on the main thread cancels recording and closes the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhoneStateEvent event) {
        dealRecordCancel("PhoneStateChangeEvent");
    }

    /**
     * Sends one analytics event with a page, name, value and optional extras, which may be null as
     * they are at recording start.
     */
    public void logEvent(String page, String eventName, String eventValue, Map<String, String> params) {
        Analytics.getInstance().createEvent(getContext(), page, eventName).setValue(eventValue).setExtras(params).report();
    }
}
