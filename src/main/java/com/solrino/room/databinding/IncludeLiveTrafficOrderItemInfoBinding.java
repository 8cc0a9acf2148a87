/*
 * Binds the include_live_traffic_order_item_info layout to typed final fields; its
 * ConstraintLayout root holds two Barrier helpers, an image and three text views. Inflation goes
 * through the two inflate overloads into bind, which checks the six ids in field order and throws
 * at the first absent one. A returned instance therefore always has every field set. The barriers
 * are bound like the other views, so a layout without them fails binding just as a missing text
 * view would.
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
 * View Binding Class for include_live_traffic_order_item_info.xml
 */
public final class IncludeLiveTrafficOrderItemInfoBinding implements ViewBinding {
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

    /**
     * Takes the six children in the same order bind finds them; because it is private, bind is the
     * only path to an instance.
     */
    private IncludeLiveTrafficOrderItemInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierBottomView, @NonNull Barrier barrierStartContentEnd,
            @NonNull AppCompatImageView ivContentInfo, @NonNull AppCompatTextView tvContentBtn,
            @NonNull AppCompatTextView tvOrderContent, @NonNull AppCompatTextView tvOrderTitle) {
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
    public static IncludeLiveTrafficOrderItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached with no parent, so ConstraintLayout params written on the XML
        // root are dropped until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeLiveTrafficOrderItemInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while forcing attach to false keeps the parent's layout params on the
        // root without adding it twice. addView does the attaching and fails on a null parent.
        View root = inflater.inflate(R.layout.include_live_traffic_order_item_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeLiveTrafficOrderItemInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A failure stops the chain. If tv_content_btn is missing, the three earlier views were
        // found, id equals R.id.tv_content_btn, and tv_order_content and tv_order_title are never
        // searched.
        missingId: {
            id = R.id.barrier_bottom_view;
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

            // The root cast throws ClassCastException if bind is handed a view that is not a
            // ConstraintLayout.
            return new IncludeLiveTrafficOrderItemInfoBinding((ConstraintLayout) rootView, barrierBottomView,
                    barrierStartContentEnd, ivContentInfo, tvContentBtn, tvOrderContent, tvOrderTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
