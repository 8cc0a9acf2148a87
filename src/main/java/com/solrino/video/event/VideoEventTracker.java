/*
 * Builds and sends analytics events for the full-screen video feed pages through the
 * AnalyticsManager event builder. One shared instance keeps a BlackFeedAnalyticsBean per scene
 * number in a SparseArray. putState, saveState and reportIntoBlackFeed store these beans,
 * getOrCreateState looks them up or creates them, and clear drops them all. Most report methods
 * fill page-param and event-param maps and a common-param map from buildVideoParams, then pick a
 * page id through resolvePageId. A scene's bean should be stored before the scene-keyed report
 * methods run; if it isn't, they work on a fresh bean built from the scene number alone.
 */
package com.solrino.video.event;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.BlackFeedActivityForSingle;
import com.solrino.video.BlackFeedFragment;
import com.solrino.video.VideoBlackFragment;

import date.DateFormatter;
import app.video.feedstats.BlackFeedAnalyticsBean;
import app.log.AppLogger;
import uxa.UxaPageProvider;

import java.util.HashMap;

/**
 * One process-wide tracker obtained through getInstance. It holds the per-scene beans that let
 * methods taking only a scene number reach the channel id and extra info recorded for that scene.
 */
public class VideoEventTracker {

    /**
     * Created lazily on the first getInstance call and never replaced afterwards.
     */
    private static VideoEventTracker instance;

    /**
     * The value under "user" differs by event: the bean's source tab, the video owner id in
     * buildVideoParams, the author uid in buildTimelineParams, and the anchorPoint argument in
     * reportFeedExposure.
     */
    private static final String USER_KEY = "user";

    private static final String DURATION_KEY = "duration";

    /**
     * Play-start events put the bean's current time under this key, while reportVideoEvent and the
     * stop events put its total played time here.
     */
    private static final String ANCHOR_POINT_KEY = "anchor_point";

    private static final String LEAD_KEY = "lead";

    private static final String GOTO_LIVING_KEY = "goto_living";

    private static final String PLAY_DURATION_KEY = "play_duration";

    private static final String IS_MUTE_PLAY_KEY = "is_mute_play";

    private static final String VIDEO_KEY = "video";

    private static final String VIDEO_URL_KEY = "video_url";

    private static final String RECOMMEND_SOURCE_KEY = "recommendSource";

    /**
     * Public and mutable; reportJumpOut sets it back to "2" after each report.
     */
    public static String pageSourceType = "2";

    public static final String LIVE_DIVERSION_TYPE = "live_diversion_type";

    public static final String RADIO_DIVERSION_TYPE = "radio_diversion_type";

    /**
     * 各黑屏流埋点使用 页面接受的参数
     */
    private SparseArray<BlackFeedAnalyticsBean> playStates = new SparseArray<>();

    /**
     * Private so that getInstance is the only way to obtain the tracker.
     */
    private VideoEventTracker() {}

