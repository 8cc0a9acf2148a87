/*
 * Keeps one shared playlist of local music files and drives its playback through LiveSdkDelegate,
 * tracking which entry is current, that entry's play status and the chosen play mode. The
 * navigation calls move currentPosition and then call playCurrentMusic, which loads the bean at
 * that index and starts the SDK. Status changes are posted as sticky EventBus events: CountHolder
 * carries a status, and IntPair carries the position with the resulting state. setMusicList and
 * removeMusic keep currentPosition on a sensible entry as the list changes. reset and resetState
 * return the manager to an empty list.
 */
package com.solrino.room.manager;

import android.text.TextUtils;

import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.utils.Pair2;
import com.solrino.room.R;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.bean.LiveMusicBean;
import com.solrino.room.music.db.MusicDao;

import app.appinit.AppResources;
import app.event2.CountHolder;
import app.event2.IntPair;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PiaMusicManager {
    private static final String TAG = "PiaMusicManager";

    /**
     * 歌曲播放状态：1 播放，2 暂停，3 结束
     */
    private static final int SDKPlayFile_State_Playing = 1;
    private static final int SDKPlayFile_State_Pause = 2;
    private static final int SDKPlayFile_State_Stop = 3;

    private PiaMusicManager() {
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialization runs
     * once, so every caller shares one manager.
     */
    private static final class InstanceHolder {
        public static final PiaMusicManager INSTANCE = new PiaMusicManager();
    }

    public static PiaMusicManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * setMusicList copies entries into this list rather than keeping the caller's list, but
     * getMusicList hands out this same list.
     */
    private List<LiveMusicBean> musicList = new ArrayList<>();

    /**
     * changePlayMode cycles these in the order ONCE, RANDOM, ONLY, ORDER; the branch comments mark
     * ONCE as list loop, ONLY as single song and ORDER as stop at list end.
     */
    public static final int PLAY_MODE_ONCE = 1;
    public static final int PLAY_MODE_RANDOM = 2;
    public static final int PLAY_MODE_ONLY = 3;
    public static final int PLAY_MODE_ORDER = 4;

    /**
     * 当前播放模式
     */
    private int playMode = PLAY_MODE_ONCE;

    /**
     * 当前播放位置
     */
    private int currentPosition = -1;

    /**
     * 当前播放音量
     */
    private int volume = 128;

    /**
     * 播放的歌曲
     */
    private LiveMusicBean currentMusic;

    private Random random = new Random();
    /**
     * Cleared by the first successful playCurrentMusic and set back to true only by resetState.
     */
    private boolean isFirstPlay = true;
    /**
     * isLoopEnabled reports this only while the current song is playing.
     */
    private boolean isLoopMode = true;

    /**
     * Only stored and returned; no method here reads it for its own decisions.
     */
    private boolean isStopped;

    public void setStopped(boolean stopped) {
        isStopped = stopped;
    }

    /**
     * Ignored when no song is current, for example after reset or after setMusicList dropped the
     * song.
     */
    public void setCurrentPlayStatus(int status) {
        if (null != currentMusic) {
            this.currentMusic.setPlayStatus(status);
        }
    }

    /**
     * Only records the value for getVolume; the SDK output level changes only through
     * setPlayVolume.
     */
    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setLoopEnabled(boolean isLoopMode) {
        this.isLoopMode = isLoopMode;
    }

    /**
     * A null list is ignored. Otherwise the current index is reconciled against the new list
     * before its entries are copied in.
     */
    public void setMusicList(List<LiveMusicBean> musicList) {
        if (null != musicList) {
            if (null != currentMusic && currentPosition >= 0 && currentPosition < musicList.size()) {
                if (musicList.get(currentPosition).getId() == currentMusic.getId()) { // 相等说明没有删除
                    musicList.get(currentPosition).setPlayStatus(currentMusic.getPlayStatus());
                } else {
                    currentMusic = null;
                    // The step back lets a later advance land on the entry that took the missing
                    // song's place. Example: current 2 is gone, so the position becomes 1 and the
                    // next advance plays the new index 2. From 0 it wraps to the last index
                    // instead.
                    if (currentPosition == 0) {
                        currentPosition = musicList.size() - 1;
                    } else {
                        currentPosition--;
                    }
                }
            } else if (currentPosition >= musicList.size()) {
                currentMusic = null;
                currentPosition = musicList.size() - 1;
            }
            this.musicList.clear();
            this.musicList.addAll(musicList);
        }
    }

    /**
     * Appends only; currentPosition, currentMusic and the database are untouched.
     */
    public void addMusic(LiveMusicBean music) {
        this.musicList.add(music);
    }


    /**
     * 自动播放下一首
     */
    public void playNextAutomatically() {
        // Used when a song ends. Unlike the manual playNextMusic, ORDER stops here and ONLY
        // replays the same song.
        if (null == musicList || musicList.size() == 0) {
            return;
        }
        AppLogger.liveInfo(TAG, "automPlayNext");


        // 列表只有一首歌时候
        if (musicList.size() == 1) {
            currentPosition = 0;
            int state = -1;
            // With one song, ORDER only marks it stopped; every other mode replays index 0.
            if (playMode == PLAY_MODE_ORDER) { //列表播完停止
                state = SDKPlayFile_State_Stop;
                setCurrentPlayStatus(state);
                EventBusHelper.postSticky(new CountHolder(state));
            } else {
                state = playCurrentMusic(0);
            }
            // Posted in both branches, so listeners always get the resulting position and state.
            EventBusHelper.postSticky(new IntPair(currentPosition, state));

            return;
        }

        int state = -1;
        switch (playMode) {
            // ORDER does not advance, so currentPosition still names the finished song.
            case PLAY_MODE_ORDER: // 列表播完停止
                state = SDKPlayFile_State_Stop;
                setCurrentPlayStatus(state);
                EventBusHelper.postSticky(new CountHolder(state));
                break;
            case PLAY_MODE_ONLY: // 单曲
                // currentMusic is null when setMusicList removed the song and stepped the index
                // back; advancing then reaches the entry that replaced it.
                if (currentMusic != null) {
                    state = playCurrentMusic(0);
                } else {
                    if (currentPosition == musicList.size() - 1) {
                        currentPosition = 0;
                    } else {
                        currentPosition++;
                    }
                    state = playCurrentMusic(0);
                }
                break;
            case PLAY_MODE_ONCE: // 列表循环
                // Wraps at the end. Example with 5 songs: position 4 goes to 0, position 2 goes to
                // 3.
                if (currentPosition == musicList.size() - 1) {
                    currentPosition = 0;
                } else {
                    currentPosition++;
                }
                state = playCurrentMusic(0);
                break;
            case PLAY_MODE_RANDOM: // 随机播放

                int next;
                // Redraws until the index differs from the current one. The loop ends because the
                // list holds at least two songs here; from position -1, any index is accepted.
                do {
                    next = random.nextInt(musicList.size());
                } while (currentPosition == next);
                currentPosition = next;
                state = playCurrentMusic(0);
                break;
            default:
                break;
        }
        EventBusHelper.postSticky(new IntPair(currentPosition, state));
    }

    /**
     * 设置播放音量
     */
    public void setPlayVolume(int currentProgress) {
        // Forwards straight to the SDK; the stored volume field keeps its old value.
        LiveSdkDelegate.getInstance().setMusicPlayVolume(currentProgress);
    }

    /**
     * 改变播放模式
     */
    public int changePlayMode() {
        // An unknown mode value matches no case and is returned unchanged.
        switch (playMode) {
            case PLAY_MODE_ONCE: // 列表循环
                playMode = PLAY_MODE_RANDOM;
                AppLogger.liveInfo(TAG, "changePlayMode#selecte " + "MUSIC_PLAYMODE_RANDOM");
                break;
            case PLAY_MODE_RANDOM: // 随机
                playMode = PLAY_MODE_ONLY;
                AppLogger.liveInfo(TAG, "changePlayMode#selecte " + "MUSIC_PLAYMODE_ONLY");
                break;
            case PLAY_MODE_ONLY: // 单曲
                playMode = PLAY_MODE_ORDER;
                AppLogger.liveInfo(TAG, "changePlayMode#selecte " + "MUSIC_PLAYMODE_ORDER");
                break;
            case PLAY_MODE_ORDER: // 列表播完停止
                playMode = PLAY_MODE_ONCE;
                AppLogger.liveInfo(TAG, "changePlayMode#selecte " + "MUSIC_PLAYMODE_ONCE");
                break;
        }
        return playMode;
    }


    /**
     * 重置当前播放状态并清空列表
     */
    public void reset() {
        // The SDK is stopped only while it plays this manager's category, so other music keeps
        // going. Play mode, volume and flags survive, unlike in resetState.
        if (LiveSdkDelegate.getInstance().getCurMusicCategory() == LiveSdkDelegate.MusicCategory.PIA) {
            LiveSdkDelegate.getInstance().stopMusicPlayFile();
        }
        currentMusic = null;
        currentPosition = -1;
        musicList.clear();
    }

    /**
     * 手动点击播放下一首
     *
     * @return 当前位置和播放状态，列表为空时返回null
     */
    public Pair2<Integer, Integer> playNextMusic() {

        // Manual skip: ONLY and ORDER advance with wrap like ONCE, instead of replaying or
        // stopping as in playNextAutomatically.
        if (null == musicList || musicList.size() == 0) {
            return null;
        }
        AppLogger.liveInfo(TAG, "clickPlayNextMusic");

        // A single song is replayed whatever the mode.
        if (musicList.size() == 1) {
            currentPosition = 0;
            int state = playCurrentMusic(0);
            return new Pair2<>(currentPosition, state);
        }

        int state = -1;
        switch (playMode) {
            case PLAY_MODE_ONLY: // 单曲 点击按钮强制播放下一曲
                if (currentPosition == musicList.size() - 1) {
                    currentPosition = 0;
                } else {
                    currentPosition++;
                }
                state = playCurrentMusic(0);
                break;
            case PLAY_MODE_ONCE: // 列表循环
            case PLAY_MODE_ORDER: // 列表播完停止
                if (currentPosition == musicList.size() - 1) {
                    currentPosition = 0;
                } else {
                    currentPosition++;
                }
                state = playCurrentMusic(0);

                break;
            case PLAY_MODE_RANDOM: // 随机播放

                int next;
                do {
                    next = random.nextInt(musicList.size());
                } while (currentPosition == next);
                currentPosition = next;
                state = playCurrentMusic(0);
                break;
            default:
                break;
        }
        return new Pair2<>(currentPosition, state);
    }

    public LiveMusicBean getCurrentMusic() {
        return currentMusic;
    }

    public int getPlayMode() {
        return playMode;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getVolume() {
        return volume;
    }

    public List<LiveMusicBean> getMusicList() {
        return musicList;
    }

    public int getMusicCount() {
        if (null != musicList) {
            return musicList.size();
        }

        return 0;
    }

    /**
     * True only when a current song has status 1 (playing) and loop mode is on.
     */
    public boolean isLoopEnabled() {
        if (null == currentMusic) {
            return false;
        }

        if (currentMusic.getPlayStatus() != 1) {
            return false;
        }

        return isLoopMode;
    }

    public boolean isFirstPlay() {
        return isFirstPlay;
    }

    public boolean isStopped() {
        return isStopped;
    }

    public boolean isMusicListEmpty() {
        return musicList.size() == 0;
    }


    public void pauseCurrentMusic() {
        // Acts only on a playing song. Status and event change only when the SDK returns 0, and
        // the log line is written either way.
        if ((null != currentMusic && currentPosition != -1) && (currentMusic.getPlayStatus() == SDKPlayFile_State_Playing)) {
            int ret = LiveSdkDelegate.getInstance().pauseMusicPlayFile();
            if (0 == ret) {
                currentMusic.setPlayStatus(SDKPlayFile_State_Pause);
                EventBusHelper.postSticky(new CountHolder(SDKPlayFile_State_Pause));
            }
            AppLogger.liveInfo(TAG, "playLiveMusic#click current playing music, pause music");
        }
    }

    public int playMusicAt(int position) {
        // An out-of-range index returns -1 without changing any state.
        if (position < 0 || position >= musicList.size()) {
            return -1;
        }
        // Choosing the current song while it is not stopped toggles it: playing pauses and paused
        // resumes. Any other status returns -1 with no SDK call.
        if ((currentPosition == position) && (null != currentMusic && currentMusic.getPlayStatus() != SDKPlayFile_State_Stop)) {
            if (null == currentMusic) {
                return -1;
            }
            AppLogger.liveInfo(TAG, "playLiveMusic#play same music");
            int state = -1;
            if (currentMusic.getPlayStatus() == SDKPlayFile_State_Playing) {
                int ret = LiveSdkDelegate.getInstance().pauseMusicPlayFile();
                if (0 == ret) {
                    currentMusic.setPlayStatus(SDKPlayFile_State_Pause);
                    EventBusHelper.postSticky(new CountHolder(SDKPlayFile_State_Pause));
                    state = SDKPlayFile_State_Pause;
                }
                AppLogger.liveInfo(TAG, "playLiveMusic#click current playing music, pause music");
            } else if (currentMusic.getPlayStatus() == SDKPlayFile_State_Pause) {
                int ret = LiveSdkDelegate.getInstance().restartMusicPlayFile();
                if (0 == ret) {
                    currentMusic.setPlayStatus(SDKPlayFile_State_Playing);
                    EventBusHelper.postSticky(new CountHolder(SDKPlayFile_State_Playing));
                    state = SDKPlayFile_State_Playing;
                }
                AppLogger.liveInfo(TAG, "playLiveMusic#click current paused music, playing music");
            }
            return state;
        }
        // A different song, or the same one after it stopped, starts from the beginning.
        currentPosition = position;
        int state = playCurrentMusic(0);
        AppLogger.liveInfo(TAG, "playLiveMusic#play diff music");
        return state;
    }

    /**
     * Starts true, so the first playCurrentMusic resets the other engine once; resetState sets it
     * true again.
     */
    private boolean needsEngineReset = true;

    /**
     * 播放当前音乐
     */
    public int playCurrentMusic(int playLoopCount) {
        // Returns 1 when the SDK starts the file and -1 otherwise, including for an out-of-range
        // position or an oversized file.
        int state = -1;
        // The category is set before playing, so reset can tell whether this manager owns the
        // current playback.
        LiveSdkDelegate.getInstance().setCurMusicCategory(LiveSdkDelegate.MusicCategory.PIA);
        if (needsEngineReset) {
            LiveSdkDelegate.getInstance().resetAnotherEngine();
            needsEngineReset = false;
        }
        if (currentPosition >= 0 && currentPosition < musicList.size()) {
            int ret = -1;
            // currentMusic follows currentPosition even if playback then fails.
            currentMusic = musicList.get(currentPosition);
            if (null != currentMusic) {
                String path = currentMusic.getMusicPath();
                File f = new File(currentMusic.getMusicPath());
                // A missing file skips the size check and still goes to playMusic.
                if (f.exists()) {
                    // The limit is 50 * 1024 * 1024 = 52,428,800 bytes. Larger files show a toast
                    // and return -1 without playing.
                    if (f.length() > 50 * 1024 * 1024) {
                        String toastText = AppResources.getInstance().getContext().getString(R.string.toast_music_too_large);
                        ToastUtils.showToast(toastText);
                        return state;
                    }
                }
                // Every call in this class passes 0 as the loop count.
                ret = LiveSdkDelegate.getInstance().playMusic(currentMusic.getMusicPath(), playLoopCount);
            }

            // A return of 0 means the SDK started; only then is the status set and CountHolder(1)
            // posted. Any other value shows the failure toast and logs the code.
            if (ret == 0) {
                if (null != currentMusic) {
                    currentMusic.setPlayStatus(SDKPlayFile_State_Playing);
                    state = 1;
                }

                if (isFirstPlay) {
                    isFirstPlay = false;
                }
                EventBusHelper.postSticky(new CountHolder(SDKPlayFile_State_Playing));
            } else {
                showPlayFailure();
                AppLogger.liveInfo(TAG, "playMusic#error code:" + ret);
            }
        }

        return state;
    }

    private void showPlayFailure() {
        ToastUtils.showToast(StringResUtil.getString(R.string.play_music_failure));
    }


    /**
     * 播放前一首
     *
     * @return 当前位置和播放状态，列表为空时返回null
     */
    public Pair2<Integer, Integer> playPreviousMusic() {
        // Position -1 (nothing chosen) is treated as 0 first, so the list modes go to the last
        // song. Example with 4 songs: -1 becomes 0, then wraps to 3.
        if (null == musicList || musicList.size() == 0) {
            return null;
        }
        AppLogger.liveInfo(TAG, "playPreviousMusic");

        int state = -1;
        if (currentPosition == -1) {
            currentPosition = 0;
        }
        if (musicList.size() == 1) {
            currentPosition = 0;
            state = playCurrentMusic(0);
            return new Pair2<>(currentPosition, state);
        }

        // ORDER, ONCE and ONLY all step back one with wrap-around; RANDOM picks any other index.
        switch (playMode) {
            case PLAY_MODE_ORDER: // 列表播完停止
            case PLAY_MODE_ONCE: // 列表循环
                if (currentPosition == 0) {
                    currentPosition = musicList.size() - 1;
                } else if (currentPosition > 0) {
                    currentPosition--;
                }
                state = playCurrentMusic(0);
                break;
            case PLAY_MODE_ONLY: // 单曲 点击按钮强制播放上一曲
                if (currentPosition == 0) {
                    currentPosition = musicList.size() - 1;
                } else if (currentPosition > 0) {
                    currentPosition--;
                }
                state = playCurrentMusic(0);
                break;
            case PLAY_MODE_RANDOM: // 随机
                int next;
                do {
                    next = random.nextInt(musicList.size());
                } while (currentPosition == next);

                currentPosition = next;
                state = playCurrentMusic(0);
                break;
            default:
                break;
        }
        return new Pair2<>(currentPosition, state);
    }

    /**
     * Removes one entry from the list and the database. When the playing entry is removed,
     * playback moves to its successor.
     */
    public void removeMusic(int position) {
        if (position < 0 || position >= musicList.size()) {
            return;
        }
        AppLogger.liveInfo(TAG, "removeMusic# positon:" + position);
        int state = -1;
        LiveMusicBean music = musicList.get(position);
        // The successor is the next entry, or index 0 when the removed song was last.
        if (position == currentPosition) {
            if (musicList.size() > 1) {
                // 如果删除的是最后一首则播放第一首
                if (position < musicList.size() - 1) {
                    currentMusic = musicList.get(position + 1);
                    currentPosition = position + 1;
                } else if (position == musicList.size() - 1) {
                    currentMusic = musicList.get(0);
                    currentPosition = 0;
                }
                // In ORDER mode the successor is selected but stopped rather than played.
                if (playMode == PLAY_MODE_ORDER) {
                    LiveSdkDelegate.getInstance().stopMusicPlayFile();
                    state = SDKPlayFile_State_Stop;
                    currentMusic.setPlayStatus(state);
                    EventBusHelper.postSticky(new CountHolder(state));
                } else {
                    state = playCurrentMusic(0);
                }
                // The posted position is the successor's index before removal.
                EventBusHelper.postSticky(new IntPair(currentPosition, state));
                // Removing the entry below shifts later ones down by one, so this keeps
                // currentPosition on the chosen song. Example: removing current 1 of 4 picks 2,
                // which becomes 1. A wrapped index 0 is not shifted.
                if (currentPosition > 0) {
                    currentPosition--;
                }
                AppLogger.liveInfo(TAG, "delete current playing music, has next song");
            } else {
                // Removing the only song leaves nothing current, stops the SDK and posts status
                // -1.
                currentPosition = -1;
                currentMusic = null;
                LiveSdkDelegate.getInstance().stopMusicPlayFile();
                EventBusHelper.postSticky(new CountHolder(-1));
                AppLogger.liveInfo(TAG, "delete current playing music, no more song");
            }
        } else if (position < currentPosition) {

            // An earlier entry is being removed, so the index steps back to keep naming the same
            // song.
            if (currentPosition > 0) {
                currentPosition--;
            }
            AppLogger.liveInfo(TAG, "delete positon < mCurrentPosition");
        }

        // The list is changed only after the bookkeeping above, which relies on pre-removal
        // indices; then the stored row is deleted by id.
        musicList.remove(position);
        MusicDao.deleteById(music.getId());
    }

    public void removeMusicByPath(String path) {
        // Only the first entry whose path matches is removed; a null or empty path does nothing.
        if (null != musicList && !TextUtils.isEmpty(path)) {
            for (int i = 0; i < musicList.size(); i++) {
                if (path.equals(musicList.get(i).getMusicPath())) {
                    AppLogger.liveInfo(TAG, "removeMusic#delete song via path");
                    removeMusic(i);
                    break;
                }
            }
        }
    }

    public void selectMusicByPath(String path) {
        // Only moves currentPosition: currentMusic is not updated and nothing plays. An unmatched
        // path leaves the position as it was.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        for (int i = 0; i < musicList.size(); i++) {
            if (path.equals(musicList.get(i).getMusicPath())) {
                currentPosition = i;
                break;
            }
        }
    }

    /**
     * Full reset to the defaults, including play mode, volume and the engine-reset flag; the SDK
     * is stopped only when needStop is true.
     */
    public void resetState(boolean needStop) {
        if (needStop) {
            LiveSdkDelegate.getInstance().stopMusicPlayFile();
        }
        playMode = PLAY_MODE_ONCE;
        currentMusic = null;
        currentPosition = -1;
        volume = 128;
        isLoopMode = true;
        isFirstPlay = true;
        needsEngineReset = true;
        musicList.clear();
    }
}
