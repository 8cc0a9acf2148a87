/*
 * Binds the include_live_traffic_order_screen_item layout to a RelativeLayout root and two
 * TextView fields. Both inflate overloads produce the tree and call bind. bind looks up
 * tv_order_content, then tv_order_title, and either returns a new instance or throws
 * NullPointerException naming the missing id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * Same shape as IncludeLiveTrafficOrderItemBinding but tied to a different layout resource, so the
 * two cannot be swapped when inflating.
 */
public final class IncludeLiveTrafficOrderScreenItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvOrderContent;

    @NonNull
    public final TextView tvOrderTitle;

    private IncludeLiveTrafficOrderScreenItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvOrderContent, @NonNull TextView tvOrderTitle) {
        this.rootView = rootView;
        this.tvOrderContent = tvOrderContent;
        this.tvOrderTitle = tvOrderTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeLiveTrafficOrderScreenItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeLiveTrafficOrderScreenItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is fixed at false, so the view is added at most once, by the addView below; a
        // true flag with a null parent throws there.
        View root = inflater.inflate(R.layout.include_live_traffic_order_screen_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeLiveTrafficOrderScreenItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.tv_order_content;
            TextView tvOrderContent = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderContent == null) {
                break missingId;
            }

            id = R.id.tv_order_title;
            TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTitle == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the cast fails with ClassCastException for a
            // root that is not a RelativeLayout.
            return new IncludeLiveTrafficOrderScreenItemBinding((RelativeLayout) rootView, tvOrderContent, tvOrderTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
