/*
 * Declares what a radio drama comment screen exposes on top of CommentMainView: the drama it
 * shows, and a way to show a recommended timeline item.
 */
package com.solrino.radio.play.comment;

import app.comment2.CommentMainView;

import com.solrino.data.radio.DataRadioDrama;
import com.solrino.unitydata.TimelineItemResp;

public interface RadioDramaCommentView extends CommentMainView {

    DataRadioDrama getDataRadioDrama();

    void showRecommendDynamicView(TimelineItemResp timelineItemResp);

}
