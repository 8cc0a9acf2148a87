/*
 * Drives the home video feed for a HomeVideosView: loadHomeVideos requests one page for the last
 * known location and pageNo, adds the returned items to timelineItems, and pushes the list, tags,
 * search text and load-more state to the view. refreshHomeVideos resets to page 1 and marks the
 * result as a refresh. Wi-Fi state is tracked through NetworkStateReceiver between onUICreate and
 * onUIDestory. Other methods open an item in the black feed or video scene, and send like and
 * share requests whose results go back to the view.
 */
package com.solrino.video;

import android.os.Bundle;

import account.ServiceHub;
import app.network.ApiClient;
import chat.JumpServiceLocator;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.monitor.NetworkStateReceiver;
import com.solrino.basemodule.utils.CollectionUtils;
import com.solrino.collect.yocamediaplayer.manager.PlayerManager;
import com.solrino.collect.yocamediaplayer.transition.TransitionManager;
import com.solrino.collect.yocamediaplayer.videocontroller.YocaBaseVideoController;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.data.share.DataVideoShare;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseLikeInfo;
import com.solrino.response.ResponseVideoShare;
import com.solrino.sharedbox.location.LocationManager2;
import com.solrino.sharedbox.video.PlayLetBlackSceneHelper;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.network.data.DataHomeVideoList;
import com.solrino.video.network.response.ResponseHomeVideoList;

import connection.ConnectionListener;
import net.lanvotro.NetworkUtils;
import net.lanvotro.NetworkUtils2;
import video.network.VideoApi;

import java.util.ArrayList;
import java.util.List;

public class HomeVideosPresenter extends BasePresenter2<HomeVideosView> implements ConnectionListener {


    /**
     * Next page to request; it starts at 1, only grows after a non-empty page, and
     * refreshHomeVideos resets it.
     */
    protected int pageNo = 1;
    protected int pageSize = 10;
    /**
     * Accumulated feed shared with the view and with TransitionManager in openBlackFeed; it is
     * never cleared here, and a refresh prepends to it.
     */
    protected List<TimelineItemResp> timelineItems = new ArrayList<>();
    private List<DataGroupInfo> groupTags = new ArrayList<>();
    /**
     * True makes a successful load insert its page at the front of timelineItems instead of
     * appending it.
     */
    protected boolean isRefreshing;
    protected boolean wifiConnected = false;

    /**
     * Replaces the contents of groupTags rather than the list itself, so the view always receives
     * the same list object; null or empty input leaves it empty.
     */
    private void applyGroupTags(List<DataGroupInfo> tags) {
        groupTags.clear();
        if (CollectionUtils.isNotEmpty(tags)) {
            groupTags.addAll(tags);
        }
        getUI().showGroupTags(groupTags);
    }

    public void addItemToTop(TimelineItemResp item) {
        if (timelineItems != null) {
            timelineItems.add(0, item);
        }
    }

