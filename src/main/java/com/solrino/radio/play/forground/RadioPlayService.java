package com.solrino.radio.play.forground;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.ReceiverUtils;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.play.RadioCaptionConfig;
import com.solrino.radio.play.RadioCaptionProxy;
import com.solrino.radio.play.RadioStreamActivity;
import com.solrino.radio.play.captions.CaptionListener;
import com.solrino.radio.play.captions.RadioCaptionManager;
import com.solrino.radio.play.widget.BasePlayWidget;

import app.log.AppLogger;
import app.radio.play.PlayerListenerAdapter;

/**
 * The radio's foreground play service. While RadioPlayServiceManager's player is up it keeps the
 * play notification (RadioPlayNotificationController, with its media session) showing and takes
 * the broadcasts of the notification buttons, the headset, bluetooth, the screen and the lock
 * screen page (RadioPlayReceiver) to RadioPlayServiceManager, which holds the player. It sends
 * what plays to the play widgets (info, progress, caption line) and to the desktop caption
 * (RadioCaptionManager), whose switch is the notification's caption button, and keeps the sets
 * that played in its RadioPlayDataModel, which reports each set that starts.
 * RadioPlayServiceManager starts it with the player and stops it when the player closes.
 */
public class RadioPlayService extends Service {

    public static final String TAG = "RadioPlayService";
    /** The notification's seek-back button goes back this far. */
    public static final int SEEK_STEP_MS = 15000;
    private static final long PROGRESS_TICK_MS = 1000L;

    /** The running service, for the desktop caption switch of the play page; null while stopped. */
    private static volatile RadioPlayService running;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Whether the lock screen page (RadioScreenLockActivity) shows. */
    private boolean lockScreenShowing;
    private RadioPlayNotificationController notificationController;
    private RadioGuideNotifier guideNotifier;
    private RadioPlayReceiver receiver;
    /** Keeps the sets that played (and prefetches their covers) and reports each set that starts. */
    private final RadioPlayDataModel dataModel = new RadioPlayDataModel();

