/*
 * Callbacks for a paged party list: replace or append DataPartyInfo items, where either list may
 * be null, report errors, end loading and toggle load-more.
 */
package com.solrino.video.publish.topic;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.party.DataPartyInfo;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface PartyListView extends BaseView {
    void showPartyList(@Nullable List<? extends DataPartyInfo> dataLive);

    void showError();

    void appendPartyList(@Nullable List<? extends DataPartyInfo> responseGroupSequenceRsp);

    void overRefreshAndLoadMore();

    void setLoadMoreEnable(boolean canLoadMore);
}
