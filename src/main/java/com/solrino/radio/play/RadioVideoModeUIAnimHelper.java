/*
 * Fades a host-supplied set of overlay views in and out for radio sets of the video type, hiding
 * them five seconds after they become visible. The host given through setController decides which
 * views move (its visible list in full screen, its hidden list otherwise) and whether animation is
 * allowed. With no host, every entry point returns without effect. Player prepare, mute and stop
 * events from a listener registered in the constructor restart the hide timer or fade the views
 * back in, and release unregisters it. Two lazily built ValueAnimators run 300 ms linear alpha
 * ramps.
 */
package com.solrino.radio.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import app.radio.play.PlayerListenerAdapter;
import app.log.AppLogger;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.play.forground.RadioPlayServiceManager;

import java.util.ArrayList;

public class RadioVideoModeUIAnimHelper {

    private static final String TAG = "RadioVideoModeUIAnimHelper";

    private static final int HIDE_DELAY_MS = 5000;
    private static final int SHOW_DURATION_MS = 300;
    private static final int FADE_DURATION_MS = 300;

    public interface VisibilityListener {
        void onVisibilityChanged();
    }

    /**
     * The helper reads its view lists and mode from the host and reports visibility changes back
     * to it; the returned lists are iterated directly by the animators.
     */
    public interface AnimHost {

        boolean isFullScreen();
        boolean canAnimate();
        @NonNull
        ArrayList<View> getVisibleViews();
        @NonNull
        ArrayList<View> getHiddenViews();
        void onVisibleChanged(boolean visible);
    }

    /**
     * Set true when a show animation ends and false only when a hide ends without being cancelled,
     * or directly through setControlsVisible; it stays true while the views fade out.
     */
    private boolean visible = true;
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;
    /**
     * Wall-clock time when the last show animation ended, used to refuse a hide within 300 ms of
     * it.
     */
    private long lastShowTime;

    private AnimHost host;
    /**
     * Cached target list shared by both animators. updateViews and syncVisibility refresh it, and
     * the animators fill it only when it is null, so after a full-screen switch it keeps the old
     * list until one of those two runs.
     */
    private ArrayList<View> animViews;

    private final PlayerListenerAdapter stateListener = new PlayerListenerAdapter() {

        @Override
        public void onPrepared() {
            refreshVisibility();
        }

        @Override
        public void onMuteChanged(boolean mute) {
            refreshVisibility();
        }

        @Override
        public void onStop() {
            refreshVisibility();
        }
    };

    /**
     * The constructor body runs after all field initializers, so the handler and hideRunnable
     * exist before any player callback can reach refreshVisibility.
     */
    public RadioVideoModeUIAnimHelper() {
        RadioPlayServiceManager.getInstance().registerListener(stateListener, false);
    }

    /**
     * While the views are up, the hide countdown restarts from five seconds; otherwise they fade
     * in, and the end of the show schedules the hide itself.
     */
    public void refreshVisibility() {
        if (!canShowControls()) {
            return;
        }
        handler.removeCallbacks(hideRunnable);
        if (visible) {
            handler.postDelayed(hideRunnable, HIDE_DELAY_MS);
        } else {
            startShowAnimation();
        }
    }

