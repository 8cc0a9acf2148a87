/*
 * Stores two caption flags, the caption switch and the caption lock, as "1" or "0" strings through
 * RadioPlaySPProvider using the app context. Both flags read as off when nothing has been stored
 * yet. Turning the switch off also clears the lock, so the lock is never left set while captions
 * are off.
 */
package com.solrino.radio.play

import app.appinit.AppResources
import com.solrino.radio.extension.boolToInt
import com.solrino.radio.extension.isValueOne

/**
 * 字幕相关持久化
 */
class RadioCaptionConfig {

    companion object {

        private const val ON_VALUE = 1
        private const val OFF_VALUE = 0

        /**
         * 是否显示字幕，默认关闭
         */
        fun isCaptionSwitchOn(): Boolean {
            // The value is stored as text, so it is parsed back to an Int before isValueOne. The
            // default "0" covers the case where no value has been written yet.
            return RadioPlaySPProvider.getSpValue(
                AppResources.Companion.getInstance().context,
                "sp_key_radio_desk_caption_switch",
                "0"
            ).toInt().isValueOne()
        }

        /**
         * 字幕是否锁定，默认未锁定
         */
        fun isCaptionLocked(): Boolean {
            return RadioPlaySPProvider.getSpValue(
                AppResources.Companion.getInstance().context,
                "sp_key_radio_desk_caption_lock",
                "0"
            ).toInt().isValueOne()
        }

        /**
         * 关闭字幕时同时解除锁定
         */
        fun setCaptionSwitch(on: Boolean) {
            RadioPlaySPProvider.putSpValue(
                AppResources.Companion.getInstance().context,
                "sp_key_radio_desk_caption_switch",
                on.boolToInt().toString()
            )
            // Only turning the switch off touches the lock. Turning it on leaves whatever lock
            // value was saved before.
            if (!on) {
                setCaptionLocked(false)
            }
        }

        fun setCaptionLocked(locked: Boolean) {
            RadioPlaySPProvider.putSpValue(
                AppResources.Companion.getInstance().context,
                "sp_key_radio_desk_caption_lock",
                locked.boolToInt().toString()
            )
        }
    }
}
