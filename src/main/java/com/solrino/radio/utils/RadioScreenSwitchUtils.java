/*
 * Rotates a playback activity between portrait, landscape and reverse landscape from accelerometer
 * readings. OrientationListener turns each gravity reading into a device angle in degrees. It
 * calls setOrientation only when that angle differs from the last applied one by more than
 * threshold. Events are ignored while system auto-rotate is off or the activity is not a
 * RadioStreamActivity, and a paused stream is held in portrait. start stores the activity in a
 * weak reference, registers the listener and forces portrait. stop and the listener read that
 * reference, so start is expected first. release unregisters the listener and drops the sensor
 * objects.
 */
package com.solrino.radio.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.solrino.radio.play.DialogStackManager;
import com.solrino.radio.play.RadioStreamActivity;

import java.lang.ref.WeakReference;

import app.log.AppLogger;

/**
 * @Description 广播剧横竖屏切换工具类
 */
@SuppressLint("SourceLockedOrientationActivity")
public class RadioScreenSwitchUtils {
    private static final String TAG = "RadioScreenSwitchUtils";
    /**
     * Minimum change in degrees, compared with the last applied angle, before a new orientation is
     * requested.
     */
    private final int threshold = 50;

    private static final int INITIAL_ROTATION = 0;

    private SensorManager sensorManager;

    private Sensor sensor;

    private RadioScreenSwitchUtils.OrientationListener orientationListener;

    private WeakReference<FragmentActivity> activityRef;

    /**
     * Last read value of the system auto-rotate setting. Zero, including the initial value when
     * the read fails, makes events a no-op.
     */
    private int lastRotation;

    /**
     * Registers the listener at once, at UI delay, before any activity is attached.
     */
    public RadioScreenSwitchUtils(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        orientationListener = new RadioScreenSwitchUtils.OrientationListener();
        sensorManager.registerListener(orientationListener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void release() {

        if (orientationListener != null) {
            if (sensorManager != null) {
                sensorManager.unregisterListener(orientationListener);
            }
            orientationListener = null;
        }
        if (sensorManager != null) {
            sensorManager = null;
        }
        if (sensor != null) {
            sensor = null;
        }
    }

    /**
     * Registers again at UI delay and always requests portrait first, so rotation starts from a
     * known state.
     */
    public void start(FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);

        if (sensorManager != null && orientationListener != null && sensor != null && activity != null) {
            sensorManager.registerListener(orientationListener, sensor, SensorManager.SENSOR_DELAY_UI);
            activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            AppLogger.radioInfo(TAG, "sensorStatus" + " : startSensor");
        }
    }

    /**
     * Unregisters only while the activity is still reachable through the weak reference.
     */
    public void stop() {
        if (sensorManager != null && orientationListener != null && activityRef.get() != null) {
            sensorManager.unregisterListener(orientationListener);
            AppLogger.radioInfo(TAG, "sensorStatus" + " : stopSensor");
        }
    }

    public class OrientationListener implements SensorEventListener {

        public static final int ROTATION_UNKNOWN = -1;

        private static final int ROTATION_0 = 0;

        private static final int ROTATION_90 = 1;

        private static final int ROTATION_180 = 2;

        /**
         * Angle last passed to setOrientation, starting at 0 (portrait). It also holds -1 after a
         * flat-lying reading crossed the threshold.
         */
        private int lastAngle = INITIAL_ROTATION;

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // 传感器精度发生变化
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (activityRef.get() == null) {
                return;
            }

            FragmentActivity activity = activityRef.get();


            // Re-read on every event so that turning auto-rotate off in system settings takes
            // effect immediately.
            try {
                lastRotation = Settings.System.getInt(
                        activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (lastRotation == 0) {
                return;
            }
            if (!(activity instanceof RadioStreamActivity)) {
                return;
            }
            if (((RadioStreamActivity) activity).isPaused()) {
                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return;
            }

            // Readings are negated so that upright portrait maps to 0 degrees below.
            float x = -event.values[SensorManager.DATA_X];
            float y = -event.values[SensorManager.DATA_Y];
            float z = -event.values[SensorManager.DATA_Z];

            int currentAngle = ROTATION_UNKNOWN;
            float magnitude = x * x + y * y;

            // Computes an angle only when the horizontal part is at least half the z part. A
            // device lying nearly flat keeps ROTATION_UNKNOWN (-1).
            if (magnitude * 4 >= z * z) {
                float oneEightyOverPi = 57.29577957855f;
                // atan2 gives radians, converted to degrees. Upright, the readings (0, 9.8, 0)
                // give x=0 and y=-9.8, then atan2(9.8, 0)=90 degrees, so the angle is 90-90=0.
                // Readings (9.8, 0, 0) give atan2(0, -9.8)=180 degrees, then 90-180=-90,
                // normalized to 270.
                float angle = (float) Math.atan2(-y, x) * oneEightyOverPi;
                currentAngle = 90 - Math.round(angle);

                while (currentAngle >= 360) {
                    currentAngle -= 360;
                }

                while (currentAngle < 0) {
                    currentAngle += 360;
                }
            }

            // The difference is not wrapped. 0 to 30 does nothing, 0 to 270 applies. 350 to 10
            // also applies, because the difference is 340.
            if (Math.abs(lastAngle - currentAngle) > threshold) {
                lastAngle = currentAngle;
                setOrientation(currentAngle);
            }
        }

        private void setOrientation(final int rotation) {
            if (activityRef.get() == null) {
                return;
            }
            // Near-upright angles, 316 to 359 or 1 to 44, that fall through to the last branch.
            // Exactly 0, 45, 135, 225, 315 and -1 match no range and change nothing.
            @SuppressLint("SourceLockedOrientationActivity") boolean compatibleActivity = rotation > 315 && rotation < 360
                    || rotation > 0 && rotation < 45;

            final FragmentActivity activity = activityRef.get();

            // Both landscape branches bail out when the dialog stack forbids switching, while the
            // portrait branches ignore that check.
            if (rotation > 45 && rotation < 135) {
                if (DialogStackManager.getInstance().isSwitchForbidden(activity)) {
                    return;
                }
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else if (rotation > 135 && rotation < 225) {

                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (rotation > 225 && rotation < 315) {
                if (DialogStackManager.getInstance().isSwitchForbidden(activity)) {
                    return;
                }

                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                if (!compatibleActivity) {
                    return;
                }

                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

}
