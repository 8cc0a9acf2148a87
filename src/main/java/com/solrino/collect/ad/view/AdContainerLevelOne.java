/*
 * Ad container that shows either a picture or a looping video from a plan's locally stored file
 * and reports the outcome through a PlaybackControl callback. setData picks the branch by info
 * type: 1 goes to showPicture, 2 and 3 go to showVideo. Any other type, and any missing info, URL
 * or file, calls pause on the callback instead. The picture and video views are inflated from
 * ViewStubs the first time each is needed. On a successful display the container records the show
 * time through AdvertManager and calls setSize with the ad type and the plan's screen interaction
 * value. The mute choice lives in muteEnabled and is pushed to the video controller whenever one
 * exists.
 */
package com.solrino.collect.ad.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import advert2.PlaybackControl;
import advert2.PlayerEventListener;
import app.log.AppLogger;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.edge.EdgeHelper;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.R;
import com.solrino.collect.ad.utils.AdvertManager;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;

import java.io.File;

public class AdContainerLevelOne extends FrameLayout {
    // 图片广告视图
    private ImageView pictureView;
    // 图片广告视图存根（用于延迟加载）
    private ViewStub pictureStub;
    // 视频广告视图
    private AdvVideoPlayerView videoView;
    // 视频广告视图存根（用于延迟加载）
    private ViewStub videoStub;
    // 广告点击回调接口
    private PlaybackControl clickCallback;
    // 最后一次显示广告的时间
    private long lastShowTime;
    //静音开关
    private boolean muteEnabled = true;

    // 视频控制器
    private VideoPlayer videoController;

    public AdContainerLevelOne(@NonNull Context context) {
        this(context, null);
    }