    public void loadHomeVideos() {

        isRefreshing = false;
        long work = System.currentTimeMillis();
        VideoApi.getInstance().getHomeVideoListByLocation(
                LocationManager2.INSTANCE.getLastLatitude(),
                LocationManager2.INSTANCE.getLastLongitude(),
                LocationManager2.INSTANCE.getLastCityCode(),
                LocationManager2.INSTANCE.getLastAdCode(),
                pageNo,
                "Android_HomeVideosFragment",
                new ApiResponseCallback<ResponseHomeVideoList>() {
                    @Override
                    public void onSuccess(ResponseHomeVideoList response) {
                        // A null response or detached view returns before overRefreshAndLoadMore,
                        // so the refresh and load-more indicators are not ended for that response.
                        if (getUI() == null || getUI().isDetached() || response == null) {
                            return;
                        }
                        getUI().overRefreshAndLoadMore();
                        DataHomeVideoList data = response.getData();
                        int num = 0;
                        List<TimelineItemResp> serverData = null;
                        if (data != null) {
                            List<DataGroupInfo> tags = data.getTags();
                            // Tags and search text are only taken from page 1; later pages keep
                            // what the first page set.
                            if (CollectionUtils.isNotEmpty(tags) && pageNo == 1) {
                                applyGroupTags(tags);
                            }

                            if (pageNo == 1) {
                                List<String> searchTextList = data.getSearchText();
                                getUI().showSearchText(searchTextList);
                            }

                            serverData = data.getData();

                            // A null item list leaves load-more as it was, an empty one turns it
                            // off, and a non-empty one adds its items, turns it on and advances
                            // pageNo; for example page 1 with 10 items makes pageNo 2 and num 10.
                            if (serverData != null) {
                                if (serverData.size() > 0) {
                                    num = serverData.size();
                                    if (isRefreshing) {
                                        timelineItems.addAll(0, serverData);
                                    } else {
                                        timelineItems.addAll(serverData);
                                    }

                                    getUI().setLoadMoreEnable(true);
                                    pageNo++;
                                } else {
                                    getUI().setLoadMoreEnable(false);
                                }
                            }
                        } else {
                            getUI().setLoadMoreEnable(false);
                        }
                        // The view gets the whole list, the new page alone (null when the server
                        // sent none), the refresh flag and the count of new items.
                        getUI().showTimelineItems(timelineItems, serverData, true, isRefreshing, num);
                        // When no tags were applied, this sends the view the empty tag list.
                        if (groupTags != null && groupTags.size() <= 0) {
                            applyGroupTags(groupTags);
                        }
                        if (timelineItems.size() > 0) {
                            getUI().showEmptyView(false);
                        } else {
                            getUI().showEmptyView(true);
                        }
                    }

                    // A failure leaves pageNo unchanged, so the next load asks for the same page
                    // again; the empty view only shows when nothing is loaded yet.
                    @Override
                    public void onFailure2(Throwable e) {
                        if (getUI() == null || getUI().isDetached()) {
                            return;
                        }
                        getUI().overRefreshAndLoadMore();
                        if (timelineItems.size() > 0) {
                            getUI().showEmptyView(false);
                        } else {
                            getUI().showEmptyView(true);
                        }

                    }
                });

    }

    /**
     * Because loadHomeVideos clears isRefreshing, the flag is set only after the call; the success
     * callback sees whatever value it holds when it runs, and existing items stay in the list with
     * page 1 put in front.
     */
    public void refreshHomeVideos() {
        pageNo = 1;
        loadHomeVideos();
        isRefreshing = true;
    }




