/*
 * Routes media broadcasts to a TeenagerRadioPlayService. Unplugging a wired headset or
 * disconnecting a Bluetooth headset pauses playback, and five custom actions map to toggle,
 * previous, next, stop and opening the radio page. The service is held only weakly, so once it has
 * been collected every broadcast is ignored. Actions that are not listed fall through the when
 * without effect.
 */
package com.solrino.person.youth.teenager

import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.log.AppLogger
import java.lang.ref.WeakReference

/**
 * 广播接收器，用于处理各种媒体控制相关的广播
 * 包括耳机插拔、蓝牙连接状态变化以及自定义的播放控制指令
 */
class TeenagerRadioPlayReceiver(playService: TeenagerRadioPlayService) : BroadcastReceiver() {

    private val TAG: String = "TeenagerRadioPlayReceiver";

    // 使用弱引用持有服务实例，防止内存泄漏
    private var service: WeakReference<TeenagerRadioPlayService>? = null;

    init {
        service = WeakReference(playService);
    }

    override fun onReceive(context: Context?, intent: Intent) {
        // Null once the service has been garbage collected, and the receiver then does nothing.
        val playService = service?.get()

        // 如果服务实例为空，则直接返回
        if (playService == null) {
            return
        }

        val action = intent.action

        // 如果Action为空，则不处理
        if (TextUtils.isEmpty(action)) {
            return
        }

        when (action) {
            // --- 耳机和蓝牙相关事件 ---
            Intent.ACTION_HEADSET_PLUG -> {
                // 当耳机插拔时触发
                val state = intent.getIntExtra("state", 2) // 默认状态2
                AppLogger.common(TAG, "bluetooth headset changed,state:${state}")
                if (state == 0) { // 0 代表耳机拔出
                    playService.pause() // 暂停播放
                }
            }

            BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                // 当蓝牙耳机连接状态改变时触发
                val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)
                AppLogger.common(TAG, "The connection status of the Bluetooth headset changes,bluetoothState:${state}")
                if (state == BluetoothProfile.STATE_DISCONNECTED) { // 蓝牙耳机断开连接
                    playService.pause() // 暂停播放
                }
            }

            // --- 自定义播放控制事件 ---
            "com.solrino.kilaaudio.action_play_pause" -> {
                // 播放/暂停
                playService.togglePlayPause()
            }
            "com.solrino.kilaaudio.action_prev" -> {
                // 上一首
                playService.playPrevious()
            }
            "com.solrino.kilaaudio.action_next" -> {
                // 下一首
                playService.playNext()
            }
            "com.solrino.kilaaudio.action_close" -> {
                // 停止并关闭服务
                playService.stopRadio()
            }
            "com.solrino.kilaaudio.action_open_radio" -> {
                // 打开电台主界面
                playService.openRadioPage()
            }
        }
    }
}
