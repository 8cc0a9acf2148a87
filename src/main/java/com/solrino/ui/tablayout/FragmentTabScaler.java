/*
 * Scales the custom view of each KilaTabLayout tab as ViewPager pages move, when used as the
 * pager's page transformer. A page is matched to a tab by its index in the fragment list. A tab
 * grows from 1 toward 1 + scale as its page nears the centre, and shows an iv_image child once
 * centred. Tab callbacks record the last selected and unselected positions. Pager scroll-state
 * callbacks set a scrolling flag, and while a drag runs the scaler detaches from the tab layout,
 * reattaching when the pager goes idle.
 */
package com.solrino.ui.tablayout;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.ui.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentTabScaler implements
        ViewPager.OnPageChangeListener,
        KilaTabLayout.OnTabChangeListener,
        ViewPager.PageTransformer
{


    /**
     * Used whenever tabScale is left at 0.
     */
    private static final float DEFAULT_TAB_SCALE = 0.7f;


    private float tabScale;
    protected KilaTabLayout tabLayout;
    private ViewPager viewPager;



    /**
     * Starts at the int default of 0, the same as unselectedPosition.
     */
    private int selectedPosition ;
    private int unselectedPosition = 0;
    /**
     * Maps a page's root view to its fragment index. It is cleared whenever the fragment list is
     * replaced or the scaler is released.
     */
    private Map<View,Integer> positionCache = new HashMap<>();


    /**
     * When true every matched page transforms its tab. When false only the tabs just selected and
     * unselected are touched.
     */
    private boolean scrolling = false;

    public List<BaseFragment> fragments;


    /**
     * Registers with both the tab layout and the pager, and pushes the effective scale to the tab
     * layout so both agree.
     */
    public FragmentTabScaler(KilaTabLayout tabLayout ,ViewPager viewPager,List<BaseFragment> fragments){
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.fragments = fragments;
        tabLayout.addOnTabChangeListener(this);
        tabLayout.setTabScale(getTabScale());
        viewPager.addOnPageChangeListener(this);
    }



    /**
     * Compares by identity against each fragment's root view and caches hits. A miss returns -1
     * without caching, so an unknown view is rescanned on every call.
     */
    private int indexOfView(View fragmentView){
        Integer index = positionCache.get(fragmentView);
        if(index == null){
            for (int i = 0; i < fragments.size(); i++) {
                if(fragments.get(i).getView() == fragmentView){
                    positionCache.put(fragmentView,i);
                    return i;
                }
            }
            return -1;
        }
        return index;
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
        scrolling = false;
        selectedPosition = tab.getPosition();
    }

    public float getTabScale() {
        return tabScale == 0f ? DEFAULT_TAB_SCALE :tabScale;
    }


    public void setTabScale(float tabScale) {
        this.tabScale = tabScale ;
        tabLayout.setTabScale(getTabScale());
    }


    /**
     * Hook for subclasses. Returning true leaves that tab's scale and image untouched.
     */
    protected boolean shouldSkipTransform(View customView,int position,float positionOffset){
        return false;
    }


    /**
     * Stops listening to the tab layout and the pager (the page that built this scaler is going
     * away) and forgets the cached page views.
     */
    public void release() {
        tabLayout.removeOnTabChangeListener(this);
        viewPager.removeOnPageChangeListener(this);
        positionCache.clear();
    }

    public void setFragments(List<BaseFragment> fragments) {
        this.fragments = fragments;
        positionCache.clear();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if(state == ViewPager.SCROLL_STATE_IDLE){
            // Still registered at idle means no drag happened, so only the two tab positions stay
            // active. After a drag the listener is re-added and scrolling stays true until the
            // next onTabSelected.
            if(tabLayout.hasOnTabChangeListener(this)){
                scrolling = false;
            }else{
                tabLayout.addOnTabChangeListener(this);
                scrolling = true;
            }
        }
        else if(state == ViewPager.SCROLL_STATE_DRAGGING){
            // Detaching during a drag keeps selections made by the swipe from changing the
            // recorded positions.
            tabLayout.removeOnTabChangeListener(this);
            scrolling = true;
        }
    }

    @Override
    public void transformPage(View page, float position) {
        int index = indexOfView(page);
        if(index == -1){
            return;
        }

        if(!scrolling){
            if(index != unselectedPosition &&
                    index != selectedPosition){
                return;
            }
        }


        KilaTabLayout.TabItem tab = tabLayout.getTabItem(index);
        if(tab == null){
            return;
        }


        View customView = tab.getCustomView();
        if(customView == null){
            return;
        }

        if(shouldSkipTransform(customView,index,position)){
            return;
        }

        TextView textView = customView.findViewById(android.R.id.text1);


        // Pivoting at bottom centre makes the tab grow upward and evenly sideways.
        customView.setPivotX(customView.getMeasuredWidth() / 2.0f);
        customView.setPivotY(customView.getMeasuredHeight());
        // Page at -1 or beyond is off to one side, so the tab returns to normal size and its image
        // is hidden.
        if(position <= -1.0f){
            customView.setScaleY(1.0f);
            customView.setScaleX(1.0f);
            View imageView = customView.findViewById(R.id.iv_image);
            if(imageView != null) {
                imageView.setVisibility(View.GONE);
            }

        }
        else if(position <= 0){

            // With scale 0.7, position -0.5 gives 1 + 0.5 * 0.7 = 1.35, and position 0 gives 1.7.
            customView.setScaleY(1.0f + (position+1) * getTabScale());
            customView.setScaleX(1.0f + (position+1) * getTabScale());
            if(position == 0) {
                View imageView = customView.findViewById(R.id.iv_image);
                if(imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }

            }


        }
        else if(position < 1){
            // With scale 0.7, position 0.25 gives 1 + 0.75 * 0.7 = 1.525.
            customView.setScaleY(1.0f + (1-position) * getTabScale());
            customView.setScaleX(1.0f + (1-position) * getTabScale());

            if(position == 1) {
                View imageView = customView.findViewById(R.id.iv_image);
                if(imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }

            }
        }
        else{
            // Page at 1 or beyond is off to the other side, so the tab returns to normal size and
            // its image is hidden.
            customView.setScaleY(1.0f);
            customView.setScaleX(1.0f);

            View imageView = customView.findViewById(R.id.iv_image);
            if(imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
