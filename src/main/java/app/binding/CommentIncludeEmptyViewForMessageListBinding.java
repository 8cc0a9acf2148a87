/*
 * Binds a small empty-state layout, holding one text and one icon, to typed fields. Inflation
 * passes through bind, which finds both children by id. bind throws a NullPointerException naming
 * the first one absent; otherwise it wraps them with the root through the private constructor.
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

public final class CommentIncludeEmptyViewForMessageListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView emptyTv;

    @NonNull
    public final ImageView icon;

    /**
     * Not a looked-up child: bind stores the root itself here, so this field and getRoot() refer
     * to the same LinearLayout.
     */
    @NonNull
    public final LinearLayout container;

    private CommentIncludeEmptyViewForMessageListBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView emptyTv,
            @NonNull ImageView icon,
            @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.emptyTv = emptyTv;
        this.icon = icon;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentIncludeEmptyViewForMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentIncludeEmptyViewForMessageListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater's result the layout root rather than the parent, which bind
        // requires.
        View root = inflater.inflate(R.layout.comment_include_empty_view_for_message_list, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentIncludeEmptyViewForMessageListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order is empty_tv, then icon, so if both are absent, only empty_tv is
            // reported.
            id = R.id.empty_tv;
            TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyTv == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // Needs no lookup and cannot fail the missing-id check, but a root that is not a
            // LinearLayout throws a ClassCastException here.
            LinearLayout container = (LinearLayout) rootView;

            return new CommentIncludeEmptyViewForMessageListBinding((LinearLayout) rootView, emptyTv,
                    icon, container);
        }
        // Turns the failing id into its resource name so the exception message names the view, for
        // example one ending in id/icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
