// Stand-in for the video cache library (danikula AndroidVideoCache's HttpProxyCacheServer, under the name the
// app's code gives it). No registry serves the library. Plain work, without the local proxy server: a url
// that is cached plays from its file; any other url plays from its own address while the same video is
// downloaded into the cache beside it (so the bytes come twice), reporting progress to the listeners.
// File names as the library's Md5FileNameGenerator makes them; the oldest files go when the cache grows
// past maxCacheSize.
package com.solrino.collect.videocache;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads run on a pool of two threads, so at most two videos are fetched at once and further
 * urls wait in the queue; the downloading set keeps one download per url. Each download starts
 * from byte zero and overwrites any leftover .download file, where the library resumes a partial
 * file. Listeners are copied under their lock and told on the main thread.
 */
public class ProxyCache {

    private static final String TAG = "ProxyCache";
    private static final String TEMP_POSTFIX = ".download";
    private static final long DEFAULT_MAX_SIZE = 512L * 1024 * 1024;

    private final File cacheRoot;
    private final long maxCacheSize;
    private final Map<String, List<CacheAvailableListener>> listeners = new HashMap<>();
    private final Set<String> downloading = new HashSet<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ProxyCache(Builder builder) {
        this.cacheRoot = builder.cacheRoot;
        this.maxCacheSize = builder.maxCacheSize;
    }

    /**
     * The address to play url from: the cached file's uri when the whole video is cached, else url itself,
     * and the video starts downloading into the cache.
     */
    public String getProxyUrl(String url) {
        File cacheFile = getCacheFile(url);
        if (cacheFile.exists()) {
            cacheFile.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cacheFile).toString();
        }
        startDownload(url);
        return url;
    }

    public boolean isCached(String url) {
        // Gives false for a null or empty url, where the library throws on a null url.
        return !TextUtils.isEmpty(url) && getCacheFile(url).exists();
    }

    /**
     * The file the whole video of url is (or will be) cached in.
     */
    public File getCacheFile(String url) {
        return new File(cacheRoot, fileName(url));
    }

    public void registerListener(CacheAvailableListener listener, String url) {
        // Null arguments are silently ignored here, while the library throws on them.
        if (listener == null || url == null) {
            return;
        }
        synchronized (listeners) {
            List<CacheAvailableListener> list = listeners.get(url);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(url, list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    public void unregisterListener(CacheAvailableListener listener, String url) {
        if (listener == null || url == null) {
            return;
        }
        synchronized (listeners) {
            List<CacheAvailableListener> list = listeners.get(url);
            if (list != null) {
                list.remove(listener);
                if (list.isEmpty()) {
                    listeners.remove(url);
                }
            }
        }
    }

    private void startDownload(final String url) {
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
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
                try {
                    download(url);
                } catch (IOException e) {
                    Log.w(TAG, "download failed url=" + url, e);
                } finally {
                    synchronized (downloading) {
                        downloading.remove(url);
                    }
                }
            }
        });
    }

    private void download(String url) throws IOException {
        File cacheFile = getCacheFile(url);
        File tempFile = new File(cacheRoot, cacheFile.getName() + TEMP_POSTFIX);
        if (!cacheRoot.exists() && !cacheRoot.mkdirs()) {
            throw new IOException("cannot create " + cacheRoot);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(true);
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("response " + code);
            }
            long length = connection.getContentLengthLong();
            long written = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tempFile)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                    if (length > 0) {
                        // Scaled by 99, not 100, so listeners see at most 99 until the rename
                        // succeeds: 5 MB of 10 MB gives 49. With no Content-Length, nothing is
                        // sent before the final 100.
                        int percent = (int) (written * 99 / length);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            notifyListeners(tempFile, url, percent);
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
            // Trimming runs only after a finished download, not when getProxyUrl touches a cached
            // file as the library also does.
            trim();
            notifyListeners(cacheFile, url, 100);
        } finally {
            connection.disconnect();
        }
    }

    private void notifyListeners(final File file, final String url, final int percents) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<CacheAvailableListener> copy;
                synchronized (listeners) {
                    List<CacheAvailableListener> list = listeners.get(url);
                    copy = list == null ? null : new ArrayList<>(list);
                }
                if (copy != null) {
                    for (CacheAvailableListener listener : copy) {
                        listener.onCacheAvailable(file, url, percents);
                    }
                }
            }
        });
    }

    /**
     * Deletes the least recently used cached files until the cache fits maxCacheSize.
     */
    private void trim() {
        File[] files = cacheRoot.listFiles();
        if (files == null) {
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
            if (total <= maxCacheSize) {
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

    private static String fileName(String url) {
        String extension = "";
        int dot = url.lastIndexOf('.');
        int slash = url.lastIndexOf('/');
        if (dot != -1 && dot > slash && dot + 2 + 4 > url.length()) {
            extension = url.substring(dot + 1);
        }
        String name = md5(url);
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {

        private File cacheRoot;
        private long maxCacheSize = DEFAULT_MAX_SIZE;

        public Builder(Context context) {
            // Always the internal cache directory, whereas the library prefers the external cache
            // directory when it can use it.
            this.cacheRoot = new File(context.getApplicationContext().getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            this.cacheRoot = file;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            if (maxSize <= 0) {
                throw new IllegalArgumentException("Max size must be positive number!");
            }
            this.maxCacheSize = maxSize;
            return this;
        }

        public ProxyCache build() {
            return new ProxyCache(this);
        }
    }
}
