/*
 * Plays the PK entrance and exit sequences inside a FrameLayout container. updateState either runs
 * a Lottie intro or fades the target view in directly. The intro hides both cover views and plays
 * the Lottie clip; then it fades the target in and shrinks the clip before detaching it, and both
 * steps end by making the covers opaque again. dispatchPkResp tears down the container's first
 * child, with an optional fade-out, and the animating flag blocks a second teardown until
 * removePkView finishes.
 */
package com.solrino.room.pk.part.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.pk.data.DataRoomPkResp;
import com.solrino.room.pk.part.PkVisibilityListener;
import com.solrino.sharedbox.utils.DisplayUtils;

import app.log.AppLogger;

public class PkEntranceAnimator {

    // 动画组件
    private final FrameLayout container;
    /**
     * Created lazily and reused across entrances; after each shrink it is removed from its parent,
     * but the reference is kept.
     */
    private LottieAnimationView animationView;

    /**
     * The covers are only toggled between alpha 0 and 1 and are never removed; either may be null.
     */
    private final View leftCover;
    private final View rightCover;

    // 动画参数
    private final int bigWidth = 360 * DisplayUtils.ONE_DP;

    /**
     * Start and end heights of the shrink; the width follows from aspectRatio on every frame, so
     * changing these also changes the final width.
     */
    private final int startHeight = 256 * DisplayUtils.ONE_DP;
    private final int endHeight = 79 * DisplayUtils.ONE_DP;
    /**
     * Width-per-height factor used only by the shrink; at the end height the width is (int)(height
     * * 1.3666667), e.g. 237 px tall gives 323 px wide.
     */
    private final float aspectRatio = 1.3666667f;

    /**
     * Set when a teardown starts and cleared only in removePkView or when there is no child to
     * remove; while it is set, dispatchPkResp ignores every response.
     */
    private boolean animating;
    private PkVisibilityListener pkPartCallback;
    private final View targetView;

    public PkEntranceAnimator(FrameLayout container,
                               View targetView, View leftCover, View rightCover) {
        this.targetView = targetView;
        this.container = container;
        this.leftCover = leftCover;
        this.rightCover = rightCover;
    }

    // 核心动画控制
    private void addAnimationView() {
        if (null == animationView) {
            return;
        }
        // A view can have only one parent, so detaching first lets addView succeed when the view
        // is still attached from an earlier entrance.
        detachAnimationView();


        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                bigWidth,
                startHeight);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // The top margin is negative and scales with screen height: a 1920-pixel-high screen gives
        // rate 23, so the view is pulled up by 23 times ONE_DP.
        float rate = DisplayUtils.SCREEN_HEIGHT * 23f / 1920f;
        params.topMargin = (int) -(DisplayUtils.ONE_DP * rate);

        // The left offset scales with screen width the same way: a 1080-pixel-wide screen gives
        // rate2 = 2.5 and a margin of (int)(ONE_DP * 2.5).
        float rate2 = DisplayUtils.SCREEN_WIDTH * 2.5f / 1080f;
        params.leftMargin = (int) (DisplayUtils.ONE_DP * rate2);

