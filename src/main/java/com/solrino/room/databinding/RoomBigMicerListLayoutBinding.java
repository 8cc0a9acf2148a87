/*
 * Binds a LinearLayout-rooted layout that holds four LiveRoomMicAvatarBigView children and exposes
 * them as micOne to micFour. Both inflate paths inflate without attaching, optionally add the root
 * to a parent, and then call bind. bind looks up each child by ID and either builds the binding or
 * throws, naming the first ID it could not find. Instances come only from bind, so every field is
 * non-null once a binding exists.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.mic.LiveRoomMicAvatarBigView;

/**
 * A view binding class for the view file {@code room_big_micer_list_layout.xml}.
 */
public final class RoomBigMicerListLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    /**
     * The referenced view will have the ID of {@code @+id/bv_mic_four}.
     */
    @NonNull
    public final LiveRoomMicAvatarBigView micFour;
    /**
     * The referenced view will have the ID of {@code @+id/bv_mic_one}.
     */
    @NonNull
    public final LiveRoomMicAvatarBigView micOne;
    /**
     * The referenced view will have the ID of {@code @+id/bv_mic_three}.
     */
    @NonNull
    public final LiveRoomMicAvatarBigView micThree;
    /**
     * The referenced view will have the ID of {@code @+id/bv_mic_two}.
     */
    @NonNull
    public final LiveRoomMicAvatarBigView micTwo;

    /**
     * Parameter order is four, one, three, two, the alphabetical order of the IDs rather than
     * numeric order; the return statement in bind must pass arguments in this same order, because
     * a swap would still compile with four fields of one type.
     */
    private RoomBigMicerListLayoutBinding(@NonNull LinearLayout root,
            @NonNull LiveRoomMicAvatarBigView micFour, @NonNull LiveRoomMicAvatarBigView micOne,
            @NonNull LiveRoomMicAvatarBigView micThree, @NonNull LiveRoomMicAvatarBigView micTwo) {
        this.root = root;
        this.micFour = micFour;
        this.micOne = micOne;
        this.micThree = micThree;
        this.micTwo = micTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RoomBigMicerListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the XML root are not applied until the
        // returned root is added to some container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomBigMicerListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.room_big_micer_list_layout, parent, false);
        // Attaching through addView after a detached inflate keeps the root returned by inflate
        // equal to the layout root that bind expects; a true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomBigMicerListLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is not found.
        int id;
        missingId: {
            // Lookups run four, one, three, two, and the first miss ends the block: if bv_mic_one
            // and bv_mic_two are both absent, the exception names only bv_mic_one.
            id = R.id.bv_mic_four;
            LiveRoomMicAvatarBigView micFour = ViewBindings.findChildViewById(rootView, id);
            if (micFour == null) {
                break missingId;
            }

            id = R.id.bv_mic_one;
            LiveRoomMicAvatarBigView micOne = ViewBindings.findChildViewById(rootView, id);
            if (micOne == null) {
                break missingId;
            }

            id = R.id.bv_mic_three;
            LiveRoomMicAvatarBigView micThree = ViewBindings.findChildViewById(rootView, id);
            if (micThree == null) {
                break missingId;
            }

            id = R.id.bv_mic_two;
            LiveRoomMicAvatarBigView micTwo = ViewBindings.findChildViewById(rootView, id);
            if (micTwo == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new RoomBigMicerListLayoutBinding((LinearLayout) rootView, micFour, micOne, micThree,
                    micTwo);
        }
        // getResourceName turns the numeric ID that was left in id back into its full resource
        // name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
