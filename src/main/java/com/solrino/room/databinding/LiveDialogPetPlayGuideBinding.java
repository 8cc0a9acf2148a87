/*
 * Binds the pet play guide dialog layout to six typed child views under a ConstraintLayout root.
 * inflate builds live_dialog_pet_play_guide and passes its root to bind. bind can also be called
 * directly on a root inflated elsewhere. bind checks ids in a fixed order, stops at the first one
 * that resolves to no view and throws a NullPointerException naming it. Otherwise it returns a
 * holder whose final fields all refer to views in that tree.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * 宠物玩法guide
 */
public final class LiveDialogPetPlayGuideBinding implements ViewBinding {
    /**
     * Private and returned only by getRoot, which gives back exactly the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView ivTitle;
    @NonNull
    public final ImageFilterView ruleBg;
    @NonNull
    public final Space spaceBottom;
    @NonNull
    public final ScrollView svContent;
    @NonNull
    public final AppCompatTextView tvConfirm;
    @NonNull
    public final AppCompatTextView tvContent;

    /**
     * Only bind calls this, after every lookup has returned a non-null view.
     */
    private LiveDialogPetPlayGuideBinding(
        @NonNull ConstraintLayout root,
        @NonNull AppCompatImageView ivTitle,
        @NonNull ImageFilterView ruleBg,
        @NonNull Space spaceBottom,
        @NonNull ScrollView svContent,
        @NonNull AppCompatTextView tvConfirm,
        @NonNull AppCompatTextView tvContent
    ) {
        this.rootView = root;
        this.ivTitle = ivTitle;
        this.ruleBg = ruleBg;
        this.spaceBottom = spaceBottom;
        this.svContent = svContent;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveDialogPetPlayGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root's layout_ attributes have no
        // parent to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveDialogPetPlayGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply LayoutParams without
        // adding the view. The addView that follows does the attaching. attachToParent true with a
        // null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.live_dialog_pet_play_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveDialogPetPlayGuideBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Checks run in this order. If both iv_title and tv_content are missing, only iv_title
            // appears in the exception.
            id = R.id.iv_title;
            AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.rule_bg;
            ImageFilterView ruleBg = ViewBindings.findChildViewById(rootView, id);
            if (ruleBg == null) {
                break missingId;
            }

            id = R.id.space_bottom;
            Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
            if (spaceBottom == null) {
                break missingId;
            }

            id = R.id.sv_content;
            ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only after all six views are found.
            return new LiveDialogPetPlayGuideBinding((ConstraintLayout) rootView, ivTitle, ruleBg,
                spaceBottom, svContent, tvConfirm, tvContent);
        }
        // id holds the id of the lookup that failed, and getResourceName expands it to its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
