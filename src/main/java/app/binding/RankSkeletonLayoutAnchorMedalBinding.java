/*
 * Binds the four skeleton placeholder rectangles of the rank_skeleton_layout_anchor_medal layout,
 * an icon and three lines, to typed fields. inflate builds the tree from that layout and hands its
 * root to bind, and bind can also be called on an existing tree. The root must be a
 * ConstraintLayout because bind casts it, and each of the four ids must be found among its
 * children, or bind throws.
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
import com.solrino.common.view.SkeletonRectView;

public final class RankSkeletonLayoutAnchorMedalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SkeletonRectView iconSkeleton;

    @NonNull
    public final SkeletonRectView lineOneSkeleton;

    @NonNull
    public final SkeletonRectView lineThreeSkeleton;

    @NonNull
    public final SkeletonRectView lineTwoSkeleton;

    private RankSkeletonLayoutAnchorMedalBinding(@NonNull ConstraintLayout rootView,
            @NonNull SkeletonRectView iconSkeleton, @NonNull SkeletonRectView lineOneSkeleton,
            @NonNull SkeletonRectView lineThreeSkeleton,
            @NonNull SkeletonRectView lineTwoSkeleton) {
        this.rootView = rootView;
        this.iconSkeleton = iconSkeleton;
        this.lineOneSkeleton = lineOneSkeleton;
        this.lineThreeSkeleton = lineThreeSkeleton;
        this.lineTwoSkeleton = lineTwoSkeleton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankSkeletonLayoutAnchorMedalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankSkeletonLayoutAnchorMedalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent so LayoutParams match it, but attaches by hand afterwards,
        // so bind sees the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.rank_skeleton_layout_anchor_medal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankSkeletonLayoutAnchorMedalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.srv_icon;
            SkeletonRectView iconSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (iconSkeleton == null) {
                break missingId;
            }

            id = R.id.srv_line_one;
            SkeletonRectView lineOneSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (lineOneSkeleton == null) {
                break missingId;
            }

            id = R.id.srv_line_three;
            SkeletonRectView lineThreeSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (lineThreeSkeleton == null) {
                break missingId;
            }

            id = R.id.srv_line_two;
            SkeletonRectView lineTwoSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (lineTwoSkeleton == null) {
                break missingId;
            }

            return new RankSkeletonLayoutAnchorMedalBinding((ConstraintLayout) rootView,
                    iconSkeleton, lineOneSkeleton, lineThreeSkeleton, lineTwoSkeleton);
        }
        // id still holds the last id tried, which is the one whose lookup returned null, so the
        // message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
