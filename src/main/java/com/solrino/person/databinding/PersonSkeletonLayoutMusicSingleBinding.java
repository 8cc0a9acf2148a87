/*
 * Inflates or wraps person_skeleton_layout_music_single and exposes its SkeletonRecyclerView root
 * through getRoot. The single-argument inflate delegates with no parent and no attaching, and
 * every path finishes in bind, where the cast to SkeletonRecyclerView happens.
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

public final class PersonSkeletonLayoutMusicSingleBinding implements ViewBinding {
    @NonNull
    private final SkeletonRecyclerView rootView;

    @NonNull
    public static PersonSkeletonLayoutMusicSingleBinding bind(@NonNull View view) {
        if (view != null) {
            return new PersonSkeletonLayoutMusicSingleBinding((SkeletonRecyclerView) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static PersonSkeletonLayoutMusicSingleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent the inflater has nothing to build layout parameters from, so the
        // root's layout_ attributes in the XML are not turned into LayoutParams.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static PersonSkeletonLayoutMusicSingleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.person_skeleton_layout_music_single, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private PersonSkeletonLayoutMusicSingleBinding(@NonNull SkeletonRecyclerView skeletonRecyclerView) {
        this.rootView = skeletonRecyclerView;
    }

    @NonNull
    @Override
    public SkeletonRecyclerView getRoot() {
        return this.rootView;
    }
}
