package com.solrino.novel.read.details;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.novel.DataNovelChapterList;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.novel.DataNovelFeed;
import com.solrino.data.share.DataPersonShareContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.novel.network.data.DataNovelActorList;
import com.solrino.novel.network.data.DataNovelChapterPageList;

import java.util.List;

public interface NovelDetailView extends BaseView {

    /**
     * 显示作者信息与是否关注.
     *
     * @param userInfo 用户信息
     */
    void showFollowState(DataLogin userInfo, DataNovelDetailWithUserInfo novelDetail);

    void showChapters(DataNovelDetailWithUserInfo novelDetail, List<ChaptersBean> chaptersBeanList);

    /**
     * 显示演员.
     *
     * @param actorList 演员列表
     */
    void showActors(DataNovelActorList actorList);

    void showNovelFeed(DataNovelFeed tipList);

    /**
     * 显示章节的所有分页信息.
     *
     * @param pageList 分页信息
     */
    void showChapterPages(DataNovelDetailWithUserInfo novelDetail, DataNovelChapterList dataNovelChapterList, DataNovelChapterPageList pageList);

    FragmentManager getGiftFragmentManager();

    /**
     * 获取礼物相关的组件.
     */
    LinearLayout getGiftContainer();

    RelativeLayout getRootView();

    /**
     * 显示分享信息.
     *
     * @param dataPersonShareContent 分享的信息
     */
    void showShareContent(DataPersonShareContent dataPersonShareContent);
}
