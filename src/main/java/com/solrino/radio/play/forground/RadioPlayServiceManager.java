package com.solrino.radio.play.forground;

import android.content.Context;
import android.text.TextUtils;

import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.sharedbox.radio.RadioPrefs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.appinit.AppResources;
import app.radio.play.PlayerListener;
import tv.danmaku.uxijk.media.player.IMediaPlayer;
import tv.danmaku.uxijk.media.player.IjkMediaPlayer;

/**
 * Holds the radio drama that plays in the background: the current set, the jump extra it was opened
 * with, the play listeners, and the player that plays the set's audio.
 */
public class RadioPlayServiceManager {
    public static final String DEFAULT_PAGE_NAME = "RadioPlayServiceManager";

    private static final String SP_KEY_PLAY_STATE_STORED = "sp_key_radio_play_state_stored";

    /** Play status codes of getPlayStatusCode. */
    public static final int PLAY_STATUS_NONE = 0;
    public static final int PLAY_STATUS_PLAYING = 1;
    public static final int PLAY_STATUS_PAUSED = 2;

    private static volatile RadioPlayServiceManager instance;

    private final List<PlayerListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Long, Long> setProgress = new HashMap<>();

    private IMediaPlayer player;
    private DataRadioDramaSet currentSet;
    private RadioJumpExtra jumpExtra;
    private String playIdentity;
    private boolean playServiceBound;
    private boolean prepared;
    private boolean playing;
    private boolean pausedByFocusLoss;
    private boolean vip;
    private boolean shuffleMode;
    private boolean audioOnly;
    private float playSpeed = 1.0f;
    private int playTiming;

    public static RadioPlayServiceManager getInstance() {
        if (instance == null) {
            synchronized (RadioPlayServiceManager.class) {
                if (instance == null) {
                    instance = new RadioPlayServiceManager();
                }
            }
        }
        return instance;
    }

    public void bindPlayService(Context context) {
        ensurePlayService();
    }

