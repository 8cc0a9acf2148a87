/*
 * Requests per-type resource lists from the server, caches each non-empty list by type in a
 * SparseArray and hands it to LottieDownloadManager for bulk download on the thread pool. The
 * constructor links LottieDownloadTask nodes into a fixed chain; checkWithCallback starts at its
 * head, and each response, success or failure, copies the token to the next node and requests it,
 * so the types are fetched one after another. After the last node isChecking is cleared and the
 * callback runs. enqueueCheck appends a type-50 task while a walk runs or fetches it alone
 * otherwise, and preloadResources fetches one type without downloading.
 */
package com.solrino.sharedbox.lottie.download;

import android.util.SparseArray;

import app.network.ApiClient;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.file.DataFileResource;
import com.solrino.data.file.DataFileResourceList;
import com.solrino.response.ResponseDataFileResource;
import com.solrino.room.utils.RoomPageManager;
import com.solrino.sharedbox.lottie.download.logic.ResourcePathHelper;

import app.log.AppLogger;

import java.util.List;

public class LottieCheckManager {
    private static final String TAG = "LottieCheckManager";

    protected final static String PRIMARY_TYPE_KEY   = ResourcePathHelper.getLottieGiftDir();

    protected final static String TYPE_49_KEY   = ResourcePathHelper.getMp4GiftDir();

    protected final static String SECONDARY_KEY = ResourcePathHelper.getRootDir();

    protected final static String TYPE_46_KEY   = ResourcePathHelper.getLottieNobleDir();

    protected final static String TYPE_47_KEY   = ResourcePathHelper.getResDecorDir();

    protected final static String TYPE_50_KEY   = ResourcePathHelper.getRadioDmBubbleDir();

    protected final static String TYPE_41_KEY   = ResourcePathHelper.getLiveDmBubbleDir();

    /**
     * Keyed by resource type; a later non-empty fetch of the same type overwrites the entry, while
     * an empty or failed fetch keeps the earlier one.
     */
    private final SparseArray<List<DataFileResource>> resourceCache = new SparseArray<>(6);
    private final LottieDownloadTask                  queueHead;
    /**
     * True from the start of a checkWithCallback walk until its last node has answered; it blocks
     * a second walk and makes enqueueCheck append instead of fetching.
     */
    private       boolean                             isChecking    = false;
    /**
     * Shared by every download task this manager posts, so their bulkDownload calls run one at a
     * time.
     */
    private final Object                              lock          = new Object();

    public LottieCheckManager() {
        LottieDownloadTask type41Task = new LottieDownloadTask(TYPE_41_KEY, 41, 0);
        LottieDownloadTask type46Task = null;
        if (!DeviceUtils.isMemoryLow()) {
            // Type 46 is skipped on low-memory devices.
            type46Task = new LottieDownloadTask(TYPE_46_KEY, 46, 0);
        }
        LottieDownloadTask type49Task = new LottieDownloadTask(TYPE_49_KEY, 49, 0);
        LottieDownloadTask type7Task = new LottieDownloadTask(PRIMARY_TYPE_KEY, 7, 0);
        LottieDownloadTask type47Task = new LottieDownloadTask(TYPE_47_KEY, 47, 0);

        // Chain order is 41, 46, 49, 7, 47, or 41, 49, 7, 47 when memory is low; the head stays
        // fixed for the object's lifetime.
        queueHead = type41Task;
        if (type46Task != null) {
            queueHead.next = type46Task;
            type46Task.next = type49Task;
        } else {
            queueHead.next = type49Task;
        }
        type49Task.next = type7Task;
        type7Task.next = type47Task;
        type47Task.next = null;
    }

    protected void enqueueCheck(String token) {
        LottieDownloadTask task = new LottieDownloadTask(TYPE_50_KEY, 50, 0);
        task.token = token;
        // While a walk is running the task is linked after the current tail, and the walk reaches
        // it because each response reads next at the moment it arrives.
        if (isChecking) {
            LottieDownloadTask lastTask = queueHead;
            while (lastTask.next != null) {
                lastTask = lastTask.next;
            }
            lastTask.next = task;
        } else {
            // Run alone with no callback; its next is null, so the request ends after this one
            // type.
            requestResourceList(task, null);
        }
    }

