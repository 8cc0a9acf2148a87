/*
 * Plays the incoming-call ringtone and vibration according to the device ringer mode. ring chooses
 * a ringtone (a file path that names an existing file, otherwise the default one), hands it to
 * RingWorkerHandler on a dedicated HandlerThread, and starts a VibratorThread when vibration is
 * enabled. The handler restarts the tone whenever it has stopped, checking every 100 ms until
 * askStop. ring raises a volume to its maximum and keeps the old value in old_volume for
 * resumeVolume. stopRing interrupts the vibrator and asks the worker to stop; updateRingerMode
 * reapplies ringer-mode changes during ringing.
 */
package org.webrtc.voiceengine;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

import app.log.AppLogger;

public class AudioRinger {
    private static final String THIS_FILE = "AudioDeviceManager";

    /**
     * The vibrator buzzes for VIBRATE_LENGTH and the thread sleeps for both lengths, giving a 2000
     * ms cycle: 1 s of vibration, then 1 s of pause.
     */
    private static final int VIBRATE_LENGTH = 1000; // ms
    private static final int PAUSE_LENGTH = 1000; // ms
    Context context;
    Uri customRingtoneUri;
    Vibrator vibrator;
    VibratorThread vibratorThread;
    HandlerThread ringerThread;
    private RingWorkerHandler ringerWorker;
    /**
     * Volume saved by ring before raising it; -1 means there is nothing for resumeVolume to
     * restore.
     */
    private int old_volume;
    private Ringtone ringingTone;

    public AudioRinger(Context aContext) {
        context = aContext;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The handler's messages run on this thread, so polling and replaying the ringtone never
        // block the caller.
        ringerThread = new HandlerThread("RingerThread");
        ringerThread.start();
        ringerWorker = new RingWorkerHandler(ringerThread.getLooper());
        old_volume = -1;
    }

    /**
     * A non-empty path that is not an existing file yields a null Uri rather than the default; any
     * exception falls back to the default ringtone.
     */
    private Ringtone getRingtone(String callName, String ringTone) {
        Uri ringUri;
        try {
            if (!TextUtils.isEmpty(ringTone)) {
                File file = new File(ringTone);
                if (file.isFile() && file.exists()) {
                    ringUri = Uri.fromFile(file);
                } else {
                    ringUri = null;
                }

            } else {
                ringUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ringUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        }
        return RingtoneManager.getRingtone(context, ringUri);
    }

    /**
     * Stop ringer thread
     */
    private void stopRinger() {
        ringerWorker.askStop();
    }

    /**
     * Stop vibrator thread
     */
    private void stopVibrator() {
        if (vibratorThread != null) {
            // The interrupt ends the vibrate loop. The join waits at most 250 ms, and the field is
            // cleared even if the thread is still finishing, so a new vibrator can start.
            vibratorThread.interrupt();
            try {
                vibratorThread.join(250);
            } catch (InterruptedException e) {
            }
            vibratorThread = null;
        }
    }

    public boolean isRinging() {
        // True while the worker holds a ringtone that has not been asked to stop, or while a
        // vibrator thread exists.
        return !ringerWorker.isStopped() || vibratorThread != null;
    }

    /**
     * Restores the saved volume only outside silent and vibrate modes, with a nonzero ring volume
     * and a saved value, then marks it as used with -1.
     */
    public void resumeVolume() {
        synchronized (this) {
            AppLogger.calling("AudioDeviceManager:==> resumeVolume() called...");
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int ringerMode = audioManager.getRingerMode();

            // silent, no ring at all
            if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
                Log.d(THIS_FILE, "skipping ring and vibrate because profile is Silent");
                return;
            }

            // Vibrate or volume is zero, then don't ringing
            if (ringerMode == AudioManager.RINGER_MODE_VIBRATE
                    || audioManager.getStreamVolume(AudioManager.STREAM_RING) == 0) {
                Log.d(THIS_FILE, "skipping ring because profile is Vibrate OR because volume is zero");
                return;

            }
            if (old_volume < 0) {
                return;
            }
            audioManager.setStreamVolume(ringerMode, old_volume, 0);
            old_volume = -1;
        }
    }

