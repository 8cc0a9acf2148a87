/*
 * Holds typed references to an image and two text views that a layout places inside a parent the
 * caller supplies. inflate adds the layout's views straight into that parent and then hands the
 * parent to bind, so the parent itself becomes the root. bind looks up the three children in a
 * fixed order and either builds the binding or throws naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class AdGoButtonBinding implements ViewBinding {
    /**
     * Root is whatever view bind was given; after inflate this is the caller's parent group, not a
     * view created by the inflater.
     */
    @NonNull
    private final View root;

    @NonNull
    public final ImageView goButton;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView titleText;

    private AdGoButtonBinding(@NonNull View root, @NonNull ImageView goButton,
            @NonNull TextView descriptionText, @NonNull TextView titleText) {
        this.root = root;
        this.goButton = goButton;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static AdGoButtonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent, so there is no
        // separate root view to keep; binding against parent is what lets the new children be
        // found.
        inflater.inflate(R.layout.ad_go_button_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static AdGoButtonBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing child view.
        int id;
        missingId: {
            View viewParent = rootView;

            id = R.id.ad_go_button;
            ImageView goButton = ViewBindings.findChildViewById(rootView, id);
            if (goButton == null) {
                break missingId;
            }

            id = R.id.ad_go_button_description;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.ad_go_button_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new AdGoButtonBinding(viewParent, goButton, descriptionText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
