package com.solrino.collect.search.correlation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells its listener when scrolling on the host page starts and when it comes to rest. It watches
 * the scroll changes of the activity's window (ViewTreeObserver), so the association list needs no
 * listener of its own: any scroll reports "moving", and no scroll for IDLE_DELAY_MS reports "idle".
 */
public class SearchCorrelationHelper {

    private static final long IDLE_DELAY_MS = 200L;

    public interface HelperListener {
        /**
         * @param isIdle      true once scrolling has stopped
         * @param scrollState RecyclerView.SCROLL_STATE_IDLE or SCROLL_STATE_DRAGGING
         */
        void onScrollStateChanged2(boolean isIdle, int scrollState);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewTreeObserver observer;
    private View decorView;
    private HelperListener listener;
    private boolean scrolling;

    private final Runnable idleRunnable = new Runnable() {
        @Override
        public void run() {
            scrolling = false;
            if (listener != null) {
                listener.onScrollStateChanged2(true, RecyclerView.SCROLL_STATE_IDLE);
            }
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (!scrolling) {
                scrolling = true;
                if (listener != null) {
                    listener.onScrollStateChanged2(false, RecyclerView.SCROLL_STATE_DRAGGING);
                }
            }
            handler.removeCallbacks(idleRunnable);
            handler.postDelayed(idleRunnable, IDLE_DELAY_MS);
        }
    };

    public SearchCorrelationHelper(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            decorView = activity.getWindow().getDecorView();
            observer = decorView.getViewTreeObserver();
            observer.addOnScrollChangedListener(scrollChangedListener);
        }
    }

    public void setListener(HelperListener listener) {
        this.listener = listener;
    }

    public void release() {
        handler.removeCallbacks(idleRunnable);
        if (observer != null && observer.isAlive()) {
            observer.removeOnScrollChangedListener(scrollChangedListener);
        }
        if (decorView != null) {
            ViewTreeObserver liveObserver = decorView.getViewTreeObserver();
            if (liveObserver != observer && liveObserver.isAlive()) {
                liveObserver.removeOnScrollChangedListener(scrollChangedListener);
            }
        }
        observer = null;
        decorView = null;
        listener = null;
    }
}
