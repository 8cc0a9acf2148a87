/*
 * Binds the four required child views of the fans group guide layout into a holder whose root is
 * the parent the layout was inflated into. The layout is inflated straight into a caller-supplied
 * parent, and bind then looks the views up among that parent's descendants, so the holder's root
 * and that parent are the same view. Lookups run in a fixed order and stop at the first missing
 * view, which becomes an exception naming its resource.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LayoutFansGroupGuideBinding implements ViewBinding {
    /**
     * Holds whatever view bind received; when the holder comes from inflate, this is the parent
     * itself, not a view created from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView tempImage;

    @NonNull
    public final TextView joinFansGroupText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    private LayoutFansGroupGuideBinding(@NonNull View rootView,
            @NonNull ImageView tempImage,
            @NonNull TextView joinFansGroupText,
            @NonNull TextView messageText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.tempImage = tempImage;
        this.joinFansGroupText = joinFansGroupText;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Searches below the root for each id in order and builds the holder only if all four exist;
     * otherwise it throws a NullPointerException naming the first absent id, for example
     * tv_message when only iv_temp and tv_join_fans_group are found.
     */
    @NonNull
    public static LayoutFansGroupGuideBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_temp;
            ImageView tempImage = ViewBindings.findChildViewById(rootView, id);
            if (tempImage == null) {
                break missingId;
            }

            id = R.id.tv_join_fans_group;
            TextView joinFansGroupText = ViewBindings.findChildViewById(rootView, id);
            if (joinFansGroupText == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new LayoutFansGroupGuideBinding(rootView, tempImage, joinFansGroupText,
                    messageText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutFansGroupGuideBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A parent is required because the inflated views are added directly to it and then looked
        // up there, so null is rejected before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.layout_fans_group_guide, parent);
        return bind(parent);
    }
}
