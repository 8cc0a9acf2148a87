/*
 * Wraps the skeleton_layout_circle_horizontal_line_three_icon layout, whose root is a
 * SkeletonRecyclerView, and binds no child views. inflate builds the root and optionally adds it
 * to the parent, and bind casts it, so getRoot returns that view directly.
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

public final class SkeletonLayoutCircleHorizontalLineThreeIconBinding implements ViewBinding {
    @NonNull
    private final SkeletonRecyclerView rootView;

    private SkeletonLayoutCircleHorizontalLineThreeIconBinding(
            @NonNull SkeletonRecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SkeletonRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonLayoutCircleHorizontalLineThreeIconBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonLayoutCircleHorizontalLineThreeIconBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.skeleton_layout_circle_horizontal_line_three_icon, parent, false);
        // The root is added only after inflating without attaching, so bind receives the
        // SkeletonRecyclerView itself; binding the parent instead would fail the cast.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonLayoutCircleHorizontalLineThreeIconBinding bind(@NonNull View rootView) {
        // Fails at once on null, with a message naming the argument, before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SkeletonLayoutCircleHorizontalLineThreeIconBinding((SkeletonRecyclerView) rootView);
    }
}
