/*
 * Drives a chapter-reading page. bindArguments must run first: it takes the novel id, preview flag
 * and saved progress from the page's arguments, creates the media manager, and starts the novel
 * info, live room and first dialog page requests. Dialog pages then arrive through fetchDialogs,
 * and loadDialogs either replaces or extends both loadedDialogs and the stage. The stage calls
 * back through OnClickStageListener for taps, branch jumps and media, and the more-menu calls back
 * through MoreBtnListener. BranchHandler wraps a stage so that content clicks update the current
 * dialog first and branch clicks wait for a variable list request. Every callback that touches the
 * view checks isActivityExist first.
 */
package com.solrino.novel.read.avg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.solrino.avgrela.UxImageEffView;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.utils.SpUtils;
import com.solrino.collect.giftpanel.BaseGiftSender;
import com.solrino.collect.giftpanel.GiftPanelLauncher;
import com.solrino.collect.prinolia.page.GiftBigCardDialogHelper;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.data.common.DataMediaRes;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.novel.DataNovelEnding;
import com.solrino.data.novel.DataNovelVariable;
import com.solrino.data.share.DataShareContent;
import com.solrino.gift.manager.NovelGiftManager;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataNovelGiftList;
import com.solrino.novel.network.data.DataNovelLiveInfo;
import com.solrino.novel.network.data.DataNovelLiveList;
import com.solrino.novel.network.data.DataNovelReadedProgressInfo;
import com.solrino.novel.network.response.ResponseNovelGiftList;
import com.solrino.novel.network.response.ResponseNovelInfo;
import com.solrino.novel.network.response.ResponseNovelLiveList;
import com.solrino.novel.read.dialog.AvgMoreBtnDialog;
import com.solrino.novel.read.media.NovelMediaManager;
import com.solrino.novel.read.role.DialogActionListener;
import com.solrino.novel.write.helper.NovelShareContentHelper;
import com.solrino.response.ResponseChapterDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import account.ServiceHub;
import account.UserSession;
import analytics3.AnalyticsUtil;
import app.config6.PrefsKeys;
import app.config7.SchemeUrls;
import app.log.AppLogger;
import app.network.ApiClient;
import app.novel.request.NovelApiClient;
import net.lanvotro.NetworkUtils2;

/**
 * Presenter of the AVG reading page (ReadAvgNovelFragment). It keeps the novel, chapter and
 * dialog state the page and its stage read, and loads chapter dialogs, novel info, live rooms and
 * collect state through the same API calls as NovelReadPresenter does for the plain reader.
 */
