// Stand-in for Skeleton's view skeleton builder under its plain name: load/setCount(layout),
// color, angle, duration, shimmer (kept, not drawn), show().
package com.ethanhua.skeleton;

import android.view.View;

public class SkeletonBuilder {
    private final a_2.c_2 builder;

    SkeletonBuilder(View target, boolean overContainer) {
        this.builder = new a_2.c_2(target, overContainer);
    }

    public SkeletonBuilder load(int layoutRes) {
        builder.e(layoutRes);
        return this;
    }

    /** Callers hand the skeleton layout here (SkeletonParams.count). */
    public SkeletonBuilder setCount(int layoutRes) {
        return load(layoutRes);
    }

    public SkeletonBuilder color(int color) {
        builder.c(color);
        return this;
    }

    public SkeletonBuilder angle(int angle) {
        builder.b(angle);
        return this;
    }

    public SkeletonBuilder duration(int duration) {
        builder.a(duration);
        return this;
    }

    public SkeletonBuilder shimmer(boolean shimmer) {
        builder.i(shimmer);
        return this;
    }

    public SkeletonScreen show() {
        return builder.h();
    }
}
