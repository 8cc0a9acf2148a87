/*
 * Presents a vertical, full-screen video feed and answers the feed view's callbacks. It holds the
 * feed items in videoList and pages more items from one of three endpoints chosen by fromSource.
 * It also handles playback completion, likes, follows, shares, tags, banner and draw ads, and paid
 * or VIP content. The expected order of calls is restoreArguments, then onUICreate, which
 * registers listeners and creates the list, then loadFeedData to seed it; loadMore pages more, and
 * onUIDestory unregisters everything and drops delayed work. The playing index is read from
 * TransitionManager's selected position and mirrored in currentPosition, while isLoading and
 * hasMore gate paging.
 */
package com.solrino.video;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.monitor.NetworkStateReceiver;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.store.PermissionCallback;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.manage.ApkDownLoadManager;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.collect.dynamic.util.ShareMessageHelper;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.collect.yocamediaplayer.transition.TransitionManager;
import com.solrino.collect.yocamediaplayer.videocontroller.YocaBaseVideoController;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.adv.DataAdBean;
import com.solrino.data.adv.DataAdResp;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.comment.DataCommentList;
import com.solrino.data.comment.DataCommentWrap;
import com.solrino.data.common.BizType;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.poi.DataPOISimpleResp;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.share.DataVideoShare;
import com.solrino.data.timeline.DataTimelineList;
import com.solrino.data.video.BaseVideoData;
import com.solrino.data.video.DataEmptyVideo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseCommentList;
import com.solrino.response.ResponseJoinGroupMsgData;
import com.solrino.response.ResponseLikeInfo;
import com.solrino.response.ResponseRelation;
import com.solrino.response.ResponseGetTipModle;
import com.solrino.data.reward.DataCreateVideoReward;
import com.solrino.response.ResponseTimeline;
import com.solrino.response.ResponseTimelineList;
import com.solrino.response.ResponseVideoShare;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.sharedbox.ad.core.AdExpressSize;
import com.solrino.sharedbox.ad.core.AdLoadType;
import com.solrino.sharedbox.ad.core.AdLoader;
import com.solrino.sharedbox.ad.core.AdManager;
import com.solrino.sharedbox.ad.core.AdPosition;
import com.solrino.sharedbox.ad.core.AdRequest;
import com.solrino.sharedbox.ad.core.AdSize;
import com.solrino.sharedbox.ad.core.AdViewResizer;
import com.solrino.sharedbox.ad.core.CsjAdListener;
import com.solrino.sharedbox.ad.core.analysis.AdAnalysisParams;
import com.solrino.sharedbox.ad.core.analysis.AdAnalytics;
import com.solrino.sharedbox.ad.core.data.AdResult;
import com.solrino.sharedbox.dynamic.DynamicCommentHelper;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.dynamic.ResultStatus;
import com.solrino.sharedbox.location.LocationManager2;
import com.solrino.sharedbox.reward.RewardAuthorDialog;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.unitydata.DataBindResp;
import com.solrino.unitydata.DataGoodsProductResp;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.bean.DataVideoBlackFeedTag;
import com.solrino.video.blackplayer.BlackAdvListener;
import com.solrino.video.blackplayer.BlackFeedCallback;
import com.solrino.video.blackplayer.BlackFeedListener;
import com.solrino.video.blackplayer.BlackFeedTags;
import com.solrino.video.blackplayer.BlackFeedVideoPlayerView;
import com.solrino.video.dialog.BuySetCallback;
import com.solrino.video.dialog.BuySetDialogHelper;
import com.solrino.video.dialog.PlayLetBuySinglePaySetDialog;
import com.solrino.video.event.DynamicEventHelper;
import com.solrino.video.event.VideoEventTracker;
import com.solrino.video.network.data.DataAnimeVideoList;
import com.solrino.video.network.data.DataHomeVideoList;
import com.solrino.video.network.data.DataHomeVideoListWrapper;
import com.solrino.video.network.response.ResponseAnimeVideoList;
import com.solrino.video.network.response.ResponseHomeVideoList;
import com.solrino.video.network.response.ResponseHomeVideoListWrapper;
import com.solrino.video.network.response.ResponseHomeVideoSingle;
import com.solrino.video.playlist.PlaySetSelectListener;
import com.solrino.video.util.VideoDownloadHelper;

import connection.ConnectionListener;
import analytics3.AnalyticsUtil;
import hk.TimelineState;
import net.lanvotro.NetworkUtils;
import net.lanvotro.NetworkUtils2;
import app.network.ApiClient;
import video.network.VideoApi;
import app.appinit.AppResources;
import app.config7.SchemeUrls;
import uxa.UxaPageProvider;
import account.ServiceHub;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The feed view, the ad player, the connectivity monitor and the play-set picker all call back
 * into this one object through the listed interfaces. Results go back to the screen through
 * getUI(), and many network callbacks check isDestoryed, isDetached or the activity state first,
 * because answers can arrive after the page has closed.
 */
