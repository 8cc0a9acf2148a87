/*
 * Packs the details of a comment change (comment id, content type, resource id, voice flag and
 * duration, list position and comment list) into a DynamicEvent and posts it through
 * EventBusHelper.postSticky.
 */
package com.solrino.video.event;

import app.eventbus.EventBusHelper;
import com.solrino.data.comment.DataComment;
import com.solrino.sharedbox.dynamic.DynamicEvent;

import java.util.ArrayList;

public class DynamicEventHelper {
    public static void postDynamicEvent(Object object, long comment, DynamicEvent.ContentType contentType, int resId, boolean isVoice, long voiceDuration,
                                        int position, ArrayList<DataComment> commentList) {
        DynamicEvent event = new DynamicEvent();
        // Only the sender's hash code is stored, not the object itself. A null object throws here.
        event.setSourceHashCode(object.hashCode());
        event.setCommentId(comment);
        event.setContentType(contentType);
        event.setResId(resId);
        event.setVoice(isVoice);
        event.setVoiceDuration(voiceDuration);
        event.setPosition(position);
        event.setCommentRespList(commentList);

        EventBusHelper.postSticky(event);
    }
}
