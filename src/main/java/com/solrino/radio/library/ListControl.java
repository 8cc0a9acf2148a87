/*
 * Commands a host sends to a list page, such as edit mode and scrolling.
 */
package com.solrino.radio.library;

public interface ListControl {

    void setEditable(boolean editable);

    void setSelectedCount(int count);

    void onShow();

    void onRefresh2();

    void scrollToTop();
}
