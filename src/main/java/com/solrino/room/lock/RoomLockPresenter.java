/*
 * Drives a lock screen for seekable playback on the shared LivePlayBackRoomManager singleton.
 * onUICreate captures the music volume, registers playerListener and fills the UI from the
 * player's current room. loadPlaybackRoomList fetches the host's room list and sets currentIndex
 * to the current room; playNextRoom and playPreviousRoom then cycle through that list with
 * wraparound, and playback completion advances on its own. Each room switch restores the captured
 * volume, picks a local download or a network url and reloads the source. saveHistoryAndJump
 * caches the position and navigates, and onUIDestory detaches the listener.
 */
package com.solrino.room.lock;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.basemodule.download.DownloadPlayBackManager;
import com.solrino.basemodule.storage.StorageChecker;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLives;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseLivesList;
import com.solrino.response.ResponseUser;
import com.solrino.room.liveplayservice.LivePlayBackRoomManager;
import com.solrino.room.manager.LiveRoomUtil;
import com.solrino.room.playback.PlayerActivity;
import com.solrino.room.utils.PlaybackProgressCache;

import java.util.ArrayList;
import java.util.List;

import account.ServiceHub;
import app.network.ApiClient;
import app.log.AppLogger;
import app.player.PlayerCallbackAdapter;
import timeformat.TimeFormatter;

public class RoomLockPresenter extends BasePresenter2<PlayBackLockView> {
    public static final String TAG = "RoomLockScreenPresenter";
    /**
     * Only page one with twenty entries is ever requested, so the list holds at most that many
     * fetched rooms plus the current one.
     */
    public static final int FIRST_PAGE = 1;
    public static final int PAGE_SIZE = 20;
    public static final int DEFAULT_PAGE = 1;

    private LivePlayBackRoomManager playService;
    private AudioManager audioManager;
    /**
     * Created on the first successful fetch; currentIndex points into it, and -1 means no current
     * room has been placed yet, which makes next and previous do nothing.
     */
    private List<DataLiveRoomInfo> roomInfoList;
    /**
     * Music-stream volume read in onUICreate and written back each time findRoomInfoAndPlay
     * switches rooms.
     */
    private int originalVolume;
    private int currentIndex = -1;

    private PlayerCallbackAdapter playerListener = new PlayerCallbackAdapter() {

        @Override
        public void onPause() {
            if (isActivityExist()) {
                // On pause the view is asked to show its seek-to-last-position tip.
                getUI().showSeekToLastPositionTips();
            }
        }

        @Override
        public void onComplete() {
            if (isActivityExist()) {
                // The bar is reset to zero before advancing; with no list loaded, playNextRoom
                // returns at once and playback simply stops.
                getUI().updateProgress(0, TimeFormatter.format(0));
                getUI().setPlayPauseState(false);
                playNextRoom();
            }
        }

        @Override
        public void onFullscreenChanged(boolean isPlaying) {
            if (isActivityExist()) {
                getUI().setPlayPauseState(isPlaying);
            }
        }

        @Override
        public void onProgress(int progress) {
            if (isActivityExist()) {
                getUI().updateProgress(progress, TimeFormatter.format(progress));
            }
        }

        @Override
        public void onError(int code, String error) {
            if (isActivityExist()) {
                getUI().setPlayPauseState(false);
            }
        }

        @Override
        public void onPrepared() {
            if (isActivityExist()) {
                getUI().setPlayPauseState(true);
                // The seek range is refreshed from the newly prepared source's duration and
                // position, then host info is reloaded for the service's current room.
                syncProgress();
                updateLockView(playService.getRoomInfo());
            }
        }
    };

    protected int getCurrentPosition() {
        return playService.getPosition();
    }

    protected int getDuration() {
        return playService.getDuration();
    }

    /**
     * 获取之前的直播或则回放列表
     *
     * @param from 来源
     */
    public void loadPlaybackRoomList(final String from) {
        DataLiveRoomInfo currentRoom = playService.getRoomInfo();
        // The host uid comes from the current room, so with no room nothing is fetched.
        if (currentRoom == null) {
            return;
        }
        AppLogger.liveInfo(TAG, "getPlayBackRoomList requestPage: " + from);
        // Fetch failures are ignored, leaving the list and currentIndex unchanged.
        ApiClient.getInstance().fetchLivesList(currentRoom.getUid(), 1L, FIRST_PAGE, PAGE_SIZE, from,
                new ApiResponseCallback<ResponseLivesList>() {
                    @Override
                    public void onFailure2(Throwable error) {

                    }

                    @Override
                    public void onSuccess(ResponseLivesList response) {
                        if (isActivityExist() && response != null && response.isSuccess()) {
                            DataLives data = response.getData();
                            if (data != null) {
                                List<DataLiveRoomInfo> livingRoomInfos = data.getData();
                                if (roomInfoList == null) {
                                    roomInfoList = new ArrayList<>();
                                }
                                // Results are appended to any earlier list, so a second successful
                                // call keeps both batches.
                                roomInfoList.addAll(livingRoomInfos);
                                // Places the current room in the list so next and previous have a
                                // starting point.
                                addRoomInfo(currentRoom);
                            }
                        }
                    }
                });
    }

