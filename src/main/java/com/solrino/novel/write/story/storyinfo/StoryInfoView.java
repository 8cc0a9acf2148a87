/*
 * Declares the single callback the presenter uses to report a story-info update, with null meaning
 * failure.
 */
package com.solrino.novel.write.story.storyinfo;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;

public interface StoryInfoView extends BaseView {
    /**
     * 故事信息修改结果回调, 失败时为null
     */
    void onStoryInfoUpdated(DataNovelDetailWithUserInfo data);
}
