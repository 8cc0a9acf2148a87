/*
 * Keeps the room screen's orientation in step with the device. It tracks whether the screen is
 * currently landscape, asks the activity for the opposite orientation on demand, and runs a sensor
 * listener that rotates automatically when the device is held near landscape or portrait.
 * bindScreenToggle must run first, because it creates the single sensor listener and wires the
 * tablet toggle button. onConfigurationChanged then records the new state, has PlayerFragment
 * re-lay out audio or video rooms, and re-enables the sensor that rotateScreen turned off. After
 * release, rotation requests, configuration changes and sensor events no longer act.
 */
package com.solrino.room.playback;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;

import account.ServiceHub;
import ui.click.DebouncedClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.room.R;
import app.appinit.AppResources;
import app.log.AppLogger;

public class RoomLandscapeManager {

    private static final String TAG = "RoomLandManager";
    /**
     * Same value as Configuration.ORIENTATION_LANDSCAPE.
     */
    public static final int LANDSCAPE_ORIENTATION = 2;

    /**
     * Evaluated once, when the class loads, from the application context, so every tablet-specific
     * branch stays fixed for the life of the process.
     */
    private static final boolean isTablet = DeviceUtils.isTabletDevice2(AppResources.getInstance().getContext());

    private static final int CHANGE_SOURCE = 3;

    private Context context;
    private PlayerFragment fragment;
    private PlayerPresenter presenter;
    private OrientationEventListener orientationListener;

    /**
     * Set by rotateScreen and cleared by the sensor listener once wasLandscape shows the requested
     * orientation. While it is set, sensor events cannot start another rotation.
     */
    public boolean rotating;

    /**
     * Copy of landscapeState taken at the end of onConfigurationChanged. The listener compares it
     * with the sensor band to learn that a requested rotation has finished.
     */
    private boolean wasLandscape;
    private boolean landscapeState = false;

    private ImageView toggleView;

    public RoomLandscapeManager(Context context, PlayerFragment fragment, PlayerPresenter presenter) {
        this.context = context;
        this.fragment = fragment;
        this.presenter = presenter;
    }


    /**
     * Sensor rotation is ignored once the manager is released (presenter or fragment null), when
     * the fragment opts out, or in a video room whose presenter reports live type 0.
     */
    private boolean ignoresGravitySensor() {
        if (presenter == null || fragment == null) {
            return true;
        }
        if (fragment.unReactiveGravitySensor()) {
            return true;
        }
        return isVideoRoom() && presenter.getCurrentVideoLiveType() == 0;
    }

    /**
     * On tablets, gifts are hidden only for a landscape video shown in landscape. On phones, gifts
     * are always allowed in portrait; in landscape they follow the common configuration flag, and
     * a missing configuration means no gifts.
     */
    public boolean canShowGift() {
        if (isTablet) {
            return !isLandVideo() || !landscapeState;
        } else {
            if (landscapeState) {
                DataCommonConfiguration configuration = ServiceHub.getInstance().getAccountService().getCommonConfiguration();
                return configuration != null && configuration.isPhoneLandVideoCanShowGift();
            } else {
                return true;
            }
        }
    }

    /**
     * 启动或禁用落地重力感应
     */
    public void enableGravitySensor(int sourceId) {
        // Enabling needs system auto-rotate on plus either a tablet or a landscape video;
        // otherwise the listener is turned off. Before bindScreenToggle the listener is null, so
        // this call enables nothing.
        if (DensityUtils.isScreenAutoRotateOn(AppResources.getInstance().getContext()) && (isTablet || isLandVideo())) {
            if (orientationListener != null) {
                orientationListener.enable();
                AppLogger.common(TAG, "enableGravitySensor: " + sourceId);
            }
        } else {
            disableGravitySensor(sourceId);
        }
    }


