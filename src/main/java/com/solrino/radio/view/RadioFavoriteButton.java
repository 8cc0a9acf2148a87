/*
 * A Lottie-animated favorite toggle for a target id. bindFavorite sets the target, request type,
 * current state and callback, then jumps the animation to its start or end frame. A tap sends a
 * favorite request, or asks for confirmation first when un-favoriting. FavoriteRequest reports
 * back through the FavoriteListener methods on this class. Only a successful request flips
 * isFavorite and plays either the Lottie animation or a shrink-and-fade animation, and
 * isRequesting blocks new taps while a request is in flight.
 */
package com.solrino.radio.view;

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
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.view.favorite.FavoriteListener;
import com.solrino.basemodule.view.favorite.FavoriteRequest;
import com.solrino.radio.R;

public class RadioFavoriteButton extends LottieAnimationView implements FavoriteListener {

    /**
     * bindFavorite accepts any asset name, while favorite() always passes FAVORITE_BTN_ANIMATION.
     */
    public static final String FAVORITE_BTN_ANIMATION = "favorite_btn.json";
    public static final String NOVEL_FAVORITE_BTN_ANIMATION = "novel_favorite_btn.json";
    private FavoriteCallback followCallback;

    /**
     * This delegates to the bound callback, so it needs bindFavorite or setFavoriteCallback to
     * have run with a non-null callback.
     */
    @Override
    public String getRequestPage() {
        return followCallback.getRequestPage();
    }

    public interface FavoriteCallback {
        void onFavoriteStart(boolean start);

        void onFavoriteResult(boolean success, boolean start);

        String getRequestPage();
    }

    /**
     * Created with this view as its listener. Request results, toasts, page lookups and destroyed
     * checks all come back through the overridden methods here.
     */
    FavoriteRequest favoriteController;
    private long targetId;
    private boolean isFavorite;
    /**
     * Set just before each request and cleared in both result handlers. The click handler ignores
     * taps while it is true.
     */
    private boolean isRequesting = false;
    private int favoriteType;
    private AnimatorSet scaleAnimatorSet;

    public RadioFavoriteButton(Context context) {
        this(context, null);
    }

    public RadioFavoriteButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioFavoriteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners();
    }

    private void sendFavoriteRequest() {
        if (targetId == 0) {
            return;
        }
        isRequesting = true;
        favoriteController.sendFavorite(targetId, favoriteType, isFavorite ? 0 : 1);
    }


    private void initListeners() {
        favoriteController = new FavoriteRequest(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while a request is pending or the Lottie animation is playing.
                // This stops a second request from racing the first one's state flip.
                if (!isRequesting && !isAnimating()) {
                    toggleFavorite();
                }
            }
        });
    }

    private void toggleFavorite() {
        // An unbound button, which has target id 0, ignores taps.
        if (targetId == 0) {
            return;
        }
        if (isFavorite) {
            // Un-favoriting needs confirmation. The confirm callback does nothing, and only the
            // cancel-side callback sends action 0.
            CommonUseDialog.showCommonDialog(getContext(), 0, R.string.radio_is_cancel_drama_favorite_hint,
                    R.string.radio_think, R.string.radio_cancle_favorite,
                    0, new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                        }
                    }, new CommonUseDialog.OnCancelClickListener() {
                        @Override
                        public void onCancelClickListener(View view) {
                            isRequesting = true;
                            favoriteController.sendFavorite(targetId, favoriteType, 0);
                        }
                    }, null)
                    .hideTitleView()
                    .show();
        } else {
            // Favoriting sends action 1 immediately, with no dialog.
            isRequesting = true;
            favoriteController.sendFavorite(targetId, favoriteType, 1);
        }
    }

    @Override
    public void onRequestSuccess() {
        isRequesting = false;
        // State flips only on success, so a failed request leaves the icon and isFavorite
        // unchanged.
        isFavorite = !isFavorite;
        animateToggle(isFavorite);

        if (null != followCallback) {
            followCallback.onFavoriteResult(isFavorite, true);
        }
    }

    @Override
    public void onRequestFailed() {
        isRequesting = false;
        if (null != followCallback) {
            // On failure the callback gets onFavoriteStart(true), not onFavoriteResult.
            followCallback.onFavoriteStart(true);
        }
    }

    public FavoriteCallback getFollowCallback() {
        return followCallback;
    }

    /**
     * Reports destroyed when there is no context, defers to a BaseView context, and otherwise
     * reports alive.
     */
    @Override
    public boolean isDestoryed() {
        Context context = getContext();
        if (context == null) {
            return true;
        }
        if (context instanceof BaseView) {
            return ((BaseView) context).isDestoryed();
        }
        return false;
    }

    public void setFavoriteCallback(FavoriteCallback callback) {
        this.followCallback = callback;
    }

    @Override
    public void showToast(int id) {
        ToastUtils.show4(getResources().getString(id));
    }

    public void favorite(long uid, int requestFrom, boolean favorite, FavoriteCallback callback) {
        bindFavorite(FAVORITE_BTN_ANIMATION, uid, requestFrom, favorite, callback);
    }

    /**
     * Only stores values and sets the frame; it sends no request. A blank src keeps whatever
     * animation is already loaded.
     */
    public void bindFavorite(String src, long uid, int requestFrom, boolean favorite, FavoriteCallback callback) {
        this.targetId = uid;
        this.isFavorite = favorite;
        this.favoriteType = requestFrom;
        this.followCallback = callback;

        if (!StringUtils.isBlank(src)) {
            setAnimation(src);
        }
        // Progress 1.0 shows the end (favorited) frame and 0.0 shows the start frame, without
        // playing anything.
        setProgress(favorite ? 1.0f : 0.0f);
    }

    /**
     * Favoriting plays the Lottie animation forward. Un-favoriting runs a 400ms animation that
     * shrinks and fades the view to 0 and back to 1.
     */
    public void animateToggle(boolean isFavorite) {
        if (isFavorite) {
            playAnimation();
        } else {
            // The set is built once on first use and restarted on later calls.
            if (null == scaleAnimatorSet) {
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 0f, 1.0f);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 0f, 1.0f);
                ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0f, 1.0f);
                scaleAnimatorSet = new AnimatorSet();
                scaleAnimatorSet.playTogether(animatorX, animatorY, animatorAlpha);
                animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        // Once scaleX drops below 0.2, the Lottie frame is reset to the start. The
                        // icon therefore switches to its unfavorited look while it is almost
                        // invisible.
                        if (value < 0.2f) {
                            setProgress(0f);
                        }
                    }
                });
                animatorX.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Resetting again at the end leaves the start frame showing even if no
                        // update fell below 0.2.
                        setProgress(0f);
                    }
                });
                scaleAnimatorSet.setDuration(400);
            }
            scaleAnimatorSet.start();
        }
    }


}
