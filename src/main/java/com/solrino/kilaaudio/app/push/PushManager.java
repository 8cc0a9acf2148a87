/*
 * Routes push payloads to app actions through one shared instance that holds at most one pending
 * wake-up payload. handleWakeApp later consumes that payload and picks handleNotificationExtras,
 * handleRomNotification or handleOppoNotification by the stored type. Those parsers pull the JSON
 * string under "userData" into a DataJPushInfo. They hand it to dispatchPushInfo (context based,
 * with a pass-through flag) or dispatchActivityPush (tied to a transit Activity), and they also
 * report the click to analytics. Both dispatchers switch on the push type to open rooms, links or
 * the splash screen, refresh account data, or post EventBus events. handleWakeApp clears the
 * stored params before dispatching, so a stored payload is handled at most once.
 */
package com.solrino.kilaaudio.app.push;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import account.ServiceHub;
import applaunch.AppLaunchTracker;
import app.event2.ActiveTimestamp;
import app.event2.ExpireTimeHolder;
import app.event2.GenericRefreshEvent;
import app.event2.PriceStatusHolder;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import app.network.ApiClient;
import chat.JumpServiceLocator;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.app.ActivityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.level.LevelUpgradeActivity;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.youth.utils.YouthModelUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.person.push.DataJPushInfo;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.kilaaudio.app.LogHelper;
import com.solrino.kilaaudio.app.UxinLiveApplication;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.kilaaudio.splash.SplashActivity;
import com.solrino.kilaaudio.utils.NotificationUtil;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.push.PushReportManager;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.room.manager.LiveRoomUtil;
import app.appinit.AppResources;
import date.DateFormatter;
import noble.JumpParams;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only obtainable through getInstance, because the constructor is private, so every caller shares
 * the same wake-up fields.
 */
public class PushManager {

    private static final String TAG = "a";

    /**
     * Values stored in wakeParamsType. WAKE_TYPE_NONE is what hasWakeParams treats as nothing
     * pending. handleWakeApp dispatches only types 1 to 3, so a stored WAKE_TYPE_FCM_NOTIFICATION
     * is cleared there without being processed.
     */
    public static final int WAKE_TYPE_NONE = 0;
    public static final int WAKE_TYPE_NOTIFICATION = 1;
    public static final int WAKE_TYPE_ROM_NOTIFICATION = 2;
    public static final int WAKE_TYPE_OPPO_NOTIFICATION = 3;
    public static final int WAKE_TYPE_FCM_NOTIFICATION = 4;

    /**
     * 标识本次启动被唤醒的方式
     */
    private int wakeParamsType;
    /**
     * 第一次启动，临时存储jpush推送的extra信息
     */
    private String jPushExtra;
    /**
     * 第一次启动，临时存储jpush推送的通知id
     */
    private int notificationId;

    /**
     * Returns the one instance held by Holder.
     */
    public static PushManager getInstance() {
        return Holder.get();
    }

    private PushManager() {
        super();
    }

    /**
     * 设置唤醒参数
     *
     * @param jPushExtra 唤醒参数
     * @param notificationId 通知id
     */
    public void setWakeParams(String jPushExtra, int notificationId) {
        // Marks the payload as a standard notification, so handleWakeApp later routes it to
        // handleNotificationExtras together with this notification id.
        this.wakeParamsType = WAKE_TYPE_NOTIFICATION;
        this.jPushExtra = jPushExtra;
        this.notificationId = notificationId;
    }

    /**
     * 按指定的唤醒方式保存唤醒参数
     *
     * @param jPushExtra 唤醒参数
     * @param wakeParamsType 唤醒方式
     */
    void saveWakeParams(String jPushExtra, int wakeParamsType) {
        // Unlike setWakeParams, this leaves notificationId untouched, so it keeps whatever was
        // stored earlier: 0 before any set, -1 after a reset. The ROM and Oppo handlers that these
        // types lead to never read it.
        this.wakeParamsType = wakeParamsType;
        this.jPushExtra = jPushExtra;
    }