    // 初始化重力感应监听及横竖屏切换按钮
    public void bindScreenToggle(ImageView toggle) {
        if (context == null) {
            AppLogger.liveInfo(TAG, "init context is null");
            return;
        }

        // Only one listener is ever created, and a second bind returns before touching the toggle,
        // so the button keeps its first setup.
        if (orientationListener != null) {
            AppLogger.liveLog("how can there are two sensors?");
            return;
        }

        Configuration config = context.getResources().getConfiguration();
        boolean multiWindowOrMagic = ScreenUtils.isLargeScreenOrMultiWindow((Activity) context);
        // Created here but not enabled; it receives events only after enableGravitySensor runs,
        // for example at the end of onConfigurationChanged. The 3 is passed as the listener's
        // sensor rate.
        orientationListener = new OrientationListener(context, 3);

        if (multiWindowOrMagic || config.orientation == Configuration.ORIENTATION_LANDSCAPE) { // MultiWindowOrMagicModel中不能获取到orientation准确值,这里需要判断是否横屏或多窗口都是横屏.
            // A start in landscape is applied only for video rooms on phones and for non-video
            // rooms on tablets. In other cases no configuration pass runs here, so landscapeState
            // stays false and the listener stays disabled.
            if (!isTablet) {
                if (isVideoRoom()) {
                    onConfigurationChanged(config);
                }
            }

            if (isTablet) {
                if (!isVideoRoom()) {
                    onConfigurationChanged(config);
                }
            }
        }
        boolean multiWindowModel = ScreenUtils.isInMultiWindow((Activity) context);
        // The toggle is kept and shown only on tablets outside multi-window. Elsewhere it is
        // hidden and toggleView stays null, so setToggleVisible does nothing.
        if (isTablet && !multiWindowModel) {
            toggleView = toggle;
            toggle.setVisibility(View.VISIBLE);
            toggle.setImageResource(R.drawable.live_icon_screen_portrait);
            toggle.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    rotateScreen();
                    // rotateScreen only requests the new orientation, so when the icon is chosen
                    // landscapeState still holds the state from before the click.
                    toggle.setImageResource(
                            readLandscapeState(RoomLandscapeManager.this) ? R.drawable.live_icon_screen_landscape
                                    : R.drawable.live_icon_screen_portrait);
                }
            });
        } else {
            toggle.setVisibility(View.GONE);
        }
    }

    /**
     * Exit landscape
     *
     * @return true if is landscape
     */
    public boolean tryExitLandscape() {
        // Only a phone in landscape is rotated back, and the true result tells the caller the exit
        // request was handled.
        if (!isTablet && landscapeState) {
            rotateScreen();
            return true;
        }

        return false;
    }

    /**
     * 关闭落地重力感应
     */
    public void disableGravitySensor(int sourceId) {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        AppLogger.common(TAG, "disableGravitySensor: " + sourceId);
    }

    public Context getContext() {
        return context;
    }

    public boolean isLandVideo() {
        return presenter != null && presenter.isVideoRoomLandscape();
    }

    public boolean isLandscape() {
        return landscapeState;
    }

    public boolean isPhoneLandscape() {
        return !isTablet && landscapeState;
    }

    public boolean isVideoRoom() {
        return fragment != null && fragment.getRoomInfo() != null && fragment.getRoomInfo().isVideoRoomType();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (fragment == null) {
            return;
        }

        // 重走configuration select逻辑
        context.getResources().updateConfiguration(newConfig, context.getResources().getDisplayMetrics());
        boolean multiWindowOrMagic = ScreenUtils.isInMultiWindowOrMagic((Activity) context, newConfig);
        int orientation = newConfig.orientation;
        landscapeState = orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (multiWindowOrMagic) { // 在分屏/魔法小窗状态下, orientation 不准确,可能为竖屏,此处需要特殊处理
            if (ScreenUtils.isLargeScreenConfig(newConfig)) {
                landscapeState = true;
                orientation = Configuration.ORIENTATION_LANDSCAPE;
            } else {
                landscapeState = false;
                orientation = Configuration.ORIENTATION_PORTRAIT;
            }
        }

        boolean isLandVideo = isLandVideo();
        AppLogger.common(TAG, "onConfigurationChanged: deviceLand: "
                + landscapeState
                + " / orientation:" + orientation
                + "/isLandVideo:" + isLandVideo);
        // The audio path runs only when the room is not a landscape video and no video view is
        // showing; any visible video goes through the video-room path.
        if (!isLandVideo && !fragment.isVideoViewShowing()) {
            fragment.handleAudioRoomRotate(landscapeState);
        } else {
            fragment.handleRotateVideoRoom(landscapeState);
        }
        // Recorded after the fragment has handled the rotation. The sensor listener clears
        // rotating only once this value matches the band the device is in.
        wasLandscape = landscapeState;

        // Turns back on the listener that rotateScreen turned off, subject to the same auto-rotate
        // and device checks.
        enableGravitySensor(3);
        boolean isInMultiWindowModel = ScreenUtils.isInMultiWindow((Activity) context);
        setToggleVisible(!isInMultiWindowModel);
    }

    public void release() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }

        // With these nulled, rotateScreen and onConfigurationChanged return early,
        // ignoresGravitySensor reports true, and bindScreenToggle stops at the null context.
        context = null;
        presenter = null;
        fragment = null;
    }


    /**
     * Rotate to landscape if currently portrait
     */
    public void autoRotateToLandscape() {
        if (!landscapeState) {
            rotateScreen();
        }
    }

    public void autoRotateToPortrait() {
        if (landscapeState) {
            rotateScreen();
        }
    }

    /**
     * Rotate screen
     */
    public void rotateScreen() {
        if (fragment == null || fragment.getActivity() == null || !fragment.isAdded()) {
            return;
        }

        // Sensor events are cut off until onConfigurationChanged turns them back on, so the
        // listener cannot work against the requested rotation.
        disableGravitySensor(3);
        if (!isTablet) {
            fragment.tryHidePortFragment();
        }
        rotating = true;

        Activity activity = fragment.getActivity();

        String action = landscapeState ? "PORTRAIT" : "land";
        AppLogger.liveInfo(TAG, "rotateScreen: " + action);

        // The target is the opposite of landscapeState. landscapeState itself changes only when
        // the resulting configuration change arrives.
        if (landscapeState) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public void setToggleVisible(boolean visibile) {
        if (toggleView != null) {
            toggleView.setVisibility(visibile ? View.VISIBLE : View.GONE);
        }
    }

    private class OrientationListener extends OrientationEventListener {

        public OrientationListener(Context context, int rate) {
            super(context, rate);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // orientation is 0 to 359 degrees, or -1 when unknown. This branch takes 10 to 350
            // plus 0 and -1, and the else branch takes 1 to 9 and 351 to 359, which is near
            // upright. For example, 90 rotates to landscape, 355 goes to portrait handling, and 45
            // or -1 do nothing.
            if (orientation <= 350 && (orientation >= 10 || orientation <= 0)) {
                // 接近横屏的角度区间
                if ((orientation > 260 && orientation < 280) || (orientation > 80 && orientation < 100)) {
                    if (readIgnoreGravity(RoomLandscapeManager.this)) {
                        return;
                    }

                    // A pending rotation swallows the event and is cleared only once wasLandscape
                    // shows landscape. A reading that arrives before the configuration change
                    // therefore cannot start a second rotation.
                    if (rotating) {
                        if (readWasLandscape(RoomLandscapeManager.this)) {
                            rotating = false;
                        }

                        return;
                    }

                    // Does nothing if the screen is already landscape, so repeated events inside
                    // the band request nothing more.
                    autoRotateToLandscape();
                }
            } else {
                // 接近竖屏的角度区间
                if (readIgnoreGravity(RoomLandscapeManager.this)) {
                    return;
                }

                if (rotating) {
                    // Mirror of the landscape case: the flag is cleared only once wasLandscape is
                    // false.
                    if (!readWasLandscape(RoomLandscapeManager.this)) {
                        rotating = false;
                    }

                    return;
                }

                autoRotateToPortrait();
            }
        }
    }

    /**
     * Static readers that the inner listener and the toggle click handler use to reach this
     * manager's private state.
     */
    static boolean readWasLandscape(RoomLandscapeManager obj) {
        return obj.wasLandscape;
    }

    static boolean readLandscapeState(RoomLandscapeManager obj) {
        return obj.landscapeState;
    }

    static boolean readIgnoreGravity(RoomLandscapeManager obj) {
        return obj.ignoresGravitySensor();
    }
}
