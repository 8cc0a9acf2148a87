/*
 * Watches the accelerometer and calls onShake when the device moves sharply. The constructor
 * registers a listener at SENSOR_DELAY_UI if a sensor manager and accelerometer exist; each
 * accepted sample is compared with the previous one, and release must be called to unregister and
 * drop the context and callback.
 */
package com.solrino.collect.ad.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector(private var context: Context?) {
    private var sensorManager: SensorManager? =
        context?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    private var accelerometer: Sensor? =
        sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    var onShake: (() -> Unit)? = null
    /**
     * Becomes true on the first accepted sample and is never reset, so only that sample seeds
     * lastX, lastY and lastZ.
     */
    private var shaking = false
    private var lastTime: Long = 0
    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f

    private val listener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            if (event != null && event?.sensor?.type == Sensor.TYPE_ACCELEROMETER) {
                //两次检测的时间间隔
                val duration = System.currentTimeMillis() - lastTime
                // Samples less than 100 ms after the last accepted one are skipped; lastTime
                // starts at 0, so the first sample always passes.
                if (duration < MIN_INTERVAL) return
                //当前的时间
                lastTime = System.currentTimeMillis()

                val values = event!!.values
                // On the first sample every delta is zero, so it can never trigger a shake.
                if (!shaking) {
                    lastX = values[0]
                    lastY = values[1]
                    lastZ = values[2]
                    shaking = true
                }

                val x = values[0]
                val y = values[1]
                val z = values[2]

                // 加速度变化量
                val deltaX = x - lastX
                val deltaY = y - lastY
                val deltaZ = z - lastZ

                lastX = x
                lastY = y
                lastZ = z

                // 速度
                val speed = sqrt((deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ).toDouble()) / duration * 1000
                // Worked example: a change of (3, 4, 0) over 100 ms gives 5 / 100 * 1000 = 50,
                // below 300; over 100 ms the change must exceed 30 to trigger.
                if (speed > SHAKE_THRESHOLD) {
                    // 触发摇一摇
                    onShake?.invoke()
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            // 传感器精度变化时的回调
        }
    }


    companion object {
        const val SHAKE_THRESHOLD = 300
        const val MIN_INTERVAL = 100
    }

    init {
        if (accelerometer != null && sensorManager != null) {
            sensorManager?.registerListener(
                listener,
                accelerometer, SensorManager.SENSOR_DELAY_UI
            )
        }
    }

    fun release() {
        sensorManager?.unregisterListener(listener)
        context = null
        onShake = null
    }
}
