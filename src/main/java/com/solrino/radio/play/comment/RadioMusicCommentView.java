/*
 * Declares the view contract a radio music comment screen offers: a charge type, the drama, and a
 * recommended timeline item.
 */
package com.solrino.radio.play.comment;

import app.comment2.CommentMainView;

import com.solrino.data.radio.DataRadioDrama;
import com.solrino.unitydata.TimelineItemResp;

public interface RadioMusicCommentView extends CommentMainView {

    int getChargeType();

    DataRadioDrama getDataRadioDrama();

    void showRecommendDynamicView(TimelineItemResp timelineInfo);

}
