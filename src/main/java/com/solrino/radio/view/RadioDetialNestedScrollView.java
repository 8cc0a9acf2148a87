/*
 * Forwards each scroll change to the listener from setOnScrollChangeListener. When a zoom view is
 * set, a downward drag at scroll position 0 scales that view instead of scrolling. downY marks
 * where the pull started, and zooming records that a scale was applied, so that up or cancel
 * animates the view back to 1.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * The scrolling top part of the drama detail page (RadioDetialContainer). It reports every scroll
 * change to its listener, which fades the title bar and mask, and zooms the header background given
 * by setView while the content is pulled down past its top, springing back on release.
 */
public class RadioDetialNestedScrollView extends NestedScrollView {

    /**
     * Pulling further than this leaves the scale at 1.5.
     */
    private static final float MAX_ZOOM = 1.5f;
    /**
     * Only half the finger travel counts, so the header grows more slowly than the drag.
     */
    private static final float PULL_RESISTANCE = 0.5f;
    private static final long RESTORE_DURATION_MS = 200L;

    public interface OnScrollChangedListener {
        void onScrolled(int x, int y, int oldX, int oldY);
    }

    private OnScrollChangedListener scrollListener;
    private View zoomView;
    /**
     * A value of -1 means no start point; it is reset on up and cancel, and whenever the content
     * is scrolled away from the top.
     */
    private float downY = -1f;
    /**
     * Set once a move has scaled the view, so the release knows to animate it back.
     */
    private boolean zooming;

    public RadioDetialNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public RadioDetialNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioDetialNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    /**
     * The view zoomed while the content is pulled down at the top; null turns zooming off.
     */
    public void setView(View view) {
        this.zoomView = view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() == 0) {
                        // A drag that began with the content scrolled down starts measuring from
                        // where it first reaches the top.
                        if (downY < 0) {
                            downY = ev.getY();
                        }
                        float pulled = (ev.getY() - downY) * PULL_RESISTANCE;
                        if (pulled > 0 && zoomView.getHeight() > 0) {
                            zooming = true;
                            // For a 200px header, a finger 160px down gives pulled 80 and a scale
                            // of 1.4; a finger 400px down would give 2.0, which is capped to 1.5.
                            float scale = Math.min(MAX_ZOOM, 1f + pulled / zoomView.getHeight());
                            // A pivot at the top centre keeps the header's top edge fixed while it
                            // grows downward and to both sides.
                            zoomView.setPivotY(0f);
                            zoomView.setPivotX(zoomView.getWidth() / 2f);
                            zoomView.setScaleX(scale);
                            zoomView.setScaleY(scale);
                            // Returning here skips super.onTouchEvent, so the scroll view does not
                            // handle this move.
                            return true;
                        }
                    } else {
                        downY = -1f;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    downY = -1f;
                    if (zooming) {
                        zooming = false;
                        // The view eases back to 1 over 200ms, and this release also bypasses the
                        // scroll view's own handling.
                        zoomView.animate().scaleX(1f).scaleY(1f).setDuration(RESTORE_DURATION_MS).start();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
