/*
 * Reads a danmaku source to the end as UTF-8 text while it is being constructed, and parses that
 * text into a JSONArray that data() hands to the parser. An http or https uri is opened as a URL
 * stream, and any other scheme is read as a local file path. The stream stays referenced after
 * reading and is only closed by release().
 */
package app.danmaku.source;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import master.flame.danmaku.danmaku.parser.IDataSource;

/**
 * A JSON danmaku list: read from a file or http(s) uri, or from a stream handed in, and parsed
 * into a JSONArray for the parser (empty text gives no array).
 */
public class UriDataSource implements IDataSource<JSONArray> {

    /**
     * The constructors read this stream to its end but leave it open; release() is what closes it.
     */
    private InputStream inputStream;
    private JSONArray jsonArray;

    public UriDataSource(Uri uri) throws IOException, JSONException {
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            inputStream = new URL(uri.toString()).openStream();
        } else {
            inputStream = new FileInputStream(uri.getPath());
        }
        // Reading and parsing run inside the constructor, so I/O and JSON errors reach the caller
        // as thrown exceptions.
        init(readText(inputStream));
    }

    public UriDataSource(InputStream stream) throws IOException, JSONException {
        this.inputStream = stream;
        init(readText(stream));
    }

    private void init(String json) throws JSONException {
        // Empty or null text leaves jsonArray null, so data() then returns null rather than an
        // empty array.
        if (!TextUtils.isEmpty(json)) {
            jsonArray = new JSONArray(json);
        }
    }

    private static String readText(InputStream stream) throws IOException {
        // A null stream yields null text, which init() then skips.
        if (stream == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = stream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // All bytes are gathered before decoding, so a multi-byte UTF-8 character split across two
        // 8192-byte reads still decodes correctly.
        return out.toString("UTF-8");
    }

    @Override
    public JSONArray data() {
        return jsonArray;
    }

    @Override
    public void release() {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        // After release, data() returns null; a second call finds inputStream null and does
        // nothing.
        inputStream = null;
        jsonArray = null;
    }
}
