// Stand-in for Skeleton's RecyclerViewSkeletonScreen: shows a placeholder adapter of
// skeleton items and puts the real adapter back on hide(). a(context) tells landscape.
package com.ethanhua.skeleton;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Swaps a placeholder adapter in on show() and the saved adapter back on hide(); rows are inflated
 * bare, without the shimmer wrapper Skeleton adds, and hide() before any show() leaves the adapter
 * alone.
 */
public class RecyclerViewSkeletonScreen implements SkeletonScreen {
    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter actualAdapter;
    private final int layoutRes;
    private final int count;
    private boolean shown;

    RecyclerViewSkeletonScreen(RecyclerView recyclerView, RecyclerView.Adapter actualAdapter, int layoutRes, int count) {
        this.recyclerView = recyclerView;
        this.actualAdapter = actualAdapter;
        this.layoutRes = layoutRes;
        this.count = count;
    }

    public static boolean a(Context context) {
        return context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void show() {
        recyclerView.setAdapter(new PlaceholderAdapter(layoutRes, count));
        shown = true;
    }

    @Override
    public void hide() {
        if (shown) {
            recyclerView.setAdapter(actualAdapter);
            shown = false;
        }
    }

    static final class PlaceholderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int layoutRes;
        private final int count;

        PlaceholderAdapter(int layoutRes, int count) {
            this.layoutRes = layoutRes;
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return layoutRes == 0 ? 0 : count;
        }
    }
}
