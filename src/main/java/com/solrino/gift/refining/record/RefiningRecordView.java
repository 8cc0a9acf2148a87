/*
 * Lists the callbacks the record list presenter uses to hand pages to the list, on top of the
 * list-page view calls.
 */
package com.solrino.gift.refining.record;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.gift.network.data.DataRefineRecordList;

public interface RefiningRecordView extends ListPageView {

    /**
     * Adds a later page after the rows already shown.
     */
    void appendRecords(DataRefineRecordList responseRefiningRecordList);

    /**
     * Replaces the shown rows with the first page.
     */
    void showRecords(DataRefineRecordList responseRefiningRecordList);

}
