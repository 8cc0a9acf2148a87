package com.solrino.base.imageloader;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 图片请求参数
 */
public class ImageLoadOptions {

    /**
     * 默认重试次数
     **/
    public static final int DEFAULT_RETRY_COUNT = 2;

    public static final int DEFAULT_BLUR_RADIUS = 50;
    public static final int DEFAULT_BLUR_SIGMA = 50;
    public static final int DEFAULT_MAX_SIZE = 144;

    /**
     * UxinImageLoader.display passes this value as the placeholder id.
     */
    public static final int NO_VALUE = -1;

    public static final int MODE_CROP = 1;
    public static final int MODE_FIT = 2;
    public static final int MODE_CENTER = 3;
    public static final int MODE_FILL = 4;

    public static final int MODE_NONE = 0;
    /**
     * MODE_DEFAULT is MODE_CROP (1); MODE_NONE is 0.
     */
    public static final int MODE_DEFAULT = MODE_CROP;

    /**
     * Every setter below returns this, so calls can be chained on one instance.
     */
    private int placeholderRes;
    private int errorRes;
    private boolean asBitmap;
    private boolean circleCrop;
    private int fadeDuration;
    private boolean autoPlayDisabled;
    private boolean originalSize;
    private boolean circleBorder;
    private boolean crossFade;
    private boolean fitXY;
    private boolean bitmapResult;
    private boolean preload;
    private boolean forceStaticImage;
    private boolean animated;
    private float gifSpeed;
    private ImageLoadListener listener;
    private boolean skipMemoryCache;
    private boolean onlyRetrieveFromCache;
    private boolean rgb565;
    private boolean overrideSize;
    private boolean needDecrypt;
    private boolean rawResource;
    /**
     * Each options object owns one builder. getUrlBuilderFor and getCacheKey both call setUrl on
     * this same builder.
     */
    private ImageUrlBuilder urlBuilder = new ImageUrlBuilder();

    /**
     * The default of 0, or any value outside 1 to 4, makes getCacheStrategy return null.
     */
    private int cacheStrategy;

    private String savePath;

    /**
     * 实例化 ImageLoadOptions
     */
    public static ImageLoadOptions create() {
        return new ImageLoadOptions();
    }

    /**
     * 证书锁添加的pin值后缀
     */
    public static String getCertPinSuffix() {
        return ",ux_cert_pin";
    }

    String getSavePath() {
        return savePath;
    }

    /**
     * 获取缓存策略
     */
    public DiskCacheStrategy getCacheStrategy() {
        // Maps 1 to a, 2 to b, 3 to c and 4 to d. Any other value returns null, so callers must
        // handle null.
        if (cacheStrategy == 1) {
            return DiskCacheStrategy.ALL;
        } else if (cacheStrategy == 2) {
            return DiskCacheStrategy.NONE;
        } else if (cacheStrategy == 3) {
            return DiskCacheStrategy.DATA;
        } else if (cacheStrategy == 4) {
            return DiskCacheStrategy.RESOURCE;
        }
        return null;
    }

    /**
     * Resize height in dp for the image server.
     */
    public ImageLoadOptions setResizeHeightDp(int height) {
        urlBuilder.setResizeHeightDp(height);
        return this;
    }

    /**
     * Resize height in px for the image server.
     */
    public ImageLoadOptions setResizeHeightPx(int height) {
        urlBuilder.setResizeHeight(height);
        return this;
    }

    boolean isBitmapResult() {
        return bitmapResult;
    }

    boolean isAsBitmap() {
        return asBitmap;
    }

    boolean isCircleBorder() {
        return circleBorder;
    }

    public boolean isFitXY() {
        return fitXY;
    }

    boolean isWebpDisabled() {
        return urlBuilder.isAutoFormatDisabled();
    }

    boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    boolean isOnlyRetrieveFromCache() {
        return onlyRetrieveFromCache;
    }

    boolean isRgb565() {
        return rgb565;
    }

    boolean isOverrideSize() {
        return overrideSize;
    }

    boolean isNeedDecrypt() {
        return needDecrypt;
    }

    boolean isRawResource() {
        return rawResource;
    }

    boolean isPreload() {
        return preload;
    }

    /**
     * 是否渐变过渡
     */
    public boolean isCrossFade() {
        return crossFade;
    }

