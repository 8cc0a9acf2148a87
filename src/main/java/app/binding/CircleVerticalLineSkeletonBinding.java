/*
 * Binds a small skeleton row layout with a ConstraintLayout root, an icon placeholder and one line
 * placeholder, both SkeletonRectView. The inflate overloads hand the inflated root to bind, which
 * looks up srv_icon and then srv_line_one and throws if either is absent.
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

public final class CircleVerticalLineSkeletonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SkeletonRectView icon;
    @NonNull
    public final SkeletonRectView lineOne;
    /**
     * Private; bind is the only caller and passes views it has already found.
     */
    private CircleVerticalLineSkeletonBinding(@NonNull ConstraintLayout rootView,
            @NonNull SkeletonRectView icon, @NonNull SkeletonRectView lineOne) {
        this.rootView = rootView;
        this.icon = icon;
        this.lineOne = lineOne;
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static CircleVerticalLineSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attachment, so the returned root is detached.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static CircleVerticalLineSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.skeleton_item_circle_vertical_line_one, parent, false);
        // The view is added by hand after inflation and binding setup; a true flag requires a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static CircleVerticalLineSkeletonBinding bind(@NonNull View rootView) {

        int id;
        // The labeled block lets each failed lookup jump straight to the error path with id still
        // holding the missing ID. srv_icon is checked first, so it is the one reported when both
        // are absent.
        missingId: {
            id = R.id.srv_icon;
            SkeletonRectView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.srv_line_one;
            SkeletonRectView lineOne = ViewBindings.findChildViewById(rootView, id);
            if (lineOne == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new CircleVerticalLineSkeletonBinding((ConstraintLayout) rootView, icon,
                    lineOne);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
