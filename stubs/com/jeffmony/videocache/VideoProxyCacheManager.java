// Stand-in for the jeffmony video cache proxy (com.jeffmony.videocache), not served by any registry: the cache manager
// VideoProxyCacheManager (n() = instance, r(config) = set up, l(url, listener) = start caching url). Plain work
// without the local proxy server: l() downloads the whole video into the configured folder beside playback (the bytes
// come twice), and utils.ProxyCacheUtils.i hands out the cached file once the whole video is in, the url itself before. Files older
// than the config's expiry are dropped, the least recently used go when the folder grows past its size limit.
package com.jeffmony.videocache;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoProxyCacheManager {
    private static final String TAG = "VideoProxyCacheManager";
    private static final String TEMP_POSTFIX = ".download";
    private static final VideoProxyCacheManager INSTANCE = new VideoProxyCacheManager();

    private volatile VideoCacheConfig config;
    private final Set<String> downloading = new HashSet<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "video-cache");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static VideoProxyCacheManager n() {
        return INSTANCE;
    }

    public void r(VideoCacheConfig config) {
        this.config = config;
    }

    /**
     * Starts caching url. The listener hears, on the main thread: a (start), b (progress, percent in the info) and
     * e (finished, the info's address is then the cached file); a video already cached is finished at once. A failed
     * download goes to the log only: the players here never play through a proxy, so their address still works
     * (c, the library's error callback, makes callers reopen that same address).
     */
    public void l(final String url, final v5.IVideoCacheListener listener) {
        final VideoCacheConfig config = this.config;
        if (config == null || TextUtils.isEmpty(config.cacheDir) || !isNetworkUrl(url)) {
            return;
        }
        File cached = getCachedFile(url);
        if (cached != null) {
            final x5.VideoCacheInfo info = new x5.VideoCacheInfo(Uri.fromFile(cached).toString());
            info.setPercent(100);
            post(listener, info, 'e');
            return;
        }
        synchronized (downloading) {
            if (!downloading.add(url)) {
                return;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                x5.VideoCacheInfo info = new x5.VideoCacheInfo(url);
                post(listener, info, 'a');
                try {
                    File file = download(config, url, info, listener);
                    x5.VideoCacheInfo done = new x5.VideoCacheInfo(Uri.fromFile(file).toString());
                    done.setPercent(100);
                    post(listener, done, 'e');
                } catch (IOException e) {
                    com.jeffmony.videocache.utils.i_2.b().log(TAG, "caching failed url=" + url + ": " + e);
                } finally {
                    synchronized (downloading) {
                        downloading.remove(url);
                    }
                }
            }
        });
    }

    /** The file the whole video of url is cached in, or null when it is not (wholly) cached or has expired. */
    public File getCachedFile(String url) {
        VideoCacheConfig config = this.config;
        if (config == null || TextUtils.isEmpty(config.cacheDir) || !isNetworkUrl(url)) {
            return null;
        }
        File file = new File(config.cacheDir, fileName(url));
        if (!file.isFile()) {
            return null;
        }
        if (config.expireTime > 0 && System.currentTimeMillis() - file.lastModified() > config.expireTime) {
            file.delete();
            return null;
        }
        file.setLastModified(System.currentTimeMillis());
        return file;
    }

    private File download(VideoCacheConfig config, String url, x5.VideoCacheInfo info, v5.IVideoCacheListener listener) throws IOException {
        File root = new File(config.cacheDir);
        if (!root.exists() && !root.mkdirs()) {
            throw new IOException("cannot create " + root);
        }
        File cacheFile = new File(root, fileName(url));
        File tempFile = new File(root, cacheFile.getName() + TEMP_POSTFIX);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(true);
        connection.setConnectTimeout(config.connTimeout > 0 ? config.connTimeout : 15000);
        connection.setReadTimeout(config.readTimeout > 0 ? config.readTimeout : 15000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("response " + code);
            }
            long length = connection.getContentLengthLong();
            long written = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tempFile)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                    if (length > 0) {
                        int percent = (int) (written * 99 / length);
                        if (percent != info.getPercent()) {
                            info.setPercent(percent);
                            post(listener, info, 'b');
                        }
                    }
                }
            }
            if (length > 0 && written != length) {
                tempFile.delete();
                throw new IOException("incomplete " + written + "/" + length);
            }
            if (!tempFile.renameTo(cacheFile)) {
                tempFile.delete();
                throw new IOException("cannot rename " + tempFile);
            }
            trim(root, config.maxCacheSize);
            return cacheFile;
        } finally {
            connection.disconnect();
        }
    }

    /** Deletes the least recently used cached videos until the folder fits maxSize (no limit when 0). */
    private static void trim(File root, long maxSize) {
        File[] files = root.listFiles();
        if (files == null || maxSize <= 0) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            if (total <= maxSize) {
                break;
            }
            if (file.getName().endsWith(TEMP_POSTFIX)) {
                continue;
            }
            long size = file.length();
            if (file.delete()) {
                total -= size;
            }
        }
    }

    private void post(final v5.IVideoCacheListener listener, final x5.VideoCacheInfo info, final char which) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (which == 'a') {
                    listener.a(info);
                } else if (which == 'b') {
                    listener.b(info);
                } else {
                    listener.e(info);
                }
            }
        });
    }

    private static boolean isNetworkUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    private static String fileName(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString() + ".video";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The settings builder: d = dir, b/h = connect/read timeouts, c = expiry, f = size limit, a() = build. */
    public static class Builder {
        private String cacheDir;
        private int connTimeout;
        private int readTimeout;
        private long expireTime;
        private long maxCacheSize;

        public Builder d(String cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public Builder b(int connTimeout) {
            this.connTimeout = connTimeout;
            return this;
        }

        public Builder h(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder c(long expireTime) {
            this.expireTime = expireTime;
            return this;
        }

        public Builder f(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public VideoCacheConfig a() {
            return new VideoCacheConfig(cacheDir, connTimeout, readTimeout, expireTime, maxCacheSize);
        }
    }
}
