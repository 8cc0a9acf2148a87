/*
 * Declares the callbacks a story chapter screen offers its presenter. They cover showing the
 * chapter list, novel details, variables, roles, reminders and share content. They also cover
 * reacting to chapter and novel changes such as deletion, updates, publishing, locking and status
 * flags, and switching refresh, swipe, load more, editing and publishing on or off. The interface
 * extends BaseView and holds no state of its own.
 */
package com.solrino.novel.write.story.chapter;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.novel.DataNovelVariable;
import com.solrino.data.novel.DataStoryRoleBean;
import com.solrino.data.share.DataLongPicShare;
import com.solrino.data.share.DataPersonShareContent;
import com.solrino.novel.network.data.DataNovelChapterRemind;
import com.solrino.novel.network.data.DataStoryChapterListBean;

import java.util.ArrayList;
import java.util.List;

public interface StoryChapterView extends BaseView {

    void showStoryChapterList(DataStoryChapterListBean storyChapterListBean);

    void showNovelDetail(DataNovelDetailWithUserInfo novelDetailWithUserInfo);

    void showChapterUpdate(long novelId, long createTime, int chapterId, int privilegeJobStatus);

    void setRefreshEnabled(boolean enabled);

    /**
     * Receives the novel, chapter and business ids together with the chapter number and the
     * can_list and lock_type values.
     */
    void showChapterDetail(long novelId, long chapterId, long businessId, final int chapterNumber, boolean can_list, int lock_type);

    void showNovelDetailForEdit(DataNovelDetailWithUserInfo novelDetailWithUserInfo);

    void onNovelDeleted(long novelId);

    void setSwipeEnabled(boolean enabled);

    void setEditable(boolean editable);

    void dismissLoading();

    void showEmptyPage();

    void showLongPicShare(DataLongPicShare shareBean, String sharePageName);

    void hideShareDialog();

    void showShareDialog();

    void showChapterEditor(ChaptersBean chapter);

    void showChapterPreview(ChaptersBean chapter);

    /**
     * Takes the share content together with the novel id, a full-screen switch and a chapter job
     * status.
     */
    void showPersonShare(DataPersonShareContent shareContent
            , long novelId, boolean isFullScreen, int chapterJobStatus);

    void onChapterDeleted(ChaptersBean targetChapter);

    void onChapterUpdated(ChaptersBean updatedChapter);

    void setPublishState(boolean isOpen, String content);

    void setChapterLocked(long id, boolean isLocked);

    void onNovelRemoved(long novelId);

    void overLoadMore();

    void hideContent();

    void showStoryRoles(ArrayList<DataStoryRoleBean> storyRoles, long characterId, long novelId);

    void setLoadMoreEnable(boolean enable);

    void showOrHideEmptyView(boolean isShow);

    void showNovelVariables(List<DataNovelVariable> variableList);

    void onChapterStatusChanged(long chapterId, int flag);

    void onChapterPublished(ChaptersBean publishedChapter);

    void showChapterRemind(DataNovelChapterRemind remindData, long novelId, boolean showBackDialog);

    void setPublishEnabled(boolean enabled);
}