    /**
     * Start ring with given ringtone at title field
     */
    public void ring(String callerName, String ringTone) {
        Log.d(THIS_FILE, "==> ring() called...");
        synchronized (this)

        {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            Ringtone ringtone = getRingtone(callerName, ringTone);
            // The ringtone is handed over before the mode checks, so the worker is armed (any
            // previous tone is stopped) even when nothing will play.
            ringerWorker.setRingtone(ringtone);
            ringingTone = ringtone;
            int ringerMode = audioManager.getRingerMode();
            // silent, no ring at all
            if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
                Log.d(THIS_FILE, "skipping ring and vibrate because profile is Silent");
                return;
            }
            int mayVibrate = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
            Log.d(THIS_FILE, "v=" + mayVibrate + " rm=" + ringerMode);
            // Vibrates when the ringer vibrate setting is on or the phone is in vibrate mode, and
            // never starts a second thread.
            if (vibratorThread == null && (mayVibrate == AudioManager.VIBRATE_SETTING_ON
                    || ringerMode == AudioManager.RINGER_MODE_VIBRATE)) {
                vibratorThread = new VibratorThread();
                Log.d(THIS_FILE, "Starting vibrator...");
                vibratorThread.start();
            }
            // Vibrate or volume is zero, then don't ringing
            if (ringerMode == AudioManager.RINGER_MODE_VIBRATE
                    || audioManager.getStreamVolume(AudioManager.STREAM_RING) == 0) {
                Log.d(THIS_FILE, "skipping ring because profile is Vibrate OR because volume is zero");
                return;
            }

            if (ringtone == null) {
                Log.d(THIS_FILE, "No ringtone available - do not ring");
                return;
            }

            // The old volume is remembered before setting the maximum, so resumeVolume can undo
            // it.
            old_volume = audioManager.getStreamVolume(ringerMode);
            // 设置铃声最大音量
            audioManager.setStreamVolume(
                    ringerMode,
                    audioManager.getStreamMaxVolume(ringerMode),
                    0);

            ringerWorker.startRinging(audioManager);
            // The speakerphone is switched on after the ringer has been started.
            audioManager.setSpeakerphoneOn(true);
        }

    }

    public void stopRing() {
        synchronized (this) {
            AppLogger.calling("AudioDeviceManager:==> stopRing() called...");
            stopVibrator();
            stopRinger();
            ringingTone = null;
        }

    }

    /**
     * Silent stops everything; vibrate or a ring volume of zero stops only the tone and keeps
     * vibration; otherwise the saved tone is re-armed if the worker had stopped, and ringing
     * starts.
     */
    public void updateRingerMode() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        synchronized (this)

        {
            int ringerMode = audioManager.getRingerMode();
            // silent, no ring at all
            if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
                stopRing();
                return;
            }
            // update vibrator
            int mayVibrate = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
            if (vibratorThread == null && (mayVibrate == AudioManager.VIBRATE_SETTING_ON
                    || ringerMode == AudioManager.RINGER_MODE_VIBRATE)) {
                vibratorThread = new VibratorThread();
                vibratorThread.start();
            }

            // update ringer
            // Vibrate or volume is zero, then don't ringing
            if (ringerMode == AudioManager.RINGER_MODE_VIBRATE
                    || audioManager.getStreamVolume(AudioManager.STREAM_RING) == 0) {
                stopRinger();
                return;
            }

            // ringingTone stays set between ring and stopRing, which lets a mode change bring the
            // same tone back.
            if (ringingTone != null && ringerWorker.isStopped()) {
                ringerWorker.setRingtone(ringingTone);
            }
            ringerWorker.startRinging(audioManager);
        }

    }

    private class VibratorThread extends Thread {
        public void run() {
            try {

                // The loop has no exit of its own; only an interrupt ends it, and finally always
                // cancels the vibration.
                while (true) {
                    vibrator.vibrate(VIBRATE_LENGTH);
                    Thread.sleep(VIBRATE_LENGTH + PAUSE_LENGTH);
                }

            } catch (InterruptedException e) {
                Log.d(THIS_FILE, "Vibrator thread interrupt");
            } finally {
                vibrator.cancel();
            }
            Log.d(THIS_FILE, "Vibrator thread exiting");
        }
    }

    private class RingWorkerHandler extends Handler {
        /* Handler messages */
        public static final int PROGRESS_RING = 0;

        private Ringtone ringtone;
        private Boolean askedStopped = false;

        public RingWorkerHandler(Looper aLooper) {
            super(aLooper);
            ringtone = null;
        }

        // Fix Me: Wait for the ringtone really stop
        public synchronized void askStop() {
            askedStopped = true;
        }

        /**
         * On each PROGRESS_RING it stops and drops the ringtone if a stop was asked; otherwise it
         * replays the tone when it is not playing and posts itself again after 100 ms, which keeps
         * the tone looping.
         */
        public void handleMessage(Message msg) {
            if (ringtone == null) {
                return;
            }
            switch (msg.arg1) {
                case PROGRESS_RING: {
                    synchronized (this) {
                        if (askedStopped) {
                            ringtone.stop();
                            ringtone = null;
                            return;
                        }
                    }
                    if (ringtone != null && !ringtone.isPlaying()) {
                        try {
                            ringtone.play();
                        } catch (Exception e) {
                            Log.e("AudioRinger", "ringtone.play() catch excepiton!!", e);
                        }
                    }
                    Message newMsg = ringerWorker.obtainMessage(PROGRESS_RING);
                    newMsg.arg1 = PROGRESS_RING;
                    ringerWorker.sendMessageDelayed(newMsg, 100);
                    break;
                }
                default:
                    break;
            }
        }

        public synchronized boolean isStopped() {
            // Stopped when a stop was asked or no ringtone is held.
            return askedStopped || ringtone == null;
        }

        /* Set the ringtone */
        public synchronized void setRingtone(Ringtone aRingtone) {
            // Any tone already held is stopped before being replaced, and the stop request is
            // cleared so the new tone can loop.
            if (ringtone != null) {
                ringtone.stop();
            }
            ringtone = aRingtone;
            askedStopped = false;
        }

        /**
         * Sets the audio mode to ringtone and posts the first PROGRESS_RING; without a ringtone,
         * nothing is posted.
         */
        public void startRinging(AudioManager audioManager) {
            if (ringtone == null) {
                return;
            }
            Log.d(THIS_FILE, "Starting ring with " + ringtone.getTitle(context));
            Message newMsg = ringerWorker.obtainMessage(PROGRESS_RING);
            newMsg.arg1 = PROGRESS_RING;
            Log.d(THIS_FILE, "Starting ringer...");
            audioManager.setMode(AudioManager.MODE_RINGTONE);
            ringerWorker.sendMessage(newMsg);
        }

    }

}
