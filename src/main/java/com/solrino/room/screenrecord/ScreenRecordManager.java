/*
 * Handles a finished screen recording: it either saves the file to the album (for visitors, or
 * after a successful share) or uploads it to cloud storage and then shares it. pushRecordToOss
 * fetches upload credentials and hands them to startOSSUpload. The upload's success callback opens
 * a MediaPlayer only to read the clip's duration and size. onPrepared then either shares at once
 * or leaves the values for shareIfReady. Every step runs on one lazily created instance and a
 * static weak context set by bindContext, and clearData drops that context and the exit-dialog
 * config when the flow fails or ends. isBusy is set when the upload begins and cleared as the flow
 * stops.
 */
package com.solrino.room.screenrecord;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.oss.CloudFileManager;
import com.solrino.common.oss.CloudFileManager.CloudConfig;
import com.solrino.common.oss.OssApiManager;
import com.solrino.common.oss.data.DataUploadInfo;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.share.DataVideoShare;
import com.solrino.response.ResponseVideoShare;
import com.solrino.room.R;
import com.solrino.room.network.ApiLiveModel;

import java.io.File;
import java.lang.ref.WeakReference;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.log.AppLogger;
import app.appinit.AppResources;
import date.DateFormatter;
import app.oss.OssTransferListener;
import screenrecord.ScreenRecordConfig;
import upload.UploadInfoResponse;

/**
 * Acts as its own OnPreparedListener, so the player made in prepareVideoPlayer reports back to
 * onPrepared, which reads the field this.mediaPlayer rather than its parameter.
 */
public class ScreenRecordManager implements MediaPlayer.OnPreparedListener {
    /**
     * Only this value and the next one, when passed as cancelUpload's first argument, make
     * cancelUpload show its message.
     */
    public static final String CANCEL_FROM_LIVE_ROOM_PRESENTER = "cancel_from_liveroompresenter_onuipause";
    public static final String CANCEL_FROM_PLAYER_PRESENTER = "cancel_from_playerpresenter_onuipause";

    private MediaPlayer mediaPlayer;
    /**
     * Static, so one bound context serves the whole class; the share success path needs it to open
     * the preview and stops silently once clearData has dropped it.
     */
    private static WeakReference<Context> contextRef;
    /**
     * Set by cancelUpload and reset by pushRecordToOss; while true, onPrepared does not share, and
     * the share success path returns before saving or sharing.
     */
    private boolean isUploadStatus;
    /**
     * Cleared by cancelUpload so that an upload failure after a cancel shows no toast;
     * startOSSUpload sets it back for each new upload.
     */
    private boolean showToast2Fail = true;
    private String shareFrom = "";
    private String screenRecordPath;
    private String ossUrl;
    /**
     * Whole seconds, from the player's milliseconds by integer division: 12500 ms gives 12.
     */
    private int videoDuration;
    private int width;
    private int height;
    private DataUploadInfo dataUploadInfo;
    private DataLiveRoomInfo dataLiveRoomInfo;
    /**
     * Built in startOSSUpload as the day, a separator, the account id, an underscore, the upload
     * time in milliseconds and .mp4; shareVideo will not call the API while it is blank.
     */
    private String objectKey;
    /**
     * True once onPrepared has read the values and they still await a share; shareIfReady consumes
     * it.
     */
    private boolean isPrepared;
    private ScreenRecordConfig mScreenRecordConfig;
    private static ScreenRecordManager instance;
    // 上传是否已经结束
    private boolean isPushVideoFinish = false;
    // 页面是否繁忙(等待上传OSS或分享接口的过程中)
    private boolean isBusy = false;

    /**
     * bindContext and setExitDialogConfig return this field, so getInstance must have run before
     * they can return a non-null manager.
     */
    public static ScreenRecordManager getInstance() {
        if (instance == null) {
            instance = new ScreenRecordManager();
            instance.isPushVideoFinish = false;
        }
        return instance;
    }

