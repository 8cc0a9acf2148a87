/*
 * A FrameLayout that draws the bottom visual layer of the radio player. It shows one of three
 * layouts: a rotating disc over a blurred background, a full-screen cover with a mask layer, or a
 * video surface fitted to the video's aspect ratio. setData picks the layout from the drama set. A
 * video set gets a RadioPlayRenderView created and sized; an audio set goes through
 * refreshBackground, which decodes downloaded files when offline and loads URLs otherwise. The
 * host forwards lifecycle, orientation, progress and touch events, and must call setCallback
 * before any long press, touch or PlayHelper event, because those paths use callback without a
 * null check.
 */
package com.solrino.radio.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.AppLogger;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.ImageLoaderImpl;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.download.RadioDownloadHelper;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.DataRadioSoundQuality;
import com.solrino.encryp.LocalImageSecurity;
import com.solrino.radio.R;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.helper.PlayHelper;
import com.solrino.radio.play.RadioPlayView;
import com.solrino.radio.play.forground.RadioPlayRenderView;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import net.lanvotro.NetworkUtils2;

import java.io.File;

public class RadioPlayLevelOneContainer extends FrameLayout {

    private static final String TAG = "RadioPlayLevelOneContainer";
    private static final int MODE_VIDEO = 1;
    private static final int MODE_AUDIO = 2;
    /**
     * Prefix that loadCover checks to choose network loading over LocalImageSecurity. It also
     * matches strings that start with "https".
     */
    private static final String HTTP_PREFIX = "http";
    /**
     * 电台背景图片，针对视频类型的电台背景以分辨率图片显示
     */
    private ImageView bgImage;
    /**
     * 电台唱片
     */
    private ImageView discImage;
    /**
     * 封面图片（列表或详情传进的）
     */
    private ImageView bgListImage;
    /**
     * 蒙层图片（遮罩层）
     */
    private ImageView bgListLayerImage;
    /**
     * 电台唱片部分
     */
    private FrameLayout discContainer;
    /**
     * 电台唱片边框背景
     */
    private View discBackground;
    /**
     * 电台唱片蒙层（遮罩层）
     */
    private View discMask;
    /**
     * 视频部分容器
     */
    private FrameLayout videoContainer;
    /**
     * 视频蒙版图片（遮罩层）
     */
    private ImageView videoMask;
    /**
     * 视频封面（列表或详情传进的）
     */
    private ImageView videoImage;

    /**
     * Last on-screen video size computed by calculateVideoSize, which fits the source inside the
     * current screen.
     */
    private int videoShowWidth;
    private int videoShowHeight;
    // region 切换横竖屏使用参数

    private FrameLayout.LayoutParams coverLayoutParams;
    /**
     * These are read and adjusted in place by onConfigChanged. lastWidth and lastHeight hold the
     * cover size chosen for the current orientation.
     */
    private FrameLayout.LayoutParams discLayoutParams;
    private FrameLayout.LayoutParams layerLayoutParams;
    private FrameLayout.LayoutParams videoMaskLayoutParams;
    private int lastWidth;
    private int lastHeight;

    // endregion

    private ObjectAnimator discAnimator;
    /**
     * Animator position in milliseconds, saved by pauseDiscRotation before cancelling.
     * resumeDiscRotation seeks back to it so the disc resumes at the same angle.
     */
    private long discPlayTime;
    /**
     * Last whole second passed to onProgressChanged. The -1 start value lets the first report,
     * even at 0 ms, be stored.
     */
    private int progressSeconds = -1;
    /**
     * Holds the most recently started scale animator so onDetachedFromWindow can cancel it.
     */
    private ObjectAnimator scaleAnimator;

    /**
     * Created lazily by loadCover on first use and reused afterwards; both change alpha between
     * 0.4 and 1 over 500 ms.
     */
    private AlphaAnimation fadeInAnimation;
    private AlphaAnimation fadeOutAnimation;

