/*
 * Drives a radio page's list of posts bound to the radio: it pages the timeline from the server
 * into the view, removes hidden or deleted posts, routes item taps to menus, in-place playback or
 * the video detail screen, and starts publishing a new post into a community group. The radio
 * identity fields are filled by parseArguments or updateRadioInfo and are read by the requests and
 * analytics events. Timeline loading shares pageIndex, loading and a request serial, so a refresh
 * always goes out and stale success replies are dropped. Publish progress arrives through
 * listeners set on shared publish singletons, which are cleared on any terminal result or when the
 * UI is destroyed.
 */
package com.solrino.radio.detail.fox;

import android.os.Bundle;

import account.ServiceHub;
import chat.JumpServiceLocator;

import app.network.ApiClient;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.collect.publish.PublishFileManager;
import com.solrino.collect.publish.PublishParams;
import com.solrino.collect.publish.PublishProgressListener;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.common.DataReportBean;
import com.solrino.data.group.DataGroup;
import com.solrino.data.group.DataPublishDynamicGroup;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.network.RadioRequests;
import com.solrino.radio.network.data.DataFoxDormTimeLine;
import com.solrino.radio.network.data.DataFoxDormTimeLineResp;
import com.solrino.radio.network.response.ResponseFoxDormTimeLine;
import com.solrino.response.ResponseJoinGroupMsgData;
import com.solrino.response.ResponsePublishDynamicGroup;
import com.solrino.sharedbox.dynamic.ReportUtils;
import com.solrino.sharedbox.video.PlayLetBlackSceneHelper;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;

import app.appinit.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.PlayerListener;

import app.log.AppLogger;

import publishhub.PublishServiceHub;

/**
 * Also acts as FoxDormAdapter's item listener, so the click callbacks below arrive from list taps.
 */
