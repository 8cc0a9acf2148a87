package com.solrino.common.view.viewpagerindindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * A PageIndicator will set up the ViewPager and provide a way for the ViewPager to communicate with the PageIndicator.
 * The PageIndicator should display which page of the ViewPager is being viewed.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * WARNING: You must call notifyDataSetChanged() from the binded viewPager if the List size of pageIndicator has changed.
     *
     * @param viewPager your viewPager
     */
    void setViewPager(ViewPager viewPager);

    /**
     * WARNING: You must call notifyDataSetChanged() from the binded viewPager if the List size of pageIndicator has changed.
     *
     * @param viewPager   your viewPager
     * @param initialPage preset the initial page.
     */
    void setViewPager(ViewPager viewPager, int initialPage);

    /**
     * Call this when the FragmentPagerAdapter notifies.
     */
    void notifyDataSetChanged();

    /**
     * <p>Set the current page of both the ViewPager and indicator.</p>
     * <p>
     * <p>This <strong>must</strong> be used if you need to set the page before
     * the views are drawn on screen (e.g., default start page).</p>
     *
     * @param item item
     */
    void setCurrentItem(int item);

    /**
     * Set a page change listener which will receive forwarded events.
     *
     * @param listener listener
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
