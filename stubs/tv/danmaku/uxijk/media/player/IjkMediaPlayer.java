// Stand-in for the ijkplayer fork "uxijk" (tv.danmaku.uxijk.media.player): the native ijkplayer engine is not
// rebuilt, so this is a player that plays to no device. Options and settings are kept; given a data source,
// prepareAsync reports prepared on the main thread (playing already unless the player option "start-on-prepared"
// is 0, as the engine does), and the player then plays silently: start/pause/stop/seekTo keep the playing state
// and the position, which advances with the clock at the set speed; when it reaches the duration while playing, the
// player stops there and reports completion, as the engine does at the source's end (a start then plays from 0, as the
// engine restarts from the beginning, unless a seek came first). Nothing is decoded: the video size
// stays 0. The duration is the one a WAV (.wav) source's own header gives (the JDK's javax.sound reads
// it), from the file or from the bytes its http(s) address serves, before prepared is reported (the position stops
// there); any other media has duration 0.
package tv.danmaku.uxijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import tv.danmaku.uxijk.media.player.misc.IjkTrackInfo;

public class IjkMediaPlayer extends AbstractMediaPlayer {
    public static final int IJK_LOG_DEBUG = 3;
    public static final int IJK_LOG_ERROR = 6;
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final Map<String, Object> options = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private float speed = 1f;
    private boolean prepared;
    private boolean playing;
    /** The position at the last start, pause or seek; while playing, time runs on from startedAt. */
    private long position;
    private long startedAt;
    private long duration;
    /** Set at completion, cleared by a seek: the next start plays from 0. */
    private boolean restartFromBeginning;
    /** The source's end reached while playing: playing stops there and completion is reported. */
    private final Runnable completion = () -> {
        pause();
        restartFromBeginning = true;
        notifyOnCompletion();
    };

    public IjkMediaPlayer() {
    }

    public IjkMediaPlayer(Object libLoader) {
    }

    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_setLogLevel(int level) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    public String getversion() {
        return "ijkplayer stand-in (plays to no device)";
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setSpeed(float speed) {
        position = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
        scheduleCompletion();
    }

    public float getSpeed() {
        return speed;
    }

    public IjkTrackInfo[] getTrackInfo() {
        return new IjkTrackInfo[0];
    }

    public int getSelectedTrack(int trackType) {
        return -1;
    }

    public void selectTrack(int track) {
    }

    public void deselectTrack(int track) {
    }

    public int getVideoSarNum() {
        return 0;
    }

    public int getVideoSarDen() {
        return 0;
    }

    public long getAudioLevel() {
        return 0;
    }

    public long getFirstPlayTime() {
        return 0;
    }

    public void setRotateResponse() {
    }

    @Override
    public void setDataSource(String path) {
        dataSource = path;
    }

    public void setDataSource(String path, Map<String, String> headers) throws IOException {
        dataSource = path;
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        dataSource = String.valueOf(uri);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        dataSource = String.valueOf(uri);
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setAudioStreamType(int streamType) {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public void prepareAsync() {
        if (dataSource == null) {
            throw new IllegalStateException("no data source");
        }
        String source = dataSource;
        Runnable onPrepared = () -> {
            prepared = true;
            position = 0;
            if (!"0".equals(String.valueOf(options.get(OPT_CATEGORY_PLAYER + ":start-on-prepared")))) {
                start();
            }
            notifyOnPrepared();
        };
        if (!String.valueOf(Uri.parse(source).getPath()).toLowerCase().endsWith(".wav")) {
            handler.post(onPrepared);
            return;
        }
        new Thread(() -> {
            long length = readWavDuration(source);
            handler.post(() -> {
                if (source.equals(dataSource)) {
                    duration = length;
                    onPrepared.run();
                }
            });
        }).start();
    }

    /** A WAV source's length in ms, as the JDK's audio file reader reads it from the header; 0 when it can't tell. */
    private static long readWavDuration(String source) {
        try {
            AudioFileFormat file = source.startsWith("http://") || source.startsWith("https://")
                    ? AudioSystem.getAudioFileFormat(new URL(source))
                    : AudioSystem.getAudioFileFormat(new File(source.startsWith("file:") ? Uri.parse(source).getPath() : source));
            return Math.max(0, (long) (file.getFrameLength() * 1000L / file.getFormat().getFrameRate()));
        } catch (IOException | UnsupportedAudioFileException | RuntimeException e) {
            return 0;
        }
    }

    @Override
    public void start() {
        if (prepared && !playing) {
            if (restartFromBeginning) {
                position = 0;
                restartFromBeginning = false;
            }
            startedAt = SystemClock.uptimeMillis();
            playing = true;
            scheduleCompletion();
        }
    }

    /** Reports completion when the position, at the set speed, reaches the duration (a source of known length only). */
    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (playing && duration > 0 && speed > 0) {
            handler.postDelayed(completion, (long) Math.ceil(Math.max(0, duration - position) / speed));
        }
    }

    @Override
    public void pause() {
        handler.removeCallbacks(completion);
        position = getCurrentPosition();
        playing = false;
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
    }

    @Override
    public void release() {
        reset();
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
        prepared = false;
        playing = false;
        restartFromBeginning = false;
        position = 0;
        duration = 0;
    }

    @Override
    public void seekTo(long msec) {
        restartFromBeginning = false;
        position = msec;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getCurrentPosition() {
        long at = playing ? position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed) : position;
        return duration > 0 ? Math.min(at, duration) : at;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public void setLooping(boolean looping) {
    }

    public String getDataSource() {
        return dataSource;
    }
}
