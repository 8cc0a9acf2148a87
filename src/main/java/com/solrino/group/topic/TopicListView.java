/*
 * Paged list contract for topic entries typed as party info. It has separate calls for setting the
 * list, appending to it and showing an error, and either list argument may be null.
 */
package com.solrino.group.topic;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.party.DataPartyInfo;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface TopicListView extends ListPageView {
    void setPartyList(@Nullable List<? extends DataPartyInfo> partyInfos);

    void appendPartyList(@Nullable List<? extends DataPartyInfo> partyInfos);

    void showError();
}
