/*
 * Links two ViewPagers so that page changes and touch gestures on one are replayed on its follow
 * pager. Before forwarding, the follower's suppressFollow flag is set so that it does not forward
 * back, then the flag is cleared. This lets two pagers point at each other without endless
 * recursion. Touch handling catches any exception, prints it and reports the event as not handled.
 */
package com.solrino.person.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 支持跟随联动
 */
public class FollowViewPager extends ViewPager{

    /**
     * Null means there is no linked pager; it is set through setFollowPager.
     */
    FollowViewPager followPager;

    private boolean suppressFollow;

    public FollowViewPager(@NonNull Context context) {
        super(context);
    }

    public FollowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the same flag as setSuppressFollow.
     */
    public void setForSuper(boolean bool){
        this.suppressFollow = bool;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // The follower moves first, with its own forwarding suppressed, and then this pager moves.
        if(!suppressFollow && followPager != null){
            followPager.setSuppressFollow(true);
            followPager.setCurrentItem(item, smoothScroll);
            followPager.setSuppressFollow(false);
        }
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        if(!suppressFollow && followPager != null){
            followPager.setSuppressFollow(true);
            followPager.setCurrentItem(item);
            followPager.setSuppressFollow(false);
        }
        super.setCurrentItem(item);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean state = false;
        try {
            if(!suppressFollow && followPager != null){
                followPager.setSuppressFollow(true);
                // The follower's return value is ignored; only this pager's own result decides
                // interception.
                followPager.onInterceptTouchEvent(event);
                followPager.setSuppressFollow(false);
            }
            state = super.onInterceptTouchEvent(event);
        }catch (Exception e){
            e.printStackTrace();
        }
        return state;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean state = false;
        try {
            if(!suppressFollow && followPager != null){
                followPager.setSuppressFollow(true);
                followPager.onTouchEvent(event);
                followPager.setSuppressFollow(false);
            }
            state = super.onTouchEvent(event);
        }catch (Exception e){
            e.printStackTrace();
        }
        return state;
    }

    public void setSuppressFollow(boolean suppressFollow) {
        this.suppressFollow = suppressFollow;
    }

    public void setFollowPager(FollowViewPager followPager) {
        this.followPager = followPager;
    }
}
