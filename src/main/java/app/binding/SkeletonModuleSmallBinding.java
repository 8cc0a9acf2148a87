/*
 * Binds a small skeleton module layout, a ConstraintLayout with an icon and a text
 * SkeletonRectView, to typed fields. Inflation is detached unless attachToParent is set. bind
 * requires both children and throws with the resource name of the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;

/**
 * Classname: SkeletonModuleSmallBinding
 */
public final class SkeletonModuleSmallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SkeletonRectView iconView;

    @NonNull
    public final SkeletonRectView textView;

    private SkeletonModuleSmallBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull SkeletonRectView iconView,
                                       @NonNull SkeletonRectView textView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonModuleSmallBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonModuleSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false here. A true attachToParent is honored by the addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.skeleton_module_right_small_point_left_one_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonModuleSmallBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // There are two lookups, srv_icon and then srv_text. If only srv_text is missing, id
        // equals R.id.srv_text when the break reaches the throw.
        missingId: {
            id = R.id.srv_icon;
            SkeletonRectView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.srv_text;
            SkeletonRectView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Reached only after both lookups succeed, though the root cast can still throw
            // ClassCastException.
            return new SkeletonModuleSmallBinding((ConstraintLayout) rootView, iconView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
