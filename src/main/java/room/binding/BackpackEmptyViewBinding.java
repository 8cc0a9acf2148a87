/*
 * Binds the views of the include_empty_view_backpack layout to typed fields, so callers can reach
 * them without repeated lookups. Either inflate method builds the view tree and passes its root to
 * bind. bind finds each required child by id and stops at the first one that is absent, throwing
 * an exception that names that id. Otherwise it returns a binding holding the root and every
 * child.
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

/**
 * Use the {@link #inflate} or {@link #bind} static methods to
 * obtain an instance.
 */
public final class BackpackEmptyViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final TextView emptyTv;

    /**
     * This is the same object as the root view; bind casts the root rather than searching for it.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView tvGoGacha;

    private BackpackEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyIcon,
            @NonNull TextView emptyTv, @NonNull LinearLayout container,
            @NonNull TextView tvGoGacha) {
        this.rootView = rootView;
        this.emptyIcon = emptyIcon;
        this.emptyTv = emptyTv;
        this.container = container;
        this.tvGoGacha = tvGoGacha;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BackpackEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BackpackEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from it and leaves
        // attaching to the next step. parent must be non-null when attachToParent is true, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.include_empty_view_backpack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BackpackEmptyViewBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id tried, so breaking out of this block leaves the missing one
        // for the error message. For example, if empty_icon is found but empty_tv is not, the
        // message names empty_tv.
        missingId: {
            id = R.id.empty_icon;
            ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.empty_tv;
            TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyTv == null) {
                break missingId;
            }

            // The root is reused as container, and this cast throws ClassCastException if the
            // layout's root is not a LinearLayout.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.tv_go_gacha;
            TextView tvGoGacha = ViewBindings.findChildViewById(rootView, id);
            if (tvGoGacha == null) {
                break missingId;
            }

            return new BackpackEmptyViewBinding((LinearLayout) rootView, emptyIcon, emptyTv,
                    container, tvGoGacha);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
