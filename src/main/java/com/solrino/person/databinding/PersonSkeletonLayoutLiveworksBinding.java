/*
 * Wraps the layout person_skeleton_layout_liveworks, whose root must be a SkeletonRecyclerView, in
 * a ViewBinding that holds only that root. Both inflate overloads end in bind, which checks for
 * null and casts, and getRoot then hands back the same instance on every call.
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

public final class PersonSkeletonLayoutLiveworksBinding implements ViewBinding {
    @NonNull
    private final SkeletonRecyclerView rootView;

    @NonNull
    public static PersonSkeletonLayoutLiveworksBinding bind(@NonNull View view) {
        // The null check runs even though the parameter is marked NonNull. A null view throws
        // NullPointerException with the message "rootView", and a root of any other type fails the
        // cast with ClassCastException.
        if (view != null) {
            return new PersonSkeletonLayoutLiveworksBinding((SkeletonRecyclerView) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static PersonSkeletonLayoutLiveworksBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static PersonSkeletonLayoutLiveworksBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.person_skeleton_layout_liveworks, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private PersonSkeletonLayoutLiveworksBinding(@NonNull SkeletonRecyclerView skeletonRecyclerView) {
        this.rootView = skeletonRecyclerView;
    }

    @NonNull
    @Override
    public SkeletonRecyclerView getRoot() {
        return this.rootView;
    }
}
