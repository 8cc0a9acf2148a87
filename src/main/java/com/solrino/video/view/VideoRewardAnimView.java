/*
 * Plays a reward sequence on top of a feed item. bind stores the target shine icon, the
 * total-diamond label, the reward data and the previous tip level, sets the price text, and starts
 * a Lottie intro. When the intro starts, the price fades in and slides. When it ends, the price
 * fades out and flyToShine moves the Lottie view along a curve into the shine icon, shrinking it,
 * then removes it and writes the new total. 800 ms after the flight is scheduled, a level-up burst
 * plays if the data's tip level is above the stored one; otherwise the shine and pulse play.
 */
package com.solrino.video.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.time.PluralUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.data.reward.DataCreateVideoReward;
import com.solrino.video.R;
import com.solrino.video.anime.PointFEvaluator;
import anim.AnimationEndListener;

public class VideoRewardAnimView extends FrameLayout {

    private TextView priceView;
    private TextView totalDiamondView;
    private LottieAnimationView lottieView;
    private ShineImageView shineImageView;
    private DataCreateVideoReward rewardData;
    /**
     * The level from before this reward; it is compared with rewardData.getVideoTipLevel() to
     * choose the level-up branch.
     */
    private int tipLevel;

    /**
     * Passed to ShineImageView.startShine in both the plain branch and the level-up branch.
     */
    private static final int SHINE_DURATION = 2000;

    public VideoRewardAnimView(@NonNull Context context) {
        this(context, null);
    }

    public VideoRewardAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRewardAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated with attachToRoot true, so the price view is a child here. The Lottie, level-up
        // and star views are added beside it later.
        LayoutInflater.from(context).inflate(R.layout.video_layout_video_feed_anim, this, true );

