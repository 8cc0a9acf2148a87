/*
 * Binds a layout whose root view is itself a SkeletonRecyclerView, so there are no children to
 * look up; bind only checks for null and casts the view it is given.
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

/**
 * Classname: SkeletonDynamicFeedBinding
 */
public final class SkeletonDynamicFeedBinding implements ViewBinding {
    @NonNull
    private final SkeletonRecyclerView rootView;

    private SkeletonDynamicFeedBinding(@NonNull SkeletonRecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SkeletonRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonDynamicFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonDynamicFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.skeleton_layout_dynamic_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonDynamicFeedBinding bind(@NonNull View rootView) {
        // This check is needed because nothing else dereferences rootView. Casting null succeeds
        // in Java, so without it a binding with a null root could be built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any other view type throws ClassCastException here.
        return new SkeletonDynamicFeedBinding((SkeletonRecyclerView) rootView);
    }
}
