/*
 * Gives direct references to the views of the live_item_pk_mvp_bar layout. inflate builds the
 * layout and hands its root to bind. bind checks five views in order and throws on the first one
 * missing, so a binding exists only when all five are present. getRoot returns the bound
 * ConstraintLayout.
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
import com.solrino.ui.round.RCImageView;

/**
 * View binding for the live_item_pk_mvp_bar layout (written from the layout: its root and the views with an id).
 */
public final class LiveItemPkMvpBarBinding implements ViewBinding {
    /**
     * Private root behind getRoot; the public fields are the five views with an id in the layout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RCImageView ivMvpAvatar;
    @NonNull
    public final ImageView ivMvpIcon;
    @NonNull
    public final TextView tvMvpCount;
    @NonNull
    public final TextView tvMvpName;
    @NonNull
    public final View viewBorder1;

    /**
     * Reached only from bind, after every argument has been checked for null.
     */
    private LiveItemPkMvpBarBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RCImageView ivMvpAvatar,
        @NonNull ImageView ivMvpIcon,
        @NonNull TextView tvMvpCount,
        @NonNull TextView tvMvpName,
        @NonNull View viewBorder1
    ) {
        this.rootView = rootView;
        this.ivMvpAvatar = ivMvpAvatar;
        this.ivMvpIcon = ivMvpIcon;
        this.tvMvpCount = tvMvpCount;
        this.tvMvpName = tvMvpName;
        this.viewBorder1 = viewBorder1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveItemPkMvpBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveItemPkMvpBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the layout root that bind
        // needs; attaching is done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.live_item_pk_mvp_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveItemPkMvpBarBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so when a break leaves the block it still names
        // the view that was not found.
        missingId: {
            id = R.id.iv_mvp_avatar;
            // ViewBindings returns null when no descendant of the root carries this id.
            RCImageView ivMvpAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivMvpAvatar == null) {
                break missingId;
            }

            id = R.id.iv_mvp_icon;
            ImageView ivMvpIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivMvpIcon == null) {
                break missingId;
            }

            id = R.id.tv_mvp_count;
            TextView tvMvpCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMvpCount == null) {
                break missingId;
            }

            id = R.id.tv_mvp_name;
            TextView tvMvpName = ViewBindings.findChildViewById(rootView, id);
            if (tvMvpName == null) {
                break missingId;
            }

            id = R.id.view_border_1;
            View viewBorder1 = ViewBindings.findChildViewById(rootView, id);
            if (viewBorder1 == null) {
                break missingId;
            }

            // rootView must be the layout's ConstraintLayout root, or this cast throws
            // ClassCastException.
            return new LiveItemPkMvpBarBinding((ConstraintLayout) rootView, ivMvpAvatar, ivMvpIcon, tvMvpCount, tvMvpName, viewBorder1);
        }
        // Example: with iv_mvp_icon missing, the avatar lookup passes, the icon lookup breaks, and
        // the exception names iv_mvp_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
