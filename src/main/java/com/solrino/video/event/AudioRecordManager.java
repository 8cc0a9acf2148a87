/*
 * Records dubbing audio from the microphone as an ordered list of AudioClip segments and builds
 * unique output paths under the audio storage directory. startRecording adds a new clip with its
 * start time and starts a fresh MediaRecorder. finishCurrentClip stops that recorder and stamps
 * the clip's end time. trimClipsAt cuts or marks clips that lie past a given time.
 * removeInvalidClips drops clips without a usable file. replaceWithMerged collapses the list into
 * one clip once the segments have been merged into a single file. One shared instance holds the
 * clip list, the recorder and the recording flag.
 */
package com.solrino.video.event;

import android.media.MediaRecorder;
import android.text.TextUtils;

import app.log.AppLogger;
import com.solrino.basemodule.storage.StoragePaths;
import hk.AudioClip;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioRecordManager {
    private static final String TAG = "AudioRecordManager";
    public static final String AAC_EXTENSION = ".aac";
    private List<AudioClip> clips = new ArrayList<>();
    private MediaRecorder recorder = null;
    private boolean recording = false;
    /**
     * Created lazily by getInstance without locking, and shared by every caller.
     */
    private static AudioRecordManager instance;
    // 当前录制的音频片段
    private AudioClip currentClip;

    public static AudioRecordManager getInstance() {
        if (instance == null) {
            instance = new AudioRecordManager();
        }
        return instance;
    }

    public void clear() {
        if (clips != null) {
            clips.clear();
        }
    }

    /**
     * Makes sure the record directory exists, logging whether mkdirs succeeded, then builds the
     * name from a prefix, the current milliseconds and a rounded random number from 0 to 1000,
     * with no separators. For example, 12345 ms and a random value of 0.4567 give
     * adjust_bgm_volume_12345457.aac.
     */
    public String createAdjustBgmFileName() {
        File file = new File(getRecordDir());
        if (!file.exists()) {
            boolean isOk = file.mkdirs();
            AppLogger.videoInfo(TAG, "createAdjustBgmVoiceFileName, mkDir:" + isOk);
        }

        StringBuilder sb = new StringBuilder();
        sb.append("adjust_bgm_volume_");
        sb.append(System.currentTimeMillis());
        sb.append(Math.round(Math.random() * 1000));
        sb.append(AAC_EXTENSION);

        File f = new File(getRecordDir(), sb.toString());
        return f.getAbsolutePath();
    }


    public String createAdjustPeopleFileName() {
        File file = new File(getRecordDir());
        if (!file.exists()) {
            boolean isOk = file.mkdirs();
            AppLogger.videoInfo(TAG, "createAdjustPeopleVoiceFileName, mkDir:" + isOk);
        }

        StringBuilder sb = new StringBuilder();
        sb.append("adjust_people_volume_");
        sb.append(System.currentTimeMillis());
        sb.append(Math.round(Math.random() * 1000));
        sb.append(AAC_EXTENSION);

        File f = new File(getRecordDir(), sb.toString());
        return f.getAbsolutePath();
    }

    /**
     * This is the path that startRecording writes each new clip to. It uses the same naming scheme
     * as its sibling methods but does not log the mkdirs result.
     */
    public String createOriginalFileName() {
        File file = new File(getRecordDir());
        if (!file.exists()) {
            file.mkdirs();
        }

        StringBuilder sb = new StringBuilder();
        sb.append("original_");
        sb.append(System.currentTimeMillis());
        sb.append(Math.round(Math.random() * 1000));
        sb.append(AAC_EXTENSION);

        File f = new File(getRecordDir(), sb.toString());
        return f.getAbsolutePath();
    }

    public String createClipFileName() {
        File file = new File(getRecordDir());
        if (!file.exists()) {
            boolean isOk = file.mkdirs();
            AppLogger.videoInfo(TAG, "createClipVoiceFileFileName, mkDir:" + isOk);
        }

        StringBuilder sb = new StringBuilder();
        sb.append("clip_voice_");
        sb.append(System.currentTimeMillis());
        sb.append(Math.round(Math.random() * 1000));
        sb.append(AAC_EXTENSION);

        File f = new File(getRecordDir(), sb.toString());
        return f.getAbsolutePath();
    }

    /**
     * 配音后输出的 MP4 文件路径
     */
    public String createDubbingVideoPath() {
        // Unlike the other path builders, this one puts the file directly in the audio directory
        // rather than the record subdirectory, adds no random suffix and does not create the
        // directory.
        StringBuilder sb = new StringBuilder(StoragePaths.getAudioDir()).append(File.separator);
        sb.append("dubbingVideo").append(System.currentTimeMillis()).append(".mp4");
        return sb.toString();
    }

    public String createMergeFileName() {
        File file = new File(getRecordDir());
        if (!file.exists()) {
            boolean isOk = file.mkdirs();
            AppLogger.videoInfo(TAG, "createMergeVoiceFileFileName, mkDir:" + isOk);
        }

        StringBuilder sb = new StringBuilder();
        sb.append("merge_all_voice_");
        sb.append(System.currentTimeMillis());
        sb.append(Math.round(Math.random() * 1000));
        sb.append(AAC_EXTENSION);

        File f = new File(getRecordDir(), sb.toString());
        return f.getAbsolutePath();
    }

    public String createPeopleBgmMergeFileName() {
        File file = new File(getRecordDir());
        if (!file.exists()) {
            boolean isOk = file.mkdirs();
            AppLogger.videoInfo(TAG, "createVoiceAndBgmFileName, mkDir:" + isOk);
        }

        StringBuilder sb = new StringBuilder();
        sb.append("people_bgm_merge_");
        sb.append(System.currentTimeMillis());
        sb.append(Math.round(Math.random() * 1000));
        sb.append(AAC_EXTENSION);

        File f = new File(getRecordDir(), sb.toString());
        return f.getAbsolutePath();
    }

    /**
     * Keeps a clip only if it is non-null and not discarded, and its path names an existing,
     * non-empty file. The list is replaced only when at least one clip survives. If none survive,
     * the method returns false and leaves the list exactly as it was.
     */
    public synchronized boolean removeInvalidClips() {
        int clipCount = clips == null ? 0 : clips.size();
        if (clipCount == 0) {
            return false;
        }
        List<AudioClip> validList = new ArrayList<>();
        for (AudioClip clip : clips) {
            if (clip != null && !clip.isDiscarded()) {
                String path = clip.getFilePath();
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists() && file.length() > 0) {
                        validList.add(clip);
                    }
                }
            }
        }

        if (validList.size() > 0) {
            clips.clear();
            clips.addAll(validList);
            return true;
        }

        return false;
    }

    public String getRecordDir() {
        return StoragePaths.getAudioDir() + "/record";
    }

    public int getClipCount() {
        return clips.size();
    }

    /**
     * Returns the live list, so changes made by a caller act directly on the manager's state.
     */
    public List<AudioClip> getClips() {
        return clips;
    }

    /**
     * 当所有的音频片段合成一个之后，清除所有的音频片段
     */
    public synchronized void replaceWithMerged(String path) {
        if (clips == null || clips.size() == 0) {
            return;
        }

        // The merged clip spans from the first clip's start to the end of the last clip, scanning
        // backward, that is complete (its end time) or clipped (its clip end time). For example, a
        // first start of 1000 and a last complete end of 8000 give one clip covering 1000 to 8000.
        long startTime = clips.get(0).getStartTime();
        long endTime = 0;
        for (int i = clips.size() - 1; i >= 0; i--) {
            AudioClip clip = clips.get(i);
            if (clip != null) {
                if (clip.isComplete()) {
                    endTime = clip.getEndTime();
                    break;
                } else if (clip.isClipped()) {
                    endTime = clip.getClipEndTime();
                    break;
                }
            }
        }

        // If no complete or clipped clip is found, endTime stays 0 and the list is left unchanged.
        if (endTime == 0) {
            AppLogger.videoInfo(TAG, "handleMergeFinish end time is 0 , error");
            return;
        }
        // The merged clip becomes currentClip, so a later finishCurrentClip stamps its end time.
        currentClip = new AudioClip();
        currentClip.setFilePath(path);
        currentClip.setState(0);
        currentClip.setStartTime(startTime);
        currentClip.setEndTime(endTime);
        clips.clear();
        clips.add(currentClip);
    }


    /**
     * 按给定时间截取音频片段
     */
    public void trimClipsAt(long time) {
        if (clips == null) {
            return;
        }

        // The walk stops at the first clip that ends at or before the cut, or that starts at or
        // straddles it. Clips starting after the cut are marked with state 1 and the walk goes on.
        // For example, with complete clips 0–3000 and 3000–6000: a cut at 4500 trims the second
        // clip to 4500. A cut at 3000 marks the second clip and stops. A cut at 2000 marks the
        // second clip, then trims the first to 2000.
        int size = clips.size();
        // 从后向前遍历所有音频片段，删除多余的音频片段
        for (int i = size - 1; i >= 0; i--) {
            AudioClip clip = clips.get(i);
            if (clip == null || clip.isDiscarded()) {
                continue;
            }

            if (clip.isComplete()) {
                long clipEndTime = clip.getEndTime();
                if (time >= clipEndTime) {
                    // 片段小于等于截取时间，退出循环
                    return;
                } else if (clip.getStartTime() < time && time < clip.getEndTime()) {
                    // 选取了其中部分音频，需裁剪音频片段的右边
                    clip.setClipEndTime(time);
                    clip.setState(2);
                    clip.setClipProcessed(false);
                    return;
                } else if (clip.getStartTime() == time) {
                    clip.setState(1);
                    return;
                } else if (clip.getStartTime() > time) {
                    clip.setState(1);
                }
            }

            // For a clip that has already been clipped, the cut is compared against its clip end
            // time rather than its original end time.
            if (clip.isClipped()) {
                long clipEndTime = clip.getClipEndTime();
                if (time >= clipEndTime) {
                    return;
                } else if (clip.getStartTime() < time && time < clip.getClipEndTime()) {
                    clip.setClipEndTime(time);
                    clip.setClipProcessed(false);
                    return;
                } else if (clip.getStartTime() == time) {
                    clip.setState(1);
                    return;
                } else if (clip.getStartTime() > time) {
                    clip.setState(1);
                }
            }
        }
    }

    public void reset() {
        if (recording) {
            stopRecording();
        }
        clips.clear();
    }

    /**
     * Changes only the flag, but stopRecording reads this flag to decide whether to call
     * recorder.stop().
     */
    public void setRecording(boolean state) {
        recording = state;
    }

    /**
     * Works as a toggle. If a recording is already running, the call stops it and returns false
     * without starting a new one. Otherwise it returns true only once the recorder has started.
     */
    public boolean startRecording(boolean isSyllabus, long dubStartTime) {
        AppLogger.common(TAG, "startRecordAudio:" + recording);
        if (recording) {
            stopRecording();
            recording = false;
            return false;
        }

        if (recorder == null) {
            recorder = new MediaRecorder();
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                }
            });
            recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mediaRecorder, int i, int i2) {
                }
            });
        }
        final String recordFileName = createOriginalFileName();
        currentClip = new AudioClip();
        currentClip.setFilePath(recordFileName);
        currentClip.setStartTime(dubStartTime);
        currentClip.setState(0);

        try {
            // The clip is added before the recorder is configured, so the catch block must remove
            // it again when any setup step throws.
            clips.add(currentClip);
            if (isSyllabus) {
                // MediaRecorder requires this order: audio source, then output format, then
                // encoder and its settings, then output file, then prepare and start. Otherwise it
                // throws IllegalStateException. The settings (AAC in ADTS, 44.1 kHz mono, 128
                // kbps) match the .aac file names.
                recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            } else {
                recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION);
            }
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(44100);
            recorder.setAudioChannels(1);
            recorder.setAudioEncodingBitRate(128 * 1000);
            recorder.setOutputFile(recordFileName);
            recorder.prepare();
            recorder.start();
            recording = true;
            return true;
        } catch (Throwable t) {
            AppLogger.commonError(TAG, "startRecordAudio fail:", t);
            clips.remove(currentClip);
            // The recording flag is still false here, so stop() is skipped. The recorder is
            // released and nulled, and the next start builds a new one.
            stopRecording();
            return false;
        }
    }

    public void stopRecording() throws IllegalStateException {
        if (null != recorder) {
            if (recording) {
                try {
                    // MediaRecorder.stop throws a RuntimeException when no valid audio was
                    // captured, for example when stop follows start almost at once. The exception
                    // is swallowed so that release still runs.
                    recorder.stop();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            recording = false;
            // The recorder is always released and nulled, so every recording gets a fresh
            // MediaRecorder with its listeners registered again.
            recorder.release();
            recorder = null;
        }
    }

    public void finishCurrentClip(long endTime) {
        stopRecording();
        if (currentClip != null) {
            currentClip.setEndTime(endTime);
        }
    }
}