    protected void checkWithCallback(String token, CheckCallback callback) {
        // A call during a running walk is dropped after logging, and its callback is never
        // invoked.
        if (isChecking) {
            AppLogger.downloadInfo(TAG, "isChecking true");
            return;
        }
        isChecking = true;
        LottieDownloadTask task = queueHead;
        // Only the head gets the token; requestResourceList copies it to each following node
        // before requesting that node.
        task.token = token;
        requestResourceList(task, callback);
    }

    private void requestResourceList(final LottieDownloadTask task,
                                     final CheckCallback callback) {
        final int resourceType = task.resourceType;
        ApiClient.getInstance().fetchFileResource(
                task.token, resourceType, RoomPageManager.INSTANCE.getLiveInterParamTag2(),
                new ApiCallback<ResponseDataFileResource>() {
                    @Override
                    public void onSuccess(ResponseDataFileResource response) {
                        if (response != null && response.getData() != null) {
                            final DataFileResourceList dataList = response.getData();
                            // An empty or missing list is only logged; the chain still advances
                            // below.
                            if (dataList == null || dataList.getData() == null || dataList.getData().size() <= 0) {
                                AppLogger.downloadInfo(TAG, "check download list is null");
                            } else {
                                final List<DataFileResource> resources = dataList.getData();
                                // The list is cached before the download is scheduled, so
                                // getResourcesByType sees it even if posting the task fails.
                                resourceCache.put(resourceType, resources);
                                // A failure to post the download is caught and logged so the
                                // remaining types are still fetched.
                                try {
                                    ThreadPoolManager.getInstance().postTask(new Runnable() {
                                        @Override
                                        public void run() {
                                            synchronized (lock) {
                                                LottieDownloadManager.getInstance().bulkDownload(resources, task);
                                            }
                                        }
                                    });
                                } catch (Exception error) {
                                    AppLogger.downloadInfo(TAG, "check download task, Catch : " + error.getMessage());
                                }
                            }
                        }
                        if (task.next != null) {
                            task.next.token = task.token;
                            requestResourceList(task.next, callback);
                        } else {
                            isChecking = false;
                            if (callback != null) {
                                callback.onComplete();
                            }
                        }
                    }

                    @Override
                    public void onFailure2(final Throwable error) {
                        // A failed request advances the chain the same way as a success, so one
                        // failing type does not stop the rest.
                        if (task.next != null) {
                            task.next.token = task.token;
                            requestResourceList(task.next, callback);
                        } else {
                            isChecking = false;
                            if (callback != null) {
                                callback.onComplete();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Returns the live SparseArray, so changes made through it affect later lookups.
     */
    protected SparseArray<List<DataFileResource>> getResourceMap() {
        return resourceCache;
    }

    /**
     * Returns null for a type that has had no non-empty fetch and no putResources call.
     */
    protected List<DataFileResource> getResourcesByType(int type) {
        return resourceCache.get(type);
    }

    protected List<DataFileResource> getType7Resources() {
        return resourceCache.get(7);
    }

    protected List<DataFileResource> getType49Resources() {
        return resourceCache.get(49);
    }

    protected void putResources(int type, List<DataFileResource> resources) {
        resourceCache.put(type, resources);
    }

    /**
     * Makes a single request with the token already set on task: no chaining, no download and no
     * change to isChecking; the callback runs only when a non-empty list arrives, and failures are
     * ignored.
     */
    public void preloadResources(final LottieDownloadTask task,
                                 final CheckCallback callback) {
        final int resourceType = task.resourceType;
        ApiClient.getInstance().fetchFileResource(
                task.token, resourceType, RoomPageManager.INSTANCE.getLiveInterParamTag2(),
                new ApiCallback<ResponseDataFileResource>() {
                    @Override
                    public void onFailure2(Throwable error) { }

                    @Override
                    public void onSuccess(ResponseDataFileResource response) {
                        if (response != null && response.getData() != null) {
                            final DataFileResourceList dataList = response.getData();
                            if (dataList == null || dataList.getData() == null || dataList.getData().size() <= 0) {
                                AppLogger.downloadInfo(TAG, "check download list is null");
                            } else {
                                final List<DataFileResource> resources = dataList.getData();
                                resourceCache.put(resourceType, resources);
                                if (callback != null) {
                                    callback.onComplete();
                                }
                            }
                        }
                    }
                }
        );
    }
}
