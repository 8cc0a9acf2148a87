package com.solrino.radio.play.forground;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.DataRadioSoundQuality;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.SharedPreferencesProvider;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.radio.miniplayer.RadioMiniPlayerUtils;
import com.solrino.radio.play.widget.BasePlayWidget;
import com.solrino.radio.play.widget.ListeningStatisticsWidget;
import com.solrino.radio.play.PlayCheckCallback;
import com.solrino.radio.play.RadioPlayCallback;
import com.solrino.radio.play.RadioPlayPresenter2;
import com.solrino.radio.play.RadioPlaySPProvider;
import com.solrino.radio.network.data.DataRadioStatus;
import com.solrino.analytics.data.UxaPageId;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.sharedbox.radio.RadioPrefs;
import com.solrino.sharedbox.radio.RadioUnlockUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.appinit.AppResources;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import app.radio.callback.PlaybackControl;
import app.radio.play.PlayerListener;
import app.radio.play.ReasonInfo;
import player.PlayProgressEvent;
import tv.danmaku.uxijk.media.player.IMediaPlayer;
import tv.danmaku.uxijk.media.player.IjkMediaPlayer;

/**
 * Holds the radio drama that plays in the background: the current set, the jump extra it was opened
 * with, the play listeners, and the player that plays the set's audio.
 */
public class RadioPlayServiceManager {
    public static final String DEFAULT_PAGE_NAME = "RadioPlayServiceManager";

    private static final String SP_KEY_PLAY_STATE_STORED = "sp_key_radio_play_state_stored";

    /** Play status codes of getPlayStatusCode, the ones the play buttons compare with (4099 playing). */
    public static final int PLAY_STATUS_NONE = 4097;
    public static final int PLAY_STATUS_PAUSED = 4098;
    public static final int PLAY_STATUS_PLAYING = 4099;

    private static volatile RadioPlayServiceManager instance;

