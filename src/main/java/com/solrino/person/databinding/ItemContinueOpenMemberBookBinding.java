/*
 * Binds the item_continue_open_member_book layout: a ConstraintLayout root with a cover image, a
 * symbol image, and author and title text views. inflate inflates the layout, optionally adds it
 * to the parent, and delegates to bind. bind looks up the four children in order and builds the
 * binding only when every one is found. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.solrino.person.databinding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class ItemContinueOpenMemberBookBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the view with id iv_cover.
     */
    @NonNull
    public final ShapeableImageView cover;

    /**
     * Filled from iv_symbol; it is typed as AppCompatImageView here, while the radio item binds
     * the same id as a ShapeableImageView.
     */
    @NonNull
    public final AppCompatImageView symbol;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind calls it only after all four lookups returned non-null views.
     */
    private ItemContinueOpenMemberBookBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView cover,
            @NonNull AppCompatImageView symbol, @NonNull TextView tvAuthor, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cover = cover;
        this.symbol = symbol;
        this.tvAuthor = tvAuthor;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContinueOpenMemberBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContinueOpenMemberBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but not attaching still gives the root that parent's layout
        // params; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_continue_open_member_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContinueOpenMemberBookBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Any failed lookup breaks out with id set to that lookup, for example R.id.tv_author when
        // the title check was never reached.
        missingId: {
            id = R.id.iv_cover;
            ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.iv_symbol;
            AppCompatImageView symbol = ViewBindings.findChildViewById(rootView, id);
            if (symbol == null) {
                break missingId;
            }

            id = R.id.tv_author;
            TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a ConstraintLayout.
            return new ItemContinueOpenMemberBookBinding((ConstraintLayout) rootView, cover, symbol, tvAuthor,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
