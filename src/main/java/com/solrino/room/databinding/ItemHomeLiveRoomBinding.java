/*
 * Wraps a view inflated from the home live-room card layout and holds typed references to its root
 * and six child views. Callers get an instance from either inflate method or from bind on a view
 * already inflated from that layout, and both inflate paths end in bind. bind looks the children
 * up by id in a fixed order and builds the object only when every one is found; otherwise it
 * throws, naming the first id it could not find.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.sharedbox.live.LiveRoomCardTagView;

/**
 * Inflated from {@code res/layout/item_home_live_room.xml}
 */
@SuppressWarnings("ClassCanBeRecord")
public final class ItemHomeLiveRoomBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which returns it as the ConstraintLayout that bind
     * casts the root to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView cover;

    @NonNull
    public final AppCompatImageView coverShade;

    @NonNull
    public final LiveRoomCardTagView tagView;

    @NonNull
    public final AppCompatTextView hostNick;

    @NonNull
    public final AppCompatTextView liveStatusAndNum;

    @NonNull
    public final AppCompatTextView roomTitle;

    /**
     * Private, so bind is the only way to build one. bind calls it only after all six lookups
     * return non-null, so every public field can be read without a null check.
     */
    private ItemHomeLiveRoomBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView cover, @NonNull AppCompatImageView coverShade,
            @NonNull LiveRoomCardTagView tagView, @NonNull AppCompatTextView hostNick,
            @NonNull AppCompatTextView liveStatusAndNum, @NonNull AppCompatTextView roomTitle) {
        this.rootView = rootView;
        this.cover = cover;
        this.coverShade = coverShade;
        this.tagView = tagView;
        this.hostNick = hostNick;
        this.liveStatusAndNum = liveStatusAndNum;
        this.roomTitle = roomTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach even when a parent is given. The parent is still used
        // to build the root's layout params, attaching is done below, and bind always receives the
        // layout's own root.
        View root = inflater.inflate(R.layout.item_home_live_room, parent, false);
        // Passing true needs a non-null parent, because addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeLiveRoomBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // Setting id before each lookup means that on a break, id already holds the id that
            // was not found. New lookups must keep this order.
            id = R.id.siv_cover_live_room;
            ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.siv_cover_live_room_shade;
            AppCompatImageView coverShade = ViewBindings.findChildViewById(rootView, id);
            if (coverShade == null) {
                break missingId;
            }

            id = R.id.tag_view;
            LiveRoomCardTagView tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }

            id = R.id.tv_host_nick;
            AppCompatTextView hostNick = ViewBindings.findChildViewById(rootView, id);
            if (hostNick == null) {
                break missingId;
            }

            id = R.id.tv_live_status_and_num;
            AppCompatTextView liveStatusAndNum = ViewBindings.findChildViewById(rootView, id);
            if (liveStatusAndNum == null) {
                break missingId;
            }

            id = R.id.tv_room_title;
            AppCompatTextView roomTitle = ViewBindings.findChildViewById(rootView, id);
            if (roomTitle == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a root of another type fails
            // here with a ClassCastException rather than the missing-view error.
            return new ItemHomeLiveRoomBinding((ConstraintLayout) rootView, cover, coverShade,
                    tagView, hostNick, liveStatusAndNum, roomTitle
            );
        }
        // For example, if the cover and its shade are found but tag_view is not, id still holds
        // R.id.tag_view and that resource's full name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
