/*
 * Extends ListPageView with one call that shows grow records, which may be null, together with an
 * isMore flag.
 */
package com.solrino.room.panel.pet.record;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.room.panel.pet.data.PetGrowRecordData;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Pet grow record view.
 */
public interface PetRecordView extends ListPageView {

    void showGrowRecords(@Nullable List<PetGrowRecordData> records, boolean isMore);
}
