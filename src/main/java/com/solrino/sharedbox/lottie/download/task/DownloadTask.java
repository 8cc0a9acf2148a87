/*
 * Downloads one URL over HttpURLConnection to the entity's absolute file path and reports its
 * progress to a DoubleHitOrderCallback. enqueue hands a QueuedTask to the manager's
 * TaskDispatcher, which runs it later on a worker thread. run asks the listener whether to skip,
 * then calls download, which either reuses a matching finished file or streams the response to
 * disk and calls the afterDownload hook. Each mark method sets the shared entity's state and fires
 * one callback, and some also save the entity; whatever the outcome, run returns its slot to the
 * dispatcher.
 */
package com.solrino.sharedbox.lottie.download.task;

import android.text.TextUtils;

import app.log.AppLogger;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.db.data.UDownloadEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

/**
 * 任务
 */
public class DownloadTask implements TransferResult {

    /**
     * Result codes passed to onFinished: success after a fresh download, a reused local file, or a
     * skip requested by shouldCancel.
     */
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_ALREADY_DONE = 201;
    public static final int CODE_CANCELED = 202;
    private static final String DOWNLOAD_LOG_TAG = "DownTask";
    private final DownloadManager2 downloader;
    protected final TaskInfo info;
    private boolean executed;
    private boolean canceled;

    // 进度通知时间间隔，1s
    private long notifyIntervalMillis = 1000;

    // 上次通知进度时间
    private long lastNotifyTime;

    public DownloadTask(DownloadManager2 downloader, TaskInfo info) {
        this.downloader = downloader;
        this.info = info;
    }

    @Override
    public void enqueue(DoubleHitOrderCallback listener) {
        synchronized (this) {
            // Claiming the flag under the lock means a second enqueue, even from another thread,
            // returns without queueing the task again.
            if (executed) {
                return;
            }
            executed = true;
        }
        // The dispatcher may start the task on a worker right away, so callbacks from run can
        // arrive on another thread alongside onQueued.
        downloader.dispatcher.enqueue(new QueuedTask(listener));
        markQueued(listener);
    }

    /**
     * 执行下载
     */
    private void download(DoubleHitOrderCallback listener) throws Exception {
        // Validation failures throw, and run turns them into cancel plus onError; the check for a
        // url starting with "http" also admits https.
        if (TextUtils.isEmpty(info.url)) {
            throw new IllegalArgumentException("keyUrl is empty");
        }
        if (!info.url.startsWith("http")) {
            throw new IllegalArgumentException("The url is not http url , url = " + info.url + " , just return");
        }
        if (TextUtils.isEmpty(info.entity.fileAbsolutePath)) {
            throw new IllegalArgumentException("The file path is empty, just return");
        }
        File targetFile = new File(info.entity.fileAbsolutePath);
        File parentFile = targetFile.getParentFile();
        if (parentFile == null) {
            throw new NullPointerException("The file parent is empty, just return");
        }
        if (!parentFile.exists()) {
            boolean mkdirs = parentFile.mkdirs();
            AppLogger.common(DOWNLOAD_LOG_TAG, "parentFile not exists mkdirs result =  " + mkdirs);
        }
        // A directory at the target path is removed so that the FileOutputStream below can open a
        // file there.
        if (targetFile.isDirectory()) {
            FileUtils.deleteFile(targetFile);
            AppLogger.common(DOWNLOAD_LOG_TAG, "targetFile is Directory and deleteEx");
        }

        InputStream _is = null;
        FileOutputStream _fos = null;
        HttpURLConnection _connect = null;
        try {

            /**
             * 本地已经存在文件，并且和记录中的一致，就不要下载了
             */
            UDownloadEntity localData = downloader.queryEntity(info.url);
            // The network is skipped only if all of these hold: a record exists for the url, a
            // file of exactly the recorded length sits at the recorded path, and the record is
            // finished. The reuse finishes with CODE_ALREADY_DONE and saves nothing.
            if (null != localData && targetFile.exists() && targetFile.length() == localData.contentLength
                    && targetFile.getAbsolutePath().equals(localData.fileAbsolutePath)
                    && localData.state == TaskInfo.STATE_FINISHED) {
                markFinishedWithCode(CODE_ALREADY_DONE, listener);
                return;
            }
            final URL _url = new URL(info.url);
            _connect = (HttpURLConnection) _url.openConnection();
            // Both timeouts are 1000 * 60 * 5 + 1000 = 301000 ms, that is five minutes and one
            // second.
            _connect.setConnectTimeout(1000 * 60 * 5 + 1000);

            _connect.setReadTimeout(1000 * 60 * 5 + 1000);
            _connect.connect();
            int resCode = _connect.getResponseCode();
            if (resCode != HttpURLConnection.HTTP_OK) {
                throw new IOException("response code error " + resCode);
            }
            // getContentLength returns -1 when the length is unknown, and such responses are
            // rejected because progress and the reuse check depend on the length.
            info.entity.contentLength = _connect.getContentLength();
            if (info.entity.contentLength <= 0) {
                throw new IOException("content length error " + info.entity.contentLength);
            }

            // 标记 已连接
            markConnected(listener);

            _is = _connect.getInputStream();
            _fos = new FileOutputStream(targetFile);

            // 2k 读取缓冲
            final byte[] buf = new byte[1024 * 2];
            int len = 0;
            for (; ; ) {
                len = _is.read(buf);
                // Cancellation is checked after each read, so it takes effect within one 2048-byte
                // chunk or one blocking read. Returning here sends no finish callback, but finally
                // still closes everything.
                if (isCanceled()) {
                    return;
                }
                if (len == -1) {
                    break;
                }
                _fos.write(buf, 0, len);
                // Counting starts from the entity's existing value, which is 0 for a freshly built
                // TaskInfo.
                info.entity.currentDownLength += len; //累积赋值
                // 标记进度
                markProgress(listener);
            }
            _fos.flush();
            // The hook runs before the finished mark, so an exception from it, such as a failed
            // unzip in UnzipTask, ends in the error path instead of onFinished.
            afterDownload();
            markFinished(listener);
        } finally {
            if (_is != null) {
                _is.close();
            }
            if (_fos != null) {
                _fos.close();
            }
            if (_connect != null) {
                _connect.disconnect();
            }
        }

    }

