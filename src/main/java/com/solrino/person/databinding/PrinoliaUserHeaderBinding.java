/*
 * Binds the user header views, which are inflated directly into a parent the caller supplies
 * rather than under a root of their own. inflate adds the layout's views to that parent and then
 * binds from the parent, so getRoot returns the parent and the five child lookups search inside
 * it. Any of the five ids that is missing ends in an exception naming it.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.level.LevelTextView;
import com.solrino.ui.round.RCFrameLayout;

public final class PrinoliaUserHeaderBinding implements ViewBinding {
    /**
     * Typed as plain View because it is whatever view bind received, which is the caller's parent
     * when inflate is used.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AvatarImageView avatarView;
    @NonNull
    public final RCFrameLayout frameBgLayout;
    @NonNull
    public final ImageView roomStatusImage;
    @NonNull
    public final LevelTextView levelText;
    @NonNull
    public final TextView nicknameText;

    private PrinoliaUserHeaderBinding(
            @NonNull View rootView,
            @NonNull AvatarImageView avatarView,
            @NonNull RCFrameLayout frameBgLayout,
            @NonNull ImageView roomStatusImage,
            @NonNull LevelTextView levelText,
            @NonNull TextView nicknameText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.frameBgLayout = frameBgLayout;
        this.roomStatusImage = roomStatusImage;
        this.levelText = levelText;
        this.nicknameText = nicknameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent and no attach flag, so the inflated views always
     * become children of parent.
     */
    @NonNull
    public static PrinoliaUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails before anything is inflated, with the parameter name as the message, if a caller
        // passes null despite the annotation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, this two-argument inflate attaches the inflated views to it. The
        // returned view is ignored because bind works from parent.
        inflater.inflate(R.layout.prinolia_user_header, parent);
        // parent becomes the binding's root, so the lookups search every view below parent, not
        // only the ones just added.
        return bind(parent);
    }

    /**
     * Unlike the other bindings, this one never casts the root, so any view that contains the five
     * ids can serve as the root.
     */
    @NonNull
    public static PrinoliaUserHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in a fixed order from avatar to nickname, and the first null stops the
            // sequence.
            id = R.id.avatar_view;
            AvatarImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.fl_bg;
            RCFrameLayout frameBgLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameBgLayout == null) {
                break missingId;
            }

            id = R.id.iv_room_status;
            ImageView roomStatusImage = ViewBindings.findChildViewById(rootView, id);
            if (roomStatusImage == null) {
                break missingId;
            }

            id = R.id.tv_level;
            LevelTextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
            if (nicknameText == null) {
                break missingId;
            }

            // rootView is stored as received, so getRoot later returns the same view that was
            // passed to bind.
            return new PrinoliaUserHeaderBinding(rootView, avatarView, frameBgLayout, roomStatusImage, levelText, nicknameText);
        }
        // The last id that was tried is turned into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
