/*
 * Binds a layout that is inflated straight into a parent supplied by the caller and exposes a
 * FrameLayout video container and a RelativeLayout mix container. inflate attaches the content to
 * parent and then binds against parent itself, so getRoot returns that parent and both views are
 * looked up beneath it. Only the two-argument inflate exists, so a parent is always required.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * A view binding class for the view file {@code room_live_small_video_container.xml}.
 */
public final class RoomLiveSmallVideoContainerBinding implements ViewBinding {
    /**
     * Holds the parent passed to inflate, or whatever view was passed to bind; it is typed as
     * plain View because no cast is made.
     */
    @NonNull
    private final View root;
    /**
     * The referenced view will have the ID of {@code @+id/fl_room_video_container}.
     */
    @NonNull
    public final FrameLayout videoContainer;
    /**
     * The referenced view will have the ID of {@code @+id/ll_mix_container}.
     */
    @NonNull
    public final RelativeLayout mixContainer;

    private RoomLiveSmallVideoContainerBinding(@NonNull View root,
            @NonNull FrameLayout videoContainer, @NonNull RelativeLayout mixContainer) {
        this.root = root;
        this.videoContainer = videoContainer;
        this.mixContainer = mixContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RoomLiveSmallVideoContainerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Explicit check so that a null parent fails with a NullPointerException whose message is
        // "parent", rather than failing later inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, which is why bind runs
        // on parent and not on the returned view.
        inflater.inflate(R.layout.room_live_small_video_container, parent);
        return bind(parent);
    }

    @NonNull
    public static RoomLiveSmallVideoContainerBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is not found.
        int id;
        missingId: {
            // The video container is looked up first, so if both IDs are missing, the exception
            // names fl_room_video_container.
            id = R.id.fl_room_video_container;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.ll_mix_container;
            RelativeLayout mixContainer = ViewBindings.findChildViewById(rootView, id);
            if (mixContainer == null) {
                break missingId;
            }

            // rootView is stored uncast, so bind accepts any View as root as long as both IDs are
            // found beneath it.
            return new RoomLiveSmallVideoContainerBinding(rootView, videoContainer, mixContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
