/*
 * Callbacks a presenter uses to drive the material video screen: the first page with its material
 * and total, appended pages, and load-more state.
 */
package com.solrino.video.material;

import com.solrino.base.baseclass.BaseView;
import com.solrino.unitydata.MaterialResp;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

public interface MaterialVideoView extends BaseView {
    void showMaterials(List<TimelineItemResp> items, MaterialResp material, int totalCount);

    void setLoadMoreEnabled(boolean enabled);

    void addItems(List<TimelineItemResp> items, int totalCount);

    void finishLoadMore();

}
