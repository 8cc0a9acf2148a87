/*
 * Holds the root of skeleton_layout_circle_horizontal_line_three, which is itself a
 * SkeletonRecyclerView, and binds no children. Both inflate overloads build the hierarchy
 * detached, attach it only when asked, then pass it to bind, which rejects null and casts the root
 * to SkeletonRecyclerView.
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

public final class SkeletonLayoutCircleHorizontalLineThreeBinding implements ViewBinding {
    @NonNull
    private final SkeletonRecyclerView rootView;

    private SkeletonLayoutCircleHorizontalLineThreeBinding(@NonNull SkeletonRecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SkeletonRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonLayoutCircleHorizontalLineThreeBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's own layout_ attributes get no layout parameters to apply
        // to, and it is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonLayoutCircleHorizontalLineThreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the call return the inflated SkeletonRecyclerView rather than the
        // parent, which is what bind casts.
        View root = inflater.inflate(R.layout.skeleton_layout_circle_horizontal_line_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonLayoutCircleHorizontalLineThreeBinding bind(@NonNull View rootView) {
        // The only check made before the cast; there are no child ids to verify.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view class fails here with ClassCastException.
        return new SkeletonLayoutCircleHorizontalLineThreeBinding((SkeletonRecyclerView) rootView);
    }
}