public class RadioFoxDormPresenter extends BasePresenter2<RadioFoxDormView>
        implements FoxDormAdapter.OnItemActionListener {

    private static final String TAG = "b";

    public static final String COMMUNITY_GROUP_TYPE = "community_group";
    /**
     * Bundle keys read by parseArguments.
     */
    public static final String EXTRA_RADIO_ID = "radio_id";
    public static final String EXTRA_SET_ID = "set_id";
    public static final String EXTRA_AUTHOR_ID = "extra_author_id";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_COVER = "extra_cover";
    public static final int TYPE_COMMUNITY_GROUP = 3;
    /**
     * Page length sent with every timeline request.
     */
    public static final int PAGE_SIZE = 20;
    public static final int SORT_ORDER_DEFAULT = 1;
    public static final int STATE_IDLE = 1;
    public static final int STATE_PUBLISHING = 2;
    public static final int STATE_PUBLISHED = 3;
    public static final int STATE_FAILED = 4;
    public static final int TYPE_RADIO_DYNAMIC = 1;

    /**
     * Radio identity; radioId and setId feed buildRadioParams for most analytics events, and
     * radioId goes into each timeline and hide request.
     */
    private long radioId;
    private long setId;
    private long authorId;
    private String radioTitle;
    private String radioCover;
    /**
     * Next page to request; starts at 1, is reset by refresh and advances only after a non-empty
     * successful page.
     */
    private int pageIndex = 1;
    /**
     * Set when loadTimeline sends and cleared by a failure or by the newest success; while
     * pageIndex is above 1 it blocks further page requests.
     */
    private boolean loading;
    /**
     * Incremented per timeline request; each callback captures its own value so that a success
     * reply from an older request is ignored.
     */
    private int timelineRequestSerial;
    /**
     * Passed through to the publish screen; only updateRadioInfo sets it, so it stays 0 after
     * parseArguments alone.
     */
    private int sourceType;
    /**
     * Last sort given to refresh; SORT_ORDER_DEFAULT maps to order 0 on the wire and in
     * bindPlayItem, any other value to 1.
     */
    private int sortType;

    /**
     * Detaches the publish listeners after base teardown so the shared publish singletons stop
     * calling back into a view that is gone.
     */
    @Override
    public void onUIDestory() {
        super.onUIDestory();
        clearPublishCallbacks();
    }

    /**
     * Called on destroy and from every terminal publish callback, so at most one success or error
     * reaches the view per registration.
     */
    public void clearPublishCallbacks() {
        PublishFileManager.getInstance().setListener(null);
        PublishServiceHub.getInstance().getVideoPublishService().setPlayerListener(null);
    }

    /**
     * Sends one exposure event whose data_list holds a parameter map per visible item; positions
     * outside the list are skipped, so minVisible -1 and maxVisible 25 on 20 items report
     * positions 0 to 19. Each visible lottery post also gets its own marking event.
     */
    public void reportExposure(final List<DataFoxDormTimeLineResp> dataList, int minVisiblePosition, int maxVisiblePosition) {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }

        // 埋点

        Map mapParams = new HashMap<>(4);
        mapParams.putAll(buildRadioParams());
        List<Map<String, String>> listItemParams = new ArrayList<>();
        for (int i = minVisiblePosition; i <= maxVisiblePosition; i++) {
            if (i >= 0 && i < dataList.size()) {
                reportLotteryMarking(dataList.get(i));
                listItemParams.add(buildDynamicParams(dataList.get(i)));
            }
        }
        // data_list holds a List rather than a String, which is why mapParams is a raw Map.
        mapParams.put("data_list", listItemParams);
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "radio_play_dynamic_show")
                .setEventType("3")
                .setParams(mapParams)
                .build();
    }

    /**
     * Carries only the radio parameters, with no item data.
     */
    public void reportRecommendShow() {
        Map<String, String> mapParams = new HashMap<>(4);
        mapParams.putAll(buildRadioParams());
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "radio_play_dynamic_recommend_show")
                .setEventType("3")
                .setParams(mapParams)
                .build();
    }

    /**
     * Always stores all six values but notifies the view only when the id differs; e.g.
     * parseArguments set radioId 7 and this is called with 7, so onRadioChanged is skipped even if
     * title or cover changed.
     */
    public void updateRadioInfo(long radioId, long setId, long authorId, String title, String cover, int sourceType) {
        long oldRadioId = this.radioId;
        this.radioId = radioId;
        this.setId = setId;
        this.authorId = authorId;
        this.radioTitle = title;
        this.radioCover = cover;
        this.sourceType = sourceType;
        if (oldRadioId == radioId) {
            // id不变更
            return;
        }
        // 切换到其他声音
        getUI().onRadioChanged();
    }

    /**
     * Asks the server to hide this post from the radio's list and removes it locally on success;
     * failures are only logged.
     */
    public void pullBlackDynamic(final DataFoxDormTimeLineResp itemData) {
        if (itemData == null || itemData.getDynamicModel() == null) {
            AppLogger.radioInfo(TAG, "pullBlackDynamic return , itemData is empty or itemData.getDynamicModel() is empty");
            return;
        }
        RadioRequests.getInstance().pullBlackDynamic(getUI().getPageName(), radioId, itemData.getDynamicModel().getId(), new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {
                String errMsg = "";
                if (throwable != null) {
                    errMsg = throwable.getMessage();
                }
                AppLogger.radioInfo(TAG, "pullBlackDynamic failure throwable = " + errMsg);

            }

            @Override
            public void onSuccess(ResponseNoData data) {
                // A reply arriving after the screen has gone is dropped so the view's list is
                // never touched.
                if (data == null || !data.isSuccess() || !isActivityExist()) {
                    AppLogger.radioInfo(TAG, "deleteDynamicInfo failure ");
                    return;
                }
                // onItemRemoved runs even when removeTimelineItem found nothing to remove.
                removeTimelineItem(itemData);
                getUI().onItemRemoved();
            }
        });

    }

    /**
     * Deletes the post on the server, sending its item type with the id; success handling matches
     * pullBlackDynamic.
     */
    public void deleteDynamic(final DataFoxDormTimeLineResp itemData) {
        if (itemData == null || itemData.getDynamicModel() == null) {
            AppLogger.radioInfo(TAG, "deleteDynamic return , itemData is empty or itemData.getDynamicModel() is empty");
            return;
        }
        ApiClient.getInstance().deleteDynamic(itemData.getDynamicModel().getId(), itemData.getItemType(), getUI().getPageName(), new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {
                String errMsg = "";
                if (throwable != null) {
                    errMsg = throwable.getMessage();
                }
                AppLogger.radioInfo(TAG, "deleteDynamic failure throwable = " + errMsg);
            }

            @Override
            public void onSuccess(ResponseNoData data) {
                if (data == null || !data.isSuccess() || !isActivityExist()) {
                    AppLogger.radioInfo(TAG, "deleteDynamicInfo failure ");
                    return;
                }
                removeTimelineItem(itemData);
                getUI().onItemRemoved();
            }
        });
    }

    /**
     * Works on the view's own list: indexOf and remove both rely on equals, and the index is taken
     * before removal so the adapter is told the position the item had. Emptying the list switches
     * to the empty view.
     */
    private void removeTimelineItem(DataFoxDormTimeLineResp tagResp) {
        List<DataFoxDormTimeLineResp> dataList = getUI().getDataList();
        if (dataList == null) {
            return;
        }
        int index = dataList.indexOf(tagResp);
        if (index == -1) {
            // 数据不存在
            return;
        }
        dataList.remove(tagResp);
        getUI().notifyItemRemoved(index);
        if (dataList.size() == 0) {
            getUI().showEmptyView();
        }
    }

    /**
     * Joins the tag's group, then opens the publish screen and registers progress listeners; a
     * failed or unsuccessful join shows nothing.
     */
    public void joinGroup(final DataTag tagResp) {
        if (null == tagResp) {
            return;
        }
        ApiClient.getInstance().fetchJoinGroupMsgByName(getUI().getPageName(), tagResp.getId(), 0, new ApiResponseCallback<ResponseJoinGroupMsgData>() {
            @Override
            public void onFailure2(Throwable throwable) {

            }

            @Override
            public void onSuccess(ResponseJoinGroupMsgData data) {
                if (!isActivityExist() || data == null || !data.isSuccess()) {
                    return;
                }
                startPublishForTag(tagResp);
                registerPublishCallbacks();
            }
        });
    }

    /**
     * Picks the menu type from who wrote the post and who hosts the radio, most specific case
     * first: with current uid 100, a post by 100 and host 200 gives 2; if 100 is also the host, 4.
     */
    @Override
    public void onItemAvatarClick(DataFoxDormTimeLineResp itemData) {
        if (itemData == null || itemData.getDynamicModel() == null || itemData.getDynamicModel().getUserResp() == null) {
            return;
        }
        long currentId = LoginInfoManager.getInstance().getUid();
        long itemUid = itemData.getDynamicModel().getUserResp().getUid();
        int iTemType;
        if (itemUid == currentId && authorId == currentId) {
            // 本人动态，同时自己是电台主播
            iTemType = 4;
        } else if (authorId == currentId) {
            // 电台主播
            iTemType = 3;
        } else if (itemUid == currentId) {
            // 本人动态
            iTemType = 2;
        } else {
            // 其它
            iTemType = 1;
        }
        getUI().showItemMenu(iTemType, itemData);

    }

    /**
     * Plays the post in place; a post without a tag passes tagId 0, and a click event is reported
     * afterwards.
     */
    @Override
    public void onItemClick(DataFoxDormTimeLineResp itemData) {
        if (itemData == null) {
            return;
        }
        int tagId = 0;
        if (itemData.getTagResp() != null) {
            tagId = itemData.getTagResp().getId();
        }
        getUI().bindPlayItem(itemData, tagId, sortType == SORT_ORDER_DEFAULT ? 0 : 1);
        reportDynamicClick(itemData);
    }

    /**
     * Only video posts go on to the detail screen; the black-scene record, with tagId 0 when
     * untagged, is registered with the helper before the jump and is also handed to it.
     */
    @Override
    public void onItemReplyClick(DataFoxDormTimeLineResp itemData) {
        if (itemData == null) {
            return;
        }
        if (itemData.getVideoResp() == null) {
            // 视频为空
            return;
        }

        long tagId = 0;
        if (itemData.getTagResp() != null) {
            tagId = itemData.getTagResp().getId();
        }

        DataLocalBlackScene dataLocalBlackScene = new DataLocalBlackScene.Builder()
                .setBlackAssociatedId(itemData.getVideoResp().getId())
                .setTagId(tagId)
                .setScene(48)
                .build();

        PlayLetBlackSceneHelper.addPlayLetVideoBlackScene(itemData, dataLocalBlackScene);

        JumpServiceLocator.getInstance().getVideoJumpService().openVideoDetail(getContext(), itemData, dataLocalBlackScene, false);
        reportDynamicClick(itemData);
    }

    /**
     * Opens the community group list using TYPE_COMMUNITY_GROUP and COMMUNITY_GROUP_TYPE.
     */
    @Override
    public void onFooterClick() {
        // jump
        ServiceHub.getInstance().getAppModuleService().openCommunityGroup(getContext(), false, TYPE_COMMUNITY_GROUP, COMMUNITY_GROUP_TYPE, 0);
    }

    /**
     * Hooks two publish pipelines: the file manager listener reports with state 1 and the video
     * publish listener with STATE_PUBLISHED (3), so the view receives a different state depending
     * on which one reports.
     */
    private void registerPublishCallbacks() {
        PublishFileManager.getInstance().setListener(new PublishProgressListener() {
            @Override
            public void onStateChanged(int mediaType) {
                AppLogger.radioInfo(TAG, "onPublishStart() called with: mediaType = [" + mediaType + "]");
                if (getUI() == null) {
                    return;
                }
                getUI().updatePublishProgress(1, 0);
            }

            // Progress is forwarded unchanged; nothing here clamps or scales it.
            @Override
            public void onProgress(float progress) {
                if (getUI() == null) {
                    return;
                }
                getUI().updatePublishProgress(1, progress);

            }

            @Override
            public void onSuccess(TimelineItemResp timelineItemResp) {
                AppLogger.radioInfo(TAG, "onPublishSuccess() called with: timelineItemResp = [" + timelineItemResp + "]");
                // Clearing before the null check detaches the listeners even when the view is
                // already gone.
                clearPublishCallbacks();
                if (getUI() == null) {
                    return;
                }
                getUI().onPublishSuccess(1);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppLogger.radioInfo(TAG, "onPublishFailed() called with: errorCode = [" + errorCode + "], errorMsg = [" + errorMsg + "]");
                clearPublishCallbacks();
                if (getUI() == null) {
                    return;
                }
                getUI().onPublishError(1);
            }
        });

        PublishServiceHub.getInstance().getVideoPublishService().setPlayerListener(new PlayerListener() {
            @Override
            public void onProgress(float progress) {
                if (getUI() == null) {
                    return;
                }
                getUI().updatePublishProgress(STATE_PUBLISHED, progress);
            }

            @Override
            public void onSuccess(TimelineItemResp timelineItemResp) {
                clearPublishCallbacks();
                if (getUI() == null) {
                    return;
                }
                getUI().onPublishSuccess(STATE_PUBLISHED);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                clearPublishCallbacks();
                if (getUI() == null) {
                    return;
                }
                getUI().onPublishError(STATE_PUBLISHED);
            }
        });
    }

    /**
     * Records the tag as the publish target together with this view's class name, then opens the
     * publish screen with the current radio fields, which must already be set by parseArguments or
     * updateRadioInfo.
     */
    private void startPublishForTag(DataTag tagResp) {
        PublishParams.getInstance().setTagSourceAndTarget(tagResp, 0L, getUI().getClass().getName());
        JumpServiceLocator.getInstance().getVideoJumpService().openPublishDynamic(getContext(), radioId, radioTitle, radioCover, sourceType);
    }

    /**
     * 解析电台参数
     *
     * @param bundle 需要解析的内容
     */
    public void parseArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Missing keys leave 0 for the ids and null for the strings, as Bundle getters default;
        // sourceType and sortType are not read here.
        radioId = bundle.getLong(EXTRA_RADIO_ID);
        setId = bundle.getLong(EXTRA_SET_ID);
        authorId = bundle.getLong(EXTRA_AUTHOR_ID);
        radioTitle = bundle.getString(EXTRA_TITLE);
        radioCover = bundle.getString(EXTRA_COVER);
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Starting again at page 1 bypasses the in-flight check, so a refresh always sends, and the
     * serial then discards any older success.
     */
    public void refresh(int sort) {
        pageIndex = 1;
        this.sortType = sort;
        loadTimeline();
    }

    /**
     * If the user is already in the returned group the publish screen opens directly, otherwise
     * joinGroup joins first. The post-click event is sent at once, whatever the reply.
     */
    public void loadPublishGroup() {
        RadioRequests.getInstance().fetchPublishDynamicGroup(getUI().getPageName(), 1,
                new ApiResponseCallback<ResponsePublishDynamicGroup>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                    }

                    @Override
                    public void onSuccess(ResponsePublishDynamicGroup responseDynamicGroup) {
                        if (!isActivityExist() || responseDynamicGroup == null || !responseDynamicGroup.isSuccess()) {
                            return;
                        }
                        DataPublishDynamicGroup data = responseDynamicGroup.getData();
                        if (data == null || data.getTagResp() == null) {
                            return;
                        }

                        if (data.getTagResp().isJoinGroup()) { // 加入群
                            startPublishForTag(data.getTagResp());
                            registerPublishCallbacks();
                        } else { // 未加入群
                            joinGroup(data.getTagResp());
                        }
                    }
                });
        reportPostClick();
    }

    public void reportPostClick() {
        Map<String, String> mapParams = new HashMap<>(4);
        mapParams.putAll(buildRadioParams());
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "default", "click_post_radio_dynamic")
                .setEventType("1")
                .setParams(mapParams)
                .build();
    }

    /**
     * Requests pageIndex as it stands, so after page 1 has loaded this fetches page 2; it is
     * skipped while a later page is in flight.
     */
    public void reload() {
        loadTimeline();
    }

    /**
     * Merges radio and item parameters into one click event.
     */
    public void reportDynamicClick(DataFoxDormTimeLineResp itemData) {
        if (itemData == null) {
            return;
        }
        Map<String, String> mapParams = new HashMap<>(8);
        mapParams.putAll(buildRadioParams());
        mapParams.putAll(buildDynamicParams(itemData));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "click_radio_play_dynamic")
                .setEventType("1")
                .setParams(mapParams)
                .build();
    }

    /**
     * Returns null for a null item; the group, dynamic and user keys appear only when their data
     * is present, biz_type always.
     */
    private Map<String, String> buildDynamicParams(DataFoxDormTimeLineResp itemData) {
        if (itemData == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>(8);
        DataGroup tagResp = itemData.getTagResp();
        if (tagResp != null) {
            map.put("group", String.valueOf(tagResp.getId()));
        }
        DynamicModel dynamicModel = itemData.getDynamicModel();
        if (dynamicModel != null) {
            map.put("dynamic", String.valueOf(dynamicModel.getId()));
            DataLogin userResp = dynamicModel.getUserResp();
            if (userResp != null) {
                map.put("user", String.valueOf(userResp.getUid()));
            }
        }
        map.put("biz_type", String.valueOf(itemData.getBizType()));
        return map;
    }

    /**
     * setId is left out when 0, so radioId 7 with setId 0 yields only radioId=7.
     */
    private Map<String, String> buildRadioParams() {
        Map<String, String> map = new HashMap<>(4);
        map.put("radioId", String.valueOf(radioId));
        if (setId != 0) {
            map.put("setId", String.valueOf(setId));
        }
        return map;
    }

    private boolean isSameRadio(long radioId, long authorId) {
        return this.radioId == radioId && this.authorId == authorId;
    }

    // 加载下一页时若已有请求在进行中则跳过；第一页（刷新）总是请求
    private boolean isLoadingNextPage() {
        return pageIndex != 1 && loading;
    }

    /**
     * Stops when the login guard returns true. Item type 12 builds a publisher report from the
     * video's owner and id; other types report the image-text post by author uid with the fixed
     * value 38. A missing video or image-text body aborts.
     */
    public void reportContent(final DataFoxDormTimeLineResp itemData) {
        if (itemData == null) {
            return;
        }
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
            return;
        }

        DataReportBean dataReport;
        if (itemData.getItemType() == 12) {
            DataHomeVideoContent dataHomeVideoContent = itemData.getVideoResp();
            if (dataHomeVideoContent == null) {
                return;
            }
            dataReport = ReportUtils.buildPublisherReport(dataHomeVideoContent.getOwnerId(),
                    dataHomeVideoContent.getId());
        } else {
            DataImgTxtResp dataImgTxtResp = itemData.getImgTxtResp();
            if (dataImgTxtResp == null) {
                return;
            }
            dataReport = ReportUtils.buildReport(itemData.getAuthorUid(),
                    dataImgTxtResp.getId(), 38);
        }

        // The encoded parameters are appended straight after the path, and the host depends on the
        // debug flag.
        String params = dataReport.generateParams();
        String url;
        if (AppConfig.isDebug()) {
            url = "http://test.app.example/forapp/reportMan" + params;
        } else {
            url = "https://app.example/forapp/reportMan" + params;
        }
        RouteUtils.openUrl(getContext(), url);
    }

    /**
     * Requests pageIndex with PAGE_SIZE items and the mapped sort; loading is set and the serial
     * bumped before sending.
     */
    public void loadTimeline() {
        if (isLoadingNextPage()) {
            return;
        }
        loading = true;
        final int requestSerial = ++timelineRequestSerial;
        RadioRequests.getInstance().fetchFoxDormTimeLine(getUI().getPageName(), radioId, pageIndex, PAGE_SIZE, sortType == SORT_ORDER_DEFAULT ? 0 : 1, new ApiResponseCallback<ResponseFoxDormTimeLine>() {
            // Failure always clears loading and hides the skeleton; only page 1 falls back to the
            // empty view, so a failed later page keeps the shown list and the same page is asked
            // for next time.
            @Override
            public void onFailure2(Throwable throwable) {
                loading = false;
                String errMsg = "";
                if (throwable != null) {
                    errMsg = throwable.getMessage();
                }
                AppLogger.radioInfo(TAG, "getTimeLineData failure throwable = " + errMsg);
                if (!isActivityExist()) {
                    return;
                }
                getUI().hideSkeleton();
                if (pageIndex == 1) {
                    getUI().showEmptyView();
                }
            }

            @Override
            public void onSuccess(ResponseFoxDormTimeLine data) {
                // Checked before loading is cleared, so a stale reply leaves the flag as the
                // newest request set it; e.g. a refresh sends serial 3 while 2 is pending, and
                // serial 2's reply is discarded.
                if (requestSerial != timelineRequestSerial) {
                    // A newer request superseded this one
                    return;
                }
                loading = false;
                if (!isActivityExist()) {
                    AppLogger.radioInfo(TAG, "getTimeLineData failure isActivityExist");
                    return;
                }
                getUI().hideSkeleton();
                // overLoadMore runs on every current success, even when the reply then proves
                // unsuccessful.
                getUI().overLoadMore();
                if (data == null || !data.isSuccess()) {
                    AppLogger.radioInfo(TAG, "getTimeLineData failure ");
                    if (pageIndex == 1) {
                        getUI().showEmptyView();
                    }
                    return;
                }
                DataFoxDormTimeLine foxDormTimeLine = data.getData();
                // A null payload stops without touching load-more or the empty view.
                if (foxDormTimeLine == null) {
                    AppLogger.radioInfo(TAG, "getTimeLineData failure data is empty");
                    return;
                }
                getUI().setBindCount(foxDormTimeLine.getBindDynamicCount());
                // An empty page means no more data: load-more is turned off and pageIndex does not
                // advance.
                if (foxDormTimeLine.getTimelineItemResp() == null || foxDormTimeLine.getTimelineItemResp().size() == 0) {
                    getUI().setLoadMoreEnabled(false);
                    if (pageIndex == 1) {
                        getUI().showEmptyView();
                    }
                    return;
                }
                getUI().showContent();
                // Page 1 replaces the list and later pages append; pageIndex moves on only here,
                // e.g. from 1 to 2 after the first page.
                if (pageIndex == 1) {
                    getUI().updateData(foxDormTimeLine.getTimelineItemResp());
                } else {
                    getUI().appendData(foxDormTimeLine.getTimelineItemResp());
                }
                pageIndex++;
                getUI().setLoadMoreEnabled(true);
            }
        });
    }

    /**
     * Sends a marking event only for posts whose lottery status is non-zero, taking the video or
     * image-text id by item kind.
     */
    private void reportLotteryMarking(TimelineItemResp timelineItemResp) {
        if (timelineItemResp == null) {
            return;
        }
        long itemId = 0;
        if (timelineItemResp.isItemTypeVideo()) {
            DataHomeVideoContent dataHomeVideoContent = timelineItemResp.getVideoResp();
            if (dataHomeVideoContent != null) {
                if (dataHomeVideoContent.getLotteryStatus() != 0) {
                    itemId = dataHomeVideoContent.getId();
                }
            }

        } else {
            DataImgTxtResp dataImgTxtResp = timelineItemResp.getImgTxtResp();
            if (dataImgTxtResp != null) {
                if (dataImgTxtResp.getLotteryStatus() != 0) {
                    itemId = dataImgTxtResp.getId();
                }
            }
        }
        if (itemId == 0) {
            // 非抽奖动态
            return;
        }

        HashMap<String, String> map = new HashMap<>(2);
        map.put("dynamic", String.valueOf(itemId));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "default", "raffle_marking_show")
                .setEventType("3")
                .setParams(map)
                .build();
    }

}
