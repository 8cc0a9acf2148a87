/*
 * Runs the video publish pipeline behind a single shared instance: a local file is uploaded to
 * object storage, then a publish request is sent, then the server's transcode status is polled
 * every five seconds until it reports done, rejected or the poll limit is hit. Outlinks skip the
 * upload and go straight to the publish request. Progress, success and failure are sent to one
 * registered PlayerListener through the handler, and each outcome is also sent as an analytics
 * event. Publishing state (counters, progress, poll count, current params) lives in fields shared
 * by every publish, so it tracks one local and one outlink publish at a time.
 */
package com.solrino.video.publish;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import account.ServiceHub;
import app.appinit.AppResources;
import app.log.AppLogger;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.publish.params.PublishVideoParams;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.poi.DataPOISimpleResp;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.sharedbox.oss.OssVideoUploader;
import com.solrino.unitydata.DataBindResp;
import com.solrino.unitydata.DataGoodsProductResp;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.network.data.DataOutlinkResult;
import com.solrino.video.network.response.ResponseOutlinkParseResult;
import com.solrino.video.network.response.ResponsePublishVideoResult;
import video.PlayerListener;
import video.network.VideoApi;

import java.util.HashMap;
import java.util.List;

public class PublishVideoManager {
    /**
     * Log tag for every AppLogger line written by this manager.
     */
    private static final String TAG = "PublishVideoManager";

    /**
     * Holder-class idiom: INSTANCE is created on the first getInstance call, and class
     * initialization makes that creation happen once.
     */
    private static final class InstanceHolder {
        public static final PublishVideoManager INSTANCE = new PublishVideoManager();
    }

    public static PublishVideoManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private PublishVideoManager() {}

    // 本地视频
    public static final int LOCAL_VIDEO_TYPE = 1;
    // 外链视频
    public static final int OUTLINK_VIDEO_TYPE = 2;

    /**
     * Like QUERY_VIDEO_TYPE below, failPublish and handleQueryResult have no branch for this
     * value, so a publish of this type neither resets a counter nor reaches a result handler.
     */
    public static final int RETRY_VIDEO_TYPE = 3;

    public static final int QUERY_VIDEO_TYPE = 4;

    public static final int EDIT_VIDEO_TYPE = 6;

    /**
     * Poll limit checked in pollVideoStatusLater; with the check made before incrementing, 36
     * polls are scheduled (about 180 seconds at POLL_INTERVAL_MS) before the timeout error fires.
     */
    private static final int MAX_POLL_COUNT = 35;
    private static final int POLL_INTERVAL_MS = 5000;
    /**
     * Message.what value for a pending status poll; the handler ignores every other value.
     */
    private static final int DEFAULT_MODE = 1;

    /**
     * Share of the bar given to the storage upload: upload percent 0 to 100 maps to progress 0 to
     * 90, leaving 90 to 100 for status polling.
     */
    private static final float UPLOAD_PROGRESS_SCALE = 0.9f;

