/*
 * Declares a paged list view contract: each page of records may be null and arrives with an
 * optional next-page token and a first-page flag.
 */
package com.solrino.gift.panelpage.originplace.record;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.gift.panelpage.network.data.DataOriginPlaceRecord;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface OriginPlaceRecordView extends ListPageView {

    void showRecords(@Nullable List<DataOriginPlaceRecord> list, @Nullable String nextPageToken, boolean isFirstPage);
}
