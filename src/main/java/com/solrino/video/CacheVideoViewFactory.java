/*
 * Prefetches a video into a disk proxy cache by playing its proxy URL in a hidden player, then
 * encrypts the finished cache file for local playback. cacheVideo is the entry point: it picks the
 * proxy cache, returns early for an already cached URL, and otherwise registers one progress
 * listener and attaches the single reused UXVideoView behind the activity content. The listener
 * waits for a complete, non-temporary file, removes itself and hands the file to a background
 * encryption task. The singleton holds the player, the current listener and its URL, and release
 * detaches the player and drops the listener.
 */
package com.solrino.video;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import app.appinit.AppResources;
import app.log.AppLogger;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.store.StoragePathsKt;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.collect.player.UXVideoView;
import com.solrino.collect.videocache.CacheAvailableListener;
import com.solrino.collect.videocache.ProxyCache;
import com.solrino.collect.yocamediaplayer.cache.ProxyCacheFactory;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.encryp.EncryptHeader;
import com.solrino.encryp.LocalMediaEncrypt;
import com.solrino.encryp.MediaFileInfo;

import java.io.File;

import tv.danmaku.uxijk.media.player.IMediaPlayer;
import tv.danmaku.uxijk.media.player.IjkMediaPlayer;

public class CacheVideoViewFactory {


    /**
     * Subdirectory under StoragePathsKt.getCacheDir2() where cacheVideo puts the proxy cache.
     */
    private static final String CACHE_DIR = "video-cache/blackvideo_cache";

    public static boolean cacheEnabled = true;
    public static boolean autoEncryptEnabled = true;

    public static boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public static boolean isAutoEncryptEnabled() {
        return autoEncryptEnabled;
    }