public class AvgNovelPresenter extends BasePresenter2<AvgView> implements AvgNovelStage.OnClickStageListener,
        AvgMoreBtnDialog.MoreBtnListener {

    /**
     * Page name passed with the novel info, chapter detail, read report and variable list requests
     * and with sharing; the gift list and live list requests use the view's page name instead.
     */
    private static final String REQUEST_PAGE = ReadAvgNovelFragment.PAGE_NAME;

    /**
     * The runtime class's simple name, so a subclass logs under its own name.
     */
    private final String logTag = getClass().getSimpleName();

    private long novelId;
    /**
     * Chapter being read. bindArguments and readFromLast set it from saved progress, and
     * fetchDialogs replaces it with any positive id it is given. While it is 0, fetchDialogs
     * requests nothing.
     */
    private long chapterId;
    /**
     * When true, live rooms are not requested, reads are not reported, sharing uses the preview
     * builders, and branch variable requests send 2 instead of 1.
     */
    private boolean isPreview;
    /**
     * Progress taken from the arguments, or null; readFromLast reads its chapter id again.
     */
    private DataNovelReadedProgressInfo readProgressInfo;
    /**
     * Created once in bindArguments and then reused; it is null before that, and every method here
     * that uses it checks for null first.
     */
    private NovelMediaManager mediaManager;

    /**
     * Filled by reloadNovel. Until then sharing and collecting do nothing, and the getters that
     * read it return null, 0 or false.
     */
    private DataNovelDetailWithUserInfo novelDetail;
    /**
     * The novel's user from getUserResp; the non-preview share passes it to the second template.
     */
    private DataLogin userInfo;
    private DataChapterDetail chapterDetail;
    /**
     * Dialog last made current by prefetchDialogs or onUnlockPlot; recordReadState reports its
     * chapter, dialog id and location.
     */
    private DataChapterDetail.DialogRespsBean currentDialog;
    /**
     * Each dialog handed to the stage for the current load, in order. A replacing load clears it
     * and an append extends it, so prefetchDialogs can tell how close the current dialog is to the
     * end.
     */
    private final ArrayList<DataChapterDetail.DialogRespsBean> loadedDialogs = new ArrayList<>();
    /**
     * 1-based page of the last dialog request; fetchDialogs clamps it to at least 1, and
     * loadNextBatch asks for the page after it.
     */
    private int pageIndex = 1;
    /**
     * Set when the page just loaded is at or past the chapter's page total; it stops
     * loadNextBatch.
     */
    private boolean allDialogsLoaded;
    /**
     * True while a dialog page request is in flight. It blocks loadNextBatch and, through
     * isBranchBlocked, branch choices; both fetchDialogs callbacks clear it.
     */
    private boolean loadingMore;
    /**
     * Toggled by onAutoMode; while it is true, getMoreButtonMap swaps the auto-mode label.
     */
    private boolean autoPlayEnabled;
    /**
     * Holds the last playMedia result; an empty voice url and onCvPlayClick clear it.
     */
    private boolean playingVoice;
    /**
     * Lets canShowVoiceHint answer true only once per presenter.
     */
    private boolean voiceHintShown;
    private DataNovelEnding novelEnding;
    private List<DataNovelVariable> variableList;
    private ArrayList<DataGoods> chapterGifts;
    /**
     * Built lazily by applyGift and dropped in onUIStop.
     */
    private NovelGiftManager giftManager;

    /**
     * Reads the fragment's arguments (novel id, preview flag, read progress) under the keys the
     * fragment declares, starts the media manager on the background view and loads the novel.
     */
    public void bindArguments(Bundle bundle, UxImageEffView imageEffectView) {
        // Without arguments nothing is set up: the media manager stays null and no request starts.
        if (bundle == null) {
            return;
        }
        // Missing keys fall back to id 0 and to false for preview.
        novelId = bundle.getLong(ReadAvgNovelFragment.NOVEL_ID_KEY, 0);
        isPreview = bundle.getBoolean(ReadAvgNovelFragment.IS_PREVIEW_KEY, false);
        // May be null; chapterId then keeps its previous value, which is 0 on the first bind, and
        // the fetchDialogs call below then requests nothing.
        readProgressInfo = (DataNovelReadedProgressInfo) bundle.getSerializable(ReadAvgNovelFragment.PROGRESS_INFO_KEY);
        if (readProgressInfo != null) {
            chapterId = readProgressInfo.getLastReadChapterId();
        }
        // Reused across binds so a second bind makes no second manager; initialize still runs each
        // time with the current view and novel id.
        if (mediaManager == null) {
            mediaManager = new NovelMediaManager();
        }
        mediaManager.initialize(getContext(), getUI(), novelId, imageEffectView);
        // Skips the info request only when both the novel data and its user are already held, for
        // example on a rebind after a successful load.
        if (novelDetail == null || userInfo == null) {
            reloadNovel(novelId);
        }
        // Preview mode never requests live rooms.
        if (!isPreview) {
            loadLiveRooms();
        }
        // Loads page 1 and replaces whatever the stage shows.
        fetchDialogs(chapterId, 1, false);
    }

    /**
     * Requests the novel's info; on a successful reply with data it stores the novel and its user
     * and pushes the title, collect state and title bar to the page. A failure is ignored, so
     * novelDetail keeps its old value.
     */
    public void reloadNovel(final long novelId) {
        NovelApiClient.getInstance().fetchNovelInfo(novelId, REQUEST_PAGE, new ApiCallback<ResponseNovelInfo>() {
            @Override
            public void onFailure2(Throwable e) {

            }

            @Override
            public void onSuccess(ResponseNovelInfo responseNovelInfo) {
                // A reply that arrives after the page is gone is dropped, so the view is not
                // touched once it is torn down.
                if (!isActivityExist() || !responseNovelInfo.isSuccess() || responseNovelInfo.getData() == null) {
                    return;
                }
                novelDetail = responseNovelInfo.getData();
                userInfo = novelDetail.getUserResp();
                getUI().setChapterTitle(novelDetail.getTitle());
                getUI().setFavoriteState(novelDetail.isCollected());
                getUI().updateTitleBar();
            }
        });
    }

    /**
     * Hands dialogs to the stage: append adds size dialogs after those shown, otherwise they
     * replace them. The end screen passes null to empty the stage.
     */
    public void loadDialogs(List<DataChapterDetail.DialogRespsBean> dialogs, int size, boolean append) {
        // Once the page is gone nothing changes here, including loadedDialogs.
        if (!isActivityExist()) {
            return;
        }
        // A null list counts as empty: a replace then empties the stage and an append adds
        // nothing.
        if (dialogs == null) {
            dialogs = new ArrayList<>();
        }
        if (append) {
            loadedDialogs.addAll(dialogs);
            // The view gets its own copy of the batch together with the size the caller passed;
            // fetchDialogs passes the batch length.
            getUI().appendDialogs(size, new ArrayList<>(dialogs));
        } else {
            // Clearing before adding keeps loadedDialogs equal to what showDialogs puts on the
            // stage.
            loadedDialogs.clear();
            loadedDialogs.addAll(dialogs);
            getUI().showDialogs(dialogs);
        }
    }

    /**
     * Loads one page of a chapter's dialogs through the novel API, as NovelReadPresenter's
     * loadCurrentChapterDialogs and loadMoreDialogs do.
     */
    private void fetchDialogs(long targetChapterId, int page, final boolean append) {
        // A target of 0 or less keeps the current chapter, so callers pass chapterId or 0 to
        // reload it; a positive target switches chapters.
        if (targetChapterId > 0) {
            chapterId = targetChapterId;
        }
        // With no chapter known it returns before loadingMore is set, so nothing gets blocked.
        if (chapterId <= 0) {
            return;
        }
        // Pages are 1-based, so 0 or a negative page becomes 1.
        pageIndex = Math.max(page, 1);
        // Set before the request so that loadNextBatch and branch choices hold off until one of
        // the callbacks clears it.
        loadingMore = true;
        // Only replacing loads show the loading state; appends load quietly behind the dialogs
        // being read.
        if (!append) {
            getUI().showLoading();
        }
        // Asks for page pageIndex of chapterId. Each successful reply with data replaces
        // chapterDetail, so it describes the latest page that arrived.
        NovelApiClient.getInstance().fetchChapterDetail(novelId, chapterId, pageIndex, 2, REQUEST_PAGE,
                new ApiCallback<ResponseChapterDetail>() {
                    @Override
                    public void onFailure2(Throwable e) {
                        // Cleared before the page check, so a reply that arrives after teardown
                        // cannot leave later loads blocked.
                        loadingMore = false;
                        if (isActivityExist()) {
                            getUI().hideLoading();
                            // A null throwable gives a null message.
                            getUI().showErrorMessage(e != null ? e.getMessage() : null);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseChapterDetail responseChapterDetail) {
                        loadingMore = false;
                        if (!isActivityExist()) {
                            return;
                        }
                        getUI().hideLoading();
                        // An unsuccessful or empty reply keeps the old chapterDetail and stage;
                        // only the loading view is hidden.
                        if (!responseChapterDetail.isSuccess() || responseChapterDetail.getData() == null) {
                            return;
                        }
                        chapterDetail = responseChapterDetail.getData();
                        // Example: pageIndex 2 with a page total of 2 gives true, so loadNextBatch
                        // stops; page 1 of 2 gives false and more can load.
                        allDialogsLoaded = pageIndex >= chapterDetail.getPageTotal();
                        if (mediaManager != null) {
                            // Points the media manager's image loader at the chapter id this reply
                            // reports.
                            mediaManager.getImageLoader().setChapterId(chapterDetail.getChapterId());
                        }
                        List<DataChapterDetail.DialogRespsBean> dialogs = chapterDetail.getDialogResps();
                        // A null dialog list is passed with size 0, and loadDialogs treats it as
                        // empty.
                        loadDialogs(dialogs, dialogs != null ? dialogs.size() : 0, append);
                    }
                });
    }

    /**
     * Appends the next dialog page of the current chapter. It does nothing when every page is
     * loaded, a request is running, no page has arrived yet, or the device is offline.
     */
    public void loadNextBatch() {
        if (allDialogsLoaded || loadingMore || chapterDetail == null) {
            return;
        }
        // Offline it returns without an error message; the next prefetchDialogs that passes its
        // check calls here again.
        if (!NetworkUtils2.isConnected(getContext())) {
            return;
        }
        // Example: after page 2 this requests page 3 with append set, so the new dialogs follow
        // the shown ones.
        fetchDialogs(chapterId, pageIndex + 1, true);
    }

    /**
     * Makes the given dialog current; with load set, the next page is fetched once the dialog is
     * among the last loaded ones.
     */
    public void prefetchDialogs(boolean load, DataChapterDetail.DialogRespsBean dialog) {
        // A null dialog keeps the previous current dialog.
        if (dialog != null) {
            currentDialog = dialog;
        }
        // Example: with 40 dialogs loaded, one at index 36 leaves 4, which is at most 5, so the
        // next page is requested; one at index 30 leaves 10 and nothing loads. A dialog not in the
        // list counts as index -1. loadNextBatch still refuses overlapping requests.
        if (load && loadedDialogs.size() - loadedDialogs.indexOf(dialog) <= 5) {
            loadNextBatch();
        }
    }

    /**
     * Clears the stage and reloads page 1 of the current chapter.
     */
    public void readFromStart() {
        resetStage();
        fetchDialogs(chapterId, 1, false);
    }

    /**
     * Clears the stage, goes back to the saved progress chapter when there is one, and reloads the
     * last requested page rather than page 1.
     */
    public void readFromLast() {
        resetStage();
        if (readProgressInfo != null) {
            chapterId = readProgressInfo.getLastReadChapterId();
        }
        fetchDialogs(chapterId, pageIndex, false);
    }

    /**
     * Reloads page 1 of the current chapter without clearing the stage first; handleActivityResult
     * calls it on RESULT_OK.
     */
    public void refreshData() {
        fetchDialogs(chapterId, 1, false);
    }

    /**
     * Reloads the last requested page, so the stage afterwards holds only that page's dialogs.
     */
    public void reloadAfterPay() {
        fetchDialogs(chapterId, pageIndex, false);
    }

    /**
     * Empties the stage and resets the play state on the view; loadedDialogs changes only with the
     * next replacing load.
     */
    public void resetStage() {
        if (isActivityExist()) {
            getUI().clearStage();
            getUI().resetPlayState();
        }
    }

    /**
     * Stops media and clears the music url but keeps the manager, while onUIDestory releases it.
     */
    public void releaseResources() {
        if (mediaManager != null) {
            mediaManager.stop();
            mediaManager.clearMusicUrl();
        }
    }

    /**
     * Reports the dialog being read, as NovelReadPresenter.reportDialogRead does. Preview reads are
     * not recorded.
     */
    public void recordReadState() {
        // Nothing is sent until some dialog has been made current.
        if (isPreview || currentDialog == null) {
            return;
        }
        // Sends the novel id and the current dialog's chapter, dialog id and location; the reply
        // is ignored either way. onUIPause and onChapterComment call this.
        NovelApiClient.getInstance().submitNoDataByFourIds(novelId,
                currentDialog.getChapterId(), currentDialog.getDialogId(),
                currentDialog.getLocation(), REQUEST_PAGE, new ApiCallback<ResponseNoData>() {
                    @Override
                    public void onFailure2(Throwable e) {

                    }

                    @Override
                    public void onSuccess(ResponseNoData declarationResponse) {
                    }
                });
    }

    /**
     * Collects or uncollects the novel. With notify set the request is sent; otherwise only the
     * local state is flipped for a change made elsewhere.
     */
    public void updateCollectState(boolean notify) {
        if (novelDetail == null) {
            return;
        }
        // The target is the opposite of the present state: a collected novel gives false, meaning
        // uncollect.
        final boolean collect = !novelDetail.isCollected();
        // On the local-only path the state and the view flip at once, with no request.
        if (!notify) {
            novelDetail.setCollected(collect);
            getUI().setFavoriteState(collect);
            return;
        }
        // The server gets 1 to collect and 0 to uncollect. Local state and view change only after
        // a successful reply, so a failure leaves both as they were.
        ApiClient.getInstance().addCollect(getUI().getPageName(), novelDetail.getNovelId(),
                novelDetail.getBizType(), collect ? 1 : 0, new ApiCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData responseNoData) {
                        if (!isActivityExist() || responseNoData == null || !responseNoData.isSuccess()) {
                            return;
                        }
                        // Applies the value captured when the request was sent; the state is not
                        // read again.
                        novelDetail.setCollected(collect);
                        getUI().setFavoriteState(collect);
                    }

                    @Override
                    public void onFailure2(Throwable e) {

                    }
                });
    }

    /**
     * Plays the animation of a gift the user sent, as NovelReadPresenter.showUserGiftAnimation
     * does, in the page's gift container.
     */
    public void applyGift(DataGoods dataGoods) {
        if (dataGoods == null || !isActivityExist()) {
            return;
        }
        // The manager is bound to the page's fragment manager, bottom bar and root layout, so it
        // is made on the first gift and again after onUIStop drops it.
        if (giftManager == null) {
            giftManager = new NovelGiftManager(getUI().getDialogFragmentManager(), R.id.fl_gift_content);
            giftManager.setLlGiftContainer(getUI().getBottomBar());
            giftManager.setRootView(getUI().getRootLayout());
        }
        giftManager.showUserSendGiftAnimation(dataGoods);
    }

    /**
     * Reloads the novel's chapter gift list (NovelReadPresenter.loadChapterGifts).
     */
    public void refreshGiftList(long novelId) {
        // A failed reply, or one without data, keeps the previous chapterGifts.
        NovelApiClient.getInstance().fetchNovelGiftList(getUI().getPageName(), novelId, new ApiCallback<ResponseNovelGiftList>() {
            @Override
            public void onFailure2(Throwable e) {

            }

            @Override
            public void onSuccess(ResponseNovelGiftList responseNovelGiftList) {
                if (!isActivityExist() || responseNovelGiftList == null || !responseNovelGiftList.isSuccess()) {
                    return;
                }
                DataNovelGiftList dataNovelGiftList = responseNovelGiftList.getData();
                if (dataNovelGiftList != null) {
                    chapterGifts = dataNovelGiftList.getChapterGiftList();
                }
            }
        });
    }

    /**
     * Opens the gift panel for the novel's user, novel and chapter. A gift sent from the panel
     * plays through applyGift, and a change of target opens the big card dialog for the new id.
     */
    public void openRewardPanel() {
        GiftPanelLauncher.showGiftPanelWithRoom(getUI().getDialogFragmentManager(), getUserId(), getNovelId(),
                getChapterId(), new BaseGiftSender() {
                    @Override
                    public void onTargetIdChanged(long tid) {
                        // getContext must be a FragmentActivity here, or the cast throws.
                        GiftBigCardDialogHelper.show((FragmentActivity) getContext(), 0, tid, 1, null);
                    }

                    @Override
                    public void dispatchGift(DataGoods dataGoods, String path) {
                        applyGift(dataGoods);
                    }
                });
    }

    /**
     * Shares the novel with the locally built templates, as NovelReadPresenter.shareNovel does when
     * no server share content is held. The chapter number shows only in preview.
     */
    public void shareNovel() {
        share(isPreview);
    }

    /**
     * Always asks for the chapter number, in either mode.
     */
    public void shareChapter(View anchor) {
        share(true);
    }

    /**
     * Builds two share templates for the current chapter and novel and hands both to the share
     * service; before novel info has loaded it does nothing.
     */
    private void share(boolean showChapterNumber) {
        if (novelDetail == null) {
            return;
        }
        DataShareContent weiboTemplate;
        DataShareContent otherTemplate;
        // Preview uses the preview builders; otherwise the second template also carries the
        // novel's user.
        if (isPreview) {
            weiboTemplate = NovelShareContentHelper.buildWeiboChapterShare(getContext(), chapterId, novelDetail, true, 1);
            otherTemplate = NovelShareContentHelper.buildNovelOrChapterShare(getContext(), chapterId, novelDetail, true);
        } else {
            weiboTemplate = NovelShareContentHelper.buildKetaiChapterShare(getContext(), chapterId, novelDetail);
            otherTemplate = NovelShareContentHelper.buildKetaiChapterShareWithLogin(getContext(), chapterId, novelDetail, userInfo);
        }
        ServiceHub.getInstance().getShareService().share(getContext(), REQUEST_PAGE, chapterId, novelDetail,
                weiboTemplate, otherTemplate, showChapterNumber, true);
    }

    /**
     * Only logs the click and records an analytics event.
     */
    public void onLiveRoomClick(long liveRoomId) {
        AppLogger.novelDebug(logTag, "onLiveRoomClick " + novelId + " " + liveRoomId);
        AnalyticsUtil.onEvent(getContext(), "novread_livedav_click");
    }

    /**
     * Reports the live rooms shown on the page, as NovelReadPresenter.reportLiveRoomAdShow does.
     */
    public void loadLiveInfo(List<DataNovelLiveInfo> liveList) {
        // Reports only with a non-empty list and a positive chapter id and novel id.
        if (liveList == null || liveList.size() == 0 || getChapterId() <= 0 || getNovelId() <= 0) {
            return;
        }
        HashMap params = new HashMap(4);
        StringBuilder liveRoomIds = new StringBuilder();
        // Joins room ids with commas, one slot per entry. An entry without room data leaves its
        // slot empty but keeps the comma, so rooms 11, none and 12 give "11,,12". No comma follows
        // the last slot.
        for (int i = 0; i < liveList.size(); i++) {
            DataNovelLiveInfo live = liveList.get(i);
            if (null != live && null != live.getRoomResp()) {
                liveRoomIds.append(live.getRoomResp().getId());
            }
            if (i != liveList.size() - 1) {
                liveRoomIds.append(",");
            }
        }
        params.put("rooms", liveRoomIds.toString());
        // Sends the room ids in a second map next to the chapter, user and novel params from
        // getReportParams.
        AnalyticsTracker.trackWithBothMapsNoContext("default", "novel_read_live_room_ad_show", "7",
                getReportParams(), params, "novel_read", AnalyticsTracker.getSourcePageId2(getContext()));
    }

    /**
     * Shows the live rooms only when the reply holds a non-empty list; failures and empty lists
     * leave the page unchanged.
     */
    private void loadLiveRooms() {
        NovelApiClient.getInstance().fetchNovelLiveList(getUI().getPageName(), novelId, new ApiCallback<ResponseNovelLiveList>() {
            @Override
            public void onFailure2(Throwable e) {

            }

            @Override
            public void onSuccess(ResponseNovelLiveList data) {
                if (!isActivityExist() || data == null) {
                    return;
                }
                DataNovelLiveList dataNovelLiveList = data.getData();
                if (dataNovelLiveList == null || dataNovelLiveList.getLive() == null
                        || dataNovelLiveList.getLive().size() <= 0) {
                    return;
                }
                getUI().showLiveInfo(dataNovelLiveList.getLive());
            }
        });
    }

    /**
     * Chapter and novel ids are always included; the user id only when it is non-zero, since
     * getUserId gives 0 before novel info loads.
     */
    public HashMap<String, String> getReportParams() {
        HashMap<String, String> params = new HashMap<>(8);
        params.put("chapter", String.valueOf(getChapterId()));
        if (0 != getUserId()) {
            params.put("user", String.valueOf(getUserId()));
        }
        params.put("novel", String.valueOf(getNovelId()));
        return params;
    }

    /**
     * Passes the caller's map as the first map and null as the second, where loadLiveInfo passes
     * two maps.
     */
    public void reportEvent(String eventCode, String pageType, String relatedPageType, HashMap hashMap) {
        AnalyticsTracker.trackWithBothMapsNoContext(eventCode, pageType, relatedPageType, hashMap, null,
                "novel_read", AnalyticsTracker.getSourcePageId2(getContext()));
    }

    /**
     * True only when an account service exists and reports a login.
     */
    public boolean checkLogin(boolean jump) {
        UserSession accountService = ServiceHub.getInstance().getAccountService();
        return accountService != null && accountService.isLogin();
    }

    /**
     * The request code is not checked; any RESULT_OK reloads page 1.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            refreshData();
        }
    }

    /**
     * Wraps the stage so its dialog clicks pass through this presenter before they reach it.
     */
    public DialogActionListener createDialogClickListener(final AvgNovelStage stage) {
        return new BranchHandler(this, stage);
    }

    /**
     * Replacement labels for the more-menu: each names the state a tap switches to, as
     * ReadNovelActivity builds its menu (gift effect from the saved preference, collect state).
     */
    public SparseIntArray getMoreButtonMap() {
        // Keys are default label ids and values their replacements; a missing key keeps the
        // default. Example: gift effects off and auto mode on give two entries, close effect to
        // open effect and auto mode to manual mode.
        SparseIntArray textResIds = new SparseIntArray();
        // Defaults to true: with no saved preference, effects count as shown and that label is not
        // replaced.
        boolean isShowGiftEffect = SpUtils.get(getContext(), PrefsKeys.novelShowGiftAnimationKey(), Boolean.TRUE);
        if (!isShowGiftEffect) {
            textResIds.put(R.string.novel_close_gift_effect, R.string.novel_open_gift_effect);
        }
        if (isCollected()) {
            textResIds.put(R.string.collect_novel, R.string.collected);
        }
        if (autoPlayEnabled) {
            textResIds.put(R.string.auto_mode, R.string.manual_mode);
        }
        return textResIds;
    }

    public int[] getMoreBtnTypes() {
        return new int[0];
    }

    /**
     * Answers true on the first call and false from then on, marking the hint as shown as it
     * answers.
     */
    public boolean canShowVoiceHint() {
        if (voiceHintShown) {
            return false;
        }
        voiceHintShown = true;
        return true;
    }

    /**
     * A branch to a different positive chapter clears the stage and loads that chapter's page 1; a
     * branch within the same chapter, or with no target, advances the stage instead.
     */
    public void onBranchSelected(long targetChapterId, long options, long optionIndex, Integer optionNum) {
        if (targetChapterId > 0 && targetChapterId != chapterId) {
            resetStage();
            fetchDialogs(targetChapterId, 1, false);
        } else {
            playNext();
        }
    }

    /**
     * Asks the view to advance the stage; the presenter keeps no play position of its own.
     */
    public void playNext() {
        if (isActivityExist()) {
            getUI().refreshStage();
        }
    }

    public void refreshState(boolean clickScreen, boolean fromBranch) {
        if (isActivityExist()) {
            // Hands the refresh to the view's dialog list.
            getUI().refreshDialogList();
        }
    }

    /**
     * Makes the unlocked dialog current, so the next read report names it, then advances the
     * stage.
     */
    public void onUnlockPlot(DataChapterDetail.DialogRespsBean dialog) {
        currentDialog = dialog;
        playNext();
    }

    public void onRequestStart() {
        if (isActivityExist()) {
            getUI().showLoading();
        }
    }

    public void onGoodsDialogShow() {
        if (isActivityExist()) {
            // Pauses playback while the goods dialog is open.
            getUI().pausePlayback();
        }
    }

    public void updateVariableList(List<DataNovelVariable> variableList) {
        this.variableList = variableList;
    }

    public void setNovelEnding(DataNovelEnding novelEnding) {
        this.novelEnding = novelEnding;
    }

    public String getRequestPage() {
        return REQUEST_PAGE;
    }

    public long getNovelId() {
        return novelId;
    }

    public long getChapterId() {
        return chapterId;
    }

    public String getNovelName() {
        return novelDetail != null ? novelDetail.getTitle() : null;
    }

    /**
     * The novel's uid, or 0 before novel info has loaded; getReportParams leaves the user out on
     * 0.
     */
    public long getUserId() {
        return novelDetail != null ? novelDetail.getUid() : 0;
    }

    public DataLogin getLoginUser() {
        return userInfo;
    }

    public DataNovelDetailWithUserInfo getNovelDetail() {
        return novelDetail;
    }

    public boolean isCollected() {
        return novelDetail != null && novelDetail.isCollected();
    }

    public boolean isUpdating() {
        // True only when getIsSerialized is exactly 1.
        return novelDetail != null && novelDetail.getIsSerialized() == 1;
    }

    public boolean isPreview() {
        return isPreview;
    }

    /**
     * Returns the same flag as isPreview.
     */
    public boolean isPreviewMode() {
        return isPreview;
    }

    public NovelMediaManager getMediaManager() {
        return mediaManager;
    }

    public DataChapterDetail.DialogRespsBean getCurrentDialog() {
        return currentDialog;
    }

    /**
     * Returns the same dialog as getCurrentDialog.
     */
    public DataChapterDetail.DialogRespsBean getCurrentDialogItem() {
        return currentDialog;
    }

    public boolean isAutoPlayEnabled() {
        return autoPlayEnabled;
    }

    public void setAutoPlayEnabled(boolean autoPlayEnabled) {
        this.autoPlayEnabled = autoPlayEnabled;
    }

    public boolean isPlayingVoice() {
        return playingVoice;
    }

    @Override
    public void onUIPause() {
        // Reports the current dialog before the base class handles the pause, then pauses media.
        recordReadState();
        super.onUIPause();
        if (mediaManager != null) {
            mediaManager.onUIPause();
        }
    }

    @Override
    public void onUIStop() {
        super.onUIStop();
        // As in NovelReadPresenter: the gift manager is rebuilt with fresh views on the next gift.
        if (giftManager != null) {
            giftManager.reset();
            giftManager = null;
        }
    }

    @Override
    public void onUIResume() {
        super.onUIResume();
        // Media resumes after the base class has resumed.
        if (mediaManager != null) {
            mediaManager.onUIResume();
        }
    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();
        if (mediaManager != null) {
            // Releases the manager but keeps the reference, so a later bindArguments calls
            // initialize on it instead of creating a new one.
            mediaManager.release();
        }
    }

    // AvgNovelStage.OnClickStageListener

    @Override
    public void playBgm(String musicUrl) {
        // Before bindArguments there is no manager, and music requests are dropped.
        if (mediaManager == null) {
            return;
        }
        // As NovelReadPresenter.playBackMusic: an empty url removes the music segment (0).
        if (!TextUtils.isEmpty(musicUrl)) {
            mediaManager.hasMediaUrl(musicUrl);
        } else {
            mediaManager.removeSegments(0);
        }
    }

    /**
     * Starts loading the background picture onto the stage background; false when there is
     * nothing to animate.
     */
    @Override
    public boolean showBackground(DataMediaRes bgResource) {
        return mediaManager != null && mediaManager.isMediaPlayable(bgResource);
    }

    @Override
    public void playVoice(String voiceUrl, int position, boolean switchDialog) {
        if (mediaManager == null) {
            return;
        }
        // As NovelReadPresenter.playVoice: an empty url removes the voice segment (1).
        if (!TextUtils.isEmpty(voiceUrl)) {
            // isPlayingVoice reports whatever playMedia returned for this url and position.
            playingVoice = mediaManager.playMedia(voiceUrl, position);
        } else {
            playingVoice = false;
            mediaManager.removeSegments(1);
        }
    }

    @Override
    public void onScreenTap() {
        // A tap on the screen only advances the stage.
        playNext();
    }

    @Override
    public void onBranchJump(long targetChapterId, long options, long optionIndex, Integer optionNum) {
        // Stage branch jumps use the same chapter switch rule as onBranchSelected.
        onBranchSelected(targetChapterId, options, optionIndex, optionNum);
    }

    @Override
    public void onDialogAdvance(boolean clickScreen, boolean fromBranch) {
        // Forwards to refreshState, which refreshes the view's dialog list.
        refreshState(clickScreen, fromBranch);
    }

    @Override
    public boolean isAutoPlay() {
        // Whether an auto-read run is going on the page, not only whether the mode is on.
        return isActivityExist() && getUI().isAutoPlay();
    }

    @Override
    public void onCvPlayClick() {
        // Only clears playingVoice; no media call is made here.
        playingVoice = false;
    }

    @Override
    public void onNovelEnding(DataNovelEnding dataNovelEnding) {
        // Stores the ending the stage reports.
        setNovelEnding(dataNovelEnding);
    }

    @Override
    public void onOptionsShown() {
    }

    @Override
    public boolean isBranchBlocked() {
        // Branch choices wait while a dialog page is loading; either fetchDialogs callback clears
        // the flag.
        return loadingMore;
    }

    // AvgMoreBtnDialog.MoreBtnListener

    @Override
    public void onSave(View v) {
    }

    @Override
    public void onLoad(View v) {
    }

    @Override
    public void onInfo(View v) {
    }

    @Override
    public void onFeelings(View v) {
    }

    @Override
    public void onExtra(View v) {
    }

    @Override
    public void onMyProperty(View v) {
    }

    @Override
    public void onComment() {
    }

    @Override
    public void onShop(View v) {
    }

    @Override
    public void onRestart(View v) {
        // Restarting from the menu reads the current chapter again from page 1.
        readFromStart();
    }

    @Override
    public void onEndCollection(View v) {
    }

    @Override
    public void onChapterComment(View v) {
        // The same comment page the fragment opens from its chapter comment bar.
        RouteUtils.openUrl(getContext(), SchemeUrls.commentUrl(12, getNovelId(), getUserId(),
                getNovelId(), 8, getNovelId(), 8, 1, "详情"));
        // Reports the read position after opening the comment page, as onUIPause does.
        recordReadState();
    }

    @Override
    public void onCollect() {
        // The menu path always sends the collect request.
        updateCollectState(true);
    }

    @Override
    public void onGiftEffect(int id) {
    }

    @Override
    public void onAutoMode() {
        // Flips auto mode; getMoreButtonMap shows the manual-mode label while it is on.
        setAutoPlayEnabled(!autoPlayEnabled);
    }

    /**
     * Clicks on the stage's dialog lines. A branch click first reloads the variable list
     * (VariableListCallback), which then hands the click on to branchClickListener.
     */
    public static class BranchHandler implements DialogActionListener {
        /**
         * Source of ids, the request page, preview mode and the loading view.
         */
        final AvgNovelPresenter presenter;
        /**
         * The wrapped stage. Plain clicks go straight to it; branch clicks reach it only through
         * VariableListCallback.
         */
        final DialogActionListener branchClickListener;

        /**
         * Package-private, so instances come from createDialogClickListener.
         */
        BranchHandler(AvgNovelPresenter presenter, AvgNovelStage stage) {
            this.presenter = presenter;
            this.branchClickListener = stage;
        }

        /**
         * Shows loading, then requests the variable list for this dialog and branch option,
         * sending 2 in preview and 1 otherwise in that slot; the click goes on only when the
         * callback runs. dialog and branchJump must be non-null, because their ids are read
         * directly.
         */
        public void select(DataChapterDetail.DialogRespsBean dialog, DataChapterDetail.BranchJumpBean branchJump) {
            presenter.getUI().showLoading();
            NovelApiClient.getInstance().fetchVariableListDataByIds(presenter.getNovelId(), presenter.getChapterId(),
                    dialog.getDialogId(), branchJump.getOptionNum(), 0L, presenter.isPreviewMode() ? 2L : 1L,
                    1, presenter.getRequestPage(), new VariableListCallback(this, dialog, branchJump));
        }

        @Override
        public void onDialogContentClick(DataChapterDetail.DialogRespsBean dialog, int position, boolean isRetry) {
            // Each content click first makes the dialog current and may prefetch the next page,
            // and only then reaches the stage.
            presenter.prefetchDialogs(true, dialog);
            // With a null stage the forwards do nothing.
            if (branchClickListener != null) {
                branchClickListener.onDialogContentClick(dialog, position, isRetry);
            }
        }

        @Override
        public void onDialogCVPlayClick(String cvPath, int position) {
            if (branchClickListener != null) {
                branchClickListener.onDialogCVPlayClick(cvPath, position);
            }
        }

        @Override
        public void onCheckOriginPicClick(DataChapterDetail.DialogRespsBean dialog, int position) {
            if (branchClickListener != null) {
                branchClickListener.onCheckOriginPicClick(dialog, position);
            }
        }

        @Override
        public void onBranchClick(DataChapterDetail.DialogRespsBean dialog, DataChapterDetail.BranchJumpBean jump) {
            // Branch clicks are not forwarded directly; select defers them to the variable list
            // request.
            select(dialog, jump);
        }
    }
}
