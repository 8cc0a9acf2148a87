/*
 * Deferred comment action. It does nothing without a callback, an item or video content. Videos
 * that need back-flow go to onFeedVideoAttached; otherwise it reports the comment click and calls
 * onCommentClick with the position and item it captured.
 */
package com.solrino.video;

import com.solrino.data.video.DataHomeVideoContent;

class CommentClickRunnable implements Runnable {

    final CommentClickListener listener;

    CommentClickRunnable(CommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.holder.callback != null && listener.resp != null) {
            DataHomeVideoContent resp = listener.resp.getVideoResp();
            if (resp == null) {
                return;
            }
            if (resp.isNeedBackFlowVideo()) {
                listener.holder.callback.onFeedVideoAttached(listener.content);
                return;
            }
            listener.holder.reportVideoEvent("interact", "comment_click");
            listener.holder.callback.onCommentClick(listener.position, listener.resp);
            listener.holder.reportPageEvent("comment_click");
        }
    }
}