    /**
     * Used only to read metadata; onPrepared takes the duration and size and then releases the
     * player. A missing or empty file, or any exception from the player, ends the flow by clearing
     * isBusy and the bound context.
     */
    private void prepareVideoPlayer(String videoPath) {
        try {
            boolean canUse = false;
            Uri videoUri = null;
            File file = new File(videoPath);
            if (file.exists() && file.length() > 0) {
                canUse = true;
                videoUri = Uri.parse(videoPath);
            }
            if (!canUse) {
                isBusy = false;
                clearData();
                return;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(AppResources.getInstance().getContext(), videoUri);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            if (null != mediaPlayer) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            isBusy = false;
            clearData();
        }
    }

    /**
     * The media scanner indexes the file so that it shows in the album, and the flow then ends;
     * this runs for visitors, who skip the upload, and after a successful share.
     */
    private void saveVideoToAlbum(String videoPath) {
        DensityUtils.notifyMediaScanner(AppResources.getInstance().getContext(), videoPath);
        ToastUtils.show4(
                StringResUtil.getString(R.string.toast_save_screen_record_video_success));
        isBusy = false;
        clearData();
    }

    private void clearData() {
        if (null != contextRef) {
            contextRef.clear();
            contextRef = null;
        }
        mScreenRecordConfig = null;
    }

    /**
     * A missing or empty file is reported and logged as denied, and a user who is not logged in
     * only gets the file saved. Otherwise the per-upload state is reset, the room info is kept for
     * sharing, and credentials are fetched before startOSSUpload runs.
     */
    public void pushRecordToOss(final String videoPath, final DataLiveRoomInfo dataLiveRoomInfo) {
        File file = new File(videoPath);
        if (!file.exists() || file.length() == 0) {
            ToastUtils.show4(
                    StringResUtil.formatString(R.string.toast_screen_record_file_not_exits,
                            ResourceUtils.getString(R.string.app_name)));
            AppLogger.liveInfo("ScreenRecordFragment", "toast video file not exist screenRecordPath = " + videoPath);
            isBusy = false;
            clearData();
            AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_record_result_denied");
            return;
        }

        if (!LoginInfoManager.getInstance().isLogin()) {
            AppLogger.liveInfo("ScreenRecordFragment", "upload video file is visitor login screenRecordPath = " + videoPath);
            saveVideoToAlbum(videoPath);
            return;
        }
        // Reset before the fetch so that a cancel or finished upload from an earlier recording
        // does not affect this one.
        isUploadStatus = false;
        isPushVideoFinish = false;
        isPrepared = false;
        ossUrl = null;
        dataUploadInfo = null;
        this.dataLiveRoomInfo = dataLiveRoomInfo;
        isBusy = true;
        AppLogger.liveInfo("ScreenRecordFragment", "record video push oss");
        OssApiManager.getInstance().fetchOssInfo(4, shareFrom, new ApiResponseCallback<UploadInfoResponse>() {
            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.liveInfo("ScreenRecordFragment", "record video push oss fail");
                isBusy = false;
                clearData();
            }

            @Override
            public void onSuccess(UploadInfoResponse uploadInfoResponse) {
                // A null response starts no upload and leaves isBusy set.
                if (null != uploadInfoResponse) {
                    dataUploadInfo = uploadInfoResponse.getData();
                    startOSSUpload(videoPath, dataUploadInfo, dataLiveRoomInfo);
                }
            }

        });
    }

