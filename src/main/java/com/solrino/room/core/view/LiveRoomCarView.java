/*
 * Plays a user's car entrance inside this frame for a live room chat message. showLiveRoomCar
 * checks the downloaded resource for the car id, then runs either a Lottie animation on screens
 * that are not large or a two-image scale and fade animation, and finally fades in a caption
 * bubble with the user's name. On the Lottie path a missing resource is queued for download and
 * reported as a failed show. A shared playing flag, set and cleared by the animation listeners,
 * blocks overlapping entrances. When an animation ends, the view removes its children and detaches
 * itself from its parent, which clears its cached views through onDetachedFromWindow.
 */
package com.solrino.room.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.basemodule.view.LocalLottieAnimationView;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.file.DataFileResource;
import com.solrino.data.im.DataIMLiveRoomCar;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.analytics.DownloadEvent;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;

import app.log.AppLogger;
import uxa.UxaPageProvider;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 座驾入场view
 */
public class LiveRoomCarView extends FrameLayout {

    public static final String TAG = LiveRoomCarView.class.getName();

    /**
     * Length shared by the image animation set and the bubble fade.
     */
    private static final long ANIMATION_DURATION = 3000L;

    /**
     * Values of the type field in reportShow: 1 for the image animation, 2 for Lottie.
     */
    private static final int TYPE_DEFAULT = 1;
    private static final int TYPE_LOTTIE = 2;

    /**
     * Values of display_result: played, or not played.
     */
    private static final int RESULT_SUCCESS = 1;
    private static final int RESULT_FAILURE = 2;

    /**
     * Error code sent when the resource folder or its images are missing.
     */
    private static final int ERROR_RESOURCE_NOT_FOUND = 10001;

    private Context context;
    private LocalLottieAnimationView lottieView;
    private ViewGroup.LayoutParams lottieLayoutParams;

    private ImageView carImageView;
    private ImageView backgroundImageView;
    private LiveRoomCarBubbleView bubbleView;

    private FrameLayout.LayoutParams bubbleLayoutParams;
    private ViewGroup.LayoutParams imageLayoutParams;

    /**
     * True from the start callback to the end callback of the running animation; showLiveRoomCar
     * drops new cars while it is set.
     */
    private boolean playing;
    /**
     * Chooses the width used for bubble margins and padding: the scaled dialog width when true,
     * the screen width otherwise.
     */
    private boolean landscape;

    /**
     * Room, anchor and user ids saved by showLiveRoomCar only to fill the analytics report.
     */
    private long contentId;
    private long anchorId;
    private long uid;

    /**
     * Reused across plays but nulled on detach, so a new set is built after the view leaves the
     * window.
     */
    private AnimatorSet animatorSet;

    public LiveRoomCarView(@NonNull Context context) {
        this(context, null);
    }

