/*
 * Builds image-processing URLs from a set of options. A caller sets sizes, radii, blur, crop,
 * watermark and flags through chained setters. Then applyUrl rewrites an http URL: it strips any
 * existing x-oss-process parameter and appends a new one, with operations in a fixed order
 * (resize, circle, rounded corners, blur, crop, watermark, extra operation, cert-pin suffix)
 * followed by a format and ignore-error tail. Setters only store fields, so they must run before
 * applyUrl or setUrl to take effect. A normal call stores its result in url and a thumbnail call
 * in processedUrl, and the format getters derive variants from url.
 */
package com.solrino.base.imageloader;

import android.text.TextUtils;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DensityUtils2;

class ImageUrlBuilder {

    private int resizeWidth;
    private int resizeHeight;
    private int roundedCornerRadius;
    private int blurRadius;
    private int circleRadius;
    private int cropWidth;
    private int cropHeight;
    private int thumbnailWidth;
    private int thumbnailHeight;
    /**
     * Main result of setUrl or applyUrl(…, false) and the source for the format getters; it is
     * empty when an empty URL was applied.
     */
    private String url = "";
    /**
     * Result of a thumbnail applyUrl call; the non-thumbnail path never touches it.
     */
    private String processedUrl = "";
    private static final String FORMAT_WEBP = "/format,webp";
    private static final String FORMAT_WEBP_IGNORE_ERROR = "/format,webp/ignore-error,1";
    private static final String FORMAT_PNG = "/format,png";
    private static final String FORMAT_GIF = "/format,gif";
    private static final String IGNORE_ERROR = "/ignore-error,1";
    private static final String RESIZE_FILL = "/resize,m_fill";
    private static final String RESIZE_LFIT = "/resize,m_lfit";
    private static final String RESIZE_MFIT = "/resize,m_mfit";
    private static final String PARAM_SEPARATOR = "&";
    private static final String QUERY_START = "?";
    private static final String OSS_PROCESS_PARAM = "x-oss-process=image";
    public static final String CERT_PIN_SUFFIX = ",ux_cert_pin";

    /**
     * Screen-size caps, refreshed on every http applyUrl before any resize is appended;
     * appendLimitedResize clamps to them only when they are positive.
     */
    private int maxWidth;
    private int maxHeight;
    /**
     * 1 selects m_lfit, 2 selects m_mfit and anything else m_fill; only appendLimitedResize reads
     * it, so it affects only the thumbnail path.
     */
    public int resizeMode;
    /**
     * On the thumbnail path, true sizes by thumbnailWidth and thumbnailHeight, and false sizes by
     * resizeWidth and resizeHeight.
     */
    private boolean thumbnailMode;

    private WatermarkParams extraOperation;
    private boolean watermarkEnabled;
    private int watermarkSize;
    private String watermarkText;
    /**
     * Defaults to the same code as ImageGravity.SOUTH_EAST; an empty value is reset to that code
     * when the watermark is appended.
     */
    private String watermarkGravity = "se";
    private int blurSigma;

    /**
     * When true, applyUrl treats WebP as disabled even if the loader enables it; no method sets it
     * back to false.
     */
    private boolean skipAutoFormat = false;

    private boolean certPinEnabled = false;

    /**
     * Appends the thumbnail-path resize, clamping each side to its screen cap first; for example,
     * width 2000 with maxWidth 1080 gives ,w_1080. A side that is zero or negative is left out of
     * the parameter.
     */
    private void appendLimitedResize(StringBuilder base, int width, int height) {
        if (maxWidth > 0) {
            width = Math.min(width, maxWidth);
        }
        if (maxHeight > 0) {
            height = Math.min(height, maxHeight);
        }
        if (resizeMode == 1) {
            base.append(RESIZE_LFIT);
        } else if (resizeMode == 2) {
            base.append(RESIZE_MFIT);
        } else {
            base.append(RESIZE_FILL);
        }
        if (width > 0) {
            base.append(",w_").append(width);
        }
        if (height > 0) {
            base.append(",h_").append(height);
        }
    }

