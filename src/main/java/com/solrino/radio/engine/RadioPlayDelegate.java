/*
 * Connects one presenter to the shared RadioPlayServiceManager singleton. Command methods (play,
 * seek, start, pause, quality) go straight to the manager. Player events come back through the
 * inner playListener and are passed to the presenter. Callers set the presenter with setPlayView
 * and register with addListener, then call release to unregister and drop the presenter. Every
 * callback first checks playView for null, so events that arrive before setPlayView or after
 * release do nothing.
 */
package com.solrino.radio.engine;

import android.text.TextUtils;

import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.play.RadioPlayPresenter3;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.router.jump.extra.RadioJumpExtra;

import net.lanvotro.NetworkUtils2;

import app.appinit.AppResources;

import app.log.AppLogger;

import app.radio.play.PlayerListener;
import app.radio.play.PlayerListenerAdapter;
import app.radio.play.ReasonInfo;

import java.util.List;

public class RadioPlayDelegate {

    /**
     * Delay in milliseconds before onSeek posts its follow-up refresh to the presenter.
     */
    public static final int DEFAULT_DELAY = 1000;

    /**
     * Runs the delayed post-seek refresh; release clears its pending callbacks and sets it to
     * null.
     */
    private LeakSafeHandler leakGuard = new LeakSafeHandler();

    /**
     * Receives every forwarded player event; it is null until setPlayView and again after release.
     */
    private RadioPlayPresenter3 playView;

    /**
     * Asks the manager on each call and keeps no local copy, so the result always reflects the
     * manager's current set.
     */
    public DataRadioDramaSet getDramaSet() {
        return RadioPlayServiceManager.getInstance().getCurrentSet();
    }

    public boolean isPlaying() {
        return RadioPlayServiceManager.getInstance().isRemotePlaying();
    }

    public void seek(int sec) {
        RadioPlayServiceManager.getInstance().setPlayTiming(sec);
    }

    /**
     * Preloads the set before the playlist query; the play flag is passed through unchanged to the
     * query.
     */
    public void play(long radioDramaId, long setId, RadioJumpExtra extra, boolean play) {
        RadioPlayServiceManager.getInstance().preloadSet(radioDramaId, setId);
        RadioPlayServiceManager.getInstance().queryPlayListWithPlay(radioDramaId, setId, extra, play);
    }

    public void playWithExtra(long radioDramaId, long setId, RadioJumpExtra extra) {
        // Stores a pending query with both flags true before starting the query that plays.
        RadioPlayServiceManager.getInstance().setPendingQuery(radioDramaId, setId, true, true);
        RadioPlayServiceManager.getInstance().queryPlayListAndPlay(radioDramaId, setId, extra);
    }

