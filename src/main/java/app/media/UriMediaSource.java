/*
 * Shared danmaku data source that wraps a UriDataSource built either from a URI string or from a
 * stream. Each successful load replaces the stored source, and getDataSource returns the latest
 * one, or null before any load. A failed load keeps the previous source and rethrows the cause as
 * DanmakuLoadException.
 */
package app.media;

import android.net.Uri;

import hm.DanmakuDataSource;
import hm.DanmakuLoadException;
import app.danmaku.source.UriDataSource;

import java.io.InputStream;

/**
 * uri 资源
 */

public class UriMediaSource implements DanmakuDataSource {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile UriMediaSource INSTANCE;

    private UriDataSource dataSource;

    private UriMediaSource() {

    }

    public static DanmakuDataSource getInstance() {
        if (INSTANCE == null) {
            synchronized (UriMediaSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UriMediaSource();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void loadFromString(String uriString) throws DanmakuLoadException {
        try {
            dataSource = new UriDataSource(Uri.parse(uriString));
        } catch (Exception e) {
            throw new DanmakuLoadException(e);
        }
    }

    @Override
    public void loadFromStream(InputStream inputStream)
            throws DanmakuLoadException {
        try {
            dataSource = new UriDataSource(inputStream);
        } catch (Exception e) {
            throw new DanmakuLoadException(e);
        }
    }

    @Override
    public UriDataSource getDataSource() {
        return dataSource;
    }
}
