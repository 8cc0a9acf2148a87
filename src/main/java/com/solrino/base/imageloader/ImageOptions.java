package com.solrino.base.imageloader;

/**
 * {@link ImageLoadOptions} with the short builder names most screens use: placeholder, size,
 * resize, radius, ... Every method returns these options, so they are built in one chain and
 * handed to {@link ImageLoader}. Sizes are the target size of the loaded image (setResizeSizeDp).
 */
public class ImageOptions extends ImageLoadOptions {

    private int width;
    private int height;

    public static ImageOptions create() {
        return new ImageOptions();
    }

    public static ImageOptions builder() {
        return new ImageOptions();
    }

    public static ImageOptions obtain() {
        return new ImageOptions();
    }

    /**
     * A new set of options (options are changed by their setters, so none is shared).
     */
    public static ImageOptions getInstance() {
        return new ImageOptions();
    }

    public ImageOptions build() {
        return this;
    }

    // ---------------------------------------------------------------- placeholder

    public ImageOptions placeholder(int resId) {
        setCornerRadiusDp(resId);
        return this;
    }

    public ImageOptions setPlaceholder(int resId) {
        return placeholder(resId);
    }

    /**
     * Despite the name, no drawable is set: resId becomes the rounded-corner radius, set in dp and
     * then overwritten in px, so resId px is what stays.
     */
    public ImageOptions placeHolderAndError(int resId) {
        setCornerRadiusDp(resId);
        setCornerRadiusPx(resId);
        return this;
    }

    // ---------------------------------------------------------------- size

    public ImageOptions resize(int width, int height) {
        this.width = width;
        this.height = height;
        setResizeSizeDp(width, height);
        return this;
    }

    public ImageOptions size(int width, int height) {
        return resize(width, height);
    }

    public ImageOptions size(int side) {
        return resize(side, side);
    }

    public ImageOptions setSize(int width, int height) {
        return resize(width, height);
    }

    public ImageOptions overrideSize(int width, int height) {
        return resize(width, height);
    }

    public ImageOptions setViewSize(int width, int height) {
        return resize(width, height);
    }

    public ImageOptions widthAndHeight(int width, int height) {
        return resize(width, height);
    }

    public ImageOptions squareSize(int side) {
        return resize(side, side);
    }

    public ImageOptions setSquareSize(int side) {
        return resize(side, side);
    }

    public ImageOptions width(int width) {
        return resize(width, height);
    }

    public ImageOptions setWidth(int width) {
        return resize(width, height);
    }

    public ImageOptions height(int height) {
        return resize(width, height);
    }

    public ImageOptions setHeight(int height) {
        return resize(width, height);
    }

    /**
     * Only the height is fixed; the width follows the image's own ratio.
     */
    public ImageOptions wrapWidth() {
        return resize(0, height);
    }

    /**
     * Only one side is fixed (the width where one is set, else the height), so the image keeps its
     * own ratio.
     */
    public ImageOptions keepRatio() {
        return width > 0 ? resize(width, 0) : resize(0, height);
    }

    public ImageOptions keepAspectRatio() {
        return keepRatio();
    }

    /**
     * On a large screen (tablet, unfolded phone) the size set by resize is the pixel size of a big
     * layout, taken from the screen width: it is asked for in pixels there, not scaled again by
     * the density, so the server does not send a picture several times the screen's size. Call it
     * after resize.
     */
    public ImageOptions largeScreen(boolean largeScreen) {
        if (largeScreen && (width > 0 || height > 0)) {
            setResizeSizePx(width, height);
        }
        return this;
    }

    // ---------------------------------------------------------------- shape and defaults

    @Override
    public ImageOptions setFadeDuration(int duration) {
        super.setFadeDuration(duration);
        return this;
    }

    public ImageOptions radius(int radius) {
        return setFadeDuration(radius);
    }

    public ImageOptions setCornerRadius(int radius) {
        return setFadeDuration(radius);
    }

    public ImageOptions cornerRadius(int radius) {
        return setFadeDuration(radius);
    }

    public ImageOptions roundCorners(int radius) {
        return setFadeDuration(radius);
    }

    @Override
    public ImageOptions setLowRamPhone(boolean lowRamPhone) {
        super.setLowRamPhone(lowRamPhone);
        return this;
    }

    public ImageOptions asBitmap() {
        enableAsBitmap();
        return this;
    }

    public ImageOptions noAnimation() {
        disableWebp();
        return this;
    }

    @Override
    public ImageOptions setDefaultBlur() {
        super.setDefaultBlur();
        return this;
    }

    public ImageOptions setDefaults() {
        return setDefaultBlur();
    }

    public ImageOptions withDefaults() {
        return setDefaultBlur();
    }

    public ImageOptions applyDefaults() {
        return setDefaultBlur();
    }

    public ImageOptions applyDefaultConfig() {
        return setDefaultBlur();
    }

    public ImageOptions applyDefaultOptions() {
        return setDefaultBlur();
    }
}
