/*
 * Holds the ConstraintLayout root of skeleton_item_left_tab and binds no children. Both inflate
 * overloads build the hierarchy detached, add it to the parent only when asked, then pass it to
 * bind, which rejects null and casts the root.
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

public final class SkeletonItemLeftTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private SkeletonItemLeftTabBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonItemLeftTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonItemLeftTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false returns the layout's own root rather than the parent, which is what bind
        // must cast.
        View root = inflater.inflate(R.layout.skeleton_item_left_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonItemLeftTabBinding bind(@NonNull View rootView) {
        // With no child lookups, this null check is the only validation before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another view class throws ClassCastException here.
        return new SkeletonItemLeftTabBinding((ConstraintLayout) rootView);
    }
}