    /**
     * 重置唤醒参数
     */
    public void resetWakeParams() {
        // Returning to WAKE_TYPE_NONE makes hasWakeParams false. notificationId goes to -1 rather
        // than the field's initial 0.
        this.wakeParamsType = WAKE_TYPE_NONE;
        this.jPushExtra = null;
        this.notificationId = -1;
    }

    /**
     * 处理系统消息
     *
     * @param appContext 上下文
     * @param extras 额外参数
     * @param notifyId 通知id
     */
    public void handleNotificationExtras(Context appContext, String extras, int notifyId) {
        // An empty or literal "{}" payload has no userData to parse, so the app is simply opened
        // at the splash screen and no click is reported.
        if (TextUtils.isEmpty(extras) || "{}".equals(extras)) {
            AppLogger.common(TAG, "notification extras content is empty, show SplashActivity");
            // The splash launch uses AppInitializer's context, not the appContext argument.
            SplashActivity.launch(AppInitializer.getInstance().getContext(), true);
            return;
        }

        try {
            AppLogger.common(TAG, "notification content:" + extras);
            // 解析用户自定义推送内容
            String excessData = new JSONObject(extras).optString("userData");
            DataJPushInfo jPushInfo = GsonUtil.fromJson(excessData, DataJPushInfo.class);

            // A null result skips dispatch, but the click is still reported below.
            if (jPushInfo != null) {
                // The notification id becomes the message id as text; for example, notifyId 57
                // gives "57".
                jPushInfo.setMessageId(notifyId + "");
                // false marks this as a tapped notification rather than a pass-through message,
                // which changes how types 1 to 6 are handled.
                dispatchPushInfo(appContext, jPushInfo, false);
            }

            // 推送点击上报
            reportPushClick(extras);
        } catch (Exception e) {
            // Any exception raised by JSON parsing, Gson mapping, dispatch or reporting falls back
            // to the splash screen, so a failed parse still opens the app.
            e.printStackTrace();
            AppLogger.common(TAG, "notification extras parse exception, lauch SplashActivity; e msg:" + e.getMessage());
            SplashActivity.launch(AppInitializer.getInstance().getContext(), true);
        }
    }

    /**
     * 处理消息推送
     *
     * @param context 上下文
     * @param jPushInfo 推送参数
     * @param isCustomMessage 是否为透传消息
     */
    public void dispatchPushInfo(Context context, DataJPushInfo jPushInfo, boolean isCustomMessage) {
        // Youth mode blocks only tapped notifications; pass-through messages continue. This check
        // and the block check below both run before the null check, so a null jPushInfo still
        // shows the toast when youth mode is on.
        if (YouthModelUtils.isYouthModelEnabled(context) && !isCustomMessage) {
            ToastUtils.showAppToastDefault(
                    context.getString(R.string.youth_model_prohibit_prompt_text));
            return;
        }

        // When the shell service reports that pushes should be blocked, the message is dropped
        // without any feedback.
        if (ServiceHub.getInstance().getAppShellService().shouldBlockPush()) {
            return;
        }
        if (jPushInfo == null) {
            return;
        }

        // Stays 0 unless a room-type push carries room info, in which case tryReportLaunch
        // receives 0.
        long roomId = 0;
        int contentType = jPushInfo.getType();
        int value = jPushInfo.getSubType();
        // The handled types differ from dispatchActivityPush. Refresh types (5, 9, 11, 16, 19, 20)
        // and common pushes (15) exist only here, while the activity path finishes its transit
        // activity for any type it does not handle.
        switch (contentType) {
            case 6:
                // 打开app
                handleAppLaunchPush(jPushInfo, isCustomMessage);
                break;
            case 1:
            case 2:
            case 3:
                // 进入直播间
                requestRoomAndJump(context, jPushInfo, isCustomMessage);
                if (null != jPushInfo.getRoomInfo()) {
                    // roomId comes from the room info object the push carried when this line runs.
                    roomId = jPushInfo.getRoomInfo().getRoomId();
                }
                AppLaunchTracker.getInstance().tryReportLaunch(3, "", roomId);
                break;
            case 4:
                //跳转到外链wap
                dealExpandInfoWithFlag(jPushInfo, isCustomMessage);
                break;
            case 11:
            case 16:
                // 刷新用户信息
                LoginFactory.getInstance().getLoginUtil().queryUserInfo();
                EventBusHelper.postSticky(new GenericRefreshEvent());
                break;
            case 5:
                // 刷新钻石余额
                LoginFactory.getInstance().getLoginUtil().getUserBalanceInfo();
                LoginInfoManager.getInstance().setUserHasRecharge();
                break;
            case 9:
                // 显示小红点
                sendRedPointBroadcast();
                break;
            case 12:
                //等级升级
                if (value == 1) {
                    LevelUpgradeActivity.launch(context);
                }
                break;
            case 15:
                // 常规推送
                if (LoginFactory.getInstance().getLoginUtil().isLogin() && UxinLiveApplication.isForeground) {
                    AppLogger.common(TAG, "start send common push");
                    handleCommonPush(jPushInfo);
                }
                break;
            case 17:
            case 18:
                // Types 17 and 18 go through handleRoomPush, the same as on the activity path.
                handleRoomPush(jPushInfo);
                break;
            case 13:
                LogHelper.logMessage("Android_UxinJPushRecevier");
                break;
            case 19:
                EventBusHelper.postSticky(new PriceStatusHolder());
                break;
            case 20:
                //守护升级消息
                handleGuardUpgradePush(jPushInfo);
                break;
            default:
                return;
        }

        if (isCustomMessage) {
            AppLogger.common(TAG, jPushInfo.toString());
            String msg = "messageid=" + jPushInfo.getMessageId();
            if (roomId > 0) {
                msg += "&roomId=" + roomId;
            }
            DataLogin currentUser = LoginInfoManager.getInstance().getDataLogin();
            if (null != currentUser) {
                msg += "&uid=" + currentUser.getId();
            }
        }
    }

