/*
 * Runs a dubbing screen that prepares a material, records voice clips over a silent copy of its
 * video, plays those clips back and hands the merged result to the volume page. Startup runs as a
 * chain of messages: wipe the audio folder, query the material, download and unzip its zip, map
 * the video, music and subtitle files by name, then strip the sound from the video with ffmpeg.
 * Two handlers share the work: mMainHandler runs UI steps and a 500 ms progress loop, and
 * mMixingHandler runs file and ffmpeg jobs on its own thread, with each side passing results on by
 * message. One MixingState field, along with isCountDownAnim and isRecordCompleted, decides what
 * every button does. initData must run first because it creates both handlers, and the player
 * listeners are set only once the resources are ready.
 */
package com.solrino.video.material.dubbing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Keep;

import app.appinit.AppResources;
import app.log.AppLogger;
import connection.ConnectionListener;
import app.ffmpeg.FfmpegCommandBuilder;
import app.ffmpeg.FfmpegRunner;
import net.lanvotro.NetworkUtils;
import net.lanvotro.NetworkUtils2;
import hk.AudioClip;
import video.network.VideoApi;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.monitor.NetworkStateReceiver;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.file.ZipFileUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.manage.DownloadManager2;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.collect.player.UXAudioPlayer;
import com.solrino.collect.player.UXVideoView;
import com.solrino.permission.PermissionManager;
import com.solrino.video.R;
import com.solrino.video.event.AudioRecordManager;
import com.solrino.video.material.volumeadjust.VolumeAdjustActivity;
import com.solrino.video.network.data.DataMaterial;
import com.solrino.video.network.response.DataMaterialDetailResponse;
import com.solrino.video.util.LrcParser;
import com.solrino.video.view.LrcInfo;

import java.io.File;
import java.util.List;

import tv.danmaku.uxijk.media.player.IMediaPlayer;

@Keep
public class MixingPresenter extends BasePresenter2<MixingView> implements ConnectionListener {

    private static final String TAG = "MixingPresenter";

    /**
     * Idle means no player is being driven. Recording plays the silent video while
     * AudioRecordManager records. RecordListening plays the recorded audio over the silent video.
     * Previewing plays the original video with its own sound.
     */
    public enum MixingState {Idle, Recording, RecordListening, Previewing}

    /** 录制视频 */
    private UXVideoView mRecordVideoPlayer;
    /** 预览视频 */
    private UXVideoView mPreviewVideoPlayer;

    /** 录制混音播放器 */
    private UXAudioPlayer mAudioRecordPlayer;

    /** 录制背景音乐混音播放器 */
    private UXAudioPlayer mAudioMusicPlayer;

    /** 录屏时播放的背景音乐播放器*/
    private UXAudioPlayer mAudioBgMusicForRecordPlayer;

    /**
     * Each toggle method switches between Idle and its own state. Since this is one field, only
     * one non-idle activity can be current at a time.
     */
    private MixingState mCurrentMixingState = MixingState.Idle;

    /** 通用主线程消息处理 */
    private Handler mMainHandler;

    /** 合成处理的线程以及处理Handler */
    private HandlerThread mMixingThread;
    /**
     * Runs on mMixingThread, so unzipping, file deletion and ffmpeg jobs stay off the thread that
     * owns mMainHandler. Its cases report back by sending messages to mMainHandler.
     */
    private Handler mMixingHandler;

    private static final int DOWNLOAD_QUERY_ERROR = 0;
    private static final int DOWNLOAD_RES_ERROR = 1;
    /**
     * -1 means no failure has been recorded yet. restartDownload reads this value to choose
     * between querying again and downloading again; any other value makes it do nothing.
     */
    private int mFailErrorReason = -1;

    /**
     * Set in initData as a timestamped name under the audio folder, so each screen downloads to a
     * fresh zip file.
     */
    private String mResZipFilePath;
    /**
     * The unzip target is "<audioDir>/res". The silent video is written into this same folder.
     */
    private String mResUnZipFilePath;
    /**
     * Built in mapResPathAndParseSrt as "<audioDir>/res/muteVideo.mp4". It is shared by recording,
     * listening and the volume page.
     */
    private String mMuteVideoPath;

    /**
     * The three source paths are set only when an unzipped file name exactly matches the name
     * given by the material; otherwise they stay null. mRecordAudioFinalPath is filled by
     * mergeAllAudioTask.
     */
    private String mOriginVideoPath;
    private String mBgMusicPath;
    private String mSrtPath;
    /**
     * Holds the single playable recording. It is played for listening and passed to
     * VolumeAdjustActivity.
     */
    private String mRecordAudioFinalPath;

    /** 原视频的时长 */
    private int mMediaDuration;
    /** 进度条的进度 */
    private long mLrcProgress;
    /**
     * Filled from the detail query. It supplies the zip URL, the expected file names and the cover
     * picture.
     */
    private DataMaterial mMaterialInfo;
    private long mMaterialId;
    private long mThemeId;

    /**
     * Set when the user leaves or cancels during a download, so that a download error reported
     * afterwards does not bring up the retry view.
     */
    private boolean mIgnoreError;
    /** 所有资源是否已经下载完毕 */
    private boolean mDownloadCompleted;
    /** 录制是否已经完成 */
    private boolean isRecordCompleted;
    /** 是否播放背景音乐 */
    private boolean mPlayBgMusicWhenRecord = false;
    /** 耳机是否插入 */
    private boolean mHeadsetPlugin = false;

    /**
     * True between a ringing call and the return to idle. While it is true, the end of the
     * countdown pauses recording instead of starting it.
     */
    private boolean mPhoneCalling = false;

    /** 是否处于3,2,1倒计时动画中 */
    private boolean isCountDownAnim;

    /** 清除已下载资源 */
    private static final int CLEAR_DOWN_LOAD_RES = 0;
    /** 查询资源 */
    private static final int QUERY_MATERIAL_DETAIL = 1;
    /** 查询下载进度 */
    private static final int QUERY_DOWN_LOAD_RES_PROGRESS = 2;
    /** 下载成功 */
    private static final int QUERY_DOWN_LOAD_RES_COMPLETED = 3;
    /** 解压资源 */
    private static final int UNZIP_RES = 4;
    /** 解压完成 */
    private static final int UNZIP_RES_COMPLETED = 5;
    /** 更新播放进度 */
    private static final int UPDATE_PROGRESS = 8;

    /** 录制完成，开始对每个片段裁剪，合并 */
    private static final int RECORD_COMPLETED = 7;

    //播放录制的音频
    private static final int PLAY_RECORD_AUDIO = 9;
    //显示3,2,1倒计时动画
    private static final int SHOW_COUNT_DOWN_ANIM = 12;
    //预览听录制的所有合成音频
    private static final int LISTENING_ALL_AUDIO = 13;
    //跳转到音量修改页
    private static final int INTENT_TO_ADJUST_VOLUME_PAGE = 14;

    //因为切换页面等待中的loading提示
    private static final int HANDLE_LOADING_DISMISS = 15;