    /**
     * A null bean yields an empty map. Otherwise the map holds recommendSource, plus user, video
     * and the playlet keys when the bean has video content.
     */
    private HashMap<String, String> buildCommonParams(BlackFeedAnalyticsBean bean) {
        if (bean == null) {
            return new HashMap<>(12);
        }
        HashMap<String, String> videoParams = buildVideoParams(bean.getRecommendSource(),
                bean.getVideoContent());
        return videoParams;
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops a second
     * thread that also saw null from building another instance.
     */
    public static VideoEventTracker getInstance() {
        if (null == instance) {
            synchronized (VideoEventTracker.class) {
                if (null == instance) {
                    instance = new VideoEventTracker();
                }
            }
        }
        return instance;
    }

    /**
     * A non-empty id from a UxaPageProvider context always wins. Otherwise the bean's extraInfo is
     * compared with two fragment class names, and anything else yields "". Example: a plain
     * activity with extraInfo equal to VideoBlackFragment's name gives "index_video_fullscreen".
     */
    private String resolvePageId(Context context, BlackFeedAnalyticsBean bean) {
        String uxaPageId = "";
        if (context instanceof UxaPageProvider) {
            uxaPageId = ((UxaPageProvider) context).getUxaPageId();
        }
        if (!TextUtils.isEmpty(uxaPageId)) {
            return uxaPageId;
        }

        // The bean is null when reportPageWatchDuration is called with scene -1, so then only the
        // context can supply an id.
        if (null != bean && !TextUtils.isEmpty(bean.getExtraInfo())) {
            String extraInfo = bean.getExtraInfo();
            if (TextUtils.equals(extraInfo, BlackFeedFragment.class.getName())) {
                // A BlackFeedFragment match inside any other activity leaves the result as the
                // empty string.
                if (context instanceof BlackFeedActivityForSingle) {
                    uxaPageId = "video_fullscreen";
                }
            } else if (TextUtils.equals(extraInfo, VideoBlackFragment.class.getName())) {
                uxaPageId = "index_video_fullscreen";
            }
        }
        return uxaPageId;
    }

    /**
     * 视频页播放时长事件
     *
     * @param context 上下文
     * @param videoId 视频id
     * @param playDuration 播放时长
     * @param recommendSource 推荐来源
     * @param extra 额外字段
     * @param outerScene 事件操作类型
     */
    private void reportPlayDuration(Context context, String videoId, String playDuration,
            boolean isMutePlay, int recommendSource, DataHomeVideoContent videoContent,
            String extra, String outerScene, BlackFeedAnalyticsBean bean) {

        // Without a bean nothing is sent. The video id, recommend source and content come from the
        // arguments, but user, duration, screentype and lead are read from the bean.
        if (bean == null) {
            return;
        }

        // Same page-param set as reportPlayVideo, so the start events and the duration event can
        // be matched on the same keys.
        HashMap<String, String> umPageParams = new HashMap<>(16);
        umPageParams.put(VIDEO_KEY, videoId);
        umPageParams.put(USER_KEY, bean.getSourceTab());
        umPageParams.put(DURATION_KEY, String.valueOf(bean.getDuration()));
        umPageParams.put("screentype", bean.getChannelId());

        if (videoContent != null) {
            umPageParams.put("videotype", String.valueOf(videoContent.getSubType()));

            addPlayLetParams(umPageParams, videoContent);
        }

        HashMap<String, String> umEventParams = new HashMap<>(4);
        umEventParams.put(PLAY_DURATION_KEY, playDuration);
        umEventParams.put(IS_MUTE_PLAY_KEY, isMutePlay ? "1" : "0");
        umEventParams.put(LEAD_KEY, bean.getRecommendFlag());
        // Uses the recommendSource argument; both callers pass the bean's own recommend source.
        umEventParams.put(RECOMMEND_SOURCE_KEY, String.valueOf(recommendSource));

        HashMap<String, String> videoParams = buildVideoParams(recommendSource, videoContent);

        // outerScene becomes the act type: reportStopVideo passes "1" and reportVideoStopped
        // passes "8".
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "consume", "play_video_duration")
                .setActType(outerScene)
                .setEventParams(umEventParams)
                .setPageParams(umPageParams)
                .setCommonParams(videoParams)
                .setPageId(resolvePageId(context, bean))
                .report();
    }

