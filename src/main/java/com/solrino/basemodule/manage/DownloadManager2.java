/*
 * Downloads a URL over HTTP/1.1 with OkHttp and streams the body either to a file path or into a
 * media entry opened through the Android content resolver, reporting to a listener. Each download
 * builds a GET request and gets a Call from the wrapper factory when a network config exists, or
 * straight from the shared client otherwise. It records the Call in a URL-keyed map and enqueues
 * it. The asynchronous callback asks the listener whether to proceed, copies the stream in
 * 2048-byte chunks with progress reports, then signals completion or error. The map lets cancel
 * find and abort a running call by its URL.
 */
package com.solrino.basemodule.manage;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.analytics.SchemaConfig;
import app.appinit.AppResources;
import app.log.AppLogger;

import com.solrino.base.network.CallFactory;
import com.solrino.base.network.CallFactoryWrapper;
import com.solrino.base.network.SystemDnsResolver;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.common.utils.MediaSaveUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager2 {
    private static final String TAG = "DownloadManager";
    /**
     * Volatile so the double-checked read in getInstance sees a fully constructed object from any
     * thread.
     */
    private static volatile DownloadManager2 instance;
    private CallFactory networkConfig;
    private OkHttpClient okHttpClient;
    /**
     * Stays null when the common extra has no network config; both download methods then create
     * calls on okHttpClient directly.
     */
    private CallFactoryWrapper callFactory;
    /**
     * Maps each URL to its most recent Call; starting the same URL again replaces the earlier
     * entry through put. A concurrent map is used because entries are added on the caller's thread
     * and removed from OkHttp callback threads and from cancel.
     */
    private Map<String, Call> activeCalls = new ConcurrentHashMap<>();

    public DownloadManager2() {
        networkConfig = SchemaConfig.getCommonExtra().getNetworkConfig();
        // Must run before the wrapper is built, since the wrapper receives okHttpClient and would
        // otherwise get null.
        initClient();
        if (networkConfig != null) {
            callFactory = new CallFactoryWrapper(networkConfig, okHttpClient);
        }
    }

    /**
     * Lazily creates one shared instance; the second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }

    private void initClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Names resolve through SystemDnsResolver, and only HTTP/1.1 is offered, so HTTP/2 is
            // never negotiated by this client.
            builder.dns(new SystemDnsResolver());
            builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
            okHttpClient = builder.build();
        }
    }

    /**
     * All four callbacks run on OkHttp's dispatcher threads rather than the thread that started
     * the download, except onError for failures thrown while building or enqueuing the call.
     */
    public interface DownloadListener2 {

        /**
         * finished is the running byte count; total is the body's content length, which OkHttp
         * reports as -1 when the server gives none.
         */
        void onProgress(long finished, long total);

        void onComplete();

        /**
         * Asked once, before the file is touched; returning false closes the body and ends the
         * download with no further callbacks.
         */
        boolean shouldDownload(long total);

        void onError(String errorMsg);
    }

    /**
     * Returns at once; the outcome arrives only through listener, which may be null to download
     * without callbacks.
     */
    public void download(final String url, final String destPath, final DownloadListener2 listener) {
        try {
            Request.Builder reqBuilder = new Request.Builder();
            reqBuilder.url(url);
            reqBuilder.get();
            final Call call;
            if (callFactory == null) {
                call = okHttpClient.newCall(reqBuilder.build());
            } else {
                call = callFactory.newCall(reqBuilder.build());
            }
            activeCalls.put(url, call);
            // Every removal in the callback uses the two-argument remove, which drops the entry
            // only while it still maps to this call, so a newer download of the same URL keeps its
            // entry when this one finishes.
            final Call trackedCall = call;

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (listener != null) {
                        listener.onError(e != null ? e.getMessage() : "ioException");
                    }
                    activeCalls.remove(url, trackedCall);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response != null && response.isSuccessful()) {
                        byte[] buf = new byte[2048];
                        InputStream is = null;
                        FileOutputStream fos = null;

                        long totalLength;

                        ResponseBody body = response.body();
                        // A null body ends the download without calling onComplete or onError.
                        if (body == null) {
                            activeCalls.remove(url, trackedCall);
                            return;
                        }
                        totalLength = body.contentLength();

                        if (null != listener && !listener.shouldDownload(totalLength)) {
                            body.close();
                            activeCalls.remove(url, trackedCall);
                            return;
                        }

                        try {
                            is = body.byteStream();

                            // Any existing file at destPath is deleted first so the new bytes
                            // never mix with stale content.
                            FileUtils.deleteFile(new File(destPath));

                            File file = new File(destPath);
                            AppLogger.downloadInfo(TAG, "destPath:" + destPath);
                            // Creates missing parent directories; createNewFile then makes the
                            // empty file that the stream fills.
                            file.getParentFile().mkdirs();
                            file.createNewFile();
                            fos = new FileOutputStream(file);
                            long sum = 0;
                            int len;
                            // Each read returns at most 2048 bytes, so a 5000-byte body yields at
                            // least three onProgress calls, for example 2048, 4096 and 5000, each
                            // with the same total.
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                sum += len;
                                if (null != listener) {
                                    listener.onProgress(sum, totalLength);
                                }
                            }
                            fos.flush();
                            if (null != listener) {
                                listener.onComplete();
                            }
                            activeCalls.remove(url, trackedCall);

                        } catch (IOException e) {
                            // Covers failures reading the network stream or writing the file; the
                            // file may then hold only part of the body.
                            AppLogger.downloadInfo(TAG, "IOException:" + e.getMessage());
                            if (listener != null) {
                                listener.onError(e.getMessage());
                            }
                            activeCalls.remove(url, trackedCall);
                        } finally {
                            // Runs on success and on error; close failures are swallowed so they
                            // cannot replace the result already reported.
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                }
                            }
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                }
                            }
                            try {
                                body.close();
                            } catch (Exception e) {
                            }
                        }
                        // Keeps a handled success or I/O error from falling through to the
                        // status-code branch below.
                        return;
                    }
                    if (listener != null) {
                        // Reached for a non-success status, for example a 404 gives "errorCode
                        // :404"; -1 is used when the response is null.
                        String errorMsg = "errorCode :" + (response != null ? response.code() : -1);
                        listener.onError(errorMsg);
                        AppLogger.downloadInfo(TAG, errorMsg);
                    }
                    if (response != null) {
                        // Closing the unused response releases its connection.
                        response.close();
                    }
                    activeCalls.remove(url, trackedCall);
                }
            });
        } catch (Throwable e) {
            // Catches synchronous failures while building or enqueuing, such as the
            // IllegalArgumentException Request.Builder.url throws for a malformed URL; here
            // onError runs on the caller's thread.
            AppLogger.downloadInfo(TAG, "Throwable:" + e.getMessage());
            if (listener != null) {
                listener.onError(e.getMessage());
            }
            activeCalls.remove(url);
        }
    }

    /**
     * Same request, listener and copy loop as download, but the bytes are written into a media
     * entry created from the file name of destPath, not into destPath itself.
     */
    public void downloadToMediaStore(final String url, final String destPath, final DownloadListener2 listener) {
        try {
            Request.Builder reqBuilder = new Request.Builder();
            reqBuilder.url(url);
            reqBuilder.get();
            final Call call;
            if (callFactory == null) {
                call = okHttpClient.newCall(reqBuilder.build());
            } else {
                call = callFactory.newCall(reqBuilder.build());
            }
            activeCalls.put(url, call);

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (listener != null) {
                        listener.onError(e != null ? e.getMessage() : "ioException");
                    }
                    activeCalls.remove(url);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (response != null && response.isSuccessful()) {
                        byte[] buf = new byte[2048];
                        InputStream is = null;
                        FileOutputStream fos = null;
                        ParcelFileDescriptor fd = null;

                        long totalLength;

                        ResponseBody body = response.body();
                        if (body == null) {
                            activeCalls.remove(url);
                            return;
                        }
                        totalLength = body.contentLength();

                        if (null != listener && !listener.shouldDownload(totalLength)) {
                            body.close();
                            activeCalls.remove(url);
                            return;
                        }

                        try {
                            is = body.byteStream();
                            File file = new File(destPath);
                            FileUtils.createFile(file);
                            // Only the name part of destPath is passed, so two paths with the same
                            // file name give the same name here.
                            Uri uri = MediaSaveUtils.insertImageUri(file.getName());
                            AppLogger.downloadInfo(TAG, "destPath:" + destPath + " uri:" + uri);
                            // The returned Uri is opened for writing through the application
                            // context's content resolver; the copy loop writes through this
                            // descriptor.
                            fd = AppResources.getInstance().getContext().getContentResolver()
                                    .openFileDescriptor(uri, "w");
                            fos = new FileOutputStream(fd.getFileDescriptor());
                            long sum = 0;
                            int len;
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                sum += len;
                                if (null != listener) {
                                    listener.onProgress(sum, totalLength);
                                }
                            }
                            fos.flush();
                            if (null != listener) {
                                listener.onComplete();
                            }

                        } catch (Exception e) {
                            // Catches Exception rather than only IOException, so runtime failures
                            // from the content resolver or the descriptor also reach onError
                            // instead of escaping the callback.
                            AppLogger.downloadInfo(TAG, "Exception:" + e.getMessage());
                            if (listener != null) {
                                listener.onError(e.getMessage());
                            }
                            activeCalls.remove(url);
                        } finally {
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                }
                            }
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                }
                            }
                            // The descriptor is closed after the FileOutputStream that wraps it.
                            if (fd != null) {
                                try {
                                    fd.close();
                                } catch (IOException e) {
                                }
                            }
                            try {
                                body.close();
                            } catch (Exception e) {
                            }
                        }
                        return;
                    }
                    if (listener != null) {
                        String errorMsg = "errorCode :" + (response != null ? response.code() : -1);
                        listener.onError(errorMsg);
                        AppLogger.downloadInfo(TAG, errorMsg);
                    }
                    if (response != null) {
                        response.close();
                    }
                    activeCalls.remove(url);
                }
            });
        } catch (Throwable e) {
            AppLogger.downloadInfo(TAG, "Throwable:" + e.getMessage());
            if (listener != null) {
                listener.onError(e.getMessage());
            }
            activeCalls.remove(url);
        }
    }

    /**
     * Acts only when a call is recorded for url and is not already canceled. Removing the entry
     * first means a repeated cancel for the same URL finds nothing. A canceled OkHttp call
     * normally ends in onFailure or in an IOException during the read loop, so the listener then
     * receives onError.
     */
    public void cancel(String url) {
        Call call = activeCalls.get(url);
        if (call != null && !call.isCanceled()) {
            activeCalls.remove(url);
            call.cancel();
            AppLogger.downloadInfo(TAG, "removeDownload:" + url);
        }
    }
}
