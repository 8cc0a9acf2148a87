/*
 * Binds the live_item_pet_catalog_header tree, whose only child reference is a user info view.
 * Both inflate overloads inflate and then call bind, which looks that view up by id and throws if
 * it is absent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.panel.pet.view.PetCatalogUserInfoView;

public final class LiveItemPetCatalogHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from layout_header, so a search by this field name will not match the layout id.
     */
    @NonNull
    public final PetCatalogUserInfoView userInfo;

    private LiveItemPetCatalogHeaderBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull PetCatalogUserInfoView userInfo) {
        this.rootView = rootView;
        this.userInfo = userInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveItemPetCatalogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveItemPetCatalogHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; attaching happens separately.
        View root = inflater.inflate(R.layout.live_item_pet_catalog_header, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveItemPetCatalogHeaderBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup the labelled block has one exit: either the view is found and
        // returned, or id is still layout_header when the error is built.
        missingId:
        {
            id = R.id.layout_header;
            // A view with this id but another class throws ClassCastException here, not the
            // missing-id error.
            PetCatalogUserInfoView userInfo = ViewBindings.findChildViewById(rootView, id);
            if (userInfo == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root element.
            return new LiveItemPetCatalogHeaderBinding((ConstraintLayout) rootView, userInfo);
        }
        // Reports the missing view by its resource name rather than its integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
