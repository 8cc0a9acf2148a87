package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.audio.DataLocalAudioBlackScene;
import com.solrino.unitydata.TimelineItemResp;

import app.feed.FeedPageType;
import app.playback.FragmentNavigator;
import player.PlaybackListener;

public class DefaultFragmentNavigator implements FragmentNavigator {
    @Override
    public boolean isPlayingItem(long threadId) {
        return false;
    }

    @Override
    public BaseFragment createHomeFragment(int tabIndex, int maxTabs) {
        return null;
    }

    @Override
    public void showAudioBlackScene(Context context, DataLocalAudioBlackScene scene) {

    }

    @Override
    public void openTimelineItem(Context context, TimelineItemResp item, FeedPageType feedType, int feedId, int enterId) {

    }

    @Override
    public void openPost(long postId, String fromPage) {

    }

    @Override
    public BaseFragment createFragment(Bundle args) {
        return null;
    }

    @Override
    public BaseFragment createListFragment(int tabIndex, int maxTabs) {
        return null;
    }

    @Override
    public long getCurrentId() {
        return -1L;
    }

    @Override
    public void playTimelineItem(Context context, TimelineItemResp mTimelineItem, int position) {

    }

    @Override
    public void play(String videoUrl) {

    }

    @Override
    public void addPlaybackListener(PlaybackListener listener) {

    }

    @Override
    public BaseFragment createFeedFragment(int tabIndex, int maxTabs) {
        return null;
    }

    @Override
    public void removePlaybackListener(PlaybackListener listener) {

    }

    @Override
    public BaseFragment createChannelFragment(int tabIndex, int maxTabs) {
        return null;
    }

    @Override
    public int getPlayState() {
        return 0;
    }

    @Override
    public void stop() {

    }

    @Override
    public void pause() {

    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void openPlayer(Context context, int position) {

    }

    @Override
    public void openTimelineDetail(Activity activity, TimelineItemResp mTimelineItem, long postId, FeedPageType feedType, int feedId, int enterId, int sourceType, boolean isFollow) {

    }
}
