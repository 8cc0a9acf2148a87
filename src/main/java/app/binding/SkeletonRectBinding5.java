/*
 * Wraps the skeleton_rect_wm_h40_c9 layout, whose root is a single SkeletonRectView with no bound
 * children. The inflate methods inflate it detached, optionally add it to a parent, and pass it to
 * bind, which only null-checks and casts the root.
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

public final class SkeletonRectBinding5 implements ViewBinding {
    @NonNull
    private final SkeletonRectView rootView;

    private SkeletonRectBinding5(@NonNull SkeletonRectView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SkeletonRectView getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonRectBinding5 inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static SkeletonRectBinding5 inflateAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the rectangle itself is returned; the parent only
        // contributes layout parameters.
        View root = inflater.inflate(R.layout.skeleton_rect_wm_h40_c9, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonRectBinding5 bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There is no child lookup, so a wrong root class is the only failure besides null,
        // showing as ClassCastException.
        return new SkeletonRectBinding5((SkeletonRectView) rootView);
    }
}