    /**
     * Configures the shared cloud file manager with the fetched credentials and provider, then
     * uploads to the server's file path joined with a newly built objectKey.
     */
    private void startOSSUpload(String videoPath, DataUploadInfo dataUploadInfo, DataLiveRoomInfo dataLiveRoomInfo) {
        if (null == videoPath) {
            isBusy = false;
            return;
        }
        showToast2Fail = true;
        String endpoint = dataUploadInfo.getCtx();
        String accessKey = dataUploadInfo.getCtxd();
        String secretKey = dataUploadInfo.getCtxs();
        String bucketName = dataUploadInfo.getCtep();
        String token = dataUploadInfo.getRegion();
        int provider = dataUploadInfo.getProvider();
        this.screenRecordPath = videoPath;
        AppLogger.liveInfo("ScreenRecordFragment", "startOSSUpload videoPath: " + videoPath);
        CloudConfig cloudConfig = new CloudConfig.Builder()
                .setAccessKey(accessKey)
                .setSecretKey(secretKey)
                .setEndpoint(endpoint)
                .setBucket(bucketName)
                .setToken(token)
                .setProvider(provider)
                .build();
        CloudFileManager.getInstance().configure(cloudConfig);

        long curTime = System.currentTimeMillis();
        String name = DateFormatter.format(curTime, "yyyy-MM-dd");
        objectKey = name + File.separator + ServiceHub.getInstance().getAccountService().getAccountId() + "_" + curTime + ".mp4";
        String mUploadKey = dataUploadInfo.getFilePath() + File.separator + objectKey;
        CloudFileManager.getInstance().upload(dataUploadInfo.getBucketName(), mUploadKey, videoPath, new OssTransferListener() {
            @Override
            public void onFailure(@Nullable Exception exception, @Nullable String objKey, @Nullable String localPath) {
                // With no exception, errMsg stays empty and hasError stays false, so the analytics
                // detail reads error+false: in that case.
                String errMsg = "";
                boolean hasError = false;
                if (null != exception) {
                    hasError = true;
                    errMsg = exception.getMessage();
                }
                AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(), "click_record_result", "error+" + hasError + ":" + errMsg);
                isBusy = false;
                clearData();
                AppLogger.liveInfo("ScreenRecordFragment", "uploadVideo onFailure ossUrl = " + objKey);
                // The 1 appended here tells this failure apart from the share-data failure in
                // shareVideo, which appends 0.
                if (showToast2Fail) {
                    ToastUtils.show4(
                            StringResUtil.getString(R.string.toast_upload_scree_record_video_fail) + 1);
                }
            }

            @Override
            public void onSuccess(@Nullable String objKey, @Nullable String localPath) {
                AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(), "click_record_result", "success");
                AppLogger.liveInfo("ScreenRecordFragment", "uploadVideo onSuccess ossUrl = " + objKey);
                // cancelUpload later passes ossUrl to delete; the player is prepared from the
                // local path that the listener returns.
                ossUrl = objKey;
                isPushVideoFinish = true;
                AppLogger.downloadInfo("screen record model rest isUploadStatus = true");
                prepareVideoPlayer(localPath);
            }

        });
    }

    /**
     * Needs room info, an objectKey and non-zero duration, width and height; otherwise it only
     * clears isBusy. A clip of 900 ms gives a duration of 0 and is never shared.
     */
    private void shareVideo(int duration, int width, int height) {
        if (dataLiveRoomInfo == null || StringUtils.isBlank(objectKey)
                || duration == 0 || width == 0 || height == 0) {
            isBusy = false;
            return;
        }
        ApiLiveModel.getDefault().videoShare(dataLiveRoomInfo.getRoomId(), objectKey, duration, 1, width, height, shareFrom, new ApiResponseCallback<ResponseVideoShare>() {
            @Override
            public void onFailure2(Throwable throwable) {
                AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(), "click_sharevideo_result", "failed");
                isBusy = false;
                clearData();
                AppLogger.videoInfo("ScreenRecordFragment", "video/share failure");
            }

            @Override
            public void onSuccess(ResponseVideoShare data) {
                // isBusy is cleared first, so it is false even when a later check returns without
                // sharing.
                isBusy = false;
                if (contextRef == null) {
                    return;
                }
                Context context = contextRef.get();
                if (context == null) {
                    return;
                }

                AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(), "click_sharevideo_result", "success");
                AppLogger.videoInfo("ScreenRecordFragment", "video/share completed ");
                // A cancel that arrives while the request is in flight stops here, before anything
                // is saved or shown.
                if (isUploadStatus) {
                    return;
                }
                if (data == null || !data.isSuccess() || data.getData() == null) {
                    return;
                }
                DataVideoShare dataVideoShare = data.getData();
                // If any field is missing, the failure toast with 0 appended is shown and both the
                // album save and the preview are skipped.
                if (StringUtils.isBlank(screenRecordPath) || dataVideoShare.getVideoUrl() == null
                        || dataVideoShare.getWeiboCopywriter() == null
                        || dataVideoShare.getOtherCopywriter() == null) {
                    ToastUtils.show4(
                            StringResUtil.getString(R.string.toast_upload_scree_record_video_fail) + 0);
                    return;
                }
                // The album save runs clearData, but the context is already held in a local
                // variable, so the preview still receives it.
                saveVideoToAlbum(screenRecordPath);
                ServiceHub.getInstance().getShareService().shareVideoPreview(context, shareFrom, dataLiveRoomInfo, dataVideoShare);
            }
        });
    }

    /**
     * Marks the flow as cancelled and drops the bound context. Until credentials have arrived
     * nothing more happens. After that, ossUrl is passed to delete, and this is still null if the
     * upload has not succeeded. If the upload had not finished, it is marked finished and the
     * message is shown for the two known callers.
     */
    public void cancelUpload(String liveRoomPresenter, String message) {
        isBusy = false;
        clearData();
        isUploadStatus = true;
        showToast2Fail = false;
        if (null == dataUploadInfo) {
            return;
        }
        // 取消上传oss
        CloudFileManager.getInstance().delete(ossUrl);
        if (isPushVideoFinish) {
            return;
        }
        isPushVideoFinish = true;
        if (TextUtils.equals(CANCEL_FROM_LIVE_ROOM_PRESENTER, liveRoomPresenter)
                || TextUtils.equals(CANCEL_FROM_PLAYER_PRESENTER, liveRoomPresenter)) {
            ToastUtils.show4(message);
            AppLogger.downloadInfo("Video record upload oss cancel from = " + liveRoomPresenter);
        }
    }

    /**
     * Reads the values before releasing the player. If the flow was not cancelled and the config
     * says the exit dialog is not shown, it shares at once and clears isPrepared. Otherwise,
     * including when no config is set, isPrepared stays true and the config is dropped, leaving
     * the share to shareIfReady.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.videoDuration = this.mediaPlayer.getDuration() / 1000;
        this.width = this.mediaPlayer.getVideoWidth();
        this.height = this.mediaPlayer.getVideoHeight();
        AppLogger.videoInfo("ScreenRecordFragment", "onPrepared(), duration = " + this.mediaPlayer.getDuration() + " width = " + width + " height = " + height);
        if (null != this.mediaPlayer) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        isPrepared = true;
        if (!isUploadStatus && null != mScreenRecordConfig && mScreenRecordConfig.getScreenRecordExitDialogNotShow()) {
            shareVideo(videoDuration, width, height);
            isPrepared = false;
            return;
        }
        mScreenRecordConfig = null;
    }

    public void shareIfReady() {
        // isPrepared is cleared here, so the stored values are shared at most once.
        if (!isPrepared) {
            return;
        }
        isPrepared = false;
        shareVideo(videoDuration, width, height);
    }

    public void setBusy(boolean isBusy) {
        this.isBusy = isBusy;
    }

    public boolean isBusy() {
        return this.isBusy;
    }

    /**
     * Holds only a weak reference, so the share preview is skipped if the context has been
     * collected by the time the share request returns.
     */
    public ScreenRecordManager bindContext(Context context) {
        contextRef = new WeakReference<>(context);
        return instance;
    }

    public void setShareSource(String shareFrom) {
        this.shareFrom = shareFrom;
    }

    /**
     * Read only in onPrepared; only a config whose getScreenRecordExitDialogNotShow is true makes
     * the share start there without waiting for shareIfReady.
     */
    public ScreenRecordManager setExitDialogConfig(ScreenRecordConfig config) {
        mScreenRecordConfig = config;
        return instance;
    }
}
