package app.danmaku.source;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import master.flame.danmaku.danmaku.parser.IDataSource;

/**
 * A danmaku file as a stream: opened from a local path or an http(s) address, or handed in as a
 * stream. The parser reads data(); release() closes the stream.
 */
public class UrlDataSource implements IDataSource<InputStream> {

    private InputStream inputStream;

    public UrlDataSource(String path) throws IOException {
        if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            inputStream = new URL(path).openStream();
        } else {
            inputStream = new FileInputStream(path);
        }
    }

    public UrlDataSource(InputStream stream) {
        this.inputStream = stream;
    }

    @Override
    public InputStream data() {
        return inputStream;
    }

    @Override
    public void release() {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        inputStream = null;
    }
}
