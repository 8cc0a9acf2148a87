/*
 * Gives typed access to a horizontal card-name layout made of a medal image, two TextViewVertical
 * texts (gift and race name) and a linear container. inflate adds the layout's views straight into
 * a caller-supplied parent and then binds against that parent, which becomes the root. bind
 * searches for the four ids in a fixed order and throws a NullPointerException naming the first
 * one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.solrino.collect.R;
import com.solrino.ui.view.TextViewVertical;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HundredCardNameBinding implements ViewBinding {
    /**
     * The view that was searched; after inflate it is the caller's parent, distinct from the
     * container field below.
     */
    @NonNull
    private final View root;

    @NonNull
    public final ImageView medal;

    /**
     * Both name fields use the TextViewVertical type, so the layout must declare that class for
     * tv_gift_name and tv_race_name.
     */
    @NonNull
    public final TextViewVertical giftName;

    @NonNull
    public final TextViewVertical raceName;

    @NonNull
    public final LinearLayout container;

    private HundredCardNameBinding(@NonNull View root, @NonNull ImageView medal, @NonNull TextViewVertical giftName,
            @NonNull TextViewVertical raceName, @NonNull LinearLayout container) {
        this.root = root;
        this.medal = medal;
        this.giftName = giftName;
        this.raceName = raceName;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    public static @NonNull HundredCardNameBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the views to parent, so bind searches parent, and
        // calling this twice on the same parent adds the children twice.
        inflater.inflate(R.layout.base_hundred_card_name_horizontal_layout, parent);
        return bind(parent);
    }

    /**
     * Looks up medal, gift name, race name and container in that order; the first null lookup
     * breaks out with id still holding that id.
     */
    public static @NonNull HundredCardNameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_medal;
            ImageView medal = ViewBindings.findChildViewById(rootView, id);
            if (medal == null) {
                break missingId;
            }

            id = R.id.tv_gift_name;
            TextViewVertical giftName = ViewBindings.findChildViewById(rootView, id);
            if (giftName == null) {
                break missingId;
            }

            id = R.id.tv_race_name;
            TextViewVertical raceName = ViewBindings.findChildViewById(rootView, id);
            if (raceName == null) {
                break missingId;
            }

            // The container is a child found by view_container, not the root, so the root stays
            // whatever view was passed in.
            id = R.id.view_container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // No cast on the root here, so any view type works as long as the four children are
            // found beneath it.
            return new HundredCardNameBinding(rootView, medal, giftName, raceName, container);
        }
        // Reached only through a break, so id names the first missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
