/*
 * Lets a holder read how many items are selected on a search choice page, then confirm or clear
 * that selection.
 */
package com.solrino.collect.publish.search.choose;

public interface SearchChooseView {

    int getSelectedCount();

    void confirmSelection();

    void clearSelection();

}
