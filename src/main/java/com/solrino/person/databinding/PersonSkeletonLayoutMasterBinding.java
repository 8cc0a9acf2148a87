/*
 * Binds person_skeleton_layout_master, a layout whose root is a SkeletonRecyclerView and which has
 * no bound children, so the binding stores only the root. Callers either inflate through one of
 * the two inflate methods or pass an existing view to bind.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

public final class PersonSkeletonLayoutMasterBinding implements ViewBinding {
    @NonNull
    private final SkeletonRecyclerView rootView;

    @NonNull
    public static PersonSkeletonLayoutMasterBinding bind(@NonNull View view) {
        if (view != null) {
            return new PersonSkeletonLayoutMasterBinding((SkeletonRecyclerView) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static PersonSkeletonLayoutMasterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static PersonSkeletonLayoutMasterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is always told not to attach, so viewGroup only supplies layout parameters.
        // Attaching is done here by addView when attachToParent is true, and that case needs a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.person_skeleton_layout_master, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private PersonSkeletonLayoutMasterBinding(@NonNull SkeletonRecyclerView skeletonRecyclerView) {
        this.rootView = skeletonRecyclerView;
    }

    @NonNull
    @Override
    public SkeletonRecyclerView getRoot() {
        return this.rootView;
    }
}
