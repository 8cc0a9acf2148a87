/*
 * Binds a live-rank skeleton placeholder made of a nested skeleton item and a SkeletonRecyclerView
 * for avatars. bind() finds the nested item's root view by ID and wraps it in a
 * RankSkeletonItemBinding, so callers reach those views through rankSkeletonItem rather than
 * through fields here. The avatar list is looked up only after the nested binding has been
 * created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankSkeletonItemLiveRankBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Binding for the nested layout, built from the view found under
     * rank_skeleton_item_common_leader_board.
     */
    @NonNull
    public final RankSkeletonItemBinding rankSkeletonItem;

    @NonNull
    public final SkeletonRecyclerView srvAvatarList;

    private RankSkeletonItemLiveRankBinding(@NonNull ConstraintLayout rootView,
            @NonNull RankSkeletonItemBinding rankSkeletonItem,
            @NonNull SkeletonRecyclerView srvAvatarList) {
        this.rootView = rootView;
        this.rankSkeletonItem = rankSkeletonItem;
        this.srvAvatarList = srvAvatarList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankSkeletonItemLiveRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, so bind() receives the new root; a true attachToParent with a
     * null parent fails at addView.
     */
    @NonNull
    public static RankSkeletonItemLiveRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rank_skeleton_item_live_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankSkeletonItemLiveRankBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rank_skeleton_item_common_leader_board;
            // Looked up as a plain View because the nested binding's bind() takes a View and does
            // its own checks on it.
            View rankSkeletonItemCommonLeaderBoard = ViewBindings.findChildViewById(rootView, id);
            if (rankSkeletonItemCommonLeaderBoard == null) {
                break missingId;
            }
            // Any failure inside the nested bind surfaces from this call, before srv_avatar_list
            // is searched for.
            RankSkeletonItemBinding binding_rankSkeletonItem = RankSkeletonItemBinding.bind(rankSkeletonItemCommonLeaderBoard);

            id = R.id.srv_avatar_list;
            SkeletonRecyclerView srvAvatarList = ViewBindings.findChildViewById(rootView, id);
            if (srvAvatarList == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed.
            return new RankSkeletonItemLiveRankBinding((ConstraintLayout) rootView,
                    binding_rankSkeletonItem, srvAvatarList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
