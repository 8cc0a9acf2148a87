/*
 * Drives a paged auto-play timeline feed. It requests pages from the tag feed API, merges them
 * into timelineItems, and pushes list, refresh and load-more state to the TimelineListView.
 * Per-item actions from the list (share, play, comment gating, report, server delete) are routed
 * by item type to the matching call. Sharing runs from shareItem through requestShareInfo, which
 * records the target in DetailConstants, to the share service; onShareResult, an EventBus
 * subscriber, finishes it with a toast, a download or a comment, and clears those statics. Network
 * and EventBus registrations are paired across onUICreate and onUIDestory, and the wifi state is
 * cached for isWifiConnected.
 */
package com.solrino.collect.dynamic.ui;

import android.os.Bundle;
import android.view.View;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.monitor.NetworkStateReceiver;
import com.solrino.collect.R;
import com.solrino.collect.dynamic.util.ShareMessageHelper;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.collect.yocamediaplayer.manager.PlayerManager;
import com.solrino.collect.yocamediaplayer.transition.TransitionManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.audio.DataAudioResp;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.chat.DataChatRoomResp;
import com.solrino.data.common.DataReportBean;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.share.DataShareInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseDataTagsFeed;
import com.solrino.response.ResponseShareInfo;
import com.solrino.sharedbox.dynamic.DynamicCommentHelper;
import com.solrino.sharedbox.dynamic.ReportUtils;
import com.solrino.sharedbox.dynamic.ResultStatus;
import com.solrino.unitydata.TimelineItemResp;

import app.appinit.AppConfig;
import app.feed.FeedPageType;
import app.network.ApiClient;
import account.ServiceHub;
import account.UserSession;
import app.eventbus.EventBusHelper;
import connection.ConnectionListener;
import livevideo.DetailConstants;
import livevideo.TimelineListView;
import net.lanvotro.NetworkUtils;
import timeline2.TimelineItemActionListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses can override getCachedItems and onPageLoaded to add a fallback list and a first-page
 * hook. The class also receives network callbacks and item action callbacks from the list.
 */
