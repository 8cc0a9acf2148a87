/*
 * Binds the live purchase view layout onto an existing container. inflate adds the layout's
 * content straight into parent and then binds parent itself, so the binding's root is the caller's
 * ViewGroup. bind then looks up three TextViews beneath that root and stores them.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class LivePurchaseViewBinding implements ViewBinding {
    /**
     * Typed as View because the root is whatever container was passed in, not a view created from
     * the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvPurchaseCount;

    @NonNull
    public final TextView tvPurchaseTime;

    @NonNull
    public final TextView tvTitle;

    private LivePurchaseViewBinding(@NonNull View rootView, @NonNull TextView tvPurchaseCount,
        @NonNull TextView tvPurchaseTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvPurchaseCount = tvPurchaseCount;
        this.tvPurchaseTime = tvPurchaseTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LivePurchaseViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Rejects null explicitly with the message "parent". This class offers no inflate overload
        // without a parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the layout's views become children of
        // parent.
        inflater.inflate(R.layout.live_purchase_view, parent);
        // Binding parent rather than the inflate result lets the lookups below search the
        // container that now holds the inflated views.
        return bind(parent);
    }

    @NonNull
    public static LivePurchaseViewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId: {
            id = R.id.tv_purchase_count;
            TextView tvPurchaseCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPurchaseCount == null) {
                break missingId;
            }

            id = R.id.tv_purchase_time;
            TextView tvPurchaseTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPurchaseTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is stored without a cast, so any View type is accepted as the root.
            return new LivePurchaseViewBinding(rootView, tvPurchaseCount, tvPurchaseTime, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
