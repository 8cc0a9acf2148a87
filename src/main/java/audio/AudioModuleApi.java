/*
 * Declares the audio module's service to other code. It covers querying and observing audio
 * playback, and starting playback or the player screen for a timeline item. It also opens the
 * audio detail, record and publish screens, and builds the detail and rank fragments. The shown
 * code holds only signatures, so threading and listener lifetimes rest with the implementation.
 */
package audio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.audio.DataLocalAudioBlackScene;
import com.solrino.unitydata.TimelineItemResp;

import app.feed.FeedPageType;
import player.PlaybackListener;

/**
 * The audio module's service: audio playback state and listeners, the audio detail, player,
 * record and publish screens, and the audio and video rank pages.
 */
public interface AudioModuleApi {
    boolean isPlaying();

    boolean isCurrentAudio(long audioId);

    long getCurrentPosition();

    /**
     * Listeners receive playback callbacks through PlaybackListener; callers hand the same
     * instance to removeListener to stop them.
     */
    void addListener(PlaybackListener listener);

    void removeListener(PlaybackListener listener);

    void playItem(Context context, TimelineItemResp item, int source);

    void jumpToAudioPlayer(Context context, TimelineItemResp item, int source);

    void release();

    void showBlackScene(Context context, DataLocalAudioBlackScene blackScene);

    void openAudioDetail(Context context, TimelineItemResp item, FeedPageType pageType, int groupId, int newOrHot);

    /**
     * Unlike the other page and position values, sourceSubType is a long; all values are passed
     * straight to the implementation.
     */
    void openTimelineItem(Activity activity, TimelineItemResp item, long sourceSubType, FeedPageType feedPageType,
                          int tabTypeId, int headPosition, int feedsType, boolean isCommentAreaClick);

    void openRecord(Context context, int type);

    void openPublish(Context context, int type);

    void reportPublish(long audioId, String requestPage);

    BaseFragment createDetailFragment(Bundle args);

    /**
     * The four rank factories share one signature, rankType plus rankTabId, and differ only in
     * audio or video and feed or plain variant.
     */
    BaseFragment createAudioFeedRankFragment(int rankType, int rankTabId);

    BaseFragment createAudioRankFragment(int rankType, int rankTabId);

    BaseFragment createVideoFeedRankFragment(int rankType, int rankTabId);

    BaseFragment createVideoRankFragment(int rankType, int rankTabId);
}
