/*
 * Extends ImageCropSpecs with getCropPoint, which gives a crop file's pixel size. It re-declares
 * every inherited crop check and limit. Interface constants hold a shared zero default, a log tag
 * and pointCache. ImageCropValidator fills and clears pointCache through getCachedPoint and
 * clearCacheAndCrop.
 */
package com.solrino.sharedbox.live;

import android.graphics.Point;

import java.util.HashMap;

import imagecropper.ImageCropSpecs;

public interface ImageCropState extends ImageCropSpecs {

    Point getCropPoint(String cropFilePath);

    int DEFAULT_INT = 0;
    /**
     * Interface fields are implicitly static final, so this single map of file path to size is
     * shared by every implementation.
     */
    HashMap<String, Point> pointCache = new HashMap<>();
    String LOG_TAG = "ILiveImageSpces";

    @Override
    boolean isValidCropGifFrame(String cropFilePath, String oldFilePath);

    @Override
    boolean isValidCropFilePx(String cropFilePath, String oldFilePath, boolean isGif);

    @Override
    long getMaxGifDataSize();

    @Override
    boolean isValidCropGifWidthHeight(String cropFilePath, String oldFilePath);

    @Override
    int getGifMinHeight();

    @Override
    int getCropMaxWidth();

    @Override
    int getGifMinWidth();

    @Override
    int getCropMaxHeight();

    @Override
    long getMaxImageDataSize();

    @Override
    boolean isValidCrop();

    @Override
    int checkCropFile(String cropFilePath, String oldFilePath, boolean isGif);

    @Override
    int getMaxGifFrames();

    @Override
    boolean isValidCropWidthHeight(String cropFilePath, String oldFilePath);

    @Override
    long getCropMaxPx();
}
