/*
 * Contract for a topic detail screen: an empty state, or party data that may be null, on top of
 * loading UI.
 */
package com.solrino.group.topic;

import com.solrino.data.party.DataPartyInfo;

import org.jetbrains.annotations.Nullable;

import app.advert.LoadingUI;

public interface TopicDetailView extends LoadingUI {

    void showEmptyState();

    void showPartyInfo(@Nullable DataPartyInfo topicDetailResp);

}
