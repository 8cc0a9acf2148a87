/*
 * Binds the feeding-rank skeleton layout, a ConstraintLayout root holding one child under
 * R.id.ske_top. bind finds that child and hands it to RectHorizontalLineTwoSkeletonBinding.bind.
 * It keeps the nested binding rather than the raw view, so callers reach that child's views
 * through skeleton.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class FeedingRankSkeletonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Built from the ske_top child found in bind, not from this layout's root.
     */
    @NonNull
    public final RectHorizontalLineTwoSkeletonBinding skeleton;

    private FeedingRankSkeletonBinding(@NonNull ConstraintLayout rootView,
        @NonNull RectHorizontalLineTwoSkeletonBinding skeleton) {
        this.rootView = rootView;
        this.skeleton = skeleton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedingRankSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedingRankSkeletonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached with the parent supplied for layout params; passing
        // true for attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.rank_skeleton_layout_feedingrank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedingRankSkeletonBinding bind(@NonNull View rootView) {
        int id;
        // If ske_top is absent, the block is left with id equal to R.id.ske_top and the nested
        // bind is never called; otherwise the nested bind runs before the root cast below.
        missingId: {
            View skeleton;
            id = R.id.ske_top;
            skeleton = ViewBindings.findChildViewById(rootView, id);
            if (skeleton == null) {
                break missingId;
            }
            // An exception thrown inside the nested bind leaves this method directly, without
            // passing through the missing-id message below.
            RectHorizontalLineTwoSkeletonBinding binding_skeleton = RectHorizontalLineTwoSkeletonBinding.bind(skeleton);

            // The cast requires a ConstraintLayout root, or it throws ClassCastException after the
            // nested binding was already built.
            return new FeedingRankSkeletonBinding((ConstraintLayout) rootView, binding_skeleton);
        }
        // The numeric id is turned into its resource name only here, on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
