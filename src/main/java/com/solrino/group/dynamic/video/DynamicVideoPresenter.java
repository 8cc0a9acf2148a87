/*
 * Drives a video post's detail screen. It fetches the post with the last known location, hands the
 * timeline to the view, and works out the post's group from the video tags once. On request it
 * posts the video data as a sticky share draft. It also starts full playback with a transition and
 * fetches share info before opening the share panel. Callbacks do nothing once the view is null or
 * detached.
 */
package com.solrino.group.dynamic.video;

import app.eventbus.EventBusHelper;
import app.network.ApiClient;
import app.publish.PublishDraft;
import account.ServiceHub;
import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.yocamediaplayer.transition.TransitionManager;
import com.solrino.collect.yocamediaplayer.videocontroller.YocaBaseVideoController;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.share.DataShareInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.response.ResponseDynamicInfo;
import com.solrino.response.ResponseShareInfo;
import com.solrino.router.share.ShareProvider;
import com.solrino.sharedbox.location.LocationLoCache;
import com.solrino.sharedbox.location.LocationManager2;
import com.solrino.sharedbox.video.PlayLetBlackSceneHelper;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

public class DynamicVideoPresenter extends BasePresenter2<DynamicVideoView2> {
    /**
     * Set either by setGroup or by the first successful load. Once non-null it is not recomputed
     * on later loads.
     */
    private DataGroup group;

    /**
     * Copies the video fields into a draft and posts it sticky, so a subscriber registered later
     * still receives the latest draft. Calls without video data post nothing.
     */
    private void buildShareInfo(TimelineItemResp resp) {
        if (resp != null && resp.getVideoResp() != null) {
            DataHomeVideoContent videoResp = resp.getVideoResp();
            PublishDraft draft = new PublishDraft();
            draft.setDraftId(videoResp.getId());
            draft.setCoverUrl(videoResp.getIntroduce());
            draft.setTitle(videoResp.getTitle());
            draft.setContent(videoResp.getDynamicTitle());
            draft.setRadioDrama(videoResp.getBindDramaResp());
            draft.setParty(videoResp.getGroupActivityResp());
            EventBusHelper.postSticky(draft);
        }
    }

    /**
     * The last cached latitude, longitude, city code and area code go with every request;
     * needRefreshShareInfo controls whether the share draft is rebuilt.
     */
    public void loadDynamicInfo(long dynamicId, int source, String from, boolean needRefreshShareInfo) {
        ApiClient.getInstance().fetchDynamicInfo(dynamicId, source, from, 
                LocationManager2.INSTANCE.getLastLatitude(), LocationManager2.INSTANCE.getLastLongitude(), LocationManager2.INSTANCE.getLastCityCode(), LocationManager2.INSTANCE.getLastAdCode(), 19, LocationLoCache.INSTANCE.getLo(), new ApiResponseCallback<ResponseDynamicInfo>() {
            @Override
            public void onSuccess(ResponseDynamicInfo response) {
                // A response arriving after the view is detached is dropped, so no UI method runs
                // on a gone screen.
                if (getUI() == null || getUI().isDetached() || response == null) {
                    return;
                }
                TimelineItemResp data = response.getData();
                if (data != null) {
                    // The tag lookup runs only while no group is known, and onGroupLoaded is
                    // called even when the lookup returns null.
                    if (group == null) {
                        //尝试找到组
                        group = findGroupFromTags(data);
                        getUI().onGroupLoaded(group);
                    }
                    getUI().showTimeline(data);
                    // The view is told the load succeeded only when data is present; an empty
                    // response calls neither success nor failure.
                    getUI().setLoadResult(true);
                    if (needRefreshShareInfo) {
                        buildShareInfo(data);
                    }
                }
            }

            @Override
            public void onFailure2(Throwable e) {
                if (getUI() == null || getUI().isDetached()) {
                    return;
                }
                // A failure shows the error state and reports an unsuccessful load; nothing is
                // retried here.
                getUI().showError(true);
                getUI().setLoadResult(false);
            }
        });

    }

    public void setGroup(DataGroup group) {
        this.group = group;
    }

    //找到当前动态所属的组
    public DataGroup findGroupFromTags(TimelineItemResp resp) {
        // resp must be non-null, and each tag must actually be a DataGroup or the cast throws. It
        // returns the first tag whose type is neither -2 nor -3, or null when there is none.
        if (resp.getVideoResp() != null && resp.getVideoResp().getTagList() != null && resp.getVideoResp().getTagList().size() > 0) {
            List<DataTag> tagList = resp.getVideoResp().getTagList();
            for (int i = 0; i < tagList.size(); i++) {
                DataGroup dataGroup = (DataGroup) tagList.get(i);
                if (dataGroup.getType() != -2 && dataGroup.getType() != -3) {
                    return dataGroup;
                }
            }
        }
        return null;
    }


    public void jumpToLiveRoom5(long roomId, String from) {
        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getContext(), from, roomId, 13001L);
    }

    public void playVideoWithTransition(TimelineItemResp dataTimeline, YocaBaseVideoController playerController) {
        // Without a context nothing happens. The controller is registered with the transition
        // manager before the jump, and the view's black-scene data is updated by the helper before
        // being passed along.
        if (getContext() == null) {
            return;
        }
        TransitionManager.getInstance().setVideoController(playerController);
        DataLocalBlackScene blackSceneData = getUI().getLocalBlackScene();
        PlayLetBlackSceneHelper.addPlayLetVideoBlackScene(dataTimeline, blackSceneData);
        JumpServiceLocator.getInstance().getVideoJumpService().playVideo(getContext(), dataTimeline, blackSceneData);
    }

    public void shareVideo(long dynamicId, long videoId, int source, String from, TimelineItemResp resp, int sharePanelType) {
        // Returns early without video data, because the share needs the video's file name, size
        // and sub-type.
        if (resp == null || resp.getVideoResp() == null) {
            return;
        }
        DataHomeVideoContent videoResp = resp.getVideoResp();
        ApiClient.getInstance().fetchShareInfoById(dynamicId, source, from, new ApiResponseCallback<ResponseShareInfo>() {
            @Override
            public void onSuccess(ResponseShareInfo response) {
                if (getUI() == null || getUI().isDetached() || response == null) {
                    return;
                }
                DataShareInfo info = response.getData();
                if (info != null) {
                    String videoFilename = videoResp.getDownLoadFileName();
                    ShareProvider shareProvider = ServiceHub.getInstance()
                            .getShareService();
                    // Saving to the phone is turned off for play-let sub-type videos. The share
                    // itself is only opened once the share info has loaded.
                    info.setShowSaveToPhone(!videoResp.isPlayLetVideoBySubType());
                    shareProvider.shareWithLink(getContext(),
                            dynamicId,
                            videoId,
                            -1,
                            12,
                            info, source,
                            0L,
                            from,
                            sharePanelType,
                            videoFilename,
                            videoResp.getSize());
                }
            }

            @Override
            public void onFailure2(Throwable e) {

            }
        });
    }
}
