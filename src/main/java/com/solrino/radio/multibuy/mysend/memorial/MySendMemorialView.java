/*
 * Callbacks for a paged memorial list with a count header. The list has separate set and append
 * calls, both of which may get null, plus hooks for the empty view, load-more and ending refresh.
 */
package com.solrino.radio.multibuy.mysend.memorial;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.radio.DataRadioDramaUserMemorialNoResp;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface MySendMemorialView extends BaseView {

    void showMemorialCount(int count);

    void setMemorials(@Nullable List<DataRadioDramaUserMemorialNoResp> memorials);

    void appendMemorials(@Nullable List<DataRadioDramaUserMemorialNoResp> memorials);

    void showOrHideEmptyView(boolean isShow);

    void setLoadMoreEnabled(boolean enabled);

    void overRefreshAndLoadMore();
}
