/*
 * Runs the chat-style novel reading screen. It loads a novel's info, its chapter list, the saved
 * read position and pages of dialog lines from the novel API, and hands them to a ReadNovelView.
 * It also tracks paging, background media, likes, collections, chapter payment, gifts and sharing.
 * Start-up goes through initFromBundle, whose chapter-list callback calls loadReadProgress, which
 * in turn calls loadCurrentChapterDialogs and queryNovelExtension. After that, paging uses
 * pageIndex moving forward and currentPage moving back, both seeded from the saved location, with
 * allDialogsLoaded and firstPageReached marking the two ends. Most network callbacks first check
 * that the view still exists before touching it.
 */
package com.solrino.novel.read;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.avgrela.UxAnimation;
import com.solrino.avgrela.UxImageEffView;
import com.solrino.avgrela.UxImageEffViewListener;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.manage.DownloadManager2;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.collect.giftpanel.BaseGiftSender;
import com.solrino.collect.giftpanel.GiftGoodsManager;
import com.solrino.collect.giftpanel.GiftPanelLauncher;
import com.solrino.collect.prinolia.page.GiftBigCardDialogHelper;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.data.common.DataMediaRes;
import com.solrino.data.common.DataOrder;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.novel.DataNovelBatchCollect;
import com.solrino.data.novel.DataNovelChapterList;
import com.solrino.data.novel.DataNovelDetailParam;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.novel.DataNovelExtension;
import com.solrino.data.novel.DataNovelFeed;
import com.solrino.data.novel.DataNovelInfo;
import com.solrino.data.novel.DataNvlChapterReadProgressInfo;
import com.solrino.data.reward.DataCreateVideoReward;
import com.solrino.data.share.DataLongPicShare;
import com.solrino.data.share.DataPersonShareContent;
import com.solrino.data.share.DataShareContent;
import com.solrino.gift.manager.NovelGiftManager;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataNoticeThankUserList;
import com.solrino.novel.network.data.DataNovelAdShowConfig;
import com.solrino.novel.network.data.DataNovelChapterPay;
import com.solrino.novel.network.data.DataNovelGiftList;
import com.solrino.novel.network.data.DataNovelLiveInfo;
import com.solrino.novel.network.data.DataNovelLiveList;
import com.solrino.novel.network.data.DataNovelReadedProgressInfo;
import com.solrino.novel.network.data.DataRecommendNovelList;
import com.solrino.novel.network.response.ResponseNoticeThanksUsers;
import com.solrino.novel.network.response.ResponseNovelAd;
import com.solrino.novel.network.response.ResponseNovelChapterPay;
import com.solrino.novel.network.response.ResponseNovelExtension;
import com.solrino.novel.network.response.ResponseNovelGiftList;
import com.solrino.novel.network.response.ResponseNovelInfo;
import com.solrino.novel.network.response.ResponseNovelLiveList;
import com.solrino.novel.network.response.ResponseRecommendNovelList;
import com.solrino.novel.read.comment.NovelDialogCommentFragment;
import com.solrino.novel.read.details.NovelDetailsActivity;
import com.solrino.novel.read.media.NovelMediaManager;
import com.solrino.novel.read.role.DialogActionListener;
import com.solrino.novel.read.page.catelog.NovelCatalogActivity;
import com.solrino.novel.util.ChapterLikeHelper;
import com.solrino.novel.util.NovelReadTracker;
import com.solrino.novel.write.helper.NovelShareContentHelper;
import com.solrino.response.ResponseChapterDetail;
import com.solrino.response.ResponseGetTipModle;
import com.solrino.response.ResponseLikeInfo;
import com.solrino.response.ResponseLongPicShare;
import com.solrino.response.ResponseNovelChapterList;
import com.solrino.response.ResponseNvlChapterProgress;
import com.solrino.response.ResponseOrder;
import com.solrino.response.ResponsePersonShareContent;
import com.solrino.sharedbox.reward.RewardAuthorDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import account.ServiceHub;
import account.UserSession;
import analytics3.AnalyticsUtil;
import app.network.ApiClient;
import app.config6.PrefsKeys;
import event.BatchCollectEvent;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import net.lanvotro.NetworkUtils2;
import app.novel.request.NovelApiClient;
import app.config7.SchemeUrls;

/**
 * Also listens to the image effect view; initFromBundle registers it on the view passed in.
 */
public class NovelReadPresenter extends BasePresenter2<ReadNovelView> implements UxImageEffViewListener {

    /**
     * Upper bound on how often shouldShowFirstChapterTip can return true, counted by the persisted
     * first_chapter_back preference.
     */
    private static final int MAX_FIRST_CHAPTER_TIPS = 6;

    /**
     * Listener that goes with pendingBackPic; applyBackPic stores both, onViewAvailable replays
     * them and clearReadState nulls them.
     */
    private UxAnimation.onAnimationListener pendingBackPicListener;

    /**
     * Comes from the bundle and supplies the novel id and, through lastReadChapterId, the chapter
     * that forward and backward page requests target. Chapter changes overwrite lastReadChapterId
     * on this same object.
     */
    private DataNovelReadedProgressInfo readProgressInfo;

    /**
     * One-based page most recently fetched going forward, at 100 locations per page as computed by
     * calcPageIndex. loadMoreDialogs advances it before requesting and moves it back on overflow
     * or failure.
     */
    private int pageIndex;

    /**
     * Becomes true once the forward page reaches chapterDetail's pageTotal, after which
     * loadMoreDialogs returns at once. Chapter changes set it back to false.
     */
    private boolean allDialogsLoaded;

    /**
     * Becomes true once page 1 has been loaded or requested, so loadPreviousDialogs does not go
     * below it.
     */
    private boolean firstPageReached;

    /**
     * Keeps loadMoreDialogs to one outstanding forward request; isLoading exposes it to the view.
     */
    private boolean loadingMore;

    /**
     * Account from the novel info response's user part. It feeds the catalog, gift goods prefetch,
     * the author home link and local share templates.
     */
    private DataLogin userInfo;

    /**
     * Dialog the view marks as current through setCurrentDialog. Its chapter, id and location feed
     * read reports, exposure tracking and the details progress percent, and it is the dialog whose
     * reply opens after a big gift.
     */
    private DataChapterDetail.DialogRespsBean currentDialog;

    /**
     * Set by loadNovelInfo and null until then, and again after clearReadState; the getters that
     * read it fall back to 0, false or an empty string.
     */
    private DataNovelDetailWithUserInfo novelDetail;

    /**
     * Set by the view through setUnlocking; while true, shouldSkipGift suppresses gifts. A
     * successful reloadFirstDialogs clears it.
     */
    private boolean unlocking;

    /**
     * Created once in initFromBundle and released in onUIDestory; carries the voice and music
     * segments and the chapter image loader.
     */
    private NovelMediaManager mediaPlayer;

    /**
     * Latest chapter page from the initial load or one of the reloads, holding pageTotal,
     * dialogCount and the chapter id. Forward and backward paging do not replace it.
     */
    private DataChapterDetail chapterDetail;
    /**
     * Last background picture applyBackPic sent to the view, replayed by onViewAvailable.
     */
    private DataMediaRes pendingBackPic;
    /**
     * Chapter-level default materials taken from a loaded page; fillMaterialDefaults copies their
     * music and picture into dialogs that lack them.
     */
    private DataChapterDetail.DialogRespsBean.DialogMaterialResp dialogMaterialDefault;
    /**
     * URL of the picture now applied. It and currentMusicUrl let applyBackPic and applyBackMusic
     * skip dialogs repeating the same media, so it is cleared wherever the media must be applied
     * again.
     */
    private String currentPicUrl;
    private String currentMusicUrl;
    /**
     * Earliest page fetched going backward; loadReadProgress sets it equal to pageIndex and
     * loadPreviousDialogs lowers it.
     */
    private int currentPage;
    /**
     * Stamped before the first chapter page request (while no load error has been logged yet) and
     * before each long picture request.
     */
    private long requestStartTime;
    /**
     * From the bundle. In preview the server progress is replaced by a fake one, read reports are
     * skipped, live rooms are not loaded and shares always show the chapter number.
     */
    private boolean isPreview;
    /**
     * Server share templates for the chapter, stored by loadShareContent; when set, shareNovel
     * uses them instead of building templates locally.
     */
    private DataPersonShareContent shareContent;
    /**
     * Full chapter list from loadChapterList, indexed with chapterPosition - 1. hasMoreChapters,
     * goToNextChapter and reloadDialogsFrom expect it to be loaded before they are called.
     */
    private DataNovelChapterList chapterList;
    /**
     * Entry of chapterList at chapterPosition; likes, comment counts, pricing and the chapter id
     * for share, extension and long picture requests come from it.
     */
    private ChaptersBean currentChapter;

    /**
     * Copy of the novel_has_showed_tips preference, read when the gift manager is built; the first
     * completed gift animation shows the tip and persists true.
     */
    private boolean giftTipShown;
    /**
     * Read position for the current chapter from loadReadProgress, or a fake one in preview. Its
     * location chooses the starting page, and both reload methods return early while it is null.
     */
    private DataNvlChapterReadProgressInfo chapterProgress;
    // 章次：当前章节是第几章
    private int chapterPosition;
    /**
     * Blocks a second like request until the pending one answers, whether it succeeds or fails.
     */
    private boolean likeInProgress = false;
    /**
     * Id taken from the bundle. getNovelId instead returns novelDetail's id, which is 0 until
     * novel info arrives, and different requests and trackers use one or the other.
     */
    private long novelId;

