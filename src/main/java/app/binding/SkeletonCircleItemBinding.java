/*
 * Wraps a placeholder layout with a ConstraintLayout root and no child references. The inflate
 * overloads create the root and optionally add it to a parent; bind only checks it for null and
 * casts it, so no IDs are looked up and no missing-view error can occur.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;

public final class SkeletonCircleItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    private SkeletonCircleItemBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SkeletonCircleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonCircleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.skeleton_item_live_part_circle_match_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonCircleItemBinding bind(@NonNull View rootView) {
        // A cast of null succeeds in Java, so this check is what keeps a null root out of the
        // binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SkeletonCircleItemBinding((ConstraintLayout) rootView);
    }
}