    public static void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }

    public static void setAutoEncryptEnabled(boolean enabled) {
        autoEncryptEnabled = enabled;
    }

    private static CacheVideoViewFactory instance;
    /**
     * Static, so every caller shares it; cacheVideo overwrites it on each call, and getProxyCache
     * only builds a default one when cacheVideo has not run yet.
     */
    private static ProxyCache proxyCache;
    private final String tag = "CacheVideoViewFactory";
    private UXVideoView videoView;
    /**
     * At most one pending pre-cache listener exists, tied to preCacheUrl; both are set together in
     * registerPreCacheListener and cleared together in unregisterPreCacheListener.
     */
    private CacheAvailableListener preCacheListener;
    private String preCacheUrl;

    /**
     * Created lazily on first call; cacheVideo also reaches the player through this instance.
     */
    public static CacheVideoViewFactory getInstance() {
        if (instance == null) {
            instance = new CacheVideoViewFactory();
        }
        return instance;
    }

    private CacheVideoViewFactory() {
    }

    /**
     * Reuses one UXVideoView across calls: an existing view has its player released and its render
     * reset, and only the first call loads the native player libraries and builds the view with a
     * 300x300 centered layout, listeners and logging.
     */
    private UXVideoView createVideoView() {
        if (videoView != null) {
            videoView.release(true);
            videoView.resetRender();
        } else {
            AppLogger.log("mUXVideoView is null, re init player");
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libuxijkplayer.so");
            videoView = new UXVideoView(AppResources.getInstance().getContext());
            videoView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(300, 300);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoView.setLayoutParams(layoutParams);
            videoView.setOnMessageListener(new IMediaPlayer.OnMessageListener() {
                @Override
                public void OnMessage2(IMediaPlayer mp, String args) {
                }

                @Override
                public void OnMessage(IMediaPlayer mp, String args) {
                }
            });
            videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    AppLogger.videoInfo(tag, "onPrepared");
                }
            });
            videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    // The error is only logged; the prefetch is not retried here.
                    AppLogger.videoInfo(tag, "onError");
                    return true;
                }
            });
            videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                    return true;
                }
            });
            videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                }
            });
            videoView.setOnUrlOpenedMessageListener(new IMediaPlayer.OnUrlOpenedMessageListener() {
                @Override
                public void OnUrlOpenedMessage(IMediaPlayer mp, String url) {
                }
            });

            videoView.setOnNetworkUnstableListener(new UXVideoView.OnNetworkUnstableListener() {
                @Override
                public void onNetworkUnstable() {
                }
            });

            videoView.setVideoOpenDurationListener(new UXVideoView.VideoOpenDurationListener() {
                @Override
                public void onVideoOpenDuration(byte[] playerInfo) {
                    // Any failure while decoding or logging is caught and logged, so nothing is
                    // thrown back into the player callback.
                    try {
                        String info = new String(playerInfo, "UTF-8");
                        AppLogger.videoInfo(tag, "onVideoOpenDuration playerInfo=" + info);
                    } catch (Throwable t) {
                        AppLogger.crash(tag + "onVideoOpenDuration:", t);
                    }

                }
            });

            videoView.setLog(true);
            videoView.setLogPath(StoragePaths.getUlogSubDir());
            videoView.setRender(2);
        }
        return videoView;
    }

    /**
     * Registers a listener for one URL that starts the encryption once the whole file is cached.
     * The checks run in order: the callback URL must equal url, the file must exist, the
     * percentage must be exactly 100, and the name must not end in .download; for example a 100
     * percent report for a .download file is ignored and only a later report for the finished file
     * passes.
     */
    private void registerPreCacheListener(ProxyCache proxyCache, String url) {
        this.preCacheUrl = url;
        this.preCacheListener = new CacheAvailableListener() {
            @Override
            public void onCacheAvailable(File file, String url_, int percentsAvailable) {
                AppLogger.videoInfo(tag, "preCache onCacheAvailable url=" + url_
                        + " targetUrl=" + url + " percent=" + percentsAvailable
                        + " file=" + (file == null ? "null" : file.getAbsolutePath()));
                if (!url.equals(url_)) {
                    return;
                }
                if (file == null || !file.exists()) {
                    return;
                }
                if (percentsAvailable != 100 || file.getName().endsWith(".download")) {
                    return;
                }
                // Unregistering before the encryption is queued means later reports for this URL
                // no longer reach this listener.
                unregisterPreCacheListener(proxyCache, "onCacheAvailable 100");
                encryptBlackVideoCacheAsync(file, url, "onCacheAvailable");
            }
        };
        proxyCache.registerListener(preCacheListener, url);
        AppLogger.videoInfo(tag, "registerPreCacheListener url=" + url);
    }

    /**
     * Always clears both fields, even when there is no cache or nothing registered, so the next
     * registerPreCacheListener starts from an empty state; the unregister call itself needs a
     * cache, a listener and a non-blank URL.
     */
    private void unregisterPreCacheListener(ProxyCache proxyCache, String reason) {
        if (proxyCache != null && preCacheListener != null && !StringUtils.isBlank(preCacheUrl)) {
            AppLogger.videoInfo(tag, "unregisterPreCacheListener reason=" + reason
                    + " url=" + preCacheUrl);
            proxyCache.unregisterListener(preCacheListener, preCacheUrl);
        }
        preCacheListener = null;
        preCacheUrl = null;
    }

    /**
     * Skips missing files, directories and the case where LocalMediaEncrypt is not in legacy mode;
     * otherwise prepareForLocalPlay runs as MP4 in a ThreadPoolManager task and the caller returns
     * at once.
     */
    private void encryptBlackVideoCacheAsync(final File file, final String url, final String reason) {
        if (file == null || !file.exists() || file.isDirectory()) {
            AppLogger.videoInfo(tag, "encryptBlackVideoCacheAsync skip reason=" + reason
                    + " url=" + url + " file=" + file);
            return;
        }
        if (!LocalMediaEncrypt.isLegacyMode()) {
            AppLogger.videoInfo(tag, "encryptBlackVideoCacheAsync skip reason=" + reason
                    + " url=" + url + " playback auto encrypt disabled"
                    + " file=" + file.getAbsolutePath());
            return;
        }

        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                MediaFileInfo info = LocalMediaEncrypt.prepareForLocalPlay(file, EncryptHeader.EncryptType.MP4);
                AppLogger.videoInfo(tag, "encryptBlackVideoCacheAsync end reason=" + reason
                        + " url=" + url
                        + " file=" + file.getAbsolutePath()
                        + " encrypted=" + info.isEncrypted()
                        + " corrupted=" + info.isCorrupted()
                        + " dirtyDataLength=" + info.getDirtyDataLength());
            }
        });
    }


    /**
     * The container view is only used to find its activity, whose content view hosts the hidden
     * player. Any earlier pending listener is dropped first, so only the latest URL gets encrypted
     * by a listener when its download finishes.
     */
    public void cacheVideo(final String url, final ViewGroup videoContentView) {
        if (StringUtils.isBlank(url) || videoContentView == null) {
            AppLogger.videoInfo(tag, "cacheVideo null");
            return;
        }
        ProxyCache proxyCache = ProxyCacheFactory.createProxyCache(
                AppResources.getInstance().getContext(),
                new File(StoragePathsKt.getCacheDir2(), CACHE_DIR));
        this.proxyCache = proxyCache;
        unregisterPreCacheListener(proxyCache, "cacheVideo replace listener");
        // A fully cached URL needs no player; its existing file goes straight to encryption.
        if (proxyCache.isCached(url)) {
            File cacheFile = proxyCache.getCacheFile(url);
            AppLogger.videoInfo(tag, "cacheVideo skip hidden player because url already cached url=" + url
                    + " file=" + (cacheFile == null ? "null" : cacheFile.getAbsolutePath()));
            encryptBlackVideoCacheAsync(cacheFile, url, "alreadyCached");
            return;
        }

        // The listener is registered before the player starts requesting the proxy URL, so the
        // first progress reports can reach it.
        registerPreCacheListener(proxyCache, url);
        String cacheUrl = proxyCache.getProxyUrl(url);
        AppLogger.videoInfo(tag, "cacheVideo start url=" + url + " proxyUrl=" + cacheUrl);
        // A hidden player plays the proxy url so that the video gets downloaded into the cache
        UXVideoView tempVideoView = CacheVideoViewFactory.getInstance().createVideoView();
        // Released again and detached from any previous parent, so the one shared view is never
        // attached in two places.
        tempVideoView.release(true);
        if (tempVideoView.getParent() != null) {
            ((ViewGroup) tempVideoView.getParent()).removeView(tempVideoView);
        }
        ViewGroup viewGroup = (ViewGroup) DisplayUtils.getActivity(videoContentView.getContext()).findViewById(android.R.id.content);
        // Index 0 places the player under the other children of the content view, and color 0 is
        // fully transparent.
        viewGroup.addView(tempVideoView, 0);
        tempVideoView.setBackgroundColor(0);
        tempVideoView.setVideoPath(cacheUrl, 7);

    }

    /**
     * Falls back to a default cache capped at 200 * 1024 * 1024 = 209,715,200 bytes; after
     * cacheVideo has run, the cache it stored is returned instead.
     */
    public ProxyCache getProxyCache() {
        if (proxyCache == null) {
            proxyCache = new ProxyCache.Builder(AppResources.getInstance().getContext())
                    .maxCacheSize(200 * 1024 * 1024).build();
        }
        return proxyCache;
    }

    /**
     * Detaches the player from its parent but keeps the reference, so the next createVideoView
     * releases and reuses the same view instead of building a new one.
     */
    public void release() {
        unregisterPreCacheListener(proxyCache, "release");
        if (videoView == null) {
            return;
        }
        ViewParent parent = videoView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(videoView);
        }
    }
}
