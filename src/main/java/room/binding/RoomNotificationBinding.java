/*
 * Binds the room notification layout, whose LinearLayout root holds a picture, an author text and
 * a title text. inflate creates the layout and calls bind. bind looks up the three children by id
 * and also exposes the root a second time as the container field. A missing child id ends in a
 * NullPointerException naming it.
 */
package room.binding;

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

public final class RoomNotificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView picImage;

    /**
     * Refers to the same object as rootView, since bind fills it from the root rather than by id
     * lookup.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final TextView titleText;

    private RoomNotificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView picImage,
            @NonNull LinearLayout container, @NonNull TextView authorText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.picImage = picImage;
        this.container = container;
        this.authorText = authorText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false defers attachment so both the attached and detached paths go through one
        // bind call.
        View root = inflater.inflate(R.layout.live_room_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomNotificationBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order pic, author, title; the first failing id is the one reported.
        missingId: {
            id = R.id.iv_live_room_notification_pic;
            ImageView picImage = ViewBindings.findChildViewById(rootView, id);
            if (picImage == null) {
                break missingId;
            }

            // The container step does no lookup and leaves id untouched, so it can never be the
            // reported missing view; it fails only by ClassCastException if the root is not a
            // LinearLayout.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.tv_live_room_notification_author;
            TextView authorText = ViewBindings.findChildViewById(rootView, id);
            if (authorText == null) {
                break missingId;
            }

            id = R.id.tv_live_room_notification_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast again for the rootView field, so rootView and container end up as
            // the same LinearLayout.
            return new RoomNotificationBinding((LinearLayout) rootView, picImage, container,
                    authorText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
