/*
 * Drives an activity's requested orientation from the accelerometer. The constructor registers the
 * listener at once, but events are ignored until startSensor supplies the activity. startSensor
 * also sets a default orientation, and stopSensor unregisters and applies a fixed one. On each
 * event the listener checks the system auto-rotate setting, converts gravity into a 0 to 359
 * degree angle, and calls applyOrientation when that angle moves more than the threshold from the
 * last applied one. The two landscape outcomes also report a fullscreen event with the current
 * position and video content.
 */
package com.solrino.video.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.provider.Settings;

import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.video.BlackFeedActivityForSingle;
import com.solrino.video.event.VideoEventTracker;

import app.log.AppLogger;

/**
 * 根据加速度传感器监听，进行横竖屏切换
 */
public class ScreenSwitchUtils {
    private static final String TAG = "ScreenSwitchUtils";

    // 角度变化超过该阈值时才重新判断屏幕方向
    private int angleThreshold = 50;
    /**
     * Value of the system accelerometer-rotation setting when auto-rotate is off.
     */
    private static final int DEFAULT_ORIENTATION = 0;

    /**
     * 系统自动旋转设置
     */
    private int orientation;

    /**
     * 屏幕旋转传感
     */
    private OrientationSensorListener sensorListener;
    /**
     * The manager, sensor and listener are created in the constructor. release nulls them, after
     * which startSensor, stopSensor and unregisterSensor do nothing.
     */
    private SensorManager sensorManager;
    private Sensor sensor;
    private Activity activity;
    /**
     * Reported with fullscreen events; set through setPosition and setVideoContent before a
     * landscape change.
     */
    private int position;
    private DataHomeVideoContent videoContent;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVideoContent(DataHomeVideoContent videoContent) {
        this.videoContent = videoContent;
    }

    public class OrientationSensorListener implements SensorEventListener {
        private static final int ROTATION_0 = 0;

        private static final int ROTATION_90 = 1;

        private static final int ROTATION_180 = 2;

        /**
         * Stored for a device lying flat, where no angle can be derived.
         */
        public static final int ROTATION_UNKNOWN = -1;

        /**
         * Holds the last angle, or ROTATION_UNKNOWN, that passed the threshold. It starts at 0,
         * which counts as portrait.
         */
        private int lastOrientation = ROTATION_0;

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (activity == null) {
                return;
            }

            try {
                // The setting is re-read on every event, so switching auto-rotate takes effect at
                // once. If it cannot be read, the previous value stays, and that is 0 until the
                // first successful read.
                ScreenSwitchUtils.this.orientation = Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            // 系统关闭自动旋转时不处理
            if (ScreenSwitchUtils.this.orientation == DEFAULT_ORIENTATION) {
                return;
            }

            // This activity ignores events while it is paused or handling back.
            if (activity instanceof BlackFeedActivityForSingle) {
                if (((BlackFeedActivityForSingle) activity).isBackHandled()
                        || ((BlackFeedActivityForSingle) activity).isPaused()) {
                    return;
                }
            }

            //加速度
            float x = -event.values[0];
            float y = -event.values[1];
            float z = -event.values[2];
            // Squared length of the in-plane gravity component.
            float magnitude = x * x + y * y;
            // Don't trust the angle if the magnitude is small compared to the z value 在z轴倾斜角度过高时屏蔽
            int ninety = 90;
            int threeSixty = 360;
            int orientation;
            // The angle is used only when the in-plane component is at least half of |z|, since
            // magnitude is already squared. Otherwise the device counts as flat.
            if (magnitude * 4 >= z * z) {
                // 屏幕旋转时
                float oneEightyOverPi = 57.29577957855f;
                // The angle is converted to degrees and the orientation is taken as 90 minus it.
                // For example, negated x = -9.81 and y = 0 give atan2 = 180°, 90 - 180 = -90,
                // which normalizes to 270, a landscape value.
                float angle = (float) Math.atan2(-y, x) * oneEightyOverPi;
                orientation = ninety - Math.round(angle);
                //Normalize angle
                while (orientation >= threeSixty) {
                    orientation -= threeSixty;
                }
                while (orientation < 0) {
                    orientation += threeSixty;
                }
            } else {
                // 设备平放时，相对于各个轴的加速度分别为：x,y轴上的加速度接近于0,z轴为-9.81(或者+9.81)，若按此公式计算，结果永远为0
                orientation = ROTATION_UNKNOWN;
            }

            // With a threshold of 50, going from 0 to 30 changes nothing, while 0 to 270 applies.
            // A flat reading of -1 after 0 differs by only 1 and is ignored.
            if (Math.abs(lastOrientation - orientation) > angleThreshold) {
                lastOrientation = orientation;
                applyOrientation(orientation);
            }
        }

        /**
         * 检测精度发生变化时可以触发此接口
         *
         * @see SensorEventListener#onAccuracyChanged(Sensor, int)
         */
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /**
     * The listener is registered here at UI rate. It returns early until startSensor sets the
     * activity.
     */
    public ScreenSwitchUtils(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorListener = new OrientationSensorListener();
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    private void postFullScreenEvent() {
        VideoEventTracker.getInstance().reportFullscreenOverturn(position, videoContent);
    }

    /**
     * 根据方向改变屏幕
     */
    private void applyOrientation(int orientation) {
        // Bands are open at both ends. Angles of exactly 0, 45, 135, 225 or 315, and -1, match no
        // band and leave the orientation as it is. The 135 to 225 band maps to normal portrait,
        // not reverse portrait.
        if (orientation > 45 && orientation < 135) {
            // 反向横屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            postFullScreenEvent();
        } else if (orientation > 135 && orientation < 225) {
            // 竖屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation > 225 && orientation < 315) {
            // 正向横屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            postFullScreenEvent();
        } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
            // 竖屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Only drops references and does not unregister the listener. Call stopSensor or
     * unregisterSensor first, since afterwards neither can reach the manager.
     */
    public void release() {
        if (activity != null) {
            activity = null;
        }

        if (sensorListener != null) {
            sensorListener = null;
        }

        if (sensorManager != null) {
            sensorManager = null;
        }

        if (sensor != null) {
            sensor = null;
        }
    }

    /**
     * 开启屏幕旋转,并设置activity的默认方向
     */
    public void startSensor(Activity activity, int defaultOrientation) {
        // The activity is stored even when the other references are already null, which enables
        // event handling if the listener is still registered.
        this.activity = activity;

        if (sensorManager != null && sensorListener != null && sensor != null && activity != null) {
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
            this.activity.setRequestedOrientation(defaultOrientation);
            AppLogger.common(TAG, "sensorStatus : startSensor");
        }

    }

    /**
     * 关闭屏幕旋转
     */
    public void stopSensor(int orientation) {
        // Needs an activity from startSensor. Without one, the listener stays registered and the
        // orientation is unchanged.
        if (sensorManager != null && sensorListener != null && activity != null) {
            sensorManager.unregisterListener(sensorListener);
            activity.setRequestedOrientation(orientation);
            AppLogger.common(TAG, "sensorStatus : stopSensor");
        }
    }

    public void unregisterSensor() {
        // Works without an activity and leaves the requested orientation as it is.
        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
            AppLogger.common(TAG, "mSensorManager : unregisterListenerSensor");
        }
    }
}