    public LiveRoomCarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRoomCarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.imageLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.bubbleLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Runs eight property animators together after a 500 ms set delay. With a duration of 3000,
     * the background scales 0 to 1 to 1.8 from 300 to 3000 ms, fades in over 1000 ms and fades out
     * from 1590 to 2500 ms. The car scales 0 to 0.9 to 1 over 3000 ms, fades in over 1000 ms and
     * fades out from 1590 to 3000 ms. Both views start at alpha and scale 0, so nothing shows
     * during the delay.
     */
    private void playEnterAnimation(View backgroundView, View carView, long duration) {
        // 图片背景属性动画
        // 缩放动画
        backgroundView.setAlpha(0f);
        backgroundView.setScaleX(0f);
        backgroundView.setScaleY(0f);
        ObjectAnimator backgroundScaleXAnimator = ObjectAnimator.ofFloat(backgroundView, "scaleX",
                0f, 1f, 1.8f);
        backgroundScaleXAnimator.setStartDelay(duration / 10);
        backgroundScaleXAnimator.setDuration(duration - duration / 10);
        backgroundScaleXAnimator.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator backgroundScaleYAnimator = ObjectAnimator.ofFloat(backgroundView, "scaleY",
                0f, 1f, 1.8f);
        backgroundScaleYAnimator.setStartDelay(duration / 10);
        backgroundScaleYAnimator.setDuration(duration - duration / 10);
        backgroundScaleYAnimator.setInterpolator(new DecelerateInterpolator());

        // 透明度动画 0.0 -> 1.0
        ObjectAnimator backgroundAlphaEnterAnimator = ObjectAnimator.ofFloat(backgroundView, "alpha",
                0f, 1f);
        backgroundAlphaEnterAnimator.setDuration(duration / 3);
        // 透明度动画 1.0 -> 0.0
        ObjectAnimator backgroundAlphaExitAnimator = ObjectAnimator.ofFloat(backgroundView, "alpha",
                1f, 0f);
        backgroundAlphaExitAnimator.setStartDelay((long)(duration * 0.53));
        // Subtracting 500 makes the background finish fading 500 ms before the car, so the
        // duration must be at least about 1064 ms for this value to stay non-negative.
        backgroundAlphaExitAnimator.setDuration((long)((duration - duration * 0.53) - 500));
        backgroundAlphaExitAnimator.setInterpolator(new AccelerateInterpolator());

        // 图片座驾属性动画
        // 缩放动画
        carView.setAlpha(0f);
        carView.setScaleX(0f);
        carView.setScaleY(0f);
        ObjectAnimator carScaleXAnimator = ObjectAnimator.ofFloat(carView, "scaleX", 0f, 0.9f, 1f);
        carScaleXAnimator.setDuration(duration);
        carScaleXAnimator.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator carScaleYAnimator = ObjectAnimator.ofFloat(carView, "scaleY", 0f, 0.9f, 1f);
        carScaleYAnimator.setDuration(duration);
        carScaleYAnimator.setInterpolator(new DecelerateInterpolator());

        // 透明度动画
        ObjectAnimator carAlphaEnterAnimator = ObjectAnimator.ofFloat(carView, "alpha", 0f, 1f);
        carAlphaEnterAnimator.setDuration(duration / 3);
        ObjectAnimator carAlphaExitAnimator = ObjectAnimator.ofFloat(carView, "alpha", 1f, 0f);
        carAlphaExitAnimator.setStartDelay((long)(duration * 0.53));
        carAlphaExitAnimator.setDuration((long)(duration - duration * 0.53));
        carAlphaExitAnimator.setInterpolator(new AccelerateInterpolator());

        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
        }
        animatorSet.playTogether(carScaleXAnimator, carScaleYAnimator, carAlphaEnterAnimator, carAlphaExitAnimator,
                backgroundScaleYAnimator, backgroundScaleXAnimator, backgroundAlphaEnterAnimator,
                backgroundAlphaExitAnimator);
        animatorSet.setStartDelay(500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removes both images and then this view from its parent, which detaches it and
                // clears the cached view references.
                playing = false;
                LiveRoomCarView.this.removeView(backgroundView);
                LiveRoomCarView.this.removeView(carView);
                //归还视图 防止重复添加
                if (LiveRoomCarView.this.getParent() instanceof ViewGroup) {
                    ((ViewGroup)LiveRoomCarView.this.getParent()).removeView(LiveRoomCarView.this);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                playing = true;
            }
        });

        animatorSet.start();

    }

    /**
     * 埋点上报
     *
     * @param id          id
     * @param giftId      礼物id
     * @param type        1图片 2lottie
     * @param resut       1播放 2不播放
     * @param failureCode 错误码
     */
    private void reportShow(long id, long giftId, int type, int resut, int failureCode) {
        // The page ids stay empty unless the hosting context provides them.
        String uxaPageId = "";
        String sourcePageId = "";
        if (getContext() instanceof UxaPageProvider) {
            uxaPageId = ((UxaPageProvider)getContext()).getUxaPageId();
            sourcePageId = ((UxaPageProvider)getContext()).getSourcePageId();
        }
        List<DataFileResource> resources = LottieDownloadManager.getInstance().getPendingResources();
        // The cache level is -1 when the id is not among the pending downloads; with duplicate
        // ids, the last match wins.
        int gittCacheLevel = -1;
        if (resources != null && resources.size() > 0) {
            for (DataFileResource dataFileResource : resources) {
                if (dataFileResource.getId() == id) {
                    gittCacheLevel = dataFileResource.getCacheLevel();
                }
            }
        }


        // These keys go with the live_car_show event, and failureCode is 0 on success.
        HashMap<String, String> map = new HashMap<>(8);
        map.put("resource_id", String.valueOf(id));//资源id
        map.put("uid", String.valueOf(uid));//用户id
        map.put("anchorId", String.valueOf(anchorId));//主播id
        map.put("content_id", String.valueOf(contentId));//直播间id
        map.put("type", String.valueOf(type));//类型
        map.put("gift_cache_level", String.valueOf(gittCacheLevel));//缓存等级
        map.put("display_result", String.valueOf(resut));//是否播放 1播放 2未播放
        map.put("error_code", String.valueOf(failureCode));//图片未下载错误code
        map.put("goodId", String.valueOf(giftId));//礼物id
        AnalyticsTracker.trackWithParams(context, "default", "live_car_show", "3", map, uxaPageId, sourcePageId);


    }

    /**
     * 埋点上报
     *
     * @param id id
     */
    private void reportMountShow(long id) {
        // Sends only the goods id, and is called on each successful show path.
        HashMap<String, String> map = new HashMap<>(1);
        String uxaPageId = "";
        String sourcePageId = "";
        if (getContext() instanceof UxaPageProvider) {
            uxaPageId = ((UxaPageProvider)getContext()).getUxaPageId();
            sourcePageId = ((UxaPageProvider)getContext()).getSourcePageId();
        }
        map.put("goodId", String.valueOf(id));
        AnalyticsTracker.trackWithParams(context, "default", "mount_show", "3", map, uxaPageId, sourcePageId);
    }

    /**
     * 显示座驾样式
     * resouceId 样式id
     * nickname  昵称
     */
    private void showCarBubble(long resouceId, long giftId, String nickname, String stream) {

        // The bubble view is created once and kept across plays, unlike the views cleared on
        // detach.
        if (bubbleView == null) {
            bubbleView = new LiveRoomCarBubbleView(context);
        }

        //归还视图 防止重复添加
        if (bubbleView.getParent() instanceof ViewGroup) {
            ((ViewGroup)bubbleView.getParent()).removeView(bubbleView);
        }

        // A missing resource folder is reported as an image-type failure, and no bubble is added.
        String jsonPath = LottieDownloadManager.getInstance().getLottieJsonPath(resouceId);
        if (TextUtils.isEmpty(jsonPath)) {
            AppLogger.liveInfo(TAG, "lottie file not exit");
            reportShow(resouceId, giftId, TYPE_DEFAULT, RESULT_FAILURE, ERROR_RESOURCE_NOT_FOUND);
            return;
        }

        bubbleLayoutParams.gravity = Gravity.CENTER;
        setBubbleViewParam(bubbleLayoutParams);

        // The bubble is added at alpha 0 before showBubble fills it, so if showBubble finds no
        // bubble image, an empty frame still takes part in the fade.
        addView(bubbleView, bubbleLayoutParams);
        //播放动画
        bubbleView.setAlpha(0f);
        // The landscape flag becomes the bubble's width mode for its label padding.
        bubbleView.showBubble(resouceId, nickname, stream, landscape);

        // Four evenly spaced keyframes over 3000 ms: fade in for 1000 ms, hold for 1000 ms, fade
        // out for 1000 ms, all starting 500 ms after this call, like the image animation set. The
        // bubble then stays attached at alpha 0 until the next showCarBubble detaches it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(bubbleView, "alpha", 0f, 1f, 1f, 0f);
        animator.setStartDelay(500);
        animator.setDuration(ANIMATION_DURATION);
        animator.start();

    }

    private void showImageAnimation(long resouceId, long giftId) {
        // 根据资源 id 渲染资源
        String jsonPath = LottieDownloadManager.getInstance().getLottieJsonPath(resouceId);
        if (TextUtils.isEmpty(jsonPath)) {
            AppLogger.liveInfo(TAG, "lottie file not exit");
            reportShow(resouceId, giftId, TYPE_DEFAULT, RESULT_FAILURE, ERROR_RESOURCE_NOT_FOUND);
            return;
        }

        //查找图片 缓存文件不存在不播放座驾动画
        File backgroundFile = new File(jsonPath, "ride_bkg.png");
        File carImageFile = new File(jsonPath, "ride.png");
        // Both ride_bkg.png and ride.png must exist in the resource folder. If either is missing,
        // nothing is added and showLiveRoomCar then detaches this view.
        if (!backgroundFile.exists() || !carImageFile.exists()) {
            AppLogger.liveInfo(TAG, "image file not exit");
            reportShow(resouceId, giftId, TYPE_DEFAULT, RESULT_FAILURE, ERROR_RESOURCE_NOT_FOUND);
            return;
        }

        if (backgroundImageView == null) {
            backgroundImageView = new ImageView(context);
        }

        String backgroundPath = backgroundFile.getAbsolutePath();
        // Decoded with RGB_565; a failed decode returns null and leaves the image view empty.
        Bitmap bitmap = decodeBitmap(backgroundPath);

        backgroundImageView.setImageBitmap(bitmap);
        backgroundImageView.setAlpha(0f);
        // Both images share one params object without gravity, so FrameLayout places them at the
        // top start corner, wrapped to the bitmap size.
        addView(backgroundImageView, imageLayoutParams);

        if (carImageView == null) {
            carImageView = new ImageView(context);
        }
        String carPath = carImageFile.getAbsolutePath();
        Bitmap carbitmp = decodeBitmap(carPath);

        carImageView.setImageBitmap(carbitmp);
        carImageView.setAlpha(0f);
        addView(carImageView, imageLayoutParams);

        // The call starts at once, but the set adds its own 500 ms delay, matching the delay of
        // the bubble fade that showLiveRoomCar starts afterwards.
        playEnterAnimation(backgroundImageView, carImageView, ANIMATION_DURATION);

        //埋点上报
        reportMountShow(giftId);
        reportShow(resouceId, giftId, TYPE_DEFAULT, RESULT_SUCCESS, 0);
    }

    /**
     * 设置 座驾气泡 样式
     */
    private void setBubbleViewParam(FrameLayout.LayoutParams bubbleLayoutParams) {
        // Null params are ignored and the margins stay as they were.
        if (bubbleLayoutParams == null) {
            return;
        }
        // The scale is the chosen width over 375. At 375, the bubble gets 40 on each side and 206
        // from the top; at 750, these double to 80 and 412.
        float scale = (landscape ? DialogSizeUtils.getScaledWidth(context) : DensityUtils.getScreenWidth(context)) / 375f;
        int marginH = (int)(40 * scale);
        bubbleLayoutParams.topMargin = (int)(scale * 206);
        bubbleLayoutParams.leftMargin = marginH;
        bubbleLayoutParams.rightMargin = marginH;

    }

    /**
     * 图片缩放
     */
    public Bitmap decodeBitmap(String path) {
        // Uses the same options as the bubble's decoder: RGB_565, and null on any exception as
        // well as when decodeFile fails.
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inScaled = true;
            opts.inDensity = 160;
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeFile(path, opts);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores the mode and, if a bubble exists, recomputes its margins, reapplies them and re-pads
     * its label; a running animation is left as it is.
     */
    public void setLandscape(boolean value) {
        this.landscape = value;

        if (bubbleView != null && bubbleLayoutParams != null) {
            setBubbleViewParam(bubbleLayoutParams);
            bubbleView.setLayoutParams(bubbleLayoutParams);
            bubbleView.setCentered(value);
        }

    }

    public void showLiveRoomCar(LiveChatBean message, long contentId, long anchorId, boolean landscape) {
        // Messages without car data are ignored before any state is changed.
        if (message == null || message.liveRoomCar == null) {
            return;
        }
        // getLi supplies the resource id, getGi the goods id used in reports, and getMn the number
        // passed to the bubble.
        long resouceId = message.liveRoomCar.getLi();
        this.uid = message.uid;
        this.contentId = contentId;
        this.anchorId = anchorId;
        this.landscape = landscape;
        // Decides the path for the whole call: Lottie when the screen is not large, the image
        // animation otherwise.
        boolean smallScreen = GoodsAnimUtil.isNotLargeScreen();


        // 首先检查 资源 id 是否含有下载缓存，如果没有缓存则下载资源
        if (resouceId <= 0 || !LottieDownloadManager.getInstance().isLottieResourceValid(resouceId)) {
            // Reached when the id is not positive or the resource is not valid. This runs before
            // the playing check, so a missing resource is queued and reported even while another
            // car plays; on a large screen the call just returns without a report.
            AppLogger.liveInfo(TAG, "liveroom car resource not exit");

            //如果不是大屏 需要下载lottie
            if (smallScreen && resouceId > 0) {
                AppLogger.downloadInfo(TAG, "showLiveRoomCar() resource not exit, download lottieId = " + resouceId);
                //性能打点
                DownloadEvent downloadEvent = LottieDownloadManager.getInstance().createReport(getContext(), resouceId, String.valueOf(contentId), "1", "4");
                // Queues a download for later entrances while this message is reported as a failed
                // show; inside this branch, the reported type is always TYPE_LOTTIE.
                LottieDownloadManager.getInstance().enqueueGiftDownLottie2(resouceId, downloadEvent);

                //上报埋点
                reportShow(resouceId, message.liveRoomCar.getGi(), smallScreen ? TYPE_LOTTIE : TYPE_DEFAULT, RESULT_FAILURE, ERROR_RESOURCE_NOT_FOUND);
            }
            return;
        }

        //如果正在播放
        if (playing) {
            // A car that arrives during playback is dropped, not queued.
            return;
        }

        if (smallScreen) {
            // 判断 lottieView 是否实例化
            if (lottieView == null) {
                // The params are created along with the view; because detach nulls lottieView,
                // both are recreated for the next play after a finished one.
                lottieView = new LocalLottieAnimationView(context);
                lottieLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            lottieView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The listener repeats the cleanup of the image path: clear playing, remove the Lottie
            // view, then detach this view from its parent.
            lottieView.playLocalLottie(resouceId, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    playing = false;
                    LiveRoomCarView.this.removeView(lottieView);
                    //归还视图 防止重复添加
                    if (LiveRoomCarView.this.getParent() instanceof ViewGroup) {
                        ((ViewGroup)LiveRoomCarView.this.getParent()).removeView(LiveRoomCarView.this);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    playing = true;
                }
            }, true);
            //归还视图 防止重复添加
            if (lottieView.getParent() instanceof ViewGroup) {
                ((ViewGroup)lottieView.getParent()).removeView(lottieView);
            }
            // Added after playLocalLottie is called, and the reports below count the car as shown
            // at start rather than at the end.
            addView(lottieView, lottieLayoutParams);
            //lottie上报埋点
            reportMountShow(message.liveRoomCar.getGi());
            reportShow(resouceId, message.liveRoomCar.getGi(), smallScreen ? TYPE_LOTTIE : TYPE_DEFAULT, RESULT_SUCCESS, 0);
        } else {
            showImageAnimation(resouceId, message.liveRoomCar.getGi());
            // showImageAnimation returns without attaching the car image when files are missing,
            // so this check detects that failure, detaches this view and skips the bubble.
            if (carImageView == null || carImageView.getParent() != this) {
                //归还视图 防止重复添加
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup)getParent()).removeView(this);
                }
                return;
            }
        }
        // Both successful paths end here, so the bubble fades in alongside either animation.
        showCarBubble(resouceId, message.liveRoomCar.getGi(), message.name, message.liveRoomCar.getMn());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Dropping these references makes the next showLiveRoomCar build new views and a new
        // animator set, while the bubble view and its params are kept.
        if (lottieView != null) {
            lottieView = null;
        }

        if (carImageView != null) {
            carImageView = null;
        }

        if (backgroundImageView != null) {
            backgroundImageView = null;
        }

        if (animatorSet != null) {
            animatorSet = null;
        }
    }
}
