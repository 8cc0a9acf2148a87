package com.solrino.kilaaudio.utils;

import android.app.Activity;
import android.os.Bundle;

import com.solrino.collect.dynamic.comment.CommentActivity;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.kilaaudio.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.TimelineItemResp;

/**
 * Opens a video's comment page: the comment activity with the video detail page (page type 3),
 * filled the way the group feed opens it (GroupSchemeHandler.openVideoComment).
 */
public class CommentLauncher {

    /** The comment activity's page type of the video detail page. */
    private static final int PAGE_TYPE_VIDEO = 3;

    private CommentLauncher() {
    }

    /**
     * @param fromType the video detail page's entry kind: 5 starts its own player, 0 takes over
     *                 the player handed over by the transition manager
     * @param content  the video the timeline item holds (callers pass its getVideoResp()); the page
     *                 reads it from the timeline item
     * position, fromPageName and hasMore have no reader on the video detail page.
     */
    public static void startCommentActivity(Activity activity, TimelineItemResp timelineItem,
                                            DataHomeVideoContent content, DataLogin user, int fromType,
                                            int position, DataLocalBlackScene scene, String fromPageName,
                                            boolean hasMore) {
        if (activity == null || timelineItem == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("FROM_TYPE_KEY", fromType);
        bundle.putInt("BIZE_TYPE_KEY", timelineItem.getItemType());
        bundle.putSerializable("VIDEO_INFO_KEY", timelineItem);
        bundle.putSerializable("dataLocalBlackScene", scene);
        bundle.putSerializable("regimentMsg", user);
        bundle.putSerializable("timeline_item_resp", timelineItem);
        long authorId = user != null ? user.getUid() : 0;
        CommentActivity.launchCommentPlain(activity, PAGE_TYPE_VIDEO, authorId, timelineItem.getRealId(),
                timelineItem.getItemType(), timelineItem.getRealId(), timelineItem.getItemType(), 1,
                activity.getString(R.string.tv_video_detail_title), -1, bundle, false, 0, 0);
    }
}