    /**
     * 处理华为系统推送消息
     *
     * @param activity {@link android.app.Activity}
     * @param jPushExtra 推送的extra
     */
    public void handleRomNotification(final Activity activity, String jPushExtra) {
        // The transit activity must still be alive, because the handlers below may start screens
        // from it or finish it.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // An empty payload returns without opening anything or reporting a click.
        if (TextUtils.isEmpty(jPushExtra)) {
            return;
        }
        String msgId;
        byte romType;
        String extras;
        try {
            // First pass reads the outer wrapper. optString and optInt return "" and 0 for missing
            // keys, so only malformed JSON reaches the catch below.
            JSONObject jsonObject = new JSONObject(jPushExtra);
            msgId = jsonObject.optString("msg_id");
            // optInt is narrowed to a byte, so values outside -128..127 wrap; for example, 300
            // becomes 44.
            romType = (byte) jsonObject.optInt("rom_type");
            extras = jsonObject.optString("n_extras");
        } catch (JSONException e) {
            AppLogger.common(TAG, "parse notification error");
            SplashActivity.launch(activity, true);
            return;
        }

        // 华为推送
        try {
            // 解析用户自定义推送内容
            String excessData = new JSONObject(extras).optString("userData");
            DataJPushInfo jPushInfo = GsonUtil.fromJson(excessData, DataJPushInfo.class);

            if (jPushInfo != null) {
                jPushInfo.setMessageId(msgId);
                AppLogger.common(TAG, "DataJPushInfo: " + jPushInfo.toString());
                // Dispatch goes through the activity path, so youth mode blocks it regardless of
                // message kind.
                dispatchActivityPush(activity, jPushInfo);
            }

            // 上报成功唤醒
            PushReportManager.getInstance().reportClick(activity, msgId, romType, "");
            reportPushClick(extras);
        } catch (JSONException e) {
            AppLogger.common(TAG, "parse notification error");
            SplashActivity.launch(activity, true);
        }

    }

