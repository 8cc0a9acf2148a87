/*
 * Drives a topic's content list: it pages items from the topic video API into itemList and pushes
 * them to the view, and it handles row actions such as follow, like, share, comment, join and
 * opening a player. readArguments sets the topic and content type and starts a refresh. This must
 * happen before paging, since loadNextPage does nothing for a non-positive topic id. Each network
 * callback checks the view before touching it, and buildRequestTag labels requests with the
 * content type.
 */
package com.solrino.video;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.collect.yocamediaplayer.transition.TransitionManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.share.DataVideoShare;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseJoinGroupMsgData;
import com.solrino.response.ResponseVideoShare;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.person.follow.FollowCallback;
import com.solrino.sharedbox.person.follow.FollowManager;
import com.solrino.sharedbox.video.PlayLetBlackSceneHelper;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.event.DynamicEventHelper;
import com.solrino.video.material.dubbing.MixingActivity;
import com.solrino.video.network.data.DataHomeVideoList;
import com.solrino.video.network.data.DataHomeVideoListWrapper;
import com.solrino.video.network.response.ResponseHomeVideoListWrapper;

import analytics3.AnalyticsUtil;
import account.ServiceHub;
import app.network.ApiClient;
import video.network.VideoApi;

import java.util.ArrayList;
import java.util.List;

public class TopicProductionPresenterImpl extends BasePresenter2<VideoListLoadView> implements TopicProductionAdapter.ProductionActionListener {
    /**
     * Next page to request: it starts at 1 and rises by one after each non-empty page, so it is
     * one past the last loaded page.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private long topicId;
    private int contentType;
    /**
     * Accumulates all loaded pages; refresh clears it and each successful non-empty page appends
     * to it.
     */
    private List<TimelineItemResp> itemList = new ArrayList<>();

    /**
     * 需要弹出提示的群组类型
     */
    private static final int MSG_TYPE_TOPIC = 1;

    public boolean isFirstPage() {
        // True only after exactly one page has loaded, because the first non-empty response moves
        // pageNo from 1 to 2.
        return pageNo == 2;
    }

    @Override
    public void onFollowClick(long topicId, boolean follow, int pos) {
        // A true flag goes to the follow dialog path and false to the group join request; the
        // click is logged either way.
        if (follow) {
            sendFollowRequest(topicId, pos);
        } else {
            joinTopicGroup(topicId, pos);
        }
        AnalyticsUtil.logPageStart(getContext(), "click_followbutton_themeinfo");
    }

