/*
 * Binds a playback highlight item that holds a divider and an image inside a LinearLayout root.
 * The inflate overloads create the layout and call bind. bind requires both children to be present
 * under the root and throws a NullPointerException naming the first one missing.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ItemLivePlaybackSplendidmomentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * The divider is typed as a plain View, so a view of any class carrying that ID satisfies the
     * lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView livePlaybackSplendidMomentImg;

    private ItemLivePlaybackSplendidmomentBinding(@NonNull LinearLayout rootLayout, @NonNull View divider,
            @NonNull ImageView livePlaybackSplendidMomentImg) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.livePlaybackSplendidMomentImg = livePlaybackSplendidMomentImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemLivePlaybackSplendidmomentBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces an item with no parent; the caller adds getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLivePlaybackSplendidmomentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. When attachToParent is true, parent must be non-null for
        // the following addView.
        View root = inflater.inflate(R.layout.item_live_playback_splendidmoment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLivePlaybackSplendidmomentBinding bind(@NonNull View rootView) {

        int id;
        // The divider is checked before the image, so if both are absent, the message names the
        // divider ID.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.live_playback_splendidMoment_img;
            ImageView livePlaybackSplendidMomentImg = ViewBindings.findChildViewById(rootView, id);
            if (livePlaybackSplendidMomentImg == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and throws ClassCastException otherwise, even
            // when both children were found.
            return new ItemLivePlaybackSplendidmomentBinding((LinearLayout) rootView, divider,
                    livePlaybackSplendidMomentImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
