/*
 * Keeps the live room's music playlist, the selected track, its play state and the play mode in
 * one process-wide instance, and drives LiveSdkDelegate for the actual playback. The navigation
 * methods (automatic next, next, previous, play at index, removal) each move currentIndex and then
 * call playCurrentMusic, which takes currentMusic from musicList, checks the file and starts the
 * SDK. State changes go out as sticky events: CountHolder carries a play state, and IntRange
 * carries an index with a result code. The list, index and current track are plain mutable fields
 * with no synchronization.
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
import com.solrino.room.utils.FileTypeDetector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.appinit.AppResources;
import app.event2.CountHolder;
import app.event2.IntRange;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;

public class LiveMusicManager {
    private static final String TAG = "LiveMusicManager";
    /*****************
     * 音乐状态
     ***************/
    private static final int STATE_PLAYING = 1;
    /**
     * The play states are stored on the current LiveMusicBean and posted in CountHolder events;
     * STATE_PLAYING and STATE_PAUSE are also returned as result codes.
     */
    private static final int STATE_PAUSE = 2;
    private static final int STATE_STOPED = 3;
    /***************
     * 播放模式
     ********************/
    public static final int PLAY_MODE_ONCE = 1;
    /**
     * switchPlayMode cycles these modes as ONCE, RANDOM, ONLY, ORDER and back to ONCE. On
     * automatic advance, ONCE steps forward with wrap-around, RANDOM picks a different index, ONLY
     * replays the current track and ORDER stops.
     */
    public static final int PLAY_MODE_RANDOM = 2;
    public static final int PLAY_MODE_ONLY = 3;
    public static final int PLAY_MODE_ORDER = 4;
    private boolean isInMusicMode;

    private LiveMusicManager() {
    }

    public void setInMusicMode(boolean inMusicMode) {
        isInMusicMode = inMusicMode;
    }

    /**
     * The holder class is initialized by the JVM on the first getInstance call, so the instance is
     * built lazily and exactly once.
     */
    private static final class SingletonHolder {
        public static final LiveMusicManager INSTANCE = new LiveMusicManager();
    }

    public static LiveMusicManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Does nothing when no track is selected.
     */
    public void setCurrentPlayStatus(int playStatus) {
        if (currentMusic != null) {
            currentMusic.setPlayStatus(playStatus);
        }
    }

    /**
     * Elements are replaced through updateMusicList and appended through addMusic. getMusicList
     * hands out this same list object, so changes made by callers change the manager's playlist.
     */
    private List<LiveMusicBean> musicList = new ArrayList<>();
    private LiveMusicBean currentMusic;
    /**
     * A value of -1 means no selection. currentIndex can be in range while currentMusic is null
     * after updateMusicList drops a mismatched track; ONLY mode reads that as a signal to advance.
     */
    private int currentIndex = -1;
    /**
     * These are stored values only; applyMusicVolume and applyRecordingVolume push volumes to the
     * SDK without updating them. resetMusicManager restores 128 and 1024.
     */
    private int musicVolume = 128;
    private int recordingVolume = 1024 * 1;
    private int playMode = PLAY_MODE_ONCE;

    public void setRecordingVolume(int recordingVolume) {
        this.recordingVolume = recordingVolume;
    }

    public void setMusicVolume(int musicVolume) {
        this.musicVolume = musicVolume;
    }

    /**
     * The mix scale the engine uses when the mic is left out of the mix (UGoEngine stores 1024 at
     * init and sends it back in setMixScaleWithMic(false)).
     */
    private int mixScale;

    public int getMixScale() {
        return mixScale;
    }

    public void setMixScale(int mixScale) {
        this.mixScale = mixScale;
    }

    /**
     * canResumeOnConnect reads this flag, and resetMusicManager sets it back to true.
     */
    private boolean isFirstConnectMicInMusic = true;

    public boolean isFirstConnectMicInMusic() {
        return isFirstConnectMicInMusic;
    }

    public void setFirstConnectMicInMusic(boolean firstConnectMicInMusic) {
        isFirstConnectMicInMusic = firstConnectMicInMusic;
    }

    private boolean isFirstPlay = true;
    private Random random = new Random();
    /**
     * Makes playCurrentMusic call resetAnotherEngine once after construction or after each
     * resetMusicManager.
     */
    private boolean needResetEngine = true;

    /**
     * Keeps the selection consistent with a new list, and a null list is ignored. If the new list
     * has the same id at currentIndex, the old play status moves to the new bean and that bean
     * becomes currentMusic. Otherwise currentMusic is cleared and the index steps back one, so the
     * next forward step lands on the same position again. Example: index 2 with a different track
     * now at 2 gives index 1, and the next ONCE advance plays index 2. An index of 0 wraps to the
     * last entry. An index past the new end is clamped to size - 1, which is -1 for an empty list.
     */
    public void updateMusicList(List<LiveMusicBean> list) {
        if (null != list) {
            if (null != currentMusic && currentIndex >= 0 && currentIndex < list.size()) {
                if (list.get(currentIndex).getId() == currentMusic.getId()) {
                    list.get(currentIndex).setPlayStatus(currentMusic.getPlayStatus());
                    currentMusic = list.get(currentIndex);
                } else {
                    currentMusic = null;
                    if (currentIndex == 0) {
                        currentIndex = list.size() - 1;
                    } else {
                        currentIndex--;
                    }
                }
            } else if (currentIndex >= list.size()) {
                currentMusic = null;
                currentIndex = list.size() - 1;
            }
            // Only the elements are copied, so the caller's list object is not kept, but the bean
            // objects are shared.
            musicList.clear();
            musicList.addAll(list);
        }
    }

    public void addMusic(LiveMusicBean media) {
        musicList.add(media);
    }

    /**
     * Posts the resulting index and result code as a sticky IntRange instead of returning them.
     * With a single track, ORDER marks it stopped and every other mode replays index 0.
     */
    public void playNextAutomatically() {
        if (musicList == null || musicList.size() == 0) {
            return;
        }
        AppLogger.liveInfo(TAG, "automPlayNext");
        if (musicList.size() == 1) {
            currentIndex = 0;
            int resultCode =
                    playMode == PLAY_MODE_ORDER ? markStopped() : playCurrentMusic(0);
            EventBusHelper.postSticky(new IntRange(currentIndex, resultCode));
            return;
        }
        int resultCode = -1;
        switch (playMode) {
            case PLAY_MODE_ONLY:
                // ONLY replays the same index, except after updateMusicList cleared currentMusic;
                // the index was stepped back then, so this step returns to the original position.
                if (currentMusic == null) {
                    if (currentIndex == musicList.size() - 1) {
                        currentIndex = 0;
                    } else {
                        currentIndex++;
                    }
                }
                resultCode = playCurrentMusic(0);
                break;
            case PLAY_MODE_ORDER:
                resultCode = markStopped();
                break;
            case PLAY_MODE_ONCE:
                if (currentIndex == musicList.size() - 1) {
                    currentIndex = 0;
                } else {
                    currentIndex++;
                }
                resultCode = playCurrentMusic(0);
                break;
            case PLAY_MODE_RANDOM:
                int tmpIndex = -1;
                // The loop ends because the list has at least two entries here. From index -1, any
                // index is accepted on the first draw.
                do {
                    tmpIndex = random.nextInt(musicList.size());
                } while (currentIndex == tmpIndex);
                currentIndex = tmpIndex;
                resultCode = playCurrentMusic(0);
                break;
            default:
        }
        EventBusHelper.postSticky(new IntRange(currentIndex, resultCode));
    }

    /**
     * Sends the value straight to the SDK and leaves musicVolume unchanged.
     */
    public void applyMusicVolume(int currentVolume) {
        LiveSdkDelegate.getInstance().setMusicPlayVolume(currentVolume);
    }

    /**
     * Returns the new mode. An unknown mode value is left unchanged.
     */
    public int switchPlayMode() {
        switch (playMode) {
            case PLAY_MODE_ONCE:
                playMode = PLAY_MODE_RANDOM;
                AppLogger.liveInfo(TAG, "changePlayMode#selecte MUSIC_PLAYMODE_RANDOM");
                break;
            case PLAY_MODE_RANDOM:
                playMode = PLAY_MODE_ONLY;
                AppLogger.liveInfo(TAG, "changePlayMode#selecte MUSIC_PLAYMODE_ONLY");
                break;
            case PLAY_MODE_ONLY:
                playMode = PLAY_MODE_ORDER;
                AppLogger.liveInfo(TAG, "changePlayMode#selecte MUSIC_PLAYMODE_ORDER");
                break;
            case PLAY_MODE_ORDER:
                playMode = PLAY_MODE_ONCE;
                AppLogger.liveInfo(TAG, "changePlayMode#selecte MUSIC_PLAYMODE_ONCE");
                break;
            default:
                break;
        }
        return playMode;
    }

    public void applyRecordingVolume(int currentVolume) {
        LiveSdkDelegate.getInstance().setRecordingPlayVolume(currentVolume);
    }

    /**
     * Handles a manual "next": unlike playNextAutomatically, ONLY and ORDER also step forward
     * here. The result comes back as (index, result code) rather than as an event, and null comes
     * back for an empty list. Example: with 3 tracks at index 2 the next index is 0, and from -1
     * it is 0.
     */
    public Pair2<Integer, Integer> playNextMusic() {
        if (musicList == null || musicList.size() == 0) {
            return null;
        }
        AppLogger.liveInfo(TAG, "clickPlayNextMusic");
        if (musicList.size() == 1) {
            currentIndex = 0;
            int resultCode = playCurrentMusic(0);
            return new Pair2<Integer, Integer>(currentIndex, resultCode);
        }
        int resultCode = -1;
        switch (playMode) {
            case PLAY_MODE_ONLY:
            case PLAY_MODE_ONCE:
            case PLAY_MODE_ORDER:
                if (currentIndex == musicList.size() - 1) {
                    currentIndex = 0;
                } else {
                    currentIndex++;
                }
                resultCode = playCurrentMusic(0);
                break;
            case PLAY_MODE_RANDOM:
                int tmpIndex = -1;
                do {
                    tmpIndex = random.nextInt(musicList.size());
                } while (currentIndex == tmpIndex);
                currentIndex = tmpIndex;
                resultCode = playCurrentMusic(0);
                break;
            default:
        }
        return new Pair2<Integer, Integer>(currentIndex, resultCode);
    }

    public LiveMusicBean getCurrentMusic() {
        return currentMusic;
    }

    public int getPlayMode() {
        return playMode;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getRecordingVolume() {
        return recordingVolume;
    }

    public int getMusicVolume() {
        return musicVolume;
    }

    public List<LiveMusicBean> getMusicList() {
        return musicList;
    }

    public int getMusicCount() {
        return musicList != null ? musicList.size() : 0;
    }

    /**
     * True only while the selected track is playing and the first-connect flag has not been
     * cleared.
     */
    public boolean canResumeOnConnect() {
        return currentMusic != null
                && currentMusic.getPlayStatus() == STATE_PLAYING
                && isFirstConnectMicInMusic;
    }

    public boolean isFirstPlay() {
        return isFirstPlay;
    }

    public boolean isInMusicMode() {
        return isInMusicMode;
    }

    public boolean isMusicListEmpty() {
        return musicList.size() == 0;
    }

    private void showPlayFailure() {
        ToastUtils.show4(StringResUtil.getString(R.string.play_music_failure));
    }

    /**
     * currentMusic may be null here. The stop is recorded in state and events only; the SDK
     * is not called.
     */
    private int markStopped() {
        setCurrentPlayStatus(STATE_STOPED);
        EventBusHelper.postSticky(new CountHolder(STATE_STOPED));
        return STATE_STOPED;
    }

    /**
     * 暂停直播间音乐
     */
    public void pauseMusic() {
        // Acts only on a playing track. The state and event change only when the SDK returns 0,
        // but the log line is written either way.
        if (currentMusic == null || currentIndex == -1) {
            return;
        }
        if (currentMusic.getPlayStatus() == STATE_PLAYING) {
            int resultCode = LiveSdkDelegate.getInstance().pauseMusicPlayFile();
            if (resultCode == 0) {
                currentMusic.setPlayStatus(STATE_PAUSE);
                EventBusHelper.postSticky(new CountHolder(STATE_PAUSE));
            }
            AppLogger.liveInfo(TAG, "playLiveMusic#click current playing music, pause music");
        }
    }

    /**
     * 播放指定位置的音乐
     *
     * @param index 音乐的位置
     * @return 返回码
     */
    public int playMusicAt(int index) {
        // Returns -1 for an out-of-range index. Tapping the selected, not-stopped track toggles
        // it: playing becomes paused and returns 2, paused is restarted and returns 1. A failed
        // SDK call or any other status returns -1 without replaying. A stopped or different track
        // is played from position 0.
        int resultCode = -1;
        if (index < 0 || index >= musicList.size()) {
            return resultCode;
        }
        if (currentIndex == index) {
            if (currentMusic != null && currentMusic.getPlayStatus() != STATE_STOPED) {//如果当前播放已经停止则从头播放
                if (currentMusic == null) {
                    return -1;
                }
                AppLogger.liveInfo(TAG, "playLiveMusic#play same music");
                /**区分当前播放音乐还是暂停音乐*/
                if (currentMusic.getPlayStatus() == STATE_PLAYING) {
                    if (LiveSdkDelegate.getInstance().pauseMusicPlayFile() == 0) {
                        currentMusic.setPlayStatus(STATE_PAUSE);
                        EventBusHelper.postSticky(new CountHolder(STATE_PAUSE));
                        resultCode = STATE_PAUSE;
                    }
                    AppLogger.liveInfo(TAG, "playLiveMusic#click current playing music, pause music");
                } else if (currentMusic.getPlayStatus() == STATE_PAUSE) {
                    if (LiveSdkDelegate.getInstance().restartMusicPlayFile() == 0) {
                        currentMusic.setPlayStatus(STATE_PLAYING);
                        EventBusHelper.postSticky(new CountHolder(STATE_PLAYING));
                        resultCode = STATE_PLAYING;
                    }
                    AppLogger.liveInfo(TAG, "playLiveMusic#click current paused music, playing music");
                }
                return resultCode;
            }
        }
        // A different index, or the same track after it stopped, starts playback from the
        // beginning.
        currentIndex = index;
        resultCode = playCurrentMusic(0);
        AppLogger.liveInfo(TAG, "playLiveMusic#play diff music");
        return resultCode;
    }

    /**
     * 播放当前的音乐
     *
     * @param startPosition 开始播放的时间
     * @return 返回码，播放成功返回播放中的状态，播放失败返回-1
     */
    public int playCurrentMusic(int startPosition) {
        LiveSdkDelegate.getInstance().setCurMusicCategory(LiveSdkDelegate.MusicCategory.LIVE);
        // The engine reset and the flag clear happen before the bounds check, so a call that
        // returns -1 for a bad index still uses up the one-time reset.
        if (needResetEngine) {
            LiveSdkDelegate.getInstance().resetAnotherEngine();
            needResetEngine = false;
        }
        if (currentIndex < 0 || currentIndex >= musicList.size() || musicList.size() == 0) {
            return -1;
        }
        int playResult = -1;
        int empty = 0;
        File musicFile = null;
        // currentMusic is replaced before the path and size checks, so a failed attempt still
        // changes the selection.
        currentMusic = musicList.get(currentIndex);
        if (currentMusic != null) {
            // Marks that a track was found, so the failure log can add the detected file type.
            empty = 1;
            String musicPath = currentMusic.getMusicPath();
            if (TextUtils.isEmpty(musicPath)) {
                return -1;
            }
            // 音乐文件不能超过50M
            musicFile = new File(musicPath);
            // The limit is 50 * 1024 * 1024 = 52,428,800 bytes. A file that does not exist passes
            // this check, and the SDK call decides the outcome.
            if (musicFile.exists() && musicFile.length() > 50 * 1024 * 1024) {
                ToastUtils.show4(AppResources.getInstance().getContext().getString(R.string.toast_music_too_large));
                return -1;
            }
            playResult = LiveSdkDelegate.getInstance().playMusic(musicPath, startPosition);
        }
        // The SDK reports success with 0. Success returns STATE_PLAYING (1), and every failure
        // path returns -1.
        if (playResult == 0) {
            if (currentMusic != null) {
                currentMusic.setPlayStatus(STATE_PLAYING);
            }
            if (isFirstPlay) {
                isFirstPlay = false;
            }
            EventBusHelper.postSticky(new CountHolder(STATE_PLAYING));
            return STATE_PLAYING;
        } else {
            showPlayFailure();
            if (empty != 0) {
                AppLogger.liveInfo(TAG, "playMusic#error code : " + playResult + ", fileType = " + FileTypeDetector.detectFileType(musicFile));
            } else {
                AppLogger.liveInfo(TAG, "playMusic#error code : " + playResult);
            }
        }
        return -1;
    }

    /**
     * 播放前一首音乐
     *
     * @return 返回播放后的index和状态
     */
    public Pair2<Integer, Integer> playPreviousMusic() {
        if (musicList == null || musicList.size() == 0) {
            return null;
        }
        AppLogger.liveInfo(TAG, "playPreviousMusic");
        // Turning -1 into 0 first means that, in sequential modes, "previous" from no selection
        // wraps to the last track. Example: 4 tracks, -1 becomes 0 and then 3.
        if (currentIndex == -1) {
            currentIndex = 0;
        }
        if (musicList.size() == 1) {
            currentIndex = 0;
            int resultCode = playCurrentMusic(0);
            return new Pair2<Integer, Integer>(currentIndex, resultCode);
        }
        int resultCode = -1;
        switch (playMode) {
            case PLAY_MODE_ONLY:
            case PLAY_MODE_ONCE:
            case PLAY_MODE_ORDER:
                if (currentIndex == 0) {
                    currentIndex = musicList.size() - 1;
                } else if (currentIndex > 0) {
                    currentIndex--;
                }
                resultCode = playCurrentMusic(0);
                break;
            case PLAY_MODE_RANDOM:
                int tmpIndex = -1;
                do {
                    tmpIndex = random.nextInt(musicList.size());
                } while (currentIndex == tmpIndex);
                currentIndex = tmpIndex;
                resultCode = playCurrentMusic(0);
                break;
            default:
        }
        return new Pair2<Integer, Integer>(currentIndex, resultCode);
    }

    /**
     * 删除指定位置的音乐
     *
     * @param position 音乐索引
     */
    public void removeMusicAt(int position) {
        if (position < 0 || position >= musicList.size()) {
            return;
        }
        AppLogger.liveInfo(TAG, "removeMusic#" + " positon:" + position);
        LiveMusicBean removeMedia = musicList.get(position);
        // Removing the playing track moves on to the next one, or to index 0 from the last
        // position. ORDER stops playback; other modes play the new track. The IntRange posted here
        // carries the index as it was before removal.
        if (position == currentIndex) {
            if (musicList.size() > 1) {
                if (position < musicList.size() - 1) {
                    currentMusic = musicList.get(position + 1);
                    currentIndex = position + 1;
                } else {
                    currentMusic = musicList.get(0);
                    currentIndex = 0;
                }
                int resultCode = -1;
                if (playMode == PLAY_MODE_ORDER) {
                    /**停止当前播放的音乐，将状态改为没有播放状态*/
                    LiveSdkDelegate.getInstance().stopMusicPlayFile();
                    resultCode = markStopped();
                } else {
                    resultCode = playCurrentMusic(0);
                }
                EventBusHelper.postSticky(new IntRange(currentIndex, resultCode));
                // Lowering the index compensates for the shift caused by musicList.remove below.
                // Example: in 4 tracks, removing current 1 plays 2, posts 2, then stores 1, which
                // names the same track after removal. Wrapping to 0 is left as is.
                if (currentIndex > 0) {
                    currentIndex--;
                }
                AppLogger.liveInfo(TAG, "delete current playing music, has next song");
            } else {
                // Removing the only track clears the selection, stops the SDK and posts
                // CountHolder(-1) instead of a play state.
                currentIndex = -1;
                currentMusic = null;
                LiveSdkDelegate.getInstance().stopMusicPlayFile();
                EventBusHelper.postSticky(new CountHolder(currentIndex));
                AppLogger.liveInfo(TAG, "delete current playing music, no more song");
            }
        } else if (position < currentIndex) {
            // Removing an earlier entry shifts the current track down one position, so the index
            // follows it.
            if (currentIndex > 0) {
                currentIndex--;
            }
            AppLogger.liveInfo(TAG, "delete positon < mCurrentPosition");
        }
        musicList.remove(position);
        // The entry is also deleted from MusicDao by id, after it is removed from the list.
        MusicDao.deleteById(removeMedia.getId());
    }

    /**
     * 根据路径删除 对应位置的音乐
     *
     * @param path 将要被被删除的音乐的路径
     */
    public void removeMusicByPath(String path) {
        if (null == musicList || TextUtils.isEmpty(path)) {
            return;
        }
        // Paths are compared with equals against each bean's getMusicPath, and the first match
        // wins. removeMusicAt shifts later indices, so the loop cannot keep counting safely after
        // a removal.
        for (int i = 0; i < musicList.size(); i++) {
            if (path.equals(musicList.get(i).getMusicPath())) {
                AppLogger.liveInfo(TAG, "removeMusic#delete song via path");
                removeMusicAt(i);//删除对应位置上的音乐
                return;//重要 ，不可以遍历整个列表，只能删除一首，不退出会删除所有的对应的期音乐
            }
        }
    }

    /**
     * Stops the SDK and puts the fields back to their initial values, with playMode 1 being
     * PLAY_MODE_ONCE. The playlist is cleared in memory only; MusicDao is not called. mixScale and
     * isInMusicMode are left as they are.
     */
    public void resetMusicManager() {
        /**停止音乐播放*/
        LiveSdkDelegate.getInstance().stopMusicPlayFile();
        playMode = 1;
        currentMusic = null;
        currentIndex = -1;
        musicVolume = 128;
        recordingVolume = 1024;
        isFirstPlay = true;
        isFirstConnectMicInMusic = true;
        needResetEngine = true;
        musicList.clear();
        AppLogger.videoInfo(TAG, "reset music manger, isFirstConnectMicInMusic:"
                + isFirstConnectMicInMusic);
    }
}