    public AdContainerLevelOne(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AdContainerLevelOne(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every failure path calls pause instead of showing: no info, no context, an empty local URL,
     * or a load error. Only onResourceReady makes the picture visible, reports size and records
     * the show time.
     */
    private void showPicture(DataAdvertInfo dataAdvertInfo, int duration) {
        if (dataAdvertInfo == null || getContext() == null) {
            if (clickCallback != null) {
                clickCallback.pause();
            }
            return;
        }
        // Inflates the stub only once and sets the scale type right after; later calls reuse
        // pictureView.
        if (pictureStub != null && pictureView == null) {
            pictureView = (ImageView) pictureStub.inflate();
            updateImageScale();
        }
        String picUrl = dataAdvertInfo.getLocalUrl();
        if (!TextUtils.isEmpty(picUrl)) {
            // The requested decode height adds the status bar inset when the host is a
            // BaseActivity with a known inset. For example, a 1080x2340 screen with a 90 px inset
            // requests 1080x2430; otherwise extraHeight stays 0.
            int extraHeight = 0;
            if (getContext() instanceof BaseActivity) {
                EdgeHelper edgeHelper = ((BaseActivity) getContext()).edgeHelper;
                if (edgeHelper != null && edgeHelper.getStatusBarInset() != null) {
                    extraHeight = edgeHelper.getStatusBarInset();
                }
            }
            UxinImageLoader.getInstance().displayUrlWithOptions(pictureView, picUrl, ImageLoadOptions.create().setResizeSizePx(DensityUtils.getScreenWidth(getContext()), DensityUtils.getScreenHeight(getContext()) + extraHeight).enableAnimated().setListener(new ImageLoadListener() {
                @Override
                public boolean onLoadFailed(@Nullable Exception e) {
                    if (clickCallback != null) {
                        clickCallback.pause();
                    }
                    AppLogger.common("AdFragment", "ad type is picture and load local image failed:" + (e != null ? e.getMessage() : "") + ",jump ad");
                    return true;
                }

                @Override
                public boolean onResourceReady(Object resource) {
                    pictureView.setVisibility(View.VISIBLE);
                    if (clickCallback != null) {
                        clickCallback.setSize(dataAdvertInfo.getType(), duration);
                    }
                    saveShowTime();
                    return true;
                }
            }));
        } else {
            if (clickCallback != null) {
                clickCallback.pause();
            }
        }
    }

    /**
     * mediaType is 2 when the ad type is 3 and 1 otherwise, as chosen by showVideo. adType and
     * showTime are only handed to onAdShown once the player reports it is prepared.
     */
    private void playVideo(String videoPath, final int mediaType, final int showTime, final int adType) {
        if (TextUtils.isEmpty(videoPath)) {
            if (clickCallback != null) {
                clickCallback.pause();
            }
            return;
        }
        // The controller is fetched on each call and kept in videoController, so mute, syncMute
        // and release can reach it later.
        videoView.setVideoType(mediaType);
        // 获取视频控制器
        videoController = videoView.getVideoController();

        // 设置回调
        videoController.setVideoCallback(new PlayerEventListener() {
            // This callback is handled as a player initialization error: it pauses, logs, and
            // nothing is shown.
            @Override
            public void onUrlChanged(String s) {
                if (clickCallback != null) {
                    clickCallback.pause();
                }
                AppLogger.common("AdFragment", "init video player error:" + s + ",jump ad");
            }

            // Preparation, not the first completed loop, counts as the moment the ad is shown.
            @Override
            public void onPrepared() {
                // 视频准备开始播放
                onAdShown(adType, showTime);
            }

            // Completion needs no handling here, since onAdShown turns looping on at preparation.
            @Override
            public void onComplete() {

            }
        });
        // The callback is registered before the file check, but if the file is missing the player
        // is never started and pause is called instead.
        if (new File(videoPath).exists()) {
            // 播放视频
            videoController.startPlayer(new File(videoPath));
        } else {
            if (clickCallback != null) {
                clickCallback.pause();
            }
        }
    }

    private void showVideo(DataAdvertInfo dataAdvertInfo, final int showTime) {
        if (dataAdvertInfo == null) {
            if (clickCallback != null) {
                clickCallback.pause();
            }
            return;
        }
        if (videoStub != null && videoView == null) {
            videoView = (AdvVideoPlayerView) videoStub.inflate();
        }
        String videoPath = dataAdvertInfo.getLocalUrl();
        int adType = dataAdvertInfo.getType();
        if (!TextUtils.isEmpty(videoPath)) {
            // For example, a type 3 ad calls playVideo with mediaType 2 and adType 3, while a type
            // 2 ad uses mediaType 1.
            playVideo(videoPath, adType == 3 ? 2 : 1, showTime, adType);
        } else {
            if (clickCallback != null) {
                clickCallback.pause();
            }
            AppLogger.common("AdFragment", "video path is empty and jump ad");
        }
    }

    private void initView(Context context) {
        // Only the two stubs are resolved here; the picture and video views stay uninflated until
        // an ad of that kind arrives.
        LayoutInflater.from(context).inflate(R.layout.ad_layout_container_level_one, this, true);
        pictureStub = findViewById(R.id.view_stub_picture);
        videoStub = findViewById(R.id.view_stub_video);
    }

    /**
     * Runs when the player is prepared. Looping is enabled each time, so the video keeps
     * repeating, and the current mute choice is applied before size is reported.
     */
    private void onAdShown(int adType, int showTime) {
        if (videoController != null) {
            videoController.setMuteSwitch(muteEnabled);
            videoController.setIsLoopPlayer(true);
        }
        saveShowTime();
        if (clickCallback != null) {
            clickCallback.setSize(adType, showTime);
        }
    }

    private void updateImageScale() {
        if (pictureView == null) {
            return;
        }
        // Tablets fit the whole picture on white; other devices crop it to fill the view over a
        // transparent background.
        if (DeviceUtils.isTabletDevice2(getContext())) {
            pictureView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            pictureView.setBackgroundColor(Color.WHITE);
        } else {
            pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pictureView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void saveShowTime() {
        if (getContext() == null) {
            return;
        }
        // Both the picture and video paths reach here, so either kind of display updates the same
        // AdvertManager record.
        lastShowTime = System.currentTimeMillis();
        AdvertManager.recordLastShowTime(getContext(), lastShowTime);
    }

    public void syncMute() {
        // Writes to the controller only when its reported state differs from muteEnabled.
        if (videoController != null && videoController.getMuteStatus() != muteEnabled) {
            videoController.setMuteSwitch(muteEnabled);
        }
    }

    /**
     * Forces mute without touching muteEnabled, so a later syncMute restores the chosen setting.
     */
    public void muteAudio() {
        if (videoController != null) {
            videoController.setMuteSwitch(true);
        }
    }

    public void releasePlayer() {
        // Stops and releases the player, then drops the controller and view references; with
        // nothing playing this does nothing.
        if (videoController != null) {
            // 释放视频播放器
            videoController.stopAndRelease();
            videoController = null;
        }
        if (videoView != null) {
            videoView = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops playback and drops the callback, so image-load or player events that
        // arrive later find no callback to notify.
        releasePlayer();
        clickCallback = null;
    }

    public void setClickCallback(PlaybackControl clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * 根据广告类型展示图片或视频
     */
    public void setData(DataAdvertPlan planBean) {
        if (planBean == null || planBean.getLocalDataAdvertInfo() == null) {
            if (clickCallback != null) {
                clickCallback.pause();
            }
            return;
        }
        DataAdvertInfo info = planBean.getLocalDataAdvertInfo();
        // The plan's screen interaction value becomes the duration passed to setSize. For example,
        // a type 1 plan with value 5 leads to setSize(1, 5) once the image is ready.
        switch (info.getType()) {
            case 1:
                showPicture(info, planBean.getScreenInteraction());
                break;
            case 2:
            case 3:
                showVideo(info, planBean.getScreenInteraction());
                break;

            default:
                if (clickCallback != null) {
                    clickCallback.pause();
                }
                break;
        }
    }

    /**
     * Stored for videos shown later and applied at once to any current controller.
     */
    public void setMuteStatus(boolean mute) {
        this.muteEnabled = mute;
        if (videoController != null) {
            videoController.setMuteSwitch(mute);
        }
    }
}
