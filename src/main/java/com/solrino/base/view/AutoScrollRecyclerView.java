/*
 * Auto-advances a RecyclerView one item at a time. A DeferredRunner created with this view sends
 * MSG_AUTO_SCROLL, and handleMessage smooth-scrolls to the next currentPosition and reschedules
 * itself every scrollInterval milliseconds while not paused. Window visibility starts and stops
 * the cycle, pauseScroll and resumeScroll do so manually, and attaching or detaching resets the
 * position. User touches are swallowed entirely.
 */
package com.solrino.base.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.dynamic.card.room.RoomCardAdapter;
import com.solrino.handler.DeferredRunner;

/**
 * 自动轮播
 */

public class AutoScrollRecyclerView extends RecyclerView implements Handler.Callback {

    // 消息ID
    private static final int MSG_AUTO_SCROLL = -10;
    // 轮播handle
    private DeferredRunner scrollHandler;
    // 当前位置
    private int currentPosition = defaultStartIndex;
    // 是否暂停
    private boolean paused;
    /**
     * When true, visibility changes return before the runner is created, so pauseScroll and
     * resumeScroll do nothing unless it already exists.
     */
    private boolean lowRamPhone;
    /**
     * Static, so setStartIndex changes it for every instance; currentPosition is reset to it on
     * each attach and detach.
     */
    private static int defaultStartIndex = 2;

    // 轮播间隔
    private long scrollInterval = 1500;

    public AutoScrollRecyclerView(Context context) {
        this(context, null);
    }

    public AutoScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setItemAnimator(null);
    }




    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
       // Returning false without calling super means neither the list nor its children receive
       // touches, so it cannot be dragged.
       return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_AUTO_SCROLL:
                LayoutManager layoutManager = getLayoutManager();
                if (layoutManager == null) {
                    break;
                }

                // itemCount bounds how far scrolling goes, while size (the RoomCardAdapter's data
                // count when present) decides whether to rotate at all. For example, one data item
                // stops the cycle even if the layout holds more items.
                int itemCount = layoutManager.getItemCount();
                int size = itemCount;

                if (getAdapter() instanceof RoomCardAdapter) {
                    RoomCardAdapter adapter = (RoomCardAdapter) getAdapter();
                    if (adapter.getDataList() != null) {
                        size = adapter.getDataList().size();
                    }
                }

                if (size <= 1) {
                    break;
                }
                // Incrementing before the bound check means that, with start 2 and itemCount 5,
                // the view scrolls to 3 and 4 and then stops at 5 without rescheduling until the
                // position is reset.
                currentPosition++;
                if (itemCount <= currentPosition) {
                    break;
                }

                smoothScrollToPosition(currentPosition);
                // 循环滚动
                if (!paused) {
                    scrollHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, scrollInterval);
                }
                break;

            default:
                break;
        }
        // Reports every message as handled, including unknown ones.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After jumping back to item 0, the first tick targets defaultStartIndex + 1.
        currentPosition = defaultStartIndex;
        scrollToPosition(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scrollToPosition(0);
        currentPosition = defaultStartIndex;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        if (lowRamPhone) {
            return;
        }

        if (scrollHandler == null) {
            scrollHandler = new DeferredRunner(this);
        }

        if (visibility == View.VISIBLE) {
            // 启动
            paused = false;
            // Pending ticks are cleared before scheduling, so only one tick chain runs.
            scrollHandler.removeCallbacksAndMessages(null);
            if (!paused) {
                scrollHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, scrollInterval);
            }
        } else {
            // 暂停
            paused = true;
            // Hiding stops the chain, and handleMessage will not reschedule while paused.
            scrollHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 暂停轮播
     */
    public void pauseScroll() {
        paused = true;
        if (scrollHandler != null) {
            scrollHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 继续轮播
     */
    public void resumeScroll() {
        paused = false;
        if (scrollHandler != null) {
            scrollHandler.removeCallbacksAndMessages(null);
            // Restarts the chain only if a visibility change has already created the runner.
            scrollHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, scrollInterval);
        }
    }

    public void setStartIndex(int startIndex) {
        // Takes effect at the next attach or detach reset, not on the position currently in use.
        defaultStartIndex = startIndex;
    }

    /**
     * 设置轮播间隔
     * @param interval 轮播间隔（毫秒）
     */
    public void setInterval(int interval) {
        // Applies from the next scheduled tick; a message already queued keeps its old delay.
        this.scrollInterval = interval;
    }

    public void setLowRAMPhoneFlag(boolean flag) {
        this.lowRamPhone = flag;
    }
}
