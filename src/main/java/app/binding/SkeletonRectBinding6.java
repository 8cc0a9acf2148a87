/*
 * Wraps a placeholder rectangle layout that consists of a single SkeletonRectView and exposes
 * nothing but that root. Both inflate overloads end in bind, which rejects a null view and casts
 * it; no IDs are resolved.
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

public final class SkeletonRectBinding6 implements ViewBinding {
    @NonNull
    private final SkeletonRectView root;

    private SkeletonRectBinding6(@NonNull SkeletonRectView root) {
        this.root = root;
    }

    @Override
    @NonNull
    public SkeletonRectView getRoot() {
        return root;
    }

    @NonNull
    public static SkeletonRectBinding6 inflate(@NonNull LayoutInflater inflater) {
        // The result is detached and has no parent layout parameters applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonRectBinding6 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.skeleton_rect_wm_h54_c9, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonRectBinding6 bind(@NonNull View rootView) {
        // Needed because casting null would succeed and leave the binding holding null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SkeletonRectBinding6((SkeletonRectView) rootView);
    }
}