    //跳转直播间
    public void jumpToLiveRoom(long roomId) {
        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getContext(),"Android_HomeVideosFragment",roomId,19001);
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils2.isNetworkAvailable(getContext());
    }

    /**
     * pageNo becomes 2 once the first page loads with items, so this reads true just after the
     * first page and false after the next non-empty page.
     */
    public boolean isFirstPage() {
        return pageNo == 2;
    }

    public boolean isWifiConnected() {
        return wifiConnected;
    }

    /**
     * Any connection type other than Wi-Fi releases all players and, with an attached view, shows
     * the connection tip; a Wi-Fi connection only sets the flag.
     */
    @Override
    public void onConnect(NetworkUtils.NetworkType type) {
        wifiConnected = NetworkUtils.NetworkType.wifi == type;
        if (!wifiConnected) {
            PlayerManager.releaseAll("HomeVidesPresenter onConnect");
            if (getUI() != null && !getUI().isDetached()) {
                getUI().showConnectionTip();
            }
        }
    }

    /**
     * A disconnect only clears the flag; players are not released here.
     */
    @Override
    public void onDisConnect() {
        wifiConnected = false;

    }


    /**
     * Reads the current Wi-Fi state before registering, so the flag holds a value before the first
     * network callback arrives.
     */
    @Override
    public void onUICreate(Bundle bundle) {
        super.onUICreate(bundle);
        wifiConnected = NetworkUtils2.isWifi(getContext());
        NetworkStateReceiver.addListener(this);
    }


    @Override
    public void onUIDestory() {
        super.onUIDestory();
        NetworkStateReceiver.removeListener(this);
    }


    public void openBlackFeed(int position, boolean autoPlay, YocaBaseVideoController controller) {

        // The list and position reach TransitionManager before the checks below, so an early
        // return leaves them set; the normal path clears them again before launching.
        TransitionManager.getInstance().setTransitionInfo(timelineItems, position);

        if (timelineItems == null || timelineItems.size() <= 0 ||
                position < 0 || position >= timelineItems.size()) {
            return;
        }
        if (getContext() == null) {
            return;
        }

        TransitionManager.getInstance().setVideoController(controller);

        TransitionManager.getInstance().setTransitionInfo(null, 0);
        // The play-let helper and the black feed launch get the same scene object built for page
        // 1, scene 1.
        DataLocalBlackScene localBlackScene = DataLocalBlackScene.Builder.with().setPageNo(1).setScene(1).build();
        TimelineItemResp data = timelineItems.get(position);

        PlayLetBlackSceneHelper.addPlayLetVideoBlackScene(data, localBlackScene);

        BlackFeedActivityForSingle.launchWithVideo(getContext() , data, -98, localBlackScene);
    }

    /**
     * Needs both the item's video content and its owner data; getUI() must be a
     * HomeVideosFragment, since its activity starts the scene.
     */
    public void openVideoScene(TimelineItemResp item, boolean autoPlay) {
        if (getUI() == null || getUI().isDetached() || item == null) {
            return;
        }
        DataHomeVideoContent videoContent = item.getVideoResp();
        DataLogin userInfo = item.getUserRespFromChild();
        if (videoContent == null || userInfo == null) {
            return;
        }

        DataLocalBlackScene localBlackScene = DataLocalBlackScene.Builder.with().setPageNo(1).setScene(1).build();
        TransitionManager.getInstance().setTransitionInfo(null, 0);
        JumpServiceLocator.getInstance().getAppJumpService().jumpToVideoScene(
                ((HomeVideosFragment) getUI()).getActivity(),
                item, videoContent, userInfo, 60, localBlackScene, getUI().getCurrentPageId(), autoPlay);
    }

    /**
     * The request sends likeState + 1 and the view is told liking is likeState != 1: likeState 0
     * sends 1 and reports a like, likeState 1 sends 2 and reports an unlike. Failures are ignored.
     */
    public void likeVideo(final int likeState, long videoId, final int position) {
        ApiClient.getInstance().fetchLikeInfoSimple(videoId,
                4, videoId, likeState + 1, "Android_HomeVideosFragment", new ApiResponseCallback<ResponseLikeInfo>() {
                    @Override
                    public void onSuccess(ResponseLikeInfo result) {
                        if (getUI() == null || getUI().isDetached()) {
                            return;
                        }
                        if (result != null) {
                            getUI().showLikeResult(likeState != 1, position);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }


    //分享到各个平台
    public void shareVideo(final long videoId, final int bizType, final long uid, DataHomeVideoContent content) {
        // Computed before the request so the callback can hide save-to-phone for play-let videos;
        // a null content counts as not play-let.
        final boolean isPlayLetVideo = content != null && content.isPlayLetVideoBySubType();
        ApiClient.getInstance().fetchVideoShare(videoId, bizType, DataVideoShare.VIDEO_SHARE_TYPE_NORMAL, "Android_HomeVideosFragment", new ApiResponseCallback<ResponseVideoShare>() {
            @Override
            public void onSuccess(ResponseVideoShare result) {
                if (getUI() == null || getUI().isDetached() || result == null) {
                    return;
                }
                DataVideoShare data = result.getData();
                if (data != null) {
                    data.setShowSaveToPhone(!isPlayLetVideo);
                    ServiceHub.getInstance().getShareService().shareVideoToFriend(getContext(), videoId, uid, data, "Android_HomeVideosFragment", getUI().hashCode());
                } else {
                    // A response without data is shown as a network timeout toast; request
                    // failures show nothing.
                    getUI().showToast(R.string.video_live_sdk_net_time_out);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    /**
     * content must be non-null, since its id and owner are read at once; unlike shareVideo, this
     * shares through shareVideoInfo and leaves the save-to-phone flag untouched.
     */
    public void shareVideoContent(DataHomeVideoContent content) {
        long videoId = content.getId();
        long uid = content.getOwnerId();

        ApiClient.getInstance().fetchVideoShare(videoId, content.getBizType(), DataVideoShare.VIDEO_SHARE_TYPE_NORMAL,
                "Android_HomeVideosFragment", new ApiResponseCallback<ResponseVideoShare>() {
            @Override
            public void onSuccess(ResponseVideoShare result) {
                if (getUI() == null || getUI().isDetached() || result == null) {
                    return;
                }
                DataVideoShare data = result.getData();
                if (data != null) {
                    ServiceHub.getInstance().getShareService().shareVideoInfo(getContext(), videoId, uid, data, "Android_HomeVideosFragment", getUI().hashCode());
                } else {
                    getUI().showToast(R.string.video_live_sdk_net_time_out);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    private static final String VIDEO_STREAM = "videoStream";


}