    /**
     * 视频页面浏览时长统计
     *
     * @param context 上下文
     * @param pageOpenTime 打开页面时间戳
     * @param pageCloseTime 关闭页面时间戳
     * @param pageWatchDuration 观看时长
     * @param sourcePage 来源页面
     * @param scene 场景，为-1时不使用缓存的埋点数据
     */
    public void reportPageWatchDuration(Context context, long pageOpenTime, long pageCloseTime,
            String pageWatchDuration, int sourcePage, int scene) {
        // Both timestamps are formatted with the "HH" pattern before sending; the watch duration
        // is sent as the caller's string.
        HashMap<String, String> umPageParams = new HashMap<>(4);
        umPageParams.put("video_page_open_time",
                DateFormatter.format(pageOpenTime, "HH"));
        umPageParams.put("video_page_close_time",
                DateFormatter.format(pageCloseTime, "HH"));
        umPageParams.put("video_watch_duration", pageWatchDuration);
        umPageParams.put("video_source_page", String.valueOf(sourcePage));

        // Scene -1 passes a null bean so no bean is created; any other scene goes through
        // getOrCreateState, which stores a new bean if the scene had none.
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "default", "video_page_watch_duration")
                .setPageId(resolvePageId(context, scene == -1 ? null : getOrCreateState(scene)))
                .setPageParams(umPageParams)
                .report();
    }

    /**
     * 视频源曝光时长数据埋点
     *
     * @param videoId 视频id
     * @param videoUrl 视频地址
     * @param videoDiversionType 视频导流类型
     * @param scene 场景
     */
    public void reportFeedExposure(Context context, long videoId, String videoUrl, long anchorPoint,
            String videoDiversionType, int scene) {
        // Here "user" carries the anchorPoint value rather than a user id. This event sets no act
        // type and no common params.
        HashMap<String, String> umPageParams = new HashMap<>(4);
        umPageParams.put(VIDEO_KEY, String.valueOf(videoId));
        umPageParams.put(VIDEO_URL_KEY, videoUrl);
        umPageParams.put(USER_KEY, String.valueOf(anchorPoint));
        umPageParams.put("video_diversion_type", videoDiversionType);

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "default", "video_feed_duration_exposure")
                .setPageId(resolvePageId(context, getOrCreateState(scene)))
                .setPageParams(umPageParams)
                .report();

    }

    /**
     * Changes the map only when the map and content are non-null and the content reports a playlet
     * subtype. dramaid is added only when the multimedia response exists, while the four episode
     * keys are always added in that branch, overwriting earlier values.
     */
    public void addPlayLetParams(HashMap<String, String> umPageParams, DataHomeVideoContent videoContent) {
        if (null != umPageParams && null != videoContent && videoContent.isPlayLetVideoBySubType()) {
            DataMultimediaPlayLetBean dataMultimediaPlayLetBean = videoContent.getMultimediaResp();
            if (null != dataMultimediaPlayLetBean) {
                umPageParams.put("dramaid", String.valueOf(dataMultimediaPlayLetBean.getId()));
            }

            umPageParams.put("episodeformal", String.valueOf(videoContent.getSetType()));
            umPageParams.put("episodeid", String.valueOf(videoContent.getSetNo()));
            umPageParams.put("episodetype", String.valueOf(videoContent.getPayType()));
            umPageParams.put("canplaytype", String.valueOf(videoContent.getCanPlayType()));
        }
    }

    /**
     * 点击开始播放视频事件
     *
     * @param context 页面上下文
     * @param bean 埋点数据
     */
    public void reportPlayVideo(Context context, BlackFeedAnalyticsBean bean) {
        // Three guards in order: a video id must be present, then either hasComplete is 1 or state
        // is -2, then state must not be 0. Example: hasComplete 1 with state 0 passes the second
        // check but stops at the third. Because reportIntoBlackFeed sets state 0, this event is
        // suppressed until something else changes the state.
        if (null == bean || TextUtils.isEmpty(bean.getVideoId())) {
            return;
        }
        if (!(bean.getHasComplete() == 1 || bean.getState() == -2)) {
            return;
        }
        if (bean.getState() == 0) {
            return;
        }

        HashMap<String, String> umPageParamsEvent = new HashMap<>(16);
        umPageParamsEvent.put(VIDEO_KEY, bean.getVideoId());
        umPageParamsEvent.put(USER_KEY, bean.getSourceTab());
        umPageParamsEvent.put(DURATION_KEY, String.valueOf(bean.getDuration()));
        umPageParamsEvent.put("screentype", bean.getChannelId());

        DataHomeVideoContent videoContent = bean.getVideoContent();
        if (videoContent != null) {
            umPageParamsEvent.put("videotype", String.valueOf(videoContent.getSubType()));

            addPlayLetParams(umPageParamsEvent, videoContent);
        }

        // Logs the two values the guards tested, to trace why a play event was or wasn't sent.
        AppLogger.common("BlackFeedRelatedAnalytics", bean.getHasComplete() + "--autoReplay--" + bean.getState());
        HashMap<String, String> umEventParams = new HashMap<>(4);
        umEventParams.put(ANCHOR_POINT_KEY, String.valueOf(bean.getCurTime()));
        umEventParams.put(LEAD_KEY, bean.getRecommendFlag());
        umEventParams.put(RECOMMEND_SOURCE_KEY, String.valueOf(bean.getRecommendSource()));

        // The act type comes from the bean, unlike reportResumeFromPause, which fixes it to "1".
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "consume", "play_video")
                .setActType(bean.getActType())
                .setEventParams(umEventParams)
                .setPageParams(umPageParamsEvent)
                .setCommonParams(buildCommonParams(bean))
                .setPageId(resolvePageId(context, bean))
                .report();
    }

    /**
     * 横竖屏切换
     *
     * @param recommendSource 推荐来源
     * @param videoContent 视频内容
     */
    public void reportFullscreenOverturn(int recommendSource, DataHomeVideoContent videoContent) {
        // Needs no context: it uses createEventBuilder with a fixed page id and act type "8", so
        // resolvePageId is never consulted.
        HashMap<String, String> params = buildVideoParams(recommendSource, videoContent);

        AnalyticsManager.getInstance()
                .createEventBuilder("consume", "horizontal_fullscreen_overturn_autom")
                .setPageId("video_fullscreen")
                .setCommonParams(params)
                .setActType("8")
                .report();
    }

    /**
     * 点击观看视频主播头像
     *
     * @param context 页面上下文
     * @param videoId 视频id
     * @param findUserIdPersonId 视频主播id
     * @param roomId 直播间id
     */
    public void reportUserHeadClick(Context context, String videoId, String findUserIdPersonId, String roomId,
                                    String viewName, int scene) {
        // living_room is added only for a non-empty roomId, and goto_living is "1" exactly in that
        // case. Example: a null roomId gives goto_living "0" and no living_room key.
        HashMap<String, String> umPageParams = new HashMap<>(4);
        umPageParams.put(VIDEO_KEY, videoId);
        umPageParams.put(USER_KEY, findUserIdPersonId);
        if (!TextUtils.isEmpty(roomId)) {
            umPageParams.put("living_room", roomId);
        }

        HashMap<String, String> umEventParams = new HashMap<>(4);
        umEventParams.put(GOTO_LIVING_KEY, TextUtils.isEmpty(roomId) ? "0" : "1");

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "consume", "click_video_userhead")
                .setActType("1")
                .setEventParams(umEventParams)
                .setPageParams(umPageParams)
                .setPageId(resolvePageId(context, getOrCreateState(scene)))
                .report();
    }

    /**
     * 视频相关事件
     *
     * @param context 页面上下文
     * @param bean 埋点数据
     * @param eventId 事件名
     */
    public void reportVideoEvent(Context context, BlackFeedAnalyticsBean bean, String eventId) {
        // The bean must not be null, since it is dereferenced before any check. An empty video id
        // ends the call.
        if (TextUtils.isEmpty(bean.getVideoId())) {
            return;
        }
        HashMap<String, String> umPageParams = new HashMap<>(4);
        umPageParams.put(VIDEO_KEY, bean.getVideoId());
        umPageParams.put(USER_KEY, bean.getSourceTab());
        umPageParams.put(DURATION_KEY, String.valueOf(bean.getDuration()));

        HashMap<String, String> umEventParams = new HashMap<>(4);
        // Total played time, not current position, is sent as anchor_point for these events, which
        // always use act type "4" with a caller-chosen event id.
        umEventParams.put(ANCHOR_POINT_KEY, String.valueOf(bean.getTotalPlayedTime()));
        umEventParams.put(LEAD_KEY, bean.getRecommendFlag());
        umEventParams.put(RECOMMEND_SOURCE_KEY, String.valueOf(bean.getRecommendSource()));

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "consume", eventId)
                .setActType("4")
                .setEventParams(umEventParams)
                .setPageParams(umPageParams)
                .setCommonParams(buildCommonParams(bean))
                .setPageId(resolvePageId(context, bean))
                .report();
    }

    /**
     * 从暂停恢复播放时上报播放事件
     */
    public void reportResumeFromPause(BlackFeedAnalyticsBean bean, Context context) {
        // Sends only when the bean is present and either its current state is -1 or its last state
        // was -2, and then only if it has a video id.
        if (bean == null) {
            return;
        }
        if (!(bean.getState() == -1 || bean.getLastState() == -2)) {
            return;
        }
        if (TextUtils.isEmpty(bean.getVideoId())) {
            return;
        }

        // Logs last and current state so the resume path can be traced against reportPlayVideo's
        // log.
        AppLogger.common("BlackFeedRelatedAnalytics", bean.getLastState() + "--fromPauseBackToResume--" + bean.getState());
        HashMap<String, String> umPageParamsEvent = new HashMap<>(16);
        umPageParamsEvent.put(VIDEO_KEY, bean.getVideoId());
        umPageParamsEvent.put(USER_KEY, bean.getSourceTab());
        umPageParamsEvent.put(DURATION_KEY, String.valueOf(bean.getDuration()));
        umPageParamsEvent.put("screentype", bean.getChannelId());

        DataHomeVideoContent videoContent = bean.getVideoContent();
        if (videoContent != null) {
            umPageParamsEvent.put("videotype", String.valueOf(videoContent.getSubType()));

            addPlayLetParams(umPageParamsEvent, videoContent);
        }

        HashMap<String, String> umEventParams = new HashMap<>(4);
        umEventParams.put(ANCHOR_POINT_KEY, String.valueOf(bean.getCurTime()));
        umEventParams.put(LEAD_KEY, bean.getRecommendFlag());
        umEventParams.put(RECOMMEND_SOURCE_KEY, String.valueOf(bean.getRecommendSource()));

        // Same event id and payload shape as reportPlayVideo, but always with act type "1".
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "consume", "play_video")
                .setActType("1")
                .setEventParams(umEventParams)
                .setPageParams(umPageParamsEvent)
                .setCommonParams(buildCommonParams(bean))
                .setPageId(resolvePageId(context, bean))
                .report();
    }

    /**
     * recommendSource is always present. Example: source 3 with null content gives a one-entry map
     * {recommendSource: "3"}. With content, user is the owner id, video is the content id, and
     * playlet keys are added by addPlayLetParams.
     */
    public HashMap<String, String> buildVideoParams(int recommendSource, DataHomeVideoContent videoContent) {
        HashMap<String, String> params = new HashMap<>(12);
        params.put(RECOMMEND_SOURCE_KEY, String.valueOf(recommendSource));
        if (videoContent != null) {
            params.put(USER_KEY, String.valueOf(videoContent.getOwnerId()));
            params.put(VIDEO_KEY, String.valueOf(videoContent.getId()));

            addPlayLetParams(params, videoContent);
        }

        return params;
    }

    /**
     * A null timeline gives an empty map. Otherwise the video params are built first and then
     * "user" is overwritten with the author uid, so the owner id from the content never survives.
     */
    public HashMap<String, String> buildTimelineParams(TimelineItemResp timeLine) {
        HashMap<String, String> params = new HashMap<>(12);
        if (null != timeLine) {
            params = buildVideoParams(timeLine.getRecommendSource(),
                    timeLine.getVideoResp());
            params.put(USER_KEY, String.valueOf(timeLine.getAuthorUid()));
        }
        return params;
    }

    /**
     * Re-creates the array if it is null, then stores any newly built bean under its key. Later
     * calls with the same key, including from report methods, get and mutate the same object.
     */
    public BlackFeedAnalyticsBean getOrCreateState(int key) {
        if (null == playStates) {
            playStates = new SparseArray<>();
        }

        BlackFeedAnalyticsBean blackFeedAnalyticsBean = playStates.get(key);
        if (null == blackFeedAnalyticsBean) {
            blackFeedAnalyticsBean = new BlackFeedAnalyticsBean(key);
            playStates.put(key, blackFeedAnalyticsBean);
        }

        return blackFeedAnalyticsBean;
    }

    /**
     * 获取来源页面对应的 screentype
     *
     * @param sourcePage 来源页面
     */
    public String getScreenType(int sourcePage) {
        // For a scene with no stored bean this creates one, so the result is whatever a bean
        // freshly built from the scene number holds.
        BlackFeedAnalyticsBean blackFeedAnalyticsBean = getOrCreateState(sourcePage);

        return blackFeedAnalyticsBean.getChannelId();
    }

    /**
     * The bean is registered under its scene and its state set to 0 before the video-id check, so
     * registration happens even when no event is sent. State 0 makes reportPlayVideo skip until
     * the state changes.
     */
    public void reportIntoBlackFeed(Context context, BlackFeedAnalyticsBean bean) {
        if (bean == null) {
            return;
        }
        putState(bean.getScene(), bean);
        bean.setState(0);
        if (TextUtils.isEmpty(bean.getVideoId())) {
            return;
        }
        HashMap<String, String> umPageParamsEvent = new HashMap<>(16);
        HashMap<String, String> umEventParams = new HashMap<>(4);
        umPageParamsEvent.put(VIDEO_KEY, String.valueOf(bean.getVideoId()));
        umPageParamsEvent.put(USER_KEY, bean.getSourceTab());
        umPageParamsEvent.put(DURATION_KEY, String.valueOf(bean.getDuration()));
        umPageParamsEvent.put("screentype", bean.getChannelId());

        DataHomeVideoContent videoContent = bean.getVideoContent();
        if (videoContent != null) {
            umPageParamsEvent.put("videotype", String.valueOf(videoContent.getSubType()));

            addPlayLetParams(umPageParamsEvent, videoContent);
        }

        // "dynamic" repeats the video id already sent under "video".
        umPageParamsEvent.put("dynamic", String.valueOf(bean.getVideoId()));

        umEventParams.put(ANCHOR_POINT_KEY, String.valueOf(bean.getCurTime()));
        umEventParams.put(LEAD_KEY, bean.getRecommendFlag());
        umEventParams.put(RECOMMEND_SOURCE_KEY, String.valueOf(bean.getRecommendSource()));
        AppLogger.common("BlackFeedRelatedAnalytics", "--intoBlackFeed--");
        // A completed video (hasComplete 1) forces act type "8"; otherwise the bean's own act type
        // is used.
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "consume", "play_video")
                .setActType(bean.getHasComplete() == 1 ? "8" : bean.getActType())
                .setEventParams(umEventParams)
                .setPageParams(umPageParamsEvent)
                .setCommonParams(buildCommonParams(bean))
                .setPageId(resolvePageId(context, bean))
                .report();
    }

    /**
     * Sends two events: stop_video, then play_video_duration with act type "1". Despite their
     * names, the first map goes to setPageParams and the second to setEventParams. Only this stop
     * path sets a source page.
     */
    public void reportStopVideo(BlackFeedAnalyticsBean bean, Context context) {
        if (TextUtils.isEmpty(bean.getVideoId())) {
            return;
        }
        HashMap<String, String> umCommonEventParams = new HashMap<>(4);
        umCommonEventParams.put(VIDEO_KEY, bean.getVideoId());
        umCommonEventParams.put(USER_KEY, bean.getSourceTab());
        umCommonEventParams.put(DURATION_KEY, String.valueOf(bean.getDuration()));

        HashMap<String, String> umPageParamsEvent = new HashMap<>(4);
        umPageParamsEvent.put(ANCHOR_POINT_KEY, String.valueOf(bean.getTotalPlayedTime()));
        umPageParamsEvent.put(LEAD_KEY, bean.getRecommendFlag());
        umPageParamsEvent.put(RECOMMEND_SOURCE_KEY, String.valueOf(bean.getRecommendSource()));

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "consume", "stop_video")
                .setActType("1")
                .setEventParams(umPageParamsEvent)
                .setSourcePage(bean.getSourcePage())
                .setPageId(resolvePageId(context, bean))
                .setCommonParams(buildCommonParams(bean))
                .setPageParams(umCommonEventParams)
                .report();

        // isAutoPlay is passed as the mute flag, and the bean's source page is passed as the extra
        // string.
        reportPlayDuration(context, bean.getVideoId(),
                String.valueOf(bean.getTotalPlayedTime()),
                bean.isAutoPlay() ? true : false,
                bean.getRecommendSource(), bean.getVideoContent(),
                bean.getSourcePage(), "1", bean);
    }

    /**
     * Same two events as reportStopVideo, but with act type "8" on both and without setting a
     * source page.
     */
    public void reportVideoStopped(BlackFeedAnalyticsBean bean, Context context) {
        if (TextUtils.isEmpty(bean.getVideoId())) {
            return;
        }
        HashMap<String, String> umCommonEventParams = new HashMap<>(4);
        umCommonEventParams.put(VIDEO_KEY, bean.getVideoId());
        umCommonEventParams.put(USER_KEY, bean.getSourceTab());
        umCommonEventParams.put(DURATION_KEY, String.valueOf(bean.getDuration()));

        HashMap<String, String> umPageParamsEvent = new HashMap<>(4);
        umPageParamsEvent.put(ANCHOR_POINT_KEY, String.valueOf(bean.getTotalPlayedTime()));
        umPageParamsEvent.put(LEAD_KEY, bean.getRecommendFlag());
        umPageParamsEvent.put(RECOMMEND_SOURCE_KEY, String.valueOf(bean.getRecommendSource()));

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "consume", "stop_video")
                .setActType("8")
                .setEventParams(umPageParamsEvent)
                .setPageParams(umCommonEventParams)
                .setCommonParams(buildCommonParams(bean))
                .setPageId(resolvePageId(context, bean))
                .report();

        reportPlayDuration(context, bean.getVideoId(),
                String.valueOf(bean.getTotalPlayedTime()),
                bean.isAutoPlay() ? true : false,
                bean.getRecommendSource(), bean.getVideoContent(),
                bean.getSourcePage(), "8", bean);
    }

    /**
     * 从播放页跳出的数据统计
     *
     * @param context 跳出页面的上下文
     * @param sourcePage 来源页面
     * @param videoProgress 跳出时的进度
     * @param jumpOutType 跳出类别
     * @param videoContent 视频内容
     */
    public void reportJumpOut(Context context, int sourcePage, String videoProgress,
            String jumpOutType, DataHomeVideoContent videoContent) {
        // The screentype is the channel id of the sourcePage scene's bean, which is created if
        // missing. This event sets no page id and no common params.
        HashMap<String, String> paramsPage = new HashMap<>(16);
        paramsPage.put("screentype", getScreenType(sourcePage));
        if (videoContent != null) {
            paramsPage.put("video", String.valueOf(videoContent.getId()));
            paramsPage.put("videotype", String.valueOf(videoContent.getSubType()));

            addPlayLetParams(paramsPage, videoContent);
        }

        paramsPage.put("playbackprogress", videoProgress);
        paramsPage.put("jumpouttype", jumpOutType);

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "default", "videoplay_page_jumpout")
                .setActType("1")
                .setPageParams(paramsPage)
                .report();

        // Resets the shared page source type only after the jump-out event has been handed to the
        // builder.
        pageSourceType = "2";
    }

    public void reportLiveRoomClick(Context context) {
        // Carries no params, only a fixed page id and act type "1".
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "consume", "click_live_room_living")
                .setActType("1")
                .setPageId("video_fullscreen")
                .report();
    }

    public void reportDramaComeTo(Context context, DataHomeVideoContent videoContent) {
        // With null content an empty page map is sent, and no page id is set.
        HashMap<String, String> paramsPage = new HashMap<>(12);
        if (videoContent != null) {
            paramsPage.put("video", String.valueOf(videoContent.getId()));
            paramsPage.put("videotype", String.valueOf(videoContent.getSubType()));

            addPlayLetParams(paramsPage, videoContent);
        }
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "default", "videodrama_cometokila")
                .setActType("1")
                .setPageParams(paramsPage)
                .report();
    }

    public void reportDramaDuration(Context context, int sourcePage, String watchDurationUntilNow, DataHomeVideoContent videoContent) {
        // Like reportJumpOut's page map but without progress fields, sent with act type "8". The
        // watchDurationUntilNow argument is not put into any map.
        HashMap<String, String> paramsPage = new HashMap<>(12);
        paramsPage.put("screentype", getScreenType(sourcePage));
        if (videoContent != null) {
            paramsPage.put("video", String.valueOf(videoContent.getId()));
            paramsPage.put("videotype", String.valueOf(videoContent.getSubType()));

            addPlayLetParams(paramsPage, videoContent);
        }
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "consume", "play_drama_duration")
                .setActType("8")
                .setPageParams(paramsPage)
                .report();
    }

    public void reportVideoPlayEvent(Context context, String eventKey, int recommendSource,
            int scene, DataHomeVideoContent videoContent, String actType) {
        // The common map and the page map both carry video and playlet keys for the same content,
        // and the common map adds recommendSource and owner id. The page id is resolved from the
        // scene's bean.
        HashMap<String, String> params = buildVideoParams(recommendSource, videoContent);

        HashMap<String, String> paramsPage = new HashMap<>(12);
        if (videoContent != null) {
            paramsPage.put("video", String.valueOf(videoContent.getId()));
            paramsPage.put("videotype", String.valueOf(videoContent.getSubType()));

            addPlayLetParams(paramsPage, videoContent);
        }

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "consume", eventKey)
                .setPageId(resolvePageId(context, getOrCreateState(scene)))
                .setCommonParams(params)
                .setActType(actType)
                .setPageParams(paramsPage)
                .report();
    }

    public void reportFullscreenEvent(String eventKey) {
        // Sends only the event key with a fixed page id; no act type or params are set.
        AnalyticsManager.getInstance()
                .createEventBuilder("consume", eventKey)
                .setPageId("video_fullscreen")
                .report();
    }

    /**
     * Replaces any bean already stored under this key; callers pass the bean's scene as the key.
     */
    public void putState(int state, BlackFeedAnalyticsBean bean) {
        if (null == playStates) {
            playStates = new SparseArray<>();
        }
        playStates.put(state, bean);
    }

    /**
     * 设置对应场景的 screentype
     */
    public void setStateValue(int state, String channelId) {
        // Creates the scene's bean if needed so a channel id can be set early. A later putState or
        // saveState with a different bean for that scene replaces it and drops this channel id.
        BlackFeedAnalyticsBean blackFeedAnalyticsBean = getOrCreateState(state);
        blackFeedAnalyticsBean.setChannelId(channelId);
    }

    /**
     * Drops every scene's bean when the feed page closes; the next page starts with fresh ones.
     */
    public void clear() {
        // The null check matches the lazy re-creation in getOrCreateState and putState.
        if (null != playStates) {
            playStates.clear();
        }
    }

    /**
     * A null bean is ignored. Unlike reportIntoBlackFeed, this stores the bean without resetting
     * its state or sending any event.
     */
    public void saveState(BlackFeedAnalyticsBean bean) {
        if (null == bean) {
            return;
        }
        putState(bean.getScene(), bean);
    }
}
