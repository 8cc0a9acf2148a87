/*
 * Holds the views of the pop_window_for_room_feed_tips layout: a LinearLayout root with an
 * ImageView and two TextViews. inflate creates the tree and passes its root to bind. bind finds
 * each child by id in a fixed order, then builds the holder or throws on the first id it cannot
 * find. The holder only locates views; their text and images are set by the caller.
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

public final class PopWindowForRoomFeedTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * An ImageView found under bottom_arrows. A view of another class under that id fails with
     * ClassCastException at the assignment in bind.
     */
    @NonNull
    public final ImageView bottomArrows;

    @NonNull
    public final TextView tvMakeCallForHost;

    @NonNull
    public final TextView tvRoomFeedIndexDes;

    /**
     * Private; bind is the only caller, and it calls only after all three lookups have succeeded.
     */
    private PopWindowForRoomFeedTipsBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView bottomArrows,
            @NonNull TextView tvMakeCallForHost,
            @NonNull TextView tvRoomFeedIndexDes
    ) {
        this.rootView = rootView;
        this.bottomArrows = bottomArrows;
        this.tvMakeCallForHost = tvMakeCallForHost;
        this.tvRoomFeedIndexDes = tvRoomFeedIndexDes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopWindowForRoomFeedTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopWindowForRoomFeedTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout root, and the optional parent only contributes
        // layout params. With attachToParent true, the parent must be non-null, because addView is
        // called on it.
        View root = inflater.inflate(R.layout.pop_window_for_room_feed_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopWindowForRoomFeedTipsBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so the first missing view can be reported below.
        int id;
        missingId: {
            // The order decides which id is reported. If bottom_arrows and tv_room_feed_index_des
            // are both missing, the block stops at bottom_arrows and never reaches the other two
            // lookups.
            id = R.id.bottom_arrows;
            ImageView bottomArrows = ViewBindings.findChildViewById(rootView, id);
            if (bottomArrows == null) {
                break missingId;
            }

            id = R.id.tv_make_call_for_host;
            TextView tvMakeCallForHost = ViewBindings.findChildViewById(rootView, id);
            if (tvMakeCallForHost == null) {
                break missingId;
            }

            id = R.id.tv_room_feed_index_des;
            TextView tvRoomFeedIndexDes = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomFeedIndexDes == null) {
                break missingId;
            }

            // The root cast needs a LinearLayout; any other root type throws ClassCastException.
            return new PopWindowForRoomFeedTipsBinding((LinearLayout) rootView, bottomArrows,
                    tvMakeCallForHost, tvRoomFeedIndexDes);
        }
        // id holds the failed lookup, and getResourceName turns it into a package:id/name string
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
