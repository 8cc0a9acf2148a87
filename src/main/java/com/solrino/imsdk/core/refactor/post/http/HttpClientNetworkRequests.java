/*
 * Performs one HTTP exchange and records its timings, sizes, headers and body in an
 * HttpResultEntity. GET parameters are appended to the URL. The presence of a body switches to a
 * form-encoded POST built from the body's post parameters. The response, including an error body
 * for status 400 and above, is read fully into memory and un-gzipped when marked as gzip. It is
 * exposed as bytes, as a string and as a fresh stream. Exceptions are stored rather than thrown,
 * and the callback runs either way.
 */
package com.solrino.imsdk.core.refactor.post.http;

import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Runs one HttpRequestEntity with HttpURLConnection: GET with the query parameters, or a form POST
 * when there is a body. A failure is kept in the result's exception.
 */
public class HttpClientNetworkRequests {

    private static final int TIME_OUT = 20 * 1000;

    public HttpResultEntity request(HttpRequestEntity request, IHttpResponseCallBack callback) {
        HttpResultEntity result = new HttpResultEntity();
        // Taken before any network work, so finishTime minus requestTime covers the whole call
        // including failures.
        result.requestTime = System.currentTimeMillis();
        HttpURLConnection connection = null;
        try {
            Uri.Builder uri = Uri.parse(request.url).buildUpon();
            appendParams(uri, request.getParams);
            result.requestUrl = uri.build().toString();
            boolean post = request.requestBody != null;
            result.requestMethod = post ? "POST" : "GET";
            connection = (HttpURLConnection) new URL(result.requestUrl).openConnection();
            connection.setConnectTimeout(TIME_OUT);
            connection.setReadTimeout(TIME_OUT);
            connection.setRequestMethod(result.requestMethod);
            if (request.header != null) {
                for (Map.Entry<String, String> entry : request.header.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // Read before the connection is opened, since request properties can no longer be read
            // afterwards. The Content-Type set later for a POST is therefore not included here.
            result.requestHeader = connection.getRequestProperties();
            if (post) {
                // Reuses Uri.Builder to encode the form, so a value "a b" goes out as "a%20b". An
                // empty bundle gives a null query and an empty body.
                Uri.Builder form = new Uri.Builder();
                appendParams(form, request.requestBody.getPostParams());
                String query = form.build().getEncodedQuery();
                byte[] body = (query == null ? "" : query).getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                result.requestPostContentLength = body.length;
            }
            // For a GET, the post length keeps its default, so the total is the URL length alone.
            result.requestTotalLength = result.requestUrl.length() + result.requestPostContentLength;
            // getResponseCode sends the request if nothing has been sent yet and waits for the
            // status line.
            result.responseStatusCode = connection.getResponseCode();
            result.responseTime = System.currentTimeMillis();
            result.responseHeader = connection.getHeaderFields();
            result.responseContentLength = connection.getContentLength();
            // getErrorStream can be null when there is no error body, which leads to an empty
            // response below.
            InputStream in = result.responseStatusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in != null && "gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            byte[] bytes = in == null ? new byte[0] : readAll(in);
            result.responseByteArray = bytes;
            result.responseTotalLength = bytes.length;
            result.responseStr = new String(bytes, StandardCharsets.UTF_8);
            // The body is already in memory, so this stream stays readable after the connection is
            // disconnected in finally.
            result.responseInputStream = new ByteArrayInputStream(bytes);
        } catch (Exception e) {
            // Any failure leaves the fields set before it in place and the fields after it at
            // their defaults.
            result.exception = e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            result.finishTime = System.currentTimeMillis();
        }
        // Runs after finally, so the callback sees finishTime and any stored exception.
        if (callback != null) {
            callback.onComplete(result);
        }
        return result;
    }

    /**
     * Uses the bundle's own key order. A null value becomes an empty string, so {a=1, b=null}
     * gives a=1&b=.
     */
    private static void appendParams(Uri.Builder builder, Bundle params) {
        if (params == null) {
            return;
        }
        for (String key : params.keySet()) {
            Object value = params.get(key);
            builder.appendQueryParameter(key, value == null ? "" : String.valueOf(value));
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        // try-with-resources closes the stream, including a GZIP wrapper, even when a read fails.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = input.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
