/*
 * Records microphone audio to uniquely named AMR files in a save directory, through one lazily
 * created process-wide instance. start() builds and starts a fresh MediaRecorder, stop() tears it
 * down, and cancel() stops and then deletes the file. While recording, getVolume() maps the
 * current amplitude onto a scale the caller chooses.
 */
package com.solrino.im.chat.record;

import android.media.MediaRecorder;

import java.io.File;
import java.util.UUID;

public class VoiceRecorder {

    private static VoiceRecorder instance;

    public interface RecordListener {
        void onStarted();
    }

    private MediaRecorder recorder;
    public RecordListener listener;
    private String filePath;
    private boolean recording;
    private String saveDir;

    private VoiceRecorder(String saveDir) {
        this.saveDir = saveDir;
    }

    private String newFileName() {
        return UUID.randomUUID().toString() + ".amr";
    }

    /**
     * Double-checked creation: the saveDir of the first call wins. Later calls return that
     * instance whatever directory they pass.
     */
    public static VoiceRecorder getInstance(String saveDir) {
        if (instance == null) {
            synchronized (VoiceRecorder.class) {
                if (instance == null) {
                    instance = new VoiceRecorder(saveDir);
                }
            }
        }
        return instance;
    }

    /**
     * Stops first so the recorder is no longer writing to the file before it is deleted. filePath
     * is cleared, so getFilePath() then returns null.
     */
    public void cancel() {
        stop();
        if (filePath != null) {
            File file = new File(filePath);
            file.delete();
            filePath = null;
        }
    }

    public String getFilePath() {
        return filePath;
    }

    public int getVolume(int max) {
        if (recording) {
            try {
                // Scales the 0 to 32767 amplitude into 1..max. With max 7 and amplitude 16384,
                // 7*16384/32768 = 3, plus 1 gives 4; amplitude 32767 gives 6 + 1 = 7.
                return max * recorder.getMaxAmplitude() / 32768 + 1;
            } catch (Exception e) {
            }
        }
        return 1;
    }

    public void start(RecordListener listener) {
        this.listener = listener;
        // Stays false if any step below throws, so getVolume() then returns 1. filePath may
        // already point at the new, unstarted file.
        recording = false;
        try {
            File dir = new File(saveDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String name = newFileName();
            File file = new File(dir, name);
            filePath = file.getAbsolutePath();
            recorder = new MediaRecorder();
            recorder.setOutputFile(filePath);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.RAW_AMR);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(64);
            recorder.prepare();
            recorder.start();
            recording = true;
            if (this.listener != null) {
                // Called only after start() succeeded.
                this.listener.onStarted();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            // Any exception from stop() is ignored, so the recorder is still released and the
            // state cleared.
            recorder.stop();
        } catch (Exception e) {
        }
        if (recorder != null) {
            recorder.release();
        }
        recorder = null;
        recording = false;
        // The listener is dropped, so a later start() must supply its own.
        listener = null;
    }
}
