package com.solrino.person.personal.homepage.view;

/**
 * Told the new scroll offsets of UserProfileScrollView.
 */
public interface ScrollChangedListener {

    void onScrollChanged(int scrollX, int scrollY);
}
