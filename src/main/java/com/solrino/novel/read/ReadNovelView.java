/*
 * Declares what the novel reading screen offers to the code that drives it. This covers loading,
 * error and content visibility, chapter payment, dialog pages and replies, and ad, feed, live,
 * thanks-user and recommendation data. It also covers media playback, share posters, reading
 * progress and end-of-novel handling. It answers queries about night, voice and menu state and
 * whether the activity is destroyed, and it hands out the content and root layouts and a
 * FragmentManager. Media playback callbacks come in through the inherited MediaPlayListener.
 */
package com.solrino.novel.read;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.solrino.avgrela.UxAnimation;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.data.common.DataMediaRes;
import com.solrino.data.novel.DataNovelFeed;
import com.solrino.data.novel.DataNovelInfo;
import com.solrino.data.novel.DataNvlChapterReadProgressInfo;
import com.solrino.data.share.DataLongPicShare;
import com.solrino.novel.network.data.DataNoticeThanksUsers;
import com.solrino.novel.network.data.DataNovelAdShowConfig;
import com.solrino.novel.network.data.DataNovelChapterPay;
import com.solrino.novel.network.data.DataNovelLiveInfo;
import com.solrino.novel.read.media.MediaPlayListener;

import java.util.ArrayList;
import java.util.List;

public interface ReadNovelView extends MediaPlayListener {
    void showLoading();

    void hideLoading();

    void hideLoadingView();

    void hideContent();

    boolean isNightMode();

    boolean isVoiceMode();

    boolean isMenuShowing();

    void showChapterPay(DataNovelChapterPay dataNovelChapterPay, long uniqueHashId);

    void showErrorMessage(String errorMessage);

    void showDialogResponses(List<DataChapterDetail.DialogRespsBean> dialogRespsBeans);

    void showDialogReply(DataChapterDetail.DialogRespsBean item);

    void showDialogList(int responsePosition, List<DataChapterDetail.DialogRespsBean> itemList);

    /**
     * The page index and response index travel together with the free and try-read flags and
     * whether the page should scroll to the bottom.
     */
    void showDialogPage(
            List<DataChapterDetail.DialogRespsBean> item,
            int pageIndex,
            boolean isNovelFree,
            boolean isClickTryRead,
            int responseIndex,
            boolean isScrollBottom);

    void refreshChapter();

    void onPageLoaded();

    LinearLayout getContentLayout();

    void showAdConfig(DataNovelAdShowConfig dataNovelAdShowConfig);

    void showNovelFeed(DataNovelFeed dataNovelFeed);

    void showLiveInfo(List<DataNovelLiveInfo> data);

    void showThanksUsers(List<DataNoticeThanksUsers> thanksUsers);

    /**
     * Playback takes an animation listener alongside the media resource and returns a boolean
     * result to the caller.
     */
    boolean playMedia(DataMediaRes mediaRes, UxAnimation.onAnimationListener animationListener);

    void setAutoPlay(boolean isAutoPlay);

    void showChapter(ChaptersBean chapter);

    void showSharePoster(DataLongPicShare dataLongPicShare, String picUrl);

    void finishPage();

    void updateTitle(String title, boolean isMenuShow);

    void updateCommentCount(int count);

    void showGiftTip();

    void onLoadPreviousFinished(boolean success);

    void showReadProgress(DataNvlChapterReadProgressInfo dataNvlChapterReadProgressInfo);

    void onReadFinished();

    boolean isNovelEnd();

    boolean isActivityDestroy();

    void hideNovelEnd();

    /**
     * The comment, like and collect totals arrive in one call so all three counters can be
     * refreshed together.
     */
    void updateCommentLikeCollect(int comment, int like, int collect);

    void updateFollowState(boolean followStatus, int totalCollect);

    void setFullScreen(boolean fullScreen);

    void showRecommendList(int type, List<DataNovelInfo> dataNovelList);

    RelativeLayout getRootLayout();

    FragmentManager provideFragmentManager();

    void onLongPicFailed();
}
