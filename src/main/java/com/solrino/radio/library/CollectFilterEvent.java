package com.solrino.radio.library;

/**
 * Posted (sticky) by the drama collection list once it knows its filter options: the library page
 * shows its filter button on the drama tab only when the list has any.
 */
public class CollectFilterEvent {

    private final boolean showFilter;

    public CollectFilterEvent(boolean showFilter) {
        this.showFilter = showFilter;
    }

    public boolean isShowFilter() {
        return showFilter;
    }
}
