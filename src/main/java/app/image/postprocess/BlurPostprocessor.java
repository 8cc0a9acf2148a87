/*
 * A Fresco postprocessor that blurs the decoded bitmap in place with the native iterative box
 * blur. Its cache key encodes the iteration count and radius, so bitmaps blurred with different
 * settings are cached separately. Both values are fixed at construction and must be positive.
 */
package app.image.postprocess;

import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.internal.Preconditions;
import com.facebook.imagepipeline.nativecode.NativeBlurFilter;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class BlurPostprocessor extends BasePostprocessor {
    private static final int DEFAULT_ITERATIONS = 3;
    private final int blurRadius;
    private final int iterations;

    @Nullable
    private CacheKey postprocessorCacheKey;

    public BlurPostprocessor(int blurRadius) {
        // Passes 3 iterations, the same number as DEFAULT_ITERATIONS, and delegates validation to
        // the two-argument constructor.
        this(3, blurRadius);
    }

    @Override
    @Nullable
    public CacheKey getPostprocessorCacheKey() {
        // The key is built lazily on the first call and reused afterwards. For example, 3
        // iterations with radius 10 give "i3r10".
        if (this.postprocessorCacheKey == null) {
            // A null Locale makes String.format apply no localization, so the digits stay plain
            // ASCII.
            this.postprocessorCacheKey = new SimpleCacheKey(String.format((java.util.Locale) null, "i%dr%d", Integer.valueOf(this.iterations), Integer.valueOf(this.blurRadius)));
        }
        return this.postprocessorCacheKey;
    }

    @Override
    public void process(Bitmap bitmap) {
        // Modifies the given bitmap directly, with the iteration count first and the radius
        // second.
        NativeBlurFilter.iterativeBoxBlur(bitmap, this.iterations, this.blurRadius);
    }

    public BlurPostprocessor(int iterations, int blurRadius) {
        // Preconditions.checkArgument throws IllegalArgumentException when the condition is false,
        // so zero or negative values fail at construction rather than during processing.
        Preconditions.checkArgument(iterations > 0);
        Preconditions.checkArgument(blurRadius > 0);
        this.iterations = iterations;
        this.blurRadius = blurRadius;
    }
}
