/*
 * Implements AudioModuleApi with inert playback and navigation. Every fragment factory returns
 * null, open and report calls do nothing, and the playback queries report not playing at position
 * -1. The class is not final, so it can be subclassed, and it adds play, pause and getPlayState,
 * which carry no @Override. No listener or playback state is kept, so the order of playItem, pause
 * and release has no effect.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.audio.DataLocalAudioBlackScene;
import com.solrino.unitydata.TimelineItemResp;

import app.feed.FeedPageType;
import audio.AudioModuleApi;
import player.PlaybackListener;

public class DefaultFragmentNavigator implements AudioModuleApi {
    @Override
    public boolean isCurrentAudio(long threadId) {
        return false;
    }

    @Override
    public BaseFragment createAudioRankFragment(int tabIndex, int maxTabs) {
        // Returns null even though the method is not annotated @Nullable, so a caller that adds
        // the result to a FragmentManager or pager must check for null first.
        return null;
    }

    @Override
    public void showBlackScene(Context context, DataLocalAudioBlackScene scene) {

    }

    @Override
    public void openAudioDetail(Context context, TimelineItemResp item, FeedPageType feedType, int feedId, int enterId) {

    }

    @Override
    public void reportPublish(long postId, String fromPage) {

    }

    @Override
    public BaseFragment createDetailFragment(Bundle args) {
        return null;
    }

    @Override
    public BaseFragment createVideoRankFragment(int tabIndex, int maxTabs) {
        return null;
    }

    @Override
    public long getCurrentPosition() {
        // Returns -1L whether or not playItem or play was called.
        return -1L;
    }

    @Override
    public void playItem(Context context, TimelineItemResp mTimelineItem, int position) {

    }

    public void play(String videoUrl) {

    }

    @Override
    public void addListener(PlaybackListener listener) {

    }

    @Override
    public BaseFragment createAudioFeedRankFragment(int tabIndex, int maxTabs) {
        return null;
    }

    @Override
    public void removeListener(PlaybackListener listener) {

    }

    @Override
    public BaseFragment createVideoFeedRankFragment(int tabIndex, int maxTabs) {
        return null;
    }

    public int getPlayState() {
        return 0;
    }

    @Override
    public void release() {

    }

    public void pause() {

    }

    @Override
    public boolean isPlaying() {
        // Returns false even right after playItem or play, since neither starts anything.
        return false;
    }

    @Override
    public void openRecord(Context context, int position) {

    }

    @Override
    public void openTimelineItem(Activity activity, TimelineItemResp mTimelineItem, long postId, FeedPageType feedType, int feedId, int enterId, int sourceType, boolean isFollow) {

    }

    @Override
    public void jumpToAudioPlayer(Context context, TimelineItemResp item, int source) {
    }

    @Override
    public void openPublish(Context context, int type) {
    }
}
