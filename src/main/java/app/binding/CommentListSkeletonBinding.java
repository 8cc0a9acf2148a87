/*
 * Wraps the comment-list skeleton layout, whose root is itself a SkeletonRecyclerView. bind does
 * no id lookups: it casts the root and exposes it both through getRoot and as listView.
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

public final class CommentListSkeletonBinding implements ViewBinding {
    @NonNull
    private final SkeletonRecyclerView rootView;

    /**
     * The same object as rootView, taken from the same cast in bind.
     */
    @NonNull
    public final SkeletonRecyclerView listView;

    private CommentListSkeletonBinding(@NonNull SkeletonRecyclerView rootView,
        @NonNull SkeletonRecyclerView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public SkeletonRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentListSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentListSkeletonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached but with the parent supplied, so it gets parent-derived
        // layout params; passing true for attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.skeleton_layout_comment_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentListSkeletonBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView" before any cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a SkeletonRecyclerView or this cast throws ClassCastException; there is
        // no missing-id path because no child is looked up.
        SkeletonRecyclerView listView = (SkeletonRecyclerView) rootView;

        return new CommentListSkeletonBinding((SkeletonRecyclerView) rootView, listView);
    }
}
