/*
 * Holds the root of the publish_layout_search_child_work_skeleton layout and exposes no child
 * views, so no id lookups are done. Both inflate overloads build the hierarchy detached, add it to
 * the parent only when asked, then pass it to bind, which rejects a null root and casts it to
 * SkeletonConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonConstraintLayout;

public final class PublishSearchChildWorkSkeletonBinding implements ViewBinding {
    @NonNull
    private final SkeletonConstraintLayout rootView;

    private PublishSearchChildWorkSkeletonBinding(@NonNull SkeletonConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SkeletonConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublishSearchChildWorkSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublishSearchChildWorkSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root rather than the parent,
        // while a non-null parent still supplies layout parameters; attaching is left to the
        // explicit addView below.
        View root = inflater.inflate(R.layout.publish_layout_search_child_work_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublishSearchChildWorkSkeletonBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view class fails here with ClassCastException.
        return new PublishSearchChildWorkSkeletonBinding((SkeletonConstraintLayout) rootView);
    }
}
