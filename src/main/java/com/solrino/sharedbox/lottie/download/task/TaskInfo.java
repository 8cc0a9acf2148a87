/*
 * Holds what one download needs: the url, target folder, priority, caller extra, and the
 * UDownloadEntity record that tasks update and persist. The constructor derives the record's file
 * name from the url and joins it to the folder, so the saved path never uses the fileName
 * argument.
 */
package com.solrino.sharedbox.lottie.download.task;

import android.text.TextUtils;

import com.solrino.db.data.UDownloadEntity;

import java.io.File;

/**
 * 下载 任务 信息
 */
public class TaskInfo {

    public static final int PRIORITY_LOW = 0;
    public static final int PRIORITY_NORMAL = 1;
    public static final int PRIORITY_HIGH = 2;

    /**
     * Defaults to PRIORITY_LOW. TaskDispatcher reads it only inside enqueue, so a change after
     * that does not move the task.
     */
    protected int priority = PRIORITY_LOW;

    protected UDownloadEntity entity;
    // 要下载的文件地址
    public String url;

    // 文件保存文件夹路径
    public String parentDir;

    // 文件名称 可以为空
    public String fileName;

    // 额外信息,返回给调用方
    public Object extra;

    public TaskInfo(String url, String parentDir) {
        this(url, parentDir, null, null);
    }

    public TaskInfo(String keyUrl, String fileParent, String fileName, Object extra) {
        entity = new UDownloadEntity();
        entity.keyUrl = keyUrl;
        this.url = keyUrl;
        entity.fileParent = fileParent;
        this.parentDir = fileParent;
        this.fileName = fileName;
        this.extra = extra;
        if (!TextUtils.isEmpty(fileParent)) {// 目录不为空，定义absolutePath
            if (!TextUtils.isEmpty(keyUrl)) {
                entity.fileName = UrlUtils.extractFileName(keyUrl);
            }
            if (!entity.fileParent.endsWith(File.separator)) {
                entity.fileAbsolutePath = fileParent + File.separator + entity.fileName;
            } else {
                entity.fileAbsolutePath = fileParent + entity.fileName;
            }
        }
    }

    public int getTotalLength() {
        return entity.contentLength;
    }

    public int getDownloadedLength() {
        return entity.currentDownLength;
    }

    public String getFilePath() {
        return entity.fileAbsolutePath;
    }

    /**
     * 返回状态 STATE_
     */
    public int getState() {
        return entity.state;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public String toString() {
        // Used as the prefix of error messages reported by DownloadErrorLogger.
        return "DownTaskInfo{" +
                "keyUrl='" + url + '\'' +
                ", fileParentPath='" + parentDir + '\'' +
                ", priority=" + priority +
                ", extra=" + extra +
                ", entity.contentLength=" + entity.contentLength +
                '}';
    }

    /**
     * Entity states set by the mark methods in DownloadTask, running from queued through to
     * finished, error or canceled.
     */
    public static final int STATE_QUEUED = 1;
    public static final int STATE_STARTED = 2;
    public static final int STATE_CONNECTED = 3;
    public static final int STATE_PROGRESS = 4;
    public static final int STATE_FINISHED = 5;
    public static final int STATE_ERROR = 6;
    public static final int STATE_CANCELED = 7;

}
