/*
 * Binds the item_continue_open_member_radio layout: a ConstraintLayout root with a cover image, a
 * symbol image and a title text. inflate inflates the layout, optionally adds it to the parent and
 * calls bind. bind resolves the three children in order. A missing child raises a
 * NullPointerException carrying the resource name of the first id not found.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class ItemContinueOpenMemberRadioBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView cover;

    /**
     * Unlike the book item, iv_symbol is bound here as a ShapeableImageView, so this layout must
     * declare it with that type.
     */
    @NonNull
    public final ShapeableImageView symbol;

    @NonNull
    public final TextView tvTitle;

    private ItemContinueOpenMemberRadioBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView cover,
            @NonNull ShapeableImageView symbol, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cover = cover;
        this.symbol = symbol;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContinueOpenMemberRadioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContinueOpenMemberRadioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        View root = inflater.inflate(R.layout.item_continue_open_member_radio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContinueOpenMemberRadioBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // A failed lookup breaks out with id still set to that view's id, which the throw below
        // turns into a name.
        missingId: {
            id = R.id.iv_cover;
            ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.iv_symbol;
            ShapeableImageView symbol = ViewBindings.findChildViewById(rootView, id);
            if (symbol == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a ConstraintLayout.
            return new ItemContinueOpenMemberRadioBinding((ConstraintLayout) rootView, cover, symbol, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
