/*
 * Downloads files over HTTP with OkHttp, one at a time or as a batch, and also writes a Base64
 * payload out as an image. A lazily created singleton holds one OkHttpClient that runs at most
 * three requests at once. It also holds a synchronized map from url to its active Call, which acts
 * as the in-progress registry: a url already present is skipped, and each download removes its url
 * through cancelCall when it finishes or fails. Single downloads enqueue directly and report
 * through DownloadListener4. Batch downloads post each request to ThreadPoolManager, report each
 * url through DownloadListener3, and use two shared lists to fire onBatchComplete once every url
 * has been counted. Output goes either to a local file or, when requested, to a content Uri
 * obtained from FileHelper.
 */
package com.solrino.common.commondownload;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.solrino.base.network.CallFactory;
import com.solrino.base.network.CallFactoryWrapper;
import com.solrino.base.network.SystemDnsResolver;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.encrypt.Base64Utils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.common.utils.FileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.SchemaConfig;
import app.appinit.AppResources;
import imagesave.ImageSaveListener;
import app.log.AppLogger;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载管理
 * 1 异步下载文件，增加下载进度 ，增加下载成功/失败监听
 * 2 下载请求统一封装
 */
public class CommonDownloadManager {

    /**
     * Published through double-checked locking in getInstance; volatile makes the fully built
     * manager visible to threads that skip the lock.
     */
    private static volatile CommonDownloadManager instance;

    /**
     * Shared by every download and built once in the constructor; its Dispatcher is capped at
     * three concurrent requests, so further enqueued calls wait in OkHttp's queue.
     */
    private OkHttpClient httpClient;

    /**
     * Path and url of the most recent single-file download, kept only for cancelLastDownload;
     * batch downloads never set them, and a successful single download clears them.
     */
    private String destPath;
    private String url;

    private final String logTag = "CommonDownloadManager";

    /**
     * Registry of in-progress calls keyed by url. Both download paths skip a url that is already
     * present, and cancelCall is the only place entries are removed, so every finishing path must
     * go through it or the url will be skipped as busy from then on.
     */
    private Map<String, Call> calls;

    /**
     * Set only when SchemaConfig supplies a CallFactory; while it is null, calls are created
     * straight from httpClient.
     */
    private CallFactoryWrapper callFactory;

    private CommonDownloadManager() {
        if (httpClient == null) {
            // With the dispatcher limited to 3, a batch of ten urls runs three transfers at a time
            // while the other seven stay queued inside OkHttp.
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(3);
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .dispatcher(dispatcher)
                    .dns(new SystemDnsResolver());
            // An interceptor from the shared config, when present, is added to the client and so
            // applies to requests made directly from httpClient.
            Interceptor interceptor = SchemaConfig.getCommonExtra().getInterceptor();
            if (interceptor != null) {
                builder.addInterceptor(interceptor);
            }

            httpClient = builder.build();
        }
        if (calls == null) {
            // Synchronized because entries are added from caller threads and pool threads and
            // removed from OkHttp callback threads.
            calls = Collections.synchronizedMap(new HashMap<String, Call>());
        }
        CallFactory callFactory = SchemaConfig.getCommonExtra().getNetworkConfig();
        if (callFactory != null) {
            this.callFactory = new CallFactoryWrapper(callFactory, httpClient);
        }
    }

