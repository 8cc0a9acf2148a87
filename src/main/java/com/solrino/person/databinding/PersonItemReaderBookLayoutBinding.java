/*
 * Binds a layout whose ConstraintLayout root holds an avatar, a frame, a nested cover layout and
 * two text views. bind checks five ids in order and wraps the cover child in its own
 * ViewRadioPlayerCoverLayoutBinding instead of storing the view. Any absent id ends in a
 * NullPointerException naming it.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class PersonItemReaderBookLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AvatarImageView avatarIv;

    @NonNull
    public final FrameLayout flDifferent;

    /**
     * Holds the binding built from the pwcv_cover_view child, not the child view itself.
     */
    @NonNull
    public final ViewRadioPlayerCoverLayoutBinding pwcvCoverView;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView viewUpdate;

    private PersonItemReaderBookLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarImageView avatarIv, @NonNull FrameLayout flDifferent, @NonNull ViewRadioPlayerCoverLayoutBinding pwcvCoverView, @NonNull TextView tvNickname, @NonNull TextView viewUpdate) {
        this.rootView = rootView;
        this.avatarIv = avatarIv;
        this.flDifferent = flDifferent;
        this.pwcvCoverView = pwcvCoverView;
        this.tvNickname = tvNickname;
        this.viewUpdate = viewUpdate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonItemReaderBookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonItemReaderBookLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here, and attaching happens below, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.person_item_reader_book_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonItemReaderBookLayoutBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            id = R.id.avatar_iv;
            AvatarImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.fl_different;
            FrameLayout flDifferent = ViewBindings.findChildViewById(rootView, id);
            if (flDifferent == null) {
                break missingId;
            }

            id = R.id.pwcv_cover_view;
            // Fetched as a plain View because only its presence is checked here; the nested bind
            // works with it from there.
            View pwcvCoverView = ViewBindings.findChildViewById(rootView, id);
            if (pwcvCoverView == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so if the nested bind throws, tv_nickname and
            // view_update are never checked.
            ViewRadioPlayerCoverLayoutBinding binding_pwcvCoverView = ViewRadioPlayerCoverLayoutBinding.bind(pwcvCoverView);

            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.view_update;
            TextView viewUpdate = ViewBindings.findChildViewById(rootView, id);
            if (viewUpdate == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after all five lookups pass; a different
            // root type throws ClassCastException.
            return new PersonItemReaderBookLayoutBinding((ConstraintLayout) rootView, avatarIv, flDifferent,
                    binding_pwcvCoverView, tvNickname, viewUpdate);
        }
        // Reached only through a break, so id holds the last id assigned. For example, a missing
        // fl_different leaves id at R.id.fl_different and the message ends in id/fl_different.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
