/*
 * Byte source for media decoding: opened and prepared, bound to a MediaExtractor, read into a
 * buffer range, skipped by time, and closed.
 */
package media;

import android.media.MediaExtractor;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface MediaDataSource2 {
    void open() throws IOException;
    void prepare() throws IOException;
    void setExtractor(@NotNull MediaExtractor extractor) throws IOException;
    void close();
    int read(@NotNull byte[] buffer, int offset, int length) throws IOException;

    void skip(final long timeUs) throws IOException;
}
