/*
 * Static helpers that back ImageCropState's checks. Each limit getter loads DataImagePikerConfig
 * from LiveImageSpecs on every call. It uses a config value only when that value is non-null and
 * positive, and otherwise falls back to unlimited, zero or an ImageCropSpecsDefaults value. The
 * size checks get dimensions through state.getCropPoint, compare them with the state's own limits
 * and log the numbers. Dimensions are memoized per path in ImageCropState.pointCache, and
 * clearCacheAndCrop empties that cache before running the full check.
 */
package com.solrino.sharedbox.live;

import android.graphics.Point;

import com.solrino.common.utils.ImageUtil;
import com.solrino.data.config.DataImagePikerConfig;

import imagecropper.ImageCropSpecsDefaults;
import app.log.AppLogger;

public final class ImageCropValidator {

    /**
     * A missing config, a null value or a value of 0 or less all yield Integer.MAX_VALUE, so any
     * frame count then passes isValidCropGifFrame.
     */
    public static int getGifFrameLimit(ImageCropState state) {
        DataImagePikerConfig imageSpecsConfig = LiveImageSpecs.getInstance().loadConfig();
        int limit = Integer.MAX_VALUE;
        if (imageSpecsConfig != null) {
            Integer configLimit = imageSpecsConfig.getGifFrameLimitCount();
            if (null != configLimit && configLimit > ImageCropState.DEFAULT_INT) {
                limit = configLimit;
            }
        }
        return limit;
    }

    public static int getMaxImageLimitWidth(ImageCropState state) {
        DataImagePikerConfig imageSpecsConfig = LiveImageSpecs.getInstance().loadConfig();
        int limit = Integer.MAX_VALUE;
        if (imageSpecsConfig != null) {
            Integer configLimit = imageSpecsConfig.getMaxImageLimitWidth();
            if (null != configLimit && configLimit > ImageCropState.DEFAULT_INT) {
                limit = configLimit;
            }
        }
        return limit;
    }

    /**
     * The fallback is Integer.MAX_VALUE (2,147,483,647) widened to long, not Long.MAX_VALUE. The
     * literal 0 matches DEFAULT_INT.
     */
    public static long getMaxImageWidthHeightSize(ImageCropState state) {
        DataImagePikerConfig imageSpecsConfig = LiveImageSpecs.getInstance().loadConfig();
        long limit = Integer.MAX_VALUE;
        if (imageSpecsConfig != null) {
            Long configLimit = imageSpecsConfig.getMaxImageWidthHeightSize();
            if (configLimit != null && configLimit > 0) {
                limit = configLimit;
            }
        }
        return limit;
    }

    public static boolean isAlwaysValid(ImageCropState state) {
        return true;
    }

    /**
     * Reads the same getMaxImageLimitWidth field as getMaxImageLimitWidth above, so both give the
     * same result.
     */
    public static int getMaxWidthLimit(ImageCropState state) {
        DataImagePikerConfig imageSpecsConfig = LiveImageSpecs.getInstance().loadConfig();
        int limit = Integer.MAX_VALUE;
        if (imageSpecsConfig != null) {
            Integer configLimit = imageSpecsConfig.getMaxImageLimitWidth();
            if (null != configLimit && configLimit > ImageCropState.DEFAULT_INT) {
                limit = configLimit;
            }
        }
        return limit;
    }

    /**
     * The configured size wins only when non-null and positive. Otherwise the state's default from
     * ImageCropSpecsDefaults is used, both with and without a config.
     */
    public static long getImageDataSizeLimit(ImageCropState state) {
        DataImagePikerConfig imageSpecsConfig = LiveImageSpecs.getInstance().loadConfig();
        if (imageSpecsConfig != null) {
            Long configLimit = imageSpecsConfig.getImageDataSize();
            return configLimit != null && configLimit > ImageCropState.DEFAULT_INT ? configLimit
                    : ImageCropSpecsDefaults.getMaxImageDataSize(state);
        }
        return ImageCropSpecsDefaults.getMaxImageDataSize(state);
    }

    public static long getGifDataSizeLimit(ImageCropState state) {
        DataImagePikerConfig imageSpecsConfig = LiveImageSpecs.getInstance().loadConfig();
        if (imageSpecsConfig != null) {
            Long configLimit = imageSpecsConfig.getGifImageDataSize();
            return configLimit != null && configLimit > ImageCropState.DEFAULT_INT ? configLimit
                    : ImageCropSpecsDefaults.getMaxGifDataSize(state);
        }
        return ImageCropSpecsDefaults.getMaxGifDataSize(state);
    }

    /**
     * The default of 0 means the width side of isValidCropGifSize never fails unless a positive
     * minimum is configured.
     */
    public static int getGifMinWidth(ImageCropState state) {
        DataImagePikerConfig imageSpecsConfig = LiveImageSpecs.getInstance().loadConfig();
        int width = ImageCropState.DEFAULT_INT;
        if (imageSpecsConfig != null) {
            Integer configWidth = imageSpecsConfig.getGifImageLimitMinWidth();
            if (null != configWidth && configWidth > ImageCropState.DEFAULT_INT) {
                width = configWidth;
            }
        }
        return width;
    }