    /**
     * Points into mCountDownResId. showNextAnim advances it, and the SHOW_COUNT_DOWN_ANIM case
     * sets it back to 0 once it reaches the array length.
     */
    private int mCountDownResIndex;
    /**
     * The frames are shown in array order, so the 3 image comes first and the 1 image last.
     */
    private int[] mCountDownResId = new int[]{R.drawable.pic_countdown_3, R.drawable.pic_countdown_2, R.drawable.pic_countdown_1};

    /**
     * Deletes the whole audio folder, which holds any earlier zip, unzipped files and silent
     * video, and resets the recorder. It runs on the mixing thread before the material is queried.
     */
    private void clearAllRes() {
        File file = new File(StoragePaths.getAudioDir());
        if (file.exists()) {
            FileUtils.deleteFile(file);
        }
        AudioRecordManager.getInstance().reset();
    }

    /**
     * 裁剪所有录音片段
     */
    private int clipAllAudioTask() {
        // Cuts each clip that is marked clipped but not yet processed, stores the cut file as that
        // clip's clip path and returns 0. The first ffmpeg failure returns 1 and leaves later
        // clips untouched. Clips already processed are skipped, so listening and then finishing
        // does not cut any clip twice.
        long startTime = System.currentTimeMillis();
        List<AudioClip> clipList = AudioRecordManager.getInstance().getClips();
        AppLogger.videoInfo(TAG, "clipAllAudioTask start");
        for (AudioClip audioClip : clipList) {
            // Null clips, clips that are not marked clipped, and clips already cut are all left as
            // they are.
            if (audioClip == null || !audioClip.isClipped() || audioClip.isClipProcessed()) {
                continue;
            }

            String filePath = audioClip.getFilePath();

            if (TextUtils.isEmpty(filePath)) {
                continue;
            }

            String clipFilePath = AudioRecordManager.getInstance().createClipFileName();

            // Clip length runs from the clip's start to its cut end (clipEndTime), in ms. Each cut runs from
            // offset 0 of the source for that length, e.g. start 2000 and end 7500 give
            // "00:00:00.000" to "00:00:05.500".
            long clipDuration = audioClip.getClipEndTime() - audioClip.getStartTime();
            if (clipDuration <= 0){
                //裁剪时长无效，直接将当前片段直接丢弃
                AppLogger.videoInfo(TAG, "clip error, clipDuration <= 0 source file:" + audioClip.getFilePath());
                // setState here and the one below are the only places this class changes a clip's
                // state. What each value means belongs to AudioClip.
                audioClip.setState(1);
                continue;
            }

            // Reads the recorded file's length. A result of 0 or less skips the length check and
            // cuts anyway. A file shorter than the wanted length is kept whole: a 4800 ms file
            // with clipDuration 5500 gets state 0 and no cut.
            int fileTotalTime = FfmpegCommandBuilder.getVideoDuration(filePath);
            if (fileTotalTime > 0){
                if (fileTotalTime < clipDuration){
                    //不需要截取
                    AppLogger.videoInfo(TAG, "not need clip, fileTotalTime:" + fileTotalTime + " < clipDuration:" + clipDuration + " source file:" + audioClip.getFilePath());
                    audioClip.setState(0);
                    continue;
                }
            }

            // The cut starts at offset 0 of the file, which treats the file's start as the clip's
            // start time. The length is the same end-minus-start value as clipDuration.
            int ret = FfmpegRunner.run(FfmpegCommandBuilder
                    .buildClipAudioCommand(formatTime(0), formatTime(audioClip.getClipEndTime() - audioClip.getStartTime()),
                            filePath, clipFilePath));

            // FfmpegRunner returns 0 on success. Any other code stops the whole pass.
            if (ret == 0) {
                audioClip.setClipPath(clipFilePath);
                //标记已保存截取后的文件
                audioClip.setClipProcessed(true);
                AppLogger.videoInfo(TAG, "clipAllAudioTask success: " + " clip start time:0" + " clipDuration:" + clipDuration + "fileTotalTime" + fileTotalTime);
                AppLogger.videoInfo(TAG, "after clip generate new file name :" + clipFilePath + "   file time:"
                        + FfmpegCommandBuilder.getVideoDuration(clipFilePath) + "   file length:" + new File(clipFilePath).length());
            } else {
                AppLogger.videoInfo(TAG, "clipAllAudioTask fail: " + "filePath " + filePath + " clipStartTime:" + 0 + " clipDuration:" + clipDuration);

                //裁剪失败
                return 1;
            }

        }

        long endTime = System.currentTimeMillis();
        AppLogger.videoInfo(TAG, "clipAllAudioTask end , time:" + (endTime - startTime) + ", data list json:" + GsonUtil.toJson(clipList));
        return 0;
    }

    /**
     * Only queues HANDLE_LOADING_DISMISS with a 300 ms delay, so the mixing thread can call it
     * safely. The boolean is whether the message was queued, and callers ignore it.
     */
    private boolean dismissLoading() {
        return mMainHandler.sendEmptyMessageDelayed(HANDLE_LOADING_DISMISS, 300);
    }