    /**
     * Whether setForceStaticImage(true) was called.
     */
    public boolean isForceStaticImage() {
        return forceStaticImage;
    }

    /**
     * 是否展示gif动图
     */
    public boolean isAnimated() {
        return animated;
    }

    /**
     * Whether enableOriginalSize was called.
     */
    boolean isOriginalSize() {
        return originalSize;
    }

    /**
     * 是否圆形图片
     */
    public boolean isCircle() {
        return circleCrop;
    }

    /**
     * Whether disableAutoPlay was called.
     */
    public boolean isAutoPlayDisabled() {
        return autoPlayDisabled;
    }

    /**
     * Preload: on the Glide and GIF paths the result is not put into the view.
     **/
    public ImageLoadOptions enablePreload() {
        // The enable* methods only ever set their flag to true and nothing here resets it. An
        // options object reused across requests keeps them all.
        preload = true;
        return this;
    }

    /**
     * Size of the thumbnail URL (getThumbnailUrl) while enableOriginalSize is on.
     *
     * @param width
     * @param height
     */
    @Deprecated
    public ImageLoadOptions setThumbnailSize(int width, int height) {
        urlBuilder.setThumbnailSize(width, height);
        return this;
    }

    /**
     * 旧的缩略图展示，不推荐使用，调用不产生效果
     *
     * @param resId
     */
    @Deprecated
    public ImageLoadOptions setLegacyThumbnail(int resId) {
        // resId is ignored; the call only returns this.
        return this;
    }

    /**
     * Resize mode of the thumbnail URL: 1 gives lfit, 2 gives mfit, any other value fill.
     *
     * @param mode
     */
    @Deprecated
    public ImageLoadOptions setResizeMode(int mode) {
        urlBuilder.setResizeMode(mode);
        return this;
    }

    /**
     * 设置FitXY
     */
    public ImageLoadOptions setFitXY(boolean fitXY) {
        // Unlike the enable* methods, this takes a boolean, so it can also clear the flag.
        this.fitXY = fitXY;
        return this;
    }

    /**
     * 渐变显示
     */
    public ImageLoadOptions enableCrossFade() {
        crossFade = true;
        return this;
    }

    /**
     * A GIF shows its first frame only, and an animated image through Fresco is not started.
     */
    public ImageLoadOptions setForceStaticImage(boolean forceStaticImage) {
        this.forceStaticImage = forceStaticImage;
        return this;
    }

    /**
     * The same drawable while loading and when loading fails.
     */
    public ImageLoadOptions setPlaceholderAndErrorDrawable(int resId) {
        placeholderRes = resId;
        errorRes = resId;
        return this;
    }

    /**
     * Drawable while loading, and drawable when loading fails.
     */
    public ImageLoadOptions setPlaceholderAndErrorDrawable(int placeholderResId, int errorResId) {
        placeholderRes = placeholderResId;
        errorRes = errorResId;
        return this;
    }

    /**
     * Asks the image server for the picture scaled to px pixels wide; 0 or less keeps the size
     * the other options give.
     */
    public ImageLoadOptions scaleToPx(int px) {
        if (px > 0) {
            urlBuilder.setResizeWidth(px);
        }
        return this;
    }

    /**
     * Drawable shown while loading.
     */
    public ImageLoadOptions setPlaceholderDrawable(int resId) {
        placeholderRes = resId;
        return this;
    }

    /**
     * No WebP: the URL gets no WebP format and loads skip the Fresco WebP path.
     *
     * @return this
     */
    public ImageLoadOptions disableWebp() {
        urlBuilder.skipAutoFormat();
        return this;
    }

