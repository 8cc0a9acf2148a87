/*
 * Compresses image files on a pool of four worker threads and tells one registered callback once
 * no compression is still pending. addCompressTask records each path in resultList and
 * compressThreadQueue and submits the work; each worker passes its output to onCompressFinished,
 * which posts back to the handler's thread to store the source-to-output pair in compressList and
 * drop the path from the queue. checkCompressComplete fires the callback when the queue is empty
 * and otherwise re-polls itself every 500 ms through scheduleCheck. Callers then map their source
 * paths to compressed paths with getCompressResult.
 */
package com.solrino.common.oss;

import android.os.Handler;
import android.text.TextUtils;

import app.log.AppLogger;
import com.solrino.common.utils.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageCompressManager {
    private static final String TAG = "ImageCompressManager";
    /**
     * Once resultList holds more than 300 paths, the next new path clears both resultList and
     * compressList before it is added, so at most 301 paths are tracked at a time.
     */
    private static final int MAX_RESULT_COUNT = 300;
    private static ImageCompressManager instance;
    private Handler handler;
    private ExecutorService executor;
    // 压缩结果的记录列表（表示压缩是否完成）
    private ArrayList<String> resultList;
    // 图片压缩中的队列
    private ArrayList<String> compressThreadQueue;
    // 压缩之后的图片列表
    private LinkedHashMap<String, String> compressList;

    /**
     * Posted by scheduleCheck so that the completion check re-runs on the handler's thread until
     * the queue drains.
     */
    private Runnable checkCompleteRunnable = new Runnable() {
        @Override
        public void run() {
            checkCompressComplete();
        }
    };

    private CompressCallback callback;

    private ImageCompressManager() {
        // The no-argument Handler binds to the current thread's Looper, so getInstance must first
        // be called on a thread with a Looper; result posts and delayed checks all run there.
        handler = new Handler();
        executor = Executors.newFixedThreadPool(4);
        resultList = new ArrayList<>();
        compressThreadQueue = new ArrayList<>();
        compressList = new LinkedHashMap<>();
    }

    public static ImageCompressManager getInstance() {
        if (instance == null) {
            instance = new ImageCompressManager();
        }
        return instance;
    }

    private void scheduleCheck() {
        // Removing the pending check first keeps at most one delayed check queued, so repeated
        // calls only push it 500 ms later.
        handler.removeCallbacks(checkCompleteRunnable);
        handler.postDelayed(checkCompleteRunnable, 500);
    }


    public void setCallback(CompressCallback callback) {
        this.callback = callback;
    }


    /**
     * 对图片进行压缩
     *
     * @param picPath    图片地址
     * @param requestTag 标记
     */
    public synchronized void addCompressTask(final String picPath, String requestTag) {
        // A path already in resultList is skipped, so a duplicate submission is neither
        // recompressed nor queued again until removeResult drops it.
        if (!resultList.contains(picPath)) {
            if (resultList.size() > MAX_RESULT_COUNT) {
                resultList.clear();
                compressList.clear();
            }
            resultList.add(picPath);
            AppLogger.common(TAG, "isOssUploadComplete  add " + picPath);
            compressThreadQueue.add(picPath);
            executor.execute(new Runnable() {
                @Override
                public void run() {
					// A null file counts as failure, but onCompressFinished still runs, so the
					// path leaves the queue and the completion check is not held up by it.
					File file = ImageUtil.lubanCompressPath(picPath,-1,true);
                    if (file != null) {
                        String path = file.getAbsolutePath();
                        AppLogger.common(TAG, "isOssUploadComplete  compress ok " + picPath);
                        onCompressFinished(picPath, path);
                    } else {
                        onCompressFinished(picPath, null);
                    }
                }
            });
        }
    }

    public synchronized void addCompressTasks(ArrayList<String> picPaths, String requestTag) {
        if (picPaths == null) {
            return;
        }
        for (int i = 0; i < picPaths.size(); i++) {
            addCompressTask(picPaths.get(i), requestTag);
        }
        // Checks once after submitting: with nothing queued this fires the callback at once,
        // otherwise it starts the 500 ms polling.
        checkCompressComplete();
    }

    /**
     * 压缩是否完成
     */
    public synchronized boolean checkCompressComplete() {
        AppLogger.common(TAG, "isOssUploadComplete  compressThreadQueue  size" +
                "  resultList.size()" + resultList.size() + " compressList.size() " + compressList.size()
                + " compressThreadQueue.size()  " + compressThreadQueue.size());
        // While any path is still compressing, the method returns false and tries again in 500 ms.
        if (compressThreadQueue.size() > 0) {
            scheduleCheck();
        } else {
            AppLogger.common(TAG, "isOssUploadComplete  checkCompressComplete  ok");
            if (callback != null) {
                callback.onCompressComplete();
            }
            return true;
        }
        return false;
    }

    /**
     * Looks up each source path in compressList and keeps only non-empty outputs, in input order.
     * Failed or unfinished paths are dropped, so the list can be shorter than the input; null or
     * empty input gives null.
     */
    public ArrayList<String> getCompressResult(ArrayList<String> picPath) {
        AppLogger.common(TAG, "isOssUploadComplete  getCompressResult");
        if (picPath == null || picPath.size() < 1) {
            return null;
        }
        ArrayList<String> resultList = new ArrayList<>();
        for (int i = 0; i < picPath.size(); i++) {
            String tempPath = compressList.get(picPath.get(i));
            if (!TextUtils.isEmpty(tempPath)) {
                resultList.add(tempPath);
            }
        }
        AppLogger.common(TAG, "isOssUploadComplete  getCompressResult " + resultList);
        return resultList;
    }

    /**
     * Only resultList is trimmed, so compressList keeps its entry and getCompressResult still
     * finds the path, while a later addCompressTask compresses it again.
     */
    public synchronized void removeResult(String input) {
        if (resultList.contains(input)) {
            resultList.remove(input);
            AppLogger.common(TAG, "isOssUploadComplete  remove " + input);
        }
    }

    /**
     * Called from worker threads, so the map and queue updates are posted to the handler's thread;
     * a failed compression stores a null value, which getCompressResult skips.
     */
    public void onCompressFinished(final String tempPath, final String resultPath) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(tempPath)) {
                    compressList.put(tempPath, resultPath);
                }
                // Removing the path is what lets checkCompressComplete see an empty queue and fire
                // the callback.
                compressThreadQueue.remove(tempPath);
                checkCompressComplete();
            }
        });
    }

    public interface CompressCallback {
        void onCompressComplete();
    }

}
