/*
 * Wraps the SkeletonRecyclerView that forms the whole of
 * person_skeleton_layout_noble_center_tablayout. There are no child fields, so bind only checks
 * the view for null and casts it. The inflate methods create that view, optionally add it to a
 * parent, and pass it to bind.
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

public final class PersonSkeletonLayoutNobleCenterTablayoutBinding implements ViewBinding {
    @NonNull
    private final SkeletonRecyclerView rootView;

    @NonNull
    public static PersonSkeletonLayoutNobleCenterTablayoutBinding bind(@NonNull View view) {
        // A null view gives NullPointerException with the message "rootView". A non-null view
        // whose class is not SkeletonRecyclerView fails the cast with ClassCastException instead.
        if (view != null) {
            return new PersonSkeletonLayoutNobleCenterTablayoutBinding((SkeletonRecyclerView) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static PersonSkeletonLayoutNobleCenterTablayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static PersonSkeletonLayoutNobleCenterTablayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is fixed at false, so viewGroup only lends layout parameters, and the
        // explicit addView below needs viewGroup to be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.person_skeleton_layout_noble_center_tablayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private PersonSkeletonLayoutNobleCenterTablayoutBinding(@NonNull SkeletonRecyclerView skeletonRecyclerView) {
        this.rootView = skeletonRecyclerView;
    }

    @NonNull
    @Override
    public SkeletonRecyclerView getRoot() {
        return this.rootView;
    }
}