public class AutoPlayFeedPresenter extends BasePresenter2<TimelineListView>
        implements ConnectionListener, TimelineItemActionListener {

    /**
     * One-based index of the next page to request. It goes up after each page whose list is
     * non-null and is reset to 1 by reload. After the first successful page it is 2.
     */
    protected int pageIndex = 1;
    /**
     * Sent as the page size with every tag feed request.
     */
    protected int pageSize = 20;
    /**
     * Items gathered across pages. The list is cleared when page 1 arrives, and this same list
     * object is handed to showTimeline.
     */
    protected List<TimelineItemResp> timelineItems = new ArrayList<>();
    /**
     * Filled once by the constructor with the ten item type codes that the switch statements below
     * handle.
     */
    protected List<Integer> supportedItemTypes = new ArrayList<>();

    /**
     * Written by requestShareInfo and read later by onShareResult for a download, so it holds the
     * values of the most recent share request.
     */
    private String downloadFileName;
    private int downloadFileSize;
    /**
     * Seeded in onUICreate and kept current by onConnect and onDisConnect.
     */
    private boolean wifiConnected;
    /**
     * pageIndex equals SECOND_PAGE exactly when one page has been consumed since the last reset.
     */
    private final int FIRST_PAGE = 1;
    private final int SECOND_PAGE = 2;

    public AutoPlayFeedPresenter() {
        supportedItemTypes.add(1);
        supportedItemTypes.add(8);
        supportedItemTypes.add(23);
        supportedItemTypes.add(12);
        supportedItemTypes.add(4);
        supportedItemTypes.add(13);
        supportedItemTypes.add(107);
        supportedItemTypes.add(38);
        supportedItemTypes.add(37);
        supportedItemTypes.add(54);
    }

    /**
     * Fallback items shown when the first page fails while the list is empty. This base version
     * returns null, so no fallback is shown.
     */
    protected List<TimelineItemResp> getCachedItems() {
        return null;
    }

    /**
     * Called only for the first non-empty page after a reset (see the check at the end of
     * onLoadSuccess).
     */
    protected void onPageLoaded(List<TimelineItemResp> list) {

    }

    private boolean isNetworkReady() {
        return NetworkUtils.isNetworkConnected(getContext());
    }

    /**
     * Merges one loaded page into timelineItems. Example: pageIndex is 1 and 20 items arrive. The
     * list is cleared, pageIndex becomes 2, the 20 items are added and shown, load more is
     * enabled, and onPageLoaded runs. An empty list on page 3 still moves pageIndex to 4, but it
     * turns load more off.
     */
    protected void onLoadSuccess(List<TimelineItemResp> list) {
        // Results are dropped unless the view exists and is still refreshing, so a response that
        // arrives after refreshing has stopped changes nothing.
        if (!isUiAvailable()) {
            return;
        }
        getUI().refreshList();

        // Clearing before adding makes a reload replace the list instead of appending to it.
        if (pageIndex == FIRST_PAGE) {
            timelineItems.clear();
        }
        // A null list leaves pageIndex unchanged, so the same page is requested next time.
        if (list != null) {
            pageIndex++;
            timelineItems.addAll(list);
            // An empty total keeps the view in its refreshing state instead of showing an empty
            // timeline.
            if (timelineItems.size() == 0) {
                getUI().setRefreshing(true);
            } else {
                getUI().setRefreshing(false);
                getUI().showTimeline(timelineItems);
            }
        }
        // A null or empty page ends paging until the next reload.
        if (list == null || list.size() == 0) {
            if (timelineItems.size() == 0) {
                getUI().setRefreshing(true);
            } else {
                getUI().setRefreshing(false);
            }
            getUI().setLoadMoreEnabled(false);
        } else {
            getUI().setLoadMoreEnabled(true);
        }
        // Checked after the increment, so it holds only for the result of page 1.
        if (pageIndex == SECOND_PAGE && list != null && list.size() > 0) {
            onPageLoaded(list);
        }
    }

    /**
     * Doubles as the gate for every load callback: it also needs the view to report that it is
     * refreshing.
     */
    protected boolean isUiAvailable() {
        return getUI() != null && getUI().isRefreshing();
    }

    /**
     * Shows cached items only when page 1 failed and nothing is listed yet. In every other case it
     * finishes loading and keeps the refresh state if the list is empty.
     */
    protected void onLoadFailure() {
        if (!isUiAvailable()) {
            return;
        }
        getUI().refreshList();
        getUI().setLoadMoreEnabled(false);
        if (pageIndex == FIRST_PAGE && timelineItems.size() == 0) {
            List<TimelineItemResp> cached = getCachedItems();
            if (cached != null && cached.size() > 0) {
                timelineItems.clear();
                timelineItems.addAll(cached);
                getUI().showTimeline(timelineItems);
                getUI().setRefreshing(false);
                return;
            }
        }

        getUI().onLoadComplete();
        if (timelineItems.size() == 0) {
            getUI().setRefreshing(true);
        }
    }

    @Override
    public void onItemClick(View itemView, int playPosition, TimelineItemResp data) {

    }

    /**
     * A null previous item is ignored. Otherwise the video controller at the position is resumed
     * before the view updates the item, with flag false.
     */
    @Override
    public void onItemChanged(View target, int playPosition, TimelineItemResp old, TimelineItemResp newItem) {
        if (old == null) {
            return;
        }
        TransitionManager.getInstance().resume(getUI().getVideoController(playPosition));
        getUI().updateItem(playPosition, old, false);
    }

    /**
     * Shares using the view's current scroll offset.
     */
    @Override
    public void onItemShare(View view, int playPosition, TimelineItemResp data) {
        if (data == null) {
            return;
        }
        shareItem(data, getUI().getScrollOffset());
    }

    /**
     * If the view reports hasMore, the view's share handler runs; otherwise its play handler runs.
     */
    @Override
    public void onItemPlay(View view, int playPosition, TimelineItemResp data) {
        if (data == null) {
            return;
        }
        if (getUI().hasMore()) {
            getUI().onItemShare(data, playPosition);
        } else {
            getUI().onItemPlay(data, playPosition);
        }
    }

    /**
     * When the item has no comments, the user passes the login guard, and the account level meets
     * the comment level, the view gets updateProgress and the method stops. Any other case resumes
     * the controller and updates the item with flag true.
     */
    @Override
    public void onItemDelete(View view, int playPosition, TimelineItemResp data) {
        if (data == null) {
            return;
        }
        if (data.getCommentCount() == 0) {
            // A true result from the guard stops the method here.
            if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
                return;
            }
            UserSession userSession = ServiceHub.getInstance().getAccountService();
            DataLogin user = userSession.getAccount();
            // With no account the level stays 0, so the check passes only when the required
            // comment level is 0 or below.
            int level = 0;
            if (user != null) {
                level = user.getLevel();
            }
            if (level >= userSession.getCommentLevel()) {
                boolean isBiz = false;
                // Marks the same four video item types that shareItem sends with biz type 12.
                if (data.getItemType() == 13 ||
                        data.getItemType() == 4 ||
                        data.getItemType() == 107 ||
                        data.getItemType() == 12) {
                    isBiz = true;
                }
                getUI().updateProgress(playPosition, data.getRealId(), data.getItemType(), isBiz);
                return;
            }
        }
        TransitionManager.getInstance().resume(getUI().getVideoController(playPosition));
        getUI().updateItem(playPosition, data, true);
    }

    /**
     * Requires an attached view; it reads the name from the view.
     */
    public String getPageName() {
        return getUI().getPageName();
    }

    /**
     * Fetches one tag feed page using the view's page name, page index and position together with
     * pageIndex and pageSize. It merges the result like onLoadSuccess but does not call it, so it
     * has no empty-list refresh handling, no cache fallback and no onPageLoaded hook.
     */
    protected void requestTagFeed() {

        if (getUI() == null) {
            return;
        }
        ApiClient.getInstance().fetchTagsFeed(getPageName(), getUI().getPageIndex(), getUI().getCurrentPosition2(), 0, pageIndex, pageSize, 0, new ApiResponseCallback<ResponseDataTagsFeed>() {
            @Override
            public void onSuccess(ResponseDataTagsFeed response) {
                if (!isUiAvailable()) {
                    return;
                }
                getUI().refreshList();
                List<TimelineItemResp> list = null;
                // An unsuccessful response, or one without data, only refreshes the list and
                // leaves pageIndex and timelineItems unchanged.
                if (response != null && response.isSuccess() && response.getData() != null) {

                    list = response.getData().getData();

                    // The tag header is shown only when the response carries tag data, together
                    // with its reference count.
                    if (response.getData().getTagResp() != null) {
                        getUI().showUserLive(response.getData().getRefCount(), response.getData().getTagResp().getName());
                    }

                    if (pageIndex == FIRST_PAGE) {
                        timelineItems.clear();
                    }
                    if (list != null) {
                        pageIndex++;
                        timelineItems.addAll(list);
                        if (timelineItems.size() == 0) {
                            getUI().setRefreshing(true);
                        } else {
                            getUI().setRefreshing(false);
                            getUI().showTimeline(timelineItems);
                        }
                    }
                    if (list == null || list.size() == 0) {
                        getUI().setLoadMoreEnabled(false);
                    } else {
                        getUI().setLoadMoreEnabled(true);
                    }
                }
            }

            // Unlike onLoadFailure, no cached fallback is tried here.
            @Override
            public void onFailure2(Throwable throwable) {
                if (!isUiAvailable()) {
                    return;
                }
                getUI().refreshList();
                getUI().setLoadMoreEnabled(false);
                getUI().onLoadComplete();
                if (timelineItems.size() == 0) {
                    getUI().setRefreshing(true);
                }
            }
        });

    }

    /**
     * Stores the download name and size in fields because onShareResult needs them after the
     * asynchronous share completes. A playlet video hides the save-to-phone option, and a null
     * video item gives a null name and size 0.
     */
    private void requestShareInfo(long id, long uid, int isLiving, int bizType, int itemType, long novelId, DataHomeVideoContent videoItem) {
        boolean isPlayLetVideo;
        downloadFileName = videoItem != null ? videoItem.getDownLoadFileName() : null;
        downloadFileSize = videoItem != null ? videoItem.getSize() : 0;
        isPlayLetVideo = videoItem != null && videoItem.isPlayLetVideoBySubType();

        // 记录分享目标 id，分享成功后上报
        DetailConstants.duration = id;
        ApiClient.getInstance().fetchShareInfoById(id, itemType, getUI().getRequestPage(), new ApiResponseCallback<ResponseShareInfo>() {
            @Override
            public void onSuccess(ResponseShareInfo response) {
                // Skips the share if the activity is gone by the time the response arrives.
                if (!isActivityExist()) {
                    return;
                }

                if (response != null) {
                    DataShareInfo dataShareInfo = response.getData();
                    if (dataShareInfo != null) {
                        dataShareInfo.setShowSaveToPhone(!isPlayLetVideo);
                        // The view's hashCode is passed as the share's identifier; onShareResult
                        // matches the status error code against this same value.
                        ServiceHub.getInstance().getShareService()
                                .shareWithLink(getContext(), id, uid, isLiving, bizType, dataShareInfo, itemType, novelId
                                        , getUI().getRequestPage(), getUI().hashCode(), downloadFileName, downloadFileSize);
                    }
                }
            }

            // Failures are ignored, so DetailConstants.duration keeps the recorded target id.
            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    /**
     * Maps each item type to the share target id, owner uid, live flag, biz type and novel id,
     * then sets DetailConstants.count for the comment sent after a successful share. Example: a
     * video item whose biz type is 3 is shared as (videoResId, authorUid, -1, 12, type, 0, video),
     * and count becomes 3. Types outside the switch do nothing.
     */
    public void shareItem(TimelineItemResp data, int scrollOffset) {
        if (data == null) {
            return;
        }
        switch (data.getItemType()) {
            case 1:
                // The child user info is attached to the room before sharing, and the room status
                // is passed as the live flag.
                if (data.getRoomResp() == null) {
                    return;
                }
                DataLiveRoomInfo room = data.getRoomResp();
                room.setUserInfo(data.getUserRespFromChild());
                requestShareInfo(room.getRoomId(), room.getUid(), room.getStatus(), 1, data.getItemType(), 0, null);
                DetailConstants.count = 1;
                break;
            case 4:
            case 13:
            case 12:
            case 107:
                if (data.getVideoResp() != null) {
                    DataHomeVideoContent videoResp = data.getVideoResp();
                    int videoBizType = videoResp.getBizType();
                    requestShareInfo(data.getVideoResId(), data.getAuthorUid(), -1, 12, data.getItemType(), 0, videoResp);
                    DetailConstants.count = videoBizType;
                } else {
                    requestShareInfo(data.getVideoResId(), data.getAuthorUid(), -1, 12, data.getItemType(), 0, null);
                    DetailConstants.count = 0;
                }
                break;
            case 23:
                // The uid falls back to 0 when there is no child user. The chapter's novel id is
                // passed along, and count is 8, the same as for a novel.
                if (data.getChapterResp() != null) {
                    ChaptersBean chapter = data.getChapterResp();
                    long userId = 0;
                    if (data.getUserRespFromChild() != null) {
                        userId = data.getUserRespFromChild().getUid();
                    }
                    requestShareInfo(chapter.getChapterId(), userId, -1, 23, data.getItemType(),
                            chapter.getNovelId(), null);
                    DetailConstants.count = 8;
                }
                break;
            case 8:
                if (data.getNovelResp() != null) {
                    DataNovelDetailWithUserInfo novelData = data.getNovelResp();
                    long userId = 0;
                    if (data.getUserRespFromChild() != null) {
                        userId = data.getUserRespFromChild().getUid();
                    }
                    requestShareInfo(novelData.getNovelId(), userId, -1, 8
                            , data.getItemType(), novelData.getNovelId(), null);
                    DetailConstants.count = 8;
                }
                break;
            // The remaining types share by their own resource id with the author uid, and each
            // uses its own type code as both biz type and count.
            case 38:
                if (data.getImgTxtResp() != null) {
                    requestShareInfo(data.getImgTxtResp().getId(), data.getAuthorUid(),
                            -1, 38, data.getItemType(), 0, null);
                    DetailConstants.count = 38;
                }
                break;
            case 37:
                if (data.getAudioResp() != null) {
                    requestShareInfo(data.getAudioResp().getId(), data.getAuthorUid(),
                            -1, 37, data.getItemType(), 0, null);
                    DetailConstants.count = 37;
                }
                break;
            case 54:
                if (data.getChatRoomResp() != null) {
                    requestShareInfo(data.getChatRoomResp().getId(), data.getAuthorUid(),
                            -1, 54, data.getItemType(), 0, null);
                    DetailConstants.count = 54;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resetting to page 1 makes the next successful response clear the list.
     */
    public void reload() {
        pageIndex = 1;
        loadByTabType();
    }

    /**
     * Only the tag tab type issues a request; every other tab type loads nothing here.
     */
    public void loadByTabType() {
        if (getUI().getTabType() == FeedPageType.DYNAMIC_TAG) {
            requestTagFeed();
        }
    }

    /**
     * The login guard runs before the null check. The report parameters are built per item type;
     * types without data produce no report and no navigation.
     */
    public void reportItem(TimelineItemResp data) {
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
            return;
        }
        if (data == null) {
            return;
        }
        DataReportBean reportBean = null;
        switch (data.getItemType()) {
            case 1:
                if (data.getRoomResp() != null) {
                    reportBean = ReportUtils.buildBasicReport(data.getRoomResp().getUid(), data.getRoomResp().getRoomId());
                }
                break;
            case 4:
            case 13:
            case 12:
            case 107:
                DataHomeVideoContent videoData = data.getVideoResp();
                if (videoData != null) {
                    reportBean = ReportUtils.buildPublisherReport(videoData.getOwnerId(), videoData.getId());
                }
                break;
            case 8:
                DataNovelDetailWithUserInfo novelData = data.getNovelResp();
                if (novelData != null) {
                    reportBean = ReportUtils.buildSubReport(novelData.getUid(), novelData.getNovelId(), 0, 8);
                }
                break;
            case 23:
                ChaptersBean chapterData = data.getChapterResp();
                // A chapter report uses the owner and id of the chapter's novel, so a chapter
                // without novel data is not reported.
                DataNovelDetailWithUserInfo novelData2 = chapterData != null ? chapterData.getNovelResp() : null;
                if (novelData2 != null) {
                    reportBean = ReportUtils.buildSubReport(novelData2.getUid(), novelData2.getNovelId(), chapterData.getChapterId(), 23);
                }
                break;
            case 38:
                DataImgTxtResp imgTxtResp = data.getImgTxtResp();
                if (imgTxtResp != null) {
                    reportBean = ReportUtils.buildReport(data.getAuthorUid(), imgTxtResp.getId(), 38);
                }
                break;
            case 37:
                DataAudioResp audioResp = data.getAudioResp();
                if (audioResp != null) {
                    reportBean = ReportUtils.buildReport(data.getAuthorUid(), audioResp.getId(), 37);
                }
                break;
            case 54:
                DataChatRoomResp chatRoomResp = data.getChatRoomResp();
                if (chatRoomResp != null) {
                    reportBean = ReportUtils.buildReport(data.getAuthorUid(), chatRoomResp.getId(), 54);
                }
                break;
            default:
                break;
        }
        // Chooses the debug or release report endpoint by AppConfig.isDebug, appends the generated
        // parameters and routes to the result.
        if (reportBean != null) {
            if (getContext() != null) {
                String reportUrl = AppConfig.isDebug() ? "http://report-test.example/forapp/reportMan" + reportBean.generateParams() :
                        "https://report.example/forapp/reportMan" + reportBean.generateParams();
                RouteUtils.jump(getContext(), reportUrl);
            }
        }
    }

    /**
     * True only after exactly one page has loaded since the last reset. It is false right after
     * reload, while pageIndex is still 1.
     */
    public boolean isFirstPage() {
        return pageIndex == SECOND_PAGE;
    }

    /**
     * Any network type other than wifi pauses playback and ends the refresh on an attached view.
     */
    @Override
    public void onConnect(NetworkUtils.NetworkType type) {
        wifiConnected = NetworkUtils.NetworkType.wifi == type;
        if (!wifiConnected) {
            PlayerManager.pause("BaseAutoPlayPresenter onConnect");
            if (getUI() != null && !getUI().isDetached()) {
                getUI().onRefreshFinish();
            }
        }
    }

    public boolean isWifiConnected() {
        return wifiConnected;
    }

    @Override
    public void onDisConnect() {
        wifiConnected = false;
    }

    /**
     * Seeds the wifi flag at creation. Both registrations here must be undone in onUIDestory.
     */
    @Override
    public void onUICreate(Bundle bundle) {
        super.onUICreate(bundle);
        wifiConnected = NetworkUtils.isWifi(getContext());
        NetworkStateReceiver.addListener(this);
        EventBusHelper.register(this);
    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();
        NetworkStateReceiver.removeListener(this);
        EventBusHelper.unregister(this);
    }

    /**
     * Removes by equals; the view is not updated here.
     */
    public void removeTimelineItem(TimelineItemResp item) {
        if (item != null) {
            timelineItems.remove(item);
        }
    }

    /**
     * Inserts at the front of the list without refreshing the view.
     */
    public void addItemAtTop(TimelineItemResp item) {
        if (timelineItems != null) {
            timelineItems.add(0, item);
        }
    }

    /**
     * While the view is alive and not destroyed, results whose error code differs from the view's
     * hashCode belong to another page and are ignored. The filter is skipped when there is no view
     * or it is destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ResultStatus status) {
        if (getUI() != null && !getUI().isDestoryed()) {
            if (status.getErrorCode() != getUI().hashCode()) {
                return;
            }
        }

        // Handles only status codes 4, 100, 101 and 200; any other code does nothing.
        switch (status.getStatus()) {
            case 4:
                ServiceHub.getInstance().getVideoModuleService().downloadVideo(getContext(),
                        getUI().hashCode(), status.getErrorCode(), downloadFileName, downloadFileSize);
                break;
            case 100:
                showToast(R.string.share_fail);
                break;
            case 101:
                showToast(R.string.share_cancel);
                break;
            case 200:
                int content = ShareMessageHelper.getShareResultText(status);
                showToast(content);
                // A nonzero id means a share target was recorded. A comment of type 21 is sent
                // with that id and count, and both are then cleared so a repeated success event
                // sends nothing.
                if (DetailConstants.duration != 0) {
                    DynamicCommentHelper.sendComment(21, DetailConstants.duration, DetailConstants.count, 0, getPageName());
                    DetailConstants.duration = 0;
                    DetailConstants.count = 0;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resolves the server id for the item by type, starting from -1. Only a positive id is sent
     * for deletion; for novels the novel response's getId is used.
     */
    public void deleteTimelineItem(TimelineItemResp data) {
        if (data != null) {
            long userDynamicId = -1;
            switch (data.getItemType()) {
                case 1:
                    if (data.getRoomResp() != null) {
                        userDynamicId = data.getRoomResp().getRoomId();
                    }
                    break;
                case 23:
                    if (data.getChapterResp() != null) {
                        userDynamicId = data.getChapterResp().getChapterId();
                    }
                    break;
                case 8:
                    if (data.getNovelResp() != null) {
                        userDynamicId = data.getNovelResp().getId();
                    }
                    break;
                case 4:
                case 13:
                case 12:
                case 107:
                    if (data.getVideoResp() != null) {
                        userDynamicId = data.getVideoResp().getId();
                    }
                    break;
                case 38:
                    if (data.getImgTxtResp() != null) {
                        userDynamicId = data.getImgTxtResp().getId();
                    }
                    break;
                case 37:
                    if (data.getAudioResp() != null) {
                        userDynamicId = data.getAudioResp().getId();
                    }
                    break;
                case 54:
                    if (data.getChatRoomResp() != null) {
                        userDynamicId = data.getChatRoomResp().getId();
                    }
                    break;
                default:
                    break;
            }

            if (userDynamicId > 0) {
                ApiClient.getInstance().deleteDynamic(userDynamicId, data.getItemType(), getPageName()
                        , new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                        // On success the item is removed from both this list and the view, unless
                        // the view is gone.
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }

                        if (timelineItems != null && !timelineItems.isEmpty()) {
                            timelineItems.remove(data);
                        }

                        getUI().removeItem(data);
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }

                        // A failure without a throwable is dropped; otherwise its message goes to
                        // the view's onItemAction.
                        if (throwable == null) {
                            return;
                        }
                        getUI().onItemAction(data, throwable.getMessage());
                    }
                });
            }
        }
    }
}
