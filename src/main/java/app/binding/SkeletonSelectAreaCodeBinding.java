/*
 * Holds a layout whose root view is a SkeletonRecyclerView and exposes nothing but that root. Both
 * inflate overloads inflate without attaching and end in bind, which can also wrap a view inflated
 * elsewhere.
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

/**
 * 选择区号
 */
public final class SkeletonSelectAreaCodeBinding implements ViewBinding {
    @NonNull
    private final SkeletonRecyclerView root;

    private SkeletonSelectAreaCodeBinding(@NonNull SkeletonRecyclerView rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public SkeletonRecyclerView getRoot() {
        return root;
    }

    @NonNull
    public static SkeletonSelectAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonSelectAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.skeleton_layout_select_area_code, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonSelectAreaCodeBinding bind(@NonNull View rootView) {

        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast is unchecked, so a root of any other type throws ClassCastException here
        // instead of producing a binding.
        return new SkeletonSelectAreaCodeBinding((SkeletonRecyclerView) rootView);
    }
}
