/*
 * Turns a RecyclerView into a self-advancing ticker that moves forward one position per tick and
 * ignores touch. A LeakSafeHandler is created on the first window-visibility change, unless the
 * low-RAM flag is already set. It delivers MSG_SCROLL every interval ms. Each tick in
 * handleMessage raises currentPosition, smooth-scrolls to it and queues the next tick while not
 * paused. Visibility changes, pause and resume start or stop the loop by clearing pending
 * messages. Attach and detach jump back to the top and reset currentPosition to startIndex.
 */
package com.solrino.sharedbox.identify.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.sharedbox.identify.live.LiveCommentAdapter;

public class AutoScrollRecyclerView extends RecyclerView implements Handler.Callback {
    private static final int MSG_SCROLL = -10;
    private LeakSafeHandler handler;
    private boolean paused;
    /**
     * Static, so setStartIndex changes the start for every instance. currentPosition takes this
     * value at construction and again on attach and detach.
     */
    private static int startIndex = 2;
    private int currentPosition = startIndex;
    private long interval = 1500;
    private boolean lowRamPhone;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super drops every touch event, so neither the list nor
        // its children ever receive one and the user cannot drag it.
        return false;
    }

    public AutoScrollRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public AutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //去掉列表中的所有focusable
        setFocusable(false);
        setFocusableInTouchMode(false);
        setItemAnimator(null);
    }

    public void pause() {
        paused = true;
        // The handler is still null before the first visibility change, and stays null if the
        // low-RAM flag was set first. Pause then only sets the flag.
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void resume() {
        paused = false;
        if (handler != null) {
            // Clearing before queuing leaves a single pending tick, so repeated resume calls never
            // stack extra ticks.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(MSG_SCROLL, interval);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_SCROLL) {
            LayoutManager layoutManager = getLayoutManager();
            if (layoutManager == null) {
                return true;
            }
            int itemCount = layoutManager.getItemCount();
            // Uses the LiveCommentAdapter's item list size when that adapter and list exist, and
            // the layout manager's count otherwise. With one item or none, the tick ends without
            // queuing another.
            int size = itemCount;
            if (getAdapter() instanceof LiveCommentAdapter) {
                LiveCommentAdapter adapter = (LiveCommentAdapter) getAdapter();
                if (adapter.getItems() != null) {
                    size = adapter.getItems().size();
                }
            }
            if (size <= 1) {
                return true;
            }
            // Example: startIndex 2 and itemCount 4. The first tick scrolls to 3. The next makes
            // 4, which is not below 4, so it returns without queuing and the loop stays stopped
            // until resume or a visibility change.
            currentPosition++;
            if (itemCount <= currentPosition) {
                return true;
            }

            smoothScrollToPosition(currentPosition);
            if (!paused) {
                handler.sendEmptyMessageDelayed(MSG_SCROLL, interval);
            }
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
         // Restarts from startIndex while showing position 0, so the first tick goes to startIndex
         // + 1.
         currentPosition = startIndex;
         scrollToPosition(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scrollToPosition(0);
        currentPosition = startIndex;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Returns before the handler is made, so with the flag set early no automatic scrolling
        // ever starts.
        if (lowRamPhone) {
            return;
        }
        if (handler == null) {
            handler = new LeakSafeHandler(this);
        }

        if (visibility == VISIBLE) {
            paused = false;
            handler.removeCallbacksAndMessages(null);
            if (!paused) {
                handler.sendEmptyMessageDelayed(MSG_SCROLL, interval);
            }
        } else {
            // A hidden window stops the loop; becoming visible again restarts it with a full
            // interval delay.
            paused = true;
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Milliseconds. A tick already queued keeps its old delay; the new value applies from the next
     * scheduling.
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setLowRAMPhoneFlag(boolean flag) {
        lowRamPhone = flag;
    }

    public void setStartIndex(int index) {
        startIndex = index;
    }
}