        priceView = findViewById(R.id.feed_price_tv);
    }

    private void flyToShine() {
        if (shineImageView == null || lottieView == null) {
            return;
        }
        int[] loc = new int[2];
        int[] shineLoc = new int[2];
        // Both positions are in window coordinates, so their difference is the distance the Lottie
        // view must move, whatever the parents are.
        lottieView.getLocationInWindow(loc);
        shineImageView.getLocationInWindow(shineLoc);

        final int width = lottieView.getMeasuredWidth() / 2;
        final int height = lottieView.getMeasuredHeight() / 2;

        final int shineTargetWidth = shineImageView.getMeasuredWidth() / 2;
        final int shineTargetHeight = shineImageView.getMeasuredHeight() / 2;

        final PointF startP = new PointF();
        final PointF endP = new PointF();
        final PointF controllP = new PointF();

        // The path runs from the Lottie center to the shine center. The control point takes the
        // end's x and the start's y and is handed to PointFEvaluator to bend the path.
        startP.x = loc[0] + width;
        startP.y = loc[1] + height;
        endP.x = shineLoc[0] + shineTargetWidth;
        endP.y = shineLoc[1] + shineTargetHeight;
        controllP.x = endP.x;
        controllP.y = startP.y;

        //将飞入动画的控件的缩放中心点设置在左上角
        lottieView.setPivotY(0F);
        // With the pivot at the top-left, scale s keeps the left edge fixed, and the center moves
        // to left + halfWidth*s. The update listener adds halfWidth*fraction back to keep the
        // center on the path.
        lottieView.setPivotX(0F);

        ValueAnimator valueAnimator = ValueAnimator.ofObject(new PointFEvaluator(controllP), startP,
                endP);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (lottieView == null) {
                    return;
                }
                // 获取当前点坐标
                PointF currentPoint = (PointF) valueAnimator.getAnimatedValue();
                // The size stays full for the first 20% of progress and then shrinks; at the end,
                // 1 - 0.2 = 0.8, so the final scale is 0.2.
                float animatedFraction = Math.max(valueAnimator.getAnimatedFraction() - 0.2f, 0f);
                //动画进度超过0.2后开始缩小
                lottieView.setScaleX(1F - animatedFraction);
                lottieView.setScaleY(1F - animatedFraction);
                //位置微调，避免缩放改变中心点坐标导致的目标偏移
                float tX = currentPoint.x - startP.x + width * animatedFraction;
                lottieView.setTranslationX(tX);
                float tY = currentPoint.y - startP.y + height * animatedFraction;
                lottieView.setTranslationY(tY);
                float alpha = Math.min(1F - (animatedFraction - 0.8F) * 5F, 1F);

                lottieView.setAlpha(alpha);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is removed and the field nulled, so the update listener and a later
                // playLottieIntro skip it.
                if (lottieView != null) {
                    removeView(lottieView);
                    lottieView = null;
                }
                if (totalDiamondView != null) {
                    totalDiamondView.setText(String.valueOf(rewardData.getVideoTotalTipDiamond()));
                }
            }
        });

        valueAnimator.setInterpolator(new AccelerateInterpolator());
        // The flight starts 600 ms after this call and ends at 1100 ms; the 800 ms post below
        // fires while it is still flying.
        valueAnimator.setDuration(500);
        valueAnimator.setStartDelay(600);
        valueAnimator.start();
        shineImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rewardData.getVideoTipLevel() > tipLevel) {
                    // The doubled halves rebuild the shine size, rounded down to even: a width of
                    // 75 gives 37, then 74.
                    playLevelUpAnimation(shineTargetWidth * 2, shineTargetHeight * 2, shineLoc);
                } else {
                    showShineAndPrice();
                }
            }
        }, 800);
    }

    private void pulseView(View view) {
        if (view != null) {
            // 创建放大动画
            Animation scaleUp = new ScaleAnimation(
                    1.0f, 1.1f, // 缩放比例从 1.0 到 1.1
                    1.0f, 1.1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, // X轴中心点
                    Animation.RELATIVE_TO_SELF, 0.5f  // Y轴中心点
            );
            // Scale-up runs 300 ms around the view center, then the listener starts the 200 ms
            // scale-down, so the pulse lasts 500 ms. Neither keeps its end state, so the view ends
            // at normal size.
            scaleUp.setDuration(300);
            view.startAnimation(scaleUp);

            // 创建缩小动画
            ScaleAnimation scaleDown = new ScaleAnimation(
                    1.1f, 1.0f, // 缩放比例从 1.1 到 1.0
                    1.1f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            scaleDown.setDuration(200); // 缩小动画
            // 放大动画结束时启动缩小动画
            scaleUp.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The listener is attached right after startAnimation but before any frame is
                    // drawn, so the end callback is not missed.
                    view.startAnimation(scaleDown);
                }
            });
        }
    }

    private void showShineAndPrice() {
        if (totalDiamondView != null) {
            totalDiamondView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The total is written 400 ms after the shine starts. flyToShine's end handler
                    // writes the same value, so either order gives the same text.
                    totalDiamondView.setText(String.valueOf(rewardData.getVideoTotalTipDiamond()));
                }
            }, 400);

        }
        if (shineImageView != null) {
            shineImageView.startShine(SHINE_DURATION);
            pulseView(shineImageView);
        }
    }

    private void playLottieIntro() {
        if (lottieView != null) {
            // Listeners are dropped before cancelling, so the old view's end callback cannot start
            // a second fade-out or flight when bind runs again.
            lottieView.removeAllAnimatorListeners();
            lottieView.cancelAnimation();
            removeView(lottieView);
        }
        lottieView = new LottieAnimationView(getContext());
        // A 140 dp square centered in this frame, so the intro plays in the middle.
        int radius = DisplayUtils.dpToPx(getContext(), 140F);

        LayoutParams layoutParams = new LayoutParams(
                radius, radius);
        layoutParams.gravity = Gravity.CENTER;
        addView(lottieView, layoutParams);
        // The animation and its images come from the app assets under these names.
        lottieView.setAnimation("lottie_feed_reward.json");
        lottieView.setImageAssetsFolder("video_feed_image");
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fadeOutPrice();
                flyToShine();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                fadeInPrice();
            }
        });
        // Rewinding to frame 0 makes each bind play the intro from the start.
        lottieView.cancelAnimation();
        lottieView.setProgress(0F);
        lottieView.playAnimation();
    }

    /**
     * 打赏结果渐显
     */
    private void fadeInPrice() {
        priceView.setVisibility(View.VISIBLE);
        // The property names resolve to setAlpha and setTranslationY. The price starts 440 ms
        // after the intro starts, takes 440 ms, and moves 42 raw pixels downward.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(priceView, "Alpha", 0F, 1F);
        ObjectAnimator moveUp = ObjectAnimator.ofFloat(priceView, "TranslationY", 0F,
                42F);
        AnimatorSet moveSet = new AnimatorSet();
        moveSet.playTogether(fadeIn, moveUp);
        moveSet.setDuration(440);
        moveSet.setStartDelay(440);
        moveSet.setInterpolator(new AccelerateDecelerateInterpolator());
        moveSet.start();
    }

    private void fadeOutPrice() {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(priceView, "Alpha", 1F, 0F);
        fadeOut.setDuration(250);
        // The 600 ms delay matches the flight's start delay, so the price fades while the Lottie
        // view flies. GONE at the end keeps it from taking touches or layout space.
        fadeOut.setStartDelay(600);
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                priceView.setVisibility(View.GONE);
            }
        });
        fadeOut.start();
    }

    private void playLevelUpAnimation(int width, int height, int[] loc) {
        if (shineImageView == null) {
            return;
        }
        // The level badge sits at the shine's window x, 38 dp above it, at the shine's size. It
        // fades out over 400 ms and then removes itself.
        ImageView levelUpImage = new ImageView(getContext());
        LayoutParams levelParams = new LayoutParams(width, height);
        int lavelIcon = R.drawable.video_black_video_reward_level;

        levelUpImage.setImageDrawable(getResources().getDrawable(lavelIcon));
        levelUpImage.setTranslationX(loc[0]);
        levelUpImage.setTranslationY(loc[1] - DisplayUtils.dpToPx(getContext(),38F));
        // The badge shows the old level; a stored level of 0 or below is shown as level 1.
        levelUpImage.setImageLevel(Math.max(tipLevel, 1));
        addView(levelUpImage, levelParams);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(levelUpImage, "Alpha", 1F, 0F);
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(levelUpImage);
            }
        });
        // The shine switches to the new level and grows from nothing to full size around its
        // center. setFillBefore and setFillAfter hold the first and last frames outside the 400 ms
        // run.
        shineImageView.setImageLevel(rewardData.getVideoTipLevel());
        Animation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setFillBefore(true);
        scaleAnimation.setFillAfter(true);

        ImageView starImageView = new ImageView(getContext());
        // The star is placed 16 px left of the shine's right edge, 42 dp above it, and starts
        // transparent.
        starImageView.setTranslationX(loc[0] + width - 16);
        starImageView.setTranslationY(loc[1] - DisplayUtils.dpToPx(getContext(), 42F));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(starImageView, params);
        starImageView.setImageResource(R.drawable.base_icon_video_bling_star);
        starImageView.setAlpha(0F);

        // Scale and alpha share the keyframes 0, 1, 0.2, 1, 0, so the star flashes twice and
        // vanishes. This runs over 1300 ms, starting 640 ms after the badge fade.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(starImageView, "ScaleX", 0F, 1F, 0.2F, 1F,
                0F);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(starImageView, "ScaleY", 0F, 1F, 0.2F, 1F,
                0F);
        ObjectAnimator starAlphaAnimator = ObjectAnimator.ofFloat(starImageView, "Alpha", 
                0F, 1F, 0.2F, 1F, 0F);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, starAlphaAnimator);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(400);
        shineImageView.startAnimation(scaleAnimation);
        shineImageView.startShine(SHINE_DURATION);
        alphaAnimator.setDuration(400);
        alphaAnimator.start();
        animatorSet.setDuration(1300);
        animatorSet.setStartDelay(640);
        animatorSet.start();
    }

    /**
     * @param shineImageView ui for drawing shine
     * @param totalDiamondView view showing the total tip diamonds
     * @param rewardData data instance
      */
    public void bind(ShineImageView shineImageView, TextView totalDiamondView,
                     DataCreateVideoReward rewardData, int tipLevel) {

        // If any argument is null, nothing is stored or shown, and the earlier state stays.
        if (shineImageView == null || rewardData == null || totalDiamondView == null) {
            return;
        }
        this.rewardData = rewardData;
        this.shineImageView = shineImageView;
        this.totalDiamondView = totalDiamondView;
        this.tipLevel = tipLevel;
        setVisibility(View.VISIBLE);
        // Alpha 0 keeps the new price hidden until fadeInPrice runs when the intro starts.
        priceView.setAlpha(0f);
        // The diamond count both picks the plural form and fills the number in the string.
        priceView.setText(PluralUtils.getQuantityStringInt(getContext(), R.plurals.video_feed_price,
                rewardData.getVideoTipDiamond(), rewardData.getVideoTipDiamond()));
        playLottieIntro();
    }
}
