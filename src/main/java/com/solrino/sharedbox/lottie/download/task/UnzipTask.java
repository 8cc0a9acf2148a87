/*
 * Downloads a zip archive like DownloadTask does, then extracts it into the task's folder and
 * deletes the archive.
 */
package com.solrino.sharedbox.lottie.download.task;

import java.io.File;

import app.log.AppLogger;
import com.solrino.base.utils.file.ZipFileUtils;
import kotlin.io.FilesKt;

/**
 * 下载解压任务
 */
public class UnzipTask extends DownloadTask {

    private static final String UNZIP_LOG_TAG = "UZipTask";

    public UnzipTask(DownloadManager2 downloader, TaskInfo info) {
        super(downloader, info);
    }

    @Override
    protected void afterDownload() throws Exception {
        //解压
        ZipFileUtils.unzipStream(info.getFilePath(), info.parentDir);
        //删除zip文件
        File file = new File(info.getFilePath());
        // A failed delete is only logged, while an unzip exception propagates and makes the task
        // report an error.
        if (!FilesKt.deleteRecursively(file)) {
            AppLogger.common(UNZIP_LOG_TAG, "file path is " + info.getFilePath());
        }
    }

}
