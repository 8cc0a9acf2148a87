/*
 * Wraps a placeholder list layout whose root is a SkeletonRecyclerView, with no child views bound.
 * inflate creates the root without attaching it, adds it to parent on request, and bind turns it
 * into the binding after a null check and a cast.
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

public final class SkeletonPiaPartListBinding implements ViewBinding {
    @NonNull
    private final SkeletonRecyclerView root;

    private SkeletonPiaPartListBinding(@NonNull SkeletonRecyclerView root) {
        this.root = root;
    }

    @Override
    @NonNull
    public SkeletonRecyclerView getRoot() {
        return root;
    }

    @NonNull
    public static SkeletonPiaPartListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonPiaPartListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is consulted only for layout parameters here; attachment, if any, is the next
        // step.
        View root = inflater.inflate(R.layout.skeleton_module_pia_part_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonPiaPartListBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a SkeletonRecyclerView.
        return new SkeletonPiaPartListBinding((SkeletonRecyclerView) rootView);
    }
}
