/*
 * Wraps a layout whose root is a single SkeletonRectView and exposes it through getRoot, with no
 * child lookups. inflate creates that view from the layout resource and optionally adds it to the
 * parent, and bind checks it for null and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;

public final class SkeletonRectWmH18C310ffffffBinding implements ViewBinding {
    @NonNull
    private final SkeletonRectView rootView;

    private SkeletonRectWmH18C310ffffffBinding(@NonNull SkeletonRectView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SkeletonRectView getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonRectWmH18C310ffffffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonRectWmH18C310ffffffBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching gives the view LayoutParams that match the parent, and
        // the addView below keeps bind working on the SkeletonRectView itself rather than on the
        // parent.
        View root = inflater.inflate(R.layout.skeleton_rect_wm_h18_c3_10ffffff, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonRectWmH18C310ffffffBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a SkeletonRectView fails here with ClassCastException, since no other
        // type check is made.
        return new SkeletonRectWmH18C310ffffffBinding((SkeletonRectView) rootView);
    }
}
