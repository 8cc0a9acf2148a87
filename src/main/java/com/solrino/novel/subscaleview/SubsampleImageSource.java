package com.solrino.novel.subscaleview;

import android.net.Uri;

/**
 * An image for a subsampling image view: where it is read from and, when known, its full width and
 * height in pixels.
 */
public final class SubsampleImageSource {
    private final Uri uri;
    private int width;
    private int height;

    private SubsampleImageSource(Uri uri) {
        this.uri = uri;
    }

    public static SubsampleImageSource fromUri(Uri uri) {
        return new SubsampleImageSource(uri);
    }

    public SubsampleImageSource setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }
}
