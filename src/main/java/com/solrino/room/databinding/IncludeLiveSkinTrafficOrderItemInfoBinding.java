/*
 * Binds the order item info layout: inflate creates the view tree and hands it to bind. bind finds
 * each required child by id and builds the binding, or throws an exception naming the first id it
 * could not find. The fields give typed access to the two barriers, the image and the three text
 * views, and getRoot returns the ConstraintLayout root.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solrino.room.R;

/**
 * View binding for the include_live_skin_traffic_order_item_info layout (written from the layout: its root and the views with an id).
 */
public final class IncludeLiveSkinTrafficOrderItemInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Barrier barrierBottomView;
    @NonNull
    public final Barrier barrierStartContentEnd;
    @NonNull
    public final AppCompatImageView ivContentInfo;
    @NonNull
    public final AppCompatTextView tvContentBtn;
    @NonNull
    public final AppCompatTextView tvOrderContent;
    @NonNull
    public final AppCompatTextView tvOrderTitle;

    private IncludeLiveSkinTrafficOrderItemInfoBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Barrier barrierBottomView,
        @NonNull Barrier barrierStartContentEnd,
        @NonNull AppCompatImageView ivContentInfo,
        @NonNull AppCompatTextView tvContentBtn,
        @NonNull AppCompatTextView tvOrderContent,
        @NonNull AppCompatTextView tvOrderTitle
    ) {
        this.rootView = rootView;
        this.barrierBottomView = barrierBottomView;
        this.barrierStartContentEnd = barrierStartContentEnd;
        this.ivContentInfo = ivContentInfo;
        this.tvContentBtn = tvContentBtn;
        this.tvOrderContent = tvOrderContent;
        this.tvOrderTitle = tvOrderTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeLiveSkinTrafficOrderItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeLiveSkinTrafficOrderItemInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false even when attaching, so the result is the layout's own root
        // rather than the parent; the view is added by hand below.
        View root = inflater.inflate(R.layout.include_live_skin_traffic_order_item_info, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeLiveSkinTrafficOrderItemInfoBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the missing view.
        int id;
        // Any null lookup breaks out of this labeled block; only a complete set of views reaches
        // the return inside it.
        missingId: {
            id = R.id.barrier_bottom_view;
            // Searches the root's descendants, not the root itself. The order of these checks
            // decides which missing id is reported first.
            Barrier barrierBottomView = ViewBindings.findChildViewById(rootView, id);
            if (barrierBottomView == null) {
                break missingId;
            }

            id = R.id.barrier_start_content_end;
            Barrier barrierStartContentEnd = ViewBindings.findChildViewById(rootView, id);
            if (barrierStartContentEnd == null) {
                break missingId;
            }

            id = R.id.iv_content_info;
            AppCompatImageView ivContentInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivContentInfo == null) {
                break missingId;
            }

            id = R.id.tv_content_btn;
            AppCompatTextView tvContentBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvContentBtn == null) {
                break missingId;
            }

            id = R.id.tv_order_content;
            AppCompatTextView tvOrderContent = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderContent == null) {
                break missingId;
            }

            id = R.id.tv_order_title;
            AppCompatTextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // fails with ClassCastException.
            return new IncludeLiveSkinTrafficOrderItemInfoBinding((ConstraintLayout) rootView, barrierBottomView, barrierStartContentEnd, ivContentInfo, tvContentBtn, tvOrderContent, tvOrderTitle);
        }
        // Turns the numeric id into its full package:id/name resource name for the message, ending
        // in id/tv_order_title when that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
