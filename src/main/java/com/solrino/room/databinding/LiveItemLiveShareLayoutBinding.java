/*
 * Holds typed references to the icon and text of the live_item_live_share_layout tree. Both
 * inflate overloads inflate the layout and pass its root to bind, which finds each child by id and
 * throws naming the first absent one. bind also serves callers whose root view was inflated
 * elsewhere.
 */
package com.solrino.room.databinding;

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

import com.solrino.room.R;

public final class LiveItemLiveShareLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from platform_iv.
     */
    @NonNull
    public final ImageView platformIcon;

    /**
     * Bound from platform_tv.
     */
    @NonNull
    public final TextView platformText;

    private LiveItemLiveShareLayoutBinding(@NonNull LinearLayout rootView,
                                           @NonNull ImageView platformIcon, @NonNull TextView platformText) {
        this.rootView = rootView;
        this.platformIcon = platformIcon;
        this.platformText = platformText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveItemLiveShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveItemLiveShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the root handed to bind is this layout's own, not the
        // parent; parent only supplies layout params.
        View root = inflater.inflate(R.layout.live_item_live_share_layout, parent, false);
        // parent must be non-null whenever this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveItemLiveShareLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this block skips the constructor, and id still names the view that was
        // missing: platform_iv is checked first, then platform_tv.
        missingId:
        {
            id = R.id.platform_iv;
            ImageView platformIcon = ViewBindings.findChildViewById(rootView, id);
            if (platformIcon == null) {
                break missingId;
            }

            id = R.id.platform_tv;
            TextView platformText = ViewBindings.findChildViewById(rootView, id);
            if (platformText == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root element.
            return new LiveItemLiveShareLayoutBinding((LinearLayout) rootView, platformIcon,
                    platformText);
        }
        // The full resource name in the message, rather than the integer, shows which id the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
