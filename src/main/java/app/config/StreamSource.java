/*
 * Opens an InputStream from the stored context only when the stream is first needed, through the
 * subclass's openStream, and caches it. close passes the cached stream, which may still be null,
 * to a helper.
 */
package app.config;

import android.content.Context;

import java.io.InputStream;

@Deprecated
public abstract class StreamSource {
    private final Context context;
    private InputStream stream;

    public StreamSource(Context context) {
        this.context = context;
    }

    public final void close() {
        com.huawei.agconnect.config.impl.b_2.a(stream);
    }

    /** Opens the stream on first call and returns the cached one afterwards. */
    public InputStream getStream() {
        // If openStream returns null the cache stays empty, so the next call tries to open it
        // again.
        if (stream == null) {
            stream = openStream(context);
        }
        return stream;
    }

    public abstract InputStream openStream(Context context);
}
