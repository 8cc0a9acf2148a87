/*
 * Scales tab custom views from pager scroll offsets rather than from page transforms.
 * onPageScrolled blends two tabs so one shrinks from 1 + tabScale toward 1 while the other grows.
 * During a user drag the direction comes from comparing the current pixel offset with the previous
 * one. Otherwise, as after a tab click, it uses the positions recorded by the tab select and
 * unselect callbacks. transformPage and onPageSelected do nothing.
 */
package com.solrino.ui.tablayout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class TabScaleListener implements ViewPager.OnPageChangeListener, KilaTabLayout.OnTabChangeListener, ViewPager.PageTransformer {


    /**
     * Extra growth of the focused tab; with 0.7 the focused tab is drawn at 1.7 times its size.
     */
    private float tabScale = 0.7f;
    /**
     * Holds the previous positionOffsetPixels, not a page index; 0 is treated as having no earlier
     * sample.
     */
    private int lastPosition = 0;
    private boolean scrolling = false;
    private KilaTabLayout tabLayout;
    private ViewPager viewPager;
    private int selectedPosition = 0;
    private int unselectedPosition = 0;




    public TabScaleListener(KilaTabLayout tabLayout, ViewPager viewPager){
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        tabLayout.addOnTabChangeListener(this);
        tabLayout.setTabScale(tabScale);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Puts a single tab at the full enlarged scale of 1 + tabScale.
     */
    private void scaleTabAt(int position){
        KilaTabLayout.TabItem item = this.tabLayout.getTabItem(position);
        if(item == null){
            return;
        }
        View customView = item.getCustomView();
        if(customView == null){
            return;
        }
        customView.setPivotX(customView.getMeasuredWidth() / 2.0f);
        customView.setPivotY(customView.getMeasuredHeight());
        customView.setScaleY(1.0f + tabScale);
        customView.setScaleX(1.0f + tabScale);

    }

    /**
     *
     * @param left 从大变小的Tab
     * @param right 从小变大的Tab
     * @param scale 缩放因子[0,tabScale]
     */
    private void blendTabs(int left,int right,float scale){
        // The two scales always add up to 2 + tabScale; with tabScale 0.7 and scale 0.3, the left
        // tab gets 1.4 and the right tab 1.3.
        if(tabLayout == null){
            return;
        }
        KilaTabLayout.TabItem leftItem = this.tabLayout.getTabItem(left);
        KilaTabLayout.TabItem rightItem = this.tabLayout.getTabItem(right);

        if(leftItem == null || rightItem == null){
            return;
        }

        View leftCustom = leftItem.getCustomView();
        View rightCustom = rightItem.getCustomView();

        if(leftCustom == null || rightCustom == null){
            return;
        }

        // Bottom-centre pivots make both tabs grow upward from their base.
        leftCustom.setPivotX(leftCustom.getMeasuredWidth() / 2.0f);
        leftCustom.setPivotY(leftCustom.getMeasuredHeight());
        rightCustom.setPivotX(rightCustom.getMeasuredWidth() / 2.0f);
        rightCustom.setPivotY(rightCustom.getMeasuredHeight());
        leftCustom.setScaleY(1.0f + tabScale - scale);
        leftCustom.setScaleX(1.0f + tabScale - scale);
        rightCustom.setScaleY(1.0f + scale);
        rightCustom.setScaleX(1.0f + scale);


    }






    @Override
    public void onTabReselected(KilaTabLayout.TabItem tab) {

    }

    @Override
    public void onTabUnselected(KilaTabLayout.TabItem tab) {
        unselectedPosition = tab.getPosition();
    }

    @Override
    public void onTabSelected(KilaTabLayout.TabItem tab) {
        selectedPosition = tab.getPosition();
    }

    public float getTabScale() {
        return tabScale;
    }


    public void setTabScale(float tabScale) {
        this.tabScale = tabScale;
        if(this.tabLayout != null) {
            this.tabLayout.setTabScale(tabScale);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Settling leaves the flag as it was, so a drag stays on the drag path until idle.
        if(state == ViewPager.SCROLL_STATE_IDLE){
            scrolling = false;
        }else if(state == ViewPager.SCROLL_STATE_DRAGGING){
            scrolling = true;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if(scrolling){
            // 平滑滚动中

            if(lastPosition != 0){
                // A falling pixel offset means moving back toward page position. With offset 0.25
                // and tabScale 0.7, tab position gets 1 + 0.525 and tab position + 1 gets 1.175.
                if(lastPosition > positionOffsetPixels && positionOffset != 0f){
                    blendTabs(position + 1,position, (1-positionOffset) * tabScale);
                }else if(lastPosition < positionOffsetPixels && positionOffset != 0f){
                    // A rising pixel offset means moving forward, so tab position + 1 grows by
                    // positionOffset * tabScale.
                    blendTabs(position, position + 1, positionOffset * tabScale);
                }
            }
            // Recorded on every drag callback, so the first callback after a 0 sample only records
            // its offset.
            lastPosition = positionOffsetPixels;
        }else{
            // 点击时
            if(selectedPosition > unselectedPosition){
                // Moving forward after a click: once the pager rests on the target the blend
                // completes. While it crosses the page just before the target, the target grows
                // with the offset. The two tabs need not be adjacent.
                if(position == selectedPosition && positionOffset == 0f){
                    blendTabs(unselectedPosition,selectedPosition,tabScale);

                }
                else if(position == selectedPosition - 1){
                    blendTabs(unselectedPosition,selectedPosition,positionOffset * tabScale);
                }
            }else if(selectedPosition < unselectedPosition){
                // Moving backward: the pager reports the target page with an offset that falls
                // toward 0, so (1 - offset) * tabScale grows the target as it arrives.
                if(position == selectedPosition && positionOffset == 0f){
                    blendTabs(unselectedPosition,selectedPosition,tabScale);
                }
                else if(position == selectedPosition){
                    blendTabs(unselectedPosition,selectedPosition,(1-positionOffset) * tabScale);
                }
            }else if(selectedPosition == 0){
                if(positionOffset == 0f){
                    // With equal positions at 0, as in the initial state, the first tab is
                    // enlarged once the pager settles.
                    scaleTabAt(selectedPosition);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void transformPage(@NonNull View page, float position) {

    }
}