    /**
     * Subclass hook that runs after the file is fully written and flushed; the base version does
     * nothing.
     */
    protected void afterDownload() throws Exception {

    }

    /**
     * 保存下载记录到本地
     */
    private void saveEntity() {
        downloader.saveEntity(info.entity);
    }

    /**
     * Mark methods share the task lock with cancel and the flag getters. markCanceled, markError,
     * markConnected and markFinished save the entity, while markStarted, markProgress, markQueued
     * and markFinishedWithCode change state only in memory.
     */
    private synchronized void markCanceled() {
        info.entity.state = TaskInfo.STATE_CANCELED;
        saveEntity();
    }

    private synchronized void markError(DoubleHitOrderCallback listener, Exception ex, String reason) {
        info.entity.state = TaskInfo.STATE_ERROR;
        saveEntity();
        listener.onError(this, ex, reason);
    }

    /**
     * 开始执行
     */
    private synchronized void markStarted(DoubleHitOrderCallback listener) {
        info.entity.state = TaskInfo.STATE_STARTED;
        listener.onStart(this);
    }

    /**
     * 主动标记进度，判定时间如果小于设定为1s，不通知
     */
    private synchronized void markProgress(DoubleHitOrderCallback listener) {
        info.entity.state = TaskInfo.STATE_PROGRESS;

        // At most one notification is sent per 1000 ms. lastNotifyTime starts at 0, so the first
        // chunk always notifies, and the chunks in between only update the state.
        if ((System.currentTimeMillis() - lastNotifyTime) > notifyIntervalMillis) {
            lastNotifyTime = System.currentTimeMillis();
            listener.onProgress(this);
        }
    }

    /**
     * 与服务器建立了连接，此时可通知客户端开始处理进度条，
     * 比如启动一个动画。
     */
    private synchronized void markConnected(DoubleHitOrderCallback listener) {
        info.entity.state = TaskInfo.STATE_CONNECTED;
        saveEntity();
        listener.onConnected(this);
    }

    private synchronized void markFinished(DoubleHitOrderCallback listener) {
        info.entity.state = TaskInfo.STATE_FINISHED;
        saveEntity();
        listener.onFinished(CODE_SUCCESS, this);
    }

    /**
     * Used for CODE_ALREADY_DONE and CODE_CANCELED, so neither outcome rewrites the stored record.
     */
    private synchronized void markFinishedWithCode(int code, DoubleHitOrderCallback listener) {
        info.entity.state = TaskInfo.STATE_FINISHED;
        listener.onFinished(code, this);
    }

    /**
     * 在等待队列待执行
     */
    private synchronized void markQueued(DoubleHitOrderCallback listener) {
        info.entity.state = TaskInfo.STATE_QUEUED;
        listener.onQueued(this);
    }

    @Override
    public TaskInfo getInfo() {
        return info;
    }

    @Override
    public synchronized void cancel() {
        // Setting the flag stops the read loop at its next check, and the entity is saved with the
        // canceled state at once.
        canceled = true;
        markCanceled();
    }

    @Override
    public int getProgress() {
        int totalLength = info.entity.contentLength;
        if (totalLength > 0) {
            // Multiplying by 100f keeps the int product from overflowing on large files. For
            // example, 1000 of 4000 bytes gives 25, and an unknown length gives 0.
            return (int) ((info.entity.currentDownLength * 100f) / totalLength);
        } else {
            return 0;
        }
    }

    @Override
    public synchronized boolean isCanceled() {
        return canceled;
    }

    @Override
    public synchronized boolean isExecuted() {
        return executed;
    }


    protected class QueuedTask implements Runnable {

        private final DoubleHitOrderCallback listener;

        public QueuedTask(DoubleHitOrderCallback listener) {
            this.listener = listener;
        }

        /**
         * Called by the dispatcher after the task is already in its running list. If the executor
         * refuses it, the task reports an error and is removed from that list here, because run
         * will never do it.
         */
        protected void start(ExecutorService executor) {
            boolean success = false;
            try {
                executor.execute(this);
                success = true;
            } catch (RejectedExecutionException e) {
                markError(listener, e, "executor rejected");
            } finally {
                // 提交成功时由 run() 结束后移出执行队列
                if (!success) {
                    downloader.dispatcher.finish(this);
                }
            }
        }

        protected String getUrl() {
            return info.url;
        }

        @Override
        public void run() {
            // Locks the QueuedTask, not the outer task, so cancel and the mark methods are not
            // blocked while the download runs.
            synchronized (this) {
                try {
                    try {
                        if (listener.shouldCancel(DownloadTask.this)) {
                            markFinishedWithCode(CODE_CANCELED, listener);
                            return;
                        }
                        markStarted(listener);
                        download(listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure first cancels, which saves the canceled state; markError
                        // then overwrites it with the error state and calls onError.
                        DownloadTask.this.cancel();
                        markError(listener, e, "down file " + e.getClass().getName() + " / " + e.getMessage());
                    }
                } finally {
                    // Always frees the running slot and dispatches the next waiting task, whether
                    // the run finished, was skipped or failed.
                    downloader.dispatcher.finish(this);
                }
            }
        }

        public int getPriority() {
            return info.priority;
        }

    }
}