    /**
     * When the views are visible outside full screen and at least 300 ms have passed since the
     * last show finished, this starts the fade-out; in every other case it does nothing.
     */
    public void showControlsIfHidden() {
        if (!canShowControls()) {
            return;
        }
        if (host != null && host.isFullScreen()) {
            return;
        }
        if (!visible) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastShowTime < SHOW_DURATION_MS) {
            return;
        }
        startHideAnimation();
    }

    /**
     * Cancels and detaches both animators so their listeners stop touching views, then unregisters
     * the player listener and drops the host, after which entry points return early until a new
     * host is set.
     */
    public void release() {
        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator.removeAllUpdateListeners();
            showAnimator.removeAllListeners();
            showAnimator = null;
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator.removeAllUpdateListeners();
            hideAnimator.removeAllListeners();
            hideAnimator = null;
        }
        RadioPlayServiceManager.getInstance().removeListener(stateListener);
        handler.removeCallbacks(hideRunnable);
        host = null;
    }

    /**
     * Refreshes the cached views first. Then, when controls may change, it snaps them to the
     * stored visible flag without animation: alpha 1 and VISIBLE, or alpha 0 and GONE.
     */
    public void syncVisibility(boolean visible) {
        animViews = getTargetViews();

        if (!canShowControls()) {
            return;
        }
        if (RadioPlayServiceManager.getInstance().getCurrentSet() == null) {
            return;
        }

        ArrayList<View> pipViews = getTargetViews();
        if (this.visible) {
            for (View pipView : pipViews) {
                pipView.setAlpha(1f);
                pipView.setVisibility(View.VISIBLE);
            }
        } else {
            for (View pipView : pipViews) {
                pipView.setAlpha(0f);
                pipView.setVisibility(View.GONE);
            }
        }
    }

    public void resetHideTimer() {
        if (!canShowControls()) {
            return;
        }
        if (visible) {
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(hideRunnable, HIDE_DELAY_MS);
        } else {
            startShowAnimation();
        }
    }

    public void updateViews() {
        animViews = getTargetViews();
    }

    public void cancelHide() {
        handler.removeCallbacks(hideRunnable);
    }

    public void scheduleHide() {
        if (!canShowControls()) {
            return;
        }
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, HIDE_DELAY_MS);
    }

    public void setControlsVisible(boolean visible) {
        this.visible = visible;
        if (this.host != null) {
            this.host.onVisibleChanged(visible);
        }
    }

    /**
     * end() rather than cancel() jumps to the final alpha and runs the end listeners, so an
     * interrupted hide still marks the views as hidden.
     */
    private void cancelAnimators() {
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.end();
        }
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.end();
        }
    }

    private boolean isAnimating() {
        if (hideAnimator != null && hideAnimator.isRunning()) {
            return true;
        }
        return showAnimator != null && showAnimator.isRunning();
    }

    private void startShowAnimation() {
        if (host == null) {
            return;
        }

        // Built once and reused. Its listeners read the fields when they run, so they follow the
        // current host and cached views.
        if (showAnimator == null) {
            showAnimator = new ValueAnimator();
            showAnimator.setFloatValues(0f, 1f);
            showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (host == null) return;
                    float alpha = (float) animation.getAnimatedValue();
                    if (animViews == null) {
                        animViews = getTargetViews();
                    }
                    for (View pipView : animViews) {
                        pipView.setAlpha(alpha);
                    }
                }
            });
            showAnimator.setInterpolator(interpolator);
            showAnimator.setDuration(SHOW_DURATION_MS);
            showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Views are made VISIBLE before the first frame so the fade-in from alpha 0
                    // can be seen; an exception while doing so is logged instead of aborting the
                    // animation.
                    if (host == null) {
                        return;
                    }
                    if (animViews == null) {
                        animViews = getTargetViews();
                    }
                    try {
                        for (View pipView : animViews) {
                            if (pipView != null) {
                                pipView.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception ex) {
                        AppLogger.radioInfo(TAG, "ui ex:" + ex.getMessage());
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // This end time lets showControlsIfHidden refuse a hide during the next 300
                    // ms.
                    lastShowTime = System.currentTimeMillis();
                    visible = true;
                    if (host != null) {
                        host.onVisibleChanged(true);
                    }

                    handler.removeCallbacks(hideRunnable);
                    handler.postDelayed(hideRunnable, HIDE_DELAY_MS);
                }
            });
        }
        showAnimator.start();
    }

    private ArrayList<View> getTargetViews() {
        if (host == null) {
            return new ArrayList<>(0);
        }
        if (host.isFullScreen()) {
            return host.getVisibleViews();
        } else {
            return host.getHiddenViews();
        }
    }

    /**
     * Answers whether a show or hide may start now, and for sets that are not the video type it
     * also acts. A running hide is cancelled and the views are forced back to alpha 1 and VISIBLE;
     * if no hide is running and the views are hidden, they fade back in. False is returned in both
     * cases. For video sets it needs host.canAnimate() and no running animator, which keeps a new
     * show or hide from overlapping one in progress.
     */
    private boolean canShowControls() {
        if (host == null) {
            return false;
        }
        DataRadioDramaSet currentSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (currentSet == null) {
            return false;
        }
        if (!currentSet.isRadioVideoType()) {
            if ((hideAnimator != null && hideAnimator.isRunning())) {
                hideAnimator.cancel();
                ArrayList<View> views = getTargetViews();
                for (View view : views) {
                    view.setAlpha(1);
                    view.setVisibility(View.VISIBLE);
                }
                return false;
            }
            if (!visible) {
                if (isAnimating()) {
                    cancelAnimators();
                }
                startShowAnimation();
            }
            return false;
        }
        if (!host.canAnimate()) {
            return false;
        }
        return !isAnimating();
    }

    private void startHideAnimation() {
        if (host == null) {
            return;
        }

        if (hideAnimator == null) {
            hideAnimator = new ValueAnimator();
            hideAnimator.setFloatValues(1f, 0f);
            hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (host == null) return;
                    if (animViews == null) {
                        animViews = getTargetViews();
                    }
                    float alpha = (float) animation.getAnimatedValue();
                    for (View pipView : animViews) {
                        pipView.setAlpha(alpha);
                    }
                }
            });
            hideAnimator.setInterpolator(interpolator);
            hideAnimator.setDuration(FADE_DURATION_MS);
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                // cancel() on a ValueAnimator also calls onAnimationEnd, so this flag keeps a
                // cancelled hide from marking the views hidden and setting them GONE.
                boolean cancelled;

                @Override
                public void onAnimationStart(Animator animation) {
                    cancelled = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if(cancelled){
                        return;
                    }
                    if (host == null) {
                        return;
                    }
                    visible = false;
                    host.onVisibleChanged(false);

                    if (animViews == null) {
                        animViews = getTargetViews();
                    }
                    for (View pipView : animViews) {
                        // GONE is applied only after alpha reaches 0, so the views leave the
                        // layout once they are already invisible.
                        pipView.setVisibility(View.GONE);
                    }
                }
            });
        }
        hideAnimator.start();
    }

    /**
     * Rechecks the conditions when the delay expires, because the set, the host or the visibility
     * may have changed during the five seconds.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (!canShowControls()) {
                return;
            }
            if (!visible) {
                return;
            }
            startHideAnimation();
        }
    };

    private final LeakSafeHandler handler = new LeakSafeHandler();

    private final LinearInterpolator interpolator = new LinearInterpolator();

    public void setController(AnimHost host) {
        this.host = host;
    }
}
