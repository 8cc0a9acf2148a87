/*
 * Gives typed access to the big mic list layout: a LinearLayout root holding four required
 * LiveRoomMicAvatarBigView children. The inflate overloads create the layout and send its root to
 * bind, which finds the four views by id and builds the binding or throws a NullPointerException
 * naming the first id not found.
 */
package room.binding;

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

public final class RoomBigMicerListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Fields are declared in the order four, one, three, two, not by seat number, and the
     * constructor and bind follow the same order.
     */
    @NonNull
    public final LiveRoomMicAvatarBigView bvMicFour;

    @NonNull
    public final LiveRoomMicAvatarBigView bvMicOne;

    @NonNull
    public final LiveRoomMicAvatarBigView bvMicThree;

    @NonNull
    public final LiveRoomMicAvatarBigView bvMicTwo;

    /**
     * All four parameters share one type, so the compiler cannot catch swapped arguments; bind
     * must pass them as four, one, three, two.
     */
    private RoomBigMicerListBinding(@NonNull LinearLayout rootView,
            @NonNull LiveRoomMicAvatarBigView bvMicFour,
            @NonNull LiveRoomMicAvatarBigView bvMicOne,
            @NonNull LiveRoomMicAvatarBigView bvMicThree,
            @NonNull LiveRoomMicAvatarBigView bvMicTwo) {
        this.rootView = rootView;
        this.bvMicFour = bvMicFour;
        this.bvMicOne = bvMicOne;
        this.bvMicThree = bvMicThree;
        this.bvMicTwo = bvMicTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomBigMicerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomBigMicerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns the layout root itself, which bind needs; attaching is left
        // to addView below.
        View root = inflater.inflate(R.layout.room_big_micer_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomBigMicerListBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order matches the fields, so with bv_mic_one and bv_mic_two both absent the
        // message names bv_mic_one.
        missingId: {
            id = R.id.bv_mic_four;
            LiveRoomMicAvatarBigView bvMicFour = ViewBindings.findChildViewById(rootView, id);
            if (bvMicFour == null) {
                break missingId;
            }

            id = R.id.bv_mic_one;
            LiveRoomMicAvatarBigView bvMicOne = ViewBindings.findChildViewById(rootView, id);
            if (bvMicOne == null) {
                break missingId;
            }

            id = R.id.bv_mic_three;
            LiveRoomMicAvatarBigView bvMicThree = ViewBindings.findChildViewById(rootView, id);
            if (bvMicThree == null) {
                break missingId;
            }

            id = R.id.bv_mic_two;
            LiveRoomMicAvatarBigView bvMicTwo = ViewBindings.findChildViewById(rootView, id);
            if (bvMicTwo == null) {
                break missingId;
            }

            // The root must be a LinearLayout or the cast throws ClassCastException.
            return new RoomBigMicerListBinding((LinearLayout) rootView, bvMicFour, bvMicOne,
                    bvMicThree, bvMicTwo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
