/*
 * Binds a plain skeleton rectangle layout whose root is a ConstraintLayout with no named children,
 * so the binding exposes only the root.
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

public final class RectSkeletonBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    private RectSkeletonBinding2(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static RectSkeletonBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent for layout params.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static RectSkeletonBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.skeleton_rect_h1_3_c1000_f0f0f0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static RectSkeletonBinding2 bind(@NonNull View rootView) {
        // The only validation in bind: a null root throws NullPointerException with the message
        // rootView instead of failing at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a ConstraintLayout or a subclass, otherwise the cast throws
        // ClassCastException.
        return new RectSkeletonBinding2((ConstraintLayout) rootView);
    }
}
