/*
 * Decides and applies the live room's portrait or landscape layout on phones and tablets. A
 * rotation can start from the tablet switch button, from an OrientationEventListener reading the
 * device angle, or from callers of rotateScreen and applyRotationRequest. rotateScreen locks the
 * activity to the opposite orientation and sets isRotatingByUser; when the host passes the new
 * configuration to handleConfigurationChanged, isLandscape and wasLandscape are updated, the
 * sensor is re-enabled and the button refreshed. The sensor listener is created only in
 * setupSwitchButton, so enableGravitySensor has no effect before that call, and release disables
 * it and drops every reference.
 */
package com.solrino.room.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;

import account.ServiceHub;
import app.appinit.AppResources;
import app.log.AppLogger;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.room.R;
import com.solrino.room.core.view.landscape.LandscapeRoomController;
import ui.click.DebouncedClickListener;

import java.util.HashMap;

/**
 * 直播间横竖屏控制策略
 */
public class RoomLandManager {

    private static final String logTag = "RoomLandManager";
    /**
     * 当前状态
     */
    private boolean isLandscape = false;
    /**
     * Copy of isLandscape taken at the end of handleConfigurationChanged; the sensor listener
     * compares the sensed angle against it to tell when a user-requested rotation has settled.
     */
    private boolean wasLandscape;
    /**
     * Set by rotateScreen; while true the sensor listener ignores readings, and it is cleared once
     * the sensed angle matches wasLandscape, e.g. the device held upright after a switch to
     * portrait.
     */
    public boolean isRotatingByUser;
    /**
     * 横竖屏切换按钮
     */
    private ImageView ivSwitchScreen;
    /**
     * Cleared by release. Several methods cast it to Activity, so it must be an Activity.
     */
    private Context context;
    private RoomFragment roomFragment;
    private LiveRoomPresenter presenter;
    /**
     * 是否平板设备 {@link DeviceUtils#isTabletDevice2(Context)}
     */
    private static final boolean isTablet = DeviceUtils.isTabletDevice2(AppResources.getInstance().context);

    public static final int SOURCE_CLICK = 1;

    public static final int SOURCE_SENSOR_LANDSCAPE = 2;

    public static final int SOURCE_CONFIG_CHANGED = 3;

    public static final int SOURCE_EXTERNAL_REQUEST = 4;

    private static final int SOURCE_INTERNAL = 5;

    /**
     * 横竖屏切换触发源
     */
    public static final int SOURCE_ROTATE_ONE = 1;

    /**
     * Within this class the source values only label log lines; they do not change behaviour.
     */
    private static final int SOURCE_ROTATE_TWO = 2;

    public static final int SOURCE_ROTATE_THREE = 3;

    private static final int SOURCE_ROTATE_FOUR = 4;

    public static final int SOURCE_ROTATE_FIVE = 5;

    public static final int SOURCE_ROTATE_SIX = 6;

    public static final int SOURCE_ROTATE_SEVEN = 7;

    /**
     * 隐藏
     */
    public static final int VISIBILITY_GONE = 8;

    /**
     * 重力感应
     */
    private OrientationEventListener orientationListener;

    public RoomLandManager(Context context, RoomFragment fragment, LiveRoomPresenter presenter) {
        this.context = context;
        this.roomFragment = fragment;
        this.presenter = presenter;
    }

    /**
     * 开启重力感应，监听横竖屏切换
     */
    public void enableGravitySensor(int source) {
        // Enabled only with system auto-rotate on and either a tablet or a land video room;
        // otherwise the listener is disabled. If setupSwitchButton has not created the listener
        // yet, nothing is enabled or logged.
        if (DensityUtils.isScreenAutoRotateOn(AppResources.getInstance().context) && (isTablet || isLandVideo())) {
            if (orientationListener != null) {
                orientationListener.enable();
                AppLogger.liveInfo(logTag, "enableGravitySensor source:" + source);
            }
        } else {
            disableGravitySensor(source);
        }
    }