    /**
     * Registered by addListener and removed by release; each override forwards one player event to
     * the presenter.
     */
    PlayerListener playListener = new PlayerListenerAdapter() {
        @Override
        public void onPlayEnd() {
            if (playView != null) {
                playView.resetProgressAndPlay();
            }
        }

        @Override
        public void onPlayingChanged(boolean isPlaying) {
            if (playView != null) {
                playView.applyPlayingState(isPlaying);
            }
        }

        @Override
        public void onMuteChanged(boolean mute) {
            if (playView != null) {
                playView.onMuteChanged(mute);
            }
        }

        @Override
        public void onSetChanged(DataRadioDramaSet set) {
            if (playView != null) {
                playView.onCurrentSetChanged(set);
            }
        }

        @Override
        public void onTimeUpdate(int time, int bufferingProgress) {
            // Here the time argument also carries status codes: -110, 701 and 702 map to buffering
            // timeout, start and end, as the log lines show; any other value, including ordinary
            // times, is ignored.
            switch (time) {
                case -110:
                    AppLogger.radioInfo(TAG, "player buffering time out");
                    if (playView != null) {
                        playView.onBufferingTimeout();
                    }
                    break;
                case 701:
                    AppLogger.radioInfo(TAG, "player buffering start");
                    if (playView != null) {
                        playView.onBufferingChanged(true);
                    }
                    break;
                case 702:
                    AppLogger.radioInfo(TAG, "player buffering end");
                    if (playView != null) {
                        playView.onBufferingChanged(false);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPlayStart() {
            if (playView != null) {
                playView.onPlayStart();
            }
        }

        @Override
        public void onProgress(long position, int totalTime) {
            if (playView != null) {
                // The long position is narrowed to int, so values above Integer.MAX_VALUE would
                // wrap.
                playView.onProgressChanged((int) position);
            }
        }

        @Override
        public void onPause() {
            if (playView != null) {
                // Re-syncs using the presenter's own last progress value rather than a position
                // from the player.
                playView.syncPausedProgress(playView.getLastProgress());
            }
        }

        @Override
        public void onReasonChanged(ReasonInfo reasonInfo, List<Object> list) {
            // Reason code 4 reports a network error, 2 a set error and 1 a toast; all other codes
            // are ignored.
            switch (reasonInfo.code) {
                case 4:
                    if (playView != null) {
                        playView.onNetError();
                    }
                    break;
                case 2:
                    // The failing set is taken from the first list element; a null or empty list
                    // skips the call, and a first element of another type makes onSetError receive
                    // null.
                    if (playView != null && list != null && list.size() > 0) {
                        Object object = list.get(0);
                        DataRadioDramaSet set;
                        if (object instanceof DataRadioDramaSet) {
                            set = (DataRadioDramaSet) object;
                        } else {
                            set = null;
                        }
                        playView.onSetError(set);
                    }
                    break;
                case 1:
                    if (playView != null) {
                        playView.showReasonToast();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (playView != null) {
                playView.onVideoSizeChanged();
            }
        }

        @Override
        public void onLayoutChanged(int width, int height) {
            // The adapter's default runs before the presenter is told about the new size.
            super.onLayoutChanged(width, height);
            if (playView != null) {
                playView.onLayoutChanged(width, height);
            }
        }

        @Override
        public void onTitleChanged(String title) {
            super.onTitleChanged(title);
            if (playView != null) {
                playView.onTitleChanged(title);
            }
        }

        @Override
        public void onVolumeChanged(int volume) {
            if (playView != null) {
                playView.onVolumeChanged(volume);
            }
        }

        @Override
        public void onSpeedChanged(float speed) {
            if (playView != null) {
                playView.onPlaybackSpeedChanged(speed);
            }
        }

        @Override
        public void onCacheProgress(String id, long total, long progress) {
            if (playView != null) {
                // The callback's argument order (total, progress) is swapped to (progress, total)
                // here, and both values are narrowed to int.
                playView.updateProgress((int) progress, (int) total);
            }
        }

        @Override
        public void onRetry() {
            if (playView != null) {
                playView.onRetry();
            }
        }

        @Override
        public void onSeek(long position, int total) {
            if (playView != null) {
                // Resets the fetch position at once, then refreshes after DEFAULT_DELAY; the inner
                // null check is needed because release may run during the delay.
                playView.resetFetchPosition();
                leakGuard.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (playView != null) {
                            playView.refreshAfterSeek(1000);
                        }
                    }
                }, DEFAULT_DELAY);
            }
        }

        @Override
        public void onNetworkChanged(int type) {
            if (playView != null) {
                playView.onNetworkChanged(type);
            }
        }

        @Override
        public void onQualityChanged(int quality) {
            if (playView != null) {
                playView.onQualityChanged(quality);
            }
        }

        @Override
        public void onPrepared() {
            if (playView != null) {
                playView.onPrepared();
            }
        }

        @Override
        public void onDramaSetChanged(DataRadioDramaSet set) {
            // Forwarded only while the device has a network connection; set changes while offline
            // are dropped.
            if (playView != null && NetworkUtils2.isConnected(AppResources.getInstance().getContext())) {
                playView.onRadioDramaSetChanged(set);
            }
        }
    };

    public void addListener() {
        RadioPlayServiceManager.getInstance().registerListener(playListener, false);
    }

    /**
     * Unregisters first so no new events come in, then clears the presenter, then cancels pending
     * refreshes; leakGuard is set to null, so a second release skips that block.
     */
    public void release() {
        RadioPlayServiceManager.getInstance().removeListener(playListener);
        playView = null;
        if (leakGuard != null) {
            leakGuard.removeCallbacksAndMessages(null);
            leakGuard = null;
        }
    }

    private static final String TAG = "RadioPlayDelegate";

    public void start() {
        RadioPlayServiceManager.getInstance().startPlayback();
    }

    public void pause(int pauseSource) {
        RadioPlayServiceManager.getInstance().pause(pauseSource);
    }

    public void setPlayView(RadioPlayPresenter3 playView) {
        this.playView = playView;
    }

    /**
     * Three guards run in order: no network, no current set, then an empty URL. Only when all
     * three pass is the sound quality applied on the manager.
     */
    public void playAudio(
            int quality,
            String audioUrl) {
        if (!NetworkUtils2.isConnected(AppResources.getInstance().getContext())) {
            return;
        }
        if (getDramaSet() == null) {
            AppLogger.radioInfo(TAG, "mDataRadioDramaSet is null, just return");
            return;
        }
        if (TextUtils.isEmpty(audioUrl)) {
            AppLogger.radioInfo(TAG, "audio url is null or empty, just return");
            return;
        }

        RadioPlayServiceManager.getInstance().setSoundQualityType(quality);
    }
}
