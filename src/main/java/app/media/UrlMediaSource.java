/*
 * Shared danmaku data source holding a UrlDataSource built from a URL string or a stream. Each
 * load replaces the stored source, and getDataSource returns the latest one, or null before any
 * load.
 */
package app.media;

import hm.DanmakuDataSource;
import hm.DanmakuLoadException;
import app.danmaku.source.UrlDataSource;

import java.io.InputStream;

/**
 * Url处理类
 */

public class UrlMediaSource implements DanmakuDataSource {

    private static UrlMediaSource INSTANCE;

    private UrlDataSource dataSource;

    private UrlMediaSource() {

    }

    public static UrlMediaSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UrlMediaSource();
        }
        return INSTANCE;
    }

    @Override
    public void loadFromString(String url) throws DanmakuLoadException {
        try {
            dataSource = new UrlDataSource(url);
        } catch (Exception e) {
            throw new DanmakuLoadException(e);
        }
    }

    @Override
    public void loadFromStream(InputStream inputStream) {
        // Unlike loadFromString, nothing is wrapped here: anything the constructor throws reaches
        // the caller unchanged.
        dataSource = new UrlDataSource(inputStream);
    }

    @Override
    public UrlDataSource getDataSource() {
        return dataSource;
    }
}