    /**
     * Returns true on the first output device that is wired headphones, a wired headset, Bluetooth
     * A2DP or Bluetooth SCO. resHasAllReady uses the result as the starting value of the
     * background-music switch.
     */
    private boolean isHeadsetOn() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        for (int i = 0; i < devices.length; i++) {
            AudioDeviceInfo device = devices[i];
            AppLogger.videoInfo(TAG, "device type:" + device.getType());
            if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                    || device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET
                    || device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                    || device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                return true;
            }
        }
        return false;
    }

    /**
     * The UI counts as gone if it is detached or marked destroyed. Each asynchronous callback
     * checks this before touching the view.
     */
    private boolean isUiDestroy() {
        return getUI() == null || getUI().isDestoryed();
    }


    /**
     * 查询视频素材信息
     */
    private void queryMaterial() {

        // On success, a material with a non-empty resource URL starts the download and shows the
        // cover. Every other outcome falls into onFailure2, which records DOWNLOAD_QUERY_ERROR so
        // a retry queries again.
        VideoApi.getInstance().getMaterialDetail(mMaterialId, "Android_MixingActivity", new ApiResponseCallback<DataMaterialDetailResponse>() {
            @Override
            public void onFailure2(Throwable e) {
                mFailErrorReason = DOWNLOAD_QUERY_ERROR;
                if (!isUiDestroy()) {
                    getUI().showReDownload();
                }
            }

            @Override
            public void onSuccess(DataMaterialDetailResponse response) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    mMaterialInfo = response.getData().getMaterialResp();
                    if (mMaterialInfo != null && !isUiDestroy()) {
                        String resUrl = mMaterialInfo.getResUrl();
                        if (!TextUtils.isEmpty(resUrl)) {
                            downloadRes(resUrl);

                            getUI().updateCoverPic(mMaterialInfo.getCoverPic());
                            return;
                        }
                    }
                }
                // A null Throwable marks a reply that arrived but was unusable, not a network
                // error.
                onFailure2(null);
            }
        });
    }

    /**
     * 下载资源zip包
     */
    private void downloadRes(String resUrl) {
        // Stops before any download starts if the screen has already gone.
        if (isUiDestroy()) {
            return;
        }
        AppLogger.videoInfo(TAG, "downloadRes:" + resUrl);
        // Saves to mResZipFilePath. Every listener outcome reaches the UI through mMainHandler,
        // either by post or by a QUERY_DOWN_LOAD_RES_COMPLETED message that starts the unzip.
        DownloadManager2.getInstance().download(resUrl, mResZipFilePath, new DownloadManager2.DownloadListener2() {
            @Override
            public void onError(String message) {
                AppLogger.videoInfo(TAG, "downloadError");
                mFailErrorReason = DOWNLOAD_RES_ERROR;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isUiDestroy() && !mIgnoreError) {
                            getUI().showReDownload();
                        }
                    }
                });
            }

            @Override
            public void onComplete() {
                mMainHandler.sendEmptyMessage(QUERY_DOWN_LOAD_RES_COMPLETED);
            }

            @Override
            public boolean shouldDownload(long fileSize) {
                AppLogger.videoInfo(TAG, "downloadStart:" + fileSize);
                // Requires free space of four times the download size, so a 50 MB zip needs 200
                // MB. The returned flag tells DownloadManager2 whether to go ahead, and false also
                // brings up the no-space dialog.
                boolean hasSpace = FileUtils.hasAvailableSpace(4 * fileSize);
                if (!hasSpace) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isUiDestroy()) {
                                getUI().showNoSpaceDialog();
                            }
                        }
                    });
                }
                return hasSpace;
            }

            @Override
            public void onProgress(final long current, final long count) {
                // Scales the download to 0–90%, leaving 90–100 for the animation in
                // resHasAllReady. For example, 3 MB of 4 MB gives 3*90/4 = 67. A value of 0 is not
                // shown.
                final int percent = (int) (current * 90 / count);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isUiDestroy() && percent > 0 && percent <= 90) {
                            getUI().updateDownloadProgress(percent + "%");
                        }
                    }
                });
            }
        });
    }


    /**
     * 去除原视频音频获得静音视频用于预览及合成
     */
    private int makeMuteVideo(String originVideoPath, String muteVideoPath) {
        // Returns the ffmpeg exit code, where 0 means the silent video was written.
        return FfmpegRunner.run(FfmpegCommandBuilder.buildStripAudioCommand(originVideoPath, muteVideoPath));
    }

    /**
     * 解压文件后，映射原视频路径，歌词文件路径
     */
    private void mapResPathAndParseSrt() {
        // Without material info no file names are known, so all paths stay null and the unzip step
        // reports an error.
        if (mMaterialInfo == null) {
            return;
        }
        AppLogger.videoInfo(TAG, "mMaterialInfo:" + mMaterialInfo);
        // Names must match exactly. Files that match none of the three are ignored, and when the
        // material gives two fields the same name, the earlier branch wins.
        List<File> files = FileUtils.listFiles(mResUnZipFilePath);
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);

            if (TextUtils.equals(file.getName(), mMaterialInfo.getVideoName())) {
                mOriginVideoPath = file.getAbsolutePath();
            } else if (TextUtils.equals(file.getName(), mMaterialInfo.getBgmName())) {
                mBgMusicPath = file.getAbsolutePath();
            } else if (TextUtils.equals(file.getName(), mMaterialInfo.getCaptionName())) {
                mSrtPath = file.getAbsolutePath();
            }
        }

        // Builds the path by hand rather than from mResUnZipFilePath, but it points into the same
        // "res" folder.
        mMuteVideoPath = StoragePaths.getAudioDir() + "/res/muteVideo.mp4";

        //解析原字幕文件
        if (!isUiDestroy() && mSrtPath != null) {
            List<LrcInfo> lrcLineList = LrcParser.parseLrcFile(mSrtPath, getUI().getLrcView());
            getUI().updateSrtInfo(lrcLineList);
        }
    }

    /**
     * Does nothing while recording, listening or counting down. If the preview is playing, it
     * stops it, returns to Idle and shows the saved mLrcProgress. Otherwise it plays the original
     * video with sound from the start and starts the progress loop. Any exception is swallowed.
     */
    public void doPreviewVideo() {
        AppLogger.videoInfo(TAG, "doPreviewVideo");
        if (mCurrentMixingState == MixingState.Recording || mCurrentMixingState == MixingState.RecordListening || isCountDownAnim) {
            return;
        }
        try {
            if (mRecordVideoPlayer.isPlaying()) {
                mRecordVideoPlayer.pause();
            }

            if (mAudioBgMusicForRecordPlayer.isPlaying()) {
                mAudioBgMusicForRecordPlayer.pause();
            }

            if (mPreviewVideoPlayer.isPlaying()) {
                mCurrentMixingState = MixingState.Idle;
                mPreviewVideoPlayer.stopPlayback();
                getUI().pausePreview();
                getUI().updateTitleProgress(mMediaDuration, mLrcProgress);
                // The countdown circle stays only if at least one clip has been recorded.
                getUI().setShowCountDownCircle(AudioRecordManager.getInstance().getClipCount() > 0);
            } else {
                mCurrentMixingState = MixingState.Previewing;
                mPreviewVideoPlayer.setVideoPath(mOriginVideoPath, 3);
                mPreviewVideoPlayer.setRender(2);
                // The tag records which file the player has loaded, matching the tag check that
                // playForRecord does on the record player.
                mPreviewVideoPlayer.setTag(mOriginVideoPath);
                mPreviewVideoPlayer.start();
                sendUpdateProgressMsg();
                getUI().playPreview();
                getUI().setShowCountDownCircle(true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Ignored during the countdown. Once permission is granted, it stops the preview and the
     * background music, then either pauses an active recording or begins a new take. A new take
     * does not record at once: recording starts when the countdown ends.
     */
    public void doRecord() {
        AppLogger.videoInfo(TAG, "doRecord");
        if (isCountDownAnim) {
            return;
        }
        PermissionManager.getInstance().requestPermission(2, new PermissionManager.CallBack() {

            @Override
            public void onGranted(boolean granted) {
                if (granted) {
                    if (mPreviewVideoPlayer.isPlaying()) {
                        mPreviewVideoPlayer.stopPlayback();
                    }

                    if (mAudioBgMusicForRecordPlayer.isPlaying()) {
                        mAudioBgMusicForRecordPlayer.pause();
                    }

                    if (mCurrentMixingState == MixingState.Recording) {
                        mCurrentMixingState = MixingState.Idle;
                        mRecordVideoPlayer.pause();
                        // Closes the open clip at the video position, so the clip's end time is on
                        // the same timeline as its start.
                        AudioRecordManager.getInstance().finishCurrentClip(mRecordVideoPlayer.getCurrentPosition());
                        getUI().pauseRecord();
                        getUI().handleRecordNum();
                    } else {
                        playForRecord();
                        getUI().startRecord();
                    }
                }
            }
        });
    }

    /**
     * Reloads the silent video only when the player's tag shows another file, so a paused take
     * continues from its position. It then shows the countdown and starts the progress loop.
     */
    private void playForRecord() {
        String lastVideoPath = (String) mRecordVideoPlayer.getTag();
        AppLogger.videoInfo(TAG, "lastVideoPath:" + lastVideoPath);
        if (!TextUtils.equals(lastVideoPath, mMuteVideoPath)) {
            mRecordVideoPlayer.setVideoPath(mMuteVideoPath, 7);
            mRecordVideoPlayer.setRender(2);
            mRecordVideoPlayer.setTag(mMuteVideoPath);
        }
        showCountDownAnim();
        sendUpdateProgressMsg();
    }


    /**
     * Resets the progress, the completed flag and the state, clears every recorded clip and seeks
     * the record player back to 0.
     */
    public void doRecordAgain() {
        AppLogger.videoInfo(TAG, "doRecordAgain");

        mLrcProgress = 0;
        isRecordCompleted = false;
        mCurrentMixingState = MixingState.Idle;

        // A null tag makes the next take load the music from its path again instead of resuming
        // the old playback.
        mAudioBgMusicForRecordPlayer.setTag(null);

        if (mPreviewVideoPlayer.isPlaying()) {
            mPreviewVideoPlayer.stopPlayback();
        }

        if (mAudioBgMusicForRecordPlayer.isPlaying()) {
            mAudioBgMusicForRecordPlayer.stopPlayback();
        }
        mRecordVideoPlayer.seekTo(0);
        AudioRecordManager.getInstance().clear();
        getUI().recordAgain(mMediaDuration);
        getUI().showOpenBgMusic(mPlayBgMusicWhenRecord);
        getUI().setShowCountDownCircle(false);
    }

    /**
     * Finishes only when a full take has reached the end of the video; otherwise it shows a
     * prompt. In both cases it then stops whatever is active, using each state's own toggle.
     */
    public void doComplete() {
        AppLogger.videoInfo(TAG, "doComplete");

        if (isCountDownAnim) {
            return;
        }

        if (isRecordCompleted) {
            getUI().uxaRecordFinish(true);
            doHandleAllAudioForFinish();
        } else {
            getUI().showRecordCompletePrompt();
        }

        if (mCurrentMixingState == MixingState.Recording) {
            // doRecord asks for the permission again before it pauses, so this pause only happens
            // once permission is granted.
            doRecord();
        }
        if (mCurrentMixingState == MixingState.RecordListening) {
            doRecordListening();
        }
        if (mCurrentMixingState == MixingState.Previewing) {
            stopVideo();
        }
    }

    /**
     * Shows the waiting dialog, then runs the trim-and-merge work on the mixing thread. That work
     * either launches the volume page or dismisses the dialog.
     */
    public void doHandleAllAudioForFinish() {
        if (isUiDestroy()) {
            return;
        }
        getUI().showWaitingDialog();
        mMixingHandler.sendEmptyMessage(RECORD_COMPLETED);
    }

    /**
     * Runs on every UPDATE_PROGRESS tick. While recording, it reads the record player; otherwise
     * it reads the preview player. Idle updates nothing.
     */
    public void updatePlayProgress() {
        if (isUiDestroy()) {
            return;
        }

        int previewProgress = (mCurrentMixingState == MixingState.Recording ? mRecordVideoPlayer : mPreviewVideoPlayer).getCurrentPosition();
        int recordProgress = mRecordVideoPlayer.getCurrentPosition();

        if (mCurrentMixingState == MixingState.Recording) {
            getUI().updateTitleProgress(mMediaDuration, previewProgress);
            getUI().updateSeekBarProgress(mMediaDuration, previewProgress);

            // Once the take is past 5000 ms, the complete button is shown. doRollBackLastSubtitle
            // hides it again at or below the same mark.
            if (recordProgress > 5 * 1000) {
                getUI().showCompletedBtn();
            }

        } else if (mCurrentMixingState == MixingState.Previewing || mCurrentMixingState == MixingState.RecordListening) {
            getUI().updateTitleProgress(mMediaDuration, previewProgress);
        }
    }

    /**
     * Keeps at most one tick in the queue. The handler sets up the next tick on every run, so the
     * loop runs until the queue is cleared in restartDownload or onUIDestory.
     */
    private void sendUpdateProgressMsg() {
        if (!mMainHandler.hasMessages(UPDATE_PROGRESS)) {
            mMainHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 500);
        }
    }

    /**
     * Takes the take back to the end of a subtitle. After a full take, it uses the last subtitle's
     * end and reverts the complete state; otherwise it uses the previous subtitle's end. For
     * example, an end of 12000 seeks to 12001, trims clips at 12000 and shows 12001.
     */
    public void doRollBackLastSubtitle() {
        if (isUiDestroy()) {
            return;
        }

        AppLogger.videoInfo(TAG, "doRollBackLastSubtitle");

        long progressStart;

        if (isRecordCompleted) {
            isRecordCompleted = false;
            getUI().changeCompleteToStopStatus();
            progressStart = getUI().getLastSubtitleEndTime();
        } else {
            progressStart = getUI().getPreSubtitleEndTime();
        }

        progressStart = progressStart + 1;

        // Hides the complete button at or below the same 5000 ms mark that shows it.
        if (progressStart <= 5 * 1000) {
            getUI().hideCompletedBtn();
        }

        mLrcProgress = progressStart;
        mRecordVideoPlayer.seekTo((int) progressStart);

        // Trims at the subtitle end itself, one millisecond before the seek point.
        AudioRecordManager.getInstance().trimClipsAt(progressStart - 1);
        getUI().rollBackLastSubtitle();
        getUI().handleRecordNum();
        getUI().updateSeekBarProgress(mMediaDuration, (int) progressStart);
        getUI().updateTitleProgress(mMediaDuration, (int) progressStart);
    }

    /**
     * Loads the background music, the recorded audio and the silent video together. Both audio
     * players start themselves in onPrepared, while the video is started here. The state set by
     * the caller is kept, and exceptions are swallowed.
     */
    private void playRecordAudio(String audioPath) {
        AppLogger.videoInfo(TAG, "playRecordAudio");
        try {
            mAudioMusicPlayer.setVideoPath(mBgMusicPath, 5);
            mAudioRecordPlayer.setVideoPath(audioPath, 1);
            mPreviewVideoPlayer.setVideoPath(mMuteVideoPath, 3);
            mPreviewVideoPlayer.setRender(2);
            mPreviewVideoPlayer.setTag(mMuteVideoPath);
            mPreviewVideoPlayer.start();
            getUI().recordListen();

            sendUpdateProgressMsg();
        } catch (Exception e) {
        }
    }

    /**
     * Reached when the recorded audio completes or fails. It returns to Idle and stops the video
     * and the music that were playing with it.
     */
    private void playRecordAudioEnd() {
        mCurrentMixingState = MixingState.Idle;
        mPreviewVideoPlayer.stopPlayback();
        mAudioMusicPlayer.stopPlayback();
        getUI().audioRecordPlayCompleted();
    }

    /**
     * Toggles listening. Either way, it first pauses recording playback and music and stops the
     * preview. To start, removeInvalidClips must report that something can play; otherwise it
     * shows a toast and returns to Idle.
     */
    public void doRecordListening() {
        AppLogger.videoInfo(TAG, "doRecordListening");

        if (mRecordVideoPlayer.isPlaying()) {
            mRecordVideoPlayer.pause();
        }

        if (mAudioBgMusicForRecordPlayer.isPlaying()) {
            mAudioBgMusicForRecordPlayer.pause();
        }

        if (mPreviewVideoPlayer.isPlaying()) {
            mPreviewVideoPlayer.stopPlayback();
        }

        if (mCurrentMixingState == MixingState.RecordListening) {
            mCurrentMixingState = MixingState.Idle;
            getUI().updateTitleProgress(mMediaDuration, mLrcProgress);
            mAudioRecordPlayer.stopPlayback();
            mAudioMusicPlayer.stopPlayback();
            getUI().stopRecordListen();
            AppLogger.videoInfo(TAG, "top listening");
        } else {
            try {
                mCurrentMixingState = MixingState.RecordListening;
                if (AudioRecordManager.getInstance().removeInvalidClips()) {
                    List<AudioClip> clips = AudioRecordManager.getInstance().getClips();
                    // A single complete clip plays straight from its file with no ffmpeg work.
                    if (clips.size() == 1) {
                        AudioClip clip = clips.get(0);

                        if (clip != null && clip.isComplete()) {
                            String audioPath = clip.getFilePath();
                            playRecordAudio(audioPath);
                            AppLogger.videoInfo(TAG, "record path:" + audioPath);
                        } else if (clip != null && clip.isClipped()) {
                            // A single clipped clip needs cutting first, so the work goes to the
                            // mixing thread like the case with several clips.
                            mMixingHandler.sendEmptyMessage(LISTENING_ALL_AUDIO);
                        }
                    } else if (clips.size() > 1) {
                        AppLogger.videoInfo(TAG, "record size > 1");
                        mMixingHandler.sendEmptyMessage(LISTENING_ALL_AUDIO);
                    }
                } else {
                    mCurrentMixingState = MixingState.Idle;
                    ToastUtils.show4(AppResources.getInstance().getContext().getString(R.string.video_toast_screen_record_file_not_exits));
                }
            } catch (Exception e) {
                AppLogger.error(TAG, "e:", e);
            }
        }
    }

    /**
     * Runs on the mixing thread. If cutting or merging fails, it shows a toast; on success the
     * main thread plays mRecordAudioFinalPath.
     */
    private void mergeAllAudioForListening() {
        if (clipAllAudioTask() != 0) {
            ToastUtils.show4(AppResources.getInstance().getContext().getString(R.string.video_dubbing_listening_fail));
            return;
        }

        if (mergeAllAudioTask() != 0) {
            ToastUtils.show4(AppResources.getInstance().getContext().getString(R.string.video_dubbing_listening_fail));
            return;
        }

        mMainHandler.sendEmptyMessage(PLAY_RECORD_AUDIO);
    }

    /**
     * 合并所有录音片段
     */
    private int mergeAllAudioTask() {
        // With one clip, it chooses that clip's file or cut file without ffmpeg, and returns 1 if
        // that only clip was discarded. With several clips, it writes a concat list of the
        // playable clips in list order, joins them into a new file and passes the result to
        // AudioRecordManager.
        long startTime = System.currentTimeMillis();
        List<AudioClip> clipList = AudioRecordManager.getInstance().getClips();
        AppLogger.videoInfo(TAG, "mergeAllAudioTask start");

        // The checks run in order complete, clipped, discarded. A complete clip uses its original
        // recording.
        if (clipList != null && clipList.size() == 1){
            //只有一个片段直接取出来，不需要合并
            AudioClip audioClip = clipList.get(0);
            if (audioClip.isComplete()){
                mRecordAudioFinalPath = audioClip.getFilePath();
            }else if (audioClip.isClipped()){
                mRecordAudioFinalPath = audioClip.getClipPath();
            }else if (audioClip.isDiscarded()){
                //唯一的片段已丢弃，则返回异常
                AppLogger.videoInfo(TAG, "mergeAllAudioTask error , the only file is abandon");
                return 1;
            }
            AppLogger.videoInfo(TAG, "mergeAllAudioTask : file number is 1, not need merge");
            return 0;
        }

        // Reads the same clip list again. Null clips are skipped, and only complete or clipped
        // clips are written into the list.
        List<AudioClip> mergeList = AudioRecordManager.getInstance().getClips();
        String recordListFilePath = AudioRecordManager.getInstance().getRecordDir() + "/recordAudioList.txt";

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mergeList.size(); i ++){
            AudioClip audioClip = mergeList.get(i);
            if (audioClip == null){
                continue;
            }
            if (audioClip.isComplete()){
                String filePath = audioClip.getFilePath();
                // Each line takes the ffmpeg concat list form file '<path>', using the original
                // recording for complete clips and the cut file for clipped ones.
                stringBuilder.append("file '").append(filePath).append("'\n");
                AppLogger.videoInfo(TAG, "merge file : " + filePath);
            }else if (audioClip.isClipped()){
                String filePath = audioClip.getClipPath();
                stringBuilder.append("file '").append(filePath).append("'\n");
                AppLogger.videoInfo(TAG, "merge file : " + filePath);
            }
        }

        String mergeRecordStr = stringBuilder.toString();
        AppLogger.videoInfo(TAG, "mergeRecordStr : " + mergeRecordStr);

        // The list file has a fixed name in the record folder and is rewritten on every merge.
        FileUtils.writeBytes(mergeRecordStr.getBytes(), recordListFilePath);
        mRecordAudioFinalPath = AudioRecordManager.getInstance().createMergeFileName();
        // The merged file name comes from AudioRecordManager. It is handed back through
        // replaceWithMerged only when ffmpeg returns 0.
        int ret = FfmpegRunner.run(FfmpegCommandBuilder.buildConcatCommand(recordListFilePath, mRecordAudioFinalPath));
        if (ret == 0) {
            AudioRecordManager.getInstance().replaceWithMerged(mRecordAudioFinalPath);
            long endTime = System.currentTimeMillis();
            AppLogger.videoInfo(TAG, "mergeAllAudioTask success , time:" + (endTime - startTime));
        } else {
            AppLogger.videoInfo(TAG, "mergeAllAudioTask fail ");
        }
        return ret;
    }

    /**
     * Turns milliseconds into HH:MM:SS.mmm for ffmpeg. For example, 5500 gives 00:00:05.500, and
     * 3723004 gives 01:02:03.004 (1 h, 2 min, 3 s, 4 ms).
     */
    public String formatTime(long time) {
        int h = (int) (time / (1000 * 60 * 60));
        int m = (int) ((time % (1000 * 60 * 60)) / (1000 * 60));
        int s = (int) ((time % (1000 * 60)) / 1000);
        int ff = (int) (time % 1000);

        return String.format("%02d:%02d:%02d.%03d", h, m, s, ff);
    }


    /**
     * 初始化VideoView的多个listen
     */
    public void initVideoPlayer() {
        // Clearing the tag makes the next playForRecord load the silent video again. This matters
        // when a record error calls this method again.
        mRecordVideoPlayer.setTag(null);

        mRecordVideoPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                AppLogger.videoInfo(TAG, " video record onPrepared");
            }
        });

        // A playback error throws away the whole take and registers every listener again.
        mRecordVideoPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int i1) {
                AppLogger.videoInfo(TAG, " video record onError");
                doRecordAgain();
                initVideoPlayer();
                return false;
            }
        });

        // When the video ends during a take, the open clip is closed at the full duration, the
        // take is marked complete and the progress is set to the end.
        mRecordVideoPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                AppLogger.videoInfo(TAG, " video record onCompletion");
                //录制结束时，还是录制状态，则直接结束本次录制，保存录音片段
                AudioRecordManager.getInstance().finishCurrentClip(mMediaDuration);

                mCurrentMixingState = MixingState.Idle;
                isRecordCompleted = true;
                mLrcProgress = mMediaDuration;

                getUI().updateSeekBarProgress(mMediaDuration, mMediaDuration);
                getUI().updateTitleProgress(mMediaDuration, mMediaDuration);

                getUI().audioRecordCompleted();
                getUI().handleRecordNum();
            }
        });

        mPreviewVideoPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                AppLogger.videoInfo(TAG, " video preview onPrepared");
            }
        });

        mPreviewVideoPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int i1) {
                AppLogger.videoInfo(TAG, " video preview onError");
                getUI().pausePreview();
                return false;
            }
        });

        // Shows the full duration after a complete take; otherwise it goes back to the record
        // player's position, so the view returns to where recording stopped.
        mPreviewVideoPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                AppLogger.videoInfo(TAG, " video preview onCompletion");
                mCurrentMixingState = MixingState.Idle;
                if (isRecordCompleted){
                    mLrcProgress = mMediaDuration;
                }else{
                    mLrcProgress = mRecordVideoPlayer.getCurrentPosition();
                }
                getUI().updateTitleProgress(mMediaDuration, mLrcProgress);
                getUI().pausePreview();
            }
        });
    }

    /**
     * 初始化AudioPlayer
     */
    public void initAudioPlayer() {
        // Starts playback in onPrepared. Only this player's completion or error ends listening.
        mAudioRecordPlayer = new UXAudioPlayer(AppResources.getInstance().getContext());
        mAudioRecordPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                mAudioRecordPlayer.start();
                AppLogger.videoInfo(TAG, "audio record onPrepared");
            }
        });
        mAudioRecordPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                AppLogger.videoInfo(TAG, "audio record onCompletion");
                // Shows the saved record position rather than the audio's own position.
                getUI().updateTitleProgress(mMediaDuration, isRecordCompleted ? mMediaDuration : mLrcProgress);
                playRecordAudioEnd();
            }
        });
        mAudioRecordPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int i1) {
                AppLogger.videoInfo(TAG, "audio record onError" + ":" + what + " i1:" + i1);
                playRecordAudioEnd();
                return false;
            }
        });

        // Plays the background music during listening. Its completion and errors are only logged,
        // so listening ends when the recorded audio ends.
        mAudioMusicPlayer = new UXAudioPlayer(AppResources.getInstance().getContext());
        mAudioMusicPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                mAudioMusicPlayer.start();
                AppLogger.videoInfo(TAG, "audio music onPrepared");
            }
        });
        mAudioMusicPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                AppLogger.videoInfo(TAG, "audio music onCompletion");
            }
        });
        mAudioMusicPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int i1) {
                AppLogger.videoInfo(TAG, "audio music onError");
                return false;
            }
        });

        // Set up last, so all three audio players exist before the screen can be used.
        initAudioRecordBgMusicPlayer();
    }

    public void initAudioRecordBgMusicPlayer() {
        // Plays the music heard while recording, and is separate from the music played during
        // listening.
        mAudioBgMusicForRecordPlayer = new UXAudioPlayer(AppResources.getInstance().getContext());
        mAudioBgMusicForRecordPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Starts only if the music switch is on, and seeks to the record video's position
                // so the music lines up with the take.
                if (mPlayBgMusicWhenRecord) {
                    mAudioBgMusicForRecordPlayer.start();
                    mAudioBgMusicForRecordPlayer.seekTo(mRecordVideoPlayer.getCurrentPosition());
                }
                AppLogger.videoInfo(TAG, "audio ecordBgMusic onPrepared");
            }
        });
        mAudioBgMusicForRecordPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                AppLogger.videoInfo(TAG, "audio recordBgMusic onCompletion");
            }
        });
        mAudioBgMusicForRecordPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int i1) {
                AppLogger.videoInfo(TAG, "audio recordBgMusic onError");
                return false;
            }
        });
    }

    /**
     * Compares the state text with the TelephonyManager extras. Ringing stops whatever is active;
     * other states, such as off-hook, leave the flag unchanged.
     */
    public void onCallStateChanged(String state) {
        AppLogger.videoInfo(TAG, "call up,dubbing pause:" + state);
        // 如果电话铃声响起
        if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
            mPhoneCalling = true;
            stopVideo();
        } else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
            //通话挂断 或者无电话
            mPhoneCalling = false;
        }
    }

    /**
     * 初始化合成线程与消息处理Handle
     */
    public void initHandlerThread() {
        // Creates the thread and both handlers. mMainHandler uses the looper of the thread calling
        // this method.
        mMixingThread = new HandlerThread("mixing-thread");
        mMixingThread.start();
        mMixingHandler = new Handler(mMixingThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // First startup step: clean up on this thread, then query on the main handler.
                    case CLEAR_DOWN_LOAD_RES:
                        clearAllRes();
                        mMainHandler.sendEmptyMessage(QUERY_MATERIAL_DETAIL);
                        break;

                    case RECORD_COMPLETED:
                        // The finish chain goes remove invalid clips, cut, merge, then open the
                        // volume page. Each failure dismisses the loading dialog and stops the
                        // chain.
                        boolean hasFile = AudioRecordManager.getInstance().removeInvalidClips();
                        if (!hasFile){
                            dismissLoading();
                            AppLogger.videoInfo(TAG, "filterAbandonFile : false");
                            return;
                        }

                        int clipResult = clipAllAudioTask();
                        if (clipResult != 0){
                            dismissLoading();
                            AppLogger.videoInfo(TAG, "clip record file fail");
                            return;
                        }

                        int mergeResult = mergeAllAudioTask();
                        if (mergeResult != 0){
                            dismissLoading();
                            AppLogger.videoInfo(TAG, "merge record file fail");
                            return;
                        }

                        mMainHandler.sendEmptyMessage(INTENT_TO_ADJUST_VOLUME_PAGE);

                        break;

                    case LISTENING_ALL_AUDIO:
                        mergeAllAudioForListening();
                        break;
                    case UNZIP_RES:
                        // Does nothing if the zip is missing. A missing video, an ffmpeg failure
                        // or any exception leads to the retry view.
                        File resFile = new File(mResZipFilePath);
                        if (resFile.exists()) {
                            try {
                                File unZipDirFile = new File(mResUnZipFilePath);
                                if (!unZipDirFile.exists()) {
                                    unZipDirFile.mkdirs();
                                }
                                ZipFileUtils.unzipStream(resFile.getAbsolutePath(), mResUnZipFilePath);

                                mapResPathAndParseSrt();

                                if (TextUtils.isEmpty(mOriginVideoPath)) {
                                    showDownloadErrorView();
                                } else {
                                    // The silent video must be written before UNZIP_RES_COMPLETED,
                                    // because every player reads it later.
                                    int muteRet = makeMuteVideo(mOriginVideoPath, mMuteVideoPath);
                                    if (muteRet == 0) {
                                        mMainHandler.sendEmptyMessage(UNZIP_RES_COMPLETED);
                                    } else {
                                        showDownloadErrorView();
                                    }
                                }
                            } catch (Throwable e) {
                                AppLogger.error(TAG, "unzip res:", e);
                                showDownloadErrorView();
                            }
                        }
                }
            }
        };

        // Handles UI steps, the progress loop and the countdown. It returns true for every
        // message, including unknown ones.
        mMainHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case QUERY_MATERIAL_DETAIL:
                        queryMaterial();
                        break;
                    case UPDATE_PROGRESS:
                        updatePlayProgress();
                        // Sets up the next tick, which keeps the 500 ms progress loop running.
                        sendUpdateProgressMsg();
                        break;
                    case QUERY_DOWN_LOAD_RES_COMPLETED:
                        // Passes unzipping to the mixing thread so the large file work stays off
                        // this thread.
                        mMixingHandler.sendEmptyMessage(UNZIP_RES);
                        break;
                    case UNZIP_RES_COMPLETED:
                        resHasAllReady();
                        break;
                    case PLAY_RECORD_AUDIO:
                        playRecordAudio(mRecordAudioFinalPath);
                        break;
                    // Each message shows the frame at mCountDownResIndex. When showNextAnim is
                    // called on this same thread, its message is handled after the index
                    // increment, so three calls walk through 3, 2 and 1 and a fourth reaches the
                    // end of the array.
                    case SHOW_COUNT_DOWN_ANIM:
                        int animCount = mCountDownResId.length;
                        if (mCountDownResIndex >= animCount) {
                            //倒计时动画播放完毕
                            mCountDownResIndex = 0;
                            //没有电话打进，电话打进的话"暂时没有录制"
                            if (mPhoneCalling) {
                                getUI().pauseRecord();
                                mCurrentMixingState = MixingState.Idle;
                            } else {

                                //开始录屏并生成新的录屏文件
                                long curPosition = mRecordVideoPlayer.getCurrentPosition();
                                AudioRecordManager.getInstance().startRecording(mPlayBgMusicWhenRecord, curPosition);
                                mRecordVideoPlayer.start();
                                mCurrentMixingState = MixingState.Recording;
                                getUI().setShowCountDownCircle(true);

                                if (mPlayBgMusicWhenRecord && mBgMusicPath != null) {
                                    // A null tag means the music has not been loaded: onPrepared
                                    // will start it. Otherwise it is resumed and seeked to the
                                    // video position.
                                    if (mAudioBgMusicForRecordPlayer.getTag() == null) {
                                        mAudioBgMusicForRecordPlayer.setVideoPath(mBgMusicPath, 5);
                                        mAudioBgMusicForRecordPlayer.setTag(mBgMusicPath);
                                    } else {
                                        mAudioBgMusicForRecordPlayer.start();
                                        mAudioBgMusicForRecordPlayer.seekTo(mRecordVideoPlayer.getCurrentPosition());
                                    }
                                }
                            }
                            isCountDownAnim = false;
                            getUI().hideCountDownView();
                        } else {
                            int resId = mCountDownResId[mCountDownResIndex];
                            getUI().showCountDownView(resId);
                        }
                        break;
                    case INTENT_TO_ADJUST_VOLUME_PAGE:
                        //生成文件后，跳转到音量调节界面
                        dismissLoading();
                        // Falls back to an empty cover string when no material was loaded.
                        String coverPic = mMaterialInfo != null ? mMaterialInfo.getCoverPic() : "";
                        VolumeAdjustActivity.Companion.launch(getContext(), mRecordAudioFinalPath, mBgMusicPath,
                                mMuteVideoPath, mResUnZipFilePath, mMaterialId,
                                mThemeId, mMediaDuration, coverPic, mOriginVideoPath);
                        break;
                    // Delayed by dismissLoading, and skipped if the screen has gone.
                    case HANDLE_LOADING_DISMISS:
                        if (!isUiDestroy()) {
                            getUI().dismissWaitingDialogIfShowing();
                        }
                }

                return true;
            }
        });
    }

    /**
     * 显示3,2,1倒计时动画
     */
    private void showCountDownAnim() {
        // Marks the countdown active before the first frame, which blocks the toggles until the
        // countdown ends.
        isCountDownAnim = true;
        mMainHandler.sendEmptyMessage(SHOW_COUNT_DOWN_ANIM);
    }

    /**
     * Queues the next frame, then moves the index on.
     */
    public void showNextAnim() {
        mMainHandler.sendEmptyMessage(SHOW_COUNT_DOWN_ANIM);
        mCountDownResIndex++;
    }

    /**
     * The first view is the record player and the second the preview player. The method registers
     * the network listener, creates both handlers and starts the startup chain, so it must run
     * before any other method.
     */
    public void initData(UXVideoView PreviewVideoView0, UXVideoView previewVideoView1, long themeId, long materialId) {
        mRecordVideoPlayer = PreviewVideoView0;
        mPreviewVideoPlayer = previewVideoView1;
        mMaterialId = materialId;
        mThemeId = themeId;
        // Gives a path such as "<audioDir>/<millis>_temp.zip".
        mResZipFilePath = StoragePaths.getAudioDir() + File.separator + System.currentTimeMillis() + "_temp.zip";
        mResUnZipFilePath = StoragePaths.getAudioDir() + File.separator + "res";
        NetworkStateReceiver.addListener(this);
        initHandlerThread();

        mMixingHandler.sendEmptyMessage(CLEAR_DOWN_LOAD_RES);
    }

    /**
     * Animates the progress from 90 to 100 over 300 ms. When it ends, it sets the background-music
     * switch from headset detection, shows or hides that switch, marks the download complete,
     * reads the video length and sets up all players. If the screen has gone by then, no player is
     * set up.
     */
    private void resHasAllReady() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(90, 100);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                if (!isUiDestroy()) {
                    getUI().updateDownloadProgress(String.valueOf(value) + "%");
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                boolean headsetOn = isHeadsetOn();
                mPlayBgMusicWhenRecord = headsetOn;
                mHeadsetPlugin = headsetOn;

                if (!isUiDestroy()) {
                    if (TextUtils.isEmpty(mBgMusicPath)) {
                        getUI().hideOpenBgMusic();
                    } else {
                        getUI().showOpenBgMusic(mPlayBgMusicWhenRecord);
                    }
                    mDownloadCompleted = true;
                    getUI().hideDownloadPage();
                    // The length in milliseconds is the seek bar's maximum and the clip end used
                    // when a take completes.
                    mMediaDuration = FfmpegCommandBuilder.getVideoDuration(mOriginVideoPath);
                    getUI().setMaxProgress(mMediaDuration);
                    initVideoPlayer();
                    initAudioPlayer();
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * Records a resource failure so a retry downloads again, and shows the retry view through the
     * main thread. This lets the mixing thread call it.
     */
    private void showDownloadErrorView() {
        mFailErrorReason = DOWNLOAD_RES_ERROR;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isUiDestroy()) {
                    getUI().showReDownload();
                }
            }
        });
    }

    @Override
    public void onConnect(NetworkUtils.NetworkType connectionType) {

    }

    /**
     * Shows the retry view only while the download is unfinished. The network toast is shown in
     * every case while the screen exists.
     */
    @Override
    public void onDisConnect() {
        if (!isUiDestroy()) {
            if (!mDownloadCompleted) {
                getUI().showReDownload();
            }
            ToastUtils.show4(AppResources.getInstance().getContext().getString(R.string.video_network_exception));
        }
    }

    /**
     * A query failure runs the query again. A resource failure cancels the download, hides the
     * retry view, clears both handler queues and downloads again. Clearing the queues also stops
     * the progress loop. Exceptions are logged.
     */
    public void restartDownload() {
        try {
            boolean isWifi = NetworkUtils2.isNetworkAvailable(getContext());
            if (isWifi) {
                if (mFailErrorReason == DOWNLOAD_QUERY_ERROR) {
                    queryMaterial();
                } else if (mFailErrorReason == DOWNLOAD_RES_ERROR && mMaterialInfo != null) {
                    DownloadManager2.getInstance().cancel(mMaterialInfo.getResUrl());
                    getUI().hideReDownload();
                    // Drops any queued unzip or progress messages, so nothing from the old attempt
                    // runs after the new download.
                    mMainHandler.removeCallbacksAndMessages(null);
                    mMixingHandler.removeCallbacksAndMessages(null);
                    downloadRes(mMaterialInfo.getResUrl());
                }
            } else {
                ToastUtils.show4(AppResources.getInstance().getContext().getString(R.string.video_network_exception));
            }
        } catch (Throwable e) {
            AppLogger.error(TAG, "restartDownload fail ", e);
        }
    }

    /**
     * Only cancels while the download is unfinished, and first sets mIgnoreError so a later error
     * stays silent.
     */
    public void removeDownload() {
        if (!mDownloadCompleted && mMaterialInfo != null) {
            mIgnoreError = true;
            //取消下载
            DownloadManager2.getInstance().cancel(mMaterialInfo.getResUrl());
        }
    }


    /**
     * Stops every player, clears both queues, quits the mixing thread, stops and clears recording,
     * and unregisters the listener. Exceptions are swallowed so super.onUIDestory always runs.
     */
    @Override
    public void onUIDestory() {
        try {
            if (mRecordVideoPlayer != null) {
                mRecordVideoPlayer.stopPlayback();
            }
            if (mPreviewVideoPlayer != null) {
                mPreviewVideoPlayer.stopPlayback();
            }

            if (mAudioRecordPlayer != null) {
                mAudioRecordPlayer.stopPlayback();
            }
            if (mAudioMusicPlayer != null) {
                mAudioMusicPlayer.stopPlayback();
            }

            if (mAudioBgMusicForRecordPlayer != null) {
                mAudioBgMusicForRecordPlayer.stopPlayback();
            }

            if (mMainHandler != null) {
                mMainHandler.removeCallbacksAndMessages(null);
            }
            if (mMixingHandler != null) {
                mMixingHandler.removeCallbacksAndMessages(null);
            }
            if (mMixingThread != null) {
                // HandlerThread.quit ends the looper without delivering messages still pending.
                mMixingThread.quit();
            }

            AudioRecordManager.getInstance().stopRecording();
            AudioRecordManager.getInstance().clear();

            NetworkStateReceiver.removeListener(this);
        }catch (Throwable e){
        }

        super.onUIDestory();
    }

    /**
     * 延迟100毫秒打开输入法
     */
    public void openInputMethod() {
        // Toggles the soft keyboard after 100 ms, as long as a context is still available.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() != null) {
                    InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 100);
    }

    /**
     * During the download, it cancels the download, silences later errors and returns false. After
     * the download, it shows the exit dialog and returns true.
     */
    public boolean onBackPressed() {

        if (!mDownloadCompleted) {
            mIgnoreError = true;
            if (mMaterialInfo != null) {
                DownloadManager2.getInstance().cancel(mMaterialInfo.getResUrl());
            }
            return false;
        } else {
            getUI().showExitDialog();
        }
        return true;
    }

    public void setHeadsetPlugin(boolean headsetPlugin) {
        mHeadsetPlugin = headsetPlugin;
    }

    public boolean isHeadsetPlugin() {
        return mHeadsetPlugin;
    }

    /**
     * Only stores the flag. It takes effect at the next countdown end or the next music
     * onPrepared.
     */
    public void setPlayBgMusicWhenRecord(boolean playBgMusic) {
        mPlayBgMusicWhenRecord = playBgMusic;
    }

    public boolean isRecordCompleted() {
        return isRecordCompleted;
    }

    public boolean isPlayBgMusicWhenRecord() {
        return mPlayBgMusicWhenRecord;
    }

    /**
     * The music switch follows the headset. Whatever is active is stopped, except during the
     * countdown.
     */
    public void headsetChanged(boolean isOn) {
        if (isOn) {
            mPlayBgMusicWhenRecord = true;
            mHeadsetPlugin = true;
        } else {
            mPlayBgMusicWhenRecord = false;
            mHeadsetPlugin = false;
        }
        if (!isCountDownAnim) {
            stopVideo();
        }
    }

    /**
     * A preview is stopped here directly. Listening and recording are stopped through their
     * toggles, which switch them off from their current state.
     */
    public void stopVideo() {
        AppLogger.videoInfo(TAG, "stopVideo");
        if (mCurrentMixingState == MixingState.Previewing) {
            mCurrentMixingState = MixingState.Idle;
            if (mPreviewVideoPlayer.isPlaying()){
                mPreviewVideoPlayer.stopPlayback();
            }
            getUI().pausePreview();
            getUI().updateTitleProgress(mMediaDuration, mLrcProgress);
        } else if (mCurrentMixingState == MixingState.RecordListening) {
            doRecordListening();
        } else if (mCurrentMixingState == MixingState.Recording) {
            doRecord();
        }
    }

    /**
     * Listening and previewing return the live preview position without saving it. Recording saves
     * the record position into mLrcProgress. Idle returns the saved value.
     */
    public long getPlayerProgress() {
        if (mCurrentMixingState == MixingState.RecordListening || mCurrentMixingState == MixingState.Previewing) {
            return mPreviewVideoPlayer.getCurrentPosition();
        } else if (mCurrentMixingState == MixingState.Recording) {
            mLrcProgress = mRecordVideoPlayer.getCurrentPosition();
        }
        return mLrcProgress;
    }

}