    /** Starts the service; failures (a background start the system refuses) are only logged. */
    public static void start(Context context) {
        try {
            ContextCompat.startForegroundService(context, new Intent(context, RadioPlayService.class));
        } catch (Exception e) {
            AppLogger.radioInfo(TAG, "start play service failed e = " + e);
        }
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, RadioPlayService.class));
    }

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            RadioPlayServiceManager manager = RadioPlayServiceManager.getInstance();
            int position = manager.getCurrentPosition();
            BasePlayWidget.Companion.updateProgress(getApplicationContext(), manager.getDuration(), position,
                    manager.isPlaying());
            RadioCaptionProxy.getInstance().updatePosition(position, false);
            if (manager.isPlaying()) {
                handler.postDelayed(this, PROGRESS_TICK_MS);
            }
        }
    };

    private final PlayerListenerAdapter playerListener = new PlayerListenerAdapter() {
        @Override
        public void onSetChanged(DataRadioDramaSet radioSet) {
            if (radioSet != null) {
                dataModel.updateCurrentSet(radioSet.getSetId(), radioSet);
            }
            showSet(radioSet);
        }

        @Override
        public void onPlayStart() {
            dataModel.reportListen(RadioPlayServiceManager.getInstance().getCurrentSetId());
        }

        @Override
        public void onPlayingChanged(boolean isPlaying) {
            RadioPlayServiceManager manager = RadioPlayServiceManager.getInstance();
            if (notificationController != null) {
                notificationController.setPlaying(isPlaying, manager.getCurrentPosition());
            }
            RadioCaptionManager.getInstance().sendCaptionVisibility(isPlaying ? 1 : 0);
            handler.removeCallbacks(progressTick);
            handler.post(progressTick);
        }

        @Override
        public void onSeek(long target, int duration) {
            RadioCaptionProxy.getInstance().updatePosition(target, true);
        }
    };

    /** The caption line of the playing set goes to the widgets and to the desktop caption (3007). */
    private final RadioCaptionProxy.CaptionListener captionLineListener = new RadioCaptionProxy.CaptionListener() {
        @Override
        public void onCaptionChanged(long radioId, String content) {
            BasePlayWidget.Companion.updateCaption(getApplicationContext(), content);
            RadioCaptionAction action = new RadioCaptionAction(3007);
            action.captionText = content;
            RadioCaptionManager.getInstance().dispatchCaptionAction(action);
        }

        @Override
        public void onCaptionsLoaded(long radioId, String lrcPath) {
        }
    };

    /** What the desktop caption's buttons ask of the player, as RadioCaptionManager hands them on. */
    private final CaptionListener deskCaptionCallback = new CaptionListener() {
        @Override
        public void onCaptionServiceConnected() {
            RadioCaptionManager manager = RadioCaptionManager.getInstance();
            manager.startCaptions(isPlaying(), 0);
            manager.dispatchCaptionAction(new RadioCaptionAction(3000));
        }

        @Override
        public void onPlayStateChanged(boolean playing) {
            if (playing != isPlaying()) {
                playOrPause(RadioPlayConstants.PAUSE_SOURCE_DESK_CAPTION);
            }
        }

        @Override
        public void onSetNameChanged() {
            playNextOrPrevious(true, 0);
        }

        @Override
        public void onNext() {
            openRadioPage();
        }

        @Override
        public void onPlayReady(int value) {
            boolean on = value == 1;
            if (notificationController != null) {
                notificationController.setSwitchState(on, RadioPlayServiceManager.getInstance().getCurrentPosition(), isPlaying());
            }
            if (!on) {
                RadioCaptionManager.getInstance().unbindCaptionService();
            }
        }

        @Override
        public void onCollectChanged() {
            updateCaptionLock(RadioCaptionConfig.Companion.isCaptionLocked());
        }

        @Override
        public void onLoopModeChanged(RadioCaptionAction action) {
            updateCaptionLock(action.lockState == 1);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLogger.radioInfo(TAG, "RadioPlayService onCreate");
        running = this;
        notificationController = new RadioPlayNotificationController(getApplicationContext());
        notificationController.scheduleCallbackUpdate(true);
        guideNotifier = new RadioGuideNotifier(getApplicationContext());
        registerPlayReceiver();
        RadioPlayServiceManager manager = RadioPlayServiceManager.getInstance();
        manager.addListener(playerListener);
        RadioCaptionProxy.getInstance().addListener(captionLineListener);
        RadioCaptionManager.getInstance().setCallback(deskCaptionCallback);
        if (notificationController.getNotification() != null) {
            startForeground(notificationController.getNotificationId(), notificationController.getNotification());
        }
        showSet(manager.getCurrentSet());
        notificationController.setPlaying(manager.isPlaying(), manager.getCurrentPosition());
        if (RadioCaptionConfig.Companion.isCaptionSwitchOn()) {
            RadioCaptionManager.getInstance().bindCaptionService();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.radioInfo(TAG, "RadioPlayService onDestroy");
        running = null;
        handler.removeCallbacksAndMessages(null);
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            AppLogger.radioInfo(TAG, "unregister play receiver e = " + e);
        }
        RadioPlayServiceManager.getInstance().removeListener(playerListener);
        RadioCaptionProxy.getInstance().removeListener(captionLineListener);
        RadioCaptionManager.getInstance().setCallback(null);
        RadioCaptionManager.getInstance().unbindCaptionService();
        guideNotifier.cancelGuideNotification();
        notificationController.removeNotification();
        notificationController.release();
        stopForeground(true);
    }

    private void registerPlayReceiver() {
        receiver = new RadioPlayReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(RadioPlayConstants.ACTION_CLOSE_GUIDE);
        filter.addAction(RadioPlayConstants.ACTION_GUIDE);
        filter.addAction(RadioPlayConstants.ACTION_DESK_CAPTION);
        filter.addAction(RadioPlayConstants.ACTION_LOCK_SCREEN_STATUS);
        filter.addAction(RadioPlayConstants.ACTION_SEEK_BACK_15S);
        filter.addAction(RadioPlayConstants.ACTION_SEEK_TO_POSITION);
        filter.addAction("com.solrino.kilaaudio.action_open_radio");
        filter.addAction("com.solrino.kilaaudio.action_play_pause");
        filter.addAction("com.solrino.kilaaudio.action_close");
        filter.addAction("com.solrino.kilaaudio.action_next");
        filter.addAction("com.solrino.kilaaudio.action_prev");
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        ReceiverUtils.registerReceiver(this, receiver, filter);
    }

    /** The set that plays now goes to the notification, the widgets and the caption line. */
    private void showSet(DataRadioDramaSet set) {
        if (set == null) {
            return;
        }
        if (notificationController != null) {
            notificationController.showOrUpdateInfo(set);
        }
        DataRadioDrama drama = set.getRadioDramaResp();
        BasePlayWidget.Companion.updateRadioInfo(getApplicationContext(), set.getSetPic(),
                drama == null ? set.getSetTitle() : drama.getTitle(), set.getSetTitle(),
                !TextUtils.isEmpty(set.getSetLrcUrl()));
        RadioCaptionProxy.getInstance().loadCaptions(set.getSetId(), set.getSetLrcUrl());
        RadioCaptionManager.getInstance().dispatchCaptionAction(new RadioCaptionAction(3000));
    }

    private void updateCaptionLock(boolean locked) {
        if (notificationController != null) {
            notificationController.setUnlockState(locked, RadioPlayServiceManager.getInstance().getCurrentPosition(), isPlaying());
        }
    }

    /** 0 takes the guide notification away; any other code is a play error, which it tells of. */
    public void showTip(int type) {
        if (type == 0) {
            guideNotifier.cancelGuideNotification();
            return;
        }
        AppLogger.radioInfo(TAG, "play tip type = " + type);
        guideNotifier.showGuideNotification();
        guideNotifier.postGuideNotification();
    }

    public void openRadioPage() {
        RadioPlayServiceManager manager = RadioPlayServiceManager.getInstance();
        Intent intent = new Intent(getApplicationContext(), RadioStreamActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(RadioStreamActivity.RADIO_SET_ID_KEY, manager.getCurrentSetId());
        intent.putExtra(RadioStreamActivity.RADIO_ID_KEY, manager.getCurrentRadioId());
        intent.putExtra("data_radio_extra", manager.getJumpExtraOrDefault());
        startActivity(intent);
    }

    /** A tap on the guide notification takes it away and opens the play page. */
    public void openGuide() {
        guideNotifier.cancelGuideNotification();
        openRadioPage();
    }

    public void playOrPause(int source) {
        RadioPlayServiceManager manager = RadioPlayServiceManager.getInstance();
        if (manager.isPlaying()) {
            manager.pause(source);
        } else {
            manager.startPlayback();
        }
    }

    /**
     * The notification's caption button: while the desktop caption is on and locked it unlocks
     * it; otherwise it turns the desktop caption on or off.
     */
    public void onDeskCaptionClick() {
        RadioCaptionManager captionManager = RadioCaptionManager.getInstance();
        boolean switchOn = RadioCaptionConfig.Companion.isCaptionSwitchOn();
        int position = RadioPlayServiceManager.getInstance().getCurrentPosition();
        if (switchOn && RadioCaptionConfig.Companion.isCaptionLocked()) {
            RadioCaptionConfig.Companion.setCaptionLocked(false);
            RadioCaptionAction action = new RadioCaptionAction(3006);
            action.lockState = 0;
            captionManager.dispatchCaptionAction(action);
            notificationController.setUnlockState(false, position, isPlaying());
            return;
        }
        boolean on = !switchOn;
        RadioCaptionConfig.Companion.setCaptionSwitch(on);
        onDeskCaptionSwitch(on);
    }

    /**
     * The desktop caption switch is now on or off (from the notification's caption button or the
     * play page's switch, which RadioPlayServiceManager.setScreenLock hands on): the desktop
     * caption shows or goes, and the notification's caption button follows.
     */
    public static void onDeskCaptionSwitch(boolean on) {
        RadioCaptionManager captionManager = RadioCaptionManager.getInstance();
        RadioPlayServiceManager manager = RadioPlayServiceManager.getInstance();
        if (on) {
            // A service bound here starts the caption from onCaptionServiceConnected.
            captionManager.bindCaptionService();
            captionManager.startCaptions(manager.isPlaying(), 0);
        } else {
            captionManager.sendPosition(0);
            captionManager.unbindCaptionService();
        }
        RadioPlayService service = running;
        if (service != null && service.notificationController != null) {
            service.notificationController.setSwitchState(on, manager.getCurrentPosition(), manager.isPlaying());
        }
    }

    /** While the lock screen page shows (it shows the caption itself), the desktop caption pauses. */
    public void onLockScreenStatus(Intent intent) {
        lockScreenShowing = intent.getBooleanExtra(RadioPlayConstants.ACTION_LOCK_SCREEN_STATUS, false);
        RadioCaptionManager.getInstance().sendCaptionStatus(lockScreenShowing ? 1 : 0);
    }

    public void pausePlayer(int source) {
        RadioPlayServiceManager.getInstance().pause(source);
    }

    public boolean isPlaying() {
        return RadioPlayServiceManager.getInstance().isPlaying();
    }

    /** With the screen off while a set plays, the lock screen page shows it. */
    public void onScreenOff() {
        if (!isPlaying() || lockScreenShowing) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), RadioScreenLockActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        try {
            startActivity(intent);
        } catch (Exception e) {
            AppLogger.radioInfo(TAG, "open lock screen page failed e = " + e);
        }
    }

    /** Seeks 15 s back, or forward when forward is true, within the set. */
    public void seekBack(boolean forward) {
        RadioPlayServiceManager manager = RadioPlayServiceManager.getInstance();
        int target = manager.getCurrentPosition() + (forward ? SEEK_STEP_MS : -SEEK_STEP_MS);
        int duration = manager.getDuration();
        if (duration > 0) {
            target = Math.min(target, duration);
        }
        manager.seekTo(Math.max(0, target));
    }

    public void closePlayer(int source) {
        AppLogger.radioInfo(TAG, "close player source = " + source);
        RadioPlayServiceManager.getInstance().closePlayer();
        stopSelf();
    }

    /**
     * Switches to the next or previous set; a switch that happened is reported with where it was
     * asked from (3 the notification, 2 the lock screen page).
     */
    public void playNextOrPrevious(boolean next, int from) {
        RadioPlayServiceManager manager = RadioPlayServiceManager.getInstance();
        DataRadioDramaSet lastSet = manager.getCurrentSet();
        boolean wasPlaying = manager.isPlaying();
        int progress = manager.getCurrentPosition();
        manager.playNextOrPrevious(next, from);
        DataRadioDramaSet set = manager.getCurrentSet();
        if (set == null || set == lastSet) {
            return;
        }
        RadioReportData data = new RadioReportData();
        data.radioId = set.getRadioDramaId();
        data.radiosetId = set.getSetId();
        data.isNext = next;
        data.clickSource = from;
        data.isPlaying = wasPlaying;
        if (lastSet != null) {
            data.lastRadioId = lastSet.getRadioDramaId();
            data.lastSetId = lastSet.getSetId();
        }
        data.progress = progress;
        RadioPlayReporter.reportRadioChange(data, GsonUtil.toJson(set), TAG, TAG);
    }

    public void seekTo(int position) {
        RadioPlayServiceManager.getInstance().seekTo(position);
    }
}
