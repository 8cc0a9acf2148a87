/*
 * Wraps a skeleton layout whose root is a ConstraintLayout with no children exposed, so the
 * binding holds only the root and bind only null-checks and casts it. The inflate overloads
 * inflate detached, attach to the parent only on request, then bind.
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

public final class  SkeletonRectH11C310ffffffBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private SkeletonRectH11C310ffffffBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonRectH11C310ffffffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonRectH11C310ffffffBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent because addView is called on it; with
        // attachToRoot false a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.skeleton_rect_h1_1_c3_10ffffff, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonRectH11C310ffffffBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SkeletonRectH11C310ffffffBinding((ConstraintLayout) rootView);
    }
}
