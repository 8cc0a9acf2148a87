/*
 * Shows the decoration layer of a gift bubble. On normal devices it plays a Lottie animation
 * chosen by id. On low-memory devices it shows two static pictures from that animation's
 * downloaded resource folder and fades them over three seconds. Whichever way it plays, when the
 * animation ends it removes its child views and detaches itself from its parent. Child views are
 * created lazily, reused across calls and re-added when detached, and both share one 125x70 dp
 * layout params object.
 */
package com.solrino.gift.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.AppLogger;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.view.LocalLottieAnimationView;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;

import java.io.File;

public class GiftBubbleDecorView extends FrameLayout {

    private LocalLottieAnimationView bottomPicView;
    private ImageView topPicView;
    /**
     * Created on first fade and reused by later fades, so its listeners must be reset on each
     * call.
     */
    private AnimatorSet animatorSet;
    private int decorWidth;
    private int decorHeight;
    /**
     * One instance is shared by both child views and sized from the dp values computed in the
     * constructor.
     */
    private FrameLayout.LayoutParams layoutParams;

    public GiftBubbleDecorView(@NonNull Context context) {
        this(context, null);
    }

    public GiftBubbleDecorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftBubbleDecorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        decorWidth = DisplayUtils.dpToPx(context, 125.0f);
        decorHeight = DisplayUtils.dpToPx(context, 70.0f);
        layoutParams = new FrameLayout.LayoutParams(
                decorWidth,
                decorHeight);
    }

    private void startFadeAnimation(View v1, View v2) {
        // Eight keyframes spread evenly over 3000 ms give seven gaps of about 429 ms, so v1 fades
        // in over the first gap, holds, then fades out over the last gap; v2 peaks at 1500 ms and
        // then fades back to 0.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(v1, "alpha", 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(v2, "alpha", 0, 1.0f, 0);

        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
        }
        animatorSet.playTogether(animator1, animator2);
        // The set's duration overrides each child animator's own duration, so both run for the
        // full 3000 ms.
        animatorSet.setDuration(3000);
        // Clears the end listener added by an earlier call on the reused set, so the teardown
        // below is registered only once.
        animatorSet.removeAllListeners();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removing the children and this view lets the next setData re-add them through
                // its getParent() == null checks.
                GiftBubbleDecorView.this.removeView(bottomPicView);
                GiftBubbleDecorView.this.removeView(topPicView);
                if (GiftBubbleDecorView.this.getParent() instanceof ViewGroup) {
                    ((ViewGroup) GiftBubbleDecorView.this.getParent()).removeView(GiftBubbleDecorView.this);
                }
            }
        });
        animatorSet.start();
    }

    /**
     * End listener for the Lottie path; only the Lottie view exists there, so only it is removed
     * before this view detaches itself.
     */
    private AnimatorListenerAdapter endListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            removeView(bottomPicView);
            if (GiftBubbleDecorView.this.getParent() instanceof ViewGroup) {
                ((ViewGroup) GiftBubbleDecorView.this.getParent()).removeView(GiftBubbleDecorView.this);
            }
        }
    };

    public void setData(long lottieId) {
        // Ids of zero or below are ignored and nothing is added.
        if (lottieId <= 0) {
            return;
        }
        if (bottomPicView == null) {
            bottomPicView = new LocalLottieAnimationView(getContext());
            bottomPicView.setLayoutParams(layoutParams);
        }
        // Re-adds the view when an earlier end listener removed it.
        if (bottomPicView.getParent() == null) {
            addView(bottomPicView);
        }
        // The memory check runs on every call, so the same view can switch between the Lottie and
        // static-picture paths.
        boolean lowDevice = DeviceUtils.isMemoryLow();
        if (!lowDevice) {
            bottomPicView.playLocalLottie(lottieId, endListener, true);
        } else {
            // Low-end devices show static pictures with a fade instead of the lottie animation
            if (topPicView == null) {
                topPicView = new ImageView(getContext());
                topPicView.setLayoutParams(layoutParams);
            }
            if (topPicView.getParent() == null) {
                addView(topPicView);
            }
            // An empty path means the resources for this id are not on disk; the method returns
            // after adding the views but without starting the fade.
            String path = LottieDownloadManager.getInstance().getLottieJsonPath(lottieId);
            if (TextUtils.isEmpty(path)) {
                AppLogger.liveInfo("gift bubble res not exit");
                return;
            }
            File file = new File(path, "bottom_low_pic.png");
            if (file.exists()) {
                UxinImageLoader.getInstance().displayUrlWithOptions(bottomPicView, file.getPath(), ImageLoadOptions.create()
                        .enableCircleBorder());
            } else {
                AppLogger.liveInfo("gift bubble bottom pic res not exit");
            }

            File file1 = new File(path, "top_low_pic.png");
            if (file1.exists()) {
                UxinImageLoader.getInstance().displayUrlWithOptions(topPicView, file1.getPath(), ImageLoadOptions.create()
                        .enableCircleBorder());
            } else {
                AppLogger.liveInfo("gift bubble top pic res not exit");
            }
            // The fade starts whether or not either picture file was found.
            startFadeAnimation(bottomPicView, topPicView);
        }
    }
}
