/*
 * Queues file downloads through the system DownloadManager and records, for each queued download,
 * a link from its DownloadManager id to a task key and from that key to the caller's callback.
 * download and downloadMusic both end in startDownload, which builds and enqueues the request and
 * then fills the two maps. downloadMusic skips the queue when the target file already exists. The
 * maps are handed out directly so other code can match download ids back to callbacks, while
 * removeByOwner, cancel and restart act on those callbacks or on the system queue by id.
 */
package com.solrino.collect.dbdownload;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.solrino.base.utils.store.StoragePathsKt;
import com.solrino.sharedbox.dns.DnsResolver;
import com.solrino.sharedbox.dns.DnsSwitchManager;

import account.ServiceHub;
import app.appinit.AppResources;
import app.log.AppLogger;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DownloadTaskManager {

    public static final String LOG_TAG = "com.solrino.collect.dbdownload.v";
    /**
     * Maps each enqueued DownloadManager id to the task key (url1) given to startDownload; entries
     * are added only after enqueue succeeds.
     */
    private Map<Long, String> urlByDownloadId = new HashMap<Long, String>();
    /**
     * Task key to callback; a second download with the same key replaces the earlier callback
     * here.
     */
    private Map<String, DownloadCallback> callbacksByUrl = new HashMap<String, DownloadCallback>();
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that first
     * calls getInstance.
     */
    private Handler handler = new Handler();
    private static DownloadTaskManager instance;

    private DownloadTaskManager() {
    }

    public static DownloadTaskManager getInstance() {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new DownloadTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * The download address doubles as the task key, so the callback is stored under url.
     */
    public void download(final String url, String filePath, final DownloadCallback callback) {
        File file = new File(filePath);
        startDownload(url, url, file, callback);
    }

    /**
     * @param url 任务标识
     * @param musicUrl 下载的地址
     * @param name 文件名称
     * @param callback 下载回调
     */
    public void downloadMusic(final String url, final String musicUrl, String name, final DownloadCallback callback) {
        // The name gets an .mp3 suffix inside the uxmusic child directory, e.g. name "song"
        // becomes uxmusic/song.mp3; a file already there counts as downloaded.
        File file = new File(StoragePathsKt.getChildDirPath("uxmusic"), name + ".mp3");
        if (file.exists()) {
            if (callback != null) {
                // Success is reported one second later on the handler with the task key, not the
                // music address; no download id or map entry is recorded on this path.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(url);
                    }
                }, 1000);
            }
        } else {
            startDownload(url, musicUrl, file, callback);
        }
    }


    private void startDownload(String url1, String url2, File file, DownloadCallback callback) {
        try {
            DownloadManager downloadManager = (DownloadManager) AppResources.getInstance().getContext()
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request;
            // With DNS resolution switched on both globally and for downloads, the request goes to
            // the IP form of the address and the original host is sent in the Host header, so the
            // server still sees the right host.
            if (DnsResolver.getInstance().isEnabled() && DnsSwitchManager.getInstance().isDnsEnabledFor("key_dns_download_switch")) {
                String host = Uri.parse(url2).getHost();
                String url = DnsResolver.getInstance().replaceHostWithIp(url2);
                request = new DownloadManager.Request(Uri.parse(url));
                request.addRequestHeader("Host", host);
            } else {
                request = new DownloadManager.Request(Uri.parse(url2));
            }

            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            // 通知标题
            request.setTitle("通知标题");
            // 文件描述
            request.setDescription("文件描述");
            request.setDestinationUri(Uri.fromFile(file));
            // enqueue returns the id the system uses for this download; the map updates below run
            // only after it succeeds, so a failed request leaves no entries.
            long downloadId = downloadManager.enqueue(request);

            // The callback learns its own key and id so it can later be matched against entries in
            // both maps.
            callback.setUrl(url1);
            callback.setDownloadId(downloadId);
            urlByDownloadId.put(downloadId, url1);
            callbacksByUrl.put(url1, callback);
        } catch (Exception e) {
            // Any failure while building or queuing the request is logged and reported; no
            // callback method is called in that case.
            AppLogger.downloadInfo("download fail error msg : " + e.getMessage());
            ServiceHub.getInstance().getCommonExpandService().reportError(e);
        }
    }

    /**
     * Returns the live map rather than a copy, so changes made by callers change this manager's
     * state.
     */
    public Map<Long, String> getUrlByDownloadId() {
        return urlByDownloadId;
    }

    public Map<String, DownloadCallback> getCallbacksByUrl() {
        return callbacksByUrl;
    }

    /**
     * Removes the download from the system queue by id; the two maps are left as they are.
     */
    public void cancel(long downloadId) {
        DownloadManager downloadManager = (DownloadManager) AppResources.getInstance().getContext()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.remove(downloadId);
    }

    /**
     * 移除相关callback
     */
    public void removeByOwner(Object owner) {
        // Drops callbacks whose owner is the very same object, compared by reference; callbacks of
        // other types stay. Removing through the iterator keeps the map consistent during the
        // loop, and the id-to-key map is not touched.
        Set<Map.Entry<String, DownloadCallback>> entrySet = callbacksByUrl.entrySet();
        if (entrySet.size() == 0) {
            return;
        }
        for (Iterator<Map.Entry<String, DownloadCallback>> iterator = entrySet.iterator(); iterator.hasNext();) {
            DownloadCallback cb = iterator.next().getValue();
            if (cb instanceof OwnedDownloadCallback && ((OwnedDownloadCallback) cb).getOwner() == owner) {
                iterator.remove();
            }
        }
    }

    public void restart(long downloadId) {
        DownloadManager downloadManager = (DownloadManager) AppResources.getInstance().getContext()
                .getSystemService(Context.DOWNLOAD_SERVICE);

        // Looks up a method named restartDownload among those declared on the runtime class of the
        // system DownloadManager and calls it with a one-element array holding the id.
        Class<? extends DownloadManager> downloadManagerClass = downloadManager.getClass();
        try {
            Method[] methods = downloadManagerClass.getDeclaredMethods();
            for (int i = 0; i < methods.length; i++) {
                // Each declared method name is logged until a match is found.
                AppLogger.logWithTag(LOG_TAG, "declaredMethods[i].getName():" + methods[i].getName());
                if (TextUtils.equals(methods[i].getName(), "restartDownload")) {
                    Method method = methods[i];
                    method.invoke(downloadManager, new long[] { downloadId });
                    // Stops after the first method with that name; if none exists, nothing
                    // happens.
                    return;
                }
            }
        } catch (Exception e) {
            // Reflection failures, such as denied access or a mismatched signature, are only
            // logged.
            AppLogger.logWithTag(LOG_TAG, "restartDownload:" + e.getMessage());
        }
    }
}
