package com.solrino.room.gift;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager that can turn its pages by itself (GiftViewPager): its adapter and page count, and auto play on and off.
 */
public interface AutoPlayPager {

    void stopAutoPlay();

    void startAutoPlay();

    void setPageCount(int pageCount);

    void setAdapter(PagerAdapter adapter);
}