    private void joinTopicGroup(long topicId, int pos) {
        ApiClient.getInstance().fetchJoinGroupMsgBasic(AccountUtils.getCurrentAccountId(), topicId, buildRequestTag(), new ApiResponseCallback<ResponseJoinGroupMsgData>() {
            @Override
            public void onSuccess(ResponseJoinGroupMsgData response) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                if (null != response && response.isSuccess()) {
                    // On success the view's showErrorState is called for the row. A toast appears
                    // only when the returned group type is MSG_TYPE_TOPIC and a message is
                    // present.
                    getUI().showErrorState(pos);
                    if (response.getData() != null && response.getData().getGroupType() == MSG_TYPE_TOPIC &&
                            response.getData().getToastMessage() != null) {
                        ToastUtils.show4(response.getData().getToastMessage());
                    }
                } else {
                    if (response != null) {
                        // A failed response shows the server header message; a null response shows
                        // nothing.
                        getUI().showToast(response.getBaseHeader().getMsg());
                    }
                }
            }

            @Override
            public void onFailure2(Throwable error) {
            }
        });

    }

    private String buildRequestTag() {
        // For example, contentType 1 gives "Android_TopicProductionFragment_1".
        return "Android_TopicProductionFragment_" + contentType;
    }

    @Override
    public void onAuthorClick(long authorId, int pos) {
        JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(getContext(), authorId);
    }

    @Override
    public void onLikeClick(DataHomeVideoContent data, int position) {
        if (data == null) {
            return;
        }
        // Any value other than 1 counts as not liked and sends state 1; a liked item sends state
        // 2.
        if (data.getIsLiked() != 1) {
            sendLikeRequest(data, 1, position);
        } else {
            sendLikeRequest(data, 2, position);
        }
        // Read right after the request is sent and before any response, so a liked item logs
        // cancelLike and an unliked one logs like.
        AnalyticsUtil.logEventDetail(getContext(), "click_likebutton_themeinfo", data.getIsLiked() == 1 ? "cancelLike" : "like");
    }

    @Override
    public void onItemClick(TimelineItemResp timeline, int position) {
        AnalyticsUtil.logPageStart(getContext(), "click_content_themeinfo");
        // Opens the feed first, then asks the view to show the row if the view is still attached.
        openBlackFeed(position);
        if (getUI() != null && !getUI().isDetached()) {
            getUI().showItemAt(position);
        }
    }

    private void openBlackFeed(int pos) {
        // Opens only from a TopicDetailActivity with a non-empty list. pos must index itemList,
        // since get throws otherwise.
        if (getContext() != null && getContext() instanceof TopicDetailActivity) {
            if (itemList != null && itemList.size() > 0) {
                // Cleared so the launched feed starts with no video controller and no transition
                // info.
                TransitionManager.getInstance().setVideoController(null);
                TransitionManager.getInstance().setTransitionInfo(null, 0);
                DataLocalBlackScene scene = DataLocalBlackScene.Builder.with()
                        .setPageNo(1)
                        .setScene(contentType == 1 ? 2 : 3)
                        .build();
                TimelineItemResp timelineItemResp = itemList.get(pos);
                PlayLetBlackSceneHelper.addPlayLetVideoBlackScene(timelineItemResp, scene);
                BlackFeedActivityForSingle.launchWithVideo(getContext(), timelineItemResp, -99, scene);
            }

        }
    }

    private void openVideoPlayer(TimelineItemResp timelineItemResp) {
        if (getUI() == null || getUI().isDetached()) {
            return;
        }
        if (timelineItemResp == null) {
            return;
        }
        DataHomeVideoContent videoResp = timelineItemResp.getVideoResp();
        DataLogin dataLogin = timelineItemResp.getUserRespFromChild();

        // Both the video and its user are required; if either is missing, nothing opens.
        if (videoResp == null || dataLogin == null) {
            return;
        }

        int scene = contentType == 1 ? 2 : 3;


        DataLocalBlackScene scene1 = DataLocalBlackScene.Builder.with()
                .setPageNo(1).setScene(scene).build();
        TransitionManager.getInstance().setTransitionInfo(null, 0);
        // The cast assumes the view is a TopicProductionFragment.
        JumpServiceLocator.getInstance().getAppJumpService()
                .openVideoPlayer(((TopicProductionFragment) getUI()).getActivity(), timelineItemResp, videoResp, dataLogin, 80, scene1,
                        getUI().getCurrentPageId(), false);
    }

    @Override
    public void onCommentListClick(int pos, TimelineItemResp timelineItemResp) {
        openVideoPlayer(timelineItemResp);
        if (getUI() != null && !getUI().isDetached()) {
            getUI().showItemAt(pos);
        }
    }

    @Override
    public void onCommentRequest(int pos, long id, int comment) {
        getUI().updateItemState(pos, id, comment);

    }

    @Override
    public void onJoinClick(DataHomeVideoContent data, int pos) {
        MixingActivity.launch(getContext(), data.getMaterialId(), data.getTopicId());
        AnalyticsUtil.logPageStart(getContext(), "click_dopia_themeinfo");
    }

    @Override
    public void onShareClick(DataHomeVideoContent data, int pos) {
        // Id and owner are captured before the request because the callback's own data variable,
        // the share payload, shadows the parameter.
        final long videoId = data.getId();
        final long author = data.getOwnerId();
        ApiClient.getInstance().fetchVideoShare(data.getId(), data.getBizType(), DataVideoShare.VIDEO_SHARE_TYPE_NORMAL, buildRequestTag(), new ApiResponseCallback<ResponseVideoShare>() {
            @Override
            public void onSuccess(ResponseVideoShare response) {
                if (getUI() == null || getUI().isDetached() || response == null) {
                    return;
                }
                DataVideoShare data = response.getData();
                if (data != null) {
                    ServiceHub.getInstance().getShareService().share(getContext(), videoId, author, data, buildRequestTag());
                } else {
                    // A response without share data is reported with the network timeout message.
                    getUI().showToast(R.string.video_live_sdk_net_time_out);
                }
            }

            @Override
            public void onFailure2(Throwable error) {

            }
        });
        AnalyticsUtil.logPageStart(getContext(), "click_sharecontent_themeinfo");
    }

    public void loadNextPage() {
        // A topic id of 0, the default before readArguments, makes this a no-op.
        if (topicId <= 0) {
            return;
        }
        VideoApi.getInstance().getTopicVideoList(topicId, pageNo, pageSize, contentType, buildRequestTag(),
                new ApiResponseCallback<ResponseHomeVideoListWrapper>() {
                    @Override
                    public void onSuccess(ResponseHomeVideoListWrapper response) {
                        if (getUI() == null || getUI().isDetached() || response == null) {
                            return;
                        }
                        // Ends the load-more indicator before looking at the payload, so it stops
                        // even when the nested data is null.
                        getUI().overLoadMore();
                        DataHomeVideoListWrapper dataWrapper = response.getData();
                        if (null != dataWrapper) {
                            DataHomeVideoList dataList = dataWrapper.getData();
                            if (null != dataList) {
                                List<TimelineItemResp> list = dataList.getData();
                                if (null != list) {
                                    // Example: a first page of 20 items sets pageNo to 2 and
                                    // enables load more. A later empty page disables load more and
                                    // leaves pageNo as it is.
                                    if (list.size() > 0) {
                                        getItemList().addAll(list);
                                        getUI().showVideoItems(getItemList());
                                        getUI().setLoadMoreEnable(true);
                                        pageNo++;
                                    } else {
                                        getUI().setLoadMoreEnable(false);
                                    }
                                }
                            }
                        }
                        // The empty view follows the total list size, so an empty later page still
                        // hides it when earlier pages had items.
                        if (getItemList().size() > 0) {
                            getUI().showOrHideEmptyView(false);
                        } else {
                            getUI().showOrHideEmptyView(true);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable error) {
                        if (getUI() == null || getUI().isDetached()) {
                            return;
                        }
                        // pageNo does not advance on failure, so the next call asks for the same
                        // page again.
                        getUI().overLoadMore();
                    }
                });

    }

    public void refresh() {
        // Reset before clearing and loading, so the first response lands on page 1 and isFirstPage
        // becomes true once that page returns items.
        pageNo = 1;
        itemList.clear();
        loadNextPage();
    }

    private List<TimelineItemResp> getItemList() {
        return itemList;
    }

    private void sendFollowRequest(long uid, final int pos) {
        // The follow manager shows its confirmation dialog with this presenter's tag; onShow and
        // onDismiss keep the interface defaults.
        FollowManager.getInstance().showCancelFollowDialog(AccountUtils.getCurrentAccountId(), uid, getContext(), buildRequestTag(), null, new FollowCallback() {
            @Override
            public void onShow() {
                FollowCallback.super.onShow();
            }

            @Override
            public void onDismiss() {
                FollowCallback.super.onDismiss();
            }

            @Override
            public void onFollowResult(boolean success, @Nullable String failureMsg, @Nullable Throwable error) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                if (success) {
                    // Success calls the view's showLoadingState for the row. A failure shows its
                    // message only when the message is non-empty.
                    getUI().showLoadingState(pos);
                } else if (!TextUtils.isEmpty(failureMsg)) {
                    getUI().showToast(failureMsg);
                }
            }
        });
    }

    private void sendLikeRequest(DataHomeVideoContent videoBean, final int state, final int pos) {
        if (videoBean == null) {
            return;
        }
        final DataHomeVideoContent data = videoBean;
        VideoApi.getInstance().likeTopicContent(videoBean.getId(), state, buildRequestTag(),
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                        if (getUI() == null || getUI().isDetached()) {
                            return;
                        }

                        // State 1 updates the count with true and any other state with false.
                        if (state == 1) {
                            getUI().updateListCount(true, pos);
                        } else {
                            getUI().updateListCount(false, pos);
                        }
                        // The event takes the liked flag and counts straight from the content
                        // object at the time the response arrives.
                        DynamicEventHelper.postDynamicEvent(getUI().hashCode(), data.getId(), DynamicEvent.ContentType.ContentTypeLike,
                                data.getBizType(), data.getIsLiked() == 1, data.getLikeCount(), data.getCommentCount(), null);
                    }

                    @Override
                    public void onFailure2(Throwable error) {
                    }
                });
    }

    public void readArguments(Bundle bundle) {
        // Reads the keys "type" and "topicId"; the refresh at the end starts loading right away.
        contentType = bundle.getInt("type");
        topicId = bundle.getLong("topicId");
        refresh();
    }
}
