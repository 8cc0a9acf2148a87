/*
 * Decodes nine-patch image files, keeps them in a size-limited, access-ordered cache keyed by path
 * and screen density, and sets them as backgrounds. applyNinePatch takes the bitmap from the cache
 * or decodes it, wraps it in a new NinePatchDrawable and places it on the parent's children, on
 * clearView or on bgView. The acquire and release calls count users of the cache, and the cache
 * and its byte total are emptied when that count falls to zero.
 */
package com.solrino.room.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.appinit.AppResources;
import app.log.AppLogger;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.Nullable;

/**
 * 按文件路径和屏幕密度缓存 .9 图
 */
public final class NinePatchCache {

    private static final String TAG = "NinePatchCacheManager";

    /**
     * Running total of cached bitmap bytes. It is updated by put, by removal of recycled entries
     * and by eviction, and reset by release.
     */
    private static long cacheSizeBytes = 0L;
    private static final long MAX_CACHE_BYTES = 6 * 1024 * 1024L; // 6MB

    public static final NinePatchCache INSTANCE = new NinePatchCache();

    /**
     * Used when the caller passes no bgView to take resources from.
     */
    private static final Resources resources = AppResources.Companion.getInstance().getContext().getResources();

    private static final AtomicInteger refCount = new AtomicInteger(0);

    // 按访问顺序排列，超出上限时淘汰最久未使用的项
    private static final Map<String, SoftReference<Bitmap>> cache = new LinkedHashMap<String, SoftReference<Bitmap>>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, SoftReference<Bitmap>> eldest) {
            if (cacheSizeBytes > MAX_CACHE_BYTES && eldest != null) {
                Bitmap bitmap = eldest.getValue().get();
                cacheSizeBytes -= (bitmap != null ? bitmap.getByteCount() : 0);
                AppLogger.common(TAG, "Recycled bitmap for key: " + eldest.getKey());
                return true;
            }
            return false;
        }
    };

    private NinePatchCache() {
    }

    public void acquire() {
        refCount.incrementAndGet();
    }

    /**
     * Each release is meant to follow an acquire; when the count reaches zero or below, every
     * cached bitmap is dropped at once.
     */
    public void release() {
        int count = refCount.decrementAndGet();
        if (count <= 0) {
            cache.clear();
            cacheSizeBytes = 0L;
            AppLogger.common(TAG, "NinePatch cache cleared");
        }
    }

    private Bitmap decodeNinePatch(String path, DisplayMetrics metrics) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The source is treated as 320dpi and scaled to the device density; for example, on a 3.0
        // density screen the target is 480, so a 100px-wide file decodes about 150px wide.
        options.inDensity = 320;
        options.inTargetDensity = (int) (metrics.density * 160);

        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // Files without a valid nine-patch chunk are recycled at once and rejected, so the caller
        // falls back to another background.
        boolean isNinePatch = NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk());
        if (!isNinePatch) {
            bitmap.recycle();
            AppLogger.common(TAG, "Not a 9-patch image: " + path);
            return null;
        }
        return bitmap;
    }

    /**
     * A hit returns the bitmap only if it is still alive and not recycled. A cleared or recycled
     * entry is removed so that the caller decodes the file again; the path argument is used only
     * in the log.
     */
    private Bitmap getCachedBitmap(String path, String cacheKey) {
        SoftReference<Bitmap> reference = cache.get(cacheKey);
        Bitmap bitmap = reference != null ? reference.get() : null;
        if (bitmap != null) {
            if (bitmap.isRecycled()) {
                cache.remove(cacheKey);
                cacheSizeBytes -= bitmap.getByteCount();
                AppLogger.common(TAG, "Recycled bitmap for key: " + path);
                return null;
            }
            return bitmap;
        }
        cache.remove(cacheKey);
        return null;
    }

    private void putCachedBitmap(String cacheKey, Bitmap bitmap) {
        cacheSizeBytes += bitmap.getByteCount();
        cache.put(cacheKey, new SoftReference<>(bitmap));
    }

    public boolean applyNinePatch(
            @Nullable View bgView,
            @Nullable View clearView,
            @Nullable String path,
            int repeatCount,
            boolean applyRecursive
    ) {
        if (path == null || path.length() == 0) return false;

        Resources res = bgView != null ? bgView.getResources() : null;
        if (res == null) {
            res = resources;
            if (res == null) return false;
        }
        DisplayMetrics metrics = res.getDisplayMetrics();
        if (metrics == null) return false;

        // Density is part of the key because the decode is scaled to it; for example, a path at
        // density 3.0 gets the key "<path>_3.0".
        String cacheKey = path + "_" + metrics.density;
        Bitmap bitmap = getCachedBitmap(path, cacheKey);
        if (bitmap == null) {
            bitmap = decodeNinePatch(path, metrics);
            if (bitmap == null) return false;
            putCachedBitmap(cacheKey, bitmap);
        }

        // A new drawable is made on every call, while the decoded bitmap is shared between them.
        NinePatchDrawable drawable = new NinePatchDrawable(
                res,
                bitmap,
                bitmap.getNinePatchChunk(),
                new Rect(),
                null
        );

        // In recursive mode bgView must be a ViewGroup with a ViewGroup parent; otherwise the call
        // returns false even though the bitmap was already cached.
        if (applyRecursive && bgView instanceof ViewGroup) {
            // 背景设置到父布局的前 repeatCount 个子 view 上
            ViewParent parent = bgView.getParent();
            if (!(parent instanceof ViewGroup)) {
                return false;
            }
            ViewGroup group = (ViewGroup) parent;
            // Capped by the child count, so a repeat count of 3 in a parent with 2 children sets
            // only those 2.
            int count = Math.min(repeatCount, group.getChildCount());
            for (int i = 0; i < count; i++) {
                View child = group.getChildAt(i);
                if (child != null) {
                    child.setBackground(drawable);
                }
            }
        } else if (clearView != null) {
            clearView.setBackground(drawable);
            if (bgView != null) {
                bgView.setBackground(null);
            }
        } else if (bgView != null) {
            bgView.setBackground(drawable);
        }

        return true;
    }

}
