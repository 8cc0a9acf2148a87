/*
 * Wraps the person_skeleton_layout_radiowork layout, whose root is a SkeletonRecyclerView and
 * which binds no child views. Both inflate methods end in bind, which only checks for null and
 * casts, so there is no missing-view lookup.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

/**
 * A view binding class for the layout file {@code layout/person_skeleton_layout_radiowork}
 */
public final class RadioWorkSkeletonBinding implements ViewBinding {
    @NonNull
    private final SkeletonRecyclerView root;

    private RadioWorkSkeletonBinding(@NonNull SkeletonRecyclerView root) {
        this.root = root;
    }

    @NonNull
    @Override
    public SkeletonRecyclerView getRoot() {
        return root;
    }

    @NonNull
    public static RadioWorkSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioWorkSkeletonBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the SkeletonRecyclerView itself; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.person_skeleton_layout_radiowork, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioWorkSkeletonBinding bind(@NonNull View rootView) {
        // No child lookup touches rootView before the cast, and casting null succeeds, so without
        // this check a null would yield a binding whose getRoot returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the view is not a SkeletonRecyclerView.
        return new RadioWorkSkeletonBinding((SkeletonRecyclerView) rootView);
    }
}