    public void setupSwitchButton(boolean isLive, ImageView ivSwitchScreen) {
        // Phones in a live room return before the listener is created, so sensor rotation never
        // works there.
        if (!DeviceUtils.isTabletDevice2(getContext()) && isLive) {
            return;
        }

        if (context == null) {
            AppLogger.liveInfo(logTag, "init context is null");
            return;
        }

        //初始化 重力感应
        Configuration configuration = context.getResources().getConfiguration();
        boolean isLargeScreenOrMultiWindow = ScreenUtils.isLargeScreenOrMultiWindow((Activity) context);
        // Created disabled; enableGravitySensor turns it on later.
        orientationListener = new RoomOrientationListener(context, SensorManager.SENSOR_DELAY_NORMAL);
        // When starting in landscape, large screen or multi-window, the configuration is applied
        // at once only for a phone video room or a tablet non-video room.
        if (isLargeScreenOrMultiWindow || configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            boolean isLand = isVideoRoom();
            if (!isTablet && isLand) {
                handleConfigurationChanged(configuration);
            }
            if (isTablet && !isLand) {
                handleConfigurationChanged(configuration);
            }
        }

        if (ivSwitchScreen == null) {
            AppLogger.liveInfo(logTag, "ivSwitchScreen is null");
            return;
        }

        //初始化 屏幕旋转按钮
        boolean multiWindow = ScreenUtils.isInMultiWindow((Activity) context);
        // On phones and in multi-window the field stays null, so setSwitchButtonVisible later does
        // nothing.
        if (!isTablet || multiWindow) {
            ivSwitchScreen.setVisibility(VISIBILITY_GONE);
            return;
        }
        this.ivSwitchScreen = ivSwitchScreen;
        ivSwitchScreen.setVisibility(isVideoRoom() ? VISIBILITY_GONE : View.VISIBLE);
        ivSwitchScreen.setImageResource(R.drawable.live_icon_screen_portrait);
        ivSwitchScreen.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                HashMap<String, String> reportData = new HashMap<>(2);
                // "1" means landscape and "2" portrait; recorded before rotating, so it reports
                // the orientation being left.
                reportData.put("orientation", isLandscape ? "1" : "2");
                trackRotateEvent("ROTATE_CLICK", reportData);

                rotateScreen(SOURCE_ROTATE_FOUR);
                // isLandscape still holds the pre-rotation value here, because only
                // handleConfigurationChanged changes it.
                ivSwitchScreen.setImageResource(isLandscape ? R.drawable.live_icon_screen_landscape : R.drawable.live_icon_screen_portrait);
            }
        });
    }

    /**
     * Returns true only when a phone in landscape, with no landscape chat list showing, was asked
     * to rotate, so the caller knows the request was taken.
     */
    public boolean tryRotateToPortrait() {
        if (!isTablet && isLandscape && !isLandscapeOverlayShown()) {
            rotateScreen(SOURCE_ROTATE_TWO);
            return true;
        }
        return false;
    }

    /**
     * 关闭重力感应
     */
    public void disableGravitySensor(int source) {
        if (orientationListener != null) {
            orientationListener.disable();
        }

        // Logged even when no listener exists.
        AppLogger.liveInfo(logTag, "disableGravitySensor source:" + source);
    }


    public Context getContext() {
        return context;
    }

    public boolean isLandVideo() {
        // False after release, because presenter is then null.
        return presenter != null && presenter.getInitialVideoLiveType() == 101;
    }

    /**
     * 获取是否横向
     */
    public boolean isLandscapeMode() {
        return isLandscape;
    }

    /**
     * 手机横向
     */
    public boolean isPhoneLandscape() {
        // A tablet reports neither phone landscape nor phone portrait.
        return !isTablet && isLandscape;
    }

    /**
     * 手机竖向
     */
    public boolean isPhonePortrait() {
        return !isTablet && !isLandscape;
    }

    /**
     * 是否视频直播间
     */
    public boolean isVideoRoom() {
        return roomFragment != null && roomFragment.getRoomInfo() != null && roomFragment.getRoomInfo().isVideoRoomType();
    }

    /**
     * 手机配置改变时调用
     */
    public void handleConfigurationChanged(Configuration configuration) {
        if (roomFragment == null) {
            return;
        }

        //更新资源信息
        Resources resources = context.getResources();
        // Pushes the new configuration into the resources so views inflated afterwards pick the
        // matching orientation resources.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        //获取是否多窗口/分屏 或者魔法窗 判断横竖屏
        boolean isInMultiWindowOrMagic = ScreenUtils.isInMultiWindowOrMagic((Activity) context, configuration);
        int orientation = configuration.orientation;
        isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        // In multi-window the reported orientation is overridden: a large-screen configuration
        // counts as landscape, anything else as portrait.
        if (isInMultiWindowOrMagic) {
            if (ScreenUtils.isLargeScreenConfig(configuration)) {
                isLandscape = true;
                orientation = Configuration.ORIENTATION_LANDSCAPE;
            } else {
                isLandscape = false;
                orientation = Configuration.ORIENTATION_PORTRAIT;
            }
        }

        boolean isLandVideo = isLandVideo();
        AppLogger.liveInfo(logTag, "onConfigurationChanged isLandscape:" + isLandscape + " isLandVideo:" + isLandVideo);

        //设置横竖屏
        LandscapeRoomController landscapeController = roomFragment.getLandscapeView();
        // Land video rooms or a visible landscape controller get the integer orientation; other
        // rooms only get the landscape flag.
        if (isLandVideo || (landscapeController != null && landscapeController.isParentVisible())) {
            roomFragment.changeOrientation(orientation);
        } else {
            roomFragment.applyScreenOrientation(isLandscape);
        }

        // Must follow the layout change; the sensor listener uses it to end the user-rotation
        // guard.
        wasLandscape = isLandscape;
        //设置切换按钮
        enableGravitySensor(SOURCE_ROTATE_FIVE);
        setSwitchButtonVisible(!ScreenUtils.isInMultiWindow((Activity) context));

        //平板切换横竖屏后通知PK
        if (isTablet && presenter != null && presenter.getPkPresenter() != null) {
            presenter.getPkPresenter().refreshPetGuideLayout();
        }

        HashMap<String, String> reportData = new HashMap<>(2);
        reportData.put("orientation", isLandscape ? "1" : "2");
        trackRotateEvent("ROTATE_SCREEN", reportData);
    }

    /**
     * 外部请求旋转，更新回调UI控件
     */
    public void applyRotationRequest(boolean requestLandscape) {
        // Only updates the button and sensor; the rotation itself is not requested here.
        if (requestLandscape) {
            //发起横向变更
            setSwitchButtonVisible(false);
            enableGravitySensor(SOURCE_ROTATE_FOUR);
        } else {
            //发起纵向变更
            setSwitchButtonVisible(true);
            enableGravitySensor(SOURCE_ROTATE_THREE);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }

        isLandscape = false;
        wasLandscape = false;
        isRotatingByUser = false;
        // Afterwards the null checks make rotateScreen, checkRotationBlocked and isLandVideo
        // return early or false.
        context = null;
        presenter = null;
        roomFragment = null;
    }

    /**
     * 检测如果需要就横向
     */
    public void rotateToLandscapeIfSensed() {
        if (!isLandscape) {
            rotateScreen(SOURCE_ROTATE_ONE);
        }
    }

    /**
     * 检测如果需要就竖向
     */
    public void rotateToPortraitIfSensed() {
        // Portrait is skipped while the landscape chat list is showing.
        if (isLandscape && !isLandscapeOverlayShown()) {
            rotateScreen(SOURCE_ROTATE_ONE);
        }
    }

    /**
     * True only when a landscape controller exists and its chat list is showing.
     */
    private boolean isLandscapeOverlayShown() {
        if (roomFragment == null) {
            return false;
        }
        LandscapeRoomController landscapeController = roomFragment.getLandscapeView();
        return landscapeController != null && landscapeController.isChatListShowing();
    }

    /**
     * 切换屏幕
     */
    public void rotateScreen(int source) {
        // Requesting an orientation needs an attached fragment with an activity.
        if (roomFragment == null || roomFragment.getActivity() == null || !roomFragment.isAdded()) {
            return;
        }

        if (isLandscape && isLandscapeOverlayShown()) {
            return;
        }

        // Disabled so readings taken mid-rotation cannot trigger a second rotation;
        // handleConfigurationChanged enables it again.
        disableGravitySensor(SOURCE_ROTATE_FIVE);
        if (!isTablet) {
            roomFragment.tryHidePortFragment();
        } else {
            roomFragment.dismissBottomFragments();
        }
        isRotatingByUser = true;

        Activity activity = roomFragment.getActivity();
        AppLogger.liveInfo(logTag, "rotateScreen source:" + source + (isLandscape ? " PORTRAIT" : " LAND"));

        // A fixed orientation is requested, so the activity stays locked until the next call here
        // rather than following the sensor.
        if (isLandscape) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            roomFragment.onLiveEnd();
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            roomFragment.showVolumeTip();
        }
    }

    /**
     * 设置切换按钮
     */
    public void setSwitchButtonVisible(boolean visible) {
        // No effect when setupSwitchButton hid the button or was never called.
        if (ivSwitchScreen != null) {
            ivSwitchScreen.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 重力感应回调监听器
     */
    private class RoomOrientationListener extends OrientationEventListener {

        RoomOrientationListener(Context context, int rate) {
            super(context, rate);
        }

        @Override
        public void onOrientationChanged(int rotation) {
            // Angles arrive in degrees 0 to 359, or -1 when unknown. Portrait zone is above 350 or
            // 1 to 9, so exactly 0 and 350 are ignored; landscape zones are 81 to 99 and 261 to
            // 279. Example: 355 goes to portrait, 90 to landscape, 45 and -1 do nothing.
            if (rotation > 350 || (rotation > 0 && rotation < 10)) {
                if (checkRotationBlocked()) {
                    return;
                }
                // While a user rotation is in progress, an upright reading only ends the guard if
                // the last applied layout was portrait.
                if (isRotatingByUser) {
                    if (!wasLandscape) {
                        isRotatingByUser = false;
                    }
                    return;
                }
                rotateToPortraitIfSensed();
            } else if ((rotation > 260 && rotation < 280) || (rotation > 80 && rotation < 100)) {
                if (checkRotationBlocked()) {
                    return;
                }
                if (isRotatingByUser) {
                    if (wasLandscape) {
                        isRotatingByUser = false;
                    }
                    return;
                }
                rotateToLandscapeIfSensed();
            }
        }
    }

    /**
     * Checks run in order and the first match blocks sensor rotation; a released manager is always
     * blocked.
     */
    private boolean checkRotationBlocked() {
        if (presenter == null || roomFragment == null) {
            return true;
        }
        // Video rooms whose initial live type is 0 never rotate by sensor.
        if (isVideoRoom() && presenter.getInitialVideoLiveType() == 0) {
            return true;
        }

        LandscapeRoomController landscapeController = roomFragment.getLandscapeView();
        if (landscapeController != null) {
            // In landscape only a playing controller blocks; the portrait switch block is
            // consulted only in portrait or when no controller exists.
            if (isLandscape) {
                if (landscapeController.isPlaying()) {
                    return true;
                }
            } else {
                if (roomFragment.isPortraitSwitchBlocked()){
                    return true;
                }
            }
        } else {
            if (roomFragment.isPortraitSwitchBlocked()){
                return true;
            }
        }

        if (roomFragment.isRotateDisabled()) {
            return true;
        }
        if (presenter.isInRecodScreen()) {
            return true;
        }
        if (!isTablet) {
            if (roomFragment.isPhoneRotateDisabled()) {
                return true;
            }
            // An open fragment with this tag blocks rotation on phones only.
            if (roomFragment.findFragmentByTag("RedPacketShareFragment") != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tablets and portrait always allow gifts; phone landscape depends on the common configuration
     * and is false when it is missing.
     */
    public boolean canShowLandscapeGift() {
        if (isTablet) {
            return true;
        }
        if (isLandscape) {
            DataCommonConfiguration configuration = ServiceHub.getInstance().getAccountService()
                    .getCommonConfiguration();
            //横向时根据配置判断是否允许显示礼物
            return configuration != null && configuration.isPhoneLandVideoCanShowGift();
        }
        return true;
    }

    /**
     * Both the button click and configuration change events go through here, reported under page
     * "default" with the same event key.
     */
    public void trackRotateEvent(String event, HashMap<String, String> reportData) {
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", event)
                .setEventKey("calButton_click")
                .setParams(reportData).report();
    }
}
