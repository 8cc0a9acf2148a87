/*
 * Gives code that has no context of its own access to app resources, fetching the context from the
 * AppResources singleton on each call. String and color lookups pass straight through to Context
 * and ContextCompat. File drawables are decoded with BitmapFactory and wrapped with that context's
 * Resources, and combineDrawable stacks two drawables into a LayerDrawable. Many methods are
 * alternate names for one another.
 */
package com.solrino.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.appinit.AppResources;

import java.io.File;

/**
 * Reads strings, colors and drawables through the application context held by AppResources.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    private static Context context() {
        // The context is looked up on every call rather than cached, so this class uses whatever
        // context AppResources holds at call time.
        return AppResources.getInstance().getContext();
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return context().getString(resId, formatArgs);
    }

    public static String getString(Context context, int resId) {
        // A null context falls back to the AppResources context instead of failing.
        return (context == null ? context() : context).getString(resId);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return context().getString(resId, formatArgs);
    }

    public static String formatString(int resId, Object... formatArgs) {
        return context().getString(resId, formatArgs);
    }

    public static String format(String format, Object... formatArgs) {
        // This is plain String.format, not a resource lookup, so the default locale applies.
        return String.format(format, formatArgs);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static int getColor(Integer resId) {
        // Unboxing means a null resId throws NullPointerException here.
        return getColor(resId.intValue());
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context(), resId);
    }

    public static ColorDrawable getColorDrawable(int colorResId) {
        return new ColorDrawable(getColor(colorResId));
    }

    /**
     * A drawable decoded from an image file on the device, or null when the path is empty or the
     * file can't be read.
     */
    public static Drawable loadDrawable(String path) {
        // The isFile check rules out missing paths and directories before any decoding.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // decodeFile returns null for data it can't decode. Passing Resources lets the drawable
        // scale for the screen density.
        return bitmap == null ? null : new BitmapDrawable(context().getResources(), bitmap);
    }

    public static Drawable getDrawableFromPath(String path) {
        return loadDrawable(path);
    }

    public static Drawable getDrawableByPath(String path) {
        return loadDrawable(path);
    }

    /**
     * The background drawable with the avatar drawn over it, inset by {@code borderWidth} px on
     * every side, so the background shows as a border.
     */
    public static Drawable combineDrawable(Drawable background, Drawable avatar, float borderWidth) {
        LayerDrawable layers = new LayerDrawable(new Drawable[]{background, avatar});
        int inset = (int) borderWidth;
        // Layer 1 is the avatar, drawn over layer 0. The float width is truncated, so a border
        // width of 2.7 gives a 2 px inset.
        layers.setLayerInset(1, inset, inset, inset, inset);
        return layers;
    }

    public static Drawable createAvatarDrawable(Drawable background, Drawable avatar, float borderWidth) {
        return combineDrawable(background, avatar, borderWidth);
    }
}
