package com.solrino.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.utils.DensityUtils;

/**
 * A ViewPager that pages vertically: touch events have their x and y axes swapped before the
 * pager sees them, and each page is moved back under the pager and slid along y instead of x.
 * Swiping can be turned off as a whole (setScanScroll), for the next item only
 * (setCanScrollItem) and while the network is down (setNotConnectedCanScroll).
 */
public class VerticalViewPager extends ViewPager {

    /** Told the vertical distance of each drag: positive when the finger moves up (next item). */
    public interface SlideDirectionCallBack {
        void onSlideDirection(float distanceY);
    }

    private boolean scanScroll = true;
    private boolean canScrollItem = true;
    private boolean notConnectedCanScroll = true;
    private float downY;
    private SlideDirectionCallBack slideDirectionCallBack;

    public VerticalViewPager(@NonNull Context context) {
        this(context, null);
    }

    public VerticalViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, null);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    public void setCanScrollItem(boolean canScrollItem) {
        this.canScrollItem = canScrollItem;
    }

    public void setNotConnectedCanScroll(boolean notConnectedCanScroll) {
        this.notConnectedCanScroll = notConnectedCanScroll;
    }

    public void setSlideDirectionCallBack(SlideDirectionCallBack callBack) {
        this.slideDirectionCallBack = callBack;
    }

    /** The given transformer runs after each page has been turned into a vertical page. */
    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, final PageTransformer transformer) {
        super.setPageTransformer(reverseDrawingOrder, new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                if (position < -1 || position > 1) {
                    page.setAlpha(0);
                } else {
                    page.setAlpha(1);
                    page.setTranslationX(page.getWidth() * -position);
                    page.setTranslationY(position * page.getHeight());
                }
                if (transformer != null) {
                    transformer.transformPage(page, position);
                }
            }
        });
    }

    private boolean isScrollAllowed() {
        if (!scanScroll || !canScrollItem) {
            return false;
        }
        return notConnectedCanScroll || DensityUtils.isNetworkConnected(getContext());
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    private void trackDirection(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (slideDirectionCallBack != null) {
                    slideDirectionCallBack.onSlideDirection(downY - ev.getY());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        trackDirection(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isScrollAllowed() || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isScrollAllowed() || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        return super.onTouchEvent(swapXY(ev));
    }
}
