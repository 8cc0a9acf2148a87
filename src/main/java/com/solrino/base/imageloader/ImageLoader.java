/*
 * Gives screens one entry point for image loading: a single stateless instance whose methods
 * forward to UxinImageLoader, many of them aliases under different names. The url methods end in
 * one of two calls: displayWithOptions for an options object, or displayWithSize for a placeholder
 * plus a target size. Local resources, file paths, prefetching and callback loads each pass to
 * their own UxinImageLoader call. Options come from newOptions and are built in full before the
 * display call.
 */
package com.solrino.base.imageloader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * The image loading calls of the screens, under the names they use, carried out by
 * {@link UxinImageLoader} (and the loader delegate installed there).
 */
public final class ImageLoader {

    /**
     * Created eagerly; the class has no other fields, so sharing this one instance across threads
     * and screens carries no state.
     */
    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Fetched on every call rather than kept in a field, so each request uses whatever instance
     * UxinImageLoader.getInstance returns at that moment.
     */
    private static UxinImageLoader loader() {
        return UxinImageLoader.getInstance();
    }

    /**
     * ImageOptions.create makes a new object each time, so options set up for one view are not
     * seen by another.
     */
    public ImageOptions newOptions() {
        return ImageOptions.create();
    }

    // ---------------------------------------------------------------- url with options

    public void displayWithOptions(ImageView view, String url, ImageLoadOptions options) {
        loader().displayWithOptions(view, url, options);
    }

    /**
     * This method and the aliases down to loadInto differ only in name; each passes its arguments
     * unchanged to displayWithOptions.
     */
    public void displayImage(ImageView view, String url, ImageLoadOptions options) {
        displayWithOptions(view, url, options);
    }

    public void display(ImageView view, String url, ImageLoadOptions options) {
        displayWithOptions(view, url, options);
    }

    public void load(ImageView view, String url, ImageLoadOptions options) {
        displayWithOptions(view, url, options);
    }

    public void loadImage(ImageView view, String url, ImageLoadOptions options) {
        displayWithOptions(view, url, options);
    }

    public void loadWithOptions(ImageView view, String url, ImageLoadOptions options) {
        displayWithOptions(view, url, options);
    }

    public void loadImageWithOptions(ImageView view, String url, ImageLoadOptions options) {
        displayWithOptions(view, url, options);
    }

    public void displayImageWithOptions(ImageView view, String url, ImageLoadOptions options) {
        displayWithOptions(view, url, options);
    }

    public void loadInto(ImageView view, String url, ImageLoadOptions options) {
        displayWithOptions(view, url, options);
    }

    // ---------------------------------------------------------------- url with placeholder and size

    /**
     * @param placeholderRes shown while loading and when loading fails
     */
    public void displayWithSize(ImageView view, String url, int placeholderRes, int width, int height) {
        // width and height reach UxinImageLoader as given; this method adds no unit conversion and
        // no checks.
        loader().displayWithSize(view, url, placeholderRes, width, height);
    }

    /**
     * The aliases from here to displayWithPlaceholder only rename this call and forward every
     * argument to displayWithSize.
     */
    public void displayImage(ImageView view, String url, int placeholderRes, int width, int height) {
        displayWithSize(view, url, placeholderRes, width, height);
    }

    public void load(ImageView view, String url, int placeholderRes, int width, int height) {
        displayWithSize(view, url, placeholderRes, width, height);
    }

    public void loadImage(ImageView view, String url, int placeholderRes, int width, int height) {
        displayWithSize(view, url, placeholderRes, width, height);
    }

    public void loadWithDefault(ImageView view, String url, int placeholderRes, int width, int height) {
        displayWithSize(view, url, placeholderRes, width, height);
    }

    public void loadWithSize(ImageView view, String url, int placeholderRes, int width, int height) {
        displayWithSize(view, url, placeholderRes, width, height);
    }

    public void loadImageWithSize(ImageView view, String url, int placeholderRes, int width, int height) {
        displayWithSize(view, url, placeholderRes, width, height);
    }

    public void displaySizedImage(ImageView view, String url, int placeholderRes, int width, int height) {
        displayWithSize(view, url, placeholderRes, width, height);
    }

    public void loadWithPlaceholder(ImageView view, String url, int placeholderRes, int width, int height) {
        displayWithSize(view, url, placeholderRes, width, height);
    }

    public void loadImageWithPlaceholder(ImageView view, String url, int placeholderRes, int width, int height) {
        displayWithSize(view, url, placeholderRes, width, height);
    }

    public void displayWithPlaceholder(ImageView view, String url, int placeholderRes, int width, int height) {
        displayWithSize(view, url, placeholderRes, width, height);
    }

    /**
     * For a view found by id: it is loaded into when it is an ImageView.
     */
    public void displayImageWithPlaceholder(View view, String url, int placeholderRes, int width, int height) {
        // A null view, or a view of another type, fails the instanceof test, so the call does
        // nothing and reports nothing.
        if (view instanceof ImageView) {
            displayWithSize((ImageView) view, url, placeholderRes, width, height);
        }
    }

    // ---------------------------------------------------------------- local images

    public void displayResource(ImageView view, int resId) {
        // displayResource and setImageResource reach the same UxinImageLoader call, so either name
        // gives the same result.
        loader().setImageResource(view, resId);
    }

    public void setImageResource(ImageView view, int resId) {
        loader().setImageResource(view, resId);
    }

    /**
     * Unlike the two methods above, this one goes through displayLocalResource.
     */
    public void loadGif(ImageView view, int resId) {
        loader().displayLocalResource(view, resId);
    }

    public void displayPath(ImageView view, String localPath) {
        loader().displayPath(view, localPath);
    }

    /**
     * The same call as displayPath, under a second name.
     */
    public void loadLocalImage(ImageView view, String localPath) {
        loader().displayPath(view, localPath);
    }

    // ---------------------------------------------------------------- without a view

    public void prefetchUrl(Context context, String url, ImageLoadOptions options) {
        // prefetchUrl and preload forward to two different UxinImageLoader methods, so their
        // behaviour is decided there and not here; neither needs a view.
        loader().prefetchUrl(context, url, options);
    }

    public void preload(Context context, String url, ImageLoadOptions options) {
        loader().preload(context, url, options);
    }

    /**
     * optionKey is passed as a string where the other calls take an ImageLoadOptions object, and
     * the result comes back through listener rather than into a view.
     */
    public void loadWithCallback(Context context, String url, String optionKey, ImageLoadListener listener) {
        loader().loadWithCallback(context, url, optionKey, listener);
    }
}