    /**
     * Appends the main-path resize after snapping the width to a bucket from ImageLoadUtil and
     * deriving the height from it. Returns the width it used (0 for a null builder) so applyUrl
     * can scale the radii. Aspect ratios within 0.9–1.1, 1.65–1.85 and 0.7–0.8 are treated as
     * exactly 1.0, 16/9 and 3/4; any other ratio keeps its own value.
     */
    private int appendAspectResize(StringBuilder base, int width, int height) {
        if (base == null) {
            return 0;
        }
        int finalW = width;
        int finalH = height;
        if (width > 0 && height > 0) {
            double ratio = ImageLoadUtil.aspectRatio(width, height);
            if (ratio >= 0.9 && ratio <= 1.1) {
                finalW = ImageLoadUtil.bucketForWidth(width);
                finalH = ImageLoadUtil.divideByRatio(finalW, 1.0);
            } else if (ratio >= 1.65 && ratio <= 1.85) {
                finalW = ImageLoadUtil.bucketForWidth(width);
                finalH = ImageLoadUtil.divideByRatio(finalW, 16.0 / 9.0);
            } else if (ratio >= 0.7 && ratio <= 0.8) {
                finalW = ImageLoadUtil.bucketForWidth(width);
                finalH = ImageLoadUtil.divideByRatio(finalW, 3.0 / 4.0);
            } else {
                finalW = ImageLoadUtil.bucketForWidth(width);
                finalH = ImageLoadUtil.divideByRatio(finalW, ratio);
            }
        } else {
            // With only one side set, that side is bucketed on its own and the other side stays as
            // passed.
            if (width > 0) finalW = ImageLoadUtil.bucketForWidth(width);
            if (height > 0) finalH = ImageLoadUtil.bucketForWidth(height);
        }
        // Nothing is appended unless a side is positive; m_fill is used only when both sides are
        // nonzero, and a single side falls back to m_mfit.
        if (finalW > 0 || finalH > 0) {
            if (finalW != 0 && finalH != 0) {
                base.append(RESIZE_FILL);
            } else {
                base.append(RESIZE_MFIT);
            }
            if (finalW > 0) {
                base.append(",w_").append(finalW);
            }
            if (finalH > 0) {
                base.append(",h_").append(finalH);
            }
        }
        return finalW;
    }

