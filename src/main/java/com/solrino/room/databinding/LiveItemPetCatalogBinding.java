/*
 * Holds typed references to the image, vitality icon, description and name views of one
 * live_item_pet_catalog entry. The inflate overloads build the tree and pass the root to bind, and
 * bind resolves the four children by id in that order. If any is absent, bind throws with that
 * id's resource name, so a returned binding has every field set.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveItemPetCatalogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from iv_img.
     */
    @NonNull
    public final ImageFilterView image;

    /**
     * Bound from iv_vitality.
     */
    @NonNull
    public final AppCompatImageView vitality;

    @NonNull
    public final AppCompatTextView desc;

    @NonNull
    public final AppCompatTextView name;

    private LiveItemPetCatalogBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ImageFilterView image, @NonNull AppCompatImageView vitality,
                                      @NonNull AppCompatTextView desc, @NonNull AppCompatTextView name) {
        this.rootView = rootView;
        this.image = image;
        this.vitality = vitality;
        this.desc = desc;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveItemPetCatalogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveItemPetCatalogBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only provides layout params here; whether to attach is decided by the check
        // below.
        View root = inflater.inflate(R.layout.live_item_pet_catalog, parent, false);
        // With true, a null parent makes addView throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveItemPetCatalogBinding bind(@NonNull View rootView) {
        int id;
        // Leaving the block by break keeps id at the failed lookup; for instance, with iv_img
        // present but iv_vitality absent, the message names iv_vitality and tv_desc is never
        // searched.
        missingId:
        {
            id = R.id.iv_img;
            // The found view's class must match the variable type, or this assignment throws
            // ClassCastException.
            ImageFilterView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.iv_vitality;
            AppCompatImageView vitality = ViewBindings.findChildViewById(rootView, id);
            if (vitality == null) {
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

            // The cast requires the root element to be a ConstraintLayout.
            return new LiveItemPetCatalogBinding((ConstraintLayout) rootView, image, vitality,
                    desc, name);
        }
        // Builds the error text from the full resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