        container.addView(animationView, params);
    }


    private void playAnimation() {
        // The view is reused, so listeners from an earlier entrance are dropped first.
        animationView.removeAllAnimatorListeners();
        // The listeners were removed above, so cancelling here reaches no callback from the
        // earlier run, and the clip then plays again from its start.
        if (animationView.isAnimating()) {
            animationView.cancelAnimation();
        }
        animationView.playAnimation();
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Both steps start together: the target fades in over 500 ms while the clip
                // shrinks over 400 ms.
                fadeInTarget();
                shrinkAnimation();
            }
        });
    }

    private void fadeInTarget() {
        // Visibility is reported before the fade starts, so the listener is told true while the
        // target is still at alpha 0.
        if (null != pkPartCallback) {
            pkPartCallback.onPkVisibilityChanged(true);
        }
        if (null != targetView) {
            // Clearing any running view animation and forcing alpha to 0 makes every call fade
            // from fully transparent, even if the target was already visible.
            targetView.clearAnimation();
            targetView.setAlpha(0f);
            targetView.animate().alpha(1).setDuration(500).setListener((new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    showSideViews();
                }
            })).start();
        }
    }

    private void shrinkAnimation() {
        // The same LayoutParams object is changed on every frame, and setLayoutParams must be
        // called after each change so the new size is laid out.
        final ViewGroup.LayoutParams layoutParams = animationView.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofFloat(startHeight, endHeight);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                layoutParams.height = (int) currentValue;
                layoutParams.width = (int) (currentValue * aspectRatio);
                animationView.setLayoutParams(layoutParams);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the shrink the Lottie view leaves the container, so it no longer counts as
                // a child when dispatchPkResp checks the container.
                detachAnimationView();
                showSideViews();
            }
        });
        animator.start();
    }

    // 视图管理
    private void createAnimationView() {
        if (null == animationView) {
            animationView = new LottieAnimationView(container.getContext());
            animationView.setAnimation("big_pk.json");
            animationView.setImageAssetsFolder("pk_images");
        }
    }

    private void hideSideViews() {
        if (null != leftCover) {
            leftCover.setAlpha(0f);
        }
        if (null != rightCover) {
            rightCover.setAlpha(0f);
        }
    }

    private void detachAnimationView() {
        if (null == animationView) {
            return;
        }
        // Removes the view from whatever parent holds it, not only from container.
        if (animationView.getParent() instanceof ViewGroup) {
            ((ViewGroup) animationView.getParent()).removeView(animationView);
        }
    }

    private void showSideViews() {
        if (null != leftCover) {
            leftCover.setAlpha(1f);
        }
        if (null != rightCover) {
            rightCover.setAlpha(1f);
        }
    }

    public void dispatchPkResp(final DataRoomPkResp resp,
                                final LiveRoomView liveRoomView,
                                final long localUid,
                                final boolean animation) {
        if (null == resp) {
            return;
        }
        // A teardown is already running, so the response is dropped, not queued.
        if (animating) {
            return;
        }

        // Only the first child is treated as the PK view; if the container is empty, a running
        // voice PK that includes the local host gets its result updated instead.
        if (null != container && container.getChildCount() > 0) {
            animating = true;
            final View childAt = container.getChildAt(0);

            if (animation) {
                exitWithAnimation(resp, liveRoomView, localUid, childAt);
            } else {
                // Passing true makes removePkView hand the child to the overlay itself, because no
                // fade-out step has done so.
                removePkView(liveRoomView, resp, childAt, localUid, true);
            }
        } else if (resp.isAllVoiceIntercommunicate()
                && (resp.isPKVoiceState() || resp.isPKHangUpState())
                && resp.isLocalHostExistMultiModel(localUid)) {
            if (liveRoomView != null) {
                liveRoomView.updatePkResult(resp);
            }
            AppLogger.i("removeRoomPkView: isVoice = " + resp.isAllVoiceIntercommunicate() + " , pkState = " + resp.getState());
        }

    }

    public void setPkPartCallback(PkVisibilityListener callback) {
        this.pkPartCallback = callback;
    }

    public void updateState(@NonNull DataRoomPkResp resp, LiveRoomView liveRoomView) {
        if (null == liveRoomView) {
            return;
        }
        // PK 准备或结束状态
        if (resp.isPkPreparing() || resp.isPKEndState()) {
            fadeInTarget();
            return;
        }

        // The view must be created before addAnimationView, which does nothing while it is null,
        // and the covers are hidden before play so they show again only when the sequence ends.
        if (liveRoomView.isBannerShowing()) {
            hideSideViews();
            createAnimationView();
            addAnimationView();
            playAnimation();
        } else {
            fadeInTarget();
        }
    }

    private void exitWithAnimation(final DataRoomPkResp resp,
                                    final LiveRoomView liveRoomView,
                                    final long localUid,
                                    final View childAt) {
        // Clearing the flag here keeps a null child from blocking every later response.
        if (null == childAt) {
            animating = false;
            return;
        }
        // 创建淡出动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(childAt, "alpha", 1f, 0f);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // At fade start the child goes to the overlay unless a voice PK with the local
                // host continues; removePkView is then called with false so the child is not added
                // twice.
                if (resp != null && resp.isAllVoiceIntercommunicate()
                        && resp.isPKVoiceState()
                        && resp.isLocalHostExistMultiModel(localUid)) {
                    // voice PK continues, nothing to restore
                } else {
                    if (liveRoomView != null) {
                        liveRoomView.addOverlayView(childAt);
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                removePkView(liveRoomView, resp, childAt, localUid, false);
            }
        });
        animator.start();
    }

    private void removePkView(final LiveRoomView liveRoomView,
                               final DataRoomPkResp resp,
                               final View childAt,
                               final long localUid,
                               final boolean addOverlay) {
        if (null == childAt) {
            animating = false;
            return;
        }

        // addOverlay is true only on the path without animation, because the fade path already
        // handled the overlay in onAnimationStart.
        if (liveRoomView != null && addOverlay) {
            liveRoomView.addOverlayView(childAt);
        }
        if (liveRoomView != null && resp != null) {
            liveRoomView.setFinishPkBtnVisibility(resp.getPattern(), false);
            liveRoomView.setBottomCtrlBarFragmentDisMiss();

            boolean pkVoiceState = resp.isAllVoiceIntercommunicate();
            boolean pkState = resp.isPKVoiceState();
            AppLogger.i("removeRoomPkView anim end: isPKVoiceState = " + pkVoiceState
                    + " , " + pkState);

            // Only a running all-voice PK that includes the local host keeps its result shown;
            // every other case resets the top bar to style 0.
            if (pkVoiceState && pkState && resp.isLocalHostExistMultiModel(localUid)) {
                liveRoomView.updatePkResult(resp);
            } else {
                liveRoomView.setTopBarStyle(0);
            }
        }

        // Emptying the container and clearing the flag come last, so a new response is accepted
        // only after the old view is gone.
        if (null != container) {
            container.removeAllViews();
        }
        animating = false;
    }

}
