/*
 * Turns playback-interruption error codes into user prompts on room and radio screens, and
 * throttles a notification-permission guide. showRoomExceptionTips and showRadioExceptionTips skip
 * activities on their exempt lists, read the stored error code for their key, reset it to 0 and
 * pass it to handlePlayException. Network codes open a dialog leading to the guide page, gated by
 * a 24-hour window, with a toast fallback inside the window for the network-off code. A Bluetooth
 * code shows a toast. One shared instance comes from getInstance.
 */
package com.solrino.basemodule.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.SharedPreferencesProvider;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.sharedbox.dns.DnsResolver;

import java.util.ArrayList;
import java.util.List;

import app.appinit.AppResources;
import chat.JumpServiceLocator;
import app.log.AppLogger;

public class PlayStopExceptionHelper {

    public static final String TAG = "PlayStopExceptionHelper";

    public static final int PLAY_ERROR_NONE = 0;

    public static final int PLAY_ERROR_NETWORK_WARN = 3001;

    public static final int PLAY_ERROR_NETWORK_OFF = 4001;

    public static final int PLAY_ERROR_BLUETOOTH_OFF = 4002;

    /**
     * Equals 86,400,000 ms; the trailing L makes the final multiplication long.
     */
    public static final long ONE_DAY_MILLIS = 1000 * 60 * 60 * 24L;

    public static final int GUIDE_ENTERED_VALUE = 1;

    public static final String KEY_LIVE_PAUSE_ERROR_CODE = "live_pause_error_code";

    public static final String KEY_RADIO_PAUSE_ERROR_CODE = "radio_pause_error_code";

    public static final String KEY_GUIDE_DIALOG_TIME = "show_guide_dialog_time";

    public static final String KEY_GUIDE_NOTIFICATION_TIME = "show_guide_notification_time";

    public static final String KEY_HAS_ENTER_GUIDE_PAGE = "has_enter_guide_page";

    /**
     * Entries are compared with getClass().getSimpleName(), so they must be simple class names. An
     * exempt activity returns before the stored code is read, leaving it in place for a later
     * screen.
     */
    private final List<String> roomExemptActivities = new ArrayList<>();

    private final List<String> radioExemptActivities = new ArrayList<>();

    public PlayStopExceptionHelper(){
        //房间不做处理
        roomExemptActivities.add("SplashActivity");
        roomExemptActivities.add("LoginActivity");
        roomExemptActivities.add("LoginDialogActivity");
        roomExemptActivities.add("LoginFullScreenActivity");
        roomExemptActivities.add("LiveStreamingActivity");
        roomExemptActivities.add("RadioStreamActivity");
        roomExemptActivities.add("BackgroundOptimizationActivity");
        //电台-播放页面不做处理
        radioExemptActivities.add("SplashActivity");
        radioExemptActivities.add("LoginActivity");
        radioExemptActivities.add("LoginDialogActivity");
        radioExemptActivities.add("LoginFullScreenActivity");
        radioExemptActivities.add("LiveStreamingActivity");
        // The radio list exempts PlayerActivity where the room list exempts RadioStreamActivity;
        // the other entries are shared.
        radioExemptActivities.add("PlayerActivity");
        radioExemptActivities.add("BackgroundOptimizationActivity");
    }


