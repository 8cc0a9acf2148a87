/*
 * Binds the PK detail dialog layout under a ConstraintLayout root. inflate builds
 * live_dialog_pk_detail and hands the root to bind. bind looks up the avatar, two included
 * subtrees, two images and a name text, in that order. Each included subtree is wrapped in its own
 * nested binding as soon as it is found, before the later lookups run. The first id that resolves
 * to no view stops binding with a NullPointerException naming it.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * PK详情
 */
public final class LiveDialogPkDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AvatarImageView aivAvatar;
    /**
     * Holds a nested binding for the included MVP bar layout, not a view. Its own fields reach
     * into the cl_mvp_detail subtree.
     */
    @NonNull
    public final LiveItemPkMvpBarBinding clMvpDetail;
    /**
     * Likewise a nested binding, wrapping the cl_score_detail subtree.
     */
    @NonNull
    public final LiveItemPkResultDetailBinding clScoreDetail;
    @NonNull
    public final ImageView ivMvpBg;
    @NonNull
    public final ImageView libraryCardClose;
    @NonNull
    public final TextView tvName;

    /**
     * Only bind calls this, passing the two nested bindings it has already built.
     */
    private LiveDialogPkDetailBinding(
        @NonNull ConstraintLayout root,
        @NonNull AvatarImageView aivAvatar,
        @NonNull LiveItemPkMvpBarBinding clMvpDetail,
        @NonNull LiveItemPkResultDetailBinding clScoreDetail,
        @NonNull ImageView ivMvpBg,
        @NonNull ImageView libraryCardClose,
        @NonNull TextView tvName
    ) {
        this.rootView = root;
        this.aivAvatar = aivAvatar;
        this.clMvpDetail = clMvpDetail;
        this.clScoreDetail = clScoreDetail;
        this.ivMvpBg = ivMvpBg;
        this.libraryCardClose = libraryCardClose;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveDialogPkDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes stay unresolved until it is added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveDialogPkDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets parent generate LayoutParams without adding the view. The
        // addView below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.live_dialog_pk_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveDialogPkDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.aiv_avatar;
            // Lookups cast to the declared type, so a view under this id that is not an
            // AvatarImageView throws ClassCastException.
            AvatarImageView aivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (aivAvatar == null) {
                break missingId;
            }

            id = R.id.cl_mvp_detail;
            // Fetched as a plain View, since only its subtree is needed for the nested binding.
            View clMvpDetail = ViewBindings.findChildViewById(rootView, id);
            if (clMvpDetail == null) {
                break missingId;
            }
            // The nested bind runs right away, so any failure inside it propagates before
            // cl_score_detail and the later ids are checked.
            LiveItemPkMvpBarBinding binding_clMvpDetail = LiveItemPkMvpBarBinding.bind(clMvpDetail);

            id = R.id.cl_score_detail;
            View clScoreDetail = ViewBindings.findChildViewById(rootView, id);
            if (clScoreDetail == null) {
                break missingId;
            }
            // Built at this point for the same reason, ahead of the iv_mvp_bg, library_card_close
            // and tv_name checks.
            LiveItemPkResultDetailBinding binding_clScoreDetail = LiveItemPkResultDetailBinding.bind(clScoreDetail);

            id = R.id.iv_mvp_bg;
            ImageView ivMvpBg = ViewBindings.findChildViewById(rootView, id);
            if (ivMvpBg == null) {
                break missingId;
            }

            id = R.id.library_card_close;
            ImageView libraryCardClose = ViewBindings.findChildViewById(rootView, id);
            if (libraryCardClose == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when every lookup and both nested binds succeed. rootView is cast to
            // ConstraintLayout here.
            return new LiveDialogPkDetailBinding((ConstraintLayout) rootView, aivAvatar,
                binding_clMvpDetail, binding_clScoreDetail, ivMvpBg, libraryCardClose, tvName);
        }
        // id holds the id that failed. For example, if cl_score_detail is absent, id is
        // R.id.cl_score_detail, since the earlier checks passed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
