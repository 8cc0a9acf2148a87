package com.solrino.sharedbox.radio;

/**
 * Asked for the order the works list is sorted in, when an item shows it.
 */
public interface SortTypeListener {
    int getSortType();
}
