/*
 * Wraps a placeholder list whose root is itself a SkeletonRecyclerView. bind checks the root for
 * null and casts it, exposing the same view both through getRoot and through the list field;
 * inflate creates it detached and adds it to parent only when asked.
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

public final class SkeletonCommentListBinding implements ViewBinding {
    @NonNull
    private final SkeletonRecyclerView root;

    /**
     * Same instance as root, reachable as a named field.
     */
    @NonNull
    public final SkeletonRecyclerView list;

    private SkeletonCommentListBinding(@NonNull SkeletonRecyclerView root,
            @NonNull SkeletonRecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    @NonNull
    public SkeletonRecyclerView getRoot() {
        return root;
    }

    @NonNull
    public static SkeletonCommentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonCommentListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.skeleton_layout_comment_list_layout_two, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonCommentListBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails here with ClassCastException, before the binding is
        // built.
        SkeletonRecyclerView list = (SkeletonRecyclerView) rootView;

        return new SkeletonCommentListBinding((SkeletonRecyclerView) rootView, list);
    }
}
