package com.solrino.room.panel.anchor;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.rank.DataRankTabList;

/**
 * The anchor panel's view for AnchorRankPresenter: receives the rank tabs the presenter loads.
 */
public interface AnchorPanelCallback extends BaseView {

    /**
     * dataTabList is null when the request failed or did not succeed.
     */
    void setData(@Nullable DataRankTabList dataTabList);
}
