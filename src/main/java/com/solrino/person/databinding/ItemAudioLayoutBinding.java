/*
 * Holds typed references to the views of the item_audio_layout layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout, optionally add it to a parent, and pass
 * the root to bind. bind looks up each required child by id in a fixed order and wraps the nested
 * cover view in its own ViewAudioCoverLayoutBinding. If any child is absent, bind throws a
 * NullPointerException naming the first missing id, so a half-filled binding is never returned.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class ItemAudioLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarImageView avatarIv;

    @NonNull
    public final LinearLayout avatarNickLayout;

    @NonNull
    public final FrameLayout flDifferent;

    /**
     * A nested binding rather than a view; the cover's own children are reached through its
     * fields.
     */
    @NonNull
    public final ViewAudioCoverLayoutBinding pwcvCoverView;

    @NonNull
    public final TextView tvNickname;

    /**
     * Filled from the view with id level_layout, not an id that matches the field name.
     */
    @NonNull
    public final UserIdentificationInfoLayout userIdentify;

    /**
     * Private, so bind is the only way to build one, and it does so only after every lookup
     * succeeded; the parameter order differs from the field order.
     */
    private ItemAudioLayoutBinding(@NonNull LinearLayout rootView, @NonNull AvatarImageView avatarIv,
            @NonNull FrameLayout flDifferent, @NonNull UserIdentificationInfoLayout userIdentify,
            @NonNull LinearLayout avatarNickLayout, @NonNull ViewAudioCoverLayoutBinding pwcvCoverView,
            @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.avatarIv = avatarIv;
        this.flDifferent = flDifferent;
        this.userIdentify = userIdentify;
        this.avatarNickLayout = avatarNickLayout;
        this.pwcvCoverView = pwcvCoverView;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAudioLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches, but passing the parent still gives the root that parent's
        // layout params; when attachToParent is true the parent must be non-null, because addView
        // is called on it.
        View root = inflater.inflate(R.layout.item_audio_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAudioLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each break jumps past the return to the throw, with id still holding the lookup that
        // failed; for example, if avatar_iv is found but fl_different is not, the message names
        // fl_different.
        missingId: {
            id = R.id.avatar_iv;
            // ViewBindings.findChildViewById searches the views below rootView and returns null
            // when none has this id.
            AvatarImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.fl_different;
            FrameLayout flDifferent = ViewBindings.findChildViewById(rootView, id);
            if (flDifferent == null) {
                break missingId;
            }

            id = R.id.level_layout;
            UserIdentificationInfoLayout userIdentify = ViewBindings.findChildViewById(rootView, id);
            if (userIdentify == null) {
                break missingId;
            }

            id = R.id.ll_avatar_nick_layout;
            LinearLayout avatarNickLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatarNickLayout == null) {
                break missingId;
            }

            id = R.id.pwcv_cover_view;
            View pwcvCoverView = ViewBindings.findChildViewById(rootView, id);
            if (pwcvCoverView == null) {
                break missingId;
            }
            // Binding the nested cover view checks its own children too, so it can throw before
            // tv_nickname is looked up.
            ViewAudioCoverLayoutBinding binding_pwcvCoverView = ViewAudioCoverLayoutBinding.bind(pwcvCoverView);

            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a LinearLayout.
            return new ItemAudioLayoutBinding((LinearLayout) rootView, avatarIv, flDifferent, userIdentify,
                    avatarNickLayout, binding_pwcvCoverView, tvNickname);
        }
        // Converts the numeric id into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