    private void addRoomInfo(DataLiveRoomInfo info) {
        // With an empty list currentIndex is left as it was.
        if (roomInfoList == null || roomInfoList.size() == 0) {
            return;
        }
        long roomId = info.getRoomId();
        // Matches by room id and the first match wins; for example ids [7, 9, 12] with current
        // room 9 give index 1.
        for (int i = 0; i < roomInfoList.size(); i++) {
            DataLiveRoomInfo dataLiveRoomInfo = roomInfoList.get(i);
            if (dataLiveRoomInfo != null && dataLiveRoomInfo.getRoomId() == roomId) {
                currentIndex = i;
                break;
            }
        }
        // 当前房间不在列表中
        if (currentIndex == -1) {
            // Appending makes the current room the last entry, so next wraps to index 0 and
            // previous steps back one.
            roomInfoList.add(info);
            currentIndex = roomInfoList.size() - 1;
        }
    }

    public String resolvePlayUrl(DataLiveRoomInfo roomInfo) {
        // A downloaded copy is used when its path is non-empty and readable; otherwise the network
        // url is used after host rewriting.
        String path = DownloadPlayBackManager.getInstance().queryLocalPath(getContext(), roomInfo.getRoomId());
        boolean canRead = StorageChecker.canReadPath(path);
        return TextUtils.isEmpty(path) || !canRead ? replaceIpHost(roomInfo.getVideoUrl()) : path;
    }

    private String replaceIpHost(String oldUrl) {
        String replaceHost = ServiceHub.getInstance().getCommonService().getSource();
        String newUrl = oldUrl;
        if (!TextUtils.isEmpty(oldUrl) && !TextUtils.isEmpty(replaceHost) && oldUrl.startsWith("http://stream.live.example")) {
            String replacedUrl = "http://" + replaceHost + "/stream.live.example" + oldUrl.substring("http://stream.live.example".length());
            newUrl = replacedUrl;
            AppLogger.videoInfo(TAG, "complex ip url:" + newUrl);
        }
        return newUrl;
    }

    private void findRoomInfoAndPlay() {
        AppLogger.liveInfo(TAG, "findRoomInfoAndPlay");
        // Callers reach this only after moveToNextRoom or moveToPreviousRoom has changed
        // currentIndex within the list.
        DataLiveRoomInfo currentRoom = roomInfoList.get(currentIndex);
        if (!canPlayRoom(currentRoom)) {
            return;
        }
        // Restores the volume captured in onUICreate before the new room starts.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
        updateLockView(currentRoom);
        String videoUrl = resolvePlayUrl(currentRoom);
        if (!TextUtils.isEmpty(videoUrl)) {
            // Current playback is stopped before the service receives the new room and source.
            playService.stopPlaybackIfActive();
            playService.setRoomInfo(currentRoom);
            playService.loadSource(videoUrl);
        }
    }

