/*
 * Holds typed references to the two required child views of the item_anchor_content_update layout
 * under a RelativeLayout root. inflate builds the layout and passes its root to bind. bind finds
 * both children by id and either returns the binding or throws naming the first missing id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * ViewBinding for item_anchor_content_update.xml.
 */
public final class ItemAnchorContentUpdateBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView ivAnchorFocusCharge;

    @NonNull
    public final TextView tvAnchorName;

    private ItemAnchorContentUpdateBinding(@NonNull RelativeLayout root,
            @NonNull ImageView ivAnchorFocusCharge, @NonNull TextView tvAnchorName) {
        this.root = root;
        this.ivAnchorFocusCharge = ivAnchorFocusCharge;
        this.tvAnchorName = tvAnchorName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemAnchorContentUpdateBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        // Lookups run in order: if iv_anchor_focus_charge is absent, the error names it even when
        // tv_anchor_name is also missing. Success returns from inside the block, and failure falls
        // through to the throw.
        missingId: {
            id = R.id.iv_anchor_focus_charge;
            ImageView ivAnchorFocusCharge = ViewBindings.findChildViewById(rootView, id);
            if (ivAnchorFocusCharge == null) {
                break missingId;
            }

            id = R.id.tv_anchor_name;
            TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
            if (tvAnchorName == null) {
                break missingId;
            }

            // The RelativeLayout cast happens after both lookups, so a root of the wrong type
            // surfaces as ClassCastException rather than the missing-view message.
            return new ItemAnchorContentUpdateBinding((RelativeLayout) rootView, ivAnchorFocusCharge, tvAnchorName);
        }
        // Reached only through a break, so id holds the lookup that failed; getResourceName gives
        // its full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemAnchorContentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAnchorContentUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout root itself; a parent, if given, only supplies
        // layout params.
        View root = inflater.inflate(R.layout.item_anchor_content_update, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
