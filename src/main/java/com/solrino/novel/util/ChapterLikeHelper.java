/*
 * Packs a chapter's like state (liked flag, like count, chapter id) into a DynamicEvent and posts
 * it as a sticky event through EventBusHelper, so subscribers elsewhere can update their like
 * display for that chapter.
 */
package com.solrino.novel.util;

import com.solrino.data.chapter.ChaptersBean;
import com.solrino.sharedbox.dynamic.DynamicEvent;

import app.eventbus.EventBusHelper;

public class ChapterLikeHelper {

    public static void sendChapterLike(int sourceType, ChaptersBean chaptersBean) {
        DynamicEvent dynamicEvent = new DynamicEvent();
        dynamicEvent.setSourceType(sourceType);
        dynamicEvent.setContentId(chaptersBean.getChapterId());
        dynamicEvent.setContentType(DynamicEvent.ContentType.ContentTypeLike);
        dynamicEvent.setBizType(23);
        // Only an isLike value of exactly 1 counts as liked; 0 or any other value posts liked =
        // false.
        dynamicEvent.setLiked(chaptersBean.getIsLike() == 1);
        dynamicEvent.setLikeCount(chaptersBean.getLikeCount());
        EventBusHelper.postSticky(dynamicEvent);
    }
}
