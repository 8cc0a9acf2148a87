/*
 * Bitmap helpers for copying a view's drawing cache, grabbing a frame from a local video, and
 * recognising base64 data-URI images.
 */
package com.solrino.base.utils.app;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public class ImageUtils {

    /**
     * View 转bitmap
     */
    public static Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bitmap = null;
        Bitmap cache = view.getDrawingCache();
        if (cache != null) {
            // Copies the cache so the bitmap stays valid after the cache is disabled; the result
            // is null when the view produced no cache.
            bitmap = Bitmap.createBitmap(cache);
            view.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    /**
     * 获取视频的图片帧
     *
     * @param localPath    本地视频地址
     * @param startSeconds 帧数（秒）
     */
    public static Bitmap getVideoFrame(String localPath, int targetWidth, int targetHeight, int startSeconds) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            media.setDataSource(localPath);
            // On API 27 and above, the frame is scaled and taken at the sync frame nearest to
            // startSeconds multiplied by 1000. Older versions ignore the time and size and return
            // a representative frame. The retriever is released in every case, and failures return
            // null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                bitmap = media.getScaledFrameAtTime(startSeconds * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, targetWidth, targetHeight);
            } else {
                bitmap = media.getFrameAtTime();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public static boolean isBase64Image(String path) {
        // Matches data URIs such as "data:image/png;base64,...".
        return !TextUtils.isEmpty(path) && path.startsWith("data:image/");
    }
}
