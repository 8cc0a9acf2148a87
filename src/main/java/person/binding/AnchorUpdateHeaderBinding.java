/*
 * Holds typed references to the three child views of a header layout whose root is a LinearLayout,
 * so callers can reach them without looking them up again. Both inflate overloads create the view
 * tree and pass it to bind. bind finds each child by resource id in a fixed order, then either
 * builds the binding or throws an exception naming the first id it could not find. getRoot returns
 * the same LinearLayout that bind received.
 */
package person.binding;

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

import com.solrino.person.R;

/**
 * Binding class for item_anchor_update_header
 */
public final class AnchorUpdateHeaderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView notDisturbIcon;

    @NonNull
    public final TextView closeAnchorAlertText;

    @NonNull
    public final TextView openAnchorText;

    /**
     * Private, so instances come only from bind, which has already checked that every child is
     * non-null; the constructor only stores references.
     */
    private AnchorUpdateHeaderBinding(@NonNull LinearLayout rootLayout,
                                      @NonNull ImageView notDisturbIcon,
                                      @NonNull TextView closeAnchorAlertText,
                                      @NonNull TextView openAnchorText) {
        this.rootLayout = rootLayout;
        this.notDisturbIcon = notDisturbIcon;
        this.closeAnchorAlertText = closeAnchorAlertText;
        this.openAnchorText = openAnchorText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AnchorUpdateHeaderBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that the exception at the end names the lookup
        // that failed. For example, if the icon is present but tv_close_anchor_alert is absent,
        // the message names tv_close_anchor_alert.
        int id = R.id.iv_not_distrub;
        ImageView notDisturbIcon = ViewBindings.findChildViewById(rootView, id);
        if (notDisturbIcon != null) {
            id = R.id.tv_close_anchor_alert;
            TextView closeAnchorAlertText = ViewBindings.findChildViewById(rootView, id);
            if (closeAnchorAlertText != null) {
                id = R.id.tv_opend_anchor;
                TextView openAnchorText = ViewBindings.findChildViewById(rootView, id);
                if (openAnchorText != null) {
                    // The root is cast to LinearLayout, so binding a root of another type throws
                    // ClassCastException even when all three children exist.
                    return new AnchorUpdateHeaderBinding((LinearLayout) rootView, notDisturbIcon, closeAnchorAlertText, openAnchorText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static AnchorUpdateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnchorUpdateHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent without adding the view. The addView below then attaches the view only when the
        // caller asks for it.
        View rootView = inflater.inflate(R.layout.item_anchor_update_header, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
