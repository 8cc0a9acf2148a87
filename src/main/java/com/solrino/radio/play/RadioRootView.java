/*
 * A ConstraintLayout root that owns a RadioVideoModeUIAnimHelper and hands its show, hide and
 * lifecycle calls on to that helper. Before normal touch interception, it calls the helper's
 * resetHideTimer for down, move, up and cancel events. The host registers itself through
 * setOnAnimPrepareListener, and it calls onDestroy or releaseAnim to release the helper.
 */
package com.solrino.radio.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class RadioRootView extends ConstraintLayout {

    private RadioVideoModeUIAnimHelper animController;

    public RadioRootView(Context context) {
        super(context);
        // Every constructor creates the helper, so each public method has a controller to call
        // once the view exists.
        initAnimController();
    }

    public RadioRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimController();
    }

    public RadioRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimController();
    }

    private void initAnimController() {
        animController = new RadioVideoModeUIAnimHelper();
    }

    public void pauseAnim() {
        if (animController != null) {
            animController.cancelHide();
        }
    }

    public void onDestroy() {

        if (animController != null) {
            animController.release();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (animController == null) {
            return super.onInterceptTouchEvent(ev);
        }

        // getAction is not masked here, so secondary-pointer down and up events do not match the
        // four values below and do not reset the timer.
        int action = ev.getAction();

        if (action == MotionEvent.ACTION_DOWN
                || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) {
            animController.resetHideTimer();
        }

        // The timer reset only observes the event. Interception is still left to ConstraintLayout,
        // so children keep receiving touches.
        return super.onInterceptTouchEvent(ev);
    }

    public void setAnimPlaying(boolean isPlaying) {

        if (animController != null) {
            animController.syncVisibility(isPlaying);
        }
    }

    public void onUserTouch() {

        if (animController != null) {
            animController.resetHideTimer();
        }
    }

    public void startAnim() {
        if (animController != null) {
            animController.updateViews();
        }
    }

    public void stopAnim() {
        if (animController != null) {
            animController.cancelHide();
        }
    }

    public void setIsUIShow(boolean isUIShow) {

        if (animController != null) {
            animController.setControlsVisible(isUIShow);
        }
    }

    public void setOnAnimPrepareListener(RadioVideoModeUIAnimHelper.AnimHost animHost) {
        if (animController == null) {
            return;
        }
        // The host given here is passed straight to the helper's setController; a later call
        // replaces it.
        animController.setController(animHost);
    }

    public void showUi() {

        if (animController != null) {
            animController.refreshVisibility();
        }
    }

    /**
     * Fades the controls out now (the helper's fade-out path), unless a fade is running or the
     * host is full screen.
     */
    public void hideUi() {

        if (animController != null) {
            animController.showControlsIfHidden();
        }
    }

    public void releaseAnim() {

        if (animController != null) {
            animController.release();
        }
    }
}
