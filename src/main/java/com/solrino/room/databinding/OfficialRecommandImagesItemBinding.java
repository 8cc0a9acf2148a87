/*
 * Holds typed references to the views of the official_recommand_images_item layout, so callers can
 * skip repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each required child under that root in a fixed order, then either builds the holder
 * or throws with the first id it could not find. The root RelativeLayout also serves as
 * layoutContainer, so that field and getRoot return the same object.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class OfficialRecommandImagesItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCheckLayer;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivOfficialPic;

    @NonNull
    public final RelativeLayout layoutContainer;

    @NonNull
    public final TextView tvOfficial;

    /**
     * Private, so bind is the only caller, and it runs only after every lookup has returned a
     * view; every field is therefore non-null once an instance exists.
     */
    private OfficialRecommandImagesItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView ivCheckLayer,
            @NonNull ImageView ivDelete,
            @NonNull ImageView ivOfficialPic,
            @NonNull RelativeLayout layoutContainer,
            @NonNull TextView tvOfficial
    ) {
        this.rootView = rootView;
        this.ivCheckLayer = ivCheckLayer;
        this.ivDelete = ivDelete;
        this.ivOfficialPic = ivOfficialPic;
        this.layoutContainer = layoutContainer;
        this.tvOfficial = tvOfficial;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OfficialRecommandImagesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfficialRecommandImagesItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent, when given, only supplies layout params here. Inflating with false returns
        // the layout's own root rather than the parent, which is what bind needs, and attaching is
        // then done by hand. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.official_recommand_images_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfficialRecommandImagesItemBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the first missing view can be reported below.
        int id;
        missingId: {
            id = R.id.iv_check_layer;
            ImageView ivCheckLayer = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckLayer == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_official_pic;
            ImageView ivOfficialPic = ViewBindings.findChildViewById(rootView, id);
            if (ivOfficialPic == null) {
                break missingId;
            }

            // No lookup is done here: the container is the root itself. A root that is not a
            // RelativeLayout fails this cast with ClassCastException.
            RelativeLayout layoutContainer = (RelativeLayout) rootView;

            id = R.id.tv_official;
            TextView tvOfficial = ViewBindings.findChildViewById(rootView, id);
            if (tvOfficial == null) {
                break missingId;
            }

            return new OfficialRecommandImagesItemBinding((RelativeLayout) rootView, ivCheckLayer,
                    ivDelete, ivOfficialPic, layoutContainer, tvOfficial);
        }
        // Reached only through a break, with id holding the lookup that returned null. For
        // example, if iv_delete is absent, iv_check_layer passes, the block stops at iv_delete,
        // and the message ends in id/iv_delete; iv_official_pic and tv_official are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
