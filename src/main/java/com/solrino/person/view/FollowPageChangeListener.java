package com.solrino.person.view;

import androidx.viewpager.widget.ViewPager;

/**
 * Page listener of one of two linked pagers (see FollowViewPager, which mirrors touches and
 * setCurrentItem to its partner): when this pager settles on a page, the partner is put on the same
 * page if it is not there yet. Subclasses add their own handling and call through.
 */
public class FollowPageChangeListener implements ViewPager.OnPageChangeListener {
    private final ViewPager followPager;

    public FollowPageChangeListener(ViewPager followPager) {
        this.followPager = followPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (followPager != null && followPager.getCurrentItem() != position) {
            followPager.setCurrentItem(position, false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