    /**
     * Lazily creates the single shared manager; the second null check inside the lock stops two
     * racing threads from each building a client.
     */
    public static CommonDownloadManager getInstance () {
        if (instance == null) {
            synchronized (CommonDownloadManager.class) {
                if (instance == null) {
                    instance = new CommonDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 下载文件 并替换掉已经存在的文件
     * @param downloadUrl url
     * @param destPath 保存文件的路径
     * @param downloadCallback 结果回调
     * @param isDelDir 是否删除文件夹
     * @param delFolderPath 删除文件夹的路径
     */
    public void downloadAndReplace(String downloadUrl, String destPath, DownloadListener4 downloadCallback, boolean isDelDir, String delFolderPath) {
        // Always overwrites; with isDelDir true, the whole delFolderPath directory is deleted
        // before downloading instead of only destPath.
        startDownloadInternal(downloadUrl, destPath, null, true, downloadCallback, false, isDelDir, delFolderPath);
    }

    /**
     *  若本地已有该文件，则不再下载
     *  是否覆盖默认fasle
     * @param downloadUrl url
     * @param destPath 保存文件的路径
     * @param downloadCallback 结果回调
     */
    public void downloadFile(String downloadUrl, String destPath, DownloadListener4 downloadCallback) {
        // Passes overwrite false, so an existing file at destPath is reported as success without
        // any request being made.
        downloadFileWithOverwrite(downloadUrl, destPath, false, downloadCallback);
    }

    /**
     * 下载文件
     * @param downloadUrl url
     * @param destPath 保存文件的路径
     * @param overwrite 是否覆盖
     * @param downloadCallback 结果回调
     */
    public void downloadFileWithOverwrite(String downloadUrl, String destPath, boolean overwrite, DownloadListener4 downloadCallback) {
        // Writes to destPath on the local file system and sends no extra headers.
        startDownload(downloadUrl, destPath, null, overwrite, downloadCallback, false);
    }

    /**
     * 下载文件
     * @param downloadUrl url
     * @param destPath 保存文件的路径
     * @param overwrite 是否覆盖
     * @param downloadCallback 结果回调
     * @param getUriFromDcim 是否从DCIM目录中获取
     */
    public void downloadFileWithOptions(String downloadUrl, String destPath, boolean overwrite, DownloadListener4 downloadCallback, boolean getUriFromDcim) {
        // With getUriFromDcim true, the bytes go to a content Uri named after the url's guessed
        // file name, although an empty file is still created at destPath.
        startDownload(downloadUrl, destPath, null, overwrite, downloadCallback, getUriFromDcim);
    }

    /**
     *  若本地已有该文件，则不再下载
     * @param urlsMap(download url => path)
     * @param overwrite 是否覆盖原文件
     */
    public void downloadBatch(Map<String, String> urlsMap, Headers header, boolean overwrite, DownloadListener3 downloadCallback) {
        // Plain batch into local files: with reserved false, no content Uri is needed and the null
        // uri is never used.
        downloadBatchToUri(urlsMap, header, overwrite, false, null, downloadCallback);
    }

    /**
     *  依赖 FileHelper#DEFAULT_URI
     */
    public void downloadBatchToDefaultUri(Map<String, String> urlsMap, Headers header, boolean overwrite, boolean reserved, DownloadListener3 downloadCallback) {
        // With reserved true, each file is written through a Uri resolved under
        // FileHelper.DEFAULT_URI; with reserved false, the Uri is ignored.
        downloadBatchToUri(urlsMap, header, overwrite, reserved, FileHelper.DEFAULT_URI, downloadCallback);
    }

    /**
     *  依赖 FileHelper#ALT_URI
     */
    public void downloadBatchToAltUri(Map<String, String> urlsMap, Headers header, boolean overwrite, boolean reserved, DownloadListener3 downloadCallback) {
        // Same as the default-Uri variant, but with reserved true the output Uris are resolved
        // under FileHelper.ALT_URI.
        downloadBatchToUri(urlsMap, header, overwrite, reserved, FileHelper.ALT_URI, downloadCallback);
    }

     /**
     * 批量下载
     * @param overwrite 是否覆盖原文件
     */
    public void downloadBatchToUri(Map<String, String> urlsMap, Headers header, boolean overwrite,
                                   boolean reserved, Uri uri, DownloadListener3 downloadCallback) {
        // These early returns fire no callback at all, so a listener never receives
        // onBatchComplete for an empty map or for a reserved batch without a uri.
        if (urlsMap == null || urlsMap.size() == 0) {
            return;
        }
        if (reserved) {
            if (uri == null) {
                return;
            }
        }

        // Shared by all callbacks of this batch; each counted url lands in one of the two lists,
        // and the batch is complete when their sizes add up to urlsMap.size().
        final List<String> success = new ArrayList<>();
        final List<String> failure = new ArrayList<>();

        // Example: for three urls where one file already exists and two download successfully,
        // success grows to 1 in this loop, then to 2 and 3 from callbacks, and
        // onBatchComplete(true, ...) fires on the third addition from whichever thread makes it.
        for (final String url : urlsMap.keySet()) {
            if (TextUtils.isEmpty(url)) {
                // The failure is counted only when a listener exists; without one the count does
                // not matter, because notifyBatchComplete does nothing.
                if (downloadCallback != null) {
                    downloadCallback.onFailure(url, -1, "downloadUrl is empty");
                    addAndNotifyBatch(failure, url, success, failure, urlsMap.size(), downloadCallback);
                }
                AppLogger.downloadInfo(logTag, "The downloadUrl is empty");
                continue;
            }
            // startsWith accepts both http and https; any other scheme is counted as a failure but
            // gets no individual onFailure call.
            if (!url.startsWith("http")) {
                AppLogger.downloadInfo(logTag, "The downloadUrl is not http url , downloadUrl = " + url);
                addAndNotifyBatch(failure, url, success, failure, urlsMap.size(), downloadCallback);
                continue;
            }

            String path = urlsMap.get(url);
            if (TextUtils.isEmpty(path)) {
                if (downloadCallback != null) {
                    downloadCallback.onFailure(url, -1, "dest path is empty");
                    addAndNotifyBatch(failure, url, success, failure, urlsMap.size(), downloadCallback);
                }
                AppLogger.downloadInfo(logTag, "The dest path is empty");
                continue;
            }
            // A url that is already in calls is skipped and counted as a failure for this batch.
            if (calls.containsKey(url)) {
                AppLogger.downloadInfo(logTag, "current url is downloading, url:" + url);
                addAndNotifyBatch(failure, url, success, failure, urlsMap.size(), downloadCallback);
                continue;
            }
            // Overwrite deletes the file at path and, through FileHelper.deleteByName, anything
            // FileHelper stores under the same file name, then downloads anew.
            if (overwrite) {
                File file = new File(path);
                FileUtils.deleteFile(file);
                FileHelper.deleteByName(file.getName());
            } else {
                // 默认不允许重复下载
                File destFile = new File(path);
                File privateFile = FileHelper.getPrivateFile(destFile.getName());
                // Either copy counts as already downloaded; the reported path is destFile when it
                // exists, otherwise the private file's absolute path.
                if (destFile.exists() || privateFile.exists()) {
                    if (downloadCallback != null) {
                        downloadCallback.onSuccess
                                (
                                        url,
                                        destFile.exists() ? path: privateFile.getAbsolutePath()
                                );
                        addAndNotifyBatch(success, url, success, failure, urlsMap.size(), downloadCallback);
                    }
                    AppLogger.downloadInfo(logTag, "file is exists, download completed");
                    continue;
                }
            }

            final String destPath = path;
            // Request creation and registration run on a pool thread, so the url enters calls only
            // when this task runs; the calls check above sees only downloads registered by then.
            ThreadPoolManager.getInstance().postTask(new Runnable() {
                @Override
                public void run() {
                    Request.Builder builder = new Request.Builder();
                    builder.url(url);
                    if (header != null) {
                        builder.headers(header);
                    }
                    builder.get();

                    Call call;
                    if (callFactory == null) {
                        call = httpClient.newCall(builder.build());
                    } else {
                        call = callFactory.newCall(builder.build());
                    }

                    calls.put(url, call);
                    // reserved is passed as the getUriFromDcim flag, and uri as the base for
                    // resolving each output Uri.
                    call.enqueue(buildCallback(url, destPath, reserved, uri, downloadCallback, urlsMap.size(), success, failure));
                }
            });
        }
    }

    /**
     * 将 Base64 内容解码后保存为图片
     */
    public void downloadBase64Image(String file64Content, String destPath, boolean overwrite, boolean getUriFromDcim, ImageSaveListener bcImageCallback) {
        // Runs synchronously on the caller's thread, unlike the downloads.
        if (TextUtils.isEmpty(file64Content) || TextUtils.isEmpty(destPath)) {
            AppLogger.downloadInfo(logTag, "downloadImageFrom64Content failure, because file64Content = " + file64Content + " ,destPath = " + destPath);
            if (bcImageCallback != null) {
                bcImageCallback.onFailure();
            }
            return;
        }

        if (overwrite) {
            File file = new File(destPath);
            FileUtils.deleteFile(file);
            FileHelper.deleteByName(file.getName());
        } else {
            // 默认不允许重复下载
            File destFile = new File(destPath);
            File privateFile = FileHelper.getPrivateFile(destFile.getName());
            // An existing copy at either location reports onSuccess without decoding or writing
            // anything.
            if (destFile.exists() || privateFile.exists()) {
                if (bcImageCallback != null) {
                    bcImageCallback.onSuccess();
                }
                AppLogger.downloadInfo(logTag, "64file is exists, download completed");
                return;
            }
        }

        // A decode that yields null or no bytes is reported as a failure by saveImageBytes.
        byte[] data = Base64Utils.decode(file64Content);
        saveImageBytes(data, destPath, getUriFromDcim, bcImageCallback);
    }

    /**
     * Writes all bytes in one call and reports exactly one onSuccess or onFailure on every path
     * through it.
     */
    private void saveImageBytes(byte[] data, String destPath, boolean getUriFromDcim, ImageSaveListener bcImageCallback) {
        if (data == null || data.length == 0 || TextUtils.isEmpty(destPath)) {
            AppLogger.downloadInfo(logTag, "byte2Image failure, because data = " + data + " ,data.length = " + (data == null ? 0 : data.length) + " ,path = " + destPath + " !");
            if (bcImageCallback != null) {
                bcImageCallback.onFailure();
            }
            return;
        }

        OutputStream output = null;
        try {
            // In Uri mode, the target is resolved from destPath under FileHelper.DEFAULT_URI and
            // written through the ContentResolver.
            if (getUriFromDcim) {
                Context context = AppResources.getInstance().getContext();
                Uri uri = FileHelper.getUriForPath(destPath, FileHelper.DEFAULT_URI);
                if (uri == null) {
                    if (bcImageCallback != null) {
                        bcImageCallback.onFailure();
                    }

                    AppLogger.downloadInfo(logTag, "byte2Image failure, because file uri exception!");
                    return;
                }
                output = context.getContentResolver().openOutputStream(uri);
            } else {
                File file = new File(destPath);
                // Parent directories are not created here; if they are missing, createNewFile
                // throws an IOException that lands in the catch and becomes onFailure.
                file.createNewFile();
                output = new FileOutputStream(file);
            }

            output.write(data, 0, data.length);
            output.flush();

            if (bcImageCallback != null) {
                bcImageCallback.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (bcImageCallback != null) {
                bcImageCallback.onFailure();
            }
        } finally {
            // A failing close is only printed; by then the listener has already been told of
            // success or failure.
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * failure.size() == 0 tells the listener whether every url succeeded; since each addition is
     * checked while the lock is held, only the addition that reaches size fires this.
     */
    private void notifyBatchComplete(List<String> success, List<String> failure, int size, DownloadListener3 downloadCallback) {
        if (success.size() + failure.size() == size) {
            if (downloadCallback != null) {
                downloadCallback.onBatchComplete(failure.size() == 0, success, failure);
            }
        }
    }

    private void addAndNotifyBatch(List<String> target, String url, List<String> success, List<String> failure, int size, DownloadListener3 downloadCallback) {
        // target is either success or failure; both lists are guarded by the success list's
        // monitor, so each add and its completeness check happen together and two threads cannot
        // both see the final count.
        synchronized (success) {
            target.add(url);
            notifyBatchComplete(success, failure, size, downloadCallback);
        }
    }

    /**
     * Builds the per-url callback for a batch. Every outcome ends in cancelCall(url), which
     * removes the url from calls so it can be requested again, and each counted outcome goes
     * through addAndNotifyBatch.
     */
    private Callback buildCallback(final String url,
                                   final String destPath,
                                   final boolean getUriFromDcim,
                                   final Uri dcimUri,
                                   final DownloadListener3 downloadCallback,
                                   final int size,
                                   final List<String> success,
                                   final List<String> failure) {

        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (downloadCallback != null) {
                    // An OkHttp cancel, including one made through cancelCall, arrives here as an
                    // IOException and is counted as a batch failure.
                    String errorMsg = e != null ? e.getMessage() : "IOException";
                    downloadCallback.onFailure(url, -1,
                            errorMsg);
                    AppLogger.downloadInfo(logTag, "download failure, msg:" + errorMsg);
                    addAndNotifyBatch(failure, url, success, failure, size, downloadCallback);
                }
                // When the failure came from cancelCall, the entry is already gone and this call
                // returns at once.
                cancelCall(url);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                OutputStream os = null;

                if (response != null && response.isSuccessful()) {
                    try {
                        // contentLength is -1 when the server sends no length, and that -1 is what
                        // reaches isStorageInsufficient and onProgress.
                        long totalLen = response.body().contentLength();
                        // A listener that reports too little space stops the download before
                        // anything is written, and onStart is never called for that url.
                        if (downloadCallback != null && downloadCallback.isStorageInsufficient(url, totalLen)) {
                            cancelCall(url);
                            AppLogger.downloadInfo(logTag, "interrupt download, because there is not enough storage");
                            addAndNotifyBatch(failure, url, success, failure, size, downloadCallback);
                            response.close();
                            return;
                        }

                        if (downloadCallback != null) {
                            downloadCallback.onStart(url);
                        }

                        is = response.body().byteStream();
                        // Here getUriFromDcim is the batch's reserved flag; the Uri is resolved
                        // from destPath relative to dcimUri.
                        if (getUriFromDcim) {
                            Context context = AppResources.getInstance().getContext();
                            Uri uri = FileHelper.getUriForPath(destPath, dcimUri);
                            if (uri == null) {
                                cancelCall(url);

                                if (downloadCallback != null) {
                                    downloadCallback.onFailure(url, -1, "file uri exception!");
                                    addAndNotifyBatch(failure, url, success, failure, size, downloadCallback);
                                }

                                AppLogger.downloadInfo(logTag, "download (" + url + ") failure, because file uri exception!");
                                return;
                            }
                            os = context.getContentResolver().openOutputStream(uri);
                        } else {
                            File file = new File(destPath);
                            // mkdirs creates missing parent directories; a destPath without a
                            // parent makes getParentFile return null, and the resulting exception
                            // is reported as a failure.
                            file.getParentFile().mkdirs();
                            file.createNewFile();
                            os = new FileOutputStream(file);
                        }

                        //write buffer to file
                        byte[] buffer = new byte[2048];
                        // Copies in reads of up to 2048 bytes and reports the running total after
                        // each one; a 5000-byte body read in full chunks gives progress 2048, 4096
                        // and 5000 against totalLen.
                        int len = is.read(buffer);
                        long totalPost = 0;
                        while (len != -1) {
                            os.write(buffer, 0, len);
                            totalPost += len;
                            if (downloadCallback != null) {
                                downloadCallback.onProgress(url, totalPost, totalLen);
                            }
                            len = is.read(buffer);
                        }
                        os.flush();
                        if (downloadCallback != null) {
                            // destPath is reported even when the bytes went to a content Uri.
                            downloadCallback.onSuccess(url, destPath);
                            addAndNotifyBatch(success, url, success, failure, size, downloadCallback);
                        }

                        cancelCall(url);
                    } catch (Exception e) {
                        // Any exception, including a failed Uri open or a read interrupted by
                        // cancelCall, is counted as a failure; the partly written output is not
                        // deleted in this path.
                        e.printStackTrace();
                        AppLogger.downloadInfo(logTag, "download res exception:" + e.getMessage());
                        cancelCall(url);
                        if (downloadCallback != null) {
                            downloadCallback.onFailure(url, -1, e.getMessage());
                            addAndNotifyBatch(failure, url, success, failure, size, downloadCallback);
                        }
                    } finally {
                        // The streams are closed after the callbacks have already run; a close
                        // error is only printed.
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (os != null) {
                                os.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A response outside the 2xx range reports its HTTP status code and message to
                    // the listener.
                    if (downloadCallback != null) {
                        downloadCallback.onFailure(url, response.code(), response.message());
                        AppLogger.downloadInfo(logTag, "download failure, errorCode:" + response.code() + ", errorMsg:" + response.message());
                        addAndNotifyBatch(failure, url, success, failure, size, downloadCallback);
                    }
                    cancelCall(url);
                    // The body is never read on this path, so closing the response releases its
                    // connection.
                    response.close();
                }
            }
        };
    }

    /**
     * 开始下载文件
     * @param downloadurl 下载文件的url
     * @param destPath 要保存的文件路径
     * @param header Headers
     * @param overwrite 是否重复覆盖
     * @param getUriFromDcim 是否把文件保存到DCIM目录下
     */
    private void startDownload(String downloadurl, final String destPath, Headers header, boolean overwrite, final DownloadListener4 downloadCallback, final boolean getUriFromDcim) {
        // Single download with no headers and no directory deletion.
        startDownloadInternal(downloadurl, destPath, header, overwrite, downloadCallback, getUriFromDcim, false, null);
    }

    /**
     * Validates the input, optionally clears old output, registers the call in calls
     * synchronously, then enqueues it; everything in the Callback runs on OkHttp's threads.
     */
    private void startDownloadInternal(String downloadurl, final String destPath, Headers header, boolean overwrite, final DownloadListener4 downloadCallback, final boolean getUriFromDcim, boolean isDelDir, final String delFolderPath) {
        if (TextUtils.isEmpty(downloadurl)) {
            if (downloadCallback != null) {
                downloadCallback.onFailure(-1, "url is empty");
            }
            AppLogger.downloadInfo(logTag, "The url is empty, just return");
            return;
        }
        // Unlike an empty url, a non-http url returns without telling the listener anything.
        if (!downloadurl.startsWith("http")) {
            AppLogger.downloadInfo(logTag, "The url is not http url , url = " + downloadurl + " , just return");
            return;
        }
        if (TextUtils.isEmpty(destPath)) {
            if (downloadCallback != null) {
                downloadCallback.onFailure(-1, "dest path is empty");
            }
            AppLogger.downloadInfo(logTag, "The dest path is empty, just return");
            return;
        }

        // A url already in progress is skipped silently, and this second listener never receives
        // any callback.
        if (calls.containsKey(downloadurl)) {
            AppLogger.downloadInfo(logTag, "curent url is downloading, url:" + downloadurl);
            return;
        }

        if (overwrite) {
            // With isDelDir, the directory at delFolderPath is removed instead of destPath;
            // delFolderPath must be non-null then, since new File throws on null.
            if (isDelDir) {
                FileUtils.deleteDirectory(new File(delFolderPath));
            } else {
                FileUtils.deleteFile(new File(destPath));
            }
            AppLogger.downloadInfo(logTag, "delete file, floderPath:" + delFolderPath + ",destPath:" + destPath);
        } else {
            // 默认不允许重复下载
            File file = new File(destPath);
            if (file.exists()) {
                if (downloadCallback != null) {
                    downloadCallback.onSuccess(downloadurl, destPath);
                }
                AppLogger.downloadInfo(logTag, "file is exists, download completed,destPath:" + destPath);
                return;
            }
        }

        // Remembered for cancelLastDownload; a later single download replaces both, so only the
        // newest one can be cancelled that way.
        this.destPath = destPath;
        this.url = downloadurl;

        Request.Builder builder = new Request.Builder();
        builder.url(downloadurl);
        if (header != null) {
            builder.headers(header);
        }
        builder.get();

        Call call;
        if (callFactory == null) {
            call = httpClient.newCall(builder.build());
        } else {
            call = callFactory.newCall(builder.build());
        }

        // Registered before enqueue, so a second request for the same url made right after this
        // returns is already seen as in progress.
        calls.put(downloadurl, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (downloadCallback != null) {
                    String errorMsg = e != null ? e.getMessage() : "IOException";
                    downloadCallback.onFailure(-1, errorMsg);
                    AppLogger.downloadInfo(logTag, "download failure, msg:" + errorMsg);
                }
                cancelCall(downloadurl);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                OutputStream os = null;

                if (response != null && response.isSuccessful()) {
                    try {
                        long totalLen = response.body().contentLength();

                        // This listener's storage check takes only the length, not the url.
                        if (downloadCallback != null && downloadCallback.isStorageInsufficient(totalLen)) {
                            cancelCall(downloadurl);
                            AppLogger.downloadInfo(logTag, "interrupt download, because there is not enough storage");
                            response.close();
                            return;
                        }

                        if (downloadCallback != null) {
                            downloadCallback.onStart();
                        }

                        // The local file is created even in Uri mode, where the bytes go elsewhere
                        // and this file stays empty.
                        File file = new File(destPath);
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                        is = response.body().byteStream();
                        if (getUriFromDcim) {
                            Context context = AppResources.getInstance().getContext();
                            // In Uri mode, the name comes from URLUtil.guessFileName, so a url
                            // whose path ends in photo.jpg writes to a Uri for photo.jpg,
                            // regardless of destPath.
                            Uri uri = FileHelper.getUriForName(URLUtil.guessFileName(downloadurl, null, null));
                            os = context.getContentResolver().openOutputStream(uri);
                        } else {
                            os = new FileOutputStream(file);
                        }

                        //write buffer to file
                        byte[] buffer = new byte[2048];
                        int len = is.read(buffer);
                        long totalPost = 0;
                        while (len != -1) {
                            os.write(buffer, 0, len);
                            totalPost += len;
                            if (downloadCallback != null) {
                                downloadCallback.onProgress(totalPost, totalLen);
                            }
                            len = is.read(buffer);
                        }
                        os.flush();
                        // Cleared on success so that cancelLastDownload will not delete the
                        // finished file.
                        CommonDownloadManager.this.destPath = null;
                        CommonDownloadManager.this.url = null;
                        if (downloadCallback != null) {
                            downloadCallback.onSuccess(downloadurl, destPath);
                        }
                        cancelCall(downloadurl);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLogger.downloadInfo(logTag, "download res exception:" + e.getMessage());
                        cancelCall(downloadurl);
                        // On any exception the file at destPath is deleted, so a partial download
                        // cannot later pass the exists check as complete.
                        FileUtils.deleteFile(new File(destPath));
                        if (downloadCallback != null) {
                            downloadCallback.onFailure(-1, e.getMessage());
                        }
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (os != null) {
                                os.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (downloadCallback != null) {
                        // Reports the HTTP status code and message of a response outside the 2xx
                        // range.
                        downloadCallback.onFailure(response.code(), response.message());
                        AppLogger.downloadInfo(logTag, "download failure, errorCode:" + response.code() + ", errorMsg:" + response.message());
                    }
                    cancelCall(downloadurl);
                    // The body is never read here, so closing the response frees its connection.
                    response.close();
                }
            }
        });
    }

    /**
     * 取消上次下载的任务
     */
    public void cancelLastDownload() {
        // Only the newest single-file download is tracked; batch calls can be cancelled only by
        // url through cancelCall.
        if (!TextUtils.isEmpty(url)) {
            cancelCall(url);
            url = null;
        }
        if (!TextUtils.isEmpty(destPath)) {
            // Deletes whatever is at destPath, which removes a partial file if the transfer was
            // still running.
            FileUtils.deleteFile(new File(destPath));
            destPath = null;
        }
    }

    /**
     * Cancels the call and also unregisters the url; the download callbacks call it as their
     * cleanup step, where removing the entry is what lets the url be downloaded again.
     */
    public void cancelCall(String url) {
        if (!calls.containsKey(url)) {
            return;
        }

        Call call;
        // remove returns null if another thread removed the entry after the containsKey check, and
        // the null test covers that.
        call = calls.remove(url);
        if (call != null) {
            // Cancelling an active call makes OkHttp fail it with an IOException, which the
            // download callbacks then report as onFailure.
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
    }
}
