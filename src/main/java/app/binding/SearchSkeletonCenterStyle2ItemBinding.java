/*
 * Wraps a skeleton placeholder item whose root is a SkinCompatLinearLayout and that exposes no
 * child views, so bind only null-checks and casts. Both inflate overloads inflate detached, attach
 * to the parent only when asked, then call bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;

import skin.support.widget.SkinCompatLinearLayout;

public final class  SearchSkeletonCenterStyle2ItemBinding implements ViewBinding {
    @NonNull
    private final SkinCompatLinearLayout rootView;

    private SearchSkeletonCenterStyle2ItemBinding(@NonNull SkinCompatLinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SkinCompatLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchSkeletonCenterStyle2ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchSkeletonCenterStyle2ItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, since the root is added with addView.
        View root = inflater.inflate(R.layout.search_skeleton_center_horizontal_style2_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchSkeletonCenterStyle2ItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given view is not a SkinCompatLinearLayout.
        return new SearchSkeletonCenterStyle2ItemBinding((SkinCompatLinearLayout) rootView);
    }
}
