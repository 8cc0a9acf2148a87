/*
 * Callbacks for the tag screen: show the drama list and icon explanation, end loading, toggle the
 * empty view.
 */
package com.solrino.video.publish.tag;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.video.DataIconExplain;

import java.util.List;

public interface RadioTagView extends BaseView {
    void showRadioDramas(List<DataRadioDrama> radioDramas);

    void showIconExplain(DataIconExplain iconExplain);

    void overRefreshAndLoadMore();

    void showOrHideEmptyView(boolean isShowEmptyView);
}
