// Stand-in for Skeleton's RecyclerView entry point (d_2.a(rv)) and its builder: a(adapter),
// e(item layout), d(count), a(bool)/b(bool)/b(int)/a(int) shimmer settings (kept, not drawn), a() = show.
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

/**
 * a() builds and shows a RecyclerViewSkeletonScreen from only the adapter, item layout and count,
 * which defaults to 10; without e(layout) the placeholder list has no rows.
 */
public class d_2 {
    private final RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private int layoutRes;
    private int count = 10;
    boolean shimmer = true;
    boolean frozen = true;
    int duration = 1000;
    int angle = 20;

    d_2(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static d_2 a(RecyclerView recyclerView) {
        return new d_2(recyclerView);
    }

    public d_2 a(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public d_2 a(boolean shimmer) {
        this.shimmer = shimmer;
        return this;
    }

    public d_2 d(int count) {
        this.count = count;
        return this;
    }

    public d_2 b(boolean frozen) {
        this.frozen = frozen;
        return this;
    }

    public d_2 b(int duration) {
        this.duration = duration;
        return this;
    }

    public d_2 a(int angle) {
        this.angle = angle;
        return this;
    }

    public d_2 e(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public RecyclerViewSkeletonScreen a() {
        RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(recyclerView, adapter, layoutRes, count);
        screen.show();
        return screen;
    }
}
