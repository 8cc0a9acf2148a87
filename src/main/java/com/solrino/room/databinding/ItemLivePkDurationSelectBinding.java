/*
 * Binds a duration option item made of a LinearLayout root and one content text. The inflate
 * overloads build the layout and call bind. bind takes the container straight from the root and
 * looks up only the text by ID.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ItemLivePkDurationSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView tvContent;

    private ItemLivePkDurationSelectBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout container,
            @NonNull TextView tvContent) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemLivePkDurationSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached item that the caller must attach to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLivePkDurationSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because the next step calls
        // addView on it.
        View root = inflater.inflate(R.layout.item_live_pk_duration_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLivePkDurationSelectBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            // container is the root cast, not a child lookup, so container and getRoot refer to
            // the same LinearLayout. A root of another type throws ClassCastException before any
            // ID is checked.
            LinearLayout container = (LinearLayout) rootView;

            // Only this ID is looked up, so it is the only name the error path can report.
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            return new ItemLivePkDurationSelectBinding((LinearLayout) rootView, container, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
