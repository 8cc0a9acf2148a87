/*
 * Builds or wraps the empty-state layout and exposes its icon, its text and the root LinearLayout.
 * inflate builds the tree and delegates to bind. bind requires both child ids and throws a
 * NullPointerException naming the first one missing.
 */
package radio.binding;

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

import com.solrino.radio.R;

public final class EmptyViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final TextView emptyText;

    /**
     * Holds the root view itself, the same object getRoot() returns.
     */
    @NonNull
    public final LinearLayout emptyContainer;

    private EmptyViewBinding(@NonNull LinearLayout root, @NonNull ImageView emptyIcon,
            @NonNull TextView emptyText, @NonNull LinearLayout emptyContainer) {
        this.root = root;
        this.emptyIcon = emptyIcon;
        this.emptyText = emptyText;
        this.emptyContainer = emptyContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens solely through the
        // addView below when attachToParent is true.
        View root = inflater.inflate(R.layout.radio_item_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyViewBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id still set for the error message.
        int id;
        missingId: {
            id = R.id.empty_icon;
            // The icon is checked before the text, so when both are absent the message names
            // empty_icon.
            ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.empty_tv;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // This cast is taken only after both children are found, so a missing child is
            // reported before a wrong root type.
            LinearLayout emptyContainer = (LinearLayout) rootView;

            return new EmptyViewBinding((LinearLayout) rootView, emptyIcon, emptyText, emptyContainer);
        }
        // id is whichever of empty_icon or empty_tv failed; getResourceName turns it into its
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
