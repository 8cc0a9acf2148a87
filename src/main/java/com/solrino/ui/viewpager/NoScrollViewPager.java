/*
 * A ViewPager with a master paging switch and a separate switch for a horizontal band along its
 * bottom edge. onLayout fixes the view height once and places the band's top at height minus
 * bottomDistance, which defaults to 200dp. Both touch handlers test each down or move event's y
 * against that band before deferring to ViewPager. setScroll also decides whether single-argument
 * setCurrentItem animates. An IllegalArgumentException from the superclass touch handling is
 * caught, and the event is then reported as unhandled.
 */
package com.solrino.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.solrino.base.utils.DensityUtils;

/**
 * 可禁止滚动的ViewPager
 */
public class NoScrollViewPager extends ViewPager {

    private static final String TAG = "NoScrollViewPager";
    /**
     * Starts false, so swiping cannot change pages until setScroll enables it.
     */
    protected boolean scrollEnabled;
    private boolean smoothScroll = false;
    private int viewHeight;// 控件高度
    private int bottomDistance;// 底部范围距离
    private int defaultBottomDistance;
    private int bottomAreaTop; // 不滑动区域顶部距离
    private boolean bottomScrollEnabled = true; // 底部可以滑动

    public NoScrollViewPager(Context context) {
        super(context);
        initDefaults(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults(context);
    }

    private void initDefaults(Context context) {
        // 200dp in pixels, used as the band height whenever bottomDistance is not positive at
        // layout time.
        defaultBottomDistance = DensityUtils.dip2px(context, 200.0F);
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // 滚动区域判断
            boolean belowBottomScroll = false;
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                // Band test with height 1000 and bottomAreaTop 800: y = 850 is inside, while 800
                // and 1000 are not. Up and cancel events never count as inside.
                int touchY = (int) ev.getY();
                if (viewHeight > touchY && touchY > bottomAreaTop) {

                    belowBottomScroll = true;
                }
            }
            // Returning false leaves the gesture with the children when the bottom band is locked.
            if (!bottomScrollEnabled && belowBottomScroll) {
                return false;
            }

            if (!scrollEnabled) {
                return false;
            }

            return super.onInterceptTouchEvent(ev);

        } catch (IllegalArgumentException e) {
            handleException(e);
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Height and band top are kept from the first layout that produces positive values, so a
        // later resize does not move the band unless setBottomDistance is called.
        if (viewHeight <= 0) {
            viewHeight = getMeasuredHeight();
        }
        if (bottomAreaTop <= 0) {
            // Example: height 1000 with a distance of 200px gives bottomAreaTop 800.
            bottomDistance = bottomDistance <= 0 ? defaultBottomDistance : bottomDistance;
            bottomAreaTop = viewHeight - bottomDistance;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // 滚动区域判断
            boolean belowBottomScroll = false;
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                int touchY = (int) ev.getY();
                // Same band as in onInterceptTouchEvent, written as the inverse test.
                if (viewHeight <= touchY || touchY <= bottomAreaTop) {
                    belowBottomScroll = false;
                } else {
                    belowBottomScroll = true;
                }
            }
            if (!bottomScrollEnabled && belowBottomScroll) {
                // Returning true consumes the event, so the pager neither pages nor lets it bubble
                // up.
                return true;
            }
            if (!scrollEnabled) {
                return true;
            }
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            handleException(e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 底部是否可滑动
     *
     * @param scroll
     */
    public void setBottomScroll(boolean scroll) {
        bottomScrollEnabled = scroll;
    }

    /**
     * 设置底部滑动距离
     *
     * @param bottomDistance
     */
    public void setBottomDistance(int bottomDistance) {
        this.bottomDistance = bottomDistance;
        // Before the first layout, only the distance is stored, and onLayout derives the band top
        // from it.
        if (viewHeight > 0) {
            this.bottomAreaTop = viewHeight - bottomDistance;
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public void setScroll(boolean scrollEnabled, boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public void setCurrentItem(int item) {
        // Uses the animation choice saved by setScroll instead of ViewPager's default.
        super.setCurrentItem(item, smoothScroll);
    }

    private void handleException(Exception e) {
    }
}
