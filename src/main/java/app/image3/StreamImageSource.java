/*
 * Image source over an input stream that is read twice: getImageSize marks the stream and rewinds
 * it after reading the header, so it must run before createRegionDecoder, which consumes the
 * stream.
 */
package app.image3;

import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 使用输入流作为数据源
 */
public class StreamImageSource implements ImageSource {
    private InputStream stream;

    /**
     * The stream is held (buffered when it cannot mark) and never closed here; closing it stays with the
     * caller.
     */
    public StreamImageSource(InputStream stream) {
        // Buffering guarantees the mark and reset support that getImageSize relies on.
        this.stream = stream.markSupported() ? stream : new BufferedInputStream(stream);
    }

    @Override
    public BitmapRegionDecoder createRegionDecoder() throws IOException {
        return BitmapRegionDecoder.newInstance(stream, false);
    }

    @Override
    public int[] getImageSize() {
        int[] size = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The unlimited read limit keeps the header bytes rewindable however long the header is; a
        // failed reset is ignored.
        stream.mark(Integer.MAX_VALUE);
        BitmapFactory.decodeStream(stream, new Rect(), options);
        try {
            stream.reset();
        } catch (IOException ignored) {
        }
        size[0] = options.outWidth;
        size[1] = options.outHeight;
        return size;
    }
}
