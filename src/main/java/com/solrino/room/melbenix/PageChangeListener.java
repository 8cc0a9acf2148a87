/*
 * Callback that receives an int page id when a page change is reported.
 */
package com.solrino.room.melbenix;

public interface PageChangeListener {
    void onPageChanged(int pageId);
}
