/*
 * Callbacks for one gift link's record screen: a nullable link header and a paged list of claim
 * items with separate set and append calls, plus empty-view, load-more and end-of-refresh hooks.
 */
package com.solrino.radio.multibuy.mysend.record;

import com.solrino.base.baseclass.BaseView;
import com.solrino.radio.network.data.DataClaimItem;
import com.solrino.radio.network.data.DataDramaGiftLinkResp;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface MySendRecordView extends BaseView {

    void showGiftLink(@Nullable DataDramaGiftLinkResp giftLinkResp);

    void setClaimItems(@Nullable List<DataClaimItem> claimItems);

    void appendClaimItems(@Nullable List<DataClaimItem> claimItems);

    void showOrHideEmptyView(boolean isShow);

    void setLoadMoreEnabled(boolean enabled);

    void overRefreshAndLoadMore();
}
