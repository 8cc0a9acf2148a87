/*
 * Binds the decor preview dialog layout. inflate and inflateAndAttach build
 * R.layout.dialog_decor_preview, and bind pulls the preview image, description text and name text
 * out of its LinearLayout root. The three lookups run in that order and stop at the first missing
 * view. That view is reported by resource name in a NullPointerException.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * Binding for {@code R.layout.dialog_decor_preview}.
 */
public final class DialogDecorPreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView nameText;

    private DialogDecorPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView previewImage,
            @NonNull TextView descText, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.previewImage = previewImage;
        this.descText = descText;
        this.nameText = nameText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDecorPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static DialogDecorPreviewBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params; addView does the attaching and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_decor_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDecorPreviewBinding bind(@NonNull View rootView) {
        // previewId holds the id to report and is overwritten with descId or nameId when a later
        // lookup fails, so the message names the first absent view.
        int previewId = R.id.iv_decor_preview;
        ImageView previewImage = ViewBindings.findChildViewById(rootView, previewId);
        if (previewImage != null) {
            int descId = R.id.tv_decor_desc;
            TextView descText = ViewBindings.findChildViewById(rootView, descId);
            if (descText != null) {
                int nameId = R.id.tv_decor_name;
                TextView nameText = ViewBindings.findChildViewById(rootView, nameId);
                if (nameText != null) {
                    // The cast assumes a LinearLayout top level; any other root type throws
                    // ClassCastException here, after all three lookups have succeeded.
                    return new DialogDecorPreviewBinding((LinearLayout) rootView, previewImage, descText, nameText);
                }
                previewId = nameId;
            } else {
                previewId = descId;
            }
        }

        String missingId = rootView.getResources().getResourceName(previewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
