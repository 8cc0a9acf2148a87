/*
 * Gives direct references to the views of the item_pet_rank layout, so callers reach them without
 * looking them up again. A caller either uses inflate, which builds the layout and passes its root
 * to bind, or calls bind on a root it already has. bind looks up each view with an id in a fixed
 * order and builds the binding only when all ten are found. Otherwise it throws and no binding
 * exists. The binding holds nothing beyond these references, and getRoot returns the
 * ConstraintLayout that was bound.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * View binding for the item_pet_rank layout (written from the layout: its root and the views with an id).
 */
public final class ItemPetRankBinding implements ViewBinding {
    /**
     * The root the layout was inflated or bound from; it stays private and is reached through
     * getRoot, as the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View dividePetLevelRootBone;
    @NonNull
    public final AvatarImageView ivHost;
    @NonNull
    public final AppCompatImageView ivPet;
    @NonNull
    public final AppCompatImageView ivRank;
    @NonNull
    public final AvatarImageView ivUser;
    @NonNull
    public final TextView tvHost;
    @NonNull
    public final TextView tvPetLevel;
    @NonNull
    public final TextView tvPetRootBoneName;
    @NonNull
    public final TextView tvRank;
    @NonNull
    public final TextView tvRankDetail;

    /**
     * Private, so instances come only from bind, which has already checked each view for null;
     * that is what keeps every NonNull field true.
     */
    private ItemPetRankBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull View dividePetLevelRootBone,
        @NonNull AvatarImageView ivHost,
        @NonNull AppCompatImageView ivPet,
        @NonNull AppCompatImageView ivRank,
        @NonNull AvatarImageView ivUser,
        @NonNull TextView tvHost,
        @NonNull TextView tvPetLevel,
        @NonNull TextView tvPetRootBoneName,
        @NonNull TextView tvRank,
        @NonNull TextView tvRankDetail
    ) {
        this.rootView = rootView;
        this.dividePetLevelRootBone = dividePetLevelRootBone;
        this.ivHost = ivHost;
        this.ivPet = ivPet;
        this.ivRank = ivRank;
        this.ivUser = ivUser;
        this.tvHost = tvHost;
        this.tvPetLevel = tvPetLevel;
        this.tvPetRootBoneName = tvPetRootBoneName;
        this.tvRank = tvRank;
        this.tvRankDetail = tvRankDetail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPetRankBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-based layout params until a caller
        // adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPetRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the inflater returns the layout
        // root itself for bind. The parent is still passed so the inflater can build layout params
        // that fit it. When attachToParent is true the parent must not be null, since addView is
        // called on it.
        View root = inflater.inflate(R.layout.item_pet_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPetRankBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id holding the first view
        // found missing. The code after the block turns that id into its resource name for the
        // error. When all ten views are present, the return inside the block is reached and the
        // error code never runs.
        missingId: {
            id = R.id.divide_pet_level_root_bone;
            // ViewBindings searches the root's descendants for the id; null means this layout has
            // no such view.
            View dividePetLevelRootBone = ViewBindings.findChildViewById(rootView, id);
            if (dividePetLevelRootBone == null) {
                break missingId;
            }

            id = R.id.iv_host;
            AvatarImageView ivHost = ViewBindings.findChildViewById(rootView, id);
            if (ivHost == null) {
                break missingId;
            }

            id = R.id.iv_pet;
            AppCompatImageView ivPet = ViewBindings.findChildViewById(rootView, id);
            if (ivPet == null) {
                break missingId;
            }

            id = R.id.iv_rank;
            AppCompatImageView ivRank = ViewBindings.findChildViewById(rootView, id);
            if (ivRank == null) {
                break missingId;
            }

            id = R.id.iv_user;
            AvatarImageView ivUser = ViewBindings.findChildViewById(rootView, id);
            if (ivUser == null) {
                break missingId;
            }

            id = R.id.tv_host;
            TextView tvHost = ViewBindings.findChildViewById(rootView, id);
            if (tvHost == null) {
                break missingId;
            }

            id = R.id.tv_pet_level;
            TextView tvPetLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvPetLevel == null) {
                break missingId;
            }

            id = R.id.tv_pet_root_bone_name;
            TextView tvPetRootBoneName = ViewBindings.findChildViewById(rootView, id);
            if (tvPetRootBoneName == null) {
                break missingId;
            }

            id = R.id.tv_rank;
            TextView tvRank = ViewBindings.findChildViewById(rootView, id);
            if (tvRank == null) {
                break missingId;
            }

            id = R.id.tv_rank_detail;
            TextView tvRankDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvRankDetail == null) {
                break missingId;
            }

            // The cast requires the bound view to be the layout's ConstraintLayout root; any other
            // view type fails here with a ClassCastException.
            return new ItemPetRankBinding((ConstraintLayout) rootView, dividePetLevelRootBone, ivHost, ivPet, ivRank, ivUser, tvHost, tvPetLevel, tvPetRootBoneName, tvRank, tvRankDetail);
        }
        // Example: if iv_pet is absent, the first two lookups succeed and the third breaks, so the
        // message ends with the resource name of iv_pet.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
