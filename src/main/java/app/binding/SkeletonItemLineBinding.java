/*
 * Wraps the skeleton_item_line layout, whose root is itself a SkeletonRectView with no children
 * looked up, so the binding only exposes that root. inflate creates the view and optionally adds
 * it to the parent, and bind checks the given view for null and casts it.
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

public final class SkeletonItemLineBinding implements ViewBinding {
    @NonNull
    private final SkeletonRectView rootView;

    private SkeletonItemLineBinding(@NonNull SkeletonRectView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SkeletonRectView getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonItemLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonItemLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.skeleton_item_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonItemLineBinding bind(@NonNull View rootView) {
        // With no child lookups, the only checks are this null guard and the cast below; a root
        // that is not a SkeletonRectView fails with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SkeletonItemLineBinding((SkeletonRectView) rootView);
    }
}
