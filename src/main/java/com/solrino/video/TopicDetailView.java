/*
 * View contract that receives one loaded topic detail for display.
 */
package com.solrino.video;

import com.solrino.base.baseclass.BaseView;
import com.solrino.video.network.data.DataTopicDetail;

public interface TopicDetailView extends BaseView {
    void showTopicDetail(DataTopicDetail data);

}
