/*
 * Binds the mall skeleton layout, a ConstraintLayout holding two SkeletonRectView lines and a
 * SkeletonRecyclerView list, to typed fields. Both inflate overloads build the layout detached,
 * add it to the parent only when asked, and pass it to bind. bind requires all three children and
 * otherwise throws, naming the first one missing.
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
import com.solrino.common.view.SkeletonRecyclerView;

/**
 * Classname: ShellSkeletonMallBinding
 */
public final class ShellSkeletonMallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SkeletonRectView line1View;

    @NonNull
    public final SkeletonRectView line2View;

    @NonNull
    public final SkeletonRecyclerView listView;

    private ShellSkeletonMallBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull SkeletonRectView line1View,
                                     @NonNull SkeletonRectView line2View,
                                     @NonNull SkeletonRecyclerView listView) {
        this.rootView = rootView;
        this.line1View = line1View;
        this.line2View = line2View;
        this.listView = listView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShellSkeletonMallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: the caller must add getRoot() to a container itself, and the root
        // gets no layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShellSkeletonMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true, the addView below does
        // the attaching and requires parent to be non-null.
        View root = inflater.inflate(R.layout.shell_skeleton_mall_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShellSkeletonMallBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.srv_line_1;
            SkeletonRectView line1View = ViewBindings.findChildViewById(rootView, id);
            if (line1View == null) {
                break missingId;
            }

            id = R.id.srv_line_2;
            SkeletonRectView line2View = ViewBindings.findChildViewById(rootView, id);
            if (line2View == null) {
                break missingId;
            }

            id = R.id.srv_list;
            SkeletonRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after all the
            // children were already found.
            return new ShellSkeletonMallBinding((ConstraintLayout) rootView, line1View, line2View,
                    listView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