public class BlackFeedPresenter extends BasePresenter2<VideoListView>
        implements BlackFeedCallback, BlackAdvListener, ConnectionListener,
                PlaySetSelectListener, BlackFeedListener {

    private final String TAG = "BlackFeedPresenter";

    /**
     * Holds the page number sent with the next feed request, not the last one received. It starts
     * at 1, is reset to 1 by refreshFeed and to max(pageNo, 1) by loadFeedData, and goes up by one
     * in handleFeedResponse only when a page brings back at least one item, so an empty page is
     * asked for again next time.
     */
    private int pageIndex = 1;
    /**
     * Only loadComments uses this value, as the number of comments per page; feed paging does not
     * send it.
     */
    private int pageSize = 20;
    /**
     * Holds a cached copy of TransitionManager's selected position. Most playback callbacks reload
     * it before reading it, and the auto-advance paths add one to it and write it back to
     * TransitionManager, keeping both in step with the adapter index.
     */
    private int currentPosition;
    private int commentPage = 1;
    /**
     * Holds the starting page copied from the scene in restoreArguments; loadFeedData clamps it
     * with Math.max, so 0 or a negative value still starts at page 1.
     */
    private int pageNo = 1;
    /**
     * Holds the scene code from DataLocalBlackScene, sent with most video requests. The code also
     * branches on it directly: 58 allows mergeFirstVideoIntoList to run, and 40 selects the PV
     * share type in shareVideo.
     */
    private int scene;
    private long currentVideoId;
    /**
     * Holds the drama id from the scene, sent with both single-video requests (requestSingleVideo
     * and refreshSingleVideo).
     */
    public long dramaId;
    /**
     * Together with blackAssociatedId, keyword and partitionId below, this is a filter copied from
     * the scene. The first three go to the filtered home feed request, and partitionId goes only
     * to the timeline list request.
     */
    private long tagId = 0;
    private long blackAssociatedId = 0;
    private long partitionId;
    private String keyword = "";

    /**
     * Holds the "from" argument, which defaults to -99. loadFeedData and loadFeed branch on it:
     * -102 pages the timeline list, -101 pages the recommend feed, -100 starts from one fetched
     * video, and any other value starts from TransitionManager's list and pages the filtered home
     * feed.
     */
    private int fromSource;
    /**
     * Holds the scene passed in the arguments. It is required by loadFeedData unless fromSource is
     * -101, and it is the template copied when a play-let scene is opened.
     */
    private DataLocalBlackScene blackScene;
    /**
     * Holds the item the page was opened for, or the item being played. It is the anchor id for
     * requestHomeFeed, the fallback target of the merge step and the source of recommendSource for
     * copyRecommendSource.
     */
    private TimelineItemResp currentTimelineItem;
    /**
     * Holds the feed items in adapter order, so an index here is the same as a RecyclerView
     * position and TransitionManager's selected position. It is created in onUICreate and handed
     * to the view by reference through updateVideoList and setPlayLetList.
     */
    private List<BaseVideoData> videoList;

    /**
     * Holds the index at which mergeFirstVideoIntoList placed the already shown item in a fresh
     * first page, or -1. consumePendingPosition hands it out once and then resets it.
     */
    private int pendingPosition = -1;

    /**
     * Is read at creation and set false on disconnect; onConnect leaves it unchanged.
     */
    private boolean isWifiConnected = false;
    /**
     * Is cached from creation and from the connectivity callbacks. Sharing, following and liking
     * check it before making a request and show a toast instead when it is false.
     */
    private boolean isNetworkConnected = true;

    /**
     * Blocks loadFeed while a page request is in flight. Each request path sets it true and clears
     * it on success, on failure and on an empty page.
     */
    private boolean isLoading = false;
    /**
     * Stops loadFeed once the server reports no more data or an empty page comes back. refreshFeed
     * sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * Mirrors the last value given to onFullscreenChanged; it is read through isPausedByUser.
     */
    private boolean isPausedByUser;
    /**
     * Records that this object is registered on the event bus, so onUIDestory unregisters only
     * once.
     */
    private boolean isEventRegistered;

    private int navBarHeight = 0;

    /**
     * Runs the one-second delayed scrolls used while the screen turns back to portrait.
     * onUIDestory clears all of its pending runnables, so none of them touch the view after it is
     * gone.
     */
    private LeakSafeHandler delayHelper = new LeakSafeHandler();

    /**
     * Is created the first time a share result with status 4 arrives, and is then reused to
     * download the video recorded in downloadFileName and fileSize.
     */
    private VideoDownloadHelper shareHelper;
    private RewardAuthorDialog rewardHelper;
    /**
     * Holds the id of the video whose share sheet is open, set in onTimelineItemShared.
     * onShareResult uses it to report a successful share once, then sets it back to 0 on every
     * path except the download case.
     */
    private long shareVideoId;
    private String downloadFileName;
    private int fileSize;
    /**
     * Holds the page id parameters built lazily by putPageParam and reused for every later event.
     */
    private HashMap<String, String> pageParams;

    /**
     * Is created on the first showBuyDialog call and bound to that call's activity and page name;
     * later calls reuse it.
     */
    private BuySetDialogHelper buySetDialogHelper;

    /**
     * Holds the third-party ad configuration from the most recent feed page. It drives
     * loadDrawFeedAd, getInsertPositions and countInsertPosition.
     */
    private DataAdResp adResp;
    /**
     * Is created once in loadDrawFeedAd and reused for later draw-feed ad requests.
     */
    private AdLoader feedAdLoader;

    /**
     * Is set true after onFeedVideoLiked opens a separate play-let content scene; the code that
     * reads it is not in this class.
     */
    public boolean hasOpenedPlayLet;
    /**
     * Uses three states: null means not decided yet. updateCurrentItem sets it once, from the
     * first item that has video content, and never changes it afterwards.
     */
    private Boolean isPlayLetFeed;

    private int pageSource;
    private boolean isFirstPageLoad;

    /**
     * Lets only one like or unlike request run at a time; taps made while it is true are dropped,
     * not queued.
     */
    private boolean isLikeRequesting = false;
    /**
     * Holds the elapsedRealtime of the last banner ad shown, used to apply each ad's display
     * interval.
     */
    private long lastAdShowTime = 0;

    /**
     * Reports the scene's isReleaseMediaPlayer flag, and true when no scene was passed.
     */
    public boolean isMediaPlayerReleased() {
        if (blackScene != null) {
            return blackScene.isReleaseMediaPlayer;
        }
        return true;
    }

    /**
     * Returns 0 when the view is gone; onFeedFavoriteChanged uses the result to pick the banner
     * padding.
     */
    @Override
    public int getCurrentPosition() {
        if (getUI() == null || getUI().isDestoryed()) {
            return 0;
        }
        return getUI().getCurrentPosition();
    }

    /**
     * Checks connectivity live, unlike isNetworkConnected, which only changes through the listener
     * callbacks.
     */
    public boolean isNetworkAvailable() {
        return NetworkUtils2.isNetworkConnected(getContext());
    }

    public boolean isWifiConnected() {
        return isWifiConnected;
    }

    /**
     * Looks ahead one item after the player is released. When auto-play-next is allowed, the next
     * item is a portrait timeline video and the screen is landscape, it turns the screen back to
     * portrait so the next video opens upright. Nothing happens when there is no next item, for
     * example when the selected position is 4 and the list holds 5 items.
     */
    @Override
    public void onPlayerReleased() {
        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }
        currentPosition = TransitionManager.getInstance().getSelectedPosition();
        AppLogger.videoInfo(TAG, "checkNextVideoChangeScreenPortrait : currentPos = " + currentPosition
                + ", datas = " + videoList.size());

        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }

        // The next index is range-checked before get, so a selected position of -1 looks at index
        // 0 and a last item looks at nothing.
        int nextPosition = currentPosition + 1;
        if (nextPosition >= 0 && nextPosition < videoList.size()) {
            BaseVideoData baseVideoData = videoList.get(nextPosition);
            if (getUI().isAutoPlayNextDisabled()) {
                return;
            }
            if (baseVideoData instanceof TimelineItemResp
                    && !isLandscapeVideo(((TimelineItemResp) baseVideoData).getVideoResp())) {
                if (getUI().isScreenLandscape()) {
                    resetUiOverlay();
                }
            }
        }
    }

    public boolean isPlayLetFeed() {
        return isPlayLetFeed != null && isPlayLetFeed;
    }

    /**
     * Treats a video as landscape only when both sizes are positive and the width divided by the
     * height exceeds 1.1. For example, 1920 by 1080 gives 1.78 and is landscape, 1000 by 950 gives
     * 1.05 and is not, and a missing or zero size counts as portrait.
     */
    public boolean isLandscapeVideo(DataHomeVideoContent videoContent) {
        if (videoContent != null && videoContent.getHeight() > 0 && videoContent.getWidth() > 0) {
            // Wider than 1.1:1 counts as a landscape video
            return (float) videoContent.getWidth() / videoContent.getHeight() > 1.1F;
        }
        AppLogger.videoInfo(TAG, "isShouldLandVideo() error : width or height size <= 0");
        return false;
    }

    /**
     * Passes the tag on only when its source object is video content. getUI is called without a
     * destroyed check here.
     */
    private void dispatchVideoTag(int position, DataVideoBlackFeedTag model) {
        if (model == null || !(model.getSourceObj() instanceof DataHomeVideoContent)) {
            return;
        }
        getUI().openVideoTag(position, (DataHomeVideoContent) model.getSourceObj());
    }

    /**
     * Shown for VIP-only videos. A visitor is sent to login instead, and checkLoginOrRedirect
     * returning true means that redirect has happened. Otherwise the verify code page opens with
     * fixed arguments.
     */
    private void showVipPage(DataHomeVideoContent response) {
        if (response == null) {
            return;
        }
        Context context = getContext();
        if (getUI() == null || getUI().isDestoryed() || context == null) {
            return;
        }

        // Not login to redirect to login page first
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) {
            AppLogger.common(TAG, "showVipPage visitor intercept return");
            return;
        }

        JumpServiceLocator.getInstance().getPersonJumpService().openVerifyCode(
                context, 4, true, "139", "", "");
    }

    /**
     * Opens the likes page for a normal topic and the comments page for any other topic, both
     * keyed by the activity id and group id from the video's group activity.
     */
    private void openGroupActivity(DataVideoBlackFeedTag model) {
        if (model == null || !(model.getSourceObj() instanceof DataHomeVideoContent)) {
            return;
        }
        DataPartyInfo activityResp =
                ((DataHomeVideoContent) model.getSourceObj()).getGroupActivityResp();
        if (activityResp == null) {
            return;
        }

        if (activityResp.isNormalTopic()) {
            JumpServiceLocator.getInstance().getGroupJumpService().openTimelineLikes(getContext(), activityResp.getId(), activityResp.getGroupId());
        } else {
            JumpServiceLocator.getInstance().getGroupJumpService().openTimelineComments(getContext(), activityResp.getId(), activityResp.getGroupId());
        }
    }

    /**
     * Uses the first POI bound to the item. When the current user type passes isCurrentCode11 it
     * opens the native POI detail; otherwise it follows the POI's H5 jump URL through RouteUtils.
     */
    private void openPoiSeller(TimelineItemResp timelineItem) {
        DataPOISimpleResp model = BlackFeedTags.getFirstPoi(timelineItem);
        if (model == null) {
            return;
        }
        if (UserTypeChecker.getInstance().isCurrentCode11()) {
            JumpServiceLocator.getInstance().getMallJumpService().openPoiDetail(model.getId(), getContext());
        } else {
            RouteUtils.jump(getContext(), model.getJumpUrlH5());
        }
    }

    /**
     * Works like openPoiSeller but for the first bound product, using the goods id for the native
     * page and the schema URL otherwise.
     */
    private void openGoodsProduct(TimelineItemResp timelineItem) {

        DataGoodsProductResp model = BlackFeedTags.getFirstGoods(timelineItem);
        if (model == null) {
            return;
        }

        if (UserTypeChecker.getInstance().isCurrentCode11()) {
            JumpServiceLocator.getInstance().getMallJumpService().jumpToGoodsDetail(getContext(), model.getGoodsId(), null, null, null, null);
        } else {
            RouteUtils.jump(getContext(), model.getSchemaUrl());
        }
    }

    private void showPlayLetFeed(DataHomeVideoContent videoContent) {
        if (videoContent == null) {
            return;
        }
        if (getUI() != null && !getUI().isDestoryed()) {
            getUI().showPlayLetPanel(videoContent);
        }
    }

    /**
     * Is true right after the first non-empty page when paging started at 1, because
     * handleFeedResponse moves pageIndex from 1 to 2 only then.
     */
    public boolean isFirstPage() {
        return pageIndex == 2;
    }

    /**
     * With exactly one bound POI it jumps straight to it and logs a seller click. With zero or
     * several POIs it opens the bind list panel, passing true.
     */
    @Override
    public void onTimelineItemExposed(TimelineItemResp timelineItem) {

        if (BlackFeedTags.getPoiCount(timelineItem) == 1) {
            openPoiSeller(timelineItem);
            trackSellerClick(timelineItem);
        } else {
            getUI().showBindListPanel(timelineItem, true);
        }
    }

    /**
     * Follows the same rule as onTimelineItemExposed but counts bound products: one opens the
     * product and logs a goods click, any other count opens the bind list panel.
     */
    @Override
    public void onTimelineItemClicked(TimelineItemResp timelineItem) {
        if (BlackFeedTags.getGoodsCount(timelineItem) == 1) {
            openGoodsProduct(timelineItem);
            trackGoodsClick(timelineItem);
        } else {
            getUI().showBindListPanel(timelineItem, true);
        }
    }

    /**
     * Sends consume/goods_click with the video id under both "video" and "dynamic", plus the
     * current account id. The goodsid key is added only when a first product exists.
     */
    private void trackGoodsClick(TimelineItemResp timelineItem) {
        if (timelineItem == null || timelineItem.getVideoResp() == null) {
            return;
        }
        DataHomeVideoContent dataHomeVideoContent = timelineItem.getVideoResp();
        Map<String, String> eventMap = new HashMap<>(8);
        eventMap.put("video", String.valueOf(dataHomeVideoContent.getId()));
        eventMap.put("dynamic", String.valueOf(dataHomeVideoContent.getId()));
        eventMap.put("uid",
                String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));

        DataGoodsProductResp goodsResp = BlackFeedTags.getFirstGoods(timelineItem);
        if (goodsResp != null) {
            eventMap.put("goodsid", String.valueOf(goodsResp.getGoodsId()));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume",
                "goods_click").withType("1").withParams(eventMap).send();
    }

    /**
     * Mirrors trackGoodsClick but sends seller_click, with poiid taken from the first bound POI.
     */
    private void trackSellerClick(TimelineItemResp timelineItem) {
        if (timelineItem == null || timelineItem.getVideoResp() == null) {
            return;
        }
        DataHomeVideoContent dataHomeVideoContent = timelineItem.getVideoResp();
        Map<String, String> eventMap = new HashMap<>(8);
        eventMap.put("video", String.valueOf(dataHomeVideoContent.getId()));
        eventMap.put("dynamic", String.valueOf(dataHomeVideoContent.getId()));
        eventMap.put("uid",
                String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));

        DataPOISimpleResp poiResp = BlackFeedTags.getFirstPoi(timelineItem);
        if (poiResp != null) {
            eventMap.put("poiid", String.valueOf(poiResp.getId()));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume",
                "seller_click").withType("1").withParams(eventMap).send();
    }

    /**
     * Works out the like type. Portrait gives screentype 1 and thumbsuptype 2; landscape gives 2
     * and 1; a double tap sets thumbsuptype to 3 in either orientation. The event is built and
     * sent only when the item carries a DataLogin user, so items without one send nothing.
     */
    private void trackLikeClick(TimelineItemResp dataHomeVideo, String pageName, String eventName, boolean isDouble) {
        String eventPageFrom = "";
        String uxaPageId = "";

        if (getContext() instanceof UxaPageProvider) {
            eventPageFrom = ((UxaPageProvider) getContext()).getSourcePageId();
            uxaPageId = ((UxaPageProvider) getContext()).getUxaPageId();
        }

        HashMap<String, String> eventMap = new HashMap<>(16);
        String screenTypeStr = "1";
        String clickTypeStr = "2";

        if (getUI() != null && getUI().isScreenLandscape()) {
            screenTypeStr = "2";
            clickTypeStr = "1";
        }

        if (isDouble) {
            clickTypeStr = "3";
        }

        eventMap.put("screentype", screenTypeStr);
        eventMap.put("thumbsuptype", clickTypeStr);

        if (dataHomeVideo != null) {
            DataHomeVideoContent videoContent = dataHomeVideo.getVideoResp();
            if (videoContent != null) {
                eventMap.put("video", String.valueOf(videoContent.getId()));
                eventMap.put("dynamic", String.valueOf(videoContent.getId()));
                eventMap.put("videotype", String.valueOf(videoContent.getSubType()));
                VideoEventTracker.getInstance().addPlayLetParams(eventMap, videoContent);
            }
            DataLogin hostInfo = dataHomeVideo.getDataLogin();
            if (hostInfo != null) {
                eventMap.put("user", String.valueOf(hostInfo.getUid()));

                // Labels go only with like events; the cancel event sends no labels.
                if (eventName.equals("like_click")) {
                    eventMap.put("labels", dataHomeVideo.getLabels());
                }

                HashMap<String, String> playMap = VideoEventTracker.getInstance().buildTimelineParams(dataHomeVideo);

                AnalyticsManager.EventBuilder eventBuilder = AnalyticsManager.getInstance()
                        .createEventBuilderForPage(getContext(),
                                pageName, eventName)
                        .setSourcePageId(eventPageFrom)
                        .withPageId(uxaPageId)
                        .setCommonParams(playMap)
                        .withParams(eventMap)
                        .withType("1");

                // When the uploader has a live room, the room id goes into eventMap and an extra
                // goto_living=1 goes onto the builder before send.
                if (hostInfo.getRoomResp() != null) {
                    eventMap.put("living_room", String.valueOf(hostInfo.getRoomResp().getRoomId()));

                    HashMap<String, String> exts = new HashMap<>(2);
                    exts.put("goto_living", String.valueOf(1));
                    eventBuilder.withExtras(exts);
                }

                eventBuilder.send();
            }
        }
    }

    @Override
    public void onTimelineItemPlayed(TimelineItemResp timelineItem) {
        openBindRadio(timelineItem);
    }

    /**
     * Opens audio content bound to the video. Bind type 109 opens a specific episode set with the
     * RECORD biz type; any other type opens the bound drama by id and its own biz type. A missing
     * bind, set or drama does nothing.
     */
    private void openBindRadio(TimelineItemResp timelineItem) {
        DataBindResp model = BlackFeedTags.getDynamicBind(timelineItem);
        if (model == null) {
            return;
        }

        if (model.getBindType() == 109) {
            DataRadioDramaSet dramaSet = model.getBindSetResp();
            if (dramaSet == null) {
                return;
            }
            JumpServiceLocator.getInstance()
                    .getRadioJumpService()
                    .openRadioWithExtra(getContext(), getUI().getPageName(), dramaSet.getSetId(), dramaSet.getRadioDramaId(),
                    RadioJumpExtra.build().setBizType(BizType.RECORD.getCode()));
        } else {
            DataRadioDrama drama = model.getBindDramaResp();
            if (drama == null) {
                return;
            }

            JumpServiceLocator.getInstance().getRadioJumpService().openRadioEpisode(getContext(), drama.getRadioDramaId(),
                    drama.getBizType());
        }
    }

    @Override
    public void onTimelineItemFollowed(TimelineItemResp timelineItem) {
        getUI().showBindListPanel(timelineItem, false);
    }

    /**
     * Checks the newly attached video in a fixed order: paid first, then VIP, then back-flow. The
     * first two turn the screen back to portrait before showing the buy dialog or the VIP page;
     * back-flow follows the download schema and reports the visit when a context exists.
     */
    @Override
    public void onFeedVideoAttached(DataHomeVideoContent response) {
        if (response == null) {
            return;
        }
        if (response.isNeedPayVideo()) {
            resetUiOverlay();
            showBuyDialog(response);
        } else if (response.isNeedVipVideo()) {
            resetUiOverlay();
            showVipPage(response);
        } else if (response.isNeedBackFlowVideo()) {
            Context ctx = getContext();
            if (ctx != null) {
                RouteUtils.jump(ctx, response.getDownloadSchema());

                VideoEventTracker.getInstance().reportDramaComeTo(ctx, response);
            }
        }
    }

    /**
     * Loads one banner ad over the current video when favourites change outside fullscreen. Each
     * guard returns early: the holder needs both ad views, the ad bundle needs its fill switch on,
     * and the first ad entry needs a non-empty code. The load then runs only if the display
     * interval has passed.
     */
    @Override
    public void onFeedFavoriteChanged(DataHomeVideoContent dataHomeVideoContent, boolean isFullScreen) {
        if (isFullScreen) {
            return;
        }
        BlackFeedAdapter adapter = getUI().getAdapter();
        if (adapter == null) {
            return;
        }
        BaseBlackFeedHolder holder = adapter.getCurrentFeedHolder();
        if (holder == null) {
            return;
        }
        final FrameLayout advContainer = holder.advContainer;
        final FrameLayout advRoot = holder.advRoot;
        if (advContainer == null || advRoot == null) {
            return;
        }
        if (dataHomeVideoContent == null) {
            return;
        }
        DataAdResp advBean = dataHomeVideoContent.getThirdAdvBeanAssembleResp();
        if (advBean == null) {
            AppLogger.common(TAG, "onClickStopOrResume: advBean is null");
            return;
        }

        // A null fill switch counts as off, because Boolean.TRUE.equals is false for null.
        Boolean fillSwitch = advBean.getFillSwitch();
        boolean first = Boolean.TRUE.equals(fillSwitch);
        if (!first) {
            AppLogger.common(TAG, "onClickStopOrResume: fill Swtich is close");
            return;
        }

        List<DataAdBean> advList = advBean.getThirdAdvList();
        if (advList == null || advList.isEmpty()) {
            AppLogger.common(TAG, "onClickStopOrResume: advList is null");
            return;
        }

        DataAdBean dataAdBean = advList.get(0);
        if (dataAdBean == null) {
            AppLogger.common(TAG, "onClickStopOrResume:  dataAdBean is null");
            return;
        }

        String adCode = dataAdBean.getCode();

        if (TextUtils.isEmpty(adCode)) {
            AppLogger.common(TAG, "onClickStopOrResume:  ad code is null");
            return;
        }

        Long displayInterval = dataAdBean.getDisplayInterval();
        if (displayInterval == null) {
            displayInterval = 0L;
        }
        // Throttles the banner by its interval in seconds. For example, with displayInterval 30
        // and the last banner shown 20 seconds ago, 20000 is not greater than 30000, so the banner
        // is skipped; a null interval becomes 0, so any elapsed time passes.
        long i = SystemClock.elapsedRealtime() - lastAdShowTime;
        boolean needShow = i > displayInterval * 1000;
        if (!needShow) {
            AppLogger.common(TAG, "onClickStopOrResume:  time limit : displayInterval " + displayInterval);
            return;
        }
        // Captures the position before the asynchronous load; adjustAdPadding later uses this
        // captured value, not the position at the time the ad arrives.
        int position = getCurrentPosition();

        int expressWidth = DisplayUtils.dpToPxInt(300);

        int expressHeight = DisplayUtils.dpToPxInt(150);
        // createLoader takes the context cast to androidx.lifecycle.LifecycleOwner, so any other context
        // skips the ad.
        if (!(getContext() instanceof androidx.lifecycle.LifecycleOwner)) {
            return;
        }
        // The carousel interval comes in seconds and is converted to milliseconds in the request,
        // with null treated as 0.
        Integer innerCarouselInterval = dataAdBean.getCarouselInterval();
        if (innerCarouselInterval == null) {
            innerCarouselInterval = 0;
        }
        AdManager adManager = AdManager.INSTANCE;
        AdLoader adLoader = adManager.loadAd(((androidx.lifecycle.LifecycleOwner) getContext()), getContext(),
                AdPosition.BANNER_TEMPLATE);
        // Tags the request with the video id through setFlag, so onAdsLoaded can drop an ad that
        // arrives after the user has moved to another video.
        AdRequest adRequest = new AdRequest.AdRequestBuilder()
                .setCount(1)
                .setCode(adCode)
                .setPosition(AdPosition.BANNER_TEMPLATE)
                .setSize(new AdSize(expressWidth, expressHeight))
                .setCarouselInterval(innerCarouselInterval * 1000)
                .setLoadType(AdLoadType.LOAD)
                .setFlag(dataHomeVideoContent.getId())
                .build();
        if (adLoader != null) {

            AdAnalysisParams adAnalysisParams =
                    new AdAnalysisParams.AdAnalysisParamsBuilder().setOwnerId(dataHomeVideoContent.getOwnerId()).setBizType(dataHomeVideoContent.getBizType()).setContentId(dataHomeVideoContent.getId()).build();

            // Each handler works on whatever holder is current when it runs, through
            // getThirdAdContainer or getCurrentFeedHolder, not on the holder that requested the
            // ad.
            adLoader.load(adRequest, new CsjAdListener(getContext(), dataAdBean, adAnalysisParams) {
                @Override
                public void onAdRenderFail(@Nullable AdResult adResult, @Nullable String message) {
                    super.onAdRenderFail(adResult, message);
                    // The ad is taken out of the container and its close reported, as the feed
                    // ad manager does for a failed render.
                    if (adResult != null && adResult.getView() != null) {
                        removeThirdAd();
                        onAdClosed(adResult, null);
                    }
                }

                @Override
                public void onAdFailed(AdResult result, int errorCode, @Nullable String errorMsg) {
                    super.onAdFailed(result, errorCode, errorMsg);
                    // A failed load clears any ad views and hides the ad root.
                    removeThirdAd();
                }

                @Override
                public void onAdsLoaded(@Nullable List<AdResult> adResultList) {
                    super.onAdsLoaded(adResultList);
                    if (isActivityDestoryed()) {
                        return;
                    }

                    BlackFeedAdapter blackFeedAdapter = getUI().getAdapter();
                    if (blackFeedAdapter == null) {
                        return;
                    }

                    BaseBlackFeedHolder feedHolder = blackFeedAdapter.getCurrentFeedHolder();
                    if (feedHolder == null) {
                        return;
                    }

                    BlackFeedVideoPlayerView videoPlayer = feedHolder.videoPlayer;
                    if (videoPlayer == null) {
                        return;
                    }

                    DataHomeVideoContent dataHomeVideoContent = videoPlayer.getDataHomeVideoContent();
                    if (dataHomeVideoContent == null) {
                        return;
                    }

                    if (adResultList == null || adResultList.isEmpty()) {
                        return;
                    }

                    // Only the first result is used, matching the count of 1 in the request.
                    AdResult adResult = adResultList.get(0);
                    if (adResult == null) {
                        return;
                    }
                    Object adResultFlag = adResult.getFlag();
                    // Drops the ad when its flag no longer matches the playing video's id; a flag
                    // that is not a Long skips this check.
                    if (adResultFlag instanceof Long) {
                        long id = dataHomeVideoContent.getId();
                        long flag = (long) adResultFlag;
                        if (flag != id) {
                            AppLogger.common(TAG, "play video id is change return");
                            return;
                        }
                    }

                    // 3: the player is playing
                    if (videoPlayer.getCurrentState() == 3) {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(expressWidth,
                                expressHeight);
                        layoutParams.gravity = Gravity.CENTER;
                        adjustAdPadding(position);
                        advRoot.setVisibility(View.VISIBLE);
                        adLoader.show(advContainer, layoutParams);
                        // Records the show time only after a successful show call, so ads that
                        // were dropped do not start the interval.
                        lastAdShowTime = SystemClock.elapsedRealtime();
                        // Tapping the dimmed root removes the ad, hides the root, resumes playback
                        // and reports the close with the video's owner, biz type and id.
                        advRoot.setOnClickListener((v) -> {

                            advContainer.removeAllViews();
                            advRoot.setVisibility(View.GONE);
                            getUI().resumePlay();

                            AdAnalysisParams closeAnalysisParams = new AdAnalysisParams.AdAnalysisParamsBuilder()
                                    .setBizType(dataHomeVideoContent.getBizType())
                                    .setContentId(dataHomeVideoContent.getId())
                                    .setOwnerId(dataHomeVideoContent.getOwnerId()).build();
                            AdAnalytics.INSTANCE.reportClose(BlackFeedPresenter.this.getContext(), adResult, dataAdBean, closeAnalysisParams);
                        });
                    } else {
                        AppLogger.common(TAG, "play state is change playing return");
                    }

                }
            });
        }
    }

    /**
     * Refetches the video only when it is VIP-only and carries a positive VIP-to-free end time, so
     * the item can be refreshed once it becomes free to play.
     */
    public void checkVipFreeCountdown(DataHomeVideoContent response, int position) {
        if (response == null) {
            return;
        }
        if (response.isNeedVipVideo()) {
            if (response.getVipToFreeEndTime() > 0) {
                requestVideoDetailAtPosition(response.getId(), position);
            }
        }
    }

    /**
     * Fetches one video and replaces the item at the given position. The answer is applied only if
     * TransitionManager still selects that position, the item there still has the requested video
     * id, and the new item has playable video content.
     */
    private void requestVideoDetailAtPosition(long videoId, int position) {
        VideoApi.getInstance().getNearbyHomeVideoSingle(videoId, scene,
                LocationManager2.INSTANCE.getLastLatitude(), LocationManager2.INSTANCE.getLastLongitude(),
                LocationManager2.INSTANCE.getLastCityCode(), LocationManager2.INSTANCE.getLastAdCode(),
                "Android_BlackFeedFragment",
                17,
                new ApiResponseCallback<ResponseHomeVideoSingle>() {

                    @Override
                    public void onSuccess(ResponseHomeVideoSingle data) {
                        if (!isActivityExist()) {
                            return;
                        }
                        if (data == null || !data.isSuccess()) {
                            return;
                        }

                        int currentPlayVideoPositon = TransitionManager.getInstance().getSelectedPosition();

                        if (currentPlayVideoPositon != position) {
                            return;
                        }

                        if (videoList != null && position < videoList.size() && position >= 0) {
                            BaseVideoData baseVideoData = videoList.get(position);
                            if (baseVideoData instanceof TimelineItemResp) {
                                if (((TimelineItemResp) baseVideoData).getVideoResId() != videoId) {
                                    return;
                                }
                            }
                        }

                        TimelineItemResp timelineItem = data.getData();

                        // copyRecommendSource returns quietly on null, so calling it before the
                        // null check has no effect on a null item.
                        copyRecommendSource(timelineItem);
                        if (timelineItem == null) {
                            return;
                        }
                        if (timelineItem.getVideoResp() == null || !timelineItem.getVideoResp().isVideoCanPlay()) {
                            return;
                        }
                        getUI().refreshVideoAt(position, timelineItem);
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

    /**
     * Copies the recommend source onto a fresh copy of the current video, so analytics keep it
     * after a refetch. For example, if the current item has source 7 and the same video id as the
     * new item, the new item gets 7. A source of 0 or less, or a different id, leaves the new item
     * unchanged.
     */
    public void copyRecommendSource(TimelineItemResp timelineItem) {
        if (timelineItem == null) {
            return;
        }
        if (currentTimelineItem != null && currentTimelineItem.getRecommendSource() > 0
                && currentTimelineItem.getVideoResId() == timelineItem.getVideoResId()) {
            timelineItem.setRecommendSource(currentTimelineItem.getRecommendSource());
        }
    }

    /**
     * Needs a live view and a context, and sends visitors to login first. The helper casts the
     * context to FragmentActivity when it is first created, so the first call decides the activity
     * and page name for all later dialogs.
     */
    public void showBuyDialog(DataHomeVideoContent videoContent) {
        Context context = getContext();
        if (getUI() == null || getUI().isDestoryed() || context == null) {
            return;
        }
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) {
            return;
        }

        if (buySetDialogHelper == null) {
            buySetDialogHelper = new BuySetDialogHelper();
            buySetDialogHelper.init((FragmentActivity) context, getUI().getPageName(), new BuySetCallback() {
                @Override
                public void onPayResult(boolean success) {
                    // A successful pay result and a single-set purchase both go to
                    // onBuySuccessPlay, which reloads the feed so the bought video becomes
                    // playable.
                    if (success) {
                        onBuySuccessPlay();
                    }
                }

                @Override
                public void onBuySingleSetSuccess() {
                    onBuySuccessPlay();
                }
            });
        }
        buySetDialogHelper.showBuyDialog(videoContent);

    }

    public PlayLetBuySinglePaySetDialog getBuySetDialog() {
        if (buySetDialogHelper != null) {
            return buySetDialogHelper.getDialog();
        }
        return null;
    }

    public void dismissBuyDialog() {
        if (buySetDialogHelper != null) {
            buySetDialogHelper.dismiss();
        }
    }

    /**
     * Asks for the next anime episode by video rank plus one within the same anime. For example,
     * rank 3 requests rank 4. A result with an item shows it at the position; a result without one
     * ends the anime there and shows the end toast. On failure only the waiting dialog is
     * dismissed.
     */
    @Override
    public void onFeedVideoClicked(int position, DataHomeVideoContent response) {
        getUI().showWaitingDialog();
        VideoApi.getInstance().getNextAnimeVideo("Android_BlackFeedFragment",
                response.getVideoRankInt() + 1, response.getAnimeId(),
                LocationManager2.INSTANCE.getLastLatitude(), LocationManager2.INSTANCE.getLastLongitude(),
                LocationManager2.INSTANCE.getLastCityCode(), LocationManager2.INSTANCE.getLastAdCode(),
                17,
                new ApiResponseCallback<ResponseTimeline>() {

                    @Override
                    public void onSuccess(ResponseTimeline bean) {

                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();
                        TimelineItemResp itemRes = bean.getData();
                        if (itemRes != null) {
                            getUI().showNextAnimeEpisode(position, itemRes);
                        } else {
                            getUI().onAnimeEnd(position);
                            getUI().showToast(R.string.video_anime_end);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();
                    }
                });
    }

    /**
     * Decides what follows when a feed video ends. It stops at the list end when the current index
     * is out of range, when the next item is an empty placeholder or missing (with an
     * anime-specific end for anime items), or when auto-play-next is off. Otherwise it moves to
     * the next index, first turning the screen upright and waiting when the next video is portrait
     * and the screen is landscape.
     */
    @Override
    public void onFeedEnd() {
        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }

        currentPosition = TransitionManager.getInstance().getSelectedPosition();
        // Sets the page source type for later play analytics before choosing the next item;
        // onAutoComplete and onSelectedPlaySetItem use their own values.
        VideoEventTracker.pageSourceType = "3";
        AppLogger.videoInfo(TAG, "playNextVideo : currentPos = " + currentPosition
                + ", datas = " + videoList.size());

        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }
        int nextPosition = currentPosition + 1;

        if (currentPosition >= 0 && currentPosition < videoList.size()) {
            BaseVideoData curBaseVideoData = videoList.get(currentPosition);
            if (nextPosition < videoList.size()) {
                BaseVideoData nextBaseVideoData = videoList.get(nextPosition);
                if (nextBaseVideoData instanceof DataEmptyVideo) {
                    if (curBaseVideoData instanceof TimelineItemResp && ((TimelineItemResp) curBaseVideoData).isAnimeVideo()) {
                        getUI().onAnimeVideoEnd(currentPosition);
                    } else {
                        getUI().onPlayListEnd();
                    }
                } else {
                    if (getUI().isAutoPlayNextDisabled()) {
                        getUI().onPlayListEnd();
                    } else {
                        if (nextBaseVideoData instanceof TimelineItemResp && !isLandscapeVideo(((TimelineItemResp) nextBaseVideoData).getVideoResp())) {
                            if (getUI().isScreenLandscape()) {
                                resetUiOverlay();
                                // Give the screen time to rotate back before moving on
                                delayHelper.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // currentPosition is read when the runnable runs, one
                                        // second later, so an earlier change to it in that second
                                        // shifts where the scroll lands.
                                        currentPosition += 1;
                                        getUI().scrollToPosition(currentPosition, false);
                                        TransitionManager.getInstance().setSelectedPosition(currentPosition);
                                    }
                                }, 1000);
                                return;
                            }
                        }
                        currentPosition += 1;
                        getUI().scrollToPosition(currentPosition, false);
                        TransitionManager.getInstance().setSelectedPosition(currentPosition);
                    }
                }
            } else {
                if (curBaseVideoData instanceof TimelineItemResp && ((TimelineItemResp) curBaseVideoData).isAnimeVideo()) {
                    getUI().onAnimeVideoEnd(currentPosition);
                } else {
                    getUI().onPlayListEnd();
                }
            }
        } else {
            getUI().onPlayListEnd();
        }
    }

    /**
     * Works like onFeedEnd but uses the position the player reports, and reports the finished play
     * first. If the next item is neither an empty placeholder nor a timeline item, nothing is
     * scheduled and playback stays on the current item.
     */
    public void onAutoComplete(int currentPlayVideoPositon, DataHomeVideoContent videoContent) {

        currentPosition = TransitionManager.getInstance().getSelectedPosition();
        VideoEventTracker.pageSourceType = "5";
        AppLogger.videoInfo(TAG, "onAutoComplete : currentPos = " + currentPosition
                + ",playPos = " + currentPlayVideoPositon + ", datas = " + videoList.size());

        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }

        reportPlayDynamic();

        // A missing video or an out-of-range position is treated as the end of the list.
        if (videoContent == null || currentPlayVideoPositon < 0 || currentPlayVideoPositon >= videoList.size()) {
            getUI().onPlayListEnd();
            return;
        }

        BaseVideoData curBaseVideoData = videoList.get(currentPlayVideoPositon);
        if (currentPlayVideoPositon + 1 < videoList.size()) {
            BaseVideoData nextBaseVideoData = videoList.get(currentPlayVideoPositon + 1);
            if (nextBaseVideoData instanceof DataEmptyVideo) {
                if (curBaseVideoData instanceof TimelineItemResp && ((TimelineItemResp) curBaseVideoData).isAnimeVideo()) {
                    getUI().onAnimeVideoEnd(currentPlayVideoPositon);
                } else {
                    getUI().onPlayListEnd();
                }
            } else {
                if (getUI().isAutoPlayNextDisabled()) {
                    getUI().onPlayListEnd();
                } else {
                    if (nextBaseVideoData instanceof TimelineItemResp) {
                        TimelineItemResp dataHomeVideo = (TimelineItemResp) nextBaseVideoData;
                        // In landscape a landscape next video scrolls straight on. A portrait one
                        // rotates first and then calls playNext after one second. In portrait,
                        // playNext runs at once.
                        if (getUI().isScreenLandscape()) {
                            if (!isLandscapeVideo(dataHomeVideo.getVideoResp())) {
                                resetUiOverlay();
                                // Give the screen time to rotate back before moving on
                                delayHelper.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getUI().playNext(currentPlayVideoPositon);
                                        currentPosition += 1;
                                        TransitionManager.getInstance().setSelectedPosition(currentPosition);
                                    }
                                }, 1000);
                            } else {
                                currentPosition += 1;
                                getUI().scrollToPosition(currentPosition, false);
                                TransitionManager.getInstance().setSelectedPosition(currentPosition);
                            }
                        } else {
                            getUI().playNext(currentPlayVideoPositon);
                            currentPosition += 1;
                            TransitionManager.getInstance().setSelectedPosition(currentPosition);
                        }
                    }
                }
            }
        } else {
            if (curBaseVideoData instanceof TimelineItemResp && ((TimelineItemResp) curBaseVideoData).isAnimeVideo()) {
                getUI().onAnimeVideoEnd(currentPlayVideoPositon);
            } else {
                getUI().onPlayListEnd();
            }
        }
    }

    /**
     * Skips the failed video by scrolling to the index after TransitionManager's selection; both
     * arguments are ignored in favour of that selection.
     */
    public void onPlayError(int currentPlayVideoPositon, DataHomeVideoContent videoContent) {
        currentPosition = TransitionManager.getInstance().getSelectedPosition();
        AppLogger.videoInfo(TAG, "onPlayError currentPlayVideoPositon:" + currentPosition);

        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }

        currentPosition = TransitionManager.getInstance().getSelectedPosition() + 1;
        getUI().scrollToPosition(currentPosition, false);
    }

    public void onPlayFailed() {
        onPlayError(-1, null);
    }

    /**
     * For anime videos with an anime record, a positive anime id and an uploader, fetches
     * recommendations by uploader and video id. The list is shown for the position that started
     * playing, but only when it holds at least one item.
     */
    public void onPlayStart(int currentPlayVideoPositon, DataHomeVideoContent videoContent) {
        if (getUI() == null) {
            AppLogger.videoInfo(TAG, "onPrepared ui is null");
            return;
        }

        final int finalCurrentPlayVideoPositon = currentPlayVideoPositon;
        AppLogger.videoInfo(TAG, "onPlayStart " + finalCurrentPlayVideoPositon);
        if (videoContent != null
                && videoContent.getAnimeResp() != null
                && videoContent.getAnimeId() > 0
                && videoContent.getUserResp() != null) {
            VideoApi.getInstance().getAnimeRecommendList("Android_BlackFeedFragment",
                    videoContent.getUserResp().getUid(), videoContent.getId(), 17,
                    new ApiResponseCallback<ResponseTimelineList>() {

                        @Override
                        public void onSuccess(ResponseTimelineList data) {
                            DataTimelineList resultOfTimeLine = data.getData();
                            if (resultOfTimeLine != null && resultOfTimeLine.getData() != null) {
                                List<TimelineItemResp> timelineItemList = resultOfTimeLine.getData();
                                if (timelineItemList.size() > 0) {
                                    getUI().showAnimeRecommendList(finalCurrentPlayVideoPositon, timelineItemList);
                                }
                            }
                        }

                        @Override
                        public void onFailure2(Throwable throwable) {

                        }
                    });
        }
    }

    /**
     * When online, requests share data for timeline items and records the video id, download file
     * name and size. onShareResult needs these to report the share or to download the file.
     */
    @Override
    public void onTimelineItemShared(BaseVideoData baseVideoData) {
        if (!isNetworkConnected) {
            showToast(R.string.video_no_connect_network);
            return;
        }
        if (baseVideoData instanceof TimelineItemResp) {
            TimelineItemResp item = (TimelineItemResp) baseVideoData;
            shareVideo(item);
            shareVideoId = item.getVideoResId();
            DataHomeVideoContent video = item.getVideoResp();
            if (null != video) {
                downloadFileName = video.getDownLoadFileName();
                this.fileSize = video.getSize();
            }
        }
    }

    /**
     * Prepares the share sheet. Scene 40 asks for the PV share type and other scenes for the
     * normal type. Item type 30 is passed as the anime flag, and play-let subtype videos hide the
     * save-to-phone option. A response with no share data shows the time-out toast.
     */
    private void shareVideo(TimelineItemResp item) {
        long videoId = item.getVideoResId();
        DataLogin dataLogin = item.getUserRespFromChild();
        DataHomeVideoContent data = item.getVideoResp();
        boolean isPlayLetFeed = data != null && data.isPlayLetVideoBySubType();
        long authorId = dataLogin == null ? 0 : dataLogin.getUid();
        boolean isAnime = item.getItemType() == 30;
        ApiClient.getInstance().fetchVideoShare(videoId, item.getItemType(),
                scene == 40 ?
                        DataVideoShare.VIDEO_SHARE_TYPE_PV :
                        DataVideoShare.VIDEO_SHARE_TYPE_NORMAL,
                "Android_BlackFeedFragment",
                new ApiResponseCallback<ResponseVideoShare>() {

                    @Override
                    public void onSuccess(ResponseVideoShare response) {
                        if (getUI() == null || getUI().isDetached()) {
                            return;
                        }

                        if (response != null) {
                            DataVideoShare shareResp = response.getData();
                            if (shareResp != null) {
                                shareResp.setShowSaveToPhone(!isPlayLetFeed);
                                ServiceHub.getInstance().getShareService().shareVideoToTimeline(getContext(), videoId, authorId, shareResp,
                                        "Android_BlackFeedFragment", getUI().hashCode(), isAnime);
                            } else {
                                getUI().showToast(R.string.video_live_sdk_net_time_out);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

    /**
     * Requests one draw-feed ad for the given insert positions when the last page's ad config has
     * a usable code. The loader is created once from the context cast to BaseActivity. Screen
     * width and available height are converted from pixels to the dp size the request expects.
     */
    public void loadDrawFeedAd(List<Integer> insertPositions) {

        if (adResp == null) {
            return;
        }
        DataAdBean adBean = adResp.checkSwitchFindAdCode();
        if (adBean == null) {
            return;
        }

        if (feedAdLoader == null) {
            feedAdLoader = AdManager.INSTANCE.loadAd((BaseActivity) getContext(), getContext(),
                    AdPosition.DRAW_FEED);
        }

        if (feedAdLoader == null) {
            return;
        }

        float expressWidth = DisplayUtils.pxToDpScaled(DensityUtils.getScreenWidth(getContext()));

        float expressHeight = DisplayUtils.pxToDpScaled(AdViewResizer.getAvailableHeight((BaseActivity) getContext()));
        AdRequest adRequest = new AdRequest.AdRequestBuilder()
                .setCode(adBean.getCode())
                .setCount(1)
                .setPosition(AdPosition.DRAW_FEED)
                .setExpressSize(new AdExpressSize(expressWidth, expressHeight))
                .setInsertPositions(insertPositions)
                .build();

        if (feedAdLoader != null) {
            feedAdLoader.load(adRequest, new CsjAdListener(getContext(), adBean, null) {
                @Override
                public void onAdDismiss() {
                    // When a draw ad is dismissed, playback moves on from the view's current feed
                    // index.
                    super.onAdDismiss();
                    getUI().playNext(BlackFeedPresenter.this.getFeedIndex());

                }

                @Override
                public void onAdFailed(AdResult result, int errorCode, @Nullable String errorMsg) {
                    super.onAdFailed(result, errorCode, errorMsg);
                    AppLogger.common(TAG, "onAdFailed: errorCode=" + errorCode + " errorMsg=" + errorMsg);
                }

                @Override
                public void onAdsLoaded(@Nullable List<AdResult> adResultList) {
                    super.onAdsLoaded(adResultList);
                    if (getUI().isDestoryed()) {
                        return;
                    }
                    if (adResultList == null || adResultList.size() == 0) {
                        return;
                    }
                    // Loaded ads go to the view, which places them at the requested insert
                    // positions.
                    getUI().insertDrawAds(adResultList);

                }
            });
        }
    }

    /**
     * Returns null when there is no ad config or no enabled ad code, so callers must handle null
     * as "no ad slots".
     */
    public List<Integer> getInsertPositions() {
        if (adResp == null) {
            return null;
        }
        DataAdBean adBean = adResp.checkSwitchFindAdCode();
        if (adBean == null) {
            return null;
        }
        return adBean.getInsertPositions();
    }

    /**
     * Counts how many ads are configured at one feed position, so duplicates count separately. For
     * example, positions [3, 3, 7] give 2 for position 3, 0 for position 5, and 0 when there is no
     * config.
     */
    public int countInsertPosition(int position) {
        List<Integer> insertPositions = getInsertPositions();
        int count = 0;
        if (insertPositions == null) {
            return 0;
        }
        for (Integer insertPosition : insertPositions) {
            if (insertPosition != null && insertPosition.intValue() == position) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sends default/feeding_succeed after a reward, with video id, subtype and play-let parameters
     * when content is known; with null content only the bare event is sent.
     */
    private void trackFeeding(DataHomeVideoContent dataHomeVideoContent) {

        HashMap<String, String> eventMap = new HashMap<>(12);
        if (dataHomeVideoContent != null) {
            eventMap.put("video", String.valueOf(dataHomeVideoContent.getId()));
            eventMap.put("videotype", String.valueOf(dataHomeVideoContent.getSubType()));

            VideoEventTracker.getInstance().addPlayLetParams(eventMap, dataHomeVideoContent);
        }

        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default",
                "feeding_succeed").withType("1").withParams(eventMap).send();

    }

    /**
     * Routes a tag tap by its type: 4097 opens the tag page by id, 4098 opens the group activity
     * and logs a topic click, and 4099 hands the tag to the view. Any other type is ignored.
     */
    @Override
    public void onFeedTagClicked(int position, DataVideoBlackFeedTag model) {
        if (model == null) {
            return;
        }
        switch (model.getType()) {
            case 4097: {
                JumpServiceLocator.getInstance().getAppJumpService().openTagPage(getContext(), model.getId());
                break;
            }
            case 4098: {
                openGroupActivity(model);
                trackTopicClick(model);
                break;
            }
            case 4099: {
                dispatchVideoTag(position, model);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sends consume/topic_click for video-backed tags, adding the topic and group ids only when
     * the video has a group activity.
     */
    private void trackTopicClick(DataVideoBlackFeedTag model) {
        if (model == null) {
            return;
        }
        Object source = model.getSourceObj();
        if (source instanceof DataHomeVideoContent) {
            DataHomeVideoContent data = (DataHomeVideoContent) source;
            Map<String, String> eventMap = new HashMap<>(8);
            eventMap.put("uid",
                    String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
            eventMap.put("video", String.valueOf(data.getId()));
            eventMap.put("dynamic", String.valueOf(data.getId()));
            DataPartyInfo dataPartyInfo = data.getGroupActivityResp();
            if (dataPartyInfo != null) {
                eventMap.put("topic", String.valueOf(dataPartyInfo.getId()));
                eventMap.put("group", String.valueOf(dataPartyInfo.getGroupId()));
            }
            AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume",
                    "topic_click").withType("1").withParams(eventMap).send();
        }
    }

    /**
     * Opens the ad's link with its APK name and reports action 3 with type 1.
     */
    @Override
    public void onAdvShow(int position, DataAdv data) {
        if (data == null) {
            return;
        }

        RouteUtils.jumpWithApk(getContext(), data.getEncodelink(), false, data.getApkName(), 1);
        reportAdEvent(data, 3, 1, "Android_BlackFeedFragment");
    }

    @Override
    public void onAdvClick(int position, DataAdv data) {
        if (data == null) {
            return;
        }
        reportAdEvent(data, 1, 1, "Android_BlackFeedFragment");
    }

    @Override
    public void onAdvResume() {
    }

    /**
     * Refreshes the cached position from TransitionManager and reports a play for that item.
     */
    @Override
    public void onAdvPause() {
        currentPosition = TransitionManager.getInstance().getSelectedPosition();
        AppLogger.videoInfo(TAG, "onPlayCompletion currentPlayVideoPositon:" + currentPosition);
        reportPlayDynamic();
    }

    /**
     * Reports a play of the item at currentPosition as comment type 4. Probe and biz type fall
     * back to 0 unless the item is a timeline item with video content, and an out-of-range or null
     * item sends nothing.
     */
    private void reportPlayDynamic() {
        if (videoList == null || currentPosition < 0 || currentPosition >= videoList.size()) {
            return;
        }
        BaseVideoData dataHomeVideo = videoList.get(currentPosition);
        if (dataHomeVideo == null) {
            return;
        }
        long videoId = dataHomeVideo.getVideoResId();
        int probe = 0;
        int bizType = 0;
        if (dataHomeVideo instanceof TimelineItemResp) {
            TimelineItemResp timelineItemResp = (TimelineItemResp) dataHomeVideo;
            if (timelineItemResp.getVideoResp() != null) {
                probe = timelineItemResp.getVideoResp().getProbe();
                bizType = timelineItemResp.getVideoResp().getBizType();
            }
        }
        DynamicCommentHelper.sendComment(4, videoId, bizType,
                probe, "Android_BlackFeedFragment");
    }

    @Override
    public void onAdvComplete(int position, DataAdv data) {
        if (data == null) {
            return;
        }
        reportAdEvent(data, 2, 1, "Android_BlackFeedFragment");
    }

    /**
     * Reports action 3, then downloads the ad's APK. Both an error and a cancel tell the view the
     * download failed at this position.
     */
    @Override
    public void onAdvSkip(int position, DataAdv data) {
        if (data == null) {
            return;
        }
        reportAdEvent(data, 3, 1, "Android_BlackFeedFragment");
        ApkDownLoadManager.getInstance().download(data.getApkName(), data.getEncodelink(), new ApkDownLoadManager.DownloadCallback() {
            @Override
            public void onError(String errorMessage) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().onApkDownloadFailed(position);

            }

            @Override
            public void onSuccess() {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().onApkDownloadSuccess(position);
            }

            @Override
            public void onCancel() {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().onApkDownloadFailed(position);

            }
        });
    }

    /**
     * Sends an ad action report and ignores the result either way. The adv argument must be
     * non-null because its ids are read at once; every caller here checks for null first.
     */
    public static void reportAdEvent(DataAdv adv, int action, int type, String source) {
        VideoApi.getInstance().reportAdvEvent(adv.getAdvSystemPrimaryId(), adv.getId(), adv.getMaterialId(), action, type,
                source, new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData data) {
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

    /**
     * Sets only the connected flag; isWifiConnected is not refreshed here.
     */
    @Override
    public void onConnect(NetworkUtils.NetworkType connectEvent) {
        isNetworkConnected = true;
    }

    /**
     * Clears both flags and tells the user, so later share, follow and like taps show a no-network
     * toast.
     */
    @Override
    public void onDisConnect() {
        isWifiConnected = false;
        isNetworkConnected = false;
        showToast(R.string.video_disconnect_network);
    }

    /**
     * Fetches whether the current account follows the tapped user and updates that position's
     * follow state with the third argument false. Failures are only logged.
     */
    @Override
    public void onUserProfileClicked(long userId, int position) {
        long mid = ServiceHub.getInstance().getAccountService().getAccountId();
        ApiClient.getInstance().fetchRelation(mid, userId, "Android_BlackFeedFragment",
                null, new ApiResponseCallback<ResponseRelation>() {

                    @Override
                    public void onSuccess(ResponseRelation object) {
                        if (getUI() == null
                                || getUI().isDestoryed()
                                || object == null
                                || !object.isSuccess()
                                || object.getData() == null) {
                            return;
                        }
                        getUI().updateFollowState(position, object.getData().isFollow(), false);
                    }

                    @Override
                    public void onFailure2(Throwable e) {
                        AppLogger.videoInfo(TAG, "checkIsFollow fail :" + e.getMessage());
                    }
                });
    }

    @Override
    public void onFeedFollowChanged(int position, boolean isFollow) {
        if (getUI() != null && !getUI().isDestoryed()) {
            getUI().updateFollowState(position, isFollow, false);
        }
    }

    /**
     * Tracks a follow click and joins the uploader's fans group. Offline,
     * only a toast is shown.
     */
    @Override
    public void onFollowClicked(BaseVideoData baseVideoData, int position) {
        if (!isNetworkConnected) {
            showToast(R.string.video_no_connect_network);
            return;
        }
        if (baseVideoData instanceof TimelineItemResp) {
            TimelineItemResp item = (TimelineItemResp) baseVideoData;
            trackFollowClick(item);
            DataLogin liveResp = item.getUserRespFromChild();
            if (liveResp != null) {
                joinGroup(liveResp.getUid(), position);
            }
        }
    }

    /**
     * Sends relation/follow_click with biz type, and with the dynamic and user ids when the video
     * and its uploader are present, plus timeline parameters.
     */
    private void trackFollowClick(@NonNull TimelineItemResp timelineItem) {
        if (timelineItem == null) {
            return;
        }
        HashMap<String, String> eventMap = new HashMap<>(4);
        eventMap.put("biz_type", String.valueOf(timelineItem.getBizType()));
        if (timelineItem.getVideoResp() != null) {
            eventMap.put("dynamic",
                    String.valueOf(timelineItem.getVideoResp().getId()));

            if (timelineItem.getVideoResp().getUserResp() != null) {
                eventMap.put("user",
                        String.valueOf(timelineItem.getVideoResp().getUserResp().getId()));
            }
        }

        HashMap<String, String> timeMap = VideoEventTracker.getInstance().buildTimelineParams(timelineItem);
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "relation",
                "follow_click").withParams(eventMap).setCommonParams(timeMap).withType("1").send();

    }

    /**
     * Joins the uploader's fans group for the current account; a uid of 0 is skipped. On success
     * the position is marked as followed with the third argument true. A returned toast message is
     * shown only for group type 1.
     */
    public void joinGroup(long uid, int position) {
        if (uid == 0) {
            return;
        }
        ApiClient.getInstance().fetchJoinGroupMsgBasic(AccountUtils.getCurrentAccountId(), uid,
                "Android_BlackFeedFragment",
                new ApiResponseCallback<ResponseJoinGroupMsgData>() {

                    @Override
                    public void onSuccess(ResponseJoinGroupMsgData data) {
                        if (getUI() == null || getUI().isDestoryed() || data == null || !data.isSuccess()) {
                            return;
                        }
                        getUI().updateFollowState(position, true, true);
                        if (data.getData() != null && data.getData().getGroupType() == 1) {
                            if (data.getData() != null && data.getData().getToastMessage() != null) {
                                ToastUtils.showLong(data.getData().getToastMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

    /**
     * For a play-let in the black feed with a scene, opens a new content scene. It copies the
     * current filters, sets the video's subtype, keeps the media player, shows the select-set
     * panel, and adds the drama id and position tag when available. For a play-let already in a
     * play-let feed it shows the play-let panel.
     */
    @Override
    public void onFeedVideoLiked(DataHomeVideoContent response) {

        if (response == null) {
            return;
        }

        if (response.isPlayLetVideoInBlackFeed()) {
            if (blackScene != null) {
                DataLocalBlackScene.Builder builder = new DataLocalBlackScene.Builder()
                        .setScene(blackScene.getScene())
                        .setPageNo(blackScene.getPageNo())
                        .setTagId(blackScene.getTagId())
                        .setBlackAssociatedId(blackScene.getBlackAssociatedId())
                        .setKeyword(blackScene.getKeyword())
                        .setActivityId(blackScene.getActivityId())
                        .setPartitionId(blackScene.getPartitionId())
                        .setSubType(response.getSubType())
                        .setIsReleaseMediaPlayer(false)
                        .setIsShowSelectSetPanel(true);

                DataMultimediaPlayLetBean bean = response.getMultimediaResp();

                if (bean != null) {
                    builder.setDramaId(bean.getId());
                }
                if (getUI() != null) {
                    builder.setCurrentPositionTag(getUI().getCurrentPositionTag());
                }

                DataLocalBlackScene localBlackScene = builder.build();

                JumpServiceLocator.getInstance().getVideoJumpService().openContentScene(getContext(), localBlackScene);

                hasOpenedPlayLet = true;
            }
        } else {
            if (response.isPlayLetVideoInPlayLetFeed()) {
                showPlayLetFeed(response);
            }
        }
    }

    /**
     * Finds the first timeline item whose video id matches the chosen episode. If it is the one
     * playing, playback resumes; otherwise the feed scrolls to it, waiting one second after
     * turning to portrait when the episode is portrait and the screen is landscape. An episode not
     * in the list does nothing.
     */
    @Override
    public void onSelectedPlaySetItem(@Nullable DataHomeVideoContent dataHomeVideoContent) {
        if (null == dataHomeVideoContent) {
            AppLogger.videoInfo(TAG, "onSelectedPlaySetItem video is null");
            return;
        }

        if (null == videoList) {
            return;
        }

        if (isActivityDestoryed()) {
            return;
        }

        int currentPlayPosition = TransitionManager.getInstance().getSelectedPosition();
        int positon = -1;
        for (int i = 0, count = videoList.size(); i < count; ++i) {
            BaseVideoData baseVideoData = videoList.get(i);
            if (baseVideoData instanceof TimelineItemResp) {
                TimelineItemResp itemResp = (TimelineItemResp) baseVideoData;
                if (itemResp.getVideoResId() == dataHomeVideoContent.getId()) {
                    positon = i;
                    break;
                }
            }
        }

        if (positon >= 0) {
            AppLogger.videoInfo(TAG, "onSelectedPlaySetItem video " + positon
                    + "video id " + dataHomeVideoContent.getId());
            if (positon == currentPlayPosition) {
                getUI().resumePlay();
            } else {
                VideoEventTracker.pageSourceType = "4";
                if (!isLandscapeVideo(dataHomeVideoContent) && getUI().isScreenLandscape()) {
                    resetUiOverlay();
                    final int finalPositon = positon;
                    delayHelper.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getUI().scrollToPosition(finalPositon, false);
                        }
                    }, 1000);
                } else {
                    getUI().scrollToPosition(positon, false);
                }
            }
        }
    }

    @Override
    public void onFullscreenChanged(boolean isFullscreen) {
        // Entering fullscreen sets the flag and leaving fullscreen clears it, so it follows the
        // fullscreen state directly.
        isPausedByUser = isFullscreen;
    }

    public boolean isPausedByUser() {
        return isPausedByUser;
    }

    /**
     * Toggles the like. An isLiked value of 1 sends flag 2 and logs cancel_like_video; any other
     * value sends flag 1 and logs like_click, with isDouble deciding the double-tap type.
     */
    @Override
    public void onTimelineItemLiked(BaseVideoData baseVideoData, int position, boolean isDouble) {
        if (!isNetworkConnected) {
            showToast(R.string.video_no_connect_network);
            return;
        }
        if (baseVideoData instanceof TimelineItemResp) {
            TimelineItemResp item = (TimelineItemResp) baseVideoData;
            DataHomeVideoContent data = item.getVideoResp();
            if (data != null) {
                boolean isLiked = data.getIsLiked() == 1;
                if (isLiked) {
                    likeVideo(data, 2, position);
                    trackLikeClick(item, "interact", "cancel_like_video", isDouble);
                } else {
                    likeVideo(data, 1, position);
                    trackLikeClick(item, "interact", "like_click", isDouble);
                }
            }
        }
    }

    @Override
    public void onFeedItemAction(int position, DataHomeVideoContent response, int action) {
        getUI().handleFeedItemAction(position, response, action);
    }

    @Override
    public void onControllerReady(int position, YocaBaseVideoController controller) {
        getUI().onControllerReady(position, controller);
    }

    public void onPlayProgress(long value) {
        getUI().onPlayProgress(value);
    }

    /**
     * Returns -1 when there is no view, which the draw ad dismiss path passes straight to
     * playNext.
     */
    @Override
    public int getFeedIndex() {
        if (getUI() != null) {
            return getUI().getFeedIndex();
        }
        return -1;
    }

    /**
     * Decides from comments the view already holds: a non-empty list opens the comment panel at
     * the position, and a null or empty list opens the empty panel.
     */
    @Override
    public void onCommentClick(int position, TimelineItemResp timelineItem) {
        List<DataComment> commentList = getUI().getCommentList();
        if (commentList != null && commentList.size() > 0) {
            getUI().showCommentPanel(position);
        } else {
            getUI().showEmptyCommentPanel();
        }
    }

    /**
     * Opens the uploader's profile when the video has an uploader with a positive id. A head-click
     * report is added only when the context provides UxaPageProvider, which supplies the source
     * page id.
     */
    @Override
    public void onFeedCommentClicked(DataHomeVideoContent response, int position) {
        if (response == null || response.getUserResp() == null || response.getUserResp().getId() <= 0) {
            return;
        }
        RouteUtils.jump(getContext(), SchemeUrls.userInfoUrl(response.getUserResp().getId()));
        if (getContext() instanceof UxaPageProvider) {
            VideoEventTracker.getInstance()
                    .reportUserHeadClick(getContext(), String.valueOf(response.getId()),
                            String.valueOf(response.getUserResp().getId()),
                            null, ((UxaPageProvider) getContext()).getSourcePageId(), pageSource);
        }
    }

    /**
     * Requests the tip model for the video with biz value 12 when the content is present and the
     * position is not negative. RewardInfoCallback holds this request's values until the answer
     * arrives.
     */
    @Override
    public void onFeedShareClicked(DataHomeVideoContent videoContent, int position) {
        if (videoContent != null && position >= 0) {
            int videoTipLevel = videoContent.getVideoTipLevel();
            long videoId = videoContent.getId();
            int bizType = videoContent.getBizType();
            ApiClient.getInstance().fetchTipModel("Android_RewardAuthorDialog_Video", videoId, 12,
                    new RewardInfoCallback(videoId, position, videoTipLevel, bizType, videoContent));
        }
    }

    /**
     * Scrolls back to TransitionManager's selected position without animation.
     */
    @Override
    public void onFeedRefresh() {
        currentPosition = TransitionManager.getInstance().getSelectedPosition();
        getUI().scrollToPosition(currentPosition, false);
    }

    /**
     * Requests the first page of 10 episodes around this video for anime items; other items are
     * ignored. An answer without data is dropped, and a failure tells the view the load failed at
     * the position.
     */
    public void loadAnimeVideos(TimelineItemResp data, int position) {
        if (data == null || !data.isAnimeVideo())
            return;
        VideoApi.getInstance().getAnimeVideoList("Android_BlackFeedFragment", data.getVideoResp().getAnimeId(),
                data.getVideoResp().getId(), 1, 10,
                LocationManager2.INSTANCE.getLastLatitude(), LocationManager2.INSTANCE.getLastLongitude(),
                LocationManager2.INSTANCE.getLastCityCode(), LocationManager2.INSTANCE.getLastAdCode(),
                23,
                new ApiResponseCallback<ResponseAnimeVideoList>() {
                    @Override
                    public void onSuccess(ResponseAnimeVideoList data) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        DataAnimeVideoList animeVideoList = data.getData();
                        if (animeVideoList == null || animeVideoList.getData() == null)
                            return;
                        getUI().showAnimeVideoList(animeVideoList, position);
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().onLoadFailure(position);
                    }
                });
    }

    /**
     * Requests one page of comments for the video. The view gets the comment ad config, the list
     * and the total count, in that order, only when both wrapper levels are present.
     */
    public void loadComments(TimelineItemResp data, int position) {
        if (data == null || data.getVideoResp() == null)
            return;
        ApiClient.getInstance()
                .fetchCommentListDefault(data.getVideoResp().getId(), data.getVideoResId(), 1, data.getBizType(),
                        commentPage,
                        pageSize, "Android_BlackFeedFragment",
                        8,
                        new ApiResponseCallback<ResponseCommentList>() {
                            @Override
                            public void onSuccess(ResponseCommentList respComment) {
                                if (getUI() == null || getUI().isDestoryed()) {
                                    return;
                                }
                                DataCommentWrap dataCommentWrap = respComment.getData();
                                if (dataCommentWrap != null) {
                                    DataCommentList commentList = dataCommentWrap.getData();
                                    if (commentList != null) {
                                        List<DataComment> commentLists = commentList.getData();
                                        getUI().setCommentAdResp(dataCommentWrap.getThirdAdvBeanAssembleResp());
                                        getUI().showCommentList(commentLists, position);
                                        getUI().updateCommentCount(dataCommentWrap.getCommentCount());
                                    }
                                }
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {
                                if (getUI() == null || getUI().isDestoryed()) {
                                    return;
                                }
                                getUI().onLoadFailure(position);
                            }
                        });
    }

    /**
     * Goes through loadFeed, so it does nothing while a page is loading or after the server
     * reports no more pages.
     */
    public void loadMore() {
        loadFeed(false);
    }

    /**
     * Sends a like (flag 1) or unlike (flag 2). Biz type 30 is sent as 10 and every other biz type
     * as 4. For example, a video with biz type 30 is liked with 10. The in-flight flag is cleared
     * on success and on failure, so a failed request does not block later taps.
     */
    public void likeVideo(DataHomeVideoContent data, int likeFlag, int position) {
        if (data == null) {
            return;
        }

        if (isLikeRequesting) {
            return;
        }

        isLikeRequesting = true;

        int bizType = data.getBizType() == 30 ? 10 : 4;

        long commentId = data.getId();
        ApiClient.getInstance().fetchLikeInfoSimple(data.getId(),
                bizType,
                commentId,
                likeFlag,
                "Android_BlackFeedFragment",
                new ApiResponseCallback<ResponseLikeInfo>() {

                    @Override
                    public void onSuccess(ResponseLikeInfo data1) {
                        isLikeRequesting = false;
                        if (data1 != null) {
                            if (likeFlag == 1) {
                                getUI().onLikeSuccess(position, true, 0, data1.getData());
                            } else {
                                getUI().onUnlikeSuccess(position, false, 0);
                            }
                            // The dynamic event is built from the data object's isLiked, like
                            // count and comment count as they are when the response arrives.
                            DynamicEventHelper.postDynamicEvent(getUI().hashCode(), data.getId(),
                                    DynamicEvent.ContentType.ContentTypeLike,
                                    data.getBizType(), data.getIsLiked() == 1, data.getLikeCount(),
                                    data.getCommentCount(), null);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        isLikeRequesting = false;
                    }
                });
    }

    // Puts the already shown first item in place of its copy in the first page
    private boolean mergeFirstVideoIntoList(List<TimelineItemResp> list) {
        // Runs only when loading page 1 in scene 58 while the list holds just the seeded item. It
        // swaps the matching entry of the new page for the existing object, so the playing item
        // keeps its identity. For example, with new ids [11, 22, 33] and seeded id 22, index 1 is
        // replaced and pendingPosition becomes 1; the caller then clears videoList before adding
        // the page.
        pendingPosition = -1;
        if (pageIndex != 1 || scene != 58 || list == null || list.isEmpty()) {
            return false;
        }
        if (videoList == null) {
            return false;
        }
        if (videoList.size() != 1) {
            return false;
        }
        BaseVideoData baseVideoData = videoList.get(0);
        if (!(baseVideoData instanceof TimelineItemResp)) {
            return false;
        }
        TimelineItemResp firstItem = (TimelineItemResp) baseVideoData;
        long targetVideoId = firstItem.getVideoResId();
        // When the seeded item has no positive video id, the id of currentTimelineItem is used
        // instead.
        if (targetVideoId <= 0 && currentTimelineItem != null) {
            targetVideoId = currentTimelineItem.getVideoResId();
        }
        if (targetVideoId <= 0) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            TimelineItemResp item = list.get(i);
            if (item != null && item.getVideoResId() == targetVideoId) {
                list.set(i, firstItem);
                pendingPosition = i;
                return true;
            }
        }
        return false;
    }

    /**
     * Hands out the merge position once: a second call returns -1 until the next merge.
     */
    public int consumePendingPosition() {
        int position = pendingPosition;
        pendingPosition = -1;
        return position;
    }

    /**
     * Matches on the video content's own id rather than getVideoResId; it returns the first match,
     * and -1 when nothing matches or the list is empty.
     */
    private int findPositionByVideoId(long videoId) {
        if (videoList != null && !videoList.isEmpty()) {
            for (int i = 0; i < videoList.size(); i++) {
                BaseVideoData baseVideoData = videoList.get(i);
                if (baseVideoData instanceof TimelineItemResp) {
                    DataHomeVideoContent videoResp = ((TimelineItemResp) baseVideoData).getVideoResp();
                    if (videoResp != null && videoResp.getId() == videoId) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Applies one page to the list and the view. It stores the page's ad config, merges or
     * de-duplicates, appends items and advances pageIndex. An empty page turns off load-more, adds
     * an end placeholder outside play-let feeds and stops paging. isLoading is cleared at the end
     * even when the view is gone.
     */
    private void handleFeedResponse(ResponseHomeVideoListWrapper response) {

        if (getUI() != null && !getUI().isDetached() && response != null) {
            getUI().overRefreshAndLoadMore();
            DataHomeVideoListWrapper wrapper = response.getData();

            if (wrapper != null) {
                DataHomeVideoList dataHomeVideoList = wrapper.getData();
                adResp = dataHomeVideoList.getThirdAdvBeanAssembleResp();
                boolean isFirstLoad;
                // Only page 1 from sources -101, -98 or -102 counts as the first load for the
                // view.
                if (pageIndex == 1) {
                    isFirstLoad = fromSource == -101 ||
                            fromSource == -98 ||
                            fromSource == -102;
                } else {
                    isFirstLoad = false;
                }
                List<TimelineItemResp> list = dataHomeVideoList.getData();

                if (list != null) {
                    int realSize = list.size();
                    if (realSize > 0) {
                        if (mergeFirstVideoIntoList(list)) {
                            videoList.clear();
                        } else if (isPlayLetFeed()) {
                            // In a play-let feed, entries equal to ones in the new page are
                            // removed before the page is appended, so reloading page 1 after a
                            // purchase does not duplicate items.
                            videoList.removeAll(list);
                        }
                        videoList.addAll(list);
                        getUI().setLoadMoreEnable(true);
                        pageIndex += 1;
                        hasMore = true;
                    } else {
                        getUI().setLoadMoreEnable(false);
                        if (!isPlayLetFeed()) {
                            addEmptyVideoItem();
                        }
                        hasMore = false;
                    }
                }

                // A play-let feed receives the whole list while pages keep coming; once paging
                // ends it gets an empty item added to its view.
                if (isPlayLetFeed()) {
                    if (hasMore) {
                        getUI().setPlayLetList(videoList);
                    } else {
                        DataEmptyVideo emptyVideo = new DataEmptyVideo();
                        getUI().addEmptyVideo(emptyVideo);
                    }
                } else {
                    getUI().updateVideoList(videoList, list, true, isFirstLoad);
                }

                // pageIndex equals 2 only right after a first non-empty page that started at 1, so
                // onFirstPageLoaded fires at that point.
                if (pageIndex == 2) {
                    getUI().onFirstPageLoaded();
                }
            }
        }

        isLoading = false;
    }

    public void setCurrentItem(TimelineItemResp timelineItem) {
        this.currentTimelineItem = timelineItem;
    }

    public TimelineItemResp getCurrentItem() {
        return currentTimelineItem;
    }

    /**
     * Reads the item at TransitionManager's selection, and returns null when that index is out of
     * range or the item is not a timeline item.
     */
    public TimelineItemResp getCurrentTimelineItem() {
        if (videoList == null) {
            return null;
        }
        int playPosition = TransitionManager.getInstance().getSelectedPosition();
        if (playPosition >= 0 && playPosition < videoList.size()) {
            BaseVideoData baseVideoData = videoList.get(playPosition);
            if (baseVideoData instanceof TimelineItemResp) {
                return (TimelineItemResp) baseVideoData;
            }
        }
        return null;
    }

    public DataLocalBlackScene getBlackScene() {
        return blackScene;
    }

    public int getFromSource() {
        return fromSource;
    }

    public int getScene() {
        return scene;
    }

    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }

    public RewardAuthorDialog getRewardHelper() {
        return rewardHelper;
    }

    public LeakSafeHandler getDelayHelper() {
        return delayHelper;
    }

    /**
     * Refuses to insert into an empty list and ignores positions past the end; a position equal to
     * the size appends.
     */
    public void insertItem(int pos, TimelineItemResp timelineItem) {
        if (videoList == null || videoList.size() == 0) {
            return;
        }
        if (pos > videoList.size()) {
            return;
        }

        videoList.add(pos, timelineItem);
    }

    /**
     * Dims the ad root and adds 60 dp of bottom padding when the ad is for position 0; other
     * positions get no padding.
     */
    public void adjustAdPadding(int position) {

        View advRoot = getThirdAdContainer(true);
        advRoot.setBackgroundColor(getContext().getResources().getColor(R.color.color_99000000));
        if (position == 0) {
            advRoot.setPadding(0, 0, 0, DisplayUtils.dpToPxInt(60));
        } else {
            advRoot.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Empties the ad container and hides the ad root of the current holder, and does nothing when
     * either view cannot be found.
     */
    public void removeThirdAd() {
        ViewGroup feedContainer = getThirdAdContainer(false);
        View advRoot = getThirdAdContainer(true);
        if (feedContainer == null || advRoot == null) {
            return;
        }

        if (feedContainer.getChildCount() > 0) {
            feedContainer.removeAllViews();
        }

        advRoot.setVisibility(View.GONE);
        AppLogger.common("BlackFeedPresenter", "removeThirdAd is black feed");
    }

    /**
     * Returns the current holder's ad root when isRoot is true and its inner ad container
     * otherwise, or null when the view, adapter or holder is missing.
     */
    public FrameLayout getThirdAdContainer(boolean isRoot) {
        if (getUI() == null) {
            return null;
        }

        BlackFeedAdapter blackFeedAdapter = getUI().getAdapter();
        if (blackFeedAdapter == null) {
            return null;
        }

        BaseBlackFeedHolder feedHolder = blackFeedAdapter.getCurrentFeedHolder();
        if (feedHolder == null) {
            return null;
        }

        if (isRoot) {
            return feedHolder.advRoot;
        } else {
            return feedHolder.advContainer;
        }
    }

    /**
     * Decides once whether this page is a play-let feed, from the first item that has video
     * content. After that, play-let items appearing in a non-play-let feed get bottom flag 2. The
     * current item and its id change only when the video id differs, so repeated updates for the
     * same video keep the first object.
     */
    private void updateCurrentItem(TimelineItemResp data) {
        if (data == null) {
            return;
        }
        DataHomeVideoContent videoResp = data.getVideoResp();
        if (videoResp == null) {
            return;
        }

        if (isPlayLetFeed == null) {
            if (videoResp.isPlayLetVideoInPlayLetFeed()) {
                isPlayLetFeed = Boolean.TRUE;
            } else {
                isPlayLetFeed = Boolean.FALSE;
            }
        } else {
            if (!isPlayLetFeed() && videoResp.isPlayLetVideoInPlayLetFeed()) {
                videoResp.setShowBottomFlag(2);
            }
        }

        if (currentVideoId != data.getVideoResId()) {
            currentTimelineItem = data;
            currentVideoId = data.getVideoResId();
        }
    }

    /**
     * Starts the feed from one fetched video. isLoading blocks paging until the answer arrives and
     * is cleared at the top of onSuccess. loadMore can therefore run within the same callback when
     * the selection is within 3 of the end; for example, selection 0 with 1 item gives 3 >= 1 and
     * loads the next page.
     */
    private void requestSingleVideo() {
        isLoading = true;
        VideoApi.getInstance().getHomeVideoSingle(currentVideoId, dramaId, scene,
                LocationManager2.INSTANCE.getLastLatitude(), LocationManager2.INSTANCE.getLastLongitude(),
                LocationManager2.INSTANCE.getLastCityCode(), LocationManager2.INSTANCE.getLastAdCode(),
                "Android_BlackFeedFragment",
                17,
                new ApiResponseCallback<ResponseHomeVideoSingle>() {
                    @Override
                    public void onSuccess(ResponseHomeVideoSingle bean) {
                        isLoading = false;

                        if (getUI() == null || getUI().isDetached()) {
                            return;
                        }

                        if (bean == null) {
                            return;
                        }
                        if (bean.isSuccess()) {
                            TimelineItemResp timelineItem = bean.getData();
                            copyRecommendSource(timelineItem);
                            if (timelineItem == null) {
                                return;
                            }
                            if (timelineItem.getVideoResp() == null) {
                                return;
                            }
                            List<TimelineItemResp> list = new ArrayList<>();
                            list.add(timelineItem);
                            videoList.addAll(list);

                            updateCurrentItem(timelineItem);
                            if (isPlayLetFeed()) {
                                getUI().setPlayLetList(videoList);
                            } else {
                                getUI().updateVideoList(videoList, list, true, true);
                            }
                            currentPosition = TransitionManager.getInstance().getSelectedPosition();
                            if (currentPosition + 3 >= videoList.size()) {
                                loadMore();
                            }
                        } else if (bean.getBaseHeader().getCode() == 500056 ||
                                bean.getBaseHeader().getCode() == 500057) {
                            getUI().showToast(bean.getBaseHeader().getMsg());
                            getUI().finishMySelf();
                        }
                    }

                    @Override
                    public boolean isCustomErrorCode(int errorCode, @Nullable String header) {
                        return errorCode == 500056
                                || errorCode == 500057;
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (getUI() != null && !getUI().isDetached()) {
                            getUI().overRefreshAndLoadMore();
                        }
                        isLoading = false;
                    }
                });
    }

    /**
     * Starts over from page 1: it clears the list and pending merge position, allows paging again,
     * then loads with scroll-to-top.
     */
    public void refreshFeed() {
        hasMore = true;
        pageIndex = 1;
        pendingPosition = -1;
        if (videoList != null) {
            videoList.clear();
        }
        loadFeed(true);
    }

    /**
     * Picks the endpoint by fromSource: -102 uses the timeline list, -101 the recommend feed, and
     * any other value the filtered home feed.
     */
    public void loadFeed(boolean scrollToTop) {
        if (isLoading || !hasMore) {
            return;
        }
        if (fromSource == -102) {
            requestTimelineFeed(scrollToTop);
        } else if (fromSource == -101) {
            requestRecommendFeed(scrollToTop);
        } else {
            requestHomeFeed(scrollToTop);
        }
    }

    /**
     * Refreshes the seeded video in place. Outside a play-let feed it replaces index 0 with the
     * fresh item and updates the first video in the view. In a play-let feed it only pushes the
     * list again and preloads the next page when the selection is within 3 of the end.
     */
    private void refreshSingleVideo(long vId) {
        VideoApi.getInstance().getHomeVideoSingle(vId, dramaId, scene,
                LocationManager2.INSTANCE.getLastLatitude(), LocationManager2.INSTANCE.getLastLongitude(),
                LocationManager2.INSTANCE.getLastCityCode(), LocationManager2.INSTANCE.getLastAdCode(),
                "Android_BlackFeedFragment",
                17,
                new ApiResponseCallback<ResponseHomeVideoSingle>() {
                    @Override
                    public void onSuccess(ResponseHomeVideoSingle bean) {

                        if (!isActivityExist()) {
                            return;
                        }

                        if (bean == null) {
                            return;
                        }

                        if (bean.isSuccess()) {
                            TimelineItemResp timelineItem = bean.getData();
                            copyRecommendSource(timelineItem);
                            updateCurrentItem(timelineItem);
                            if (isPlayLetFeed()) {
                                getUI().setPlayLetList(videoList);
                                currentPosition = TransitionManager.getInstance().getSelectedPosition();
                                if (currentPosition + 3 >= videoList.size()) {
                                    loadMore();
                                }
                            } else {
                                if (videoList != null && timelineItem != null) {
                                    if (videoList.size() > 0) {
                                        videoList.remove(0);
                                    }
                                    videoList.add(0, timelineItem);
                                }
                                getUI().updateFirstVideo(timelineItem);
                            }
                        } else if (bean.getBaseHeader().getCode() == 500056 ||
                                bean.getBaseHeader().getCode() == 500057) {
                            getUI().finishMySelf();
                            getUI().showToast(bean.getBaseHeader().getMsg());
                        }
                    }

                    @Override
                    public boolean isCustomErrorCode(int code, @Nullable String header) {
                        return code == 500056
                                || code == 500057;
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

    /**
     * Refetches one video and copies a fixed set of fields onto the existing content object. The
     * adapter keeps the same item and only the playing row gets a TimelineState(5) payload
     * refresh. Videos not in the list, or answers without content, are logged and dropped.
     */
    public void refreshVideoDetail(long videoId) {
        if (videoId <= 0L) {
            return;
        }
        VideoApi.getInstance().getNearbyHomeVideoSingle(videoId, scene,
                LocationManager2.INSTANCE.getLastLatitude(), LocationManager2.INSTANCE.getLastLongitude(),
                LocationManager2.INSTANCE.getLastCityCode(), LocationManager2.INSTANCE.getLastAdCode(),
                "Android_BlackFeedFragment",
                17,
                new ApiResponseCallback<ResponseHomeVideoSingle>() {
                    @Override
                    public void onSuccess(ResponseHomeVideoSingle bean) {
                        if (!isActivityExist() || getUI() == null) {
                            return;
                        }
                        if (bean == null || !bean.isSuccess()) {
                            AppLogger.common(TAG, "refreshVideoDetail failed: response is null or not success");
                            return;
                        }
                        TimelineItemResp timelineItem = bean.getData();
                        if (timelineItem == null || timelineItem.getVideoResp() == null) {
                            AppLogger.common(TAG, "refreshVideoDetail failed: newData or videoResp is null");
                            return;
                        }
                        onTimelineItemBound(timelineItem);
                        int position = findPositionByVideoId(videoId);
                        if (position == -1) {
                            AppLogger.common(TAG,
                                    "refreshVideoDetail: video not found in list, videoId=" + videoId);
                            return;
                        }
                        if (videoList != null && position < videoList.size() && position >= 0) {
                            BaseVideoData baseVideoData = videoList.get(position);
                            if (baseVideoData instanceof TimelineItemResp) {
                                TimelineItemResp oldItem = (TimelineItemResp) baseVideoData;
                                if (timelineItem.getVideoResp() != null && oldItem.getVideoResp() != null) {
                                    DataHomeVideoContent oldContent = oldItem.getVideoResp();
                                    DataHomeVideoContent newContent = timelineItem.getVideoResp();
                                    oldContent.setTitle(newContent.getTitle());
                                    oldContent.setIntroduce(newContent.getIntroduce());
                                    oldContent.setLotteryStatus(newContent.getLotteryStatus());
                                    oldContent.setLotteryId(newContent.getLotteryId());
                                    oldContent.setGroupActivityResp(newContent.getGroupActivityResp());
                                    oldContent.setAnimeResp(newContent.getAnimeResp());
                                    oldContent.setDynamicBindResp(newContent.getDynamicBindResp());
                                    if (getUI().getPlayPosition() == position) {
                                        TimelineState payload = new TimelineState(5);
                                        getUI().refreshItemPayload(position, payload);
                                    }
                                    AppLogger.common(TAG,
                                            "refreshVideoDetail success: position=" + position + ", videoId=" + videoId);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        AppLogger.common(TAG, "refreshVideoDetail failure: " + throwable.getMessage());
                    }
                });
    }

    /**
     * Requests a page of the timeline list for the partition, with the waiting dialog on page 1.
     * On failure it ends the refresh spinners and shows the empty view only for page 1.
     */
    private void requestTimelineFeed(boolean scrollToTop) {
        if (isActivityDestoryed()) {
            return;
        }
        isLoading = true;
        if (pageIndex == 1) {
            getUI().showWaitingDialog();
        }
        VideoApi.getInstance().getHomeVideoList(pageIndex, 49, partitionId,
                LocationManager2.INSTANCE.getLastLatitude(), LocationManager2.INSTANCE.getLastLongitude(),
                LocationManager2.INSTANCE.getLastCityCode(), LocationManager2.INSTANCE.getLastAdCode(),
                "Android_BlackFeedFragment",
                17,
                new ApiResponseCallback<ResponseHomeVideoList>() {
                    @Override
                    public void onSuccess(ResponseHomeVideoList data) {
                        if (isActivityDestoryed()) {
                            return;
                        }

                        handleFeedList(data);
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                        if (getUI() != null && !getUI().isDetached()) {
                            getUI().overRefreshAndLoadMore();

                            getUI().dismissWaitingDialogIfShowing();

                            if (pageIndex == 1) {
                                getUI().showEmptyView(true);
                            }
                        }

                        isLoading = false;
                    }
                });
    }

    /**
     * Returns true when the answer has no items. In that case hasMore stays true, so a later
     * loadMore asks for the same page again, and the empty view appears only on page 1. A
     * non-empty list is wrapped into the shape handleFeedResponse expects.
     */
    private boolean handleFeedList(ResponseHomeVideoList data) {
        getUI().dismissWaitingDialogIfShowing();
        if (data == null || data.getData() == null || data.getData().getData() == null || data.getData().getData().size() <= 0) {
            isLoading = false;
            hasMore = true;
            if (pageIndex == 1) {
                getUI().showEmptyView(true);
            }

            return true;
        } else {
            ResponseHomeVideoListWrapper wrapper = new ResponseHomeVideoListWrapper();
            DataHomeVideoListWrapper dataWrapper = new DataHomeVideoListWrapper();
            dataWrapper.setData(data.getData());
            wrapper.setData(dataWrapper);
            handleFeedResponse(wrapper);
            getUI().showEmptyView(false);
        }
        return false;
    }

    /**
     * Works like requestTimelineFeed but calls the recommend feed endpoint, and scrolls to the top
     * only when the page brought items and the caller asked for it.
     */
    private void requestRecommendFeed(boolean scrollToTop) {
        if (isActivityDestoryed()) {
            return;
        }
        isLoading = true;
        if (pageIndex == 1) {
            getUI().showWaitingDialog();
        }
        VideoApi.getInstance().getHomeVideoFeed(pageIndex, "Android_BlackFeedFragment",
                new ApiResponseCallback<ResponseHomeVideoList>() {
                    @Override
                    public void onSuccess(ResponseHomeVideoList data) {
                        if (isActivityDestoryed()) {
                            return;
                        }

                        if (handleFeedList(data)) return;

                        if (scrollToTop) {
                            getUI().scrollToPosition(0, true);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                        if (getUI() != null && !getUI().isDetached()) {
                            getUI().overRefreshAndLoadMore();

                            getUI().dismissWaitingDialogIfShowing();

                            if (pageIndex == 1) {
                                getUI().showEmptyView(true);
                            }
                        }

                        isLoading = false;
                    }
                });
    }

    /**
     * Needs currentTimelineItem, whose video id anchors the filtered query, and otherwise returns
     * without setting isLoading. Play-let feeds send 1 for the play-let argument. After the page
     * is applied, updateLoadMore replaces hasMore with the server's hasNextPage.
     */
    private void requestHomeFeed(boolean scrollToTop) {
        if (currentTimelineItem == null) {
            return;
        }

        isLoading = true;
        VideoApi.getInstance().getHomeVideoListByFilter(pageIndex,
                currentTimelineItem.getVideoResId(), scene, tagId, blackAssociatedId, keyword, "Android_BlackFeedFragment",
                isPlayLetFeed() ? 1 : 0,
                LocationManager2.INSTANCE.getLastLatitude(), LocationManager2.INSTANCE.getLastLongitude(),
                LocationManager2.INSTANCE.getLastCityCode(),
                LocationManager2.INSTANCE.getLastAdCode(), 17,
                new ApiResponseCallback<ResponseHomeVideoList>() {
                    @Override
                    public void onSuccess(ResponseHomeVideoList data) {
                        isLoading = false;
                        if (!isActivityExist()) {
                            return;
                        }

                        getUI().overRefreshAndLoadMore();

                        if (data == null || !data.isSuccess()) {
                            return;
                        }

                        DataHomeVideoList dataHomeVideoList = data.getData();

                        if (dataHomeVideoList == null) {
                            return;
                        }

                        ResponseHomeVideoListWrapper wrapper = new ResponseHomeVideoListWrapper();
                        DataHomeVideoListWrapper dataHomeVideoListWrapper = new DataHomeVideoListWrapper();
                        dataHomeVideoListWrapper.setData(dataHomeVideoList);
                        wrapper.setData(dataHomeVideoListWrapper);
                        handleFeedResponse(wrapper);
                        if (scrollToTop) {
                            getUI().scrollToPosition(0, true);
                        }
                        updateLoadMore(data);
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (getUI() != null && !getUI().isDetached()) {
                            getUI().overRefreshAndLoadMore();
                        }
                        isLoading = false;
                    }
                });
    }

    private void updateLoadMore(ResponseHomeVideoList data) {
        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }
        if (data == null) {
            return;
        }
        DataHomeVideoList list = data.getData();
        if (list != null) {
            // This overrides the hasMore value set by handleFeedResponse, so the server flag
            // decides whether paging continues.
            hasMore = list.isHasNextPage();
            getUI().setLoadMoreEnable(hasMore);
        }
    }

    /**
     * Appends the placeholder that onFeedEnd and onAutoComplete treat as the end of the list.
     */
    private void addEmptyVideoItem() {
        DataEmptyVideo emptyVideo = new DataEmptyVideo();
        videoList.add(emptyVideo);
    }

    /**
     * Receives share results on the main thread. Status 200 reports the share once, as comment
     * type 21 with the current item's biz type, then shows the result text. 100 and 101 show the
     * fail or cancel toast. 4 downloads the recorded video after storage permission, and any other
     * status clears the pending share.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(final ResultStatus result) {
        switch (result.getStatus()) {
            case 200:
                if (shareVideoId > 0) {
                    int currentBizType = 0;
                    if (currentTimelineItem != null && currentTimelineItem.getVideoResp() != null) {
                        currentBizType = currentTimelineItem.getVideoResp().getBizType();
                    }
                    DynamicCommentHelper.sendComment(21,
                            shareVideoId, currentBizType, 0, "Android_BlackFeedFragment");
                    shareVideoId = 0;
                }
                showToast(ShareMessageHelper.getShareResultText(result));
                break;
            case 100:
                shareVideoId = 0;
                showToast(R.string.share_fail);
                break;
            case 101:
                shareVideoId = 0;
                showToast(R.string.share_cancel);
                break;
            case 4:
                if (shareHelper == null) {
                    shareHelper = new VideoDownloadHelper(getContext());
                }
                if (getContext() != null && getContext() instanceof Activity) {
                    StorageManager.getInstance()
                            .requestStoragePermission(new SoftReference<>((Activity) getContext()),
                            true, new PermissionCallback() {
                                @Override
                                public void granted() {
                                    shareHelper.startVideoDownload(
                                            getUI().hashCode(),
                                            result.getErrorCode(), downloadFileName,
                                            fileSize);
                                }
                            }
                    );
                }
                break;
            default:
                shareVideoId = 0;
        }
    }

    /**
     * Reads the starting network state from the application context, subscribes to connectivity
     * changes and the event bus, and creates an empty list, so loadFeedData has a list to fill.
     */
    @Override
    public void onUICreate(Bundle bundle) {
        super.onUICreate(bundle);
        isWifiConnected = NetworkUtils2.isWifiConnected(AppResources.getInstance().getContext());
        isNetworkConnected = NetworkUtils2.isNetworkConnected(AppResources.getInstance().getContext());
        NetworkStateReceiver.addListener(this);
        EventBusHelper.register(this);
        isEventRegistered = true;
        videoList = new ArrayList<>();
    }

    /**
     * Undoes the registrations made in onUICreate and drops delayed scroll runnables, so none run
     * against a destroyed view.
     */
    @Override
    public void onUIDestory() {
        super.onUIDestory();
        NetworkStateReceiver.removeListener(this);
        if (isEventRegistered) {
            EventBusHelper.unregister(this);
            isEventRegistered = false;
        }
        delayHelper.removeCallbacksAndMessages(null);
    }

    @Override
    public void onUIResume() {
        super.onUIResume();
    }

    /**
     * Reloads after a purchase. A play-let feed requests page 1 of the filtered feed again without
     * clearing the list and relies on handleFeedResponse to remove duplicates. Other feeds make
     * the selected item current and rebuild the whole list through loadFeedData.
     */
    public void onBuySuccessPlay() {
        if (isPlayLetFeed()) {
            pageIndex = 1;
            requestHomeFeed(false);
        } else {
            TimelineItemResp itemRes = getCurrentTimelineItem();
            if (itemRes != null) {
                setCurrentItem(itemRes);
                loadFeedData();
            }
        }
    }

    /**
     * Restores the opening item and scene from the arguments, with "from" defaulting to -99. The
     * item's bound drama is cleared, and the scene's id, filters, page and drama id are copied
     * into fields.
     */
    public void restoreArguments(Bundle arguments) {
        if (arguments == null)
            return;
        currentTimelineItem = (TimelineItemResp) arguments.getSerializable("dataHomeVideo");
        if (currentTimelineItem != null) {
            DataHomeVideoContent videoContent = currentTimelineItem.getVideoResp();
            if (videoContent != null) {
                videoContent.setBindDramaResp(null);
            }
        }
        blackScene = (DataLocalBlackScene) arguments.getSerializable("dataLocalBlackScene");
        fromSource = arguments.getInt("from", -99);
        if (blackScene != null) {
            currentVideoId = blackScene.getVideoId();
            scene = blackScene.getScene();
            pageNo = blackScene.getPageNo();
            tagId = blackScene.getTagId();
            blackAssociatedId = blackScene.getBlackAssociatedId();
            keyword = blackScene.getKeyword();
            partitionId = blackScene.getPartitionId();
            dramaId = blackScene.getDramaId();
        }

    }

    /**
     * Closes the page unless both an opening item and a scene exist, except for source -101, which
     * needs neither. The list is then cleared and filled by source: -102 and -101 page from the
     * network, and -100 fetches one video. Any other source copies TransitionManager's list, or
     * seeds one video when that list is unusable.
     */
    public void loadFeedData() {
        if (fromSource != -101 &&
                (currentTimelineItem == null || blackScene == null)) {
            getUI().finishMySelf();
            return;
        }
        pageIndex = Math.max(pageNo, 1);
        navBarHeight = DensityUtils.getNavigationBarHeight(getContext());
        if (videoList == null) {
            videoList = new ArrayList<>();
        } else {
            videoList.clear();
        }
        pendingPosition = -1;
        if (fromSource == -102) {
            loadMore();
        } else if (fromSource == -100) {
            requestSingleVideo();
        } else if (fromSource == -101) {
            loadMore();
        } else {
            List<BaseVideoData> list = (List<BaseVideoData>) TransitionManager.getInstance().getVideoList();
            if (list != null && list.size() > 0) {
                int selectedPosition = TransitionManager.getInstance().getSelectedPosition();
                // The shared list is copied only when its selected index lies inside it; otherwise
                // the page falls back to the single opening video.
                if (selectedPosition >= 0 && selectedPosition <= list.size() - 1) {
                    videoList.addAll(list);
                }
            }
            if (videoList == null || videoList.size() == 0) {
                if (currentTimelineItem != null) {
                    DataHomeVideoContent videoContent = currentTimelineItem.getVideoResp();
                    // A fetch is needed when the video has an uploader without a room or has no
                    // recommended room info, and also has no bound drama. In that case the fresh
                    // copy is fetched instead of showing the item passed in.
                    if (((videoContent != null && videoContent.getUserResp() != null
                            && videoContent.getUserResp().getRoomResp() == null)
                            || (videoContent != null && videoContent.getRecommendRoomInfo() == null))
                            && videoContent != null && videoContent.getBindDramaResp() == null) {
                        currentVideoId = currentTimelineItem.getVideoResp().getId();
                        requestSingleVideo();
                        return;
                    }
                    if (videoContent != null && videoContent.isPlayLetVideoBySubType()) {
                        currentVideoId = videoContent.getId();
                        requestSingleVideo();
                        return;
                    }

                    // Otherwise the passed item is shown at once and refreshSingleVideo replaces
                    // it with fresh data later.
                    videoList.add(currentTimelineItem);
                    refreshSingleVideo(currentTimelineItem.getVideoResId());
                }
            }
            boolean isFirstLoad = fromSource == -99
                    || fromSource == -98;
            getUI().updateVideoList(videoList, null, false, isFirstLoad);
            currentPosition = TransitionManager.getInstance().getSelectedPosition();
            // Preloads when the selection is within 3 items of the end. For example, selection 5
            // in a list of 8 gives 8 >= 8 and loads the next page.
            if (currentPosition + 3 >= videoList.size()) {
                loadMore();
            }
        }
    }

    /**
     * Sends consume/click_send_comment_button with currentVideoId under both "video" and
     * "dynamic", the comment kind as text or pic, the account's member type when logged in, and
     * video parameters for the position.
     */
    public void trackCommentSend(int position, DataHomeVideoContent videoContent, boolean isText) {
        if (getContext() == null) return;

        HashMap<String, String> eventMap = new HashMap<>(12);
        eventMap.put("video", String.valueOf(currentVideoId));

        if (videoContent != null) {
            eventMap.put("videotype", String.valueOf(videoContent.getSubType()));
            VideoEventTracker.getInstance().addPlayLetParams(eventMap, videoContent);
        }

        HashMap<String, String> actParams =
                VideoEventTracker.getInstance().buildVideoParams(position, videoContent);

        DataLogin user = ServiceHub.getInstance().getAccountService().getAccount();
        if (user != null) {
            eventMap.put("member_type", String.valueOf(user.getMemberType()));
        }

        eventMap.put("comment_type", isText ? "text" : "pic");
        eventMap.put("dynamic", String.valueOf(currentVideoId));

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume",
                        "click_send_comment_button")
                .withType("1")
                .setCommonParams(actParams)
                .withParams(eventMap)
                .send();
    }

    /**
     * Binds the shown video to the analytics state for the view's play-from value, with screen
     * value 2 in landscape and 1 otherwise.
     */
    public void trackVideoShow(Context context, int position, DataHomeVideoContent videoContent) {
        if (videoContent != null && getUI() != null) {
            String sourcePageId = context instanceof UxaPageProvider
                    ? ((UxaPageProvider) getContext()).getSourcePageId() : "";
            VideoEventTracker.getInstance().getOrCreateState(getUI().getPlayFrom())
                    .bindContent(context, 0L, false, sourcePageId, position, getScene(), getUI().getPageName(),
                            videoContent, getUI().isScreenLandscape() ? "2" : "1");
        }
    }

    /**
     * Builds the page id map on the first call only. If the view is already gone on that call, the
     * map stays empty for all later events.
     */
    public void putPageParam(String eventKeyNowPage) {

        if (pageParams == null) {
            pageParams = new HashMap<>(2);
            if (getUI() != null && !getUI().isDestoryed()) {
                pageParams.put("Um_Key_NowPage", getUI().getCurrentPageId());
            }
        }
        AnalyticsUtil.logEventData(eventKeyNowPage, pageParams);
    }

    private void resetUiOverlay() {
        if (getUI() != null && !getUI().isDestoryed()) {
            getUI().changeScreenPortrait();
        }
    }

    private void onTimelineItemBound(TimelineItemResp data) {
    }

    /**
     * Keeps the per-request values for the reward dialog. Each answer builds a new dialog on its
     * tip data, and trackFeeding runs when a reward goes through.
     */
    private class RewardInfoCallback extends ApiResponseCallback<ResponseGetTipModle> {
        private final long videoId;
        private final int position;
        private final int videoTipLevel;
        private final int bizType;
        private final DataHomeVideoContent videoContent;

        RewardInfoCallback(long videoId, int position, int videoTipLevel, int bizType,
                DataHomeVideoContent videoContent) {
            this.videoId = videoId;
            this.position = position;
            this.videoTipLevel = videoTipLevel;
            this.bizType = bizType;
            this.videoContent = videoContent;
        }

        @Override
        public void onSuccess(ResponseGetTipModle response) {
            // Builds a new reward dialog for each successful answer and replaces rewardHelper, so
            // getRewardHelper returns the latest dialog.
            if (!isActivityExist() || response == null || !response.isSuccess()) {
                return;
            }
            rewardHelper = new RewardAuthorDialog(getContext(), response.getData(), videoId, 12);
            rewardHelper.setRewardListener(new RewardAuthorDialog.OnRewardListener() {
                @Override
                public void onReward(DataCreateVideoReward video, int price) {
                    // A reward is tracked only when a video reward object comes back and the
                    // activity still exists; a failed reward only dismisses the waiting dialog.
                    if (video != null && isActivityExist()) {
                        trackFeeding(videoContent);
                    }
                }

                @Override
                public void onRewardFailed() {
                    if (isActivityExist()) {
                        getUI().dismissWaitingDialogIfShowing();
                    }
                }
            });
            rewardHelper.show();
        }

        @Override
        public void onFailure2(Throwable throwable) {
        }
    }
}
