/*
 * Binds the item_avatar_viewpager layout: a ConstraintLayout root holding a single
 * DecorAvatarImageView with id avatar. inflate inflates the layout, optionally attaches it, then
 * calls bind. bind looks the avatar up and throws a NullPointerException with the id's resource
 * name if it is absent.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.DecorAvatarImageView;
import com.solrino.person.R;

public final class ItemAvatarViewpagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DecorAvatarImageView avatar;

    /**
     * Private, so instances come only from bind after the avatar was found.
     */
    private ItemAvatarViewpagerBinding(@NonNull ConstraintLayout rootView, @NonNull DecorAvatarImageView avatar) {
        this.rootView = rootView;
        this.avatar = avatar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAvatarViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAvatarViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When attachToParent is true the parent must be non-null, since it is added manually.
        View root = inflater.inflate(R.layout.item_avatar_viewpager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAvatarViewpagerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The only break leaves this block with id set to R.id.avatar, which then becomes the
        // error message.
        missingId: {
            id = R.id.avatar;
            DecorAvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a ConstraintLayout.
            return new ItemAvatarViewpagerBinding((ConstraintLayout) rootView, avatar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