    /**
     * 是否展示开启通知栏权限的引导提示页面,1.enter: Intercept, 2.24 hours :Intercept
     *
     * @param context 上下文
     * @return true 展示， false 不展示
     */
    public static boolean shouldShowNotificationGuide(Context context) {
        if (null == context) {
            return false;
        }
        // Checked before any preference is read, so a disallowed capability leaves stored state
        // untouched.
        if (!CapabilityGuard.INSTANCE.isAllowed(CapabilityRequest.PlayStopGuide.INSTANCE)) {
            return false;
        }
        //过程1
        Object temp = SharedPreferencesProvider.getValue(context, KEY_HAS_ENTER_GUIDE_PAGE, 0);
        //进入过引导页时值为1
        if (!(temp instanceof Integer) || GUIDE_ENTERED_VALUE == (int) temp) {
            AppLogger.common(TAG, "checkShowNotification: has enter");
            return false;
        }
        //上一次弹出时间
        Object dateTime = SharedPreferencesProvider.getValue(context, KEY_GUIDE_NOTIFICATION_TIME, 0L);
        //过程2
        if (dateTime instanceof Long) {
            // With the default 0, the first check sees a huge gap and shows the guide. Example:
            // last shown 25 hours ago gives 90,000,000 ms > 86,400,000, so the new time is saved
            // and true is returned; at 23 hours it returns false without writing.
            long lastShowTime = (long) dateTime;
            long nowTime = System.currentTimeMillis();
            long subTime = nowTime - lastShowTime;
            if (subTime > ONE_DAY_MILLIS) {
                //更新时间再return
                SharedPreferencesProvider.putValue(context, KEY_GUIDE_NOTIFICATION_TIME, nowTime);
                return true;
            } else {
                AppLogger.common(TAG, "checkNotificationTime: 24 hours");
                return false;
            }
        }
        // Reached only when the stored time is not a Long.
        return false;
    }

    private static final class SingletonHolder {

        @SuppressLint("StaticFieldLeak")
        private static final PlayStopExceptionHelper INSTANCE = new PlayStopExceptionHelper();

        static PlayStopExceptionHelper get() {
            return INSTANCE;
        }
    }

    public static PlayStopExceptionHelper getInstance() {
        // The holder idiom creates the instance when SingletonHolder is first loaded, and JVM
        // class initialization makes that thread-safe.
        return SingletonHolder.get();
    }


    private void showPlayErrorToast(final int resid) {
        // Uses the application context from AppResources, so no activity is needed.
        String content = AppResources.getInstance().getContext().getResources().getString(resid);
        ToastUtils.showWithIconAndWidth(content, R.drawable.mb_icon_toast_prompt, 0, 25);
    }

