/*
 * Enlarges the tab of the current ViewPager2 page and moves size between two tabs while pages
 * scroll. It subclasses the page-change callback and also listens for tab selection, registering
 * itself with both widgets in its constructor. During a drag the scroll direction is read from
 * successive pixel offsets, and otherwise the stored selected and unselected tab indices pick
 * which pair to animate.
 */
package com.solrino.basemodule.view.uxintablayout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class UXinTabVpScaleTransformer extends ViewPager2.OnPageChangeCallback implements ViewPager2.PageTransformer,
        UXinTabLayout.TabSelectedListener {

    private UXinTabLayout tabLayout;
    private ViewPager2 viewPager;
    /**
     * Added to 1 for the enlarged tab: 0.7 gives 1.7 times normal size, and the same value is
     * passed to the tab layout.
     */
    private float scale = 0.7f;
    private int lastPosition = 0;
    private boolean dragging = false;
    private int selectedIndex = 0;
    private int unselectedIndex = 0;

    public UXinTabVpScaleTransformer(UXinTabLayout tabLayout, ViewPager2 viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        viewPager.registerOnPageChangeCallback(this);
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
     * The pivot sits at the bottom centre, so the bottom edge stays in place. p1 is drawn at 1 +
     * scale - offset and p2 at 1 + offset, so their sizes cross when the offset reaches half of
     * scale.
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
        if (state == ViewPager2.SCROLL_STATE_IDLE){
            dragging = false;
        } else if (state == ViewPager2.SCROLL_STATE_DRAGGING){
            dragging = true;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (dragging){
            // the drag direction follows from how the pixel offset changed since the last call
            if (lastPosition != 0 && positionOffset != 0) {
                if (lastPosition > positionOffsetPixels) {
                    // For example, with scale 0.7 and offset 0.6 the argument is 0.28, so tab
                    // position+1 becomes 1.42 and tab position becomes 1.28.
                    scaleTabs(position + 1, position, (1 - positionOffset) * scale);
                } else if (lastPosition < positionOffsetPixels) {
                    scaleTabs(position, position + 1, positionOffset * scale);
                }
            }
            lastPosition = positionOffsetPixels;
        } else {
            // The selected index is higher, so only the step from the preceding page animates. A
            // jump over several pages therefore changes sizes only at its end.
            if (selectedIndex > unselectedIndex) {
                if (position == selectedIndex && positionOffset == 0) {
                    scaleTabs(unselectedIndex, selectedIndex, scale);
                } else if (position == selectedIndex - 1) {
                    scaleTabs(unselectedIndex, selectedIndex, positionOffset * scale);
                }
            } else if (selectedIndex < unselectedIndex) {
                if (position == selectedIndex && positionOffset == 0) {
                    scaleTabs(unselectedIndex, selectedIndex, scale);
                } else if (position == selectedIndex) {
                    // For example, with offset 0.8 and scale 0.7 the selected tab is 1.14 and the
                    // tab left is 1.56; at offset 0 they reach 1.7 and 1.
                    scaleTabs(unselectedIndex, selectedIndex, (1 - positionOffset) * scale);
                }
            } else {
                // This branch runs before any selection change is recorded, and it enlarges tab 0
                // once the pager rests there.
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
