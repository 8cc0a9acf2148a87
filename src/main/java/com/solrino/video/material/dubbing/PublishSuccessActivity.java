/*
 * Screen shown after a dubbed video is published: it shows the cover and duration and lets the
 * user preview, share, or save the merged video file to the gallery. It is opened through start()
 * with the topic content and the merged file path; without topic content it finishes at once.
 * Saving asks for storage permission, then moves the file into a DCIM or vendor folder on a pool
 * thread and refreshes the album, with saveState guarding repeated taps. Sharing fetches share
 * data from the network, then hands it to the share service. If saving never started, onDestroy
 * deletes the merged file.
 */
package com.solrino.video.material.dubbing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.MediaUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.store.PermissionCallback;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.basemodule.utils.DeviceCheckUtil;
import com.solrino.data.share.DataShorLinkBean;
import com.solrino.data.share.DataVideoShare;
import com.solrino.data.video.DataVideoTopicContent;
import com.solrino.response.ResponseVideoShare;
import com.solrino.router.share.ShareOptions;
import com.solrino.router.share.SocialShareInfo;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.video.R;
import com.solrino.video.pia.activity.DubbingVideoPlayActivity;

import java.io.File;
import java.lang.ref.SoftReference;

import account.ServiceHub;
import app.appinit.AppResources;
import timeformat.TimeFormatter;
import video.network.VideoApi;

public class PublishSuccessActivity extends BaseActivity implements View.OnClickListener {
    //埋点数据
    public static final String PAGE_NAME = "Android_PublishSuccessActivity";
    private DataVideoTopicContent topicContent;
    /**
     * Temporary merged output: moved into the gallery on save, or deleted in onDestroy if no save
     * was started.
     */
    private String mergedVideoPath;
    private static final String VIDEO_SUFFIX = ".mp4";
    private static final String FILE_PREFIX = "demopia";
    /**
     * 保存状态 0：未保存 1：进行中 2：保存成功
     */
    private int saveState;

    @NonNull
    private String generateVideoFileName() {
        // The leading separator lets the result be appended straight to a directory path; for
        // example, 12345 millis gives /demopia12345.mp4.
        return File.separator + FILE_PREFIX + System.currentTimeMillis() + VIDEO_SUFFIX;
    }

