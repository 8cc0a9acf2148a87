/*
 * Binds the include_live_traffic_order_item layout, a RelativeLayout root holding two TextViews,
 * to typed fields. The inflate overloads create the tree and defer to bind. bind finds
 * tv_order_content and then tv_order_title, and throws NullPointerException naming whichever is
 * missing first.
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
 * Shares its field names with IncludeLiveTrafficOrderScreenItemBinding but inflates its own layout
 * resource, so the two classes are not interchangeable.
 */
public final class IncludeLiveTrafficOrderItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvOrderContent;

    @NonNull
    public final TextView tvOrderTitle;

    private IncludeLiveTrafficOrderItemBinding(@NonNull RelativeLayout rootView,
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
    public static IncludeLiveTrafficOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeLiveTrafficOrderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. The root is added by addView below when asked,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.include_live_traffic_order_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeLiveTrafficOrderItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Order matters for the error: if both views are absent, id still holds
        // R.id.tv_order_content when the block is left, so only that one is reported.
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

            return new IncludeLiveTrafficOrderItemBinding((RelativeLayout) rootView, tvOrderContent, tvOrderTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
