/*
 * Holds typed references to the six child views of one live_item_pet_grow_record row: an avatar, a
 * bottom space, date, description and name text, and a divider view. Both inflate overloads build
 * the tree and pass its root to bind. bind searches the children in that order and throws on the
 * first one it cannot find, so no field of a returned binding is null.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class LiveItemPetGrowRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from iv_avatar.
     */
    @NonNull
    public final AvatarImageView avatar;

    /**
     * Bound from space_bottom.
     */
    @NonNull
    public final Space bottomSpace;

    @NonNull
    public final AppCompatTextView date;

    @NonNull
    public final AppCompatTextView desc;

    @NonNull
    public final AppCompatTextView name;

    /**
     * Bound from view_diver.
     */
    @NonNull
    public final View viewDiver;

    private LiveItemPetGrowRecordBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull AvatarImageView avatar, @NonNull Space bottomSpace,
                                         @NonNull AppCompatTextView date, @NonNull AppCompatTextView desc,
                                         @NonNull AppCompatTextView name, @NonNull View viewDiver) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.bottomSpace = bottomSpace;
        this.date = date;
        this.desc = desc;
        this.name = name;
        this.viewDiver = viewDiver;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveItemPetGrowRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveItemPetGrowRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent argument lets the inflater build layout params; the view itself is attached
        // only by the check below.
        View root = inflater.inflate(R.layout.live_item_pet_grow_record, parent, false);
        // parent must be non-null when this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveItemPetGrowRecordBinding bind(@NonNull View rootView) {
        int id;
        // Any lookup that returns null breaks here with id still set to it; with six lookups in a
        // row, if tv_desc is absent then iv_avatar, space_bottom and tv_date have been found and
        // the message names tv_desc.
        missingId:
        {
            id = R.id.iv_avatar;
            // Each lookup's return type comes from the variable, so a view with the right id but
            // the wrong class throws ClassCastException.
            AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.space_bottom;
            Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.tv_date;
            AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.view_diver;
            View viewDiver = ViewBindings.findChildViewById(rootView, id);
            if (viewDiver == null) {
                break missingId;
            }

            // Arguments must follow the constructor's order, and the root element must be a
            // ConstraintLayout for the cast.
            return new LiveItemPetGrowRecordBinding((ConstraintLayout) rootView, avatar,
                    bottomSpace, date, desc, name, viewDiver);
        }
        // Builds the message from the full resource name of the first missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