    public ImageUrlBuilder setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
        return this;
    }

    public ImageUrlBuilder skipAutoFormat() {
        this.skipAutoFormat = true;
        return this;
    }

    public ImageUrlBuilder setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
        return this;
    }

    public ImageUrlBuilder setThumbnailMode(boolean thumbnailMode) {
        this.thumbnailMode = thumbnailMode;
        return this;
    }

    public ImageUrlBuilder setExtraOperation(WatermarkParams extraOperation) {
        this.extraOperation = extraOperation;
        return this;
    }

    /**
     * Keeps the current gravity. The watermark is emitted only when enable is true, size is
     * positive and text is non-empty.
     */
    public ImageUrlBuilder setWatermark(boolean enable, int size, String text) {
        watermarkEnabled = enable;
        watermarkSize = size;
        watermarkText = text;
        return this;
    }

    public ImageUrlBuilder setWatermarkWithGravity(boolean enable, int size, String text, String gravity) {
        watermarkEnabled = enable;
        watermarkSize = size;
        watermarkText = text;
        this.watermarkGravity = gravity;
        return this;
    }

    /**
     * Stores pixels converted from dp, whereas setResizeWidth stores the raw value.
     */
    public ImageUrlBuilder setResizeWidthDp(int resizeWidthDp) {
        resizeWidth = ImageLoadUtil.dpToPx(resizeWidthDp);
        return this;
    }

    public ImageUrlBuilder setResizeSizeDp(int resizeWidthDp, int resizeHeightDp) {
        resizeWidth = ImageLoadUtil.dpToPx(resizeWidthDp);
        resizeHeight = ImageLoadUtil.dpToPx(resizeHeightDp);
        return this;
    }

    public ImageUrlBuilder setResizeSize(int resizeWidth, int resizeHeight) {
        this.resizeWidth = resizeWidth;
        this.resizeHeight = resizeHeight;
        return this;
    }

    public ImageUrlBuilder setResizeWidth(int resizeWidth) {
        this.resizeWidth = resizeWidth;
        return this;
    }

    /**
     * Blur radius (r_) and sigma (s_) of the blur parameter.
     */
    public ImageUrlBuilder setBlur(int radius, int sigma) {
        this.blurRadius = radius;
        this.blurSigma = sigma;
        return this;
    }

    /**
     * Makes applyUrl append CERT_PIN_SUFFIX after all operations; nothing switches it off again.
     */
    public ImageUrlBuilder setCertPin() {
        this.certPinEnabled = true;
        return this;
    }

    public ImageUrlBuilder setRoundedCornerRadiusDp(int roundedCornerRadiusDp) {
        roundedCornerRadius = ImageLoadUtil.dpToPx(roundedCornerRadiusDp);
        return this;
    }

    public ImageUrlBuilder setRoundedCornerRadius(int roundedCornerRadius) {
        this.roundedCornerRadius = roundedCornerRadius;
        return this;
    }

    public ImageUrlBuilder setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
        return this;
    }

    public ImageUrlBuilder setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
        return this;
    }

    /**
     * Appends /format,gif only when url carries the process parameter and doesn't already end with
     * it; url itself is left unchanged.
     */
    public String getGifFormatUrl() {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains(OSS_PROCESS_PARAM) && !url.endsWith(FORMAT_GIF)) {
            return url + FORMAT_GIF;
        }
        return url;
    }

    /**
     * Same as applyUrl(url, false), so the result lands in url.
     */
    public ImageUrlBuilder setUrl(String url) {
        return applyUrl(url, false);
    }

    public ImageUrlBuilder applyUrl(String url, boolean isThumbnail) {

        // WebP is used only when the loader allows it and skipAutoFormat was not called.
        boolean enableWebp = UxinImageLoader.getInstance().isWebpEnabled() && !isAutoFormatDisabled();
        // An empty input clears url even on a thumbnail call and leaves processedUrl as it was.
        if (TextUtils.isEmpty(url)) {
            this.url = "";
            return this;
        }
        if (!url.startsWith("http")) {
            if (url.startsWith("/storage")) {
                if (enableWebp){
                    this.url = "file://"+url;
                } else {
                    this.url = url;
                }
                return this;
            }

            this.url = url;
            return this;
        }

        int index = url.indexOf(OSS_PROCESS_PARAM);
        if (index > 0) {
            url = url.substring(0, index - 1);
        }
        StringBuilder urlBuilder = new StringBuilder(url);
        // Chooses ? or & depending on whether a query string remains after stripping.
        int index2 = url.indexOf(QUERY_START);
        if (index2 == -1) {
            urlBuilder.append(QUERY_START);
        } else {
            urlBuilder.append(PARAM_SEPARATOR);
        }
        urlBuilder.append(OSS_PROCESS_PARAM);

        // 获取图片的最大宽度和高度
        this.maxWidth = DensityUtils2.getScreenWidth();
        this.maxHeight = DensityUtils2.getScreenHeight();

        float ratio = 1f;
        // Thumbnail calls use the screen-clamped resize and leave ratio at 1, while the main path
        // uses bucketed sizes and records how much the width changed.
        if (isThumbnail) {
            if (thumbnailMode) {
                if (thumbnailWidth > 0 || thumbnailHeight > 0) {
                    appendLimitedResize(urlBuilder, thumbnailWidth, thumbnailHeight);
                }
            } else {
                if (resizeWidth > 0 || resizeHeight > 0) {
                    appendLimitedResize(urlBuilder, resizeWidth, resizeHeight);
                }
            }
        } else {
            int effectiveWidth = appendAspectResize(urlBuilder, resizeWidth, resizeHeight);
            if (effectiveWidth > 0 && resizeWidth > 0) {
                // Scales the radii to the bucketed size; for example, if a resizeWidth of 300 were
                // bucketed to 360, ratio would be 1.2 and circleRadius 50 would become r_60.
                ratio = effectiveWidth * 1f / resizeWidth;
            }
        }

        if (circleRadius > 0) {
            urlBuilder.append("/circle,r_").append((int)(circleRadius * ratio));
        }

        if (roundedCornerRadius > 0) {
            urlBuilder.append("/rounded-corners,r_").append((int)(roundedCornerRadius * ratio));
        }

        // Blur is emitted when either value is positive, listing only the positive ones as r_ and
        // s_.
        if (blurRadius > 0 || blurSigma > 0) {
            urlBuilder.append("/blur");
            if (blurRadius > 0) {
                urlBuilder.append(",r_").append(blurRadius);
            }
            if (blurSigma > 0) {
                urlBuilder.append(",s_").append(blurSigma);
            }
        }

        if (cropWidth > 0 || cropHeight > 0) {
            urlBuilder.append("/crop");
            if (cropWidth > 0) {
                urlBuilder.append(",w_").append(cropWidth);
            }
            if (cropHeight > 0) {
                urlBuilder.append(",h_").append(cropHeight);
            }
        }

        if (watermarkEnabled) {
            // Text is appended as given. An empty gravity is replaced by ImageGravity.SOUTH_EAST
            // and stays replaced for later calls, and the colour, shadow, t_ and offset values are
            // fixed.
            if (watermarkSize > 0 && !TextUtils.isEmpty(watermarkText)) {
                urlBuilder.append("/watermark");
                urlBuilder.append(",text_").append(watermarkText);
                urlBuilder.append(",type_ZmFuZ3poZW5naGVpdGk");
                urlBuilder.append(",size_").append(watermarkSize);

                if (TextUtils.isEmpty(watermarkGravity)) {
                    watermarkGravity = ImageGravity.SOUTH_EAST;
                }
                urlBuilder.append(",color_FFFFFF,shadow_60,t_70,g_").append(watermarkGravity).append(",x_20,y_20");
            }
        }

        if (extraOperation != null) {
            // The extra operation's toString text is appended verbatim after the watermark.
            urlBuilder.append(extraOperation.toString());
        }

        if (certPinEnabled) {
            urlBuilder.append(CERT_PIN_SUFFIX);
        }

        // Snapshot used to tell whether any operation was appended, since it ends with the bare
        // parameter only when none was.
        String tmp = urlBuilder.toString();

        // When no processing was appended, the plain url (without the process parameter) is kept
        if (DensityUtils.isGifUrl(url) || DensityUtils.isWebpUrl(url)) {
            if (!tmp.endsWith(OSS_PROCESS_PARAM)) {
                if (circleRadius > 0 || roundedCornerRadius > 0 || blurRadius > 0 || blurSigma > 0) {
                    url = urlBuilder.append(FORMAT_PNG).append(IGNORE_ERROR).toString();
                } else {
                    url = urlBuilder.append(IGNORE_ERROR).toString();
                }
            }
        } else if (!enableWebp) {
            if (!tmp.endsWith(OSS_PROCESS_PARAM)) {
                if (circleRadius > 0 || roundedCornerRadius > 0 || blurRadius > 0 || blurSigma > 0) {
                    url = urlBuilder.append(FORMAT_PNG).append(IGNORE_ERROR).toString();
                } else {
                    url = urlBuilder.append(IGNORE_ERROR).toString();
                }
            }
        } else {
            // With WebP enabled, the format tail is always added, even with no operations, unless
            // the built string already ends with it, as extraOperation's text could make it.
            if (!tmp.endsWith(OSS_PROCESS_PARAM) && tmp.endsWith(FORMAT_WEBP_IGNORE_ERROR)) {
                url = tmp;
            } else {
                url = urlBuilder.append(FORMAT_WEBP_IGNORE_ERROR).toString();
            }
        }

        // Each call updates only one of url and processedUrl.
        if (isThumbnail) {
            processedUrl = url;
        } else {
            this.url = url;
        }
        return this;
    }

    public String getPngFormatUrl() {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (url.contains(OSS_PROCESS_PARAM) && !url.endsWith(FORMAT_PNG)) {
            return url + FORMAT_PNG;
        }
        return url;
    }

    public String getWebpFormatUrl() {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains(OSS_PROCESS_PARAM) && !url.endsWith(FORMAT_WEBP)) {
            return url + FORMAT_WEBP;
        }
        return url;
    }

    /**
     * Unlike the other format getters, this one writes the suffixed value back into url, so later
     * getters see it; the endsWith check stops repeated calls from adding the suffix twice.
     */
    public String getWebpIgnoreErrorUrl() {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains(OSS_PROCESS_PARAM) && !url.endsWith(FORMAT_WEBP_IGNORE_ERROR)) {
            url = url + FORMAT_WEBP_IGNORE_ERROR;
        }
        return url;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public int getRoundedCornerRadius() {
        return roundedCornerRadius;
    }

    public int getResizeHeight() {
        return resizeHeight;
    }

    public String getProcessedUrl() {
        return processedUrl;
    }

    public String getUrl() {
        return url;
    }

    public int getCircleRadius() {
        return circleRadius;
    }

    public int getResizeWidth() {
        return resizeWidth;
    }

    public ImageUrlBuilder setResizeHeightDp(int resizeHeightDp) {
        this.resizeHeight = ImageLoadUtil.dpToPx(resizeHeightDp);
        return this;
    }

    public ImageUrlBuilder setResizeHeight(int resizeHeight) {
        this.resizeHeight = resizeHeight;
        return this;
    }

    /**
     * Whether skipAutoFormat was called.
     */
    public boolean isAutoFormatDisabled() {
        return skipAutoFormat;
    }

    /**
     * Read only when thumbnailMode is true during a thumbnail applyUrl call.
     */
    public ImageUrlBuilder setThumbnailSize(int width, int height) {
        this.thumbnailWidth = width;
        this.thumbnailHeight = height;
        return this;
    }
}