    /**
     * 加载过程中事件回调
     */
    public ImageLoadOptions setListener(ImageLoadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Playback speed factor of a GIF drawn by loadGifDrawable; 0 or less keeps the normal speed.
     */
    public ImageLoadOptions setGifSpeed(float speed) {
        // Stays 0 until set.
        this.gifSpeed = speed;
        return this;
    }

    /**
     * Results come as a Bitmap: Glide loads asBitmap (also when preloading), and a Fresco prefetch
     * hands its listener a Bitmap.
     */
    public ImageLoadOptions enableBitmapResult() {
        bitmapResult = true;
        return this;
    }

    /**
     * 不使用内存缓存
     */
    public ImageLoadOptions skipMemoryCache() {
        skipMemoryCache = true;
        return this;
    }

    /**
     * 展示Gif 动图
     */
    public ImageLoadOptions enableAnimated() {
        this.animated = true;
        return this;
    }

    /**
     * 加载为bitMap
     */
    public ImageLoadOptions enableAsBitmap() {
        this.asBitmap = true;
        return this;
    }

    /**
     * File path preload copies the downloaded image to.
     */
    public ImageLoadOptions setSavePath(String path) {
        this.savePath = path;
        return this;
    }

    /**
     * Square resize in dp for the image server: width and height both set to size.
     */
    public ImageLoadOptions setResizeSizeDp(int size) {
        urlBuilder.setResizeSizeDp(size, size);
        return this;
    }

    /**
     * 设置缓存
     */
    public ImageLoadOptions setCacheStrategy(int cacheStrategy) {
        // Stored as given; only 1 to 4 are mapped by getCacheStrategy.
        this.cacheStrategy = cacheStrategy;
        return this;
    }

    /**
     * Square resize in px for the image server: width and height both set to size.
     *
     * @param size
     */
    public ImageLoadOptions setResizeSizePx(int size) {
        urlBuilder.setResizeSize(size, size);
        return this;
    }

    /**
     * Original size: Glide loads without downscaling, the Fresco path sizes the view from the
     * resize box and the image's ratio, and the thumbnail URL takes the thumbnail size.
     */
    public ImageLoadOptions enableOriginalSize() {
        this.originalSize = true;
        // Changes two things: the flag read by isOriginalSize and the builder's thumbnail mode.
        urlBuilder.setThumbnailMode(true);
        return this;
    }

    /**
     * Blur with radius DEFAULT_BLUR_RADIUS and sigma DEFAULT_BLUR_SIGMA (50 and 50).
     */
    public ImageLoadOptions setDefaultBlur() {
        // The same builder call that setBlur uses.
        urlBuilder.setBlur(DEFAULT_BLUR_RADIUS, DEFAULT_BLUR_SIGMA);
        return this;
    }

    /**
     * 圆角加载
     */
    public ImageLoadOptions enableCircle() {
        circleCrop = true;
        return this;
    }

    /**
     * Blur drawn by the image server.
     *
     * @param radius blur radius (r_)
     * @param sigma  blur sigma (s_)
     */
    public ImageLoadOptions setBlur(int radius, int sigma) {
        urlBuilder.setBlur(radius, sigma);
        return this;
    }

    /**
     * An animated image shown through Fresco is not started.
     */
    public ImageLoadOptions disableAutoPlay() {
        autoPlayDisabled = true;
        return this;
    }

    /**
     * 按原图尺寸加载 (可放大查看的图), 不按控件尺寸缩小
     */
    public ImageLoadOptions enableRawResource() {
        rawResource = true;
        return this;
    }

    /**
     * Adds the certificate-pin suffix (getCertPinSuffix) to the image URL.
     *
     * @return this
     */
    public ImageLoadOptions enableCertPin() {
        urlBuilder.setCertPin();
        return this;
    }

    /**
     * 为图片url添加扩展操作
     *
     * @return this
     */
    public ImageLoadOptions setTransformation(WatermarkParams params) {
        urlBuilder.setExtraOperation(params);
        return this;
    }

    /**
     * Rounded-corner radius in dp for the image server.
     *
     * @return this
     */
    public ImageLoadOptions setCornerRadiusDp(int radius) {
        urlBuilder.setRoundedCornerRadiusDp(radius);
        return this;
    }

    public ImageLoadOptions placeHolderAndError(int resId) {
        return setPlaceholderAndErrorDrawable(resId);
    }

    public ImageLoadOptions widthAndHeight(int width, int height) {
        return setResizeSizeDp(width, height);
    }

    /**
     * The options are their own builder: the chain ends here with this object.
     */
    public ImageLoadOptions build() {
        return this;
    }

    /**
     * Text watermark drawn by the image server: size is the font size, text the URL-safe Base64
     * text.
     *
     * @return this
     */
    public ImageLoadOptions setWatermark(boolean enable, int size, String text) {
        urlBuilder.setWatermark(enable, size, text);
        return this;
    }

    /**
     * Rounded-corner radius in px for the image server.
     *
     * @return this
     */
    public ImageLoadOptions setCornerRadiusPx(int radius) {
        urlBuilder.setRoundedCornerRadius(radius);
        return this;
    }

    /**
     * Text watermark as {@link #setWatermark(boolean, int, String)}, placed at gravity (see
     * ImageGravity).
     *
     * @return this
     */
    public ImageLoadOptions setWatermark(boolean enable, int size, String text, String gravity) {
        urlBuilder.setWatermarkWithGravity(enable, size, text, gravity);
        return this;
    }

    /**
     * Resize width in dp for the image server.
     *
     * @return this
     */
    public ImageLoadOptions setResizeWidthDp(int width) {
        urlBuilder.setResizeWidthDp(width);
        return this;
    }

    /**
     * Crop height in px for the image server.
     *
     * @param height
     */
    @Deprecated
    public ImageLoadOptions setCropHeight(int height) {
        urlBuilder.setCropHeight(height);
        return this;
    }

    /**
     * Resize in dp for the image server.
     *
     * @param width  width in dp
     * @param height height in dp
     * @return this
     */
    public ImageLoadOptions setResizeSizeDp(int width, int height) {
        urlBuilder.setResizeSizeDp(width, height);
        return this;
    }

    /**
     * On a low-RAM phone images are decoded as RGB_565 (2 bytes a pixel).
     */
    public ImageLoadOptions setLowRamPhone(boolean lowRamPhone) {
        this.rgb565 = lowRamPhone;
        return this;
    }

    /**
     * Target height in px; the width follows the image's own ratio.
     */
    public ImageLoadOptions heightPx(int height) {
        return setResizeSizePx(0, height);
    }

    /**
     * Target height in dp, as setResizeWidthDp sets the width in dp.
     */
    public ImageLoadOptions height(int height) {
        urlBuilder.setResizeHeightDp(height);
        return this;
    }

    /**
     * Crop width in px for the image server.
     *
     * @param width crop width in px
     * @return this
     */
    public ImageLoadOptions setCropWidth(int width) {
        urlBuilder.setCropWidth(width);
        return this;
    }

    /**
     * Resize in px for the image server.
     *
     * @param width  width in px
     * @param height height in px
     * @return this
     */
    public ImageLoadOptions setResizeSizePx(int width, int height) {
        urlBuilder.setResizeSize(width, height);
        return this;
    }

    /**
     * 圆形边框
     *
     * @return this
     */
    public ImageLoadOptions enableCircleBorder() {
        circleBorder = true;
        return this;
    }

    /**
     * Resize width in px for the image server.
     *
     * @param width resize width in px
     * @return this
     */
    public ImageLoadOptions setResizeWidthPx(int width) {
        urlBuilder.setResizeWidth(width);
        return this;
    }

    /**
     * Fade-in duration in ms: Fresco's fade duration, Glide's cross-fade on plain drawable loads.
     *
     * @param duration fade duration in ms
     * @return this
     */
    public ImageLoadOptions setFadeDuration(int duration) {
        this.fadeDuration = duration;
        return this;
    }

    /**
     * Drawable shown when loading fails.
     *
     * @param resId drawable resource id
     * @return this
     */
    public ImageLoadOptions setErrorDrawable(int resId) {
        errorRes = resId;
        return this;
    }

    /**
     * The URL builder after setUrl(url).
     *
     * @param url
     */
    ImageUrlBuilder getUrlBuilderFor(String url) {
        // Returns whatever setUrl returns on the shared builder, with url as the URL.
        return urlBuilder.setUrl(url);
    }

    int getPlaceholderRes() {
        return placeholderRes;
    }

    int getFadeDuration() {
        return fadeDuration;
    }

    int getErrorRes() {
        return errorRes;
    }

    public String getCacheKey(String url) {
        return urlBuilder.setUrl(url).getUrl();
    }

    public float getGifSpeed() {
        return gifSpeed;
    }

    ImageLoadListener getListener() {
        return listener;
    }

    /**
     * The thumbnail URL these options build for url.
     */
    public String getThumbnailUrl(String url) {
        // The second argument to applyUrl is always true.
        return urlBuilder.applyUrl(url, true).getProcessedUrl();
    }

    ImageUrlBuilder getUrlBuilder() {
        return urlBuilder;
    }
}