    public static int getGifMinHeight(ImageCropState state) {
        DataImagePikerConfig imageSpecsConfig = LiveImageSpecs.getInstance().loadConfig();
        int height = ImageCropState.DEFAULT_INT;
        if (imageSpecsConfig != null) {
            Integer configHeight = imageSpecsConfig.getGifImageLimitMinHeight();
            if (null != configHeight && configHeight > ImageCropState.DEFAULT_INT) {
                height = configHeight;
            }
        }
        return height;
    }

    public static Point getCachedPoint(ImageCropState state, String cropFilePath) {
        // An empty map skips the lookup. On a miss the size is read from the file and cached only
        // when at least two values come back. Otherwise null is returned and nothing is stored, so
        // the next call reads the file again.
        Point point = ImageCropState.pointCache.size() > ImageCropState.DEFAULT_INT
                ? ImageCropState.pointCache.get(cropFilePath) : null;
        if (point == null) {
            int[] imgSizes = ImageUtil.getImageSize(cropFilePath);
            if (imgSizes.length >= 2) {
                point = new Point(imgSizes[0], imgSizes[1]);
                ImageCropState.pointCache.put(cropFilePath, point);
            }
        }
        return point;
    }

    public static boolean isValidCropSize(ImageCropState state, String cropFilePath, String oldFilePath) {
        Point point = state.getCropPoint(cropFilePath);
        boolean isValid = true;
        // When no size can be read the check passes, and so do the two size checks below.
        if (point != null) {
            int cropMaxWidth = state.getCropMaxWidth();
            int cropMaxHeight = state.getCropMaxHeight();
            AppLogger.imageInfo(ImageCropState.LOG_TAG, "isValidCropWidthHeight point:" + point
                    + ", maxWidth:" + cropMaxWidth + ", maxHeight:" + cropMaxHeight);
            // Example: with limits 1080x1920, a 1200x800 crop fails on width alone; a side equal
            // to its limit passes.
            if (point.x > cropMaxWidth || point.y > cropMaxHeight) {
                isValid = false;
            }
        }
        return isValid;
    }

    public static boolean isValidCropGifSize(ImageCropState state, String cropFilePath, String oldFilePath) {
        Point point = state.getCropPoint(cropFilePath);
        boolean isValid = true;
        if (point != null) {
            int gifMinWidth = state.getGifMinWidth();
            int gifMinHeight = state.getGifMinHeight();
            AppLogger.imageInfo(ImageCropState.LOG_TAG, "isValidCropGifWidthHeight point:" + point
                    + ", gifMinWidth:" + gifMinWidth + ", gifMinHeight:" + gifMinHeight);
            // Either side below its minimum fails, for example 100x40 against minimums of 50x50.
            if (point.x < gifMinWidth || point.y < gifMinHeight) {
                isValid = false;
            }
        }
        return isValid;
    }

    public static boolean isValidCropGifFrame(ImageCropState state, String cropFilePath, String oldFilePath) {
        int gifFrameCount = ImageUtil.getGifFrameCount(cropFilePath);
        int gifMaxCount = state.getMaxGifFrames();
        AppLogger.imageInfo(ImageCropState.LOG_TAG, "isValidCropGifFrame gifFrames:" + gifFrameCount + ", maxFrames:" + gifMaxCount);
        // A count equal to the maximum passes.
        return gifFrameCount <= gifMaxCount;
    }

    public static int clearCacheAndCrop(ImageCropState state, String cropFilePath, String oldPath, boolean boast) {
        // Clearing first makes every size lookup during this check re-read the files, so a path
        // whose file was rewritten is not judged by a stale size.
        ImageCropState.pointCache.clear();
        return ImageCropSpecsDefaults.checkCropFile(state, cropFilePath, oldPath, boast);
    }

    public static boolean isValidCropFilePx(ImageCropState state, String cropFilePath, String oldFilePath, boolean isGif) {
        Point point = state.getCropPoint(cropFilePath);
        boolean isValid = true;
        if (point != null) {
            // The product is a long, so it stays exact past 2,147,483,647. Example: 1000x1000 with 100
            // frames is 100,000,000.
            long totalPx = (long) point.x * point.y;
            // Frames are counted only for GIFs. A GIF reporting 0 frames is judged as one frame,
            // for example 1000x1000 gives 1,000,000.
            int gifFrames = isGif ? ImageUtil.getGifFrameCount(cropFilePath) : 0;
            if (gifFrames > 0) {
                totalPx *= gifFrames;
            }
            long cropMaxPx = state.getCropMaxPx();
            AppLogger.imageInfo(ImageCropState.LOG_TAG, "isValidCropFilePx point:" + point
                    + ", gifFrames:" + gifFrames + ", totalPx:" + totalPx + ", cropMaxPx:" + cropMaxPx);
            // Only a total strictly above the limit fails.
            if (totalPx > cropMaxPx) {
                isValid = false;
            }
        }
        return isValid;
    }
}