    /**
     * Host player view. It supplies orientation and player controller state and receives requests
     * to show the progress bar, speed panel, danmaku guide and ad card.
     */
    private RadioPlayView callback;
    private DataRadioDramaSet dramaSet;
    private PlayHelper playHelper;
    private int screenWidth;
    private int screenHeight;
    /**
     * 状态栏高度
     */
    private int statusBarHeight;
    /**
     * Source video dimensions. While either one is 0, calculateVideoSize leaves all sizes
     * unchanged.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Pixel values converted once from dp in initView, so they follow the device density.
     */
    private int size254dp;
    private int size280dp;
    private int size360dp;
    private int size157dp;
    private int size120dp;

    private RadioPlayRenderView renderView;
    /**
     * postHideMask schedules hideRunnable here to attach the render view again after a delay;
     * cancelHide clears everything queued on this handler.
     */
    private LeakSafeHandler delayHandler = new LeakSafeHandler();
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            addRenderView();
        }
    };
    /**
     * Frame taken from the render view in onPause while a video is paused, and shown in videoImage
     * on onResume. It is dropped when the surface is destroyed or the view is detached.
     */
    private Bitmap cachedBitmap;

    public RadioPlayLevelOneContainer(@NonNull Context context) {
        this(context, null);
    }

    public RadioPlayLevelOneContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioPlayLevelOneContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView inflates the layout and caches every child view, so all child fields are set
        // before any other method runs.
        initView(context);
    }

    /**
     * 设置封面，无论竖屏横屏，图片的显示均需要调用此方法
     *
     * @param isUnitary 是否单个显示
     * @param isVideo   是否视频类型播放封面
     */
    private void setCoverVisibility(boolean isUnitary, boolean isVideo) {
        // Start from a fixed state: bgImage visible and the video views hidden, so only the video
        // branch below turns them on again.
        bgImage.setVisibility(View.VISIBLE);
        videoMask.setVisibility(View.GONE);
        videoContainer.setVisibility(View.GONE);
        if (isUnitary) {
            // 如果作者已经设置电台背景，则只展示背景图，否则展示电台封面
            bgListImage.setImageDrawable(null);
            // Clearing the drawables means a previous set's cover is not left in these views when
            // they are shown again.
            bgListLayerImage.setImageDrawable(null);
            bgListImage.setVisibility(View.GONE);
            bgListLayerImage.setVisibility(View.GONE);
            discContainer.setVisibility(View.VISIBLE);
            discBackground.setVisibility(View.VISIBLE);
            discMask.setVisibility(View.VISIBLE);
        } else {
            // 如果是视频类型，则不需要bg图
            if (isVideo) {
                bgListImage.setVisibility(View.GONE);
                bgListLayerImage.setVisibility(View.GONE);
                videoContainer.setVisibility(View.VISIBLE);
                videoMask.setVisibility(View.VISIBLE);
            } else {
                bgListImage.setVisibility(View.VISIBLE);
                bgListLayerImage.setVisibility(View.VISIBLE);
            }
            // Outside the single-cover case the disc group is always hidden, whether the set is a
            // video or an audio set with its own background.
            discContainer.setVisibility(View.GONE);
            discBackground.setVisibility(View.GONE);
            discMask.setVisibility(View.GONE);
        }
    }

    /**
     * Fits the video to the screen width, then clamps to the screen height. For a 1920x1080 video
     * on a 1080x2340 screen the ratio is about 1.78, and the height of about 607.5 is truncated to
     * 607, giving 1080x607. For a 1000x2000 video on 1080x1920 the ratio is 0.5, the height 2160
     * exceeds 1920, so the result is 1920 high and 960 wide.
     */
    private void calculateVideoSize() {
        if (videoWidth != 0 && videoHeight != 0) {
            int screenWidth = this.screenWidth;
            int screenHeight = this.screenHeight;
            float videoRatio = videoWidth * 1.0f / videoHeight;
            int videoShowWidth = screenWidth;
            int videoShowHeight = (int) (screenWidth / videoRatio);
            if (videoShowHeight > screenHeight) {
                videoShowHeight = screenHeight;
                videoShowWidth = (int) (videoShowHeight * videoRatio);
            }
            this.videoShowWidth = videoShowWidth;
            this.videoShowHeight = videoShowHeight;
            AppLogger.radioInfo(TAG, "calculateVideoWidthAndHeight videoShowWidth  = " + videoShowWidth + " videoShowHeight = " + videoShowHeight);
            // The still image gets both computed dimensions, while the container below gets only
            // the width and keeps the height from its own layout params.
            FrameLayout.LayoutParams videoLp = (FrameLayout.LayoutParams) videoImage.getLayoutParams();
            videoLp.width = videoShowWidth;
            videoLp.height = videoShowHeight;
            videoLp.gravity = Gravity.CENTER;
            videoImage.setLayoutParams(videoLp);

            FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) videoContainer.getLayoutParams();
            videoParams.width = videoShowWidth;
            videoParams.gravity = Gravity.CENTER;
            videoContainer.setLayoutParams(videoParams);

            // The render view is given the same box so live frames line up with the still image.
            if (renderView != null) {
                renderView.setVideoSize(videoShowWidth, videoShowHeight);
            }
        }
    }

    /**
     * decodeBitmap appends image file names directly to the string returned here.
     */
    private String getDownloadPath(boolean isHidden, long setId) {
        return RadioDownloadHelper.getInstance().getSetDirPath(isHidden, setId);
    }

    /**
     * Animates from the view's current scale, so reversing mid-animation continues from where it
     * is. Growing targets 1.06 and shrinking returns to 1, over 300 ms.
     */
    private ObjectAnimator createScaleAnimator(boolean grow, View view) {
        float end = grow ? 1.06F : 1F;
        PropertyValuesHolder valuesHolderX = PropertyValuesHolder.ofFloat("scaleX", view.getScaleX(), end);
        PropertyValuesHolder valuesHolderY = PropertyValuesHolder.ofFloat("scaleY", view.getScaleY(), end);
        ObjectAnimator temp = ObjectAnimator.ofPropertyValuesHolder(view, valuesHolderX, valuesHolderY);
        temp.setDuration(300);
        return temp;
    }

    /**
     * 刷新背景图片，满足条件时使用已下载的本地图片，否则加载网络图片
     */
    private void refreshBackground() {
        if (dramaSet == null) {
            return;
        }
        // 判断是否存在背景图来判定背景图片展示
        boolean isSingle = TextUtils.isEmpty(dramaSet.getBackgroundImgUrl());
        setCoverVisibility(isSingle, false);
        String path = getDownloadPath(dramaSet.isHiddenPath(), dramaSet.getSetId());
        File file = new File(path);
        // Downloaded files are used only when the set directory exists and there is no network.
        // With a connection, the URLs are loaded even if the set is downloaded.
        if (file.exists() && !NetworkUtils2.isNetworkConnected(getContext())) {
            // 本地电台文件
            loadDiscImage(dramaSet, path);
            loadBlurBackground(dramaSet, path);
        } else {
            String url = dramaSet.getSetPic();
            // The disc image is loaded only in the single-cover layout, because the disc group is
            // hidden otherwise.
            if (isSingle) {
                UxinImageLoader.getInstance().displayWithOptions(discImage, url, ImageLoadOptions.create().setCornerRadiusDp(R.drawable.radio_kl_icon_radio_player_page_placeholder).setResizeSizeDp(254, 254).build());
            }
            UxinImageLoader.getInstance().displayWithOptions(bgImage, url, ImageLoadOptions.create().setBlur(160, 240).setDefaultBlur().setCornerRadiusDp(R.color.radio_color_f4f4f4));
            // loadCover returns at once for an empty URL, so in the single-cover layout no list
            // cover is loaded.
            loadCover(dramaSet.getBackgroundImgUrl(), false);
        }
    }

    private void initPlayHelper() {
        // Click handling is delegated to PlayHelper, and its events are forwarded to callback,
        // which must already be set.
        playHelper = new PlayHelper(new PlayHelper.Callback() {
            @Override
            public void onHideSpeedPanel() {
                callback.hideSpeedPanel();
            }

            @Override
            public void onShowDanmakuGuide() {
                callback.showDanmakuGuide();
                boolean isPortrait = callback.isPortrait();
                // The ad card is requested only in landscape, next to the danmaku guide.
                if (!isPortrait) {
                    callback.showAdCard();
                }
            }
        });
    }

    private void initView(Context context) {
        // Inflating with this as the root adds the layout's children directly to this FrameLayout,
        // so findViewById below searches them.
        LayoutInflater.from(context).inflate(R.layout.radio_layout_level_one, this);
        bgImage = (ImageView) findViewById(R.id.iv_radio_bg);
        discImage = (ImageView) findViewById(R.id.iv_disc);
        bgListImage = (ImageView) findViewById(R.id.iv_radio_bg_list);
        bgListLayerImage = (ImageView) findViewById(R.id.iv_radio_bg_list_layer);
        discContainer = (FrameLayout) findViewById(R.id.fl_disc);
        discBackground = findViewById(R.id.v_disc_bg);
        discMask = findViewById(R.id.v_disc_mask);
        videoContainer = findViewById(R.id.radio_video_view_container);
        videoMask = findViewById(R.id.iv_radio_video_mask);
        videoImage = findViewById(R.id.iv_radio_video_image);
        // A long press on the disc asks the host to show the progress bar. Returning false reports
        // the long press as not handled.
        discImage.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                callback.showProgressBar();
                return false;
            }
        });
        // Screen height here comes from getScreenHeight, while onConfigChanged later uses
        // getRealScreenHeight, so the two heights can differ.
        screenWidth = DensityUtils.getScreenWidth(context);
        screenHeight = DensityUtils.getScreenHeight(context);
        statusBarHeight = DensityUtils.getStatusBarHeight(context);
        size120dp = DensityUtils.dpToPx(context, 120);
        size157dp = DensityUtils.dpToPx(context, 157);
        size254dp = DensityUtils.dpToPx(context, 254);
        size280dp = DensityUtils.dpToPx(context, 280);
        size360dp = DensityUtils.dpToPx(context, 360);
        // The list cover starts at full screen size until onConfigChanged resizes it.
        coverLayoutParams = (FrameLayout.LayoutParams) (bgListImage.getLayoutParams());
        coverLayoutParams.width = screenWidth;
        coverLayoutParams.height = screenHeight;
        initPlayHelper();
        // A tap anywhere in the container that no child consumes goes to PlayHelper through
        // onClickCover.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCover();
            }
        });
    }

    private boolean isVideoShowing() {
        // True only when the disc group is visible and the player delegate reports playing. Each
        // link of the chain is null-checked, so the result is false before setCallback is called.
        return discContainer.getVisibility() == VISIBLE && callback != null && callback.getPlayerController() != null && callback.getPlayerController().getPlayDelegate() != null && callback.getPlayerController().getPlayDelegate().isPlaying();

    }

    // 模糊滤镜背景图是提前处理好的，无需担心性能更没必要模糊处理
    private void loadBlurBackground(DataRadioDramaSet dataRadioDramaSet, String path) {
        String imageBlurName = dataRadioDramaSet.getDownSetPicBlur();
        // An empty name means no pre-blurred image was downloaded, so bgImage keeps its current
        // content.
        if (TextUtils.isEmpty(imageBlurName)) {
            return;
        }
        Bitmap bitmap = decodeBitmap(path, imageBlurName);
        // 无电台背景，则不背景模糊
        if (bitmap != null) {
            bgImage.setImageBitmap(bitmap);
        }
    }

    private void loadDiscImage(DataRadioDramaSet dataRadioDramaSet, String path) {
        // If decoding fails, discImage keeps whatever it showed before.
        if (!TextUtils.isEmpty(path)) {
            String imageName = dataRadioDramaSet.getDownSetPic();
            Bitmap bitmap = decodeBitmap(path, imageName);
            if (bitmap != null) {
                discImage.setImageBitmap(bitmap);
            }
        }
    }

    // 动画暂停
    public void onPause() {
        // The disc stops only if it was showing during playback; its position is saved for
        // onResume.
        if (isVideoShowing()) {
            pauseDiscRotation();
        }
        // 如果没播放，返回时展示第一帧
        if (renderView != null && isRadioVideoType() && !RadioPlayServiceManager.getInstance().isPlaying() && !RadioExtensionKt.isVisible(videoImage)) {
            cachedBitmap = renderView.getBitmap();
        }
    }

    // 动画在继续播放时开始
    public void onResume() {
        if (isVideoShowing()) {
            startDiscRotation();
        }
        // When the service asks for a new render view, one is created and attached.
        // createRenderView returns early if a view still exists, so in that case the existing view
        // is attached again.
        if (RadioPlayServiceManager.getInstance().hasVideoSource() && RadioPlayServiceManager.getInstance().needRecreateRenderView()) {
            AppLogger.radioInfo(TAG, "onResume  addRadioVideoView");
            // 后台被回收，重新创建
            createRenderView();
            addRenderView();
        }
        // 如果没播放，返回时展示第一帧
        if (renderView != null && isRadioVideoType() && !RadioPlayServiceManager.getInstance().isPlaying()) {
            if (cachedBitmap != null) {
                videoImage.setImageBitmap(cachedBitmap);
                videoImage.setVisibility(VISIBLE);
            }
        }
    }

    public void onConfigChanged(boolean isLandscape) {
        screenWidth = DensityUtils.getScreenWidth(getContext());
        // The real screen height is read here, and calculateVideoSize runs with the new dimensions
        // before the layout params are adjusted.
        screenHeight = DensityUtils.getRealScreenHeight(getContext());
        calculateVideoSize();
        coverLayoutParams = (FrameLayout.LayoutParams) (bgListImage.getLayoutParams());
        discLayoutParams = (FrameLayout.LayoutParams) (discContainer.getLayoutParams());
        layerLayoutParams = (FrameLayout.LayoutParams) (bgListLayerImage.getLayoutParams());
        videoMaskLayoutParams = (FrameLayout.LayoutParams) (videoMask.getLayoutParams());
        if (isLandscape) {
            // 全屏需要填充黑边背景
            lastWidth = screenWidth;
            lastHeight = screenHeight;
            coverLayoutParams.width = lastWidth;
            coverLayoutParams.height = lastHeight;
            layerLayoutParams.height = size360dp;
            videoMaskLayoutParams.height = size280dp;
            discLayoutParams.topMargin = size157dp;
            discLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            // 退出全屏按 9:16 比例显示
            lastHeight = screenHeight;
            // Portrait keeps a 9:16 cover based on the height: for a height of 2340, 2340 * 9 / 16
            // is 1316.25, truncated to a width of 1316.
            lastWidth = (int) (lastHeight * 9f / 16f);
            coverLayoutParams.width = lastWidth;
            coverLayoutParams.height = lastHeight;
            // 蒙层和视频蒙板恢复默认高度
            layerLayoutParams.height = size120dp;
            videoMaskLayoutParams.height = size120dp;
            discLayoutParams.topMargin = 0;
            discLayoutParams.gravity = Gravity.CENTER;
        }
    }

    /**
     * Detaches the render view from whatever parent holds it and drops the reference, so the next
     * createRenderView builds a new one.
     */
    public void removeRenderView() {
        if (renderView == null) {
            return;
        }
        ViewParent parent = renderView.getParent();
        if (parent != null) {
            AppLogger.radioInfo(TAG, "removeRadioVideoView removeView");
            ((ViewGroup) parent).removeView(renderView);
        }
        renderView = null;
    }

    // 唱片可以重新转动
    public void resumeDiscRotation() {
        // start() restarts the animation from zero, so the seek to the saved time must follow it.
        if (discAnimator != null && !discAnimator.isRunning()) {
            discAnimator.start();
            discAnimator.setCurrentPlayTime(discPlayTime);
        }
    }

    // 缩放动画
    public void startScaleAnimation(boolean enlarge) {
        // Only the visible layer scales. If both are visible, both animate, but only the later
        // animator stays in scaleAnimator.
        if (bgListImage != null && bgListImage.getVisibility() == VISIBLE) {
            scaleAnimator = createScaleAnimator(enlarge, bgListImage);
            scaleAnimator.start();
        }
        if (discContainer != null && discContainer.getVisibility() == VISIBLE) {
            scaleAnimator = createScaleAnimator(enlarge, discContainer);
            scaleAnimator.start();
        }
    }

    /**
     * Loads the full-screen list cover with a blur. Video sets hide the cover layers instead,
     * because their background comes from setData.
     */
    public synchronized void loadCover(String cover, boolean isAnim) {
        if (TextUtils.isEmpty(cover)) {
            return;
        }
        if (dramaSet != null && dramaSet.isRadioVideoType()) {
            bgListImage.setVisibility(View.GONE);
            bgListLayerImage.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(cover)) {
            bgListImage.setVisibility(View.VISIBLE);
            bgListLayerImage.setVisibility(View.VISIBLE);
            if (fadeInAnimation == null) {
                fadeInAnimation = new AlphaAnimation(0.4f, 1f);
                fadeInAnimation.setDuration(500);
            }
            if (fadeOutAnimation == null) {
                fadeOutAnimation = new AlphaAnimation(1f, 0.4f);
                fadeOutAnimation.setDuration(500);
            }
            // A network cover optionally fades out first and then loads blurred. A non-GIF is
            // prefetched and set on the view by the listener. A GIF is displayed by the loader
            // directly, and the listener only starts the fade-in.
            if (cover.startsWith(HTTP_PREFIX)) {
                if (isAnim) {
                    bgListImage.startAnimation(fadeOutAnimation);
                }
                // The blur takes 9/16 of the longer screen side and that side. For example, 2340
                // gives 1316 and 2340, since 2340*9/16 is 1316 after integer division.
                int maxSize = Math.max(screenHeight,screenWidth);
                int maxSize1 = maxSize*9/16;
                boolean isGifUrl = DensityUtils.isGifUrl(cover);
               ImageLoadOptions options =  ImageLoadOptions.create().setBlur(maxSize1, maxSize).setListener(new ImageLoadListener() {
                   @Override
                   public boolean onLoadFailed(@Nullable Exception e) {
                       return super.onLoadFailed(e);
                   }

                   @Override
                   public boolean onResourceReady(Object resource) {
                       if (bgListImage != null) {
                           if (!isGifUrl) {
                               ImageLoaderImpl.setImageObject(bgListImage, resource);
                           }
                           if (isAnim && fadeInAnimation != null) {
                               bgListImage.startAnimation(fadeInAnimation);
                           }
                       }
                       // For a non-GIF this returns true, since the listener already set the
                       // image; for a GIF the default handling decides.
                       return !isGifUrl || super.onResourceReady(resource);
                   }
               });
                if (isGifUrl){
                    UxinImageLoader.getInstance().displayWithOptions(bgListImage, cover, options);
                }else {
                    UxinImageLoader.getInstance().prefetchUrl(getContext(), cover, options.build());
                }
            } else {
                // Any cover not starting with the prefix is treated as a local path and shown
                // through LocalImageSecurity.
                LocalImageSecurity.displayImage(bgListImage, cover, null);
            }
        } else {
            bgListImage.setVisibility(View.GONE);
            bgListLayerImage.setVisibility(View.GONE);
        }
    }

    // 唱片可以旋转
    public void startDiscRotation() {
        if (discContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        if (discAnimator == null) {
            discAnimator = ObjectAnimator.ofFloat(discImage, "rotation", 0, 360);
            discAnimator.setDuration(20000);
            discAnimator.setInterpolator(new LinearInterpolator());
            discAnimator.setRepeatCount(Animation.INFINITE);
            discAnimator.start();
        } else {
            if (!discAnimator.isRunning()) {
                resumeDiscRotation();
            }
        }
    }

    // 唱片暂停转动
    public void pauseDiscRotation() {
        // The position is saved before cancel, and the animator is kept so it can be resumed.
        if (discAnimator != null && discAnimator.isRunning()) {
            discPlayTime = discAnimator.getCurrentPlayTime();
            discAnimator.cancel();
        }
    }

    public void onProgressChanged(int progress) {
        // Milliseconds become whole seconds, so 2500 and 2999 both give 2, and the second call
        // returns early.
        int sec = progress / 1000;
        if (progressSeconds == sec) {
            return;
        }
        progressSeconds = sec;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        // Zero dimensions are ignored, and the layout is recomputed only when either dimension
        // changes.
        if (videoWidth != 0 && videoHeight != 0) {
            if (videoWidth != this.videoWidth || videoHeight != this.videoHeight) {
                this.videoWidth = videoWidth;
                this.videoHeight = videoHeight;
                calculateVideoSize();
            }
        }
    }

    public void setVideoSizeIfChanged(int videoWidth, int videoHeight) {
        if (videoWidth != 0 && videoHeight != 0) {
            if (this.videoWidth == videoWidth && this.videoHeight == videoHeight) {
                return;
            }
            // Sizes with the same aspect ratio are skipped and the old dimensions are kept:
            // 1280x720 and 1920x1080 both give about 1.78. With a stored 0x0 size the old ratio is
            // 0/0, which is NaN, and that compares unequal to any real ratio, so the first size is
            // taken.
            float newRatio = videoWidth * 1.0f / videoHeight;
            float oldRatio = this.videoWidth * 1.0f / this.videoHeight;
            if (Float.compare(newRatio, oldRatio) == 0) {
                return;
            }
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            calculateVideoSize();
        }
    }

    /**
     * Does nothing without a render view or for an audio set, and does nothing if the view is
     * already in videoContainer. Otherwise it moves the view from any other parent, since a view
     * can have only one parent.
     */
    public void addRenderView() {
        if (renderView == null) {
            return;
        }
        if (!isRadioVideoType()) {
            return;
        }
        AppLogger.radioInfo(TAG, "=== addRadioVideoView ===");
        ViewParent parent = renderView.getParent();
        if (parent == videoContainer) {
            return;
        }
        if (parent != null) {
            AppLogger.radioInfo(TAG, "addRadioVideoView removeView");
            ((ViewGroup) parent).removeView(renderView);
        }
        videoContainer.addView(renderView);
    }

    /**
     * The host fades this view: the video mask for video sets, the cover layer otherwise.
     */
    public View getAlphaView() {
        if (isRadioVideoType()) {
            return videoMask;
        }
        return bgListLayerImage;
    }

    /**
     * Attaches the render view now and again after 1500 ms. Earlier pending runs are removed
     * first, so repeated calls leave one.
     */
    public void postHideMask() {
        addRenderView();
        delayHandler.removeCallbacks(hideRunnable);
        delayHandler.postDelayed(hideRunnable, 1500);
    }

    /**
     * The disc bounds are in this container's coordinates, so the event must use the same
     * coordinates for the hit test to match.
     */
    public void onTouch(MotionEvent ev) {
        if (discContainer != null && discContainer.getVisibility() == VISIBLE) {
            Rect rect = new Rect(discContainer.getLeft(), discContainer.getTop(), discContainer.getRight(), discContainer.getBottom());
            boolean isInRect = DensityUtils.isPointInRect(rect, (int) ev.getX(), (int) ev.getY());
            if (isInRect) {
                callback.showProgressBar();
            }
        }
    }

    public void onClickCover() {
        if (playHelper != null) {
            playHelper.handleClick();
        }
    }

    /**
     * Builds at most one render view. Its surface is bound to the playback service, and each frame
     * update hides the still image and, for video sets, the blurred background.
     */
    public void createRenderView() {
        if (renderView != null) {
            return;
        }
        renderView = new RadioPlayRenderView(getContext());
        renderView.setSurfaceStateListener(new RadioPlayRenderView.SurfaceStateListener() {

            @Override
            public void onSurfaceAvailable(@Nullable SurfaceTexture surfaceTexture) {
                RadioPlayServiceManager.getInstance().bindSurfaceTexture(surfaceTexture);
            }

            @Override
            public void onSurfaceUpdated() {
                videoImage.setVisibility(View.GONE);
                hideCover();
            }

            @Override
            public void onSurfaceDestroyed(@Nullable SurfaceTexture surface) {
                cachedBitmap = null;
            }
        });
    }

    /**
     * The name is appended to the path without a separator. A null path from LocalImageSecurity or
     * any exception gives null. RGB_565 stores 2 bytes per pixel and has no alpha channel.
     */
    public Bitmap decodeBitmap(String path, String name) {
        try {
            String pathBitmap = path + name;
            String displayPath = LocalImageSecurity.prepareDisplayPath(getContext(), pathBitmap);
            if (displayPath == null) {
                return null;
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inScaled = true;
                options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                return BitmapFactory.decodeFile(displayPath, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a running disc animator is cancelled and dropped. A paused one is kept, and
        // startDiscRotation resumes it after reattachment.
        if (discAnimator != null && discAnimator.isRunning()) {
            discAnimator.cancel();
            discAnimator = null;
        }
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
            scaleAnimator = null;
        }
        if (fadeInAnimation != null) {
            fadeInAnimation.cancel();
        }
        if (fadeOutAnimation != null) {
            fadeOutAnimation.cancel();
        }
        if (cachedBitmap != null) {
            cachedBitmap = null;
        }
    }

    public void hideCover() {
        // Only video sets hide bgImage; audio sets keep their blurred background.
        if (isRadioVideoType()) {
            bgImage.setVisibility(View.GONE);
        }
    }

    public void setCallback(RadioPlayView callback) {
        this.callback = callback;
    }

    public void setData(DataRadioDramaSet dataRadioDramaSet) {
        if (dataRadioDramaSet == null) {
            return;
        }
        // 两次数据为同一剧集
        if (dramaSet != null && dramaSet.getSetId() == dataRadioDramaSet.getSetId()) {
            if (dataRadioDramaSet.isServiceData()){
                dramaSet = dataRadioDramaSet;
            }
            if (!dataRadioDramaSet.isRadioVideoType()) {
                refreshBackground();
            }
        } else {
            // 两次数据不一致，切换到新的剧集
            dramaSet = dataRadioDramaSet;
            AppLogger.radioInfo(TAG, "setData: title = " + dramaSet.getSetTitle() + " setId = " + dramaSet.getSetId() + " type = " + dramaSet.getType());
            // A different set drops the old render view first, so a video surface never stays
            // attached across sets.
            removeRenderView();
            if (dramaSet.isRadioVideoType()) {
                createRenderView();
                videoWidth = 0;
                videoHeight = 0;
                DataRadioSoundQuality quality = RadioPlayServiceManager.getInstance().getSoundQuality();
                // Width and height come from the sound quality when both are positive, otherwise
                // from the playback service. If both are 0, calculateVideoSize leaves the layout
                // as it is until setVideoSize provides real values.
                if (quality != null) {
                    AppLogger.radioInfo(TAG, "isRadioVideoType width = " + quality.getWidth() + "  height = " + quality.getHeight());
                    if (quality.getWidth() > 0 && quality.getHeight() > 0) {
                        videoWidth = quality.getWidth();
                        videoHeight = quality.getHeight();
                    }
                }
                if (videoWidth == 0 || videoHeight == 0) {
                    // 接口没有返回视频的宽高
                    videoWidth = RadioPlayServiceManager.getInstance().getVideoWidth();
                    videoHeight = RadioPlayServiceManager.getInstance().getVideoHeight();
                }
                calculateVideoSize();
                setCoverVisibility(false, true);
                // The video set's background is the set picture, blurred, with corner radius -1.
                UxinImageLoader.getInstance().displayWithOptions(bgImage, dramaSet.getSetPic(), ImageLoadOptions.create().setBlur(screenWidth, screenHeight).setCornerRadiusDp(-1).enableOriginalSize());
            } else {
                refreshBackground();
            }
        }
    }

    public boolean isRadioVideoType() {
        // Returns false until setData has stored a set.
        if (dramaSet == null) {
            return false;
        }
        return dramaSet.isRadioVideoType();
    }

    public void cancelHide() {
        // Clears every pending callback on the handler, including the delayed hideRunnable from
        // postHideMask.
        delayHandler.removeCallbacksAndMessages(null);
    }
}