    public void ensurePlayService() {
        if (player != null) {
            return;
        }
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            for (PlayerListener listener : listeners) {
                listener.onPrepared();
            }
            if (currentSet != null && currentSet.getProgress() > 0) {
                mp.seekTo(currentSet.getProgress());
            }
            mp.start();
            setPlaying(true);
            for (PlayerListener listener : listeners) {
                listener.onPlayStart();
            }
        });
        player.setOnCompletionListener(mp -> {
            storeProgress(0);
            setPlaying(false);
            for (PlayerListener listener : listeners) {
                listener.onPlayEnd();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            setPlaying(false);
            for (PlayerListener listener : listeners) {
                listener.onError(what, "play error " + what + ", " + extra);
            }
            return true;
        });
        playServiceBound = true;
    }

    public boolean isPlayServiceBound() {
        return playServiceBound;
    }

    public void unbindPlayService(Context context) {
        playServiceBound = false;
    }

    public void stopPlayService(Context context) {
        stopPlayback();
        playServiceBound = false;
    }

    public void stopAndReleasePlayService() {
        stopPlayback();
        if (player != null) {
            player.release();
            player = null;
        }
        playServiceBound = false;
    }

    public void release() {
        listeners.clear();
    }

    public DataRadioDramaSet getCurrentSet() {
        return currentSet;
    }

    public void setCurrentSet(DataRadioDramaSet set) {
        if (set == currentSet) {
            return;
        }
        currentSet = set;
        prepared = false;
        for (PlayerListener listener : listeners) {
            listener.onSetChanged(set);
        }
    }

    public void setJumpExtra(RadioJumpExtra extra) {
        jumpExtra = extra;
    }

    public void saveJumpExtra(RadioJumpExtra extra) {
        jumpExtra = extra;
    }

    public RadioJumpExtra getJumpExtraOrDefault() {
        if (jumpExtra == null) {
            jumpExtra = RadioJumpExtra.build();
        }
        return jumpExtra;
    }

    /**
     * Plays the set with these ids. The current set is played when it has them; the set list of
     * another drama is loaded by the play page, which hands its set in through setCurrentSet.
     */
    public void queryPlayListAndPlay(long setId, long radioDramaId, RadioJumpExtra extra) {
        saveJumpExtra(extra);
        if (currentSet != null && currentSet.getSetId() == setId
                && currentSet.getRadioDramaId() == radioDramaId) {
            playSet(currentSet);
        }
    }

    /** Plays the current set, from where it stopped. */
    public void startPlayback() {
        playSet(currentSet);
    }

    public void playSet(DataRadioDramaSet set) {
        if (set == null || TextUtils.isEmpty(set.getSetAudioUrl())) {
            return;
        }
        ensurePlayService();
        setCurrentSet(set);
        pausedByFocusLoss = false;
        if (prepared) {
            player.start();
            setPlaying(true);
            return;
        }
        player.reset();
        player.setDataSource(set.getSetAudioUrl());
        player.prepareAsync();
    }

    public boolean isRemotePlaying() {
        return playing;
    }

    public boolean isFromVoice() {
        return jumpExtra != null && jumpExtra.isListenListOrRecord();
    }

    public void pauseOnAudioFocusLoss() {
        if (player != null && playing) {
            storeProgress(player.getCurrentPosition());
            player.pause();
            pausedByFocusLoss = true;
            setPlaying(false);
            for (PlayerListener listener : listeners) {
                listener.onPause();
            }
        }
    }

    public void resumeCurrent() {
        if (pausedByFocusLoss && player != null && prepared) {
            pausedByFocusLoss = false;
            player.start();
            setPlaying(true);
        }
    }

    /** Tells the listeners the play state again, so a page that comes to the front shows it. */
    public void refreshForeground() {
        for (PlayerListener listener : listeners) {
            listener.onPlayingChanged(playing);
        }
    }

    public void setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    public void stopPlaybackFrom(int from) {
        stopPlayback();
    }

    private void stopPlayback() {
        if (player != null && (playing || prepared)) {
            storeProgress(player.getCurrentPosition());
            player.stop();
        }
        prepared = false;
        pausedByFocusLoss = false;
        if (playing) {
            setPlaying(false);
            for (PlayerListener listener : listeners) {
                listener.onStop();
            }
        }
    }

    public void savePlayState(boolean stored) {
        RadioPrefs.putPref(AppResources.getInstance().getContext(), SP_KEY_PLAY_STATE_STORED, stored);
    }

    public boolean isPlayStateStored() {
        return (Boolean) RadioPrefs.getPref(AppResources.getInstance().getContext(),
                SP_KEY_PLAY_STATE_STORED, Boolean.FALSE);
    }

    public void restoreLastSet() {
        if (currentSet != null) {
            Long progress = setProgress.get(currentSet.getSetId());
            if (progress != null) {
                currentSet.setProgress(progress);
            }
        }
    }

    public void setVipState(boolean vip) {
        this.vip = vip;
    }

    public void setPlayIdentity(String token) {
        playIdentity = token;
    }

    public void setShuffleMode(boolean shuffleMode) {
        this.shuffleMode = shuffleMode;
    }

    public void addListener(PlayerListener listener) {
        registerListener(listener, false);
    }

    /** With removeIfExists, a listener added before is moved to the end instead of kept in place. */
    public void registerListener(PlayerListener listener, boolean removeIfExists) {
        if (listener == null) {
            return;
        }
        if (removeIfExists) {
            listeners.remove(listener);
        } else if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public void removeListener(PlayerListener listener) {
        listeners.remove(listener);
    }

    public int getProgress() {
        if (player != null && prepared) {
            return (int) player.getCurrentPosition();
        }
        return currentSet == null ? 0 : (int) currentSet.getProgress();
    }

    public long getSetProgress(DataRadioDramaSet set) {
        if (set == null) {
            return 0;
        }
        if (set == currentSet && player != null && prepared) {
            return player.getCurrentPosition();
        }
        Long progress = setProgress.get(set.getSetId());
        return progress == null ? set.getProgress() : progress;
    }

    public int getPlayStatusCode(long radioId, long setId) {
        if (currentSet == null || currentSet.getRadioDramaId() != radioId
                || currentSet.getSetId() != setId) {
            return PLAY_STATUS_NONE;
        }
        return playing ? PLAY_STATUS_PLAYING : PLAY_STATUS_PAUSED;
    }

    public void playSet(long setId, long radioDramaId, RadioJumpExtra extra) {
        queryPlayListAndPlay(setId, radioDramaId, extra);
    }

    public void queryPlayListWithPlay(long setId, long radioDramaId, RadioJumpExtra extra, boolean play) {
        if (play) {
            queryPlayListAndPlay(setId, radioDramaId, extra);
        } else {
            saveJumpExtra(extra);
        }
    }

    public void pause() {
        if (player != null && playing) {
            storeProgress(player.getCurrentPosition());
            player.pause();
            setPlaying(false);
            for (PlayerListener listener : listeners) {
                listener.onPause();
            }
        }
    }

    public void seekTo(int position) {
        storeProgress(position);
        if (player != null && prepared) {
            player.seekTo(position);
            for (PlayerListener listener : listeners) {
                listener.onSeek(position, getDuration());
            }
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentSetId() {
        return currentSet == null ? 0 : currentSet.getSetId();
    }

    public int getCurrentPosition() {
        return getProgress();
    }

    public int getCurrentProgress() {
        return getProgress();
    }

    public int getDuration() {
        return player != null && prepared ? (int) player.getDuration() : 0;
    }

    public int getRadioDuration() {
        return getDuration();
    }

    public float getPlaySpeed() {
        return playSpeed;
    }

    public void setPlaySpeed(float speed) {
        playSpeed = speed;
        for (PlayerListener listener : listeners) {
            listener.onSpeedChanged(speed);
        }
    }

    public void setPlayTiming(int playTiming) {
        this.playTiming = playTiming;
    }

    public boolean isListenList() {
        return jumpExtra != null && jumpExtra.isListenList();
    }

    public boolean isRestoring() {
        return jumpExtra != null && jumpExtra.isRestoreScene();
    }

    public boolean isRestoreScene2() {
        return isRestoring();
    }

    private void storeProgress(long progress) {
        if (currentSet != null) {
            currentSet.setProgress(progress);
            setProgress.put(currentSet.getSetId(), progress);
        }
    }

    private void setPlaying(boolean playing) {
        if (this.playing == playing) {
            return;
        }
        this.playing = playing;
        for (PlayerListener listener : listeners) {
            listener.onPlayingChanged(playing);
        }
    }
}
