/*
 * A Fresco postprocessor that crops the decoded bitmap to a circle in place with the native
 * rounding filter, either anti-aliased or not. The two modes get different cache keys, so their
 * results are never mixed in the cache.
 */
package app.image.postprocess;

import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.nativecode.NativeRoundingFilter;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class CircleCropPostprocessor extends BasePostprocessor {
    private static final boolean DEFAULT_ANTI_ALIASED = true;
    private final boolean antiAliased;

    @Nullable
    private CacheKey postprocessorCacheKey;

    public CircleCropPostprocessor() {
        // Anti-aliasing is on by default, matching DEFAULT_ANTI_ALIASED.
        this(true);
    }

    @Override
    @Nullable
    public CacheKey getPostprocessorCacheKey() {
        // The key is created once, on the first request. The anti-aliased flag appends
        // "#AntiAliased" to keep the two modes apart.
        if (this.postprocessorCacheKey == null) {
            if (this.antiAliased) {
                this.postprocessorCacheKey = new SimpleCacheKey("RoundAsCirclePostprocessor#AntiAliased");
            } else {
                this.postprocessorCacheKey = new SimpleCacheKey("RoundAsCirclePostprocessor");
            }
        }
        return this.postprocessorCacheKey;
    }

    @Override
    public void process(Bitmap bitmap) {
        // Modifies the given bitmap directly, and the mode chosen at construction is passed to the
        // filter.
        NativeRoundingFilter.toCircleFast(bitmap, this.antiAliased);
    }

    public CircleCropPostprocessor(boolean antiAliased) {
        this.antiAliased = antiAliased;
    }
}