    /**
     * Starts true and flips to false once showLoadError has logged its first error, so at most one
     * load error is logged per presenter. While it is true, loadCurrentChapterDialogs stamps
     * requestStartTime.
     */
    private boolean firstErrorReported = true;
    /**
     * Keeps createChapterOrder to one pending order; both callbacks clear it.
     */
    private boolean orderInProgress = false;
    /**
     * Seven days is 604,800,000 ms; the int product stays below Integer.MAX_VALUE (2,147,483,647)
     * before being widened to long.
     */
    private static final long ONE_WEEK_MILLIS = 1000 * 60 * 60 * 24 * 7;
    /**
     * Chapter gift list played by tryShowGiftPanel; it is kept until resetGiftState allows another
     * fetch.
     */
    private ArrayList<DataGoods> chapterGifts;
    /**
     * Latest reward feed from loadRewardTip, kept after it is handed to the view.
     */
    private DataNovelFeed rewardTip;
    private NovelGiftManager giftManager;
    /**
     * Set only after a successful gift list response with data, so a failed fetch is retried on
     * the next loadChapterGifts call.
     */
    private boolean chapterGiftsLoaded;
    /**
     * Time of the last dialog gift animation, used with GIFT_INTERVAL_MILLIS to throttle
     * showDialogGifts; the initial 0 lets the first call through.
     */
    private long lastGiftShowTime;
    public static final long GIFT_INTERVAL_MILLIS = 1000;
    /**
     * Set when a big gift animation starts while the menu is showing. On completion the reply for
     * currentDialog is opened and the flag is cleared.
     */
    private boolean bigGiftPlaying;

    /**
     * Handed to the reward author dialog. A completed reward refetches the tip so the feed
     * includes it, while a failed one only closes the waiting dialog. readProgressInfo must be set
     * by the time a reward completes.
     */
    private RewardAuthorDialog.OnRewardListener rewardListener = new RewardAuthorDialog.OnRewardListener() {
        @Override
        public void onReward(DataCreateVideoReward dataCreateReward, int landScreenType) {
            loadRewardTip(readProgressInfo.getNovelId());
        }

        @Override
        public void onRewardFailed() {
            getUI().dismissWaitingDialogIfShowing();
        }
    };

    /**
     * Sends the last background picture to a newly available view. If no picture was ever applied,
     * both arguments are null.
     */
    @Override
    public void onViewAvailable() {
        if (isActivityExist()) {
            getUI().playMedia(pendingBackPic, pendingBackPicListener);
        }
        AppLogger.novelDebug(logTag, "onViewAvailable");
    }

    @Override
    public void onViewDestroy() {
        AppLogger.novelDebug(logTag, "ReadNovelActivity onViewDestroy");
    }

    /**
     * Field initializers run at construction in textual order, so this is set before any method
     * here can run, despite its position.
     */
    private String logTag = getClass().getSimpleName();

    /**
     * Uid from the novel info, 0 before it loads. It is the target of the gift panel and the
     * comment sheet, and the user entry in report parameters.
     */
    public long getUid() {
        if (novelDetail != null) {
            return novelDetail.getUid();
        }
        return 0;
    }

    public boolean isLoading() {
        return loadingMore;
    }

    public boolean isUnlocking() {
        return unlocking;
    }

    /**
     * 是否已经到章节底部了
     */
    public boolean isAllDialogsLoaded() {
        return allDialogsLoaded;
    }

    /**
     * 判断底部提示礼物框是否显示
     */
    public boolean shouldSkipGift() {
        // Gifts are suppressed while unlocking, in night mode or voice mode, or when the gift tip
        // preference is off. An unset preference counts as on.
        return isUnlocking() || getUI().isNightMode() || !SpUtils.get(getContext(), PrefsKeys.NOVEL_GIFT_TIP_SWITCH, Boolean.TRUE) || getUI().isVoiceMode();
    }

    /**
     * Each true result also increments the persisted first_chapter_back counter, so call it only
     * when the tip will really be shown. For example, an account created three days ago with the
     * counter at 5 gets true and the counter becomes 6, and every later call returns false.
     */
    public boolean shouldShowFirstChapterTip(int chapterRank) {
        if (chapterRank != 1) {
            return false;
        }
        DataLogin accountData = ServiceHub.getInstance().getAccountService().getAccount();
        if (accountData == null) {
            return false;
        }
        // createTime is subtracted from System.currentTimeMillis, so it is treated as epoch
        // milliseconds.
        long registrationDate = accountData.getCreateTime();
        long currentTime = System.currentTimeMillis();
        if ((currentTime - registrationDate) < ONE_WEEK_MILLIS) {
            // The stored counter defaults to 0 when the key has never been written.
            int backToHomeIndex = (int) SpUtils.get(getContext(), "first_chapter_back", 0);
            if (backToHomeIndex < MAX_FIRST_CHAPTER_TIPS) {
                SpUtils.put(getContext(), "first_chapter_back", backToHomeIndex + 1);
                return true;
            }
        }
        return false;
    }

    public boolean isCollected() {
        if (novelDetail != null) {
            return novelDetail.isCollected();
        }
        return false;
    }

    public boolean isSerialized() {
        return novelDetail != null && novelDetail.getIsSerialized() == 1;
    }

    /**
     * Needs novel info; the chapter list is passed as it stands and may still be null if its
     * request has not answered.
     */
    public void openCatalog() {
        if (null == novelDetail) {
            return;
        }
        NovelCatalogActivity.start(getContext(), userInfo, novelDetail.getDataNovelDetail(), chapterList);
    }

    /**
     * Reports the current dialog's exposure first, then opens details at the current chapter. If
     * the chapter list has not resolved one, it falls back to the saved last-read chapter id.
     */
    public void openDetails() {
        reportDialogExposure();
        DataNovelDetailParam dataNovelDetailParam = new DataNovelDetailParam();
        dataNovelDetailParam.setDataChapterList(chapterList);
        dataNovelDetailParam.setNovelId(novelId);
        long chapterId = (currentChapter != null) ? currentChapter.getChapterId() : readProgressInfo.getLastReadChapterId();
        dataNovelDetailParam.setChapterId(chapterId);
        if (null != currentDialog && null != chapterDetail) {
            long location = currentDialog.getLocation();
            int dialogCount = chapterDetail.getDialogCount();
            // Progress is location over dialog count as a truncated percent: location 30 of 120
            // gives 25.0 and "25", and location 119 of 120 gives 99.17 and "99".
            float percentage = (location / (float) dialogCount) * 100;
            int intPercentage = (int) percentage;
            dataNovelDetailParam.setCurrentChapterProgress(String.valueOf(intPercentage));
        }
        NovelDetailsActivity.startFromParam(getContext(), dataNovelDetailParam);
    }

