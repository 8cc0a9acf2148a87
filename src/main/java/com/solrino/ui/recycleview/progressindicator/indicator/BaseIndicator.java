/*
 * Base for the loading drawers: holds the host view and the list of animators a subclass builds.
 * The host attaches the view first; subclasses use it for size and for redraw requests.
 * setUpAnimators fills the list, and animate then starts, ends or cancels each animator.
 */
package com.solrino.ui.recycleview.progressindicator.indicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

public abstract class BaseIndicator {

    private View view;
    /**
     * Null until setUpAnimators runs; animate treats null as nothing to do.
     */
    private List<Animator> animators;

    public int getViewHeight() {
        return view.getHeight();
    }

    public View getView() {
        return view;
    }

    public int getViewWidth() {
        return view.getWidth();
    }

    public void setUpAnimators() {
        animators = createAnimators();
    }

    public void invalidateView() {
        // postInvalidate may be called off the UI thread, so animator updates can request redraws
        // through it.
        view.postInvalidate();
    }


    public enum AnimAction {
        START,
        END,
        CANCEL
    }

    /**
     * Applies the action to each animator, touching only those whose running state needs the
     * change. Finished animators are started again on START.
     */
    public void animate(AnimAction action) {
        if (animators == null) {
            return;
        }
        int size = animators.size();
        for (int i = 0; i < size; i++) {
            Animator animator = animators.get(i);
            boolean running = animator.isRunning();
            switch (action) {
                case START:
                    if (!running) {
                        animator.start();
                    }
                    break;
                case END:
                    if (running) {
                        animator.end();
                    }
                    break;
                case CANCEL:
                    if (running) {
                        animator.cancel();
                    }
                    break;
                default:
                    break;

            }
        }
    }

    public abstract void draw(Canvas canvas, Paint paint);

    /**
     * Called once per setUpAnimators; each call produces a new list that replaces the old one.
     */
    public abstract List<Animator> createAnimators();


    public void attachView(View view) {
        this.view = view;
    }
}
