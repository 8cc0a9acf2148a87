/*
 * Turns incoming broadcasts into RadioPlayService calls: app actions sent by the notification
 * buttons and the media session, plus system headset, Bluetooth and screen-off events. The service
 * is held weakly, so the receiver does not keep it alive, and once it has been collected every
 * broadcast is ignored. Play/pause, next and previous are dropped while the login guide intercept
 * flag is set, and the other actions are not gated.
 */
package com.solrino.radio.play.forground;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.log.AppLogger;
import com.solrino.collect.login.guide.LoginGuidePrefs;

import java.lang.ref.WeakReference;

class RadioPlayReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = "RadioPlayReceiver";
    /**
     * Weak, so a receiver still registered cannot keep a stopped service in memory.
     */
    private final WeakReference<RadioPlayService> serviceRef;

    public RadioPlayReceiver(RadioPlayService service) {
        this.serviceRef = new WeakReference<>(service);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        RadioPlayService service = serviceRef.get();
        if (service == null) {
            return;
        }

        // Broadcasts with a null or empty action are ignored.
        String intentAction = intent.getAction();
        if (TextUtils.isEmpty(intentAction)) {
            return;
        }
        switch (intentAction) {
            case "com.solrino.kilaaudio.action_close_guide":
                service.showTip(0);
                break;
             case "com.solrino.kilaaudio.action_open_radio":
                AppLogger.radioInfo(LOG_TAG, "notification bar open radio drama");
                service.openRadioPage();
                break;
            case "com.solrino.kilaaudio.action_guide":
                service.openGuide();
                break;
            case "com.solrino.kilaaudio.action_play_pause":
                // 检查登录拦截，如果应该拦截播放则直接返回
                if (LoginGuidePrefs.getInstance().isAudioLoginGuideIntercept()) {
                    AppLogger.radioInfo(LOG_TAG, "playOrPauseRadio isLoginGuideIntercept return");
                    return;
                }
                AppLogger.radioInfo(LOG_TAG, "notification bar start or pause  radio drama");
                service.playOrPause(304);
                break;

            case "com.solrino.kilaaudio.action_desk_caption":
                AppLogger.radioInfo(LOG_TAG, "notification bar desk caption click");
                service.onDeskCaptionClick();
                break;

            case "com.solrino.kilaaudio.action_lock_screen_status":
                service.onLockScreenStatus(intent);
                break;

            // Defaults to 2 when the extra is missing, so only an explicit 0 pauses; plugging a
            // headset in does nothing.
            case Intent.ACTION_HEADSET_PLUG: {
                int headsetState = intent.getIntExtra("state", 2);
                AppLogger.radioInfo(LOG_TAG, "the headset status changes，state:" + headsetState);
                // state:1为有实体耳机插入 0为实体耳机拔出
                if (headsetState == 0) {
                    service.pausePlayer(301);
                }
                break;
            }

            // Only STATE_OFF pauses; the other transitions are only logged.
            case BluetoothAdapter.ACTION_STATE_CHANGED: {
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                AppLogger.radioInfo(LOG_TAG, "blue switch state: " + blueState);
                // bluetoothState 有四种状态，分别是STATE_TURNING_ON、STATE_ON、STATE_TURNING_OFF，STATE_OFF
                // state = 10 为蓝牙关闭，11为正在开启，12为已开启 13为正在关闭转换，
                if (blueState == BluetoothAdapter.STATE_OFF) {
                    pausePlayback(service);
                }
                break;
            }

            // A missing extra reads as -1 and is ignored like the other non-zero states.
            case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED: {
                int bluetoothState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
                AppLogger.radioInfo(LOG_TAG, "the bluetooth headset connection status changes，bluetoothState: " + bluetoothState);
                // bluetoothState 有四种状态，分别是STATE_CONNECTED、STATE_CONNETING、STATE_DISCONNECTED，STATE_DISCONNETING
                //state = 0为断开连接 1为连接中 2为已连接 3为断开中
                if (bluetoothState == 0) {
                    pausePlayback(service);
                }
                break;
            }
            // Forwarded without checking the playing state.
            case Intent.ACTION_SCREEN_OFF:
                service.onScreenOff();
                break;
            case "com.solrino.kilaaudio.action_seek_back_15s":
                service.seekBack(false);
                break;
            case "com.solrino.kilaaudio.action_close":
                AppLogger.radioInfo(LOG_TAG, "notification bar close");
                service.closePlayer(305);
                break;
            case "com.solrino.kilaaudio.action_next":
                // 检查登录拦截，如果应该拦截播放则直接返回
                if (LoginGuidePrefs.getInstance().isAudioLoginGuideIntercept()) {
                    AppLogger.radioInfo(LOG_TAG, "playNext isLoginGuideIntercept return");
                    return;
                }
                AppLogger.radioInfo(LOG_TAG, "notification bar clock next set");
                service.playNextOrPrevious(true, 3);
                break;
            case "com.solrino.kilaaudio.action_prev":
                // 检查登录拦截，如果应该拦截播放则直接返回
                if (LoginGuidePrefs.getInstance().isAudioLoginGuideIntercept()) {
                    AppLogger.radioInfo(LOG_TAG, "playPre isLoginGuideIntercept return");
                    return;
                }
                AppLogger.radioInfo(LOG_TAG, "notification bar click previous set");
                service.playNextOrPrevious(false, 3);
                break;
            // Reads the long extra that the session's onSeekTo puts in, defaulting to 0, and
            // narrows it to int for seekTo.
            case "com.solrino.kilaaudio.action_seek_to_position": {
                long targetPosition = intent.getLongExtra("position", 0);
                service.seekTo((int) targetPosition);
                break;
            }
        }
    }

    /**
     * The tip is shown only if audio was playing, but pausePlayer is called in every case.
     */
    private static void pausePlayback(RadioPlayService service) {
        if (service.isPlaying()) {
            service.showTip(4002);
        }
        service.pausePlayer(302);
    }
}
