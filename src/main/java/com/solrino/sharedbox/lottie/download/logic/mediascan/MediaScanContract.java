/*
 * Holds the shared settings of a MediaStore video query and the callbacks for a selected, deleted
 * or topic-bearing local video. MediaScanner passes projection, selectionClause, selectionArgs and
 * sortOrder together to ContentResolver.query. The three selection arguments must therefore stay
 * in the order of the three placeholders.
 */
package com.solrino.sharedbox.lottie.download.logic.mediascan;

import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;

import com.solrino.data.video.DataLocalVideoInfo;
import com.solrino.data.video.DataVideoTopicContent;

public interface MediaScanContract {
    String[] projection = new String[]{
            "",
            MediaStore.Video.Media.DURATION,
            MediaColumns.DATA,
            MediaColumns.SIZE,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT,
            MediaColumns.MIME_TYPE,
            MediaStore.Video.Media.MINI_THUMB_MAGIC,
            MediaColumns.DATE_MODIFIED
    };
    // Videos longer than 1 s, shorter than 5 min and smaller than 100 MB
    String selectionClause = MediaStore.Video.Media.DURATION + ">? AND " +
            MediaStore.Video.Media.DURATION + "<? AND " + MediaColumns.SIZE + "<?";
    String[] selectionArgs = {String.valueOf(1000), String.valueOf(300000), String.valueOf(100 * 1024 * 1024)};
    /**
     * Rows come newest-modified first, so a scan limit keeps the most recent videos.
     */
    String sortOrder = MediaColumns.DATE_MODIFIED + " DESC";

    void onVideoSelected(DataLocalVideoInfo bean);

    void onTopicContent(DataVideoTopicContent topicContent);

    void onVideoDeleted(DataLocalVideoInfo bean);
}
