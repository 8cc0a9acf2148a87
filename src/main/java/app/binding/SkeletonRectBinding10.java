/*
 * Holds one inflated layout whose root is a ConstraintLayout, with no child views exposed. Both
 * inflate overloads end in bind, which can also wrap a view inflated elsewhere; getRoot hands that
 * root back.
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

public final class SkeletonRectBinding10 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    private SkeletonRectBinding10(@NonNull ConstraintLayout rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SkeletonRectBinding10 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonRectBinding10 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; parent, when given, only supplies layout parameters.
        // Attaching happens below and only on request, and with attachToParent true the parent
        // must be non-null because addView is called on it directly.
        View root = inflater.inflate(R.layout.skeleton_rect_w1_1_c3_10ffffff, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonRectBinding10 bind(@NonNull View rootView) {

        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SkeletonRectBinding10((ConstraintLayout) rootView);
    }
}
