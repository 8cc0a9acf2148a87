/*
 * Scales tab custom views as a ViewPager moves, growing the tab of the incoming page toward 1 +
 * tabScale and shrinking the outgoing one toward 1. During a user drag the two adjacent tabs trade
 * scale in proportion to positionOffset. Scrolls begun without a drag, such as setCurrentItem,
 * animate between the tabs that the tab layout last reported as unselected and selected. The
 * constructor adds itself as a listener to both the pager and the tab layout, which therefore must
 * be non-null, and sends the starting scale to the layout.
 */
package com.solrino.basemodule.view.uxintablayout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerTabScaler
        implements ViewPager.OnPageChangeListener,
                ViewPager.PageTransformer,
                UXinTabLayout.OnTabSelectionCallback {

    private UXinTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Added to a base scale of 1, so the default 0.7 draws the enlarged tab at 1.7.
     */
    private float tabScale = 0.7f;
    /**
     * Previous drag sample of positionOffsetPixels, compared with the new one to find the
     * direction; it keeps its value across drags.
     */
    private int lastPosition = 0;
    private boolean isDragging = false;
    /**
     * Filled by onTabUnselected and onTabSelected; both begin at 0, read by the non-drag branch as
     * the first tab being current.
     */
    private int previousTab = 0;
    private int currentTab = 0;

    public ViewPagerTabScaler(UXinTabLayout tabLayout, ViewPager viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);

        tabLayout.addOnTabSelectionCallback(this);
        tabLayout.setTabScale(tabScale);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (isDragging) {
            // No direction can be read from a zero previous sample or a zero offset, so those
            // samples change nothing.
            if (lastPosition != 0) {
                if (positionOffset != 0) {
                    // left scrolling
                    if (lastPosition > positionOffsetPixels) {
                        // Fewer offset pixels than before means heading for position: offset 0.25
                        // with tabScale 0.7 gives 0.525, scaling tab position + 1 to 1.175 and tab
                        // position to 1.525.
                        interpolateTabScale(position + 1, position, tabScale * (1 - positionOffset));
                    }
                    // right scrolling
                    else if (lastPosition < positionOffsetPixels) {
                        // More offset pixels means heading for position + 1: offset 0.25 gives
                        // 0.175, so tab position is at 1.525 and tab position + 1 at 1.175.
                        interpolateTabScale(position, position + 1, tabScale * positionOffset);
                    }
                }
            }

            lastPosition = positionOffsetPixels;
        } else {
            // Heading to an earlier tab: while still at previousTab with offset 0 the old tab
            // keeps full size, and while position is previousTab - 1 the new tab grows as the
            // offset drops toward 0.
            if (previousTab > currentTab) {
                if (position == previousTab && positionOffset == 0) {
                    interpolateTabScale(currentTab, previousTab, tabScale);
                } else if (position == previousTab - 1) {
                    interpolateTabScale(currentTab, previousTab, tabScale * positionOffset);
                }
            } else if (previousTab < currentTab) {
                // Heading to a later tab: same starting state, then at position previousTab the
                // new tab grows with the offset; at 0.25 the new tab is 1.175 and the old 1.525.
                if (position == previousTab && positionOffset == 0) {
                    interpolateTabScale(currentTab, previousTab, tabScale);
                } else if (position == previousTab) {
                    interpolateTabScale(currentTab, previousTab, tabScale * (1 - positionOffset));
                }
            } else {
                // When no tab change has been reported, the first tab is enlarged as the pager
                // rests at offset 0.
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
        // SETTLING keeps the current flag, so settling after a drag is still handled as part of
        // the drag.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            isDragging = false;
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            isDragging = true;
        }
    }

    private void enlargeTab(int position) {
        UXinTabLayout.TabItem prevTab = tabLayout.getTabAt(position);
        if (prevTab == null) return;
        View view = prevTab.getCustomView();
        if (view == null) return;

        // The bottom-centre pivot, taken from the last measure pass, makes the tab grow upward and
        // evenly to both sides.
        view.setPivotX(view.getMeasuredWidth() / 2.0f);
        view.setPivotY(view.getMeasuredHeight());
        view.setScaleY(tabScale + 1);
        view.setScaleX(tabScale + 1);
    }

    /**
     * The from and to scales always add up to 2 + tabScale; interpolate 0 keeps the from tab fully
     * enlarged and interpolate tabScale hands that to the to tab. If either tab or custom view is
     * missing, nothing is scaled.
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
        // Forwards the value to the tab layout as well; tabs keep their present size until the
        // next scroll callback rescales them.
        this.tabScale = tabScale;
        if (null != tabLayout) {
            tabLayout.setTabScale(tabScale);
        }
    }
}