    private final List<PlayerListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Long, Long> setProgress = new HashMap<>();
    private final List<DataRadioDramaSet> playList = new ArrayList<>();
    private final List<DataRadioDramaSet> deletedSets = new ArrayList<>();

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
    private long blockId;
    private boolean autoBuyEnabled;
    private boolean voicePlay;
    private boolean playerAttached;
    /** The play mode last handed to the set-list loader (its own starts at 0, list cycle). */
    private int loaderPlayMode;
    private boolean screenLock;
    private String foregroundPage;
    private String registeredPage;
    private String sourceId;
    private int soundQualityType;
    private DataRadioSoundQuality soundQuality;
    private Surface surface;
    private long pendingRadioDramaId;
    private long pendingSetId;
    private boolean pendingPlay;
    private boolean pendingUpdateList;
    private CountDownTimer timingCloseTimer;
    private int listeningCount;
    private long listeningDuration;
    private long playStartTime;
    /** Loads the set list of a set the player does not hold yet and picks the set to play (playListCallback). */
    private RadioPlayPresenter2 playListLoader;
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    /** The play process's progress report: the position and duration go to the listeners each second while playing. */
    private final Runnable progressReport = new Runnable() {
        @Override
        public void run() {
            int position = getCurrentPosition();
            for (PlayerListener listener : listeners) {
                listener.onProgress(position, getDuration());
                // The lock screen, the mini player and the captions take the position from onNetworkChanged.
                listener.onNetworkChanged(position);
            }
            if (playing) {
                progressHandler.postDelayed(this, 1000);
            }
        }
    };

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
        if (surface != null) {
            player.setSurface(surface);
        }
        Context context = AppResources.getInstance().getContext();
        // The instanceof check leaves 0 when the stored value has another type.
        Object count = SharedPreferencesProvider.getValue(context, "sp_key_radio_listening_count", 0);
        if (count instanceof Integer) {
            listeningCount = (int) count;
        }
        Object duration = SharedPreferencesProvider.getValue(context, "sp_key_radio_listening_duration", 0L);
        if (duration instanceof Long) {
            listeningDuration = (long) duration;
        }
        player.setOnPreparedListener(mp -> {
            prepared = true;
            for (PlayerListener listener : listeners) {
                listener.onPrepared();
            }
            restoreLastSet();
            if (currentSet != null && currentSet.getProgress() > 0) {
                mp.seekTo(currentSet.getProgress());
            }
            mp.start();
            setPlaying(true);
            // A set that starts playing counts one listen, and its cover goes to the widget.
            ListeningStatisticsWidget.Companion.sendCountUpdate(context, incrementListeningCount(), updateListeningTime());
            if (currentSet != null) {
                ListeningStatisticsWidget.Companion.sendCoverUpdate(context, currentSet.getSetPic());
            }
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
            // The set-list loader, told the set that ended, goes on as the play mode says (queryNextOrPrevious).
            if (playListLoader != null && currentSet != null) {
                playListLoader.updateCurrentSetById(currentSet.getSetId());
                playListLoader.queryNextOrPrevious(true, true, 0, getCurrentPosition(), false);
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
        // The foreground service shows the play notification and takes its buttons to this manager.
        RadioPlayService.start(context);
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
        RadioPlayService.stop(AppResources.getInstance().getContext());
    }

    public void release() {
        listeners.clear();
    }

    public DataRadioDramaSet getCurrentSet() {
        return currentSet;
    }

    /**
     * The mini player's info follows the set, as its own listener (RadioMiniPlayerView.onSetChanged) does while it shows:
     * that listener is off while another page is in front, and its title and tap go by this info when it shows again.
     */
    public void setCurrentSet(DataRadioDramaSet set) {
        if (set == currentSet) {
            return;
        }
        currentSet = set;
        prepared = false;
        MiniPlayerManager.getInstance().updatePlayerInfo(RadioMiniPlayerUtils.convertToPlayerInfo(set));
        for (PlayerListener listener : listeners) {
            listener.onSetChanged(set);
        }
    }

    public void setJumpExtra(RadioJumpExtra extra) {
        jumpExtra = extra;
    }

    public void saveJumpExtra(RadioJumpExtra extra) {
        jumpExtra = extra;
        // The set-list loader reads the extra from the play SP (RadioPlayPresenter2.loadJumpExtra).
        RadioPlaySPProvider.putSpValue(AppResources.getInstance().getContext(), RadioPlayConstants.SP_KEY_RADIO_PLAY_EXTRA,
                extra == null ? null : GsonUtil.toJson(extra));
    }

    public RadioJumpExtra getJumpExtraOrDefault() {
        if (jumpExtra == null) {
            jumpExtra = RadioJumpExtra.build();
        }
        return jumpExtra;
    }

    /**
     * Plays the set with these ids. The current set is played when it has them, a set of the play
     * list when it holds them; otherwise RadioPlayPresenter2 loads the set list the jump extra
     * names and hands the set to play to playListCallback.
     */
    public void queryPlayListAndPlay(long setId, long radioDramaId, RadioJumpExtra extra) {
        saveJumpExtra(extra);
        if (currentSet != null && currentSet.getSetId() == setId
                && currentSet.getRadioDramaId() == radioDramaId) {
            playSet(currentSet);
            return;
        }
        DataRadioDramaSet set = findInPlayList(radioDramaId, setId);
        if (set != null) {
            playSet(set);
            return;
        }
        if (playListLoader == null) {
            playListLoader = new RadioPlayPresenter2(AppResources.getInstance().getContext());
            playListLoader.setPlayView(playListCallback);
        }
        playListLoader.loadJumpExtra();
        playListLoader.updateAndPlayList(setId, radioDramaId, true);
    }

    /**
     * What the set-list loader reports: the loaded list becomes the play list, and the set it picks
     * plays here at the address it chose (or, when it may not play, stops the set playing before and
     * becomes the current set, which the play page then offers to buy). Its other reports were the
     * play process's page traffic, which the pages take from the play listeners.
     */
    private final RadioPlayCallback playListCallback = new RadioPlayCallback() {
        @Override
        public void onSetSwitched(long setId, boolean play, boolean isRestore) {
            playList.clear();
            if (playListLoader.getPlayList() != null) {
                playList.addAll(playListLoader.getPlayList());
            }
            sendPlayListRefresh();
            if (play) {
                playListLoader.switchToSet(setId);
            } else {
                setCurrentSet(playListLoader.updateCurrentSetById(setId));
            }
        }

        @Override
        public void onPlayInfoLoaded(RadioPlayInfo radioPlayInfo) {
            DataRadioDramaSet set = playListLoader.getCurrentSet();
            if (set != null && !TextUtils.isEmpty(radioPlayInfo.playUrl)) {
                set.setSetAudioUrl(radioPlayInfo.playUrl);
            }
            playSet(set);
        }

        @Override
        public void updatePlayInfo(RadioPlayInfo radioPlayInfo) {
            onPlayInfoLoaded(radioPlayInfo);
        }

        @Override
        public void showPlayInfo(RadioPlayInfo radioPlayInfo, ReasonInfo reasonInfo) {
            stopPlayback();
            setCurrentSet(playListLoader.getCurrentSet());
        }

        @Override
        public void setLoading(boolean isLoading) {
        }

        @Override
        public void showMessage(String msg) {
        }

        @Override
        public void showCover(String url) {
        }

        @Override
        public void showTitle(String title) {
        }

        @Override
        public void updateDuration(long bufferTime, long totalTime, boolean playTime) {
        }

        @Override
        public void setPlayState(RadioPlayState state) {
        }

        @Override
        public void onStatusLoaded(DataRadioStatus data, RadioPlayInfo radioPlayInfo) {
        }

        @Override
        public void onPlayStart() {
        }

        /**
         * The loader replays the current set (single cycle, a one-set list, the set asked for is the one playing): from its start.
         * A prepared player reports no prepared again, so its play start goes to the listeners here (one not prepared reports it).
         */
        @Override
        public void onPlayPause() {
            seekTo(0);
            startPlayback();
            if (prepared) {
                for (PlayerListener listener : listeners) {
                    listener.onPlayStart();
                }
            }
        }

        /** The last set ended in order mode: the player stays stopped where its completion left it. */
        @Override
        public void onPlayComplete() {
        }

        @Override
        public void onSetChanged(long setId, boolean success) {
        }

        @Override
        public void onSetLoaded(long setId, boolean success) {
        }

        @Override
        public void onPlayError() {
        }

        @Override
        public void refreshPlayer() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void onCommentSent(long type, int playTime, String content) {
        }

        @Override
        public void onDownloadProgress(String url, long progress) {
        }

        @Override
        public void onPlayerReady() {
        }

        @Override
        public void updateProgress(long setId, boolean isBought) {
        }
    };

    /** Plays the current set, from where it stopped. */
    public void startPlayback() {
        playSet(currentSet);
    }

    /**
     * A set of the loaded list that has no audio address yet gets it from the set-list loader (its
     * pay check and quality address), which hands it back through playListCallback.
     */
    public void playSet(DataRadioDramaSet set) {
        if (set != null && TextUtils.isEmpty(set.getSetAudioUrl()) && playListLoader != null && playListLoader.getPlayList() != null
                && set != playListLoader.getCurrentSet() && playListLoader.getPlayList().contains(set)) {
            playListLoader.switchToSet(set.getSetId());
            return;
        }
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
        try {
            player.setDataSource(set.getSetAudioUrl());
        } catch (IOException e) {
            AppLogger.radioInfo(DEFAULT_PAGE_NAME, "setDataSource failed", e);
            return;
        }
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
            tellPlayState(listener);
        }
    }

    /** Tells a listener the play state; the lock screen, the captions and the play views take it from onMuteChanged. */
    private void tellPlayState(PlayerListener listener) {
        listener.onPlayingChanged(playing);
        listener.onMuteChanged(playing);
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

    /**
     * With removeIfExists, a listener added before is moved to the end instead of kept in place. A
     * listener that joins while no play page is open (the mini player, back as the page closes) is
     * told the current set, which it would otherwise learn only when the set next changes; a play
     * page's own listeners are not, as the page then asks for the set it was opened for.
     */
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
        if (currentSet != null && playerAttached) {
            listener.onSetChanged(currentSet);
        }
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

    /**
     * Keeps the last-watch point the drama page hands in, so that set starts from it. The
     * explanation text is shown by the page itself.
     */
    public void notifyPlayInfoChanged(String explain, int progress, long setId) {
        setProgress.put(setId, (long) progress);
    }

    /** Forgets the stored play points, so the next set starts where the caller seeks it. */
    public void clearPlayInfo() {
        setProgress.clear();
    }

    /** A radioId of 0 or less (the voice cards pass 0) matches the set in any drama. */
    public int getPlayStatusCode(long radioId, long setId) {
        if (currentSet == null || radioId > 0 && currentSet.getRadioDramaId() != radioId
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

    /** Pauses as pause() does; pauseSource tells which control asked for it (kept in playTiming). */
    public void pause(int pauseSource) {
        playTiming = pauseSource;
        pause();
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

    /**
     * The pay check of the current set, answered at once from checkPlayability: onRelease when it
     * may be played, onPlay when it needs VIP, onStop when it must be bought, onPause without a set.
     */
    public void checkPayState(PlaybackControl control) {
        if (control == null) {
            return;
        }
        int code = checkPlayability(currentSet).code;
        if (code == PlayCheckInfo.CODE_PLAYABLE) {
            control.onRelease();
        } else if (code == PlayCheckInfo.CODE_NEED_VIP) {
            control.onPlay();
        } else if (code == PlayCheckInfo.CODE_NEED_BUY) {
            control.onStop();
        } else {
            control.onPause();
        }
    }

    /** checkPayState keeps no control, so there is none to drop after a purchase. */
    public void clearController() {
    }

    /** Whether the set may be played now, or what it lacks (RadioUnlockUtils decides the lock). */
    public PlayCheckInfo checkPlayability(DataRadioDramaSet set) {
        if (set == null) {
            return new PlayCheckInfo(PlayCheckInfo.CODE_NO_SET);
        }
        if (RadioUnlockUtils.isSetUnlocked(set)) {
            return new PlayCheckInfo(PlayCheckInfo.CODE_PLAYABLE);
        }
        return new PlayCheckInfo(set.isVipFree() ? PlayCheckInfo.CODE_NEED_VIP : PlayCheckInfo.CODE_NEED_BUY);
    }

    /** The result of checkPlayability; RadioPlayReporter turns code into the report's play status. */
    public static class PlayCheckInfo {
        public static final int CODE_NO_SET = -1;
        public static final int CODE_PLAYABLE = 0;
        public static final int CODE_NEED_BUY = 1;
        public static final int CODE_NEED_VIP = 2;

        public final int code;

        PlayCheckInfo(int code) {
            this.code = code;
        }

        public boolean isPlayable() {
            return code == CODE_PLAYABLE;
        }

        public boolean isRestricted() {
            return code != CODE_PLAYABLE;
        }
    }

    public void checkBeforeAction(PlayCheckCallback callback) {
        if (callback == null) {
            return;
        }
        if (currentSet == null) {
            callback.onCancel();
        } else if (checkPlayability(currentSet).isPlayable()) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }

    public void closePlayer() {
        stopAndReleasePlayService();
    }

    public long getCurrentRadioId() {
        return currentSet == null ? 0 : currentSet.getRadioDramaId();
    }

    /** The play list: the sets of a block (setBlockSets) or of the drama the page loaded. */
    public List<DataRadioDramaSet> getRadioPlayList() {
        return playList;
    }

    public void setBlockSets(long blockId, List<DataRadioDramaSet> sets) {
        this.blockId = blockId;
        playList.clear();
        if (sets != null) {
            playList.addAll(sets);
        }
        sendPlayListRefresh();
    }

    public long getBlockId() {
        return blockId;
    }

    public int getPlayState() {
        return getPlayerState();
    }

    /** PLAY_STATUS_* of the current set. */
    public int getPlayerState() {
        if (currentSet == null) {
            return PLAY_STATUS_NONE;
        }
        return getPlayStatusCode(currentSet.getRadioDramaId(), currentSet.getSetId());
    }

    public void setSoundQualityType(int quality) {
        soundQualityType = quality;
        for (PlayerListener listener : listeners) {
            listener.onQualityChanged(getCurrentPosition());
        }
    }

    public DataRadioSoundQuality getSoundQuality() {
        return soundQuality;
    }

    /** The player while the play service is bound, else null. */
    public IMediaPlayer getSoundService() {
        return playServiceBound ? player : null;
    }

    public void bindSurfaceTexture(SurfaceTexture texture) {
        Surface old = surface;
        surface = texture == null ? null : new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
        if (old != null) {
            old.release();
        }
    }

    public boolean hasVideoSource() {
        return currentSet != null && currentSet.isVideoType();
    }

    /** A video set needs a render view when no surface is bound to the player. */
    public boolean needRecreateRenderView() {
        return surface == null;
    }

    public int getVideoWidth() {
        return player != null && prepared ? player.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return player != null && prepared ? player.getVideoHeight() : 0;
    }

    /**
     * Applies a timing-close action and answers the time left: 1 counts totalTime down and pauses
     * at its end, 2 cancels the count, 4 stops at the end of the set.
     */
    public long getStoredProgress(int actionType, long totalTime, final boolean needCallback) {
        if (actionType == 1 || actionType == 2 || actionType == 4) {
            if (timingCloseTimer != null) {
                timingCloseTimer.cancel();
                timingCloseTimer = null;
            }
        }
        if (actionType != 1) {
            return TimingCloseManager.getInstance().getRemainingTime();
        }
        timingCloseTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (needCallback) {
                    TimingCloseManager.getInstance().onTimeChanged(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                timingCloseTimer = null;
                pause();
                TimingCloseManager.getInstance().onTimeChanged(0);
            }
        };
        timingCloseTimer.start();
        return totalTime;
    }

    public void hideWindowGuide() {
        getJumpExtraOrDefault().setShowWindowGuideDialog(false);
    }

    public boolean isAutoBuyEnabled() {
        return autoBuyEnabled;
    }

    public void setAutoBuyEnabled(boolean enabled) {
        autoBuyEnabled = enabled;
    }

    public void setAutoBuyForRadio(long radioId, boolean autoBuy) {
        if (radioId == getCurrentRadioId()) {
            autoBuyEnabled = autoBuy;
        }
    }

    /**
     * Whether the finish layer (the pay layer over a set whose free part has ended) is up, so that a
     * play tap opens the play page, the detail or the buy dialog instead of playing. No page here
     * shows such a layer, so it never is.
     */
    public boolean isRemoteFlagSet() {
        return false;
    }

    /** The play page is in front (setForegroundPage). */
    public boolean isFromPlayPage() {
        return foregroundPage != null;
    }

    /** Played from the downloads (come-from code 1). */
    public boolean isOfflinePlay() {
        return jumpExtra != null && jumpExtra.getComeFrom() == 1;
    }

    public boolean isRestoreScene() {
        return isRestoring();
    }

    public boolean isVoicePlay() {
        return voicePlay;
    }

    public void setVoicePlay(boolean voicePlay) {
        this.voicePlay = voicePlay;
    }

    public void setForegroundPage(String pageName) {
        foregroundPage = pageName;
    }

    public void registerPage(String pageName) {
        registeredPage = pageName;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /** The play page was opened from a push message: its source page is the push page. */
    public boolean isFromPush() {
        return UxaPageId.PAGE_PUSH.equals(sourceId);
    }

    public void setPlayerAttached(boolean attached) {
        playerAttached = attached;
    }

    /**
     * The play page's desktop caption switch (RadioPlayPresenter3.setDesktopLyricsSwitch, after it
     * saved the switch): the desktop caption follows it.
     */
    public void setScreenLock(boolean screenLock) {
        this.screenLock = screenLock;
        RadioPlayService.onDeskCaptionSwitch(screenLock);
    }

    public void setPendingQuery(long setId, long radioDramaId, boolean play, boolean updateList) {
        pendingRadioDramaId = radioDramaId;
        pendingSetId = setId;
        pendingPlay = play;
        pendingUpdateList = updateList;
    }

    /** Makes the set with these ids the current one, without playing it. */
    public void preloadSet(long setId, long radioDramaId) {
        DataRadioDramaSet set = findInPlayList(radioDramaId, setId);
        if (set != null) {
            setCurrentSet(set);
        }
    }

    /** Tells the listeners the whole state again: set, play state, speed. */
    public void postAllStatusActions() {
        for (PlayerListener listener : listeners) {
            listener.onSetChanged(currentSet);
            tellPlayState(listener);
            listener.onSpeedChanged(playSpeed);
        }
    }

    public void queryRadioPlayUi(long setId, long radioDramaId, boolean refresh) {
        if (refresh && currentSet != null && currentSet.getSetId() == setId
                && currentSet.getRadioDramaId() == radioDramaId) {
            postAllStatusActions();
        }
    }

    public void sendRefreshPlayState() {
        refreshForeground();
    }

    /** Hands the play list to the mini player's list of titles, then to the listeners. */
    public void sendPlayListRefresh() {
        // RadioPlayModeManager.togglePlayMode asks this refresh of a changed mode: the set-list loader takes the mode, once
        // (its shuffle saves the list, which calls this refresh again before the loader stores the mode).
        int mode = RadioPlayModeManager.getInstance().getPlayMode();
        if (playListLoader != null && mode != loaderPlayMode) {
            loaderPlayMode = mode;
            playListLoader.setPlayMode(mode);
        }
        MiniPlayerManager.getInstance().setPlayerInfoList(RadioMiniPlayerUtils.convertToPlayerInfoList(playList));
        for (PlayerListener listener : listeners) {
            listener.onSetListUpdated(playList.isEmpty(), playList);
        }
    }

    public void notifyDownloadChanged() {
        sendPlayListRefresh();
    }

    public void requestResume() {
        if (!playing) {
            startPlayback();
        }
    }

    /**
     * The listening widget has reset the stored totals (sp_key_radio_listening_count/_duration) and
     * asks the player to drop its in-memory ones; the next increment or add writes from zero.
     */
    public void resetListeningStats() {
        listeningCount = 0;
        listeningDuration = 0L;
    }

    public Integer incrementListeningCount() {
        listeningCount++;
        SharedPreferencesProvider.putValue(AppResources.getInstance().getContext(), "sp_key_radio_listening_count", listeningCount);
        return listeningCount;
    }

    public Long addListeningDuration(long duration) {
        listeningDuration = listeningDuration + duration;
        SharedPreferencesProvider.putValue(AppResources.getInstance().getContext(), "sp_key_radio_listening_duration", listeningDuration);
        return listeningDuration;
    }

    public Long updateListeningTime() {
        long time = System.currentTimeMillis();
        SharedPreferencesProvider.putValue(AppResources.getInstance().getContext(), "sp_key_radio_listening_update_time", time);
        return time;
    }

    public void retryPlayWithMemory() {
        restoreLastSet();
        prepared = false;
        startPlayback();
        for (PlayerListener listener : listeners) {
            listener.onRetry();
        }
    }

    public void resetPlayback() {
        stopPlayback();
        currentSet = null;
    }

    public void sendPreviousAction() {
        playNextOrPrevious(false, 0);
    }

    public void switchSet(boolean next, int from) {
        playNextOrPrevious(next, from);
    }

    /** Plays the set after (or before) the current one in the play list; none at either end. */
    public void playNextOrPrevious(boolean next, int from) {
        int index = currentSet == null ? -1 : playList.indexOf(currentSet);
        if (index < 0 && currentSet != null) {
            DataRadioDramaSet same = findInPlayList(currentSet.getRadioDramaId(), currentSet.getSetId());
            index = same == null ? -1 : playList.indexOf(same);
        }
        int target = next ? index + 1 : index - 1;
        if (index < 0 || target < 0 || target >= playList.size()) {
            return;
        }
        stopPlayback();
        playSet(playList.get(target));
    }

    /** Takes a set the user removed out of the play list; clearDeleteList forgets the removals. */
    public void sendSeekToSetAction(long setId, long radioDramaId) {
        DataRadioDramaSet set = findInPlayList(radioDramaId, setId);
        if (set != null) {
            playList.remove(set);
            deletedSets.add(set);
            sendPlayListRefresh();
        }
    }

    public void clearDeleteList(boolean clear) {
        if (clear) {
            deletedSets.clear();
        }
    }

    /** Plays the set with these ids from the play list, as after it was bought. */
    public void sendSetSwitchAction(long radioDramaId, long setId) {
        DataRadioDramaSet set = findInPlayList(radioDramaId, setId);
        if (set != null) {
            stopPlayback();
            playSet(set);
        }
    }

    /**
     * Position of the current set in the play list, or -1 when there is no current set or the
     * list does not hold it.
     */
    public int getCurrentSetIndex() {
        if (currentSet == null) {
            return -1;
        }
        return playList.indexOf(findInPlayList(currentSet.getRadioDramaId(), currentSet.getSetId()));
    }

    private DataRadioDramaSet findInPlayList(long radioDramaId, long setId) {
        for (DataRadioDramaSet set : playList) {
            if (set.getSetId() == setId && set.getRadioDramaId() == radioDramaId) {
                return set;
            }
        }
        return null;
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
        // Time played from start to pause or stop adds to today's listening duration.
        if (playing) {
            playStartTime = System.currentTimeMillis();
        } else {
            ListeningStatisticsWidget.Companion.sendDurationUpdate(AppResources.getInstance().getContext(),
                    addListeningDuration(System.currentTimeMillis() - playStartTime));
        }
        // The play widgets' button follows every play and pause.
        BasePlayWidget.Companion.updatePlayStatus(AppResources.getInstance().getContext(), playing);
        // So do the play buttons of the pages that take the play progress (voice cards, lists, details).
        EventBusHelper.postSticky(new PlayProgressEvent(getCurrentSetId(), getCurrentPosition()));
        for (PlayerListener listener : listeners) {
            tellPlayState(listener);
        }
        progressHandler.removeCallbacks(progressReport);
        progressHandler.post(progressReport);
    }
}
