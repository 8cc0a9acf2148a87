/*
 * Opens the audio module's scene for an audio card when the card is clicked, passing a
 * DataLocalAudioBlackScene built from the clicked timeline item. The page source given at
 * construction decides the scenario code, whether a user id is attached, and whether an activity
 * id is added. variant and tag are only set by the four-argument constructor and stay 0 otherwise.
 * getRequestPage returns the page string passed in.
 */
package com.solrino.collect.dynamic.card.audio;

import android.view.View;

import account.ServiceHub;
import com.solrino.data.audio.DataLocalAudioBlackScene;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.TimelineItemResp;
import app.feed.FeedPageType;
import livevideo.DetailConstants;

public class AudioBlackSceneHandler extends AudioCardClickListener {
    /**
     * Only read for the DYNAMIC_TAG source: 0 gives scenario 6 and any other value gives 7.
     */
    private int variant;
    private long tag;
    /**
     * Defaults to EXTEND, which matches no branch in getSceneType and so gives scenario 1 and a
     * user id of 0.
     */
    protected FeedPageType source = FeedPageType.EXTEND;
    private String requestPage;

    public AudioBlackSceneHandler(String requestPage) {
        this.requestPage = requestPage;
    }

    public AudioBlackSceneHandler(String requestPage, FeedPageType source) {
        this.requestPage = requestPage;
        this.source = source;
    }

    public AudioBlackSceneHandler(FeedPageType source, int variant, long tag, String requestPage) {
        this.source = source;
        this.variant = variant;
        this.tag = tag;
        this.requestPage = requestPage;
    }

    /**
     * Only MINE, USER_INFO and DYNAMIC sources look up the child user, so DISCOVERY, for example,
     * yields 0 even when a user is present; a null user also yields 0.
     */
    private long getUserIdFromResp(TimelineItemResp dynamicDetail) {
        long userId = 0;
        if (source == FeedPageType.MINE || source == FeedPageType.USER_INFO || source == FeedPageType.DYNAMIC) {
            DataLogin user = dynamicDetail.getUserRespFromChild();
            if (user != null) {
                userId = user.getId();
            }
        }
        return userId;
    }

    private boolean isGroupDetailsSource() {
        return source == FeedPageType.GROUP_DETAILS_DYNAMIC_HOT ||
                source == FeedPageType.GROUP_DETAILS_DYNAMIC_NEW;
    }

    private void sendBlackScene(View view, TimelineItemResp dynamicDetail) {
        // The audio id is the item's real id, and the scenario comes from getSceneType, which a
        // subclass may override.
        DataLocalAudioBlackScene.Builder builder = DataLocalAudioBlackScene.Builder.with()
                .setAudioId(dynamicDetail.getRealId())
                .setBlackAssociatedId(getUserIdFromResp(dynamicDetail))
                .setScenario(getSceneType())
                .setTag(tag);
        // Only the two group-details sources carry an activity id, taken from
        // DetailConstants.getTimestamp() at click time.
        if (isGroupDetailsSource()) {
            builder.setActivityId(DetailConstants.getTimestamp());
        }
        DataLocalAudioBlackScene blackScene = builder.build();
        // The view is only used for its context.
        ServiceHub.getInstance().getAudioModuleService().showBlackScene(view.getContext(), blackScene);
    }

    @Override
    void handleClick(View view, TimelineItemResp dynamicDetail) {
        // A click with no view or no item does nothing, so nothing is shown.
        if (view == null || dynamicDetail == null) {
            return;
        }
        sendBlackScene(view, dynamicDetail);
    }

    /**
     * Maps the page source to a scenario code and falls back to 1 for any unmatched source. Both
     * group-details sources ignore their own value and check DetailConstants.getCurrentType(): if
     * the current type is NEW the result is 39, otherwise 38. For example, source
     * GROUP_DETAILS_DYNAMIC_HOT with current type NEW gives 39. For DYNAMIC_TAG with variant 2 the
     * result is 7.
     */
    protected int getSceneType() {
        int value = 1;
        if (source == FeedPageType.DYNAMIC) {
            value = 5;
        } else if (source == FeedPageType.DISCOVERY) {
            value = 28;
        } else if (source == FeedPageType.MINE || source == FeedPageType.USER_INFO) {
            value = 8;
        } else if (source == FeedPageType.DYNAMIC_TAG) {
            value = variant == 0 ? 6 : 7;
        } else if (source == FeedPageType.SUBJECT) {
            value = 29;
        } else if (source == FeedPageType.GROUP_DETAILS_DYNAMIC_HOT) {
            value = DetailConstants.getCurrentType() == FeedPageType.GROUP_DETAILS_DYNAMIC_NEW ? 39 : 38;
        } else if (source == FeedPageType.GROUP_DETAILS_DYNAMIC_NEW) {
            value = DetailConstants.getCurrentType() == FeedPageType.GROUP_DETAILS_DYNAMIC_NEW ? 39 : 38;
        } else if (source == FeedPageType.ONLINE_LIKE) {
            value = 33;
        } else if (source == FeedPageType.ONLINE_BROWSER) {
            value = 32;
        } else if (source == FeedPageType.ONLINE_COMMENT) {
            value = 34;
        } else if (source == FeedPageType.GROUP_CENTER_PAGE) {
            value = 35;
        } else if (source == FeedPageType.GROUP_DETAIL_SELECTED) {
            value = 39;
        } else if (source == FeedPageType.GROUP_DETAIL_DYNAMIC) {
            value = 30;
        }
        return value;
    }

    @Override
    public String getRequestPage() {
        return requestPage;
    }
}