    private boolean canPlayRoom(DataLiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            return false;
        }
        AppLogger.liveInfo(TAG, "isRoomCanLockPlay roomStatus: " + roomInfo.getStatus());
        // Playable only when status is not 1, gold price is zero or less, and a status-10 room has
        // a non-empty video url; for example status 10 with an empty url gives false, and status 4
        // at price 0 gives true.
        return roomInfo.getStatus() != 1
                && roomInfo.getGoldPrice() <= 0
                && (roomInfo.getStatus() != 10
                || !TextUtils.isEmpty(roomInfo.getVideoUrl()));
    }

    private void syncProgress() {
        int currentPosition = playService.getPosition();
        int duration = playService.getDuration();
        // Passes duration and position to the view so the seek bar matches the player.
        getUI().setSeekRange(duration, currentPosition);
    }

    public void saveHistoryAndJump(Context context, String from) {
        // The listener is removed first so no callback touches this screen during navigation; the
        // position is cached under the room id before leaving.
        playService.removeListener(playerListener);
        DataLiveRoomInfo currentRoom = playService.getRoomInfo();
        if (currentRoom != null) {
            AppLogger.videoInfo(TAG, "saveHistory roomId: " + currentRoom.getRoomId());
            PlaybackProgressCache.savePlaybackPosition(currentRoom.getRoomId(), playService.getPosition());
            jumpToPlayBackOrLiveRoom(context, from, currentRoom);
        }
    }

    public boolean isPlaybackRoom(DataLiveRoomInfo roomInfo) {
        return roomInfo != null && roomInfo.getStatus() == 4;
    }

    protected void seekTo(int seekPos) {
        playService.seekTo(seekPos);
    }

    @Override
    public void onUICreate(Bundle bundle) {
        super.onUICreate(bundle);
        // The volume is read before any room switch so it can be reapplied unchanged later.
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        playService = LivePlayBackRoomManager.getInstance();
        registerPlayerListener();
        syncProgress();
        updateLockView(playService.getRoomInfo());
        // The initial state comes from the real player, unlike the room-status rule used on the
        // live lock screen.
        getUI().setPlayPauseState(playService.isPlaying());
        getUI().onLockScreenShown();
    }

    public void togglePlayback() {
        if (playService.isPlaying()) {
            pausePlayback();
        } else {
            resumePlayback();
        }
    }

    private void pausePlayback() {
        playService.pause();
    }

    private void resumePlayback() {
        // A paused source is resumed in place; otherwise the player is started.
        if (playService.isPaused()) {
            playService.resume();
        } else {
            playService.start();
        }
    }

    public void playNextRoom() {
        int currentRoomIndex = currentIndex;
        // -1 means loadPlaybackRoomList has not yet placed a current room, so there is nothing to
        // step through.
        if (currentRoomIndex == -1) {
            AppLogger.videoInfo(TAG, "no previous roomInfo");
            return;
        }
        moveToNextRoom();
        // Switches only if the index actually moved; in a one-room list, index 0 wraps onto itself
        // and nothing is reloaded.
        if (currentRoomIndex != currentIndex) {
            findRoomInfoAndPlay();
        }
    }

    public void playPreviousRoom() {
        int currentRoomIndex = currentIndex;
        if (currentRoomIndex == -1) {
            AppLogger.videoInfo(TAG, "no previous roomInfo");
            return;
        }
        moveToPreviousRoom();
        if (currentRoomIndex != currentIndex) {
            findRoomInfoAndPlay();
        }
    }

    private void moveToNextRoom() {
        // Wraps from the end to the start; with three rooms, index 2 becomes 0.
        if (currentIndex == roomInfoList.size() - 1) {
            currentIndex = 0;
        } else {
            currentIndex++;
        }
    }

    private void moveToPreviousRoom() {
        // Wraps from the start to the end; with three rooms, index 0 becomes 2.
        if (currentIndex == 0) {
            currentIndex = roomInfoList.size() - 1;
        } else {
            currentIndex--;
        }
    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();
        // Detaches from the shared player so callbacks stop reaching a destroyed screen.
        playService.removeListener(playerListener);
    }

    private void registerPlayerListener() {
        playService.addListener(playerListener);
    }

    private void updateLockView(final DataLiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }
        AppLogger.liveInfo(TAG, "updateLockView roomUid: " + roomInfo.getUid());
        // On success the view shows the title, the host nickname, and the back picture or else the
        // head portrait; on failure it shows a single-space nickname and an empty cover.
        ApiClient.getInstance().fetchUserBrief(roomInfo.getUid(), "Android_PlayBackLockScreenFragment"
                , roomInfo.getLiveInterParamTag(), new ApiResponseCallback<ResponseUser>() {
                    @Override
                    public void onFailure2(Throwable error) {
                        if (isActivityExist()) {
                            getUI().updatePlayBackView(roomInfo.getTitle(), " ",
                                    "");
                        }
                    }

                    @Override
                    public void onSuccess(ResponseUser response) {
                        if (isActivityExist() && response != null && response.isSuccess()) {
                            DataLogin dataLogin = response.getData();
                            String url = roomInfo.getBackPic();
                            if (TextUtils.isEmpty(url) && dataLogin != null) {
                                url = dataLogin.getHeadPortraitUrl();
                            }
                            String nickname;
                            if (dataLogin == null) {
                                nickname = "";
                            } else {
                                nickname = dataLogin.getNickname();
                            }
                            getUI().updatePlayBackView(roomInfo.getTitle(), nickname,
                                    url);
                        }
                    }
                });
    }

    /**
     * 退出锁屏，回到直播间或回放间
     */
    private void jumpToPlayBackOrLiveRoom(Context context, String from, DataLiveRoomInfo roomInfo) {
        AppLogger.liveInfo(TAG, "jumpToPlayBackOrLiveRoom roomId: " + roomInfo.getRoomId());
        // Status-4 rooms go through queryAndJumpToRoom and all others open PlayerActivity, both
        // with the same source value; unlike the live lock screen, playback is not restarted
        // first.
        if (!isPlaybackRoom(roomInfo)) {
            PlayerActivity.launchWithSourceType(context, roomInfo,
                    19001L);
        } else {
            LiveRoomUtil.queryAndJumpToRoom(context, from, roomInfo.getRoomId(),
                    19001L);
        }
    }
}
