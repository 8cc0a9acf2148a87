package cache;

import com.jeffmony.videocache.VideoProxyCacheManager;
import com.solrino.room.liveplayservice.mediaplayer.MediaPlayerBase;

import java.util.Map;

import app.log.AppLogger;
import v5.IVideoCacheListener;
import x5.VideoCacheInfo;

/**
 * The players' link to the video cache (jeffmony VideoProxyCacheManager): open() asks the
 * cache manager to cache a URL; stop/release stop following it (start and pause have nothing to
 * pass on, seekTo only logs). Used only when a player is built
 * with useCache; the player itself is driven by its owner, never from here.
 */
public class CacheProxy {

    private final MediaPlayerBase player;
    private String url;
    private int cachedPercent;

    public CacheProxy(MediaPlayerBase player) {
        this.player = player;
    }

    /** Starts caching url (headers and extra go with it; both may be null). */
    public void open(String url, Map<String, String> headers, Map<String, Object> extra) {
        this.url = url;
        this.cachedPercent = 0;
        if (url == null) {
            return;
        }
        final String openedUrl = url;
        VideoProxyCacheManager.n().l(url, new IVideoCacheListener() {
            @Override
            public void a(VideoCacheInfo info) {
            }

            @Override
            public void b(VideoCacheInfo info) {
                if (openedUrl.equals(CacheProxy.this.url)) {
                    cachedPercent = info.getPercent();
                }
            }

            @Override
            public void c(VideoCacheInfo info, int errorCode) {
                AppLogger.videoInfo("cache error " + errorCode + " of " + openedUrl);
            }

            @Override
            public void d(VideoCacheInfo info) {
            }

            @Override
            public void e(VideoCacheInfo info) {
                if (openedUrl.equals(CacheProxy.this.url)) {
                    cachedPercent = 100;
                }
            }
        });
    }

    /** The cache manager has no play/pause control: nothing to pass on. */
    public void start() {
    }

    public void pause() {
    }

    /** Logs where playback continues, as a share of the player's duration. */
    public void seekTo(long position) {
        long duration = player.getDuration();
        if (url != null && duration > 0) {
            AppLogger.videoInfo("cache seek to " + (position * 100 / duration) + "% (cached "
                    + cachedPercent + "%) of " + url);
        }
    }

    /** Playback of the opened URL has ended: the cache stops following it. */
    public void stop() {
        url = null;
    }

    /** The player is being released: same as stop. */
    public void release() {
        stop();
    }
}
