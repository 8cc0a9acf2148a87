/*
 * Implements the player service for the video module by delegating to other helpers. These cover
 * audio clipping through ffmpeg on a worker thread, video download, intents for publishing and
 * preview, cached video view preloading, and publish progress from PublishVideoManager. Apart from
 * the preload and release pair and the setUploadListener and removeUploadListener pair, the
 * methods keep no state of their own.
 */
package com.solrino.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import app.ffmpeg.FfmpegCommandBuilder;
import app.ffmpeg.FfmpegRunner;
import app.log.AppLogger;
import module.PlayerCallback;
import player.PlayerService;
import video.PlayerListener;

import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.video.preview.PreviewVideoActivity;
import com.solrino.video.publish.PublishVideoFragment;
import com.solrino.video.publish.PublishVideoManager;
import com.solrino.video.util.VideoDownloadHelper;

import java.io.File;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class VideoModuleServiceImpl implements PlayerService {
    private final static String TAG = "VideoModuleServiceImp";

    @Override
    public void cutMusic(final String sourcePath, final int start, final int end, final PlayerCallback callback) {
        // A negative start, or an end of 1 or less, fails at once with a false result and a toast,
        // and no task is started.
        if (start < 0 || end <= 1) {
            if (callback != null) {
                callback.onCropResult(false, null);
            }
            ToastUtils.postResource(R.string.video_no_voice_please_retry);
            return;
        }
        // Runs on the shared pool at minimum thread priority, so the callback is invoked on that
        // pool thread, not the caller's.
        ThreadPoolManager.getInstance().postTaskWithPriority(new Runnable() {
            @Override
            public void run() {
                // For example, /a/song.aac gives /a/song_cut.aac.
                final String outputPath = sourcePath.replace(".aac", "_cut.aac");
                File file = new File(outputPath);
                // Creates the output folder if it is missing; start and end are then passed to
                // ffmpeg as decimal strings.
                file.getParentFile().mkdirs();
                String cmd[] = FfmpegCommandBuilder.buildClipAudioCommand(String.valueOf(start), String.valueOf(end), sourcePath, outputPath);
                long startTime = System.currentTimeMillis();
                int result = FfmpegRunner.run(cmd);
                AppLogger.common(TAG, " crop music cost time:" + (System.currentTimeMillis() - startTime) + ", and " +
                        " outputPath:" + outputPath);
                AppLogger.common(TAG, result == 0 ? " crop success" : " crop failure");
                if (callback != null) {
                    // A return code of 0 counts as success, and the output path is passed in both
                    // cases.
                    callback.onCropResult(result == 0, outputPath);
                }
            }
        }, Thread.MIN_PRIORITY);
    }

    @Override
    public void downloadVideo(Context context, Object user, int type, String itemName, int position) {
        VideoDownloadHelper helper = new VideoDownloadHelper(context);
        helper.startVideoDownload(user, type, itemName, position);
    }

    @Override
    public Intent createPublishIntent(Context context) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(context, ContainerActivity.class);
        // The publish fragment is hosted in ContainerActivity, named by its class and given its
        // arguments in the fragment_data bundle.
        bundle.putInt("from_where", 2);
        bundle.putString("key_source_page", MultiImageSelectorActivity.class.getName());
        intent.putExtra("fragment_data", bundle);
        intent.putExtra("fragment_class_name", PublishVideoFragment.class.getName());
        return intent;
    }

    @Override
    public void preload(String path, ViewGroup videoContainer) {
        CacheVideoViewFactory.getInstance().cacheVideo(path, videoContainer);
    }

    @Override
    public void release() {
        CacheVideoViewFactory.getInstance().release();
    }

    @Override
    public Intent createPreviewIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PreviewVideoActivity.class);
        return intent;
    }

    @Override
    public void setUploadListener(PlayerListener callback) {
        PublishVideoManager.getInstance().setCallback(callback);
    }

    @Override
    public void removeUploadListener() {
        // Releasing the manager is how the upload listener is removed.
        PublishVideoManager.getInstance().release();
    }

    @Override
    public int getPublishProgress() {
        // The manager's progress is narrowed to int by the cast.
        return (int) PublishVideoManager.getInstance().getProgress();
    }

    @Override
    public int getPublishCount() {
        return PublishVideoManager.getInstance().getPublishingCount();
    }
}
