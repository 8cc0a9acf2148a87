/*
 * Handles clicks on video feed items by opening the anime detail or the content player. The page
 * type given at construction decides a numeric scene and, on user pages, which user id is
 * attached. These values, the tag id and, on group detail pages, a refresh time read from
 * GroupDetailState are packed into a DataLocalBlackScene. launchVideoDetail wraps the video in a
 * new TimelineItemResp, passes it and the scene to PlayLetBlackSceneHelper, then opens the player
 * through the jump service.
 */
package com.solrino.sharedbox.dynamic;

import android.content.Context;
import android.view.View;

import app.feed.FeedPageType;
import chat.JumpServiceLocator;
import com.solrino.data.video.DataAnimeInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.video.PlayLetBlackSceneHelper;
import com.solrino.unitydata.TimelineItemResp;
import noble.GroupDetailState;

public class DynamicVideoItemHandler extends VideoDynamicHolder {

    /**
     * Constructors that do not set a page type keep EXTEND, which resolveScene maps to the
     * fallback scene 1.
     */
    protected FeedPageType pageType = FeedPageType.EXTEND;
    /**
     * Passed as the tag id of every scene; 0 unless the four-argument constructor sets it.
     */
    protected long tagId;
    protected String requestPage;
    /**
     * Matters only on DYNAMIC_TAG pages: 0 selects scene 6, any other value 7.
     */
    protected int tagType;

    public DynamicVideoItemHandler(FeedPageType pageType, int tagType, long tagId, String requestPage) {
        this.pageType = pageType;
        this.tagType = tagType;
        this.tagId = tagId;
        this.requestPage = requestPage;
    }

    public DynamicVideoItemHandler(String requestPage) {
        this.requestPage = requestPage;
    }

    public DynamicVideoItemHandler(String requestPage, FeedPageType pageType) {
        this.requestPage = requestPage;
        this.pageType = pageType;
    }

    /**
     * Only MINE and USER_INFO pages attach the video's user id; any other page, or a missing user,
     * gives 0.
     */
    private long resolveUserId(DataHomeVideoContent videoResp) {
        long associatedId = 0L;
        if (pageType == FeedPageType.MINE || pageType == FeedPageType.USER_INFO) {
            DataLogin userResp = videoResp.getUserResp();
            associatedId = userResp != null ? userResp.getId() : 0L;
        }
        return associatedId;
    }

    /**
     * Reads the shared GroupDetailState.defaultType instead of this handler's page type. A HOT
     * handler therefore gets 39 while that state is NEW, and 38 otherwise.
     */
    private int resolveGroupSceneId() {
        FeedPageType feedType = GroupDetailState.defaultType;
        if (feedType == FeedPageType.GROUP_DETAILS_DYNAMIC_NEW) {
            return 39;
        }
        return 38;
    }

    private boolean isGroupDetailsPage() {
        return pageType == FeedPageType.GROUP_DETAILS_DYNAMIC_HOT
                || pageType == FeedPageType.GROUP_DETAILS_DYNAMIC_NEW;
    }

    @Override
    public void onAnimeClick(View v, DataHomeVideoContent data) {
        if (data == null || data.getAnimeResp() == null) {
            return;
        }
        DataAnimeInfo anine = data.getAnimeResp();
        JumpServiceLocator.getInstance().getVideoJumpService()
                .openAnimeDetail(v.getContext(), anine);
    }

    @Override
    public void onVideoClick(View v, DataHomeVideoContent data) {
        if (v != null && data != null) {
            // A plain click passes 0 as the source, which launchVideoDetail treats as no recommend
            // source.
            launchVideoDetail(data, null, v.getContext(), 0);
        }
    }

    @Override
    public void onVideoClickAtPosition(View v, DataHomeVideoContent videoResp, int position) {
        if (v != null && videoResp != null) {
            launchVideoDetail(videoResp, null, v.getContext(), position);
        }
    }

    /**
     * Example: a DISCOVERY page gives 4, DYNAMIC_TAG with tagType 2 gives 7, and a type not listed
     * gives 1.
     */
    protected int resolveScene() {
        if (pageType == FeedPageType.DYNAMIC) {
            return 5;
        } else if (pageType == FeedPageType.DISCOVERY) {
            return 4;
        } else if (pageType == FeedPageType.MINE || pageType == FeedPageType.USER_INFO) {
            return 8;
        } else if (pageType == FeedPageType.DYNAMIC_TAG) {
            if (tagType == 0) {
                return 6;
            } else {
                return 7;
            }
        } else if (pageType == FeedPageType.SUBJECT) {
            return 29;
        } else if (pageType == FeedPageType.GROUP_DETAILS_DYNAMIC_HOT) {
            return resolveGroupSceneId();
        } else if (pageType == FeedPageType.GROUP_DETAILS_DYNAMIC_NEW) {
            return resolveGroupSceneId();
        } else if (pageType == FeedPageType.ONLINE_LIKE) {
            return 33;
        } else if (pageType == FeedPageType.ONLINE_BROWSER) {
            return 32;
        } else if (pageType == FeedPageType.ONLINE_COMMENT) {
            return 34;
        } else if (pageType == FeedPageType.GROUP_CENTER_PAGE) {
            return 35;
        } else if (pageType == FeedPageType.COMMUNITY_SQUARE) {
            return 48;
        } else {
            return 1;
        }
    }

    @Override
    public String getRequestPage() {
        return requestPage;
    }

    public void launchVideoDetail(DataHomeVideoContent data, View view, Context context, int resource) {
        if (data == null) {
            return;
        }

        long associatedId = resolveUserId(data);
        int frameSecScene = resolveScene();

        TimelineItemResp item = new TimelineItemResp();
        // Only positive values are set as the recommend source; 0 or less leaves the new item's
        // default.
        if (resource > 0) {
            item.setRecommendSource(resource);
        }
        item.setItemType(data.getBizType());
        item.setVideoResp(data);
        DataLocalBlackScene.Builder builder = DataLocalBlackScene.Builder.with()
                .setBlackAssociatedId(associatedId)
                .setPageNo(1)
                .setScene(frameSecScene)
                .setTagId(tagId);
        // Group detail pages add the shared last refresh time as the activity id.
        if (isGroupDetailsPage()) {
            builder.setActivityId(GroupDetailState.lastRefreshTime);
        }
        DataLocalBlackScene sceneInfo = builder.build();

        // The same sceneInfo instance goes to both the helper and the player.
        PlayLetBlackSceneHelper.addPlayLetVideoBlackScene(item, sceneInfo);
        JumpServiceLocator.getInstance().getVideoJumpService()
                .openContentPlayer(context, item, sceneInfo, false);
    }
}
