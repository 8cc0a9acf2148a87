/*
 * Gives typed access to a skeleton layout whose root is itself a SkeletonRecyclerView and which
 * exposes no child views, so bind only checks for null and casts. The inflate overloads inflate
 * detached, add the root to the parent only when attachToParent is true, then call bind.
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

public final class  RankSkeletonPkRankBinding implements ViewBinding {
    @NonNull
    private final SkeletonRecyclerView rootView;

    private RankSkeletonPkRankBinding(@NonNull SkeletonRecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SkeletonRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static RankSkeletonPkRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankSkeletonPkRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.rank_skeleton_layout_pk_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankSkeletonPkRankBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a SkeletonRecyclerView.
        return new RankSkeletonPkRankBinding((SkeletonRecyclerView) rootView);
    }
}
