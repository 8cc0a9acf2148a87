/*
 * Places at most one live alert card at the bottom-left of an activity's content frame and turns a
 * tap on it into a jump to the live room. show drops null payloads, subtypes other than 11, hosts
 * that are not BaseActivity and destroyed activities, then hops to the UI thread. There
 * addAlertView checks room and user info, asks the activity whether this push may show, builds and
 * positions the card, and logs a show event. The card's listener removes it on dismissal and
 * routes taps to handlePushClick, which logs analytics and opens the room.
 */
package com.solrino.sharedbox.push;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import analytics3.AnalyticsUtil;
import app.push.OnPushClickListener;
import chat.JumpServiceLocator;
import app.log.AppLogger;
import noble.JumpParams;
import router.UxRouter;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.person.push.DataJPushInfo;
import com.solrino.sharedbox.route.IMiniViewPlayerService;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.HashMap;

/**
 * 推送固定通知管理类
 */
public class PushAlertManager {

    public static final String TAG = "PushViewManager";
    // 固定播放框类型 默认为-1
    public static int pushType = -1;

    static void displayAlert(Activity activity, DataJPushInfo info) {
        PushAlertManager.addAlertView(activity, info);
    }

    /**
     * 显示固定通知
     * @param activity
     * @param info
     */
    public static void show(final Activity activity, final DataJPushInfo info) {
        if (info == null) {
            return;
        }
        // Only subtype 11 gets a card; handlePushClick repeats this check before jumping.
        if (info.getSubType() != 11) {
            return;
        }
        if (activity == null || !(activity instanceof BaseActivity)) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }

        // Views are created and added only inside this posted runnable, so show itself may be
        // called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PushAlertManager.displayAlert(activity, info);
            }
        });
    }

    /**
     * 添加浮动通知到activity的根view中
     */
    private static void addAlertView(final Activity activity, final DataJPushInfo dataJPushInfo) {
        if (activity == null || dataJPushInfo == null || dataJPushInfo.getRoomInfo()==null
                ||dataJPushInfo.getUserInfo()==null) {
            AppLogger.common(TAG, "dataJPushInfo data is error");
            return;
        }
        // 获取直播id
        long roomId = dataJPushInfo.getRoomInfo().getRoomId();
        long userId = dataJPushInfo.getUserInfo().getUid();
        boolean isBaseActivity = activity instanceof BaseActivity;
        // Hosts that are not a BaseActivity skip this check; a BaseActivity that refuses the room
        // and user pair gets no card.
        if (isBaseActivity && !((BaseActivity) activity).canShowGlobalPushView(roomId, userId)) {
            return;
        }

        // 获取activity的根view
        final FrameLayout frameLayout = activity.findViewById(android.R.id.content);
        if (frameLayout == null) {
            return;
        }
        // 如果已存在通知控件，则不再添加(防止重复addview)
        for (int i = 0; i < frameLayout.getChildCount(); i++) {
            if (frameLayout.getChildAt(i) instanceof LiveAlertView){
                return;
            }
        }

        final String typeText = getPushType(dataJPushInfo);

        final LiveAlertView alertView = new LiveAlertView(activity);
        alertView.setAlertViewEventListener(new LiveAlertView.AlertViewEventListener() {
            @Override
            public void onPushClicked(DataJPushInfo pushInfo) {

                if ((pushInfo == null) || (pushInfo.getRoomInfo() == null)) {
                    return;
                }
                // A tap reaches handlePushClick only when the activity implements
                // OnPushClickListener and its onPushClick returns false for the room id; for any
                // other activity the tap does nothing beyond the card's own dismissal.
                if ((activity instanceof OnPushClickListener)
                        && !((OnPushClickListener) activity).onPushClick(pushInfo.getRoomInfo().getRoomId())) {
                    handlePushClick(activity, pushInfo, typeText);
                }

            }

            @Override
            public void onDismissed() {
                // This is the only place the card leaves the frame, which also clears the slot
                // that the duplicate scan looks for.
                frameLayout.removeView(alertView);
                AppLogger.common(TAG, "onAnimationEnd remove view");
            }
        });
        // 将 自定义通知view 加入到activity的根View中
        frameLayout.addView(alertView);
        // 设置 自定义通知view布局
        int width = DisplayUtils.dpToPxInt(199);
        int height = DisplayUtils.dpToPxInt(50);
        // Read only after addView, which gives the child FrameLayout default params; a freshly
        // built view has none, so gravity and margins could not be set before adding.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) alertView.getLayoutParams();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        IMiniViewPlayerService  service = (IMiniViewPlayerService) UxRouter.getInstance().findProviderByPath("/collect/mini_player");
        // With the mini player found and playing, the margin is 65dp plus the service's
        // getCurrentPosition value; otherwise a fixed 85dp above the bottom.
        if (service != null && service.isPlaying()) {
            layoutParams.bottomMargin = DisplayUtils.dpToPxInt(65) + service.getCurrentPosition();
        } else {
            layoutParams.bottomMargin = DisplayUtils.dpToPxInt(85);
        }

        layoutParams.width = width;
        layoutParams.height = height;
        alertView.setLayoutParams(layoutParams);
        // Keeps the card drawn above content children added before it.
        alertView.bringToFront();
        // 显示 自定义通知
        alertView.show(dataJPushInfo);

        // The show event goes out only for BaseActivity hosts; String.valueOf turns a null push
        // type into the text null.
        if (isBaseActivity) {
            HashMap<String, String> map = new HashMap<>(4);
            map.put("living_room", String.valueOf(dataJPushInfo.getRoomInfo().getRoomId()));
            map.put("push_type", String.valueOf(typeText));
            AnalyticsManager.getInstance().createEventBuilderForPage(activity,
                    "default", "live_push_button_show")
                    .setEventType("3").setParams(map).commit();
        }
    }

    /**
     * 处理 自定义通知的点击事件
     * @param context
     * @param pushInfo
     * @param typeText
     */
    public static void handlePushClick(Context context, DataJPushInfo pushInfo,String typeText){
        // Logs the click event, with the push type only when DataPushInfo exists, then jumps only
        // for subtype 11 with a BaseActivity context.
        if (pushInfo == null||pushInfo.getRoomInfo()==null){
            AppLogger.common(TAG,"push data is null");
            return;
        }
        // 打点
        HashMap<String, String> map = new HashMap<>(2);
        if (pushInfo.getPushInfo() != null) {
            map.put("Um_Key_push_tpye", typeText);
        }
        AnalyticsUtil.logEventWithParams(context, "Um_Event_click_live_push_button",map);
        // 跳转至直播间
        if (pushInfo.getSubType() == 11) {
            if (context instanceof BaseActivity) {
                // 跳转直播间
                BaseActivity baseActivity = (BaseActivity)context;
                JumpParams jumpParams = new JumpParams();
                jumpParams.sourceId = 18003L;
                jumpParams.sourceName = "push_guide_enter_living";
                // The origin text is Android_ followed by the activity's simple class name, passed
                // with the fixed source id and source name.
                JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(baseActivity,"Android_" + baseActivity.getClass().getSimpleName().toString(),pushInfo.getRoomInfo().getRoomId(), jumpParams);
                // Without a page id the jump has already happened, but the two page-scoped events
                // after it are skipped.
                if (baseActivity.getUxaPageId() == null) {
                    return;
                }
                // 打点
                AnalyticsManager.getInstance().createEventBuilderForPage(baseActivity,"default", "living_notice_click").setPageId(baseActivity.getUxaPageId()).setEventType("1").commit();

                HashMap<String,String> map1 = new HashMap<>(4);
                map1.put("living_room", String.valueOf(pushInfo.getRoomInfo().getRoomId()));
                map1.put("push_type", String.valueOf(typeText));
                AnalyticsManager.getInstance().createEventBuilderForPage(baseActivity,
                        "default", "click_live_push_button")
                        .setEventType("1").setParams(map1).commit();
            }
        }
    }

    /**
     * Returns 0 when there is no DataPushInfo, otherwise its type unchanged, which may itself be
     * null.
     */
    private static String getPushType(DataJPushInfo dataJPushInfo) {
        String typeText = "0";
        if (dataJPushInfo != null && dataJPushInfo.getPushInfo() != null) {
            typeText = dataJPushInfo.getPushInfo().getType();
        }
        return typeText;
    }

}
