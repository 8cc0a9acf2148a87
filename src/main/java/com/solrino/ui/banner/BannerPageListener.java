package com.solrino.ui.banner;

/**
 * Follows a banner's pages: the page callbacks, and optionally its visibility and scroll offset.
 */
public interface BannerPageListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    default void onBannerVisibilityChanged(boolean visible) {
    }

    default void onScrollOffsetChanged(int offset) {
    }
}
