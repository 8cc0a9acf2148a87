/*
 * Binds the room card layout to typed view references. The inflate overloads build the tree from
 * R.layout.layout_room_card and pass its root to bind. bind finds six named children beneath the
 * root and constructs the binding. The root must be an RCRelativeLayout, and it is stored twice:
 * as the private root and as the public cardView. All fields are set once in the private
 * constructor, so a binding either holds every reference or is never created.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.round.RCRelativeLayout;

public final class LayoutRoomCardBinding implements ViewBinding {
    @NonNull
    private final RCRelativeLayout rootView;

    @NonNull
    public final ImageView bgCoverIv;

    @NonNull
    public final TextView bottomTitleTv;

    @NonNull
    public final ImageView centerImgIv;

    @NonNull
    public final ImageView ivLiving;

    @NonNull
    public final TextView tvLiving;

    @NonNull
    public final TextView tvRoomPrice;

    /**
     * Same object as the root returned by getRoot; bind casts rootView once for each.
     */
    @NonNull
    public final RCRelativeLayout cardView;

    private LayoutRoomCardBinding(@NonNull RCRelativeLayout rootView, @NonNull ImageView bgCoverIv,
        @NonNull TextView bottomTitleTv, @NonNull ImageView centerImgIv, @NonNull ImageView ivLiving,
        @NonNull TextView tvLiving, @NonNull TextView tvRoomPrice, @NonNull RCRelativeLayout cardView) {
        this.rootView = rootView;
        this.bgCoverIv = bgCoverIv;
        this.bottomTitleTv = bottomTitleTv;
        this.centerImgIv = centerImgIv;
        this.ivLiving = ivLiving;
        this.tvLiving = tvLiving;
        this.tvRoomPrice = tvRoomPrice;
        this.cardView = cardView;
    }

    @Override
    @NonNull
    public RCRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRoomCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the new tree gets no layout parameters from a container and stays
        // detached until the caller adds getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRoomCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters suited
        // to parent without adding the view. Attaching is done below, so bind always receives the
        // layout's own root. When attachToParent is true, parent must be non-null or addView
        // fails.
        View root = inflater.inflate(R.layout.layout_room_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRoomCardBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId: {
            id = R.id.bg_cover_iv;
            ImageView bgCoverIv = ViewBindings.findChildViewById(rootView, id);
            if (bgCoverIv == null) {
                break missingId;
            }

            id = R.id.bottom_title_tv;
            TextView bottomTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (bottomTitleTv == null) {
                break missingId;
            }

            id = R.id.center_img_iv;
            ImageView centerImgIv = ViewBindings.findChildViewById(rootView, id);
            if (centerImgIv == null) {
                break missingId;
            }

            id = R.id.iv_living;
            ImageView ivLiving = ViewBindings.findChildViewById(rootView, id);
            if (ivLiving == null) {
                break missingId;
            }

            id = R.id.tv_living;
            TextView tvLiving = ViewBindings.findChildViewById(rootView, id);
            if (tvLiving == null) {
                break missingId;
            }

            id = R.id.tv_room_price;
            TextView tvRoomPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomPrice == null) {
                break missingId;
            }

            // Reaching here means all six lookups succeeded; the cast throws ClassCastException if
            // rootView is not an RCRelativeLayout.
            RCRelativeLayout cardView = (RCRelativeLayout) rootView;

            return new LayoutRoomCardBinding((RCRelativeLayout) rootView, bgCoverIv, bottomTitleTv, centerImgIv,
                ivLiving, tvLiving, tvRoomPrice, cardView
            );
        }
        // id still holds the first lookup that failed. For example, if bg_cover_iv exists but
        // bottom_title_tv does not, the message names bottom_title_tv and the later children are
        // never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
