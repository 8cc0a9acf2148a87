/*
 * Gives typed access to the root of person_skeleton_layout_my_history, a SkeletonRecyclerView, and
 * to nothing else. bind turns an existing view into the binding, and the inflate overloads create
 * the view first and then call bind. The stored root is final, so one binding always refers to one
 * view.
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

public final class PersonSkeletonLayoutMyHistoryBinding implements ViewBinding {
    @NonNull
    private final SkeletonRecyclerView rootView;

    @NonNull
    public static PersonSkeletonLayoutMyHistoryBinding bind(@NonNull View view) {
        if (view != null) {
            return new PersonSkeletonLayoutMyHistoryBinding((SkeletonRecyclerView) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static PersonSkeletonLayoutMyHistoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static PersonSkeletonLayoutMyHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.person_skeleton_layout_my_history, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so the view is already inside viewGroup when it is
        // wrapped.
        return bind(inflate);
    }

    private PersonSkeletonLayoutMyHistoryBinding(@NonNull SkeletonRecyclerView skeletonRecyclerView) {
        this.rootView = skeletonRecyclerView;
    }

    /**
     * The return type narrows ViewBinding's View to SkeletonRecyclerView, so callers reach its own
     * methods without a cast.
     */
    @NonNull
    @Override
    public SkeletonRecyclerView getRoot() {
        return this.rootView;
    }
}