    /**
     * 获取保存的唤醒参数
     *
     * @param activity {@link android.app.Activity}
     */
    public void handleWakeApp(Activity activity) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        // Nothing happens unless a wake type other than WAKE_TYPE_NONE was stored.
        if (hasWakeParams()) {
            String jPushExtra = getJPushExtra();
            int notificationId = getNotificationId();
            int wakeParamsType = getWakeParamsType();
            AppLogger.common(TAG, "wakeAppParamsType = " + wakeParamsType + ", jPushExtra = " + jPushExtra + ", "
                    + "notificationIds=" + notificationId);
            // The values are copied to locals and then cleared, so the stored payload is consumed
            // at most once.
            resetWakeParams();

            // Example: after setWakeParams(extra, 57), type 1 sends extra and id 57 to
            // handleNotificationExtras. Types 2 and 3 use the activity-based handlers, and type 4
            // matches no branch.
            if (wakeParamsType == WAKE_TYPE_NOTIFICATION) {
                // The activity serves as the context, and dispatch happens with isCustomMessage
                // false.
                handleNotificationExtras(activity, jPushExtra, notificationId);
            } else if (wakeParamsType == WAKE_TYPE_ROM_NOTIFICATION) {
                handleRomNotification(activity, jPushExtra);
            } else if (wakeParamsType == WAKE_TYPE_OPPO_NOTIFICATION) {
                handleOppoNotification(activity, jPushExtra);
            }
        }
    }

    /**
     * 处理oppo推送的消息
     *
     * @param activity {@link android.app.Activity}
     * @param jPushExtra jPush信息
     */
    public void handleOppoNotification(final Activity activity, String jPushExtra) {
        // Same guards and two-pass parse as handleRomNotification, keyed on the same msg_id,
        // rom_type and n_extras fields.
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        if (TextUtils.isEmpty(jPushExtra)) {
            return;
        }

        String msgId;
        byte romType;
        String title;
        String content;
        String extras;
        try {
            JSONObject jsonObject = new JSONObject(jPushExtra);
            msgId = jsonObject.optString("msg_id");
            // Same byte narrowing as in handleRomNotification: 300 becomes 44.
            romType = (byte) jsonObject.optInt("rom_type");
            title = jsonObject.optString("n_title");
            content = jsonObject.optString("n_content");
            extras = jsonObject.optString("n_extras");
        } catch (JSONException e) {
            AppLogger.common(TAG, "parse oppo push notification error: " + e.toString());
            SplashActivity.launch(activity, true);
            return;
        }

        // Oppo推送
        try {
            // 解析用户自定义推送内容
            String excessData = new JSONObject(extras).optString("userData");
            DataJPushInfo jPushInfo = GsonUtil.fromJson(excessData, DataJPushInfo.class);

            // As in the ROM handler, a non-null result gets msg_id as its message id and goes to
            // dispatchActivityPush.
            if (jPushInfo != null) {
                jPushInfo.setMessageId(msgId);
                AppLogger.common(TAG, "DataJPushInfo: " + jPushInfo.toString());
                dispatchActivityPush(activity, jPushInfo);
            }

            // 上报成功唤醒
            PushReportManager.getInstance().reportClick(activity, msgId, romType, "");
            reportPushClick(extras);

        } catch (JSONException e) {
            // A malformed n_extras lands here and opens the splash screen instead.
            AppLogger.common(TAG, "parse oppo push notification error: " + e.toString());
            SplashActivity.launch(activity, true);
        }

    }

    /**
     * 处理指定消息
     *
     * @param activity {@link android.app.Activity}
     * @param jPushInfo 推送数据
     */
    public void dispatchActivityPush(Activity activity, DataJPushInfo jPushInfo) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        // Unlike dispatchPushInfo, there is no pass-through exemption; youth mode blocks every
        // activity-path push.
        if (YouthModelUtils.isYouthModelEnabled(activity)) {
            ToastUtils.showAppToastDefault(
                    activity.getString(R.string.youth_model_prohibit_prompt_text));
            return;
        }

        if (ServiceHub.getInstance().getAppShellService().shouldBlockPush()) {
            return;
        }

        if (jPushInfo == null) {
            return;
        }
        // subType only matters for type 12.
        int value = jPushInfo.getSubType();

        // Types 1 to 3 jump straight away with the room info carried in the push. Unlike
        // requestRoomAndJump, there is no fetch first.
        switch (jPushInfo.getType()) {
            case 6:
                // 打开app
                handleLaunchActivityPush(activity, jPushInfo);
                break;
            case 1:
                enterLiveRoom(activity, jPushInfo);
                break;
            case 2:
                enterLiveRoom(activity, jPushInfo);
                break;
            case 3:
                enterLiveRoom(activity, jPushInfo);
                break;
            case 4:
                // 跳转到外链wap
                dealExpandInfo(activity, jPushInfo);
                break;
            case 12:
                // 等级升级
                if (value == 1) {
                    LevelUpgradeActivity.launch(activity);
                }
                break;
            case 13:
                // Type 13 logs the transit activity's source name, which is null for any activity
                // that is not one of the transit classes.
                LogHelper.logMessage(getPushActivityName(activity));
                break;
            case 17:
            case 18:
                handleRoomPush(jPushInfo);
                break;
            default:
                // Only unhandled types call finishPushClickActivity here.
                finishPushClickActivity(activity);
        }
    }

    /**
     * 处理启动app的消息
     *
     * @param activity {@link android.app.Activity}
     * @param jPushInfo 推送的额外参数
     */
    private void handleLaunchActivityPush(Activity activity, DataJPushInfo jPushInfo) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        String expandInfo = jPushInfo.getExpandInfo();

        if (!TextUtils.isEmpty(expandInfo)) {
            Uri uri = Uri.parse(expandInfo);
            if (uri != null && !TextUtils.isEmpty(uri.getScheme())) {
                // Routing and the launch report use AppInitializer's context, not the activity.
                RouteUtils.openUrl(AppInitializer.getInstance().getContext(), expandInfo, true);
                AppLaunchTracker.getInstance().tryReportLaunch(3, expandInfo, -1L);
            } else {
                SplashActivity.launch(AppInitializer.getInstance().getContext(), true);
                AppLogger.common(TAG, "SplashActivity launch app 1");
            }
        } else {
            SplashActivity.launch(AppInitializer.getInstance().getContext(), true);
            AppLogger.common(TAG, "SplashActivity launch app 2");
        }
        AppLogger.common(TAG, "expandInfo:" + expandInfo);
    }

    /**
     * 关闭推送点击后打开的中转Activity
     *
     * @param activity {@link android.app.Activity}
     */
    private void finishPushClickActivity(Activity activity) {
        if (null == activity) {
            return;
        }

        // Only the three push transit activity classes are finished; any other activity passed in
        // stays open.
        if (activity instanceof HuaWeiPushHandlerActivity
                || activity instanceof OppoPushClickActivity
                || activity instanceof FcmPushClickActivity) {
            activity.finish();
        }
    }

    /**
     * 获取启动参数的标识
     *
     * @return 1-未检测到app在运行状态，通知栏和自定义消息的跳转 2-推送消息，非透传，华为主动跳转页面 3-推送消息，非透传，oppo主动跳转页面 4-谷歌推送
     *     0-初始值，无点击事件
     */
    public int getWakeParamsType() {
        return wakeParamsType;
    }

    /**
     * 获取保存的唤醒参数
     *
     * @return 通知栏的唤醒参数
     */
    public String getJPushExtra() {
        return jPushExtra;
    }

    /**
     * 获取保存的唤醒参数
     *
     * @return 保存的唤醒通知栏的id
     */
    public int getNotificationId() {
        return notificationId;
    }

    /**
     * 是否获取过唤醒参数
     */
    public boolean hasWakeParams() {
        // True for every stored type from 1 to 4, even though handleWakeApp acts only on 1 to 3.
        return wakeParamsType != WAKE_TYPE_NONE;
    }

    public void restartApp(Context context) {
        if (context == null) {
            return;
        }
        // Uses the package's launcher intent.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setFlags replaces any flags the launch intent carried with FLAG_ACTIVITY_NEW_TASK alone,
        // which starting an activity from a non-activity context requires.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 处理客户端配置为跳转内链/外链/不需要跳转url的处理方法
     *
     * @param jPushInfo 推送数据
     */
    private void dealExpandInfo(final Activity activity, DataJPushInfo jPushInfo) {
        // The activity is only checked for liveness here; routing below uses AppInitializer's
        // context.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        AppLogger.common(TAG, "dealExpandInfo");
        String expandInfo = jPushInfo.getExpandInfo();
        if (!TextUtils.isEmpty(expandInfo)) {
            // 需要跳转外链url/需跳转app端内页url
            if (DensityUtils.isUrl(expandInfo) || expandInfo.startsWith("kilaaudio")) {
                RouteUtils.openUrl(AppInitializer.getInstance().getContext(), expandInfo, true);
                AppLaunchTracker.getInstance().tryReportLaunch(3, expandInfo, -1L);
            }
        }
    }

    /**
     * 处理推送消息拓展数据 外链类型的处理方法
     *
     * @param jPushInfo 推送数据
     * @param isCustomMessage 是否是自定义消息
     */
    private void dealExpandInfoWithFlag(DataJPushInfo jPushInfo, boolean isCustomMessage) {
        String expandInfo = jPushInfo.getExpandInfo();
        // Same link test as dealExpandInfo: a non-empty value that is either a URL or starts with
        // "kilaaudio".
        if (!TextUtils.isEmpty(expandInfo)
                && (DensityUtils.isUrl(expandInfo) || expandInfo.startsWith("kilaaudio"))) {
            // 需要跳转外链url/需跳转app端内页url
            if (isCustomMessage) {
                NotificationUtil.showJPushNotification(jPushInfo);
            } else {
                RouteUtils.openUrl(AppInitializer.getInstance().getContext(), expandInfo, true);
                AppLaunchTracker.getInstance().tryReportLaunch(3, expandInfo, -1L);
            }
        } else {
            // Without a routable link, a notification appears only for pass-through messages
            // received outside the main process; in every other case nothing is shown.
            if (!ActivityUtils.isMainProcess(AppInitializer.getInstance().getContext())) {
                if (isCustomMessage) {
                    // 开启通知栏
                    NotificationUtil.showJPushNotification(jPushInfo);
                }
            }
        }
        AppLogger.common(TAG, "expandInfo:" + expandInfo);
    }

    /**
     * 处理常规推送
     *
     * @param jPushInfo 推送数据实体类
     */
    private void handleCommonPush(DataJPushInfo jPushInfo) {
        // Delegates to AppInitializer.sendCommonPush. dispatchPushInfo calls this only for
        // logged-in users with the app in the foreground.
        AppInitializer.getInstance().sendCommonPush(jPushInfo);
    }

    /**
     * 处理app启动消息 消息跳转时
     *
     * @param jPushInfo 推送内容
     * @param isCustomMessage 当次推送是否是透传消息 true-是透传消息
     */
    private void handleAppLaunchPush(DataJPushInfo jPushInfo, boolean isCustomMessage) {
        String expandInfo = jPushInfo.getExpandInfo();

        // Pass-through: a routable link raises the red point and, outside the main process, a
        // notification. The app is not opened, and a non-routable or empty link does nothing.
        if (isCustomMessage) {
            // 显示小红点，ps:显示个人中心消息小红点
            if (!TextUtils.isEmpty(expandInfo)) {
                if (DensityUtils.isUrl(expandInfo) || expandInfo.startsWith("kilaaudio")) {
                    sendRedPointBroadcast();
                    if (!ActivityUtils.isMainProcess(AppInitializer.getInstance().getContext())) {
                        // 开启通知栏
                        NotificationUtil.showJPushNotification(jPushInfo);
                    }
                }
            }
        } else {
            // Tapped notification: the same scheme test as handleLaunchActivityPush, but without
            // an activity to check first.
            if (!TextUtils.isEmpty(expandInfo)) {
                Uri uri = Uri.parse(expandInfo);
                if (uri != null && !TextUtils.isEmpty(uri.getScheme())) {
                    RouteUtils.openUrl(AppInitializer.getInstance().getContext(), expandInfo, true);
                    AppLaunchTracker.getInstance().tryReportLaunch(3, expandInfo, -1L);
                } else {
                    SplashActivity.launch(AppInitializer.getInstance().getContext(), true);
                    AppLogger.common(TAG, "启动app 1");
                }
            } else {
                SplashActivity.launch(AppInitializer.getInstance().getContext(), true);
                AppLogger.common(TAG, "launch app 2");
            }
        }
        AppLogger.common(TAG, "expandInfo:" + expandInfo);
    }

    /**
     * 发送通知更新红点广播
     */
    private void sendRedPointBroadcast() {
        AppLogger.common(TAG, "showMeRedPoint send broadcast show redPoint");
        // 显示个人中心消息通知小红点
        if (LoginInfoManager.getInstance().getUid() != 0) {
            Intent intent = new Intent();
            intent.setAction("com.solrino.live.receive.offical.message");
            AppInitializer.getInstance().getContext().sendBroadcast(intent);
        }
    }

    /**
     * 发送直播间推送事件并上报点击
     *
     * @param jPushInfo 推送信息
     */
    private void handleRoomPush(DataJPushInfo jPushInfo) {
        if (null != jPushInfo && null != jPushInfo.getRoomInfo()) {
            // EventBusHelper.postAsync carries the room's uid in an ActiveTimestamp marked true.
            EventBusHelper.postAsync(new ActiveTimestamp(true, jPushInfo.getRoomInfo().getUid()));
            HashMap<String, String> params = new HashMap<>(2);
            // The analytics params record the push type, 17 or 18, as text.
            params.put("type", String.valueOf(jPushInfo.getType()));
            Analytics.getInstance()
                    .createEvent("default", "push_click")
                    .setCurrentPage("notice_bar_kila_push")
                    .setParams(params)
                    .setEventType("1")
                    .commit();
        }
    }

    private void handleGuardUpgradePush(DataJPushInfo jPushInfo) {
        if (jPushInfo == null) {
            return;
        }
        // Type 20 posts an ExpireTimeHolder through postSticky, keyed by the room's uid. Without
        // room info, it is only logged.
        if (jPushInfo.getRoomInfo() != null) {
            EventBusHelper.postSticky(new ExpireTimeHolder(jPushInfo.getRoomInfo().getUid()));
        } else {
            AppLogger.common(TAG, "push msg guard upgrade roomInfo is null");
        }

    }

    /**
     * 跳转直播间
     *
     * @param activity {@link android.app.Activity}
     * @param jPushInfo 推送信息
     */
    private void enterLiveRoom(Activity activity, DataJPushInfo jPushInfo) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        // Without room info there is no room id to jump to, so nothing happens and no analytics or
        // launch report are sent.
        if (jPushInfo == null || null == jPushInfo.getRoomInfo()) {
            return;
        }

        long roomId = jPushInfo.getRoomInfo().getRoomId();

        // The params tag the entry as coming from a push and carry the message id. The source name
        // passed below is null when the activity is not a transit class.
        JumpParams params = new JumpParams();
        params.forceRefresh = false;
        params.enterType = 18004L;
        params.fromPush = true;
        params.messageId = jPushInfo.getMessageId();
        params.pageId = "page_push";
        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(activity,
                getPushActivityName(activity), roomId, params);

        Analytics.getInstance()
                .createEvent("default", "living_notice_push_click")
                .setCurrentPage("notice_bar_kila_push")
                .setEventType("1")
                .commit();
        AppLaunchTracker.getInstance().tryReportLaunch(3, "", roomId);
    }

    /**
     * 请求房间信息，进入直播间
     *
     * @param context 上下文
     * @param jPushInfo 房间信息
     * @param isCustomMessage 是否为透传消息
     */
    private void requestRoomAndJump(final Context context, final DataJPushInfo jPushInfo, boolean isCustomMessage) {
        // Without room info there is no id to query, so the method returns before any request.
        if (jPushInfo == null || null == jPushInfo.getRoomInfo()) {
            return;
        }

        long roomId = jPushInfo.getRoomInfo().getRoomId();

        // Requests current room info for the pushed room id, sending the same source string that
        // type 13 logs in dispatchPushInfo.
        ApiClient.getInstance().fetchLiveRoomInfo(roomId, "Android_UxinJPushRecevier", null, new
                ApiResponseCallback<ResponseLiveRoomInfo>() {
                    @Override
                    public void onSuccess(ResponseLiveRoomInfo response) {
                        // Any later step runs only for a successful response that has data and a
                        // positive room id; every other response does nothing.
                        if (response != null && response.isSuccess() && response.getData() != null && response
                                .getData().getRoomId() > 0) {
                            // The fetched room info replaces the push's, so both the notification
                            // and the jump use the server's current data.
                            jPushInfo.setRoomInfo(response.getData());

                            // Pass-through messages stop after showing the notification, with no
                            // jump and no analytics event.
                            if (isCustomMessage) {
                                // 开启通知栏
                                NotificationUtil.showJPushNotification(jPushInfo);
                                AppLogger.common(TAG, "is custom message");
                                return;
                            }

                            // When getCommonExpandService().isEmpty() is false, MainActivity is
                            // started at tab 0 before the room jump.
                            if (!ServiceHub.getInstance().getCommonExpandService().isEmpty()) {
                                AppLogger.common(TAG, "custom message,mainActivity not created," + "start main " +
                                        "activity");
                                MainActivity.launchAtTab(context, false, 0);
                            }

                            // Unlike enterLiveRoom, forceRefresh is left at its default and the
                            // jump uses the fetched room object rather than an id.
                            JumpParams params = new JumpParams();
                            params.enterType = 18004L;
                            params.fromPush = true;
                            params.messageId = jPushInfo.getMessageId();
                            params.pageId = "page_push";
                            LiveRoomUtil.jumpToRoom(context, response.getData(), params);

                            Analytics.getInstance()
                                    .createEvent("default", "living_notice_push_click")
                                    .setCurrentPage("notice_bar_kila_push")
                                    .setEventType("1")
                                    .commit();
                        }
                    }

                    @Override
                    public boolean isCustomErrorCode(int code, String msg) {
                        // Every error code is logged and then answered with true.
                        AppLogger.common(TAG, "dealErrorCode code=" + code + "; msg=" + msg);
                        return true;
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

    /**
     * 返回不同的唤醒方式
     * @param pushActivity 自定义activity
     * @return 名称
     */
    private String getPushActivityName(Activity pushActivity) {
        // Maps transit activity classes to the source names used in room jumps and type-13 logs;
        // any other activity yields null.
        if (pushActivity instanceof HuaWeiPushHandlerActivity) {
            return "Android_HuaWeiPushHandlerActivity";
        } else if (pushActivity instanceof OppoPushClickActivity) {
            return "Android_OppoPushClickActivity";
        } else if (pushActivity instanceof FcmPushClickActivity) {
            return "Android_FcmPushClickActivity";
        } else {
            return null;
        }
    }

    private void reportPushClick(String pushInfo) {
        // Collects the analytics params for a push click: reachTime, nickname and push, each added
        // only when available.
        HashMap<String, String> map = new HashMap<>();
        try {
            // reachTime is the current time formatted with R.string.time_format2. Any failure is
            // swallowed, which leaves reachTime out of the map.
            String deliveryDate = DateFormatter.format(System.currentTimeMillis(),
                    AppResources.getInstance().getString(R.string.time_format2));
            map.put("reachTime", deliveryDate);
        } catch (Exception e) {
            //ignore
        }

        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        // nickname is omitted when there is no account or the nickname is empty.
        if (dataLogin != null && !TextUtils.isEmpty(dataLogin.getNickname())) {
            map.put("nickname", dataLogin.getNickname());
        }

        // push carries the raw extras string exactly as received.
        if (!TextUtils.isEmpty(pushInfo)) {
            map.put("push", pushInfo);
        }

        // The event is attributed to whatever activity getCommonExpandService().getActivity()
        // returns at report time.
        Analytics.getInstance()
                .createEventBuilderForPage(ServiceHub.getInstance().getCommonExpandService().getActivity(), "default",
                        "push_click")
                .setEventType("1")
                .setParams(map)
                .commit();
    }

    /**
     * instance is assigned only in Holder's static initializer, which the JVM runs once, on the
     * first get call, so getInstance returns the same object every time.
     */
    private static final class Holder {
        @SuppressLint("StaticFieldLeak")
        private static PushManager instance = new PushManager();

        static PushManager get() {
            return instance;
        }
    }
}
