/*
 * Builds a DynamicEvent that describes a like-state or reward change for content at a list
 * position, and sends it with EventBusHelper.postSticky. Each method starts with a new event, so
 * fields a method does not set keep the event's defaults.
 */
package com.solrino.video.util;

import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.sharedbox.dynamic.DynamicEvent;

import app.eventbus.EventBusHelper;

/**
 * 动态操作事件
 */

public class DynamicActionUtils {

    /**
     * Chapter likes always carry biz type 23 rather than a type read from the data. The liked flag
     * is true only when getIsLike() returns exactly 1.
     */
    public static void sendChapterLike(int position, ChaptersBean data) {
        DynamicEvent event = new DynamicEvent();
        event.setPosition(position);
        event.setContentId(data.getChapterId());
        event.setContentType(DynamicEvent.ContentType.ContentTypeLike);
        event.setBizType(23);
        event.setLiked(data.getIsLike() == 1);
        event.setLikeCount(data.getLikeCount());
        EventBusHelper.postSticky(event);
    }

    /**
     * The biz type comes from the content itself. Liked is true only for getIsLiked() == 1.
     */
    public static void sendContentLike(int position, DataHomeVideoContent data) {
        DynamicEvent event = new DynamicEvent();
        event.setPosition(position);
        event.setContentId(data.getId());
        event.setContentType(DynamicEvent.ContentType.ContentTypeLike);
        event.setBizType(data.getBizType());
        event.setLiked(data.getIsLiked() == 1);
        event.setLikeCount(data.getLikeCount());
        EventBusHelper.postSticky(event);
    }

    /**
     * rewardState goes into the reward type. Unlike the like events, no liked flag or like count
     * is set.
     */
    public static void sendVideoReward(int position, long videoId, int bizType, int rewardState, long rewardCount) {
        DynamicEvent event = new DynamicEvent();
        event.setPosition(position);
        event.setContentId(videoId);
        event.setRewardType(rewardState);
        event.setBizType(bizType);
        event.setRewardAmount(rewardCount);
        event.setContentType(DynamicEvent.ContentType.VideoReward);
        EventBusHelper.postSticky(event);
    }
}
