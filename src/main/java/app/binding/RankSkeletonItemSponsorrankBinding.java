/*
 * Binds rank_skeleton_item_sponsorrank, a placeholder row with a ConstraintLayout root and two
 * SkeletonRectView children for the avatar and rank-number slots. inflate creates the row without
 * attaching, adds it to the parent only when asked, and delegates to bind. bind checks srv_avatar
 * then srv_rank_num; a missing one stops the lookup and is reported by resource name in a
 * NullPointerException.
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

public final class RankSkeletonItemSponsorrankBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SkeletonRectView srvAvatar;

    @NonNull
    public final SkeletonRectView srvRankNum;

    private RankSkeletonItemSponsorrankBinding(@NonNull ConstraintLayout rootView,
            @NonNull SkeletonRectView srvAvatar, @NonNull SkeletonRectView srvRankNum) {
        this.rootView = rootView;
        this.srvAvatar = srvAvatar;
        this.srvRankNum = srvRankNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankSkeletonItemSponsorrankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankSkeletonItemSponsorrankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the row's own root for bind, while a non-null parent still
        // provides layout parameters.
        View root = inflater.inflate(R.layout.rank_skeleton_item_sponsorrank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankSkeletonItemSponsorrankBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A break skips the return with id left on the failing lookup; both children must be
        // present for a binding to exist.
        missingId: {
            id = R.id.srv_avatar;
            SkeletonRectView srvAvatar = ViewBindings.findChildViewById(rootView, id);
            if (srvAvatar == null) {
                break missingId;
            }

            id = R.id.srv_rank_num;
            SkeletonRectView srvRankNum = ViewBindings.findChildViewById(rootView, id);
            if (srvRankNum == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a non-ConstraintLayout root throws
            // ClassCastException after both lookups pass.
            return new RankSkeletonItemSponsorrankBinding((ConstraintLayout) rootView, srvAvatar, srvRankNum);
        }
        // For example, a layout holding srv_avatar but not srv_rank_num passes the first check,
        // breaks on the second, and the message ends with id/srv_rank_num.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
