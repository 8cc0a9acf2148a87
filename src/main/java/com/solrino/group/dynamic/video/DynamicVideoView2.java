/*
 * Screen contract for the video post detail, called by its presenter with load results, the
 * timeline data and the resolved group.
 */
package com.solrino.group.dynamic.video;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

public interface DynamicVideoView2 extends BaseView {

    void hideLoading();

    void showError(boolean error);

    /**
     * Receives true after timeline data is shown and false after a failed request.
     */
    void setLoadResult(boolean loadSuccess);
    /**
     * 设置加载状态
     *
     * @param ing 是否加载中
     */
    void setRefreshing(boolean ing);

    void showTimeline(TimelineItemResp resp);

    void setFollowState(boolean isRelation);

    /**
     * Black-scene data that the presenter updates and passes into video playback.
     */
    DataLocalBlackScene getLocalBlackScene();

    void setCommentEnabled(boolean enabled);

    void showTags(List<DataTag> listTag);

    /**
     * The group passed here may be null when no tag qualifies.
     */
    void onGroupLoaded(DataGroup group);


}
