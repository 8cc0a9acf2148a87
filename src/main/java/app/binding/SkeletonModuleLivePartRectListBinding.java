/*
 * Wraps the skeleton_module_live_part_rect_list layout, whose root is a SkeletonRecyclerView
 * exposed through getRoot; no child views are looked up. Both inflate forms end in bind, which
 * only checks for null and casts.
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

public final class SkeletonModuleLivePartRectListBinding implements ViewBinding {
    @NonNull
    private final SkeletonRecyclerView rootView;

    private SkeletonModuleLivePartRectListBinding(@NonNull SkeletonRecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SkeletonRecyclerView getRoot() {
        return rootView;
    }

    /**
     * Without a parent the root's layout_ attributes do not become LayoutParams, so the caller
     * supplies params when adding the view.
     */
    @NonNull
    public static SkeletonModuleLivePartRectListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonModuleLivePartRectListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.skeleton_module_live_part_rect_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonModuleLivePartRectListBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast is the only type check, so the layout's root must be a SkeletonRecyclerView or
        // this throws ClassCastException.
        return new SkeletonModuleLivePartRectListBinding((SkeletonRecyclerView) rootView);
    }
}
