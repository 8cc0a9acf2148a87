/*
 * Scales tab custom views as a ViewPager2 moves so the tab for the incoming page grows toward 1 +
 * tabScale and the outgoing one shrinks toward 1. While the user drags, the scale follows
 * positionOffset between the two adjacent tabs. For scrolls not started by a drag, such as
 * setCurrentItem, it animates between the tabs recorded by the tab layout's unselect and select
 * callbacks. The constructor registers with both the pager and the tab layout, so both must be
 * non-null, and it pushes the starting scale to the layout.
 */
package com.solrino.basemodule.view.uxintablayout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class ViewPager2TabScaler extends ViewPager2.OnPageChangeCallback
        implements ViewPager2.PageTransformer, UXinTabLayout.OnTabSelectionCallback {

    private UXinTabLayout tabLayout;
    private ViewPager2 viewPager2;

    /**
     * Extra scale on top of 1: at the default 0.7 the enlarged tab is drawn at 1.7.
     */
    private float tabScale = 0.7f;
    /**
     * Last positionOffsetPixels seen during a drag, used to tell direction; it is not reset when a
     * drag ends.
     */
    private int lastPosition = 0;
    private boolean isDragging = false;
    /**
     * Set from the tab unselect and select callbacks; both start at 0, which the non-drag branch
     * treats as the first tab being current.
     */
    private int previousTab = 0;
    private int currentTab = 0;

    public ViewPager2TabScaler(UXinTabLayout tabLayout, ViewPager2 viewPager2) {
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
        viewPager2.registerOnPageChangeCallback(this);

        tabLayout.addOnTabSelectionCallback(this);
        tabLayout.setTabScale(tabScale);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (isDragging) {
            // A zero baseline or a zero offset, as on a settled page, gives no direction and is
            // skipped.
            if (lastPosition != 0) {
                if (positionOffset != 0) {
                    // left scrolling
                    if (lastPosition > positionOffsetPixels) {
                        // Offset pixels shrinking means moving toward position: with tabScale 0.7
                        // and offset 0.25 the value is 0.525, so tab position + 1 drops to 1.175
                        // and tab position grows to 1.525.
                        interpolateTabScale(position + 1, position, tabScale * (1 - positionOffset));
                    }
                    // right scrolling
                    else if (lastPosition < positionOffsetPixels) {
                        // Offset pixels growing means moving toward position + 1: offset 0.25
                        // gives 0.175, leaving tab position at 1.525 and tab position + 1 at
                        // 1.175.
                        interpolateTabScale(position, position + 1, tabScale * positionOffset);
                    }
                }
            }

            lastPosition = positionOffsetPixels;
        } else {
            // Moving to an earlier tab: at previousTab with offset 0 the old tab stays fully
            // enlarged, then while position is previousTab - 1 the new tab grows as positionOffset
            // falls from 1 toward 0.
            if (previousTab > currentTab) {
                if (position == previousTab && positionOffset == 0) {
                    interpolateTabScale(currentTab, previousTab, tabScale);
                } else if (position == previousTab - 1) {
                    interpolateTabScale(currentTab, previousTab, tabScale * positionOffset);
                }
            } else if (previousTab < currentTab) {
                // Moving to a later tab: the same starting state, then while position is
                // previousTab the new tab grows as positionOffset rises; offset 0.25 puts the new
                // tab at 1.175 and the old at 1.525.
                if (position == previousTab && positionOffset == 0) {
                    interpolateTabScale(currentTab, previousTab, tabScale);
                } else if (position == previousTab) {
                    interpolateTabScale(currentTab, previousTab, tabScale * (1 - positionOffset));
                }
            } else {
                // With no tab change recorded yet, the first tab is enlarged when the pager rests
                // at offset 0.
                if (previousTab == 0 && positionOffset == 0) {
                    enlargeTab(previousTab);
                }
            }
        }
    }

    @Override
    public void transformPage(@NonNull View view, float v) {}

    @Override
    public void onTabUnselected(UXinTabLayout.TabItem tab) {
        previousTab = tab.getPosition();
    }

    @Override
    public void onTabSelected(UXinTabLayout.TabItem tab) {
        currentTab = tab.getPosition();
    }

    @Override
    public void onTabReselected(UXinTabLayout.TabItem tab) {}

    @Override
    public void onPageSelected(int position) {}

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // SETTLING leaves the flag as it was, so the settle that follows a drag still takes
            // the drag branch.
            isDragging = false;
        } else if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            isDragging = true;
        }
    }

    private void enlargeTab(int position) {
        UXinTabLayout.TabItem prevTab = tabLayout.getTabAt(position);
        if (prevTab == null) return;
        View view = prevTab.getCustomView();
        if (view == null) return;

        // Pivots at bottom centre from the last measured size, so the tab grows upward and out to
        // both sides.
        view.setPivotX(view.getMeasuredWidth() / 2.0f);
        view.setPivotY(view.getMeasuredHeight());
        view.setScaleY(tabScale + 1);
        view.setScaleX(tabScale + 1);
    }

    /**
     * The two scales always sum to 2 + tabScale: interpolate 0 leaves the from tab fully enlarged,
     * and interpolate tabScale moves that to the to tab. A missing tab or custom view leaves both
     * views as they were.
     */
    private void interpolateTabScale(int fromPosition, int toPosition, float interpolate) {
        if (null == tabLayout) {
            return;
        }
        UXinTabLayout.TabItem fromTab = tabLayout.getTabAt(fromPosition);
        UXinTabLayout.TabItem toTab = tabLayout.getTabAt(toPosition);
        if (fromTab == null || toTab == null) return;

        View fromView = fromTab.getCustomView();
        View toView = toTab.getCustomView();
        if (fromView == null || toView == null) return;

        fromView.setPivotX(fromView.getMeasuredWidth() / 2.0f);
        fromView.setPivotY(fromView.getMeasuredHeight());
        toView.setPivotX(toView.getMeasuredWidth() / 2.0f);
        toView.setPivotY(toView.getMeasuredHeight());
        fromView.setScaleY(tabScale + 1 - interpolate);
        fromView.setScaleX(tabScale + 1 - interpolate);
        toView.setScaleY(interpolate + 1);
        toView.setScaleX(interpolate + 1);
    }

    public float getTabScale() {
        return tabScale;
    }

    public void setTabScale(float tabScale) {
        // Also pushes the value to the tab layout; views already scaled keep their size until the
        // next scroll update.
        this.tabScale = tabScale;
        if (null != tabLayout) {
            tabLayout.setTabScale(tabScale);
        }
    }
}
