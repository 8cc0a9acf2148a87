/*
 * Binds the pet rank dialog layout under a ConstraintLayout root. inflate builds
 * live_dialog_pet_rank and passes the root to bind. bind looks up the empty-state stub, the
 * ranking list and the title bar, then finds the view_user subtree and wraps it in its own
 * ItemPetRankBinding. A missing id stops binding with a NullPointerException naming that id, so a
 * returned binding holds every reference.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;

/**
 * 宠物排行
 */
public final class LiveDialogPetRankBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ViewStub emptyView;
    @NonNull
    public final UxinRecyclerView rvPetRank;
    @NonNull
    public final TitleBar titleBar;
    /**
     * This field holds a nested binding for the included item layout, not a view. Its own fields
     * reach into the view_user subtree.
     */
    @NonNull
    public final ItemPetRankBinding viewUser;

    private LiveDialogPetRankBinding(
        @NonNull ConstraintLayout root,
        @NonNull ViewStub emptyView,
        @NonNull UxinRecyclerView rvPetRank,
        @NonNull TitleBar titleBar,
        @NonNull ItemPetRankBinding viewUser
    ) {
        this.rootView = root;
        this.emptyView = emptyView;
        this.rvPetRank = rvPetRank;
        this.titleBar = titleBar;
        this.viewUser = viewUser;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveDialogPetRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveDialogPetRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_dialog_pet_rank, parent, false);
        if (attachToParent) {
            // This requires a non-null parent when attachToParent is true, because addView is
            // called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveDialogPetRankBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The stub is looked up by R.id.empty, not by an id matching the field name. The
            // layout must use that id, or binding fails here.
            id = R.id.empty;
            ViewStub emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.rv_pet_rank;
            UxinRecyclerView rvPetRank = ViewBindings.findChildViewById(rootView, id);
            if (rvPetRank == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.view_user;
            // Fetched as a plain View because only its subtree matters. The next step hands it to
            // the nested binding.
            View viewUser = ViewBindings.findChildViewById(rootView, id);
            if (viewUser == null) {
                break missingId;
            }
            // The nested bind runs before construction, so any failure inside it propagates out of
            // this bind before a LiveDialogPetRankBinding exists.
            ItemPetRankBinding binding_viewUser = ItemPetRankBinding.bind(viewUser);

            // Reached only when all four lookups succeed. The ConstraintLayout cast of rootView
            // happens here.
            return new LiveDialogPetRankBinding((ConstraintLayout) rootView, emptyView, rvPetRank,
                titleBar, binding_viewUser);
        }
        // id still holds the id whose lookup failed, for example R.id.title_bar when the title bar
        // is the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