    /**
     * Fetches the next forward page of the saved chapter and hands its dialogs to
     * showDialogResponses. Without a network connection it returns with no state changed.
     */
    public void loadMoreDialogs() {
        // 一次全部加载完成后，只有当本地数据剩余的少于20条时才去拉取数据来填充；否则直接返回
        if (allDialogsLoaded || loadingMore) {
            AppLogger.novel(logTag, "just return, getAllDialg:" + allDialogsLoaded + "; isLoadingData:" + loadingMore);
            return;
        }
        if (!NetworkUtils2.isConnected(getContext())) {
            return;
        }
        loadingMore = true;
        pageIndex++;
        // Past the last page, the advance is undone and the chapter is marked complete with no
        // request. For example, with pageTotal 3 and pageIndex 3, the index becomes 4, which is
        // more than 3, so it goes back to 3.
        if (chapterDetail == null || pageIndex > chapterDetail.getPageTotal()) {
            loadingMore = false;
            pageIndex--;
            allDialogsLoaded = true;
            return;
        }
        if (readProgressInfo == null) {
            return;
        }
        AppLogger.novel(logTag, "unread dialogs size is less than 20, load more data");
        NovelApiClient.getInstance().fetchChapterDetail(readProgressInfo.getNovelId(),
                readProgressInfo.getLastReadChapterId(),
                pageIndex, 2, "Android_ReadNovelActivity", new ApiCallback<ResponseChapterDetail>() {
                    @Override
                    public void onFailure2(Throwable e) {
                        loadingMore = false;
                        // Moving the page back makes the next call request the same page again.
                        pageIndex--;
                        if (isActivityExist()) {
                            getUI().onReadFinished();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseChapterDetail responseChapterDetail) {
                        loadingMore = false;
                        if (isActivityExist() && responseChapterDetail.isSuccess() && responseChapterDetail.getData() != null) {
                            // Reaching pageTotal marks the chapter complete, so later calls stop
                            // before sending a request.
                            if (pageIndex >= chapterDetail.getPageTotal()) {
                                allDialogsLoaded = true;
                            }
                            DataChapterDetail data = responseChapterDetail.getData();
                            // The image loader is told the response's chapter id before its
                            // dialogs are displayed.
                            mediaPlayer.getImageLoader().setChapterId(data.getChapterId());
                            getUI().showDialogResponses(data.getDialogResps());
                        }
                    }
                });
    }

    /**
     * Gives a dialog the chapter's default music and picture wherever its own is missing or has no
     * URL; other material fields are not touched. It does nothing until a chapter page has set
     * dialogMaterialDefault.
     */
    public void fillMaterialDefaults(DataChapterDetail.DialogRespsBean dialogRespsBean) {
        if (dialogMaterialDefault == null) {
            return;
        }
        if (dialogRespsBean.getDialogMaterialResp() == null) {
            dialogRespsBean.setDialogMaterialResp(new DataChapterDetail.DialogRespsBean.DialogMaterialResp());
        }
        DataChapterDetail.DialogRespsBean.DialogMaterialResp dialogMaterialResp = dialogRespsBean.getDialogMaterialResp();
        if (dialogMaterialResp == null) {
            dialogRespsBean.setDialogMaterialResp(dialogMaterialDefault);
            return;
        }
        if (dialogMaterialResp.getBackMusicResource() == null || !dialogMaterialResp.getBackMusicResource().hasUrl()) {
            dialogMaterialResp.setBackMusicResource(dialogMaterialDefault.getBackMusicResource());
        }
        if (dialogMaterialResp.getBackPicResource() == null || !dialogMaterialResp.getBackPicResource().hasUrl()) {
            dialogMaterialResp.setBackPicResource(dialogMaterialDefault.getBackPicResource());
        }
    }

    public ChaptersBean getCurrentChapter() {
        return currentChapter;
    }

    public int getChapterPosition() {
        return chapterPosition;
    }

    /**
     * Acts as a toggle: an already liked chapter (isLike 1) sends type 2, otherwise type 1. The
     * business type is always 5.
     */
    public void likeCurrentChapter() {
        if (likeInProgress) {
            return;
        }
        ChaptersBean currentChapter = getCurrentChapter();
        if (currentChapter != null) {
            int type = currentChapter.getIsLike() == 1 ? 2 : 1;
            likeChapter(5, currentChapter.getChapterId(), type);
        }
    }

    /**
     * Returns true only when a new picture was handed to the view. Source type 1 clears the
     * picture and the remembered URL; an empty or unchanged URL leaves everything as is. For
     * example, if dialogs A and B both use p.jpg, A plays it and returns true while B returns
     * false.
     */
    public boolean applyBackPic(DataChapterDetail.DialogRespsBean dialogRespsBean, UxAnimation.onAnimationListener listener) {
        if (dialogRespsBean.getDialogMaterialResp() == null) {
            return false;
        }
        if (dialogRespsBean.getDialogMaterialResp().getBackPicResource() == null) {
            return false;
        }
        DataMediaRes backPicResource = dialogRespsBean.getDialogMaterialResp().getBackPicResource();
        int sourceType = backPicResource.getSourceType();
        String picUrl = backPicResource.getUrl();
        // Clearing currentPicUrl here means the next non-empty URL plays even if it equals the one
        // shown before the clear.
        if (sourceType == 1) {
            getUI().playMedia(null, null);
            currentPicUrl = null;
            return false;
        }
        if (TextUtils.isEmpty(picUrl)) {
            return false;
        }
        if (TextUtils.equals(currentPicUrl, picUrl)) {
            return false;
        }
        // Kept so onViewAvailable can replay the same picture on a view that becomes available
        // later.
        pendingBackPic = backPicResource;
        pendingBackPicListener = listener;
        getUI().playMedia(backPicResource, listener);
        currentPicUrl = picUrl;
        return true;
    }

    /**
     * Applies the same rules as applyBackPic to the music channel, without a return value: source
     * type 1 stops the music and forgets its URL, and an empty or repeated URL is ignored.
     */
    public void applyBackMusic(DataChapterDetail.DialogRespsBean dialogRespsBean) {
        if (dialogRespsBean.getDialogMaterialResp() == null) {
            return;
        }
        if (dialogRespsBean.getDialogMaterialResp().getBackMusicResource() == null) {
            return;
        }
        DataMediaRes backMusicResource = dialogRespsBean.getDialogMaterialResp().getBackMusicResource();
        if (backMusicResource == null) {
            return;
        }
        int sourceType = backMusicResource.getSourceType();
        String muiscUrl = backMusicResource.getUrl();
        if (sourceType == 1) {
            playBackMusic(null);
            currentMusicUrl = null;
            return;
        }
        if (TextUtils.isEmpty(muiscUrl)) {
            return;
        }
        if (TextUtils.equals(currentMusicUrl, muiscUrl)) {
            return;
        }
        playBackMusic(muiscUrl);
        currentMusicUrl = muiscUrl;
    }

    /**
     * On success the count is adjusted locally instead of refetched: a chapter with 12 likes liked
     * with type 1 becomes 13 with isLike 1, and unliked with type 2 becomes 11 with isLike 0. The
     * chapter is redrawn and broadcast through ChapterLikeHelper, keyed by the view's hash code.
     */
    private void likeChapter(final int businessType, long bizId, final int type) {
        likeInProgress = true;
        ApiClient.getInstance().fetchLikeInfoSimple(bizId,
                businessType, bizId, type, "Android_ReadNovelActivity", new ApiCallback<ResponseLikeInfo>() {
                    @Override
                    public void onSuccess(ResponseLikeInfo responseLikeInfo) {
                        likeInProgress = false;
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        ChaptersBean currentChapter = getCurrentChapter();
                        int likeCount = currentChapter.getLikeCount();
                        if (type == 1) {
                            likeCount++;
                            currentChapter.setIsLike(1);
                        } else {
                            likeCount--;
                            currentChapter.setIsLike(0);
                        }
                        currentChapter.setLikeCount(likeCount);
                        getUI().showChapter(currentChapter);
                        ChapterLikeHelper.sendChapterLike(getUI().hashCode(), currentChapter);
                    }

                    @Override
                    public void onFailure2(Throwable e) {
                        likeInProgress = false;
                    }
                });
    }

    /**
     * A non-empty URL plays at the given dialog index; an empty or null one removes segment 1,
     * whereas playBackMusic removes segment 0. Before initFromBundle creates the player it does
     * nothing.
     */
    public void playVoice(String mediaUrl, final int index) {
        if (null == mediaPlayer) {
            return;
        }

        if (!TextUtils.isEmpty(mediaUrl)) {
            mediaPlayer.playMedia(mediaUrl, index);
        } else {
            mediaPlayer.removeSegments(1);
        }
    }

    public void setMute(boolean mute) {
        if (mediaPlayer != null) {
            if (mute) {
                mediaPlayer.mute();
            } else {
                mediaPlayer.stop();
            }
        }
    }

    /**
     * Replays the voice of the second-to-last dialog: in a list of 5 that is index 3. Lists
     * shorter than 2, and dialogs without material or voice, do nothing.
     */
    public void playPreviousVoice(ArrayList<DataChapterDetail.DialogRespsBean> dialogRespsBeanArrayList) {
        if (null == dialogRespsBeanArrayList || dialogRespsBeanArrayList.size() < 2) {
            return;
        }
        int index = dialogRespsBeanArrayList.size() - 2;
        DataChapterDetail.DialogRespsBean lastDialogRespsBean = dialogRespsBeanArrayList.get(index);
        if (null != lastDialogRespsBean) {
            DataChapterDetail.DialogRespsBean.DialogMaterialResp dialogMaterialResp = lastDialogRespsBean.getDialogMaterialResp();
            if (null != dialogMaterialResp) {
                DataMediaRes voiceResource = dialogMaterialResp.getVoiceResource();
                if (null != voiceResource) {
                    playVoice(voiceResource.getUrl(), index);
                }
            }
        }
    }

    /**
     * With autoCollect, the server is asked to flip the state, and the local detail, the view and
     * the optional toast update only on success; failures change nothing. Without it, only the
     * local state and the view flip. Either way the count moves by one: collected with 10
     * collectors becomes uncollected with 9.
     */
    public void toggleCollect(boolean autoCollect, final boolean isToastNeeded) {
        if (null == novelDetail) {
            return;
        }
        // Original state and count are captured before the request, so the callback works from
        // them rather than from values that change in the meantime.
        final int originalCollect = isCollected() ? 1 : 0;
        final boolean collect = !isCollected();
        final int originalCount = getCollectCount();
        if (autoCollect) {
            ApiClient.getInstance().addCollect(getUI().getPageName(), novelDetail.getNovelId(),
                    novelDetail.getBizType(), 1 ^ originalCollect, new ApiCallback<ResponseNoData>() {
                        @Override
                        public void onSuccess(ResponseNoData responseNoData) {
                            if (getUI() == null || getUI().isDestoryed() || responseNoData == null) {
                                return;
                            }
                            novelDetail.setCollected(collect);
                            int collectCount = originalCollect == 1 ? originalCount - 1 : originalCount + 1;
                            novelDetail.setCollectCount(collectCount);
                            getUI().updateFollowState(collect, novelDetail.getCollectCount());
                            if (isToastNeeded) {
                                ToastUtils.show4(originalCollect == 1 ? getString(R.string.cancel_collection_success) : getString(R.string.collection_success));
                            }
                        }

                        @Override
                        public void onFailure2(Throwable e) {

                        }
                    });
        } else {
            if (getUI() == null || getUI().isDestoryed()) {
                return;
            }
            novelDetail.setCollected(1 != originalCollect);
            int collectCount = originalCollect == 1 ? originalCount - 1 : originalCount + 1;
            novelDetail.setCollectCount(collectCount);
            getUI().updateFollowState(1 != originalCollect, novelDetail.getCollectCount());
        }
    }

    /**
     * Puts the novel ids, in list order, into one batch request. On success it shows a toast and
     * posts a BatchCollectEvent on the event bus; on failure it shows the failure toast.
     */
    public void batchCollectNovels(List<DataNovelInfo> novels) {
        if (novels == null || novels.size() == 0) {
            return;
        }
        List<Long> novelIds = new ArrayList<>();
        for (DataNovelInfo novelInfo : novels) {
            novelIds.add(novelInfo.getNovelId());
        }
        DataNovelBatchCollect batchCollect = new DataNovelBatchCollect();
        batchCollect.setNovelIds(novelIds);
        NovelApiClient.getInstance().submitBatchCollect(getUI().getPageName(), batchCollect, new ApiCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable e) {
                if (getUI() != null) {
                    getUI().showToast(R.string.batch_collect_fail);
                }
            }

            @Override
            public void onSuccess(ResponseNoData responseNoData) {
                if (getUI() != null) {
                    getUI().showToast(R.string.batch_collect_success);
                    EventBusHelper.post(new BatchCollectEvent());
                }
            }
        });
    }

    /**
     * A non-empty URL goes to mediaPlayer.hasMediaUrl; an empty or null one removes segment 0.
     * Before the player exists it does nothing.
     */
    public void playBackMusic(String muiscUrl) {
        if (mediaPlayer == null) {
            return;
        }
        if (!TextUtils.isEmpty(muiscUrl)) {
            mediaPlayer.hasMediaUrl(muiscUrl);
        } else {
            mediaPlayer.removeSegments(0);
        }
    }

    /**
     * Loads the chapter list, finds the saved chapter's one-based position, shows position, total
     * and comment count, then calls loadReadProgress. A failed, unsuccessful or empty response
     * stops the chain there.
     */
    private void loadChapterList() {
        if (readProgressInfo == null) {
            return;
        }
        NovelApiClient.getInstance().fetchNovelChapterList(readProgressInfo.getNovelId(), "Android_ReadNovelActivity", new ApiCallback<ResponseNovelChapterList>() {
            @Override
            public void onSuccess(ResponseNovelChapterList responseNovelChapterList) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                if (!responseNovelChapterList.isSuccess()) {
                    return;
                }
                if (responseNovelChapterList.getData() == null) {
                    return;
                }
                chapterList = responseNovelChapterList.getData();
                List<ChaptersBean> chapters = chapterList.getChapters();
                if (null == chapterList || null == chapters || chapters.size() == 0) {
                    getUI().updateCommentLikeCollect(0, 0, 0);
                    return;
                }

                int totalChapter = chapterList.getTotal();

                // Defaults to 1 when the saved chapter id is not in the list, and currentChapter
                // then keeps its earlier value. A match at index 4 gives position 5.
                chapterPosition = 1;
                for (int i = 0; i < chapterList.getChapters().size(); i++) {
                    ChaptersBean chaptersBean = chapterList.getChapters().get(i);
                    if (chaptersBean.getChapterId() == readProgressInfo.getLastReadChapterId()) {
                        chapterPosition = i + 1;
                        currentChapter = chaptersBean;
                        break;
                    }
                }
                int comments = 0;
                if (currentChapter != null) {
                    comments = currentChapter.getCommentCount();
                }
                getUI().updateCommentLikeCollect(chapterPosition, totalChapter, comments);

                loadReadProgress();
            }

            @Override
            public void onFailure2(Throwable e) {

            }
        });
    }

    /**
     * Passes the ad config to the view only for a successful response with data; failures are
     * silent.
     */
    public void loadNovelAd(long novelId, long novelInfoId, long chapterId) {
        NovelApiClient.getInstance().fetchNovelAd("Android_ReadNovelActivity", novelId, novelInfoId, chapterId, new ApiCallback<ResponseNovelAd>() {
            @Override
            public void onSuccess(ResponseNovelAd responseNovelAd) {
                if (!isActivityExist()) {
                    return;
                }
                if (!responseNovelAd.isSuccess()) {
                    return;
                }
                if (responseNovelAd.getData() == null) {
                    return;
                }
                DataNovelAdShowConfig adShowConfig = responseNovelAd.getData();
                getUI().showAdConfig(adShowConfig);
            }

            @Override
            public void onFailure2(Throwable e) {

            }
        });
    }

    /**
     * Shows the thanks user list; the comment sheet's gift callback calls it again after a gift.
     */
    public void loadThankUsers(long novelId) {
        NovelApiClient.getInstance().fetchNoticeThanksUsers(getUI().getPageName(), novelId, new ApiCallback<ResponseNoticeThanksUsers>() {
            @Override
            public void onSuccess(ResponseNoticeThanksUsers responseNoticeThanksUsers) {
                if (!isActivityExist()) {
                    return;
                }
                if (responseNoticeThanksUsers == null) {
                    return;
                }
                if (!responseNoticeThanksUsers.isSuccess()) {
                    return;
                }
                if (responseNoticeThanksUsers.getData() == null) {
                    return;
                }
                DataNoticeThankUserList dataNoticeThankUserList = responseNoticeThanksUsers.getData();
                getUI().showThanksUsers(dataNoticeThankUserList.getUsers());
            }

            @Override
            public void onFailure2(Throwable e) {

            }
        });
    }

    /**
     * Fetches the tip model with type 8, keeps it in rewardTip and shows it. It is called at
     * start-up, after a reward and after each gift sent here.
     */
    public void loadRewardTip(long novelId) {
        ApiClient.getInstance().fetchTipModel("Android_RewardAuthorDialog_Novel", novelId, 8, new ApiCallback<ResponseGetTipModle>() {
            @Override
            public void onFailure2(Throwable e) {

            }

            @Override
            public void onSuccess(ResponseGetTipModle responseGetTipModle) {
                if (!isActivityExist()) {
                    return;
                }
                if (!responseGetTipModle.isSuccess()) {
                    return;
                }
                if (responseGetTipModle.getData() == null) {
                    return;
                }
                rewardTip = responseGetTipModle.getData();
                getUI().showNovelFeed(rewardTip);
            }
        });
    }

    /**
     * Type 3 is requested as type 1 but still passed as 3 to showRecommendList. On failure, type 3
     * shows nothing, while other types are given a null list.
     */
    public void loadRecommendNovels(long novelId, long chapterId, int chapterType) {
        NovelApiClient.getInstance().fetchRecommendNovelList(getUI().getPageName(), novelId, chapterId, chapterType == 3 ? 1 : chapterType, new ApiCallback<ResponseRecommendNovelList>() {
            @Override
            public void onFailure2(Throwable e) {
                if (chapterType == 3) {
                    return;
                }
                if (isActivityExist()) {
                    getUI().showRecommendList(chapterType, null);
                }
            }

            @Override
            public void onSuccess(ResponseRecommendNovelList responseRecommendNovelList) {
                if (!isActivityExist()) {
                    return;
                }
                if (responseRecommendNovelList == null) {
                    return;
                }
                if (!responseRecommendNovelList.isSuccess()) {
                    return;
                }
                if (responseRecommendNovelList.getData() == null) {
                    return;
                }
                DataRecommendNovelList dataRecommendNovelList = responseRecommendNovelList.getData();
                getUI().showRecommendList(chapterType, dataRecommendNovelList.getNovelResps());
            }
        });
    }

    /**
     * Handles one order at a time; a call made while one is pending returns at once. Success with
     * data updates the title from the first-pay text and the free-pay flag. An unsuccessful
     * response or a failure reopens the pay panel with no pay info for that chapter.
     */
    public void createChapterOrder(int ruleType, int payType, final long chapterId, int payMode, String extend) {
        if (orderInProgress) {
            return;
        }
        if (isActivityExist()) {
            getUI().showWaitingDialog();
        }
        orderInProgress = true;
        NovelApiClient.getInstance().fetchOrder(ruleType, payType, chapterId, payMode, extend, new ApiCallback<ResponseOrder>() {
            @Override
            public void onSuccess(ResponseOrder responseOrder) {
                orderInProgress = false;
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                    if (responseOrder != null && responseOrder.isSuccess()) {
                        DataOrder data = responseOrder.getData();
                        if (data != null) {
                            String title = data.getFirstPayText();
                            getUI().updateTitle(title, data.isFreePay());
                        }
                    } else {
                        getUI().showChapterPay(null, chapterId);
                    }
                }
                AppLogger.novel(logTag, "createOrderForNovelChapterPaySuccess");
            }

            @Override
            public void onFailure2(Throwable e) {
                orderInProgress = false;
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                    getUI().showChapterPay(null, chapterId);
                }
                AppLogger.novelError(logTag, "createOrderForNovelChapterPayFailure", e);
            }
        });
    }

    /**
     * Shows the pay panel with the server's pay info for the chapter. Each call sends its own
     * request, and an unsuccessful or empty response only closes the waiting dialog.
     */
    public void queryChapterPayInfo(final long chapterId) {
        if (isActivityExist()) {
            getUI().showWaitingDialog();
        }
        NovelApiClient.getInstance().fetchNovelChapterPay(chapterId, "Android_ReadNovelActivity", new ApiCallback<ResponseNovelChapterPay>() {
            @Override
            public void onSuccess(ResponseNovelChapterPay responseNovelChapterPay) {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                    if (responseNovelChapterPay != null && responseNovelChapterPay.isSuccess()) {
                        DataNovelChapterPay dataNovelChapterPay = responseNovelChapterPay.getData();
                        if (null != dataNovelChapterPay) {
                            getUI().showChapterPay(dataNovelChapterPay, chapterId);
                        }
                    }
                }
                AppLogger.novel(logTag, "queryNovelChapterPayInfoSuccess");
            }

            @Override
            public void onFailure2(Throwable e) {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                }
                AppLogger.novelError(logTag, "queryNovelChapterPayInfoFailure", e);
            }
        });
    }

    /**
     * Only stores templates and never touches the view. A failed or empty response leaves earlier
     * content in place.
     */
    public void loadShareContent() {
        if (readProgressInfo == null) {
            return;
        }
        NovelApiClient.getInstance().fetchPersonShareContent("Android_ReadNovelActivity",
                readProgressInfo.getNovelId(), readProgressInfo.getLastReadChapterId(), new ApiCallback<ResponsePersonShareContent>() {
                    @Override
                    public void onSuccess(ResponsePersonShareContent responsePersonShareContent) {
                        if (responsePersonShareContent != null && responsePersonShareContent.isSuccess() && responsePersonShareContent.getData() != null) {
                            shareContent = responsePersonShareContent.getData();
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e) {

                    }
                });
    }

    private void logLongPic(String message) {
        AppLogger.common(message);
    }

    /**
     * Shared step of every chapter load: fetches the saved position, picks the start page, turns
     * full screen off only on page 1, shows the progress and fetches the dialogs. In preview the
     * server answer is replaced by a fake progress for the saved novel and chapter, but only after
     * a successful response with data.
     */
    public void loadReadProgress() {
        if (readProgressInfo == null) {
            return;
        }
        NovelApiClient.getInstance().fetchNvlChapterProgressDefault(readProgressInfo.getNovelId(), readProgressInfo.getLastReadChapterId(), "Android_ReadNovelActivity", new ApiCallback<ResponseNvlChapterProgress>() {
            @Override
            public void onFailure2(Throwable e) {

            }

            @Override
            public void onSuccess(ResponseNvlChapterProgress responseNovelChapterProgress) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                if (!responseNovelChapterProgress.isSuccess()) {
                    return;
                }
                if (responseNovelChapterProgress.getData() == null) {
                    return;
                }
                chapterProgress = responseNovelChapterProgress.getData();
                if (isPreview) {
                    chapterProgress = new DataNvlChapterReadProgressInfo();
                    chapterProgress.setFake(true);
                    chapterProgress.setNovelId(readProgressInfo.getNovelId());
                    chapterProgress.setChapterId(readProgressInfo.getLastReadChapterId());
                }
                if (null == chapterProgress) {
                    getUI().updateCommentLikeCollect(0, 0, 0);
                    return;
                }
                loadShareContent();
                // Both paging cursors start on the same page, so loadMoreDialogs moves forward
                // from here and loadPreviousDialogs moves back.
                pageIndex = calcPageIndex(chapterProgress.getLocation());
                if (pageIndex == 1) {
                    firstPageReached = true;
                    getUI().setFullScreen(false);
                } else {
                    getUI().setFullScreen(true);
                }
                currentPage = pageIndex;
                getUI().showReadProgress(chapterProgress);
                loadCurrentChapterDialogs();
            }
        });
    }

    /**
     * Maps a one-based dialog location to a one-based page of 100: 0 and 1 give page 1, 100 gives
     * 1, 101 gives 2 and 250 gives 3 (249 / 100 = 2, plus 1).
     */
    private int calcPageIndex(int location) {
        if (location == 0) {
            location += 1;
        }
        location -= 1;
        int quotient = location / 100;
        return quotient + 1;
    }

    /**
     * Stores the novel info and its account; the title goes to the view through showErrorMessage.
     * With an account present, gift goods for that account and novel are prefetched.
     */
    private void loadNovelInfo(final long novelId) {
        NovelApiClient.getInstance().fetchNovelInfo(novelId, "Android_ReadNovelActivity", new ApiCallback<ResponseNovelInfo>() {
            @Override
            public void onFailure2(Throwable e) {

            }

            @Override
            public void onSuccess(ResponseNovelInfo responseNovelInfo) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                if (!responseNovelInfo.isSuccess()) {
                    return;
                }
                if (responseNovelInfo.getData() == null) {
                    return;
                }
                novelDetail = responseNovelInfo.getData();
                if (null != novelDetail && null != novelDetail.getTitle()) {
                    getUI().showErrorMessage(novelDetail.getTitle());
                } else {
                    getUI().updateCommentLikeCollect(0, 0, 0);
                }
                userInfo = novelDetail.getUserResp();
                if (userInfo != null) {
                    GiftGoodsManager.getInstance().fetchGoods(getUI().getPageName(), userInfo.getId(), novelId);
                }
            }
        });
    }

    /**
     * Requires chapterProgress from loadReadProgress. It fetches page pageIndex of the progress
     * chapter, records the page total and default materials, and shows the page. The extension
     * query is started alongside and does not wait for the dialogs.
     */
    private void loadCurrentChapterDialogs() {
        if (firstErrorReported) {
            requestStartTime = System.currentTimeMillis();
        }
        NovelApiClient.getInstance().fetchChapterDetail(chapterProgress.getNovelId(), chapterProgress.getChapterId(),
                pageIndex, 2, "Android_ReadNovelActivity", new ApiCallback<ResponseChapterDetail>() {
                    @Override
                    public void onFailure2(Throwable e) {
                        if (getUI() != null && !getUI().isDestoryed()) {
                            showLoadError(e != null ? e.getMessage() : "300-query server failure");
                        }
                    }

                    @Override
                    public boolean isCustomErrorCode(int code, String msg) {
                        return code == 200003;
                    }

                    @Override
                    public void onSuccess(ResponseChapterDetail responseChapterDetail) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        if (responseChapterDetail.getBaseHeader().getCode() == 200003) {
                            getUI().updateCommentLikeCollect(0, 0, 0);
                            showLoadError("200003-" + responseChapterDetail.getBaseHeader().getMsg());
                            return;
                        }
                        if (responseChapterDetail.isSuccess() && responseChapterDetail.getData() != null) {
                            chapterDetail = responseChapterDetail.getData();
                            if (chapterDetail == null || chapterDetail.getDialogResps() == null || chapterDetail.getDialogResps().size() == 0) {
                                getUI().updateCommentLikeCollect(0, 0, 0);
                                showLoadError("300-chapterDetail is null or dialogResps is null");
                                return;
                            }
                            // A one-page chapter already has pageIndex equal to pageTotal, so
                            // forward loading is off from the start.
                            if (pageIndex == chapterDetail.getPageTotal()) {
                                allDialogsLoaded = true;
                            } else {
                                allDialogsLoaded = false;
                            }
                            mediaPlayer.getImageLoader().setChapterId(chapterDetail.getChapterId());
                            dialogMaterialDefault = chapterDetail.getDialogMaterialResp();
                            getUI().showDialogPage(
                                    chapterDetail.getDialogResps(),
                                    chapterDetail.getPrice(),
                                    chapterDetail.getIsAutoPay(),
                                    chapterDetail.getIsPaid(),
                                    chapterDetail.getDialogCount(), false);
                        }
                    }
                });
        queryNovelExtension();
    }

    /**
     * Playing state is captured before the request. If the novel has audio, the view gets -2 with
     * that state; with no audio, or on failure, -1 is sent only if nothing was playing at request
     * time. A response without data changes nothing.
     */
    public void queryNovelExtension() {
        if (currentChapter == null) {
            return;
        }
        final boolean isPlaying = mediaPlayer != null && mediaPlayer.isAnyPlaying();
        NovelApiClient.getInstance().fetchNovelExtension(getUI().getPageName(), getNovelId(), currentChapter.getChapterId(), new ApiCallback<ResponseNovelExtension>() {
            @Override
            public void onFailure2(Throwable e) {
                if (isActivityExist() && !isPlaying) {
                    getUI().onStatusChanged(-1, false);
                }
            }

            @Override
            public void onSuccess(ResponseNovelExtension responseNovelExtension) {
                if (!isActivityExist() || responseNovelExtension == null) {
                    return;
                }
                DataNovelExtension data = responseNovelExtension.getData();
                if (data == null) {
                    return;
                }
                int musicCount = data.getAudioCount();
                if (musicCount > 0) {
                    // 有音乐
                    getUI().onStatusChanged(-2, isPlaying);
                } else {
                    if (!isPlaying) {
                        getUI().onStatusChanged(-1, false);
                    }
                }
            }
        });
    }

    /**
     * Builds the gift manager on first use before playing the animation.
     */
    public void showUserGiftAnimation(DataGoods dataGoods) {
        if (dataGoods == null) {
            AppLogger.novelDebug(logTag, "showUserSendGift dataGoods is null");
            return;
        }
        ensureGiftManager();
        giftManager.showUserSendGiftAnimation(dataGoods);
    }

    /**
     * Fetched at most once per presenter until resetGiftState; the list is only stored, and
     * tryShowGiftPanel plays it.
     */
    public void loadChapterGifts(long novelId) {
        if (chapterGiftsLoaded) {
            return;
        }
        NovelApiClient.getInstance().fetchNovelGiftList(getUI().getPageName(), novelId, new ApiCallback<ResponseNovelGiftList>() {
            @Override
            public void onFailure2(Throwable e) {

            }

            @Override
            public void onSuccess(ResponseNovelGiftList responseNovelGiftList) {
                if (!isActivityExist()) {
                    return;
                }
                if (responseNovelGiftList == null) {
                    return;
                }
                if (!responseNovelGiftList.isSuccess()) {
                    return;
                }
                DataNovelGiftList dataNovelGiftList = responseNovelGiftList.getData();
                if (dataNovelGiftList == null) {
                    return;
                }
                chapterGiftsLoaded = true;
                chapterGifts = dataNovelGiftList.getChapterGiftList();
            }
        });
    }

    /**
     * Chapter id of the loaded chapter page, 0 before any page arrives. Gifts, tracking and
     * recommendations use it.
     */
    public long getChapterId2() {
        if (chapterDetail == null) {
            return 0;
        }
        return chapterDetail.getChapterId();
    }

    public NovelMediaManager getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Uses the bundle's novelId, so it works before novel info loads.
     */
    public void trackLiveRoomClick(long liveRoomId) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("novelid", String.valueOf(novelId));
        params.put("liveroomid", String.valueOf(liveRoomId));
        AnalyticsUtil.logEventWithMap(getContext(), "novread_livedav_click", params);
    }

    /**
     * Entry point: reads novelId, the preview flag and the saved progress, prepares the media
     * manager with the image view, then starts the loads. A null bundle returns before the media
     * manager exists, so the media methods stay no-ops.
     */
    public void initFromBundle(Bundle bundle, UxImageEffView imageEffectView) {
        if (bundle == null) {
            return;
        }
        novelId = bundle.getLong("novelId", 0);
        isPreview = bundle.getBoolean("isPreview", false);
        // A missing key yields null, and loadChapterList then returns without starting the chapter
        // chain.
        readProgressInfo = (DataNovelReadedProgressInfo) bundle.getSerializable("dataNovelReadedProgressInfo");
        if (mediaPlayer == null) {
            mediaPlayer = new NovelMediaManager();
        }
        imageEffectView.setViewListener(this);
        mediaPlayer.initialize(getContext(), getUI(), novelId, imageEffectView);

        // Novel info is refetched only when the novel or its account is missing, for example after
        // clearReadState.
        if (novelDetail == null || userInfo == null) {
            loadNovelInfo(novelId);
        }
        loadChapterList();
        loadRewardTip(novelId);
        if (!isPreview) {
            loadLiveRooms();
        }
    }

    /**
     * Allows the chapter gift list to be fetched again and lets the next dialog gift through the
     * throttle at once. The gift manager is reset and dropped, and ensureGiftManager rebuilds it
     * on the next animation.
     */
    public void resetGiftState() {
        chapterGiftsLoaded = false;
        lastGiftShowTime = 0;
        if (giftManager != null) {
            giftManager.reset();
            giftManager = null;
        }
    }

    /**
     * The gift manager is reset and dropped when the view stops; the next animation rebuilds it
     * and rereads the tip preference.
     */
    @Override
    public void onUIStop() {
        super.onUIStop();
        if (giftManager != null) {
            giftManager.reset();
            giftManager = null;
        }
    }

    /**
     * Reports the read position before the base pause runs, then pauses media.
     */
    @Override
    public void onUIPause() {
        reportDialogRead();
        super.onUIPause();
        if (mediaPlayer != null) {
            mediaPlayer.onUIPause();
        }
    }

    @Override
    public void onUIResume() {
        super.onUIResume();
        if (mediaPlayer != null) {
            mediaPlayer.onUIResume();
        }
    }

    /**
     * Releases the media manager once the base class has handled destruction.
     */
    @Override
    public void onUIDestory() {
        super.onUIDestory();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    public void setUnlocking(boolean unlocking) {
        this.unlocking = unlocking;
    }

    public void setCurrentDialog(DataChapterDetail.DialogRespsBean currentDialog) {
        this.currentDialog = currentDialog;
    }

    /**
     * The chapter id prefers the chapter list entry, then the loaded page, then 0. The chapter
     * number is shown for priced chapters (price above 0) and always in preview. Server templates
     * take priority; without them, templates are built locally, once novel info exists.
     */
    public void shareNovel() {
        long chapterId;
        if (currentChapter != null) {
            chapterId = currentChapter.getChapterId();
        } else {
            if (chapterDetail != null) {
                chapterId = chapterDetail.getChapterId();
            } else {
                chapterId = 0;
            }
        }
        boolean showChapterNumber;
        if (!isPreview) {
            if (currentChapter != null && currentChapter.getPrice() != null && currentChapter.getPrice() > 0) {
                showChapterNumber = true;
            } else {
                showChapterNumber = false;
            }
        } else {
            showChapterNumber = true;
        }
        if (shareContent != null) {
            DataShareContent weiboTemplate = shareContent.getWeiboTemplate();
            DataShareContent otherTemplate = shareContent.getOtherTemplate();
            // Both server templates are required; with either one missing, the share is dropped
            // instead of falling back to local templates.
            if (weiboTemplate == null || otherTemplate == null) {
                return;
            }
            String weiboThumb = weiboTemplate.getThumbImgPicUrl();
            // A thumbnail without a processing query gets one: any existing query is cut off and a
            // resize-and-crop to 210 by 375 is appended, so cover.jpg?v=2 becomes
            // cover.jpg?x-oss-process=... URLs already processed are left unchanged, which keeps
            // repeated shares from appending twice since the template is edited in place.
            if (weiboThumb != null && !weiboThumb.contains("oss-process")) {
                if (weiboThumb.contains("?")) {
                    weiboThumb = weiboThumb.split("\\?")[0];
                }
                weiboThumb += "?x-oss-process=image/resize,m_mfit,h_375,w_210,limit_0/crop,w_210,h_375,g_center";
                weiboTemplate.setThumbImgPicUrl(weiboThumb);
            }
            String otherThumb = otherTemplate.getThumbImgPicUrl();
            if (otherThumb != null && !otherThumb.contains("oss-process")) {
                if (otherThumb.contains("?")) {
                    otherThumb = otherThumb.split("\\?")[0];
                }
                otherThumb += "?x-oss-process=image/resize,m_mfit,h_375,w_210,limit_0/crop,w_210,h_375,g_center";
                otherTemplate.setThumbImgPicUrl(otherThumb);
            }
            // Without novel info the server templates are adjusted but nothing is shared.
            if (null != novelDetail) {
                ServiceHub.getInstance().getShareService().share(getContext(), "Android_ReadNovelActivity", chapterId, novelDetail, weiboTemplate, otherTemplate, showChapterNumber, true);
            }
            return;
        }
        if (novelDetail == null) {
            return;
        }
        DataShareContent weiboTemplate;
        DataShareContent otherTemplate;
        if (isPreview) {
            // Rank falls back to chapterPosition, and to 1 when that is still 0 because the list
            // has not loaded.
            int rank;
            if (currentChapter != null) {
                rank = currentChapter.getChapterRank();
            } else {
                rank = this.chapterPosition;
                if (rank == 0) {
                    rank = 1;
                }
            }
            weiboTemplate = NovelShareContentHelper.buildWeiboChapterShare(getContext(), chapterId, novelDetail, true, rank);
            otherTemplate = NovelShareContentHelper.buildNovelOrChapterShare(getContext(), chapterId, novelDetail, true);
        } else {
            weiboTemplate = NovelShareContentHelper.buildKetaiChapterShare(getContext(), chapterId, novelDetail);
            otherTemplate = NovelShareContentHelper.buildKetaiChapterShareWithLogin(getContext(), chapterId, novelDetail, userInfo);
        }
        ServiceHub.getInstance().getShareService().share(getContext(), "Android_ReadNovelActivity", chapterId, novelDetail, weiboTemplate, otherTemplate, showChapterNumber, true);

    }

    /**
     * True unless the position equals the list total, for example position 12 of 12 gives false.
     * chapterList must be loaded.
     */
    public boolean hasMoreChapters() {
        if (chapterPosition == chapterList.getTotal()) {
            return false;
        }
        return true;
    }

    /**
     * Returns an empty string before novel info loads.
     */
    public String getNovelTitle() {
        if (novelDetail == null) {
            return "";
        }
        return novelDetail.getTitle();
    }

    /**
     * Returns an empty string until the chapter list resolves a current chapter.
     */
    public String getChapterName() {
        if (currentChapter == null) {
            return "";
        }
        return currentChapter.getTitle();
    }

    public int getCollectCount() {
        if (novelDetail != null) {
            return novelDetail.getCollectCount();
        }
        return 0;
    }

    /**
     * Reloads page 1 and restarts reading from the first dialog. The progress location becomes 1
     * with the first dialog's id, pageIndex returns to 1 and firstPageReached is set, and the
     * remembered media URLs are cleared so the first dialogs' picture and music are applied again.
     * Unlocking ends. Errors are not logged, and this request passes 1 where the other chapter
     * fetches pass 2.
     */
    public void reloadFirstDialogs() {
        if (chapterProgress == null) {
            return;
        }
        pageIndex = 1;
        NovelApiClient.getInstance().fetchChapterDetail(chapterProgress.getNovelId(), chapterProgress.getChapterId(),
                pageIndex, 1, "Android_ReadNovelActivity", new ApiCallback<ResponseChapterDetail>() {
                    @Override
                    public void onFailure2(Throwable e) {
                    }

                    @Override
                    public boolean isCustomErrorCode(int code, String msg) {
                        return code == 200003;
                    }

                    @Override
                    public void onSuccess(ResponseChapterDetail responseChapterDetail) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        if (responseChapterDetail.getBaseHeader().getCode() == 200003) {
                            getUI().updateCommentLikeCollect(0, 0, 0);
                            return;
                        }
                        if (responseChapterDetail.isSuccess() && responseChapterDetail.getData() != null) {
                            chapterDetail = responseChapterDetail.getData();
                            if (chapterDetail == null || chapterDetail.getDialogResps() == null || chapterDetail.getDialogResps().size() == 0) {
                                getUI().updateCommentLikeCollect(0, 0, 0);
                                return;
                            }
                            if (pageIndex == chapterDetail.getPageTotal()) {
                                allDialogsLoaded = true;
                            } else {
                                allDialogsLoaded = false;
                            }
                            firstPageReached = true;
                            chapterProgress.setLocation(1);
                            chapterProgress.setDialogId(chapterDetail.getDialogResps().get(0).getDialogId());
                            getUI().showReadProgress(chapterProgress);
                            currentPicUrl = null;
                            currentMusicUrl = null;
                            mediaPlayer.getImageLoader().setChapterId(chapterDetail.getChapterId());
                            getUI().showDialogPage(
                                    chapterDetail.getDialogResps(),
                                    chapterDetail.getPrice(),
                                    chapterDetail.getIsAutoPay(),
                                    chapterDetail.getIsPaid(),
                                    chapterDetail.getDialogCount(), false);
                            unlocking = false;
                        }
                    }
                });
        queryNovelExtension();
    }

    /**
     * Fetches the page before the earliest one shown and gives it to showDialogList with its page
     * number. currentPage is lowered before the request and raised again on failure. For example,
     * starting at page 3, the first call fetches 2 and the second fetches 1 and sets
     * firstPageReached, stopping further calls.
     */
    public void loadPreviousDialogs() {
        if (firstPageReached) {
            return;
        }
        if (--currentPage == 1) {
            firstPageReached = true;
        }
        if (readProgressInfo == null) {
            return;
        }
        NovelApiClient.getInstance().fetchChapterDetail(readProgressInfo.getNovelId(), readProgressInfo.getLastReadChapterId(),
                currentPage, 2, "Android_ReadNovelActivity", new ApiCallback<ResponseChapterDetail>() {
                    @Override
                    public void onFailure2(Throwable e) {
                        currentPage++;
                        firstPageReached = false;
                        if (isActivityExist()) {
                            getUI().onLoadPreviousFinished(false);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseChapterDetail responseChapterDetail) {
                        if (isActivityExist() && responseChapterDetail.isSuccess() && responseChapterDetail.getData() != null) {
                            DataChapterDetail data = responseChapterDetail.getData();
                            getUI().showDialogList(currentPage, data.getDialogResps());
                        }
                    }
                });
    }

    /**
     * Sends the current dialog's chapter, id and location as the read position; results are
     * ignored. Skipped in preview and before any dialog is current. It runs on pause, at chapter
     * end and before chapter changes.
     */
    public void reportDialogRead() {
        if (isPreview || readProgressInfo == null || currentDialog == null) {
            return;
        }
        NovelApiClient.getInstance().submitNoDataByFourIds(readProgressInfo.getNovelId(),
                currentDialog.getChapterId(), currentDialog.getDialogId(),
                currentDialog.getLocation(), "Android_ReadNovelActivity", new ApiCallback<ResponseNoData>() {
                    @Override
                    public void onFailure2(Throwable e) {

                    }

                    @Override
                    public void onSuccess(ResponseNoData declarationResponse) {
                    }
                });
    }

    /**
     * Reloads page 1 of the progress chapter and shows it from the one-based limitPosition onward,
     * with the last showDialogPage flag set to true; 5 skips the first four dialogs, and a
     * position past the end shows an empty list. It then marks that chapter paid in chapterList,
     * so the list must be loaded.
     */
    public void reloadDialogsFrom(final int limitPosition) {
        if (chapterProgress == null) {
            return;
        }
        pageIndex = 1;
        if (isActivityExist()) {
            getUI().showWaitingDialog();
        }
        NovelApiClient.getInstance().fetchChapterDetail(chapterProgress.getNovelId(), chapterProgress.getChapterId(),
                pageIndex, 2, "Android_ReadNovelActivity", new ApiCallback<ResponseChapterDetail>() {
                    @Override
                    public void onFailure2(Throwable e) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                        }
                        AppLogger.novelError(logTag, "reRequestCurrentChapterFailure", e);
                    }

                    @Override
                    public boolean isCustomErrorCode(int code, String msg) {
                        return code == 200003;
                    }

                    @Override
                    public void onSuccess(ResponseChapterDetail responseChapterDetail) {
                        if (!isActivityExist()) {
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();
                        if (responseChapterDetail.getBaseHeader().getCode() == 200003) {
                            getUI().updateCommentLikeCollect(0, 0, 0);
                            return;
                        }
                        if (responseChapterDetail.isSuccess() && responseChapterDetail.getData() != null) {
                            chapterDetail = responseChapterDetail.getData();
                            if (chapterDetail == null || chapterDetail.getDialogResps() == null || chapterDetail.getDialogResps().size() == 0) {
                                getUI().updateCommentLikeCollect(0, 0, 0);
                                return;
                            }
                            List<DataChapterDetail.DialogRespsBean> tempList = new ArrayList<>();
                            // Starts at limitPosition - 1 because positions are one-based and list
                            // indexes zero-based.
                            for (int i = limitPosition - 1; i < chapterDetail.getDialogResps().size(); i++) {
                                tempList.add(chapterDetail.getDialogResps().get(i));
                            }
                            dialogMaterialDefault = chapterDetail.getDialogMaterialResp();
                            mediaPlayer.getImageLoader().setChapterId(chapterDetail.getChapterId());
                            getUI().showDialogPage(tempList,
                                    chapterDetail.getPrice(),
                                    chapterDetail.getIsAutoPay(),
                                    chapterDetail.getIsPaid(),
                                    chapterDetail.getDialogCount(), true);
                            // Only the first entry with the progress chapter's id is marked paid;
                            // the loop stops there.
                            for (int i = 0; i < chapterList.getChapters().size(); i++) {
                                ChaptersBean chaptersBean = chapterList.getChapters().get(i);
                                if (chaptersBean.getChapterId() == chapterProgress.getChapterId()) {
                                    chapterList.getChapters().get(i).setIsPaid(1);
                                    break;
                                }
                            }
                        }
                        AppLogger.novel(logTag, "reRequestCurrentChapterSuccess");
                    }
                });
    }

    /**
     * Plays the dialog's gifts, throttled by GIFT_INTERVAL_MILLIS: with the last show at t, a call
     * at t+800 ms is skipped and one at t+1200 ms proceeds, and a gap of exactly 1000 ms is still
     * skipped. The time is stamped only when the animation really starts.
     */
    public void showDialogGifts(DataChapterDetail.DialogRespsBean currentDialog, boolean isManual) {
        if (currentDialog == null) {
            return;
        }
        List<DataGoods> goods = currentDialog.getDialogGiftList();
        if (goods == null || goods.size() <= 0 || System.currentTimeMillis() - lastGiftShowTime <= GIFT_INTERVAL_MILLIS) {
            return;
        }
        if (shouldSkipGift()) {
            return;
        }
        lastGiftShowTime = System.currentTimeMillis();
        showGiftAnimation(isManual, goods);
    }

    /**
     * Plays the chapter gift list with no throttle; until the list has loaded, showGiftAnimation
     * returns on the null list.
     */
    public void tryShowGiftPanel() {
        if (shouldSkipGift()) {
            return;
        }
        showGiftAnimation(false, chapterGifts);
    }

    /**
     * Replaces any open sheet tagged dialog_comment with a new one for this dialog in a single
     * transaction. The role type depends on whether the dialog has a role and whether that role is
     * the lead. commitAllowingStateLoss lets the commit proceed even after the activity has saved
     * its state.
     */
    public void showDialogComment(DataChapterDetail.DialogRespsBean dialogRespsBean, FragmentManager fragmentManager, int location, DialogActionListener dialogActionListener, boolean clickButton) {
        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag("dialog_comment");
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }
        final NovelDialogCommentFragment commentFragment;
        long chapterId;
        int roleType;
        if (dialogRespsBean.getRoleId() != 0 && dialogRespsBean.getRoleResp() != null) {
            if (dialogRespsBean.getRoleResp().getIsLeader() == 1) {
                // 主
                roleType = 2;
            } else {
                // 配
                roleType = 0;
            }
        } else {
            // 系统
            roleType = 1;
        }
        if (null != chapterDetail) {
            chapterId = chapterDetail.getChapterId();
        } else {
            chapterId = 0;
        }
        commentFragment = NovelDialogCommentFragment.newInstance(getUid(), dialogRespsBean.getDialogId(),
                10, dialogRespsBean.getDialogId(), 10, chapterId, 1, roleType, getNovelId());
        commentFragment.setDialogData(location, dialogActionListener, dialogRespsBean, clickButton);
        commentFragment.setGoodsListener(new NovelDialogCommentFragment.OnGiftSelectListener() {
            @Override
            public void onGiftSelected(DataGoods dataGoods) {
                // Choosing a gift closes the sheet, plays the gift and refreshes both the reward
                // tip and the thanks list.
                commentFragment.dismiss();
                AppLogger.novelDebug(logTag, "onSuccessFeed isActivityExist():" + isActivityExist());
                if (isActivityExist()) {
                    showUserGiftAnimation(dataGoods);
                    loadRewardTip(getNovelId());
                    loadThankUsers(getNovelId());
                }
            }
        });
        commentFragment.setDismissListener(new NovelDialogCommentFragment.OnCommentStateListener() {
            @Override
            public void onCommentCountChanged(int count) {
                getUI().updateCommentCount(count);
            }

            @Override
            public void onDismiss() {
                getUI().refreshChapter();
            }
        });
        fragmentTransaction.add(commentFragment, "dialog_comment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * False while no gift manager exists.
     */
    public boolean isBigGiftShowing() {
        if (giftManager != null) {
            return giftManager.isShowBigGiftAnimation();
        }
        return false;
    }

    /**
     * Requests a long share picture for the current chapter, then either downloads it or reuses a
     * cached file before showing the poster. Failed requests and empty URLs hide the content and
     * are logged through logLongPic.
     */
    public void createLongPicShare() {
        if (currentChapter == null) {
            getUI().showToast(R.string.create_long_pic_failed);
            return;
        }

        getUI().showLoading();

        requestStartTime = System.currentTimeMillis();
        NovelApiClient.getInstance().fetchLongPicShare(novelId, currentChapter.getChapterId(), "Android_ReadNovelActivity", new ApiCallback<ResponseLongPicShare>() {
            @Override
            public void onFailure2(Throwable e) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().hideContent();
                logLongPic(e != null ? e.getMessage() : "300-query server failure");
            }

            @Override
            public void onSuccess(ResponseLongPicShare responseLongPicShare) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                if (responseLongPicShare == null) {
                    return;
                }
                DataLongPicShare dataLongPicShare = responseLongPicShare.getData();
                if (dataLongPicShare == null || TextUtils.isEmpty(dataLongPicShare.getShareLongPicUrl())) {
                    getUI().hideContent();
                    logLongPic("300-long pic share is null or shareLongPicUrl is empty");
                    return;
                }
                downloadAndShowLongPic(dataLongPicShare);
            }
        });
    }

    /**
     * The file name is the URL's last path segment without its query: .../share/abc.png?t=1 gives
     * abc.png, and with no ? the whole segment is kept.
     */
    private void downloadAndShowLongPic(DataLongPicShare dataLongPicShare) {
        String url = dataLongPicShare.getShareLongPicUrl();
        int lastSlash = url.lastIndexOf("/");
        int lastQuestion = url.lastIndexOf("?");
        String suffix;
        if (lastQuestion < lastSlash) {
            suffix = url.substring(lastSlash + 1);
        } else {
            suffix = url.substring(lastSlash + 1, lastQuestion);
        }
        final String path = StoragePaths.getImageDir() + File.separator + suffix;
        // An existing file with that name in the image directory is shown without downloading, so
        // the same URL is fetched only once.
        if (new File(path).exists()) {
            if (getUI() != null && !getUI().isDestoryed()) {
                getUI().showSharePoster(dataLongPicShare, path);
                logLongPic("200-pic exists, just jump");
            }
            return;
        }
        DownloadManager2.getInstance().download(url, path, new DownloadManager2.DownloadListener2() {
            @Override
            public void onError(String msg) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().onLongPicFailed();

                logLongPic("300-download pic error, msg:" + msg);
            }

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onComplete() {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().showSharePoster(dataLongPicShare, path);
                logLongPic("200-download completed");
            }

            @Override
            public boolean shouldDownload(long contentLength) {
                return true;
            }
        });
    }

    public DataNovelDetailWithUserInfo getNovelDetail() {
        return novelDetail;
    }

    /**
     * Opens the gift panel for the novel's uid, novel and loaded chapter. A sent gift plays its
     * animation, refreshes the reward tip and tells the view the page has loaded. A changed target
     * opens the big-card dialog for that id, which needs getContext to be a FragmentActivity.
     */
    public void openGiftPanel() {
        GiftPanelLauncher.showGiftPanelWithRoom(getUI().provideFragmentManager(), getUid(), this.getNovelId(), getChapterId2(), new BaseGiftSender() {
            @Override
            public void onTargetIdChanged(long tid) {
                GiftBigCardDialogHelper.show((FragmentActivity) getContext(), 0, tid, 1, null);
            }

            @Override
            public void dispatchGift(DataGoods dataGoods, String path) {
                if (isActivityExist()) {
                    showUserGiftAnimation(dataGoods);
                    loadRewardTip(getNovelId());
                    getUI().onPageLoaded();
                }
            }
        });
    }

    /**
     * Does nothing until novel info has supplied the account.
     */
    public void openAuthorHome() {
        if (userInfo != null) {
            RouteUtils.jump(getContext(), SchemeUrls.userInfoUrl(userInfo.getUid()));
        }
    }

    /**
     * Reprint uses the general auth check and the share-works level limit; otherwise the product
     * auth check and the publish-works limit apply. Ordinary users who pass auth are refused when
     * the level limit check returns true; other accounts rely on auth alone.
     */
    public boolean checkShareAuth(boolean isReprint) {
        UserSession accountService = ServiceHub.getInstance().getAccountService();
        boolean isAuth = isReprint ? accountService.checkIsAuth(getContext(), "Android_ReadNovelActivity") : accountService.checkIsAuthForProduct(getContext(), "Android_ReadNovelActivity");
        DataLogin account = accountService.getAccount();
        if (isAuth && account != null && account.isOrdinaryUser()) {
            isAuth = isReprint ? !accountService.checkAuthLevelLimit(getContext(), "operational_share_works", null) : !accountService.checkAuthLevelLimit(getContext(), "operational_publish_works", null);
        }
        return isAuth;
    }

    /**
     * Logs only the first error of the presenter's life and ignores later ones.
     */
    public void showLoadError(String error) {
        if (firstErrorReported) {
            firstErrorReported = false;
            AppLogger.common(error);
        }
    }

    /**
     * Both tracking helpers tag events with novel_read and the context's source page id; this one
     * sends no second map.
     */
    protected void trackEvent(String eventCode, String pageType, String relatedPageType, HashMap hashMap) {
        AnalyticsTracker.trackWithBothMapsNoContext(eventCode, pageType, relatedPageType, hashMap, null, "novel_read", AnalyticsTracker.getSourcePageId2(getContext()));
    }

    protected void trackEventWithParams(String eventCode, String pageType, String relatedPageType, HashMap hashMap, HashMap hashMap2) {
        AnalyticsTracker.trackWithBothMapsNoContext(eventCode, pageType, relatedPageType, hashMap, hashMap2, "novel_read", AnalyticsTracker.getSourcePageId2(getContext()));
    }

    /**
     * Marks the chapter finished (1) when the dialog's location has reached the dialog count:
     * location 120 of 120 gives 1, 119 gives 0.
     */
    public void reportDialogExposure() {
        if (currentDialog == null || chapterDetail == null) {
            return;
        }
        NovelReadTracker.reportDialogShow(novelId, getChapterId2(), currentDialog.getDialogId(), chapterDetail.getDialogCount(), currentDialog.getLocation() >= chapterDetail.getDialogCount() ? 1 : 0, currentDialog.getLocation(), getUI().getCurrentPageId(), getUI().getSourcePageId());
    }

    /**
     * Drops novel info, so getNovelId returns 0 and a later initFromBundle fetches it again. It
     * forgets pending and current media so nothing is replayed, hides the end panel, and stops the
     * picture and music.
     */
    public void clearReadState() {
        if (mediaPlayer != null) {
            mediaPlayer.clearMusicUrl();
        }
        novelDetail = null;
        pendingBackPic = null;
        pendingBackPicListener = null;
        currentPicUrl = null;
        currentMusicUrl = null;
        getUI().hideNovelEnd();
        getUI().playMedia(null, null);
        playBackMusic(null);
    }

    /**
     * Stops both media channels and forgets their URLs, so the next chapter's materials start
     * afresh.
     */
    public void resetPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        currentPicUrl = null;
        currentMusicUrl = null;
    }

    /**
     * Queues the chapter's image list for preloading.
     */
    public void preloadChapter(long chapterId) {
        if (mediaPlayer != null && mediaPlayer.getImageLoader() != null) {
            mediaPlayer.getImageLoader().loadChapterImages(chapterId);
        }
    }

    /**
     * The last dialog of the chapter is on screen: reports the position and fetches the novels
     * recommended on the end-of-chapter row.
     */
    public void onChapterReadOver() {
        reportDialogRead();
        loadRecommendNovels(novelId, getChapterId2(), 1);
    }

    /**
     * Moves to the next list entry: position 4 becomes 5 and the entry at index 4 becomes current.
     * It stops media, reports the read position, updates the counters, points the saved progress
     * at the new chapter, resets both paging flags and reloads through loadReadProgress.
     */
    public void goToNextChapter() {
        // An exception from any step, such as an index past the last chapter, is caught and
        // ignored, and the steps already taken stay in effect.
        try {
            getUI().playMedia(null, null);
            playBackMusic(null);
            reportDialogRead();
            chapterPosition++;
            currentChapter = chapterList.getChapters().get(chapterPosition - 1);
            getUI().updateCommentLikeCollect(chapterPosition, chapterList.getTotal(), currentChapter.getCommentCount());
            readProgressInfo.setLastReadChapterId(currentChapter.getChapterId());
            allDialogsLoaded = false;
            firstPageReached = false;
            loadReadProgress();
        } catch (Exception e) {
        }
    }

    /**
     * Ignored when the target is already the saved chapter or no list is loaded. Otherwise it does
     * the same resets as goToNextChapter for the chosen position.
     */
    public void jumpToChapter(int chapterPosition, long chapterId) {
        DataNovelReadedProgressInfo progressInfo = readProgressInfo;
        if (progressInfo != null && chapterList != null && chapterId != progressInfo.getLastReadChapterId()) {
            reportDialogRead();
            getUI().hideNovelEnd();
            getUI().playMedia(null, null);
            playBackMusic(null);
            this.chapterPosition = chapterPosition;
            List<ChaptersBean> chapters = chapterList.getChapters();
            if (chapters != null && chapters.size() > 0) {
                int index = this.chapterPosition - 1;
                int size = chapters.size();
                // The index is clamped into the list: position 0 selects the first entry, and
                // position 15 in a 10-entry list selects the last.
                if (index < size) {
                    currentChapter = chapters.get(Math.max(index, 0));
                } else {
                    currentChapter = chapters.get(size - 1);
                }
            }
            // Null here only when the list is empty and no chapter was current before.
            if (currentChapter == null) {
                return;
            }
            getUI().updateCommentLikeCollect(this.chapterPosition, chapterList.getTotal(), currentChapter.getCommentCount());
            readProgressInfo.setLastReadChapterId(currentChapter.getChapterId());
            allDialogsLoaded = false;
            firstPageReached = false;
            loadReadProgress();
        }
    }

    /**
     * Requires a loaded chapter page and novel info. Room ids are joined by commas in list order,
     * leaving an empty slot for entries without a room: ids 11, missing, 13 give 11,,13.
     */
    public void reportLiveRoomAdShow(List<DataNovelLiveInfo> liveList) {
        if (liveList == null || liveList.size() == 0 || getChapterId2() <= 0 || getNovelId() <= 0) {
            return;
        }
        HashMap hashMap = buildReportParams();
        HashMap params = new HashMap(4);
        StringBuilder liveRoomIds = new StringBuilder();
        DataNovelLiveInfo live;
        for (int i = 0; i < liveList.size(); i++) {
            live = liveList.get(i);
            if (null != live && null != live.getRoomResp()) {
                liveRoomIds.append(live.getRoomResp().getId());
            }
            // The comma is added after every entry except the last, whether or not that entry had
            // a room.
            if (i != liveList.size() - 1) {
                liveRoomIds.append(",");
            }
        }
        params.put("rooms", liveRoomIds.toString());
        trackEventWithParams("default", "novel_read_live_room_ad_show",
                "7", hashMap, params);
    }

    /**
     * chapter and novel are always present (0 before they load); user is left out while the uid is
     * 0.
     */
    public HashMap buildReportParams() {
        HashMap hashtable = new HashMap(8);
        hashtable.put("chapter", getChapterId2());
        if (0 != getUid()) {
            hashtable.put("user", getUid());
        }
        hashtable.put("novel", getNovelId());
        return hashtable;
    }

    /**
     * Id from novel info, 0 until it loads, unlike the bundle's novelId field.
     */
    public long getNovelId() {
        if (novelDetail != null) {
            return novelDetail.getNovelId();
        }
        return 0;
    }

    /**
     * A null or empty list does nothing; otherwise the manager is built if needed and the manual
     * flag is passed through.
     */
    private void showGiftAnimation(boolean manual, List<DataGoods> goodsList) {
        if (goodsList == null || goodsList.size() <= 0) {
            return;
        }
        ensureGiftManager();
        NovelGiftManager manager = this.giftManager;
        manager.showNovelGiftAnimation(goodsList, manual);
    }

    /**
     * Shows live rooms only when the response holds a non-empty list; failures are silent.
     */
    private void loadLiveRooms() {
        NovelApiClient.getInstance().fetchNovelLiveList(getUI().getPageName(), novelId, new ApiCallback<ResponseNovelLiveList>() {
            @Override
            public void onFailure2(Throwable e) {

            }

            @Override
            public void onSuccess(ResponseNovelLiveList data) {
                if (!isActivityExist()) {
                    return;
                }
                if (data == null) {
                    return;
                }
                DataNovelLiveList dataNovelLiveList = data.getData();
                if (dataNovelLiveList == null) {
                    return;
                }
                List<DataNovelLiveInfo> liveInfoList = dataNovelLiveList.getLive();
                if (liveInfoList == null || liveInfoList.size() <= 0) {
                    return;
                }
                getUI().showLiveInfo(liveInfoList);
            }
        });
    }

    /**
     * Builds the gift manager on first use, on the view's fragment manager with the gift content
     * layout and root view, and reads the tip preference at the same time.
     */
    private void ensureGiftManager() {
        if (giftManager == null) {
            giftTipShown = SpUtils.get(getContext(), "novel_has_showed_tips", Boolean.FALSE);
            giftManager = new NovelGiftManager(getUI().provideFragmentManager(), R.id.fl_gift_content);
            giftManager.setLlGiftContainer(getUI().getContentLayout());
            giftManager.setRootView(getUI().getRootLayout());
            // Links big gift playback to the menu: a big animation that starts while the menu is
            // open hides loading, and its completion opens the reply for the current dialog.
            giftManager.setOnGiftShowListener(new NovelGiftManager.OnBigGiftShowListener() {
                @Override
                public void onBigAnimationStart() {
                    if (isActivityExist()) {
                        if (getUI().isMenuShowing()) {
                            bigGiftPlaying = true;
                            getUI().hideLoading();
                        }
                    }
                }

                @Override
                public void onComplete() {
                    if (!isActivityExist()) {
                        return;
                    }
                    // The first completed gift animation ever shows the tip once and persists that
                    // it was shown.
                    if (!giftTipShown) {
                        giftTipShown = true;
                        getUI().showGiftTip();
                        SpUtils.put(getContext(), "novel_has_showed_tips", Boolean.TRUE);
                    }
                    if (bigGiftPlaying) {
                        bigGiftPlaying = false;
                        getUI().showDialogReply(currentDialog);
                    }
                }
            });
        }
    }
}
