/*
 * Looks up and saves download records, keyed by URL, to check whether a file finished downloading.
 */
package com.solrino.sharedbox.lottie.download.task;

import com.solrino.db.data.UDownloadEntity;

/**
 * 下载记录的本地存取，DownloadTask 据此判断文件是否已下载完成
 */
public interface DownloadRepository {

    UDownloadEntity queryEntity(String keyUrl);

    void saveEntity(UDownloadEntity data);
}
