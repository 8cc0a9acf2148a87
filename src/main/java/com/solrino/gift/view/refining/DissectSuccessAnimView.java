/*
 * Plays a one-shot success animation over the host screen and reports the outcome through
 * DissectAnimListener. setDissectSuccessAnim chooses a path: a Lottie animation when the resource
 * is local and memory is not low, a scale-and-fade image when memory is low, or an immediate
 * onFailed plus a download request when the resource is missing. On either animation's end the
 * child is removed, this view detaches itself from its parent, and onFinished fires.
 * onDetachedFromWindow stops whatever is still running. The listener must be set before the play
 * call, or the callbacks are lost.
 */
package com.solrino.gift.view.refining;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.AppLogger;

import com.solrino.basemodule.view.LocalLottieAnimationView;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;

import java.io.File;

public class DissectSuccessAnimView extends FrameLayout {

    public static final String TAG = "DissectSuccessAnimView";

    /**
     * Shared length of the image path's scale and fade animators, so all three finish together.
     */
    public static final int ANIM_DURATION_MS = 1000;

    private LocalLottieAnimationView lottieView;
    private ImageView imageView;
    private AnimatorSet animatorSet;

    private FrameLayout.LayoutParams layoutParams;

    /**
     * Null until setDissectSuccessAnimListener is called. Each callback site checks for null, so a
     * missing listener only drops the notification.
     */
    private DissectAnimListener listener;

    public DissectSuccessAnimView(@NonNull Context context) {
        this(context, null);
    }

    public DissectSuccessAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DissectSuccessAnimView(@NonNull Context context, @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 播放lottie动画
     */
    private void showLottieAnim(long lottieId) {
        // The Lottie view is built lazily and reused. onDetachedFromWindow nulls it, so the next
        // play after detaching builds a fresh one.
        if (lottieView == null) {
            lottieView = new LocalLottieAnimationView(getContext());
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        lottieView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //显示本地lottie动画
        lottieView.playLocalLottie(lottieId, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                removeLottieView();

                if (listener != null) {
                    listener.onFinished();
                }
            }
        }, true);

        // A reused Lottie view may still have a parent. addView throws IllegalStateException for a
        // child that already has one, so it is detached first.
        if (lottieView.getParent() instanceof ViewGroup) {
            ((ViewGroup) lottieView.getParent()).removeView(lottieView);
        }

        addView(lottieView, layoutParams);
    }

    private void showImageAnim(long lottieId) {
        // The returned path is used as a directory, and the fallback image file is resolved inside
        // it. An empty path means the resource is absent, so onFailed fires instead of an
        // animation.
        String jsonPath = LottieDownloadManager.getInstance().getLottieJsonPath(lottieId);
        if (TextUtils.isEmpty(jsonPath)) {
            AppLogger.common("DissectSuccessAnimView", "lottie file not exit");
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }
        File file = new File(jsonPath, "lianhua3.png");
        if (!file.exists()) {
            AppLogger.common("DissectSuccessAnimView", "image file not exit");
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }

        if (imageView == null) {
            imageView = new ImageView(getContext());
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        imageView.setImageBitmap(decodeBitmap(file.getAbsolutePath()));
        addView(imageView, layoutParams);

        // Grows from 0.2x to 14x while decelerating, so the image bursts outward fast and then
        // slows. At halfway through the 1000 ms the alpha animator has it at about 50% opacity.
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.2f, 14f);
        animatorScaleX.setDuration(ANIM_DURATION_MS);
        animatorScaleX.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.2f, 14f);
        animatorScaleY.setDuration(ANIM_DURATION_MS);
        animatorScaleY.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f);
        animatorAlpha.setDuration(ANIM_DURATION_MS);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorScaleX, animatorScaleY, animatorAlpha);
        // The end callback does cleanup and notification in the same order as the Lottie path:
        // remove the child, detach this view, then onFinished.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeImageView();
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });
        animatorSet.start();
    }

    /**
     * After removing the child, this view also pulls itself out of its parent. The overlay is
     * single-use, and removing it triggers onDetachedFromWindow.
     */
    private void removeLottieView() {
        removeView(lottieView);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private void removeImageView() {
        removeView(imageView);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, which halves memory at the cost
     * of the alpha channel. This suits the low-memory path. Returns null when the file cannot be
     * decoded or an exception is caught.
     */
    public Bitmap decodeBitmap(String path) {
        Bitmap bitmap = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = true;
            options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Dropping the listeners keeps a stale Lottie view from calling back. The reference is
        // nulled so the next play builds a new view.
        if (lottieView != null) {
            lottieView.clearAnimation();
            lottieView.removeAllAnimatorListeners();
            lottieView = null;
        }

        if (imageView != null) {
            imageView.setImageBitmap(null);
        }

        if (animatorSet != null) {
            // Listeners are removed before cancel because AnimatorSet.cancel also dispatches
            // onAnimationEnd. Without this, detaching would re-run the removal and report
            // onFinished for an animation that did not finish.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    /**
     * 播放炼化成功动画
     */
    public void setDissectSuccessAnim(long lottieId) {
        // 判断本地是否有资源，低内存设备走2D降级
        if (lottieId > 0 && LottieDownloadManager.getInstance().isLottieResourceValid(lottieId)) {
            // Same resource, two renderings: a low-memory device gets the single-image fallback
            // instead of the full Lottie playback.
            if (DeviceUtils.isMemoryLow()) {
                showImageAnim(lottieId);
            } else {
                showLottieAnim(lottieId);
            }
        } else {
            // Covers both a non-positive id and a positive id whose local resource is invalid.
            // Either way onFailed fires at once, and no animation is shown.
            AppLogger.common(TAG, "dissect success resource not exit, lottieId = " + lottieId);
            if (listener != null) {
                listener.onFailed();
            }

            // 去下载
            if (lottieId > 0) {
                AppLogger.downloadInfo(TAG, "setDissectSuccessAnim() resource not exit, download lottieId = " + lottieId);
                LottieDownloadManager.getInstance().enqueueGiftDownLottie2(lottieId, null);
            }
        }
    }

    public void setDissectSuccessAnimListener(DissectAnimListener listener) {
        this.listener = listener;
    }

    public interface DissectAnimListener {

        void onFinished();

        void onFailed();
    }
}
