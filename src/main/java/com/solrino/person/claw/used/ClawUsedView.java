/*
 * List page view that sets an optional title and subhead, replaces its records with showRecords,
 * adds more with appendRecords, or shows an empty state.
 */
package com.solrino.person.claw.used;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.person.claw.data.DataClawRecord;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface ClawUsedView extends ListPageView {
    void showTitles(@Nullable String title, @Nullable String subhead);

    void showRecords(@Nullable List<DataClawRecord> data);

    void showEmptyState();

    void appendRecords(@Nullable List<DataClawRecord> data);
}