    /**
     * The keys "data" and "MergedVideoPath" must match those read in onCreate, where data is read
     * back with getSerializableExtra.
     */
    public static void start(Context context, DataVideoTopicContent data, String mergedVideoPath) {
        Intent intent = new Intent(context, PublishSuccessActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("MergedVideoPath", mergedVideoPath);
        context.startActivity(intent);
    }

    /**
     * The save runs only from the granted callback; if the permission is not granted, saveState
     * stays 0 and a later tap asks again.
     */
    private void requestStoragePermissionAndSave() {
        StorageManager.getInstance().requestStoragePermission(new SoftReference<>(this),
                true, new PermissionCallback() {
                    @Override
                    public void granted() {
                        saveToLocal();
                    }
                });
    }

    private void saveToLocal() {
        // 0：未保存 1：进行中 2：保存成功
        if (saveState == 0) {
            // saveState is set to 1 before the task is posted, so taps during the copy only show
            // the in-progress toast.
            saveState = 1;
            ThreadPoolManager.getInstance().postTask(new Runnable() {
                @Override
                public void run() {
                    String newPath = generateVideoFileName();
                    // The default target is DCIM/Camera plus the generated name; the vendor checks
                    // below may swap in another folder.
                    String localPath = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera" + newPath;
                    if (DeviceCheckUtil.isMeizuDevice()) {
                        String meizuPath = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Video";
                        File file = new File(meizuPath);
                        // The vendor folder is used when it already exists or mkdirs succeeds
                        // here. Otherwise the Camera path is kept.
                        if (file.exists() || file.mkdirs()) {
                            localPath = meizuPath + newPath;
                        }
                    } else if (DeviceCheckUtil.isVivoDevice()) {
                        String vivoPath = StoragePaths.getRootDir();
                        File file = new File(vivoPath);
                        if (file.exists() || file.mkdirs()) {
                            localPath = vivoPath + newPath;
                        }
                    }
                    // Copying and then deleting the source amounts to a move; the album refresh
                    // makes the new file visible in the gallery.
                    FileUtils.copyFile(mergedVideoPath, localPath);
                    FileUtils.deleteFile(mergedVideoPath);
                    MediaUtils.refreshAlbum(AppResources.getInstance().getContext(), localPath);
                    ToastUtils.show(AppResources.getInstance().getContext().getString(R.string.video_save_to_loacal_success));
                    // Set on the pool thread after the copy step returns; from then on, taps show
                    // the already-saved toast.
                    saveState = 2;
                }
            });

        } else if (saveState == 1) {
            //保存中
            ToastUtils.show(AppResources.getInstance().getContext().getString(R.string.video_save_to_loacal_ing));
        } else {
            //保存结束
            ToastUtils.show(AppResources.getInstance().getContext().getString(R.string.video_save_success_to_local));
        }
    }

    private void requestShareInfo() {
        // Both ids are read before the async call and used later in the callback.
        long videoId = topicContent.getId();
        long uid = topicContent.getCreateUid();
        VideoApi.getInstance().getVideoShare(videoId, PAGE_NAME, new ApiResponseCallback<ResponseVideoShare>() {
            @Override
            public void onSuccess(ResponseVideoShare data) {
                // A null response is ignored silently, while a response with no data shows the
                // timeout toast.
                if (data != null) {
                    DataVideoShare dataVideoShare = data.getData();
                    if (dataVideoShare != null) {
                        shareToPlatform(videoId, uid, dataVideoShare, PAGE_NAME);
                    } else {
                        showToast(R.string.video_live_sdk_net_time_out);
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    private void shareToPlatform(long videoId, long shareUid, DataVideoShare dataVideoShare, String pageNamePublishVideo) {
        String link = dataVideoShare.getThumbImageUrl();
        // An empty thumbnail falls back to a fixed image address, which is then passed as the link
        // type.
        if (TextUtils.isEmpty(link)) {
            link = "http://img.media-cdn.example/p201607273041431801576847739.png";
        }

        ShareOptions shareOptions = ShareOptions.Builder
                .create()
                .setMode(0)
                .build();

        // Share fields come from differently named response fields: the response title becomes the
        // description, and the video URL fills both the sub type and the short link.
        SocialShareInfo socialShareInfo = SocialShareInfo.Builder.create(0, "2", pageNamePublishVideo, videoId)
                .setDescription(dataVideoShare.getTitle())
                .setTitle(dataVideoShare.getOtherCopywriter())
                .setChannel(dataVideoShare.getWeiboCopywriter())
                .setSubType(dataVideoShare.getVideoUrl())
                .setLinkType(link)
                .setReportIds(12L, shareUid, videoId, 0)
                .setShortLinkBean(new DataShorLinkBean(dataVideoShare.getVideoUrl()))
                .build();
        ServiceHub.getInstance().getShareService().share(this, socialShareInfo, shareOptions);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.publish_share_btn) {
            requestShareInfo();
        } else if (viewId == R.id.preview_btn || v.getId() == R.id.cover_iv) {
            DubbingVideoPlayActivity.STARTER.launch(this, topicContent.getId(), null, topicContent.getThemeId(), 1);
        } else if (viewId == R.id.save_to_local_btn) {
            //保存到本地
            requestStoragePermissionAndSave();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity_publish_success);
        topicContent = (DataVideoTopicContent) getIntent().getSerializableExtra("data");
        mergedVideoPath = getIntent().getStringExtra("MergedVideoPath");
        // A missing topic finishes the screen before any view is wired up, so no later code has to
        // check for null.
        if (topicContent == null) {
            finish();
            return;
        }
        TitleBar tbBar = findViewById(R.id.tb_bar);
        tbBar.setRightCompoundDrawables(0, 0, R.drawable.icon_skin_share_black_rect, 0);
        // The title bar's share icon triggers the same request as the share button.
        tbBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestShareInfo();
            }
        });

        // 封面
        ImageView mCoverIv = findViewById(R.id.cover_iv);
        UxinImageLoader.getInstance().displayWithOptions(mCoverIv, topicContent.getCoverPic(),
                ImageLoadOptions.create()
                        .setResizeWidthPx(DisplayUtils.SCREEN_WIDTH)
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_home_cover));
        //播放时长
        TextView durationTv = findViewById(R.id.duration_tv);
        // The duration is scaled by 1000 before formatting, so a value of 90 is passed as 90000.
        durationTv.setText(TimeFormatter.formatDuration(topicContent.getDuration() * 1000));

        mCoverIv.setOnClickListener(this);
        findViewById(R.id.publish_share_btn).setOnClickListener(this);
        findViewById(R.id.save_to_local_btn).setOnClickListener(this);
        findViewById(R.id.preview_btn).setOnClickListener(this);

        // Calls requestShareInfo once on the first layout pass, then removes itself so later
        // layouts do not repeat it; a successful response opens sharing without a tap.
        tbBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                requestShareInfo();
                tbBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only an unsaved file is deleted here; in states 1 and 2 the save task has taken the file
        // and deletes the source itself after copying.
        if (saveState == 0) {
            FileUtils.deleteFile(mergedVideoPath);
        }
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
