/*
 * Callbacks for a screen with send details and a paged list of gift links. The list has separate
 * set and append calls, and further hooks toggle the empty view, switch load-more on or off and
 * end refresh and load-more.
 */
package com.solrino.radio.multibuy.mysend;

import com.solrino.base.baseclass.BaseView;
import com.solrino.radio.network.data.DataDramaGiftLinkResp;
import com.solrino.radio.network.data.RadioMySendDetailData;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MySendView extends BaseView {

    void showDetail(@NotNull RadioMySendDetailData detailData);

    void setGiftLinks(@Nullable List<DataDramaGiftLinkResp> giftLinks);

    void appendGiftLinks(@Nullable List<DataDramaGiftLinkResp> giftLinks);

    void showOrHideEmptyView(boolean isShow);

    void setLoadMoreEnabled(boolean enabled);

    void overRefreshAndLoadMore();
}
