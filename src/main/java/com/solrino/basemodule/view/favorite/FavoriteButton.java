/*
 * A Lottie animation view toggles a favorite on a target through `FavoriteRequest`. A click sends
 * action 1 to add or 0 to remove. On success the button flips its state, plays the matching
 * animation and notifies the `FavoriteCallback`. A `requesting` flag and the running-animation
 * checks block repeated taps. `bindFavorite` or `bindFavoriteWithAnimation` must be called with a
 * non-zero target id and a callback before clicks do anything.
 */
package com.solrino.basemodule.view.favorite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.toast.ToastUtils;

public class FavoriteButton extends LottieAnimationView implements FavoriteListener {

    FavoriteRequest requester;

    private FavoriteCallback callback;

    private long targetId;
    private int favoriteType;
    private boolean favorited;

    /**
     * True from the moment a request is sent until `onRequestSuccess` or `onRequestFailed` clears
     * it.
     */
    private boolean requesting = false;

    private AnimatorSet animatorSet;

    public static final String FAVORITE_ANIMATION = "favorite_btn.json";
    public static final String NOVEL_FAVORITE_ANIMATION = "novel_favorite_btn.json";

    public FavoriteButton(Context context) {
        this(context, null);
    }

    public FavoriteButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FavoriteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        requester = new FavoriteRequest(this);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped while a request is pending or while either the Lottie
                // animation or the unfavorite scale animation is running.
                if (!requesting && !isAnimating()
                        && (animatorSet == null || !animatorSet.isRunning())) {
                    sendRequest();
                }
            }
        });
    }

    private void sendRequest() {
        // A target id of 0 means nothing is bound yet, so the click is ignored and no request is
        // made.
        if (targetId == 0) {
            return;
        }

        requesting = true;
        // The action is the opposite of the current state: a favorited button sends 0 (remove) and
        // an unfavorited one sends 1 (add).
        requester.sendFavorite(targetId, favoriteType, favorited ? 0 : 1);
    }

    @Override
    public void onRequestSuccess() {
        requesting = false;
        // The state flips only after the server confirms. On failure both `favorited` and the
        // displayed frame stay unchanged.
        favorited = !favorited;
        playFavoriteAnimation(favorited);

        if (callback != null) {
            callback.onFavoriteChanged(favorited, true);
        }
    }

    @Override
    public void onRequestFailed() {
        requesting = false;
        if (null != callback) {
            callback.onFailed(true);
        }
    }

    public FavoriteCallback getFollowCallback() {
        return callback;
    }

    @Override
    public String getRequestPage() {
        // `FavoriteRequest` calls this while sending, and it dereferences `callback` without a
        // check, so a callback must be bound before the first click.
        return callback.getRequestPage();
    }

    @Override
    public boolean isDestoryed() {
        // `FavoriteRequest` checks this before delivering a result, so responses that arrive after
        // the hosting `BaseView` is destroyed are dropped.
        Context c = getContext();
        if (c == null) {
            return true;
        } else if (c instanceof BaseView) {
            return ((BaseView) c).isDestoryed();
        }

        return false;
    }

    public void bindFavorite(long targetId, int favoriteType, boolean favorited,
                             FavoriteCallback callback) {
        bindFavoriteWithAnimation(FAVORITE_ANIMATION, targetId, favoriteType,
                favorited, callback);
    }

    public void bindFavoriteWithAnimation(String animationName, long targetId, int favoriteType, boolean favorited,
                                          FavoriteCallback callback) {
        this.targetId = targetId;
        this.favorited = favorited;
        this.favoriteType = favoriteType;
        this.callback = callback;
        // A blank name keeps the animation already loaded.
        if (!StringUtils.isBlank(animationName)) {
            setAnimation(animationName);
        }
        // Jumps straight to the last frame (favorited) or the first frame (not favorited) without
        // playing anything.
        setProgress(favorited ? 1 : 0);
    }

    public void setFavoriteCallback(FavoriteCallback callback2) {
        this.callback = callback2;
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.show4(getResources().getString(resId));
    }

    public interface FavoriteCallback {
        void onFavoriteChanged(boolean favorited, boolean animate);

        void onFailed(boolean isFavorite);

        String getRequestPage();
    }

    public void playFavoriteAnimation(boolean isFavorite) {
        if (isFavorite) {
            playAnimation();
        } else {
            // The set is built once and reused, so its listeners are attached only once.
            if (null == animatorSet) {
                ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(this, "scaleX", 1, 0, 1);
                ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(this, "scaleY", 1, 0, 1);
                ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(this, "alpha", 1, 0, 1);
                animatorSet = new AnimatorSet();
                animatorSet.playTogether(objectAnimatorX, objectAnimatorY, objectAnimatorAlpha);

                objectAnimatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float s = (float) animation.getAnimatedValue();
                        // `scaleX` runs 1→0→1 over 400 ms. Once it falls below 0.2 (near the
                        // midpoint, when the icon is almost invisible), the frame resets to
                        // unfavorited so the icon grows back in that state.
                        if (s < 0.2) {
                            setProgress(0);
                        }
                    }
                });

                objectAnimatorX.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Ensures the frame ends at 0 even if no update reported a value below
                        // 0.2.
                        setProgress(0);
                    }
                });
                animatorSet.setDuration(400);
            }
            animatorSet.start();
        }
    }
}
