/*
 * Plays millisecond vibration patterns on the device's default vibrator, which getVibrator looks
 * up again on every call. vibrate and vibratePreset use VibrationEffect on API 26 and above and
 * the deprecated array call below that, while cancel stops the current vibration. Every call
 * returns quietly when no vibrator is present, and runCatching swallows platform exceptions.
 */
package app.burst

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import app.appinit.AppResources

/**
 * 设备震动助手
 *
 * 使用带时间戳的震动时长数组数据进行震动
 *
 */
object VibrationHelper {

    /**
     * A repeat index of -1 means the platform plays the pattern once.
     */
    private const val NO_REPEAT: Int = -1

    /**
     * 获取默认震动器实例
     *
     * 兼容 API 31 前后的获取方式
     * @return Vibrator 或 null
     */
    private fun getVibrator(): Vibrator? {
        val ctx = AppResources.getInstance().context
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ctx.getSystemService(VibratorManager::class.java)?.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            ctx.getSystemService(Vibrator::class.java)
        }
        // Devices without vibration hardware give null, so callers skip the call.
        return if (vibrator?.hasVibrator() == true) vibrator else null
    }

    /**
     * 取消当前的震动任务
     *
     * 内部捕获可能的异常
     */
    fun cancel() {
        val vibrator = getVibrator() ?: return
        runCatching { vibrator.cancel() }
    }

    /**
     * 使用给定的震动时长数组震动
     *
     * 数据编码为：[0, t1, t2, ...] 或 [启动延迟, ..]
     * 时间戳单位为毫秒。
     *
     * @param pattern 震动时长数组
     * @param repeatIndex 从数组中的哪个下标开始循环，-1 表示不循环
     */
    fun vibrate(pattern: LongArray, repeatIndex: Int = NO_REPEAT) {
        // Entries alternate off and on, starting with off, so [0, 200] vibrates for 200 ms at
        // once, and shorter arrays are ignored.
        if (pattern.size < 2) return
        val vibrator = getVibrator() ?: return
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val effect = VibrationEffect.createWaveform(pattern, repeatIndex)
                vibrator.vibrate(effect)
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(pattern, repeatIndex)
            }
        }
    }

    /**
     * 使用预设震动方案播放
     *
     * @param preset 预设震动类型
     */
    fun vibratePreset(preset: BurstPattern) {
        vibrate(preset.durations, NO_REPEAT)
    }

}