    public void showNetworkExceptionDialog(final int playExceptionCode, final Activity activity) {
        // Requires a live activity that is neither finishing nor destroyed, since the dialog is
        // built on it.
        if (null != activity && !activity.isFinishing() && !activity.isDestroyed()) {
            AppLogger.common(TAG, "showExceptionNetwork: playExceptionCode = " + playExceptionCode + " activity = " + activity);
            // 上次展示的时间
            Object dateTime = SharedPreferencesProvider.getValue(activity, KEY_GUIDE_DIALOG_TIME, 0L);
            // A stored time that is not a Long skips the window check and goes straight to the
            // capability check.
            if (dateTime instanceof Long) {
                long lastShowTime = (long) dateTime;
                long nowTime = System.currentTimeMillis();
                // Inside the 24-hour window no dialog is shown; only the network-off code still
                // gets a toast, and the weak-network code is silent.
                if ((nowTime - lastShowTime) < ONE_DAY_MILLIS) {
                    if (playExceptionCode == PLAY_ERROR_NETWORK_OFF) {
                        showPlayErrorToast(R.string.base_audio_network_off_toast);
                    }
                    AppLogger.common(TAG, "showExceptionNetwork: 24 hours show");
                    return;
                } else {
                    //超过24小时，更新展示时间
                    SharedPreferencesProvider.putValue(activity, KEY_GUIDE_DIALOG_TIME, nowTime);
                }
            }
            // The new show time is saved before this check, so a dialog blocked here still starts
            // a fresh 24-hour window.
            if (!CapabilityGuard.INSTANCE.isAllowed(CapabilityRequest.PlayStopGuide.INSTANCE)) {
                return;
            }
            AppLogger.common(TAG, "showExceptionNetwork: exceptionDialog");
            CommonUseDialog mCommonUseDialog = new CommonUseDialog(activity);
            mCommonUseDialog.hideTitleView().setMessge(R.string.base_audio_network_off_msg)
                    .setConfirmBtnText(R.string.base_go_to)
                    .setCancelBtnText(R.string.common_cancel)
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View v) {
                            // Confirm opens the guide page from the same activity.
                            JumpServiceLocator.getInstance().getAppJumpService().openGuide(activity);
                        }
                    }).show();
        }
    }

    /**
     * @param playExceptionCode 错误码
     * @param activity 弱网或者断网出现时的页面
     */
    public void handlePlayException(final int playExceptionCode, final Activity activity) {
        // Only a finishing check happens here; showNetworkExceptionDialog also rejects destroyed
        // activities.
        if (null == activity || activity.isFinishing()) {
            return;
        }
        switch (playExceptionCode) {
            case PLAY_ERROR_NETWORK_WARN:
            case PLAY_ERROR_NETWORK_OFF:
                showNetworkExceptionDialog(playExceptionCode, activity);
                break;
            // Falls through into default, which only breaks; PLAY_ERROR_NONE and unknown codes do
            // nothing.
            case PLAY_ERROR_BLUETOOTH_OFF:
                showPlayErrorToast(R.string.base_audio_bluetooth_off_toast);
            default:
                break;
        }
    }


    /**
     * 电台
     *
     * @param activity
     */
    public void showRadioExceptionTips(Activity activity) {
        if (null == activity) {
            return;
        }
        //不在处理名单内
        if (null != radioExemptActivities && radioExemptActivities.contains(activity.getClass().getSimpleName())) {
            AppLogger.common(TAG, "showRadioExceptionTips: Intercept ");
            return;
        }
        // The code is read and reset to 0 before the DNS check, so a code present while the DNS
        // hint dialog is showing is consumed without any prompt.
        Object mErrorPlayStatus = SharedPreferencesProvider.getValue(AppResources.getInstance().getContext(), PlayStopExceptionHelper.KEY_RADIO_PAUSE_ERROR_CODE, 0);
        // 置空
        SharedPreferencesProvider.putValue(AppResources.getInstance().getContext(),PlayStopExceptionHelper.KEY_RADIO_PAUSE_ERROR_CODE, 0);
        AppLogger.common(TAG, "showRadioExceptionTips playExceptionStatus = " + mErrorPlayStatus);
        // DNS提示弹窗展示时不再处理
        if (DnsResolver.getInstance().isHintDialogShowing()) {
            AppLogger.common(TAG, "showRadioExceptionTips: DnsHelper isHintDialogShowing");
            return;
        }
        // 弱网或者断网的错误码
        if (mErrorPlayStatus instanceof Integer) {
            int playExceptionStatus = (int) mErrorPlayStatus;
            handlePlayException(playExceptionStatus, activity);
        }
    }


    /**
     * 房间
     *
     * @param activity
     */
    public void showRoomExceptionTips(Activity activity) {
        if (null == activity) {
            return;
        }
        //不在处理名单内
        if (null != roomExemptActivities && roomExemptActivities.contains(activity.getClass().getSimpleName())) {
            AppLogger.common(TAG, "showRoomExceptionTips: Intercept ");
            return;
        }

        Object mErrorPlayStatus = SharedPreferencesProvider.getValue(AppResources.getInstance().getContext(), PlayStopExceptionHelper.KEY_LIVE_PAUSE_ERROR_CODE, 0);
        AppLogger.common(TAG, "showRoomExceptionTips playExceptionStatus = " + mErrorPlayStatus);
        if (mErrorPlayStatus instanceof Integer) {
            int playExceptionStatus = (int) mErrorPlayStatus;
            handlePlayException(playExceptionStatus, activity);
        }
        // Unlike the radio path, the room code is cleared only after handling, and there is no
        // DNS-dialog check.
        SharedPreferencesProvider.putValue(AppResources.getInstance().getContext(),PlayStopExceptionHelper.KEY_LIVE_PAUSE_ERROR_CODE, 0);
    }

}
