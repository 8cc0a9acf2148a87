/*
 * Binds the include_empty_view_arrow_middle layout, a LinearLayout root holding an image and a
 * text. bind finds the two children by ID and returns a binding whose emptyContainer and root are
 * the same LinearLayout object. Both inflate overloads inflate the layout and pass its root to
 * bind.
 */
package app.binding;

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

import com.solrino.collect.R;

/**
 * View binding for include_empty_view_arrow_middle.
 */
public final class EmptyViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final TextView emptyText;

    /**
     * Not looked up by ID but set to the same object as rootView, so a change made through either
     * field affects the one view.
     */
    @NonNull
    public final LinearLayout emptyContainer;

    private EmptyViewBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView emptyIcon,
            @NonNull TextView emptyText,
            @NonNull LinearLayout emptyContainer) {
        this.rootView = rootView;
        this.emptyIcon = emptyIcon;
        this.emptyText = emptyText;
        this.emptyContainer = emptyContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up empty_icon, then empty_tv. A missing one leaves its ID in id and jumps past the
     * return to the throw, so when only empty_tv is absent the message names empty_tv.
     */
    @NonNull
    public static EmptyViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_icon;
            ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.empty_tv;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // The root layout doubles as the empty container.
            return new EmptyViewBinding((LinearLayout) rootView, emptyIcon, emptyText,
                    (LinearLayout) rootView);
        }
        // Only a break reaches this line; the resource name replaces the raw integer ID in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true with a null parent throws NullPointerException at addView.
     * parent is still given to inflate so that its layout params apply to the root.
     */
    @NonNull
    public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_empty_view_arrow_middle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
