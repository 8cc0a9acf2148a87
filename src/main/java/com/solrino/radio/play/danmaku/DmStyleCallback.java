package com.solrino.radio.play.danmaku;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Result of loading a danmaku style's left and right icons: the keys the icons are cached under
 * and the bitmaps by icon key ("dm_left_icon", "dm_right_icon").
 */
public interface DmStyleCallback {

    void onDownloadSuccess(long dataDmStyleId, String leftIconPath, String rightIconPath, HashMap<String, Bitmap> bitmapMap);

    void onDownloadFailed(long dataDmStyleId);
}
