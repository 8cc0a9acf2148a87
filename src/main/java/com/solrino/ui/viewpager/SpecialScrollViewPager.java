/*
 * A ViewPager like NoScrollViewPager, with one more control. When canRightScroll is false, a move
 * whose x is smaller than the previous event's is kept from paging, which blocks dragging toward
 * the following page. The band test and the direction test run only on move events. lastX is
 * written by both touch handlers, so deltaX measures against whichever handler saw the previous
 * event. Paging is off until setScroll enables it, and the saved smoothScroll flag drives
 * single-argument setCurrentItem.
 */
package com.solrino.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.solrino.base.utils.DensityUtils;

/**
 * 可控制滑动方向的ViewPager
 */

public class SpecialScrollViewPager extends ViewPager {

    /**
     * Starts false, so swiping cannot change pages until setScroll enables it.
     */
    private boolean scrollEnabled;
    private boolean smoothScroll = false;

    private boolean canRightScroll = true;//是否可以向右滑动
    private boolean bottomScroll=true;
    /**
     * lastX holds the x of the down event and then of each move, and deltaX is the latest move's
     * change from it.
     */
    float lastX,deltaX;

    private int viewHeight;// 控件高度
    private int bottomDistance;// 底部范围距离
    private int defaultBottomDistance;
    private int bottomAreaTop;      //不滑动区域顶部距离

    public SpecialScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults(context);
    }

    public SpecialScrollViewPager(Context context) {
        super(context);
        initDefaults(context);
    }

    private void initDefaults(Context context) {
        defaultBottomDistance = DensityUtils.dip2px(context, 200.0F);

    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //滚动区域判断
        boolean belowBottomScroll = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int touchY = (int) ev.getY();
                // Band test with height 1000 and bottomAreaTop 800: y = 900 is inside. Down events
                // are not tested here, unlike in NoScrollViewPager.
                if (viewHeight > touchY && touchY > bottomAreaTop) {
                    belowBottomScroll = true;
                }

                if(!canRightScroll){
                    // Example: lastX 300 and x 280 give deltaX -20, so the move is left to the
                    // children. A zero or positive delta goes on to the remaining checks.
                    deltaX = ev.getX() - lastX;
                    lastX = ev.getX();
                    //手指向左移动时不拦截
                    if (deltaX < 0) {
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                break;
        }
        // A locked bottom band wins over the master switch.
        if(!bottomScroll&&belowBottomScroll){
            return false;
        }

        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }

        // With paging off, children keep every gesture.
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (viewHeight <= 0) {
            viewHeight = getMeasuredHeight();
        }
        // The band top is set on the first layout that yields a positive value, then kept;
        // setBottomDistance is the way to move it later.
        if(bottomAreaTop <= 0){
            bottomDistance = bottomDistance <= 0 ? defaultBottomDistance : bottomDistance;
            bottomAreaTop = viewHeight - bottomDistance;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //滚动区域判断
        boolean belowBottomScroll = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int touchY = (int) ev.getY();
                if (viewHeight <= touchY || touchY <= bottomAreaTop) {
                    belowBottomScroll = false;
                }else{
                    belowBottomScroll = true;
                }

                if(!canRightScroll){
                    deltaX = ev.getX() - lastX;
                    lastX = ev.getX();
                    //手指向左移动时消费事件
                    if (deltaX < 0) {
                        // Consuming the leftward move without calling super means the pager does
                        // not drag toward the following page, and the event does not bubble up.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                break;
        }
        if(!bottomScroll&&belowBottomScroll){
            return true;
        }

        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        }

        // Touches that reach the pager while paging is off are consumed without moving the pages.
        return true;
    }

    public void setBottomScroll(boolean scroll){
        bottomScroll = scroll;
    }

    /**
     * 设置底部滑动距离
     * @param bottomDistance
     */
    public void setBottomDistance(int bottomDistance){
        this.bottomDistance = bottomDistance;
        if(viewHeight > 0){
            // Before the first layout, only the distance is kept, and onLayout derives the band
            // top from it.
            this.bottomAreaTop = viewHeight - bottomDistance;
        }

    }

    public void setCanRightScroll(boolean canScroll){
        canRightScroll = canScroll;
    }


    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public void setScroll(boolean scrollable,boolean smoothScroll){
        this.smoothScroll = smoothScroll;
        this.scrollEnabled=scrollable;
    }

    @Override
    public void setCurrentItem(int item) {
        // Uses the animation choice saved by setScroll.
        super.setCurrentItem(item, smoothScroll);
    }
}
