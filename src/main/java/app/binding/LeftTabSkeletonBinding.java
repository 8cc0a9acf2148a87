/*
 * Binds skeleton_module_left_tab, whose root is itself a SkeletonRecyclerView. There are no child
 * views to look up, so the binding only holds that root and returns it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRecyclerView;

public final class LeftTabSkeletonBinding implements ViewBinding {
    @NonNull
    private final SkeletonRecyclerView rootView;

    private LeftTabSkeletonBinding(@NonNull SkeletonRecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SkeletonRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static LeftTabSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeftTabSkeletonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.skeleton_module_left_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeftTabSkeletonBinding bind(@NonNull View rootView) {
        // With no children to find, this explicit check is the only guard against a null argument.
        // It fails with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a SkeletonRecyclerView fails here with ClassCastException.
        return new LeftTabSkeletonBinding((SkeletonRecyclerView) rootView);
    }
}
