/*
 * Wraps skeleton_layout_comment_portrait_scape and exposes only its ConstraintLayout root. No
 * child views are looked up, and bind null-checks and casts the root.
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

public final class SkeletonLayoutCommentPortraitScapeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private SkeletonLayoutCommentPortraitScapeBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonLayoutCommentPortraitScapeBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent, the view stays detached and its XML layout attributes are not
        // resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonLayoutCommentPortraitScapeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.skeleton_layout_comment_portrait_scape, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonLayoutCommentPortraitScapeBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // With no children bound, the only failures are a null root and a root that is not a
        // ConstraintLayout, which throws ClassCastException. The layout's contents are never
        // checked.
        return new SkeletonLayoutCommentPortraitScapeBinding((ConstraintLayout) rootView);
    }
}
