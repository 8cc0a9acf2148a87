// Stand-in for Skeleton's view skeleton builder under its plain name: load/setCount(layout),
// color, angle, duration, shimmer, show(). The shimmer settings are kept but not drawn.
package com.ethanhua.skeleton;

import android.view.View;

public class SkeletonBuilder {
    private final View target;
    private final boolean overContainer;
    private int layoutRes;
    int color;
    int angle;
    boolean shimmer = true;
    int duration = 1000;

    SkeletonBuilder(View target, boolean overContainer) {
        this.target = target;
        this.overContainer = overContainer;
    }

    public SkeletonBuilder load(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public SkeletonBuilder shimmer(boolean shimmer) {
        this.shimmer = shimmer;
        return this;
    }

    public SkeletonBuilder duration(int duration) {
        this.duration = duration;
        return this;
    }

    public ViewSkeletonScreen show() {
        ViewSkeletonScreen screen = new ViewSkeletonScreen(target, overContainer, layoutRes);
        screen.show();
        return screen;
    }

    /** Callers hand the skeleton layout here (SkeletonParams.count). */
    public SkeletonBuilder setCount(int layoutRes) {
        return load(layoutRes);
    }

    public SkeletonBuilder color(int color) {
        this.color = color;
        return this;
    }

    public SkeletonBuilder angle(int angle) {
        this.angle = angle;
        return this;
    }
}
