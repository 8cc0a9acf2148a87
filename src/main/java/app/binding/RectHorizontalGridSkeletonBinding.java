/*
 * Binds a layout whose root view is itself a SkeletonRecyclerView; no child views are looked up,
 * so the binding holds only that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRecyclerView;

public final class RectHorizontalGridSkeletonBinding implements ViewBinding {
    @NonNull
    private final SkeletonRecyclerView rootView;
    private RectHorizontalGridSkeletonBinding(@NonNull SkeletonRecyclerView rootView) {
        this.rootView = rootView;
    }
    @Override
    @NonNull
    public SkeletonRecyclerView getRoot() {
        return rootView;
    }
    @NonNull
    public static RectHorizontalGridSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching the result anywhere.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static RectHorizontalGridSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.skeleton_layout_rect_horizontal_grid_one_dark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static RectHorizontalGridSkeletonBinding bind(@NonNull View rootView) {
        // bind needs no child lookups. Its only checks are this explicit null test, which throws
        // NullPointerException with the message rootView, and the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any class other than SkeletonRecyclerView throws ClassCastException here.
        return new RectHorizontalGridSkeletonBinding((SkeletonRecyclerView) rootView);
    }
}