    // 本地发布中的视频个数
    private int localPublishingCount = 0;
    // 外链发布中的视频个数
    private int outlinkPublishingCount = 0;
    /**
     * Number of polls scheduled for the current publish; reset to zero by both the success and
     * error reports.
     */
    private int pollCount = 0;
    /**
     * Single listener for progress, success and error; release clears it, and every delivery
     * checks for null first.
     */
    private PlayerListener callback;
    /**
     * Last progress value sent out, on the 0 to 100 scale, readable through getProgress.
     */
    private float progress;
    /**
     * Params of the publish being polled, set in pollVideoStatusLater; read back by the handler
     * when a poll fires and by trackEvent for page ids.
     */
    private PublishVideoParams currentParams;
    /**
     * Carries the delayed poll messages and the posted listener calls, so both are queued on this
     * handler's thread rather than run on the thread that produced them.
     */
    private LeakSafeHandler handler = new LeakSafeHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == DEFAULT_MODE) {
                // obj holds the video id autoboxed as a Long in pollVideoStatusLater, so the cast
                // unboxes it; arg1 carries the media type.
                long videoId = (long) msg.obj;
                int videoType = msg.arg1;
                // Params come from the shared field, not the message, so a poll always uses the
                // params of the most recently scheduled poll.
                pollVideoStatus(videoType, videoId, currentParams);
            }
            return true;
        }
    });

    /**
     * Wraps a server video into the timeline item sent to the listener on success.
     */
    private TimelineItemResp buildTimelineItem(DataHomeVideoContent dataHomeVideoContent) {
        TimelineItemResp timelineItemResp = new TimelineItemResp();
        timelineItemResp.setVideoResp(dataHomeVideoContent);
        timelineItemResp.setItemType(12);
        // When the server result has no user attached, the signed-in account is used so the item
        // still shows an author.
        if (dataHomeVideoContent != null && dataHomeVideoContent.getUserResp() == null) {
            timelineItemResp.setUserRespFromChild(ServiceHub.getInstance().getAccountService().getAccount());
        }
        return timelineItemResp;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * 获取发布中的视频个数
     */
    public int getPublishingCount() {
        // Each counter is only ever set to 0 or 1, so the result is 0, 1 or 2.
        return localPublishingCount + outlinkPublishingCount;
    }

    /**
     * Replaces any earlier listener; there is one listener for all publishes.
     */
    public void setCallback(PlayerListener listener) {
        this.callback = listener;
    }

    /**
     * 解析外链
     */
    public void parseOutlink(String linkUrl, String platform, OutlinkCallback outlinkCallback) {
        // Every failure path (network error, unsuccessful response, missing data) ends the
        // caller's loading state; only a parsed result is handed to onOutlinkResult.
        VideoApi.getInstance().parseOutlink(linkUrl, platform, new ApiResponseCallback<ResponseOutlinkParseResult>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (outlinkCallback != null) {
                    outlinkCallback.setOutlinkLoading(false);
                }
            }

            @Override
            public void onSuccess(ResponseOutlinkParseResult response) {
                if (response != null && response.isSuccess()) {
                    AppLogger.common(TAG, "outlink parse success");
                    DataOutlinkResult outlinkResult = response.getData();
                    if (outlinkResult != null) {
                        if (outlinkCallback != null) {
                            outlinkCallback.onOutlinkResult(outlinkResult);
                        }
                    } else {
                        if (outlinkCallback != null) {
                            outlinkCallback.setOutlinkLoading(false);
                        }
                    }
                } else {
                    if (outlinkCallback != null) {
                        outlinkCallback.setOutlinkLoading(false);
                    }
                }
            }
        });
    }

    /**
     * 上传本地视频
     */
    public void uploadLocalVideo(PublishVideoParams publishVideoParams,
            String sourcePage) {
        // A null params object starts nothing and leaves the counters as they are.
        if (publishVideoParams == null) {
            return;
        }
        // Set, not incremented: a second local upload while one is running still counts as one.
        localPublishingCount = 1;
        // The uploader is a shared instance, so its log tag, biz tag and callback set here apply
        // to whatever it uploads next.
        OssVideoUploader ossVideoUploader = OssVideoUploader.getInstance();
        ossVideoUploader.setLogTag(sourcePage);
        ossVideoUploader.setBizTag("img.example");
        ossVideoUploader.setCallback(new OssVideoUploader.UploadCallback() {

            @Override
            public void onProgress(int percent) {
                // Upload percent is scaled into the 0 to 90 band, e.g. 50 percent becomes progress
                // 45.
                setUploadProgress(UPLOAD_PROGRESS_SCALE * percent);
            }

            @Override
            public void onError(String errorMsg) {
                // Clears the local counter before reporting, so getPublishingCount no longer
                // includes this upload.
                localPublishingCount = 0;
                String errorToast = AppResources.getInstance()
                        .getContext()
                        .getString(com.solrino.video.R.string.video_publish_video_errorToast);
                // Error code 1 with a toast; the type passed is 7, which failPublish and
                // handleQueryResult group with local videos.
                reportPublishError(7, 1, "upload to oss fail, errorMsg:" + errorMsg,
                        errorToast, publishVideoParams);
                // Upload failures are also tracked as their own analytics event, with the tag id
                // as group_id only when present.
                HashMap<String, String> reportMap = new HashMap<>(4);
                reportMap.put("is_edit", String.valueOf(0));
                reportMap.put("have_video", String.valueOf(1));
                if (publishVideoParams.getTagId() != null) {
                    reportMap.put("group_id", publishVideoParams.getTagId());
                }
                AnalyticsManager.getInstance()
                        .createEventBuilder("default", "publish_dynamic_upload_oss_fail")
                        .setEventType("1")
                        .setNowPageId(sourcePage)
                        .setNowPageData(reportMap)
                        .send();

            }

            @Override
            public void onSuccess(String originVideoPath, String originVideoCoverPath) {
                // 90-100用来轮询视频进度
                setUploadProgress(90);
                // The storage URLs replace nothing local: the local paths stay, and url and
                // coverUrl are what the publish request sends.
                publishVideoParams.setUrl(originVideoPath);
                publishVideoParams.setCoverUrl(originVideoCoverPath);
                // Starts the server publish once upload succeeded; progress stays at 90 until
                // polling moves it.
                publishVideo(publishVideoParams, sourcePage);
                HashMap<String, String> reportMap = new HashMap<>(4);
                reportMap.put("is_edit", String.valueOf(0));
                reportMap.put("have_video", String.valueOf(1));
                if (publishVideoParams.getTagId() != null) {
                    reportMap.put("group_id", publishVideoParams.getTagId());
                }
                AnalyticsManager.getInstance()
                        .createEventBuilder("default",
                                "publish_dynamic_upload_oss_success")
                        .setEventType("1")
                        .setNowPageId(sourcePage)
                        .setNowPageData(reportMap)
                        .send();
            }
        });
        ossVideoUploader.upload(publishVideoParams.getLocalVideoPath(), publishVideoParams.getLocalCoverPath());
    }

    /**
     * 发布视频
     */
    public void publishVideo(PublishVideoParams publishVideoParams,
            String sourcePage) {
        // Null params or a media type of -1 stop here without a request or callback.
        if (publishVideoParams == null) {
            return;
        }
        int mediaType = publishVideoParams.getMediaType();
        if (publishVideoParams.getMediaType() == -1) {
            return;
        }

        // Only outlinks mark their counter here; local publishes were already marked in
        // uploadLocalVideo.
        if (publishVideoParams.getMediaType() == OUTLINK_VIDEO_TYPE) {
            outlinkPublishingCount = 1;
        }
        String url = publishVideoParams.getUrl();
        String coverUrl = publishVideoParams.getCoverUrl();
        String outLinkUrl = publishVideoParams.getOutLinkUrl();
        String tagId = publishVideoParams.getTagId();
        long materialId = publishVideoParams.getMaterialId();
        String title = publishVideoParams.getTitle();
        String introduce = publishVideoParams.getIntroduce();
        long animeId = publishVideoParams.getAnimeId();
        // A null or nonzero topic id is passed through; a zero topic id is kept only when a group
        // activity id is set, else sent as null.
        Long topicId = (publishVideoParams.getTopicId() == null || publishVideoParams.getTopicId() != 0)
                ? publishVideoParams.getTopicId()
                : publishVideoParams.getGroupActivityId() != 0 ? publishVideoParams.getTopicId() : null;
        long bindDramaId = publishVideoParams.getBindDramaId();
        int bindBizType = publishVideoParams.getBindBizType();
        // Non-positive ids and empty id lists are turned into null, e.g. a bind drama id of 0 and
        // an empty goods list both go out as null.
        Long radioDramaId = bindDramaId > 0 ? Long.valueOf(bindDramaId) : null;
        Integer bizType = bindBizType > 0 ? Integer.valueOf(bindBizType) : null;
        Long lotteryId = publishVideoParams.getLotteryId();
        Long magicId = lotteryId > 0 ? publishVideoParams.getLotteryId() : null;
        String goodsIdList = publishVideoParams.getGoodsIdList();
        String goodsId = TextUtils.isEmpty(goodsIdList) ? null : goodsIdList;

        String poiIdList = publishVideoParams.getPoiIdList();
        String poiIds = TextUtils.isEmpty(poiIdList) ? null : poiIdList;
        // A statement tag id that is null, zero or negative is sent as null.
        Long statementTagId = (null == publishVideoParams.getStatementTagId()
                || publishVideoParams.getStatementTagId() <= 0) ? null : publishVideoParams.getStatementTagId();
        AppLogger.common(TAG, "publish video mediaType:" + mediaType);
        VideoApi.getInstance()
                .publishVideo(publishVideoParams.getSource(), mediaType, url, coverUrl, outLinkUrl,
                        tagId, materialId, title, introduce,
                        animeId, topicId, radioDramaId, magicId, bizType, goodsId, statementTagId, poiIds,
                        publishVideoParams.getUploadCoverFlag(),
                        sourcePage, new ApiResponseCallback<ResponsePublishVideoResult>() {
                            @Override
                            public void onFailure2(Throwable throwable) {
                                // Network failure of the publish request is error code 2 and is
                                // also tracked as publish_dynamic_fail with the throwable's
                                // message.
                                failPublish(mediaType, 2, "request service error, throwable:"
                                        + (throwable != null ? throwable.getMessage() : "null"), publishVideoParams);
                                HashMap<String, String> reportMap = new HashMap<>(8);
                                reportMap.put("is_edit", String.valueOf(0));
                                reportMap.put("have_video", String.valueOf(1));
                                reportMap.put("media_type", String.valueOf(publishVideoParams.getMediaType()));
                                if (publishVideoParams.getTagId() != null) {
                                    reportMap.put("group_id", publishVideoParams.getTagId());
                                }
                                if (throwable != null) {
                                    reportMap.put("error_message", throwable.getMessage());
                                }
                                AnalyticsManager.getInstance()
                                        .createEventBuilder("default", "publish_dynamic_fail")
                                        .setEventType("1")
                                        .setNowPageId(sourcePage)
                                        .setNowPageData(reportMap)
                                        .send();
                            }

                            @Override
                            public void onSuccess(ResponsePublishVideoResult response) {
                                // A successful publish hands the returned video to
                                // handleQueryResult, which finishes, fails or starts polling
                                // depending on its upload status.
                                if (response != null && response.isSuccess()) {
                                    DataHomeVideoContent data = response.getData();
                                    if (data != null) {
                                        String msg = null;
                                        if (response.getBaseHeader() != null) {
                                            msg = response.getBaseHeader().getMsg();
                                        }
                                        // The header message is passed along so a status-6
                                        // rejection can show it as the toast.
                                        handleQueryResult(mediaType, msg, data, publishVideoParams);
                                    } else {
                                        // Returns before the success event, so a response without
                                        // data is counted only as a failure.
                                        failPublish(mediaType, 2, "request service error，response.getData is null", publishVideoParams);
                                        return;
                                    }
                                    // publish_dynamic_success is sent once the publish request
                                    // succeeds, even when transcoding is still pending and polling
                                    // continues.
                                    HashMap<String, String> reportMap = new HashMap<>(4);
                                    reportMap.put("is_edit", String.valueOf(0));
                                    reportMap.put("have_video", String.valueOf(1));
                                    reportMap.put("media_type", String.valueOf(publishVideoParams.getMediaType()));
                                    if (publishVideoParams.getTagId() != null) {
                                        reportMap.put("group_id", publishVideoParams.getTagId());
                                    }
                                    AnalyticsManager.getInstance()
                                            .createEventBuilder("default", "publish_dynamic_success")
                                            .setEventType("1")
                                            .setNowPageId(sourcePage)
                                            .setNowPageData(reportMap)
                                            .send();
                                } else {
                                    // Unsuccessful or null responses are error code 2; the server
                                    // header message, if any, goes into the analytics
                                    // error_message.
                                    failPublish(mediaType, 2, "request service error, response is null", publishVideoParams);
                                    HashMap<String, String> reportMap = new HashMap<>(8);
                                    reportMap.put("is_edit", String.valueOf(0));
                                    reportMap.put("have_video", String.valueOf(1));
                                    reportMap.put("media_type", String.valueOf(publishVideoParams.getMediaType()));
                                    if (publishVideoParams.getTagId() != null) {
                                        reportMap.put("group_id", publishVideoParams.getTagId());
                                    }
                                    if (response != null && response.getBaseHeader() != null) {
                                        reportMap.put("error_message", response.getBaseHeader().getMsg());
                                    }
                                    AnalyticsManager.getInstance()
                                            .createEventBuilder("default", "publish_dynamic_fail")
                                            .setEventType("1")
                                            .setNowPageId(sourcePage)
                                            .setNowPageData(reportMap)
                                            .send();
                                }
                            }
                        });
    }

    /**
     * 轮询视频状态
     */
    private void pollVideoStatus(final int videoType, long videoId, PublishVideoParams pvp) {
        // One status request per call; rescheduling is done by handleQueryResult through
        // pollVideoStatusLater, so a failure here ends the polling chain.
        VideoApi.getInstance()
                .getPublishResult(videoId, "Android_PublishVideoFragment", new ApiResponseCallback<ResponsePublishVideoResult>() {
                    @Override
                    public void onSuccess(ResponsePublishVideoResult response) {
                        if (response != null && response.isSuccess()) {
                            DataHomeVideoContent videoResp = response.getData();
                            if (videoResp != null) {
                                String msg = null;
                                if (response.getBaseHeader() != null) {
                                    msg = response.getBaseHeader().getMsg();
                                }
                                // Same result handling as the first publish response, so a poll
                                // can finish, fail, or schedule the next poll.
                                handleQueryResult(videoType, msg, videoResp, pvp);
                            } else {
                                // Polling failures use error code 3, whether the data is missing,
                                // the response is unsuccessful, or the request throws.
                                failPublish(videoType, 3, "loop to query videoStatus error, response.getData is null", pvp);
                            }
                        } else {
                            failPublish(videoType, 3, "loop to query videoStatus error, response is null", pvp);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        String error = "loop to query videoStatus error, throwable:"
                                + (throwable != null ? throwable.getMessage() : "null");
                        failPublish(videoType, 3, error, pvp);
                    }
                });
    }

    /**
     * Clears the counter matching the media type, then reports without a toast; types 3 and 4
     * leave both counters unchanged.
     */
    private void failPublish(int videoType, int errorCode, String errorDesc, PublishVideoParams params) {
        if (videoType == OUTLINK_VIDEO_TYPE) {
            outlinkPublishingCount = 0;
        } else if (videoType == 7 || videoType == LOCAL_VIDEO_TYPE || videoType == EDIT_VIDEO_TYPE || videoType == 0 || videoType == 8) {
            localPublishingCount = 0;
        }

        reportPublishError(videoType, errorCode, errorDesc, null, params);
    }

    private void reportPublishError(int videoType, final int errorCode, final String errorMsg,
            String toast,
            PublishVideoParams params) {
        AppLogger.common(TAG, "publish video error; errorCode:" + errorCode + ", errorMsg:" + errorMsg);
        // Progress and poll count are shared, so an error resets them for the next publish.
        progress = 0;
        pollCount = 0;

        // Only callers that pass text show a toast; failPublish passes null, so request and poll
        // errors are silent to the user here.
        if (!TextUtils.isEmpty(toast)) {
            ToastUtils.show4(toast);
        }
        // The listener call is posted so it runs on the handler's queue; the null check runs at
        // delivery time, after any release.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }
        });
        HashMap<String, String> publishMap = new HashMap<>(8);
        long userId = ServiceHub.getInstance().getAccountService().getAccountId();
        publishMap.put("uid", String.valueOf(userId));
        // No video id exists on failure, so dynamic_id is sent as an empty string.
        publishMap.put("dynamic_id", "");
        if (null != params) {
            if (!TextUtils.isEmpty(params.getTagId())) {
                publishMap.put("group", params.getTagId());
            }
            if (params.getBindBizType() > 0) {
                publishMap.put("biz_type", String.valueOf(params.getBindBizType()));
            }
            if (params.getBindDramaId() > 0) {
                publishMap.put("bind_content_id", String.valueOf(params.getBindDramaId()));
            }
            // When a goods list is set it replaces the drama id under bind_content_id, so goods
            // win when both are present.
            final String bindGoodsId = params.getGoodsIdList();
            if (!TextUtils.isEmpty(bindGoodsId)) {
                publishMap.put("bind_content_id", bindGoodsId);
            }
            String poiIdList = params.getPoiIdList();
            if (!TextUtils.isEmpty(poiIdList)) {
                publishMap.put("poiid", poiIdList);
            }
        }
        // Every failure ends in one post_finish_request event with result no.
        trackEvent(
                "default",
                "post_finish_request",
                "1",
                "result",
                "no",
                publishMap);
    }

    /**
     * Stores the value for getProgress, then posts it to the listener.
     */
    private void setUploadProgress(final float uploadProgress) {
        progress = uploadProgress;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onProgress(uploadProgress);
                }
            }
        });
    }

    /**
     * 发布视频成功
     */
    private void reportPublishSuccess(final TimelineItemResp respItem) {
        // Resets the shared progress and poll count before notifying, ready for the next publish.
        progress = 0;
        pollCount = 0;
        String videoSuccess = AppResources.getInstance()
                .getContext()
                .getString(com.solrino.video.R.string.video_publish_video_successToast);
        // Shown even when no listener is registered, since the toast does not depend on callback.
        ToastUtils.show4(videoSuccess);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(respItem);
                }
            }
        });
        HashMap<String, String> publishMap = new HashMap<>(8);
        long userId = ServiceHub.getInstance().getAccountService().getAccountId();
        publishMap.put("uid", String.valueOf(userId));
        // All fields below are read from the server's result, not from the params that were sent.
        if (respItem != null && respItem.getDynamicModel() != null) {
            publishMap.put("dynamic_id", String.valueOf(respItem.getDynamicModel().getId()));
        }
        if (null != respItem) {
            DataHomeVideoContent dataHomeVideo = respItem.getVideoResp();
            if (null != dataHomeVideo) {
                DataPartyInfo groupActivityResp = dataHomeVideo.getGroupActivityResp();
                if (null != groupActivityResp) {
                    publishMap.put("group_activity_id", String.valueOf(groupActivityResp.getId()));
                }
                // Only the first tag is reported as the group.
                List<DataTag> homeContentTags = dataHomeVideo.getTagList();
                if (null != homeContentTags && !homeContentTags.isEmpty()) {
                    DataTag tag = homeContentTags.get(0);
                    if (null != tag) {
                        publishMap.put("group", String.valueOf(tag.getId()));
                    }
                }

                DataBindResp dataBindResp = dataHomeVideo.getDynamicBindResp();
                if (null != dataBindResp) {
                    int bindBizType = dataBindResp.getBindType();
                    publishMap.put("biz_type", String.valueOf(dataBindResp.getBindType()));
                    // Bind type 118 reports its goods ids joined with commas and 109 its set id;
                    // any other bind type reports the drama id unless the drama is a listen list.
                    if (bindBizType == 118) {
                        //商品
                        List<DataGoodsProductResp> bindGoods = dataBindResp.getBindGoodsRespList();
                        if (null != bindGoods && !bindGoods.isEmpty()) {
                            final String bindGoodsId = joinGoodsIds(bindGoods);
                            publishMap.put("bind_content_id", bindGoodsId);
                        }
                    } else if (bindBizType == 109) {
                        //专辑
                        DataRadioDramaSet dramaSet = dataBindResp.getBindSetResp();
                        if (null != dramaSet) {
                            publishMap.put("bind_content_id", String.valueOf(dramaSet.getSetId()));
                        }
                    } else {
                        //剧集
                        DataRadioDrama dataRadioDrama = dataBindResp.getBindDramaResp();
                        if (null != dataRadioDrama && !dataRadioDrama.isListenList()) {
                            publishMap.put("bind_content_id", String.valueOf(dataRadioDrama.getRadioDramaId()));
                        }
                    }

                    // POI ids are reported for any bind type, joined with commas.
                    List<DataPOISimpleResp> poiList = dataBindResp.getBindPoiRespList();
                    if (null != poiList && !poiList.isEmpty()) {
                        final String bindGoodsId = joinPoiIds(poiList);
                        publishMap.put("poiid", bindGoodsId);
                    }
                }
            }
        }
        // Every success ends in one post_finish_request event with result yes.
        trackEvent(
                "default",
                "post_finish_request",
                "1",
                "result",
                "yes",
                publishMap);
    }

    /**
     * Comma-joins ids, skipping null entries: items with ids 3, null, 7 give "3,7"; an empty list
     * gives an empty string.
     */
    public String joinPoiIds(List<DataPOISimpleResp> bindPoiList) {
        StringBuilder stringBuilder = new StringBuilder();
        for (DataPOISimpleResp data : bindPoiList) {
            if (null != data) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(data.getId());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Same joining as joinPoiIds, but over goods ids.
     */
    private String joinGoodsIds(List<DataGoodsProductResp> bindGoods) {
        StringBuilder stringBuilder = new StringBuilder();
        for (DataGoodsProductResp data : bindGoods) {
            if (null != data) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(data.getGoodsId());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 处理响应结果
     */
    private void handleQueryResult(int videoType, String msg, DataHomeVideoContent videoResp, PublishVideoParams pvp) {
        // Types 0, 1, 6, 7 and 8 take the local path, which drives progress from the status
        // number; type 2 takes the outlink path; any other type is dropped without another poll.
        if (videoType == LOCAL_VIDEO_TYPE || videoType == 0 || videoType == EDIT_VIDEO_TYPE || videoType == 7 || videoType == 8) {
            // Callers pass non-null videoResp only, so the status read is never on null.
            if (videoResp.getUploadStatus() == 4) {
                //上传成功，并可发布
                localPublishingCount = 0;
                reportPublishSuccess(buildTimelineItem(videoResp));
                AppLogger.common(TAG, "transCode done notify home of localVideo");
            } else if (videoResp.getUploadStatus() == 6) {
                localPublishingCount = 0;
                reportPublishError(videoType, 5, "check publish video", msg, pvp);
            } else {
                // Progress is 90 plus 2.5 per status step: status 0 gives 90, 2 gives 95, 3 gives
                // 97.5; statuses 4 and 6 were handled above.
                float otherUploadProgress = UPLOAD_PROGRESS_SCALE * 100 + 2.5f * videoResp.getUploadStatus();
                // A status of 5 or more reaches 100 or above (5 gives 102.5) and is treated as
                // success rather than polled again.
                if (otherUploadProgress >= 100) {
                    localPublishingCount = 0;
                    reportPublishSuccess(buildTimelineItem(videoResp));
                    return;
                } else {
                    setUploadProgress(otherUploadProgress);
                }
                AppLogger.common(TAG, "loop publish video result of localVideo");
                // Schedules the next poll for the same video id returned by the server.
                pollVideoStatusLater(videoType, videoResp.getId(), pvp);
            }
        } else if (videoType == OUTLINK_VIDEO_TYPE) {
            // Outlink success reports before clearing the counter; the local branch clears first,
            // but both leave the counter at zero.
            if (videoResp.getUploadStatus() == 4) {
                //上传成功，并可发布
                reportPublishSuccess(buildTimelineItem(videoResp));
                AppLogger.common(TAG, "transCode done notify home of outlink");
                outlinkPublishingCount = 0;
            } else if (videoResp.getUploadStatus() == 6) {
                outlinkPublishingCount = 0;
                reportPublishError(videoType, 5, "check publish video", msg, pvp);
            } else {
                // Outlink progress uses fixed steps 25, 50 and 75 for statuses 1 to 3, and only
                // when a listener is registered; other statuses keep the previous value.
                if (callback != null) {
                    int uploadStatus = videoResp.getUploadStatus();
                    if (uploadStatus == 1) {
                        setUploadProgress(25);
                    } else if (uploadStatus == 2) {
                        setUploadProgress(50);
                    } else if (uploadStatus == 3) {
                        setUploadProgress(75);
                    }
                }
                AppLogger.common(TAG, "loop publish video result of outlink");
                // Polling continues whether or not progress was updated.
                pollVideoStatusLater(videoType, videoResp.getId(), pvp);
            }
        }
    }

    /**
     * 延迟轮询
     */
    private void pollVideoStatusLater(int videoType, long videoId, PublishVideoParams pvp) {
        // The limit check comes before the increment, so timeout fires on the call after pollCount
        // reaches 36; it clears both counters and shows the error toast with code 4.
        if (pollCount > MAX_POLL_COUNT) {
            pollCount = 0;
            localPublishingCount = 0;
            outlinkPublishingCount = 0;
            String error = "loop video status timeout";
            String description = AppResources.getInstance()
                    .getContext()
                    .getString(com.solrino.video.R.string.video_publish_video_errorToast);
            reportPublishError(videoType, 4, error, description, pvp);
            return;
        }
        // Params are parked in the field because a Message carries only the type and id to the
        // handler.
        currentParams = pvp;
        pollCount++;
        Message message = Message.obtain();
        message.what = DEFAULT_MODE;
        message.arg1 = videoType;
        // The long id is autoboxed into obj and unboxed again in handleMessage.
        message.obj = videoId;
        // The poll fires after five seconds on the handler's queue, where handleMessage calls
        // pollVideoStatus.
        handler.sendMessageDelayed(message, POLL_INTERVAL_MS);
    }

    /**
     * Detaches the listener; pending polls are removed only when nothing is publishing, so an
     * active publish keeps polling and its results are dropped at delivery because callback is
     * null.
     */
    public void release() {
        callback = null;
        int count = getPublishingCount();
        AppLogger.common(TAG, "publishingVideoCount = " + count);
        if (handler != null && count <= 0) {
            handler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Sends one analytics event with a single key/value extension; page ids come from
     * currentParams, which is set only when a poll is scheduled, so they are empty strings before
     * any poll.
     */
    public void trackEvent(String eventTopicId, String eventId,
            String eventType,
            String extensionKey, String extensionValue,
            HashMap<String, String> relationData) {
        HashMap<String, String> extension = new HashMap<>(2);
        extension.put(extensionKey, extensionValue);
        AnalyticsManager.getInstance()
                .createEventBuilder(eventTopicId, eventId)
                .setEventType(eventType)
                .setRelationData(relationData)
                .setExtension(extension)
                .setNowPageId(currentParams != null ? currentParams.getNowPage() : "")
                .setSourcePageId(currentParams != null ? currentParams.getSourcePage() : "")
                .send();
    }
}
