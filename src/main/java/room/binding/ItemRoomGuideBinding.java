/*
 * Gives typed access to the item_room_guide layout. inflate builds the tree, and bind resolves
 * four required descendants of the FrameLayout root: a RelativeLayout, two images and a text view.
 * It stops at the first one absent and throws a NullPointerException with its resource name.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ItemRoomGuideBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A child RelativeLayout found under R.id.fl_item_room_guide, separate from the FrameLayout
     * rootView; since lookups skip the root, this id must sit on a descendant.
     */
    @NonNull
    public final RelativeLayout roomGuide;

    @NonNull
    public final ImageView roomGuideArrow;

    @NonNull
    public final ImageView roomGuideIcon;

    @NonNull
    public final TextView roomGuideText;

    private ItemRoomGuideBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout roomGuide,
            @NonNull ImageView roomGuideArrow, @NonNull ImageView roomGuideIcon,
            @NonNull TextView roomGuideText) {
        this.rootView = rootView;
        this.roomGuide = roomGuide;
        this.roomGuideArrow = roomGuideArrow;
        this.roomGuideIcon = roomGuideIcon;
        this.roomGuideText = roomGuideText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRoomGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes yield no LayoutParams, and a container
        // that adds it later gives it defaults.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRoomGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false still builds layout params for the root; the
        // addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.item_room_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRoomGuideBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the missing view. With
        // iv_room_guide_icon absent, the first two lookups succeed and the message names
        // iv_room_guide_icon.
        missingId: {
            id = R.id.fl_item_room_guide;
            RelativeLayout roomGuide = ViewBindings.findChildViewById(rootView, id);
            if (roomGuide == null) {
                break missingId;
            }

            id = R.id.iv_room_guide_arrow;
            ImageView roomGuideArrow = ViewBindings.findChildViewById(rootView, id);
            if (roomGuideArrow == null) {
                break missingId;
            }

            id = R.id.iv_room_guide_icon;
            ImageView roomGuideIcon = ViewBindings.findChildViewById(rootView, id);
            if (roomGuideIcon == null) {
                break missingId;
            }

            id = R.id.tv_room_guide_text;
            TextView roomGuideText = ViewBindings.findChildViewById(rootView, id);
            if (roomGuideText == null) {
                break missingId;
            }

            return new ItemRoomGuideBinding((FrameLayout) rootView, roomGuide, roomGuideArrow,
                    roomGuideIcon, roomGuideText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
