/*
 * Drives the anime detail page by keeping a page counter and the list accumulated across pages.
 * refreshData resets to page 1 and requests the header info and first page, while loadMore
 * requests the current page number. A list response is dropped if the page counter changed after
 * it was sent. Otherwise it completes load-more, merges into the list, and advances the counter
 * only when a successful response carries data. Failed or empty responses disable load-more and
 * show the list as it stands. Deletion and sharing are separate calls whose success reloads the
 * page or hands off to the share service.
 */
package com.solrino.video.anime.detail;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.share.DataVideoShare;
import com.solrino.data.video.DataAnimeInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseVideoShare;
import com.solrino.sharedbox.location.LocationManager2;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.R;
import com.solrino.video.network.data.DataAnimeVideoList;
import com.solrino.video.network.response.ResponseAnimeInfo;
import com.solrino.video.network.response.ResponseAnimeVideoList;

import java.util.ArrayList;
import java.util.List;

import account.ServiceHub;
import app.network.ApiClient;
import video.network.VideoApi;

/**
 * 影视剧情详情页 presenter
 */

public class AnimeDetailPresenter extends BasePresenter2<AnimeDetailView> {
    private final int pageSize = 20;
    /**
     * The next page to request, starting at 1. Callbacks compare it with the page captured at
     * request time to discard stale responses.
     */
    private volatile int pageNum = 1;
    /**
     * Holds every item loaded since the last page-1 response. The same list instance is passed to
     * the view each time.
     */
    private List<TimelineItemResp> videoList = new ArrayList<>();

    /**
     * 删除视频
     */
    public void deleteVideo(long videoId) {
        // Removal goes through the dislikeVideo call with the video id. Failures are ignored, and
        // success triggers a full reload through the view.
        VideoApi.getInstance().dislikeVideo(videoId, AnimeDetailFragment.REQUEST_PAGE, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {
            }

            @Override
            public void onSuccess(ResponseNoData responseNoData) {
                if (isActivityDestoryed()) {
                    return;
                }
                if (responseNoData != null && responseNoData.isSuccess()) {
                    getUI().reloadAnimeInfo();
                }
            }
        });
    }

    /**
     * 重置请求数据
     */
    public void refreshData(long animeId) {
        // Resetting first makes the list request ask for page 1, which also voids any in-flight
        // load-more. For example, if a page-3 request is pending, its response sees 3 not equal to
        // 1 and is dropped.
        pageNum = 1;
        requestAnimeInfo(animeId);
        requestAnimeVideoList(animeId);
    }

    /**
     * Requests the current pageNum without changing it; only a successful response advances it.
     */
    public void loadMore(long animeId) {
        requestAnimeVideoList(animeId);
    }


    /**
     * 分享视频调用接口
     *
     * @param videoContent DataHomeVideoContent
     */
    public void shareVideo(DataHomeVideoContent videoContent) {
        long id = videoContent.getId();
        DataLogin userResp = videoContent.getUserResp();
        // Uid 0 is sent when the video has no user.
        long uid = userResp == null ? 0 : userResp.getUid();
        // isAnimeVideo is true when bizType equals 30. The save-to-phone option is hidden for
        // play-let sub-videos.
        boolean isAnimeVideo = videoContent.getBizType() == 30;
        boolean isPlayLetSubVideo = videoContent.isPlayLetVideoBySubType();
        ApiClient.getInstance()
                .fetchVideoShare(id,
                        videoContent.getBizType(),
                        DataVideoShare.VIDEO_SHARE_TYPE_NORMAL,
                        AnimeDetailFragment.REQUEST_PAGE,

                        new ApiResponseCallback<ResponseVideoShare>() {
                            @Override
                            public void onFailure2(Throwable throwable) {
                            }

                            @Override
                            public void onSuccess(ResponseVideoShare responseVideoShare) {
                                if (isActivityDestoryed()) {
                                    return;
                                }
                                if (responseVideoShare != null && responseVideoShare.isSuccess()) {
                                    DataVideoShare data = responseVideoShare.getData();
                                    if (data != null) {
                                        data.setShowSaveToPhone(!isPlayLetSubVideo);
                                        ServiceHub.getInstance().getShareService().shareVideoToTimeline(getContext(), id, uid, data, AnimeDetailFragment.REQUEST_PAGE, getUI().hashCode(), isAnimeVideo);
                                    } else {
                                        getUI().showToast(R.string.video_live_sdk_net_time_out);
                                    }
                                }
                            }
                        });
    }


    /**
     * 请求影视剧情详情信息
     */
    private void requestAnimeInfo(long animeId) {
        VideoApi.getInstance().getAnimeInfoById(AnimeDetailFragment.REQUEST_PAGE, animeId, new ApiResponseCallback<ResponseAnimeInfo>() {

            @Override
            public void onFailure2(Throwable throwable) {
            }

            @Override
            public void onSuccess(ResponseAnimeInfo responseAnimeInfo) {
                if (isActivityDestoryed()) {
                    return;
                }
                // Data may be null here, and showAnimeInfo ignores null.
                if (responseAnimeInfo != null && responseAnimeInfo.isSuccess()) {
                    DataAnimeInfo dataAnimeInfo = responseAnimeInfo.getData();
                    getUI().showAnimeInfo(dataAnimeInfo);
                }
            }
        });
    }

    /**
     * 请求视频列表
     */
    private void requestAnimeVideoList(long animeId) {
        // Captures the page number this request is for, so a later reset or advance of pageNum
        // marks the response as stale. The literal arguments 0 and 24 are passed through
        // unchanged.
        final int requestPage = pageNum;
        VideoApi.getInstance().getAnimeVideoList(AnimeDetailFragment.REQUEST_PAGE, animeId, 0, pageNum, pageSize, LocationManager2.INSTANCE.getLastLatitude(), LocationManager2.INSTANCE.getLastLongitude(), LocationManager2.INSTANCE.getLastCityCode(), LocationManager2.INSTANCE.getLastAdCode(), 24, new ApiResponseCallback<ResponseAnimeVideoList>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityDestoryed() || requestPage != pageNum) {
                    return;
                }
                getUI().overRefreshAndLoadMore();
                handleVideoListResult(null);
            }

            @Override
            public void onSuccess(ResponseAnimeVideoList responseAnimeVideoList) {
                if (isActivityDestoryed() || requestPage != pageNum) {
                    return;
                }

                //关闭刷新和loadmore请求
                getUI().overRefreshAndLoadMore();
                if (responseAnimeVideoList != null && responseAnimeVideoList.isSuccess()) {
                    DataAnimeVideoList data = responseAnimeVideoList.getData();
                    if (data == null) {
                        handleVideoListResult(null);
                        return;
                    }
                    List<TimelineItemResp> videoList = data.getData();
                    handleVideoListResult(videoList);
                    // Advanced only after a successful response with data, including an empty
                    // page, so a failed page is requested again on the next load-more.
                    pageNum++;
                } else {
                    handleVideoListResult(null);
                }
            }
        });
    }

    /**
     * Null input disables load-more and reshows the accumulated list, which may be empty and so
     * bring up the empty view. Otherwise page 1 replaces the list and later pages append. For
     * example, 20 items on page 1 give 20 rows and pageNum 2, and 20 more on page 2 give 40.
     */
    private void handleVideoListResult(List<TimelineItemResp> videos) {
        if (videos == null) {
            getUI().disableLoadMore();
            getUI().showVideoList(videoList);
            return;
        }
        if (pageNum == 1) {
            videoList.clear();
            videoList.addAll(videos);
        } else {
            videoList.addAll(videos);
        }
        getUI().showVideoList(videoList);
    }
}
