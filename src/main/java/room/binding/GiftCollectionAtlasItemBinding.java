/*
 * Turns the gift collection item layout into a typed holder of its root plus one image and two
 * text views. Both inflate overloads funnel into bind, which finds every view before constructing,
 * so a returned binding holds no null field and a missing view ends in a NullPointerException.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * Binding class for layout <code>live_item_gift_collection_atlas.xml</code>.
 */
public final class GiftCollectionAtlasItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView giftImage;

    @NonNull
    public final TextView giftNumberText;

    @NonNull
    public final TextView nameText;

    private GiftCollectionAtlasItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView giftImage, @NonNull TextView giftNumberText,
            @NonNull TextView nameText) {
        this.rootView = rootView;
        this.giftImage = giftImage;
        this.giftNumberText = giftNumberText;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftCollectionAtlasItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftCollectionAtlasItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root, which bind needs, while
        // parent still supplies layout params; the addView below then does the attaching. With
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.live_item_gift_collection_atlas, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftCollectionAtlasItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves the id that failed; if only
        // tv_gift_number is absent, iv_gift is found and id ends as R.id.tv_gift_number.
        missingId: {
            id = R.id.iv_gift;
            ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
            if (giftImage == null) {
                break missingId;
            }

            id = R.id.tv_gift_number;
            TextView giftNumberText = ViewBindings.findChildViewById(rootView, id);
            if (giftNumberText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The cast runs after all lookups, so a root that has every child but is not a
            // ConstraintLayout throws ClassCastException here.
            return new GiftCollectionAtlasItemBinding((ConstraintLayout) rootView, giftImage, giftNumberText, nameText);
        }
        // getResourceName yields the full package:type/entry name, so the message shows the id's
        // name rather than its integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
