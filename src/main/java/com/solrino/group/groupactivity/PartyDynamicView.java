/*
 * Timeline list view that also shows the party detail (null after a failed first page), a
 * forbidden state and deletion results.
 */
package com.solrino.group.groupactivity;

import com.solrino.data.party.DataPartyInfo;

import livevideo.TimelineListView;

public interface PartyDynamicView extends TimelineListView {

    void showPartyDetail(DataPartyInfo dataGroupActivityDetail);

    void showDynamicForbidden();

    void onDynamicDeleted();
}
