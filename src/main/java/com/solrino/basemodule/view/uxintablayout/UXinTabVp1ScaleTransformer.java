/*
 * Grows the tab of the current ViewPager page and shifts size between neighbouring tabs as pages
 * scroll. The constructor registers this object with both the pager and the tab layout, so it is
 * active once built. Page-scroll callbacks do the scaling, and tab-selection callbacks record
 * which tab was entered and which was left. The page transform itself does nothing.
 */
package com.solrino.basemodule.view.uxintablayout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class UXinTabVp1ScaleTransformer implements ViewPager.PageTransformer,
        ViewPager.OnPageChangeListener, UXinTabLayout.TabSelectedListener {

    private UXinTabLayout tabLayout;
    private ViewPager viewPager;
    private float scale = 0.7f;
    private int lastPosition = 0;
    /**
     * Set when a drag starts and cleared only at idle, so the settling that follows a drag still
     * runs the drag branch.
     */
    private boolean dragging = false;
    private int selectedIndex = 0;
    private int unselectedIndex = 0;

    public UXinTabVp1ScaleTransformer(UXinTabLayout tabLayout, ViewPager viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.setTabScale(scale);
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
    }

    private void scaleTab(int position) {
        UXinTabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            View view = tab.getView();
            if (view != null) {
                view.setPivotX(view.getMeasuredWidth() / 2.0f);
                view.setPivotY(view.getMeasuredHeight());
                view.setScaleY(1 + scale);
                view.setScaleX(1 + scale);
            }
        }
    }

    /**
     * Moves size from tab p1 to tab p2 around a bottom-centre pivot: an offset of 0 leaves p1 at 1
     * + scale and p2 at 1, and an offset equal to scale swaps them; with scale 0.7 and offset 0.35
     * both sit at 1.35.
     */
    private void scaleTabs(int p1, int p2, float positionOffset) {
        if (tabLayout == null) {
            return;
        }
        UXinTabLayout.Tab tab1 = tabLayout.getTabAt(p1);
        UXinTabLayout.Tab tab2 = tabLayout.getTabAt(p2);
        if (tab1 != null && tab2 != null) {
            View view1 = tab1.getView();
            View view2 = tab2.getView();
            if (view1 != null && view2 != null) {
                view1.setPivotX(view1.getMeasuredWidth() / 2.0f);
                view1.setPivotY(view1.getMeasuredHeight());
                view2.setPivotX(view2.getMeasuredWidth() / 2.0f);
                view2.setPivotY(view2.getMeasuredHeight());
                view1.setScaleY(1 + scale - positionOffset);
                view1.setScaleX(1 + scale - positionOffset);
                view2.setScaleY(1 + positionOffset);
                view2.setScaleX(1 + positionOffset);
            }
        }
    }

    @Override
    public void onTabReselected(UXinTabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(UXinTabLayout.Tab tab) {
        selectedIndex = tab.getPosition();
    }

    @Override
    public void onTabUnselected(UXinTabLayout.Tab tab) {
        unselectedIndex = tab.getPosition();
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
        if (tabLayout != null) {
            tabLayout.setTabScale(scale);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE){
            dragging = false;
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING){
            dragging = true;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (dragging){
            // the drag direction follows from how the pixel offset changed since the last call
            if (lastPosition != 0 && positionOffset != 0) {
                // The pixel offset shrank, so the pager is heading back to position: with scale
                // 0.7 and offset 0.25, tab position+1 becomes 1.175 and tab position becomes
                // 1.525.
                if (lastPosition > positionOffsetPixels) {
                    scaleTabs(position + 1, position, (1 - positionOffset) * scale);
                } else if (lastPosition < positionOffsetPixels) {
                    scaleTabs(position, position + 1, positionOffset * scale);
                }
            }
            // This holds a pixel offset, not a page index, and is kept from one drag to the next.
            lastPosition = positionOffsetPixels;
        } else {
            // The selected tab is to the right, so sizes change only while position is the page
            // just before it, and are set fully once the pager rests exactly on it.
            if (selectedIndex > unselectedIndex) {
                if (position == selectedIndex && positionOffset == 0) {
                    scaleTabs(unselectedIndex, selectedIndex, scale);
                } else if (position == selectedIndex - 1) {
                    scaleTabs(unselectedIndex, selectedIndex, positionOffset * scale);
                }
            } else if (selectedIndex < unselectedIndex) {
                // The selected tab is to the left, so position equals it for the whole move and 1
                // - offset grows it as the offset falls to 0.
                if (position == selectedIndex && positionOffset == 0) {
                    scaleTabs(unselectedIndex, selectedIndex, scale);
                } else if (position == selectedIndex) {
                    scaleTabs(unselectedIndex, selectedIndex, (1 - positionOffset) * scale);
                }
            } else {
                // Equal indices mean no tab change has been recorded, and resting on page 0 then
                // enlarges only the first tab.
                if (selectedIndex == 0 && positionOffset == 0){
                    scaleTab(selectedIndex);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

}
