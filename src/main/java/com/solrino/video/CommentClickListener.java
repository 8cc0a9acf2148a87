/*
 * Debounced click handler for the comment area. It keeps the holder, item, content and position
 * from one bind, and on a tap it posts a CommentClickRunnable to run 200 ms later on the holder's
 * comment view.
 */
package com.solrino.video;

import android.view.View;

import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.unitydata.TimelineItemResp;

import ui.click.DebouncedClickListener;

class CommentClickListener extends DebouncedClickListener {

    final BaseBlackFeedHolder holder;
    final TimelineItemResp resp;
    final DataHomeVideoContent content;
    final int position;

    CommentClickListener(BaseBlackFeedHolder holder, TimelineItemResp timelineItem, DataHomeVideoContent content, int position) {
        this.holder = holder;
        resp = timelineItem;
        this.content = content;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        holder.commentView.postDelayed(new CommentClickRunnable(this), 200);
    }
}
