/*
 * Holds typed references to the views of the ad_button_layout resource. inflateInto inflates that
 * layout straight into a caller's parent and then binds against that parent, so the parent itself
 * becomes the binding's root; bind alone works on any view that already contains the button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class AdButtonLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView button;

    private AdButtonLayoutBinding(@NonNull View rootView, @NonNull TextView button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdButtonLayoutBinding inflateInto(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // This check fails with the parameter name; without it inflate would return a detached
        // view and bind would be handed null.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        inflater.inflate(R.layout.ad_button_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static AdButtonLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A missing child breaks out of this labelled block with id still holding the failed
        // lookup, so the message below names that exact view.
        missingId:
        {
            id = R.id.base_ad_button_button;
            TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            return new AdButtonLayoutBinding(rootView, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
