/*
 * Binds the win crown bottom send area layout: inflate creates the tree, and bind looks up each
 * required child by id. If one is missing, bind throws an exception naming the first missing id.
 * Besides three text views and the ConstraintLayout root, it exposes clMyHoldingInfo, a nested
 * ItemWinCrownRankBinding for the included rank row.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solrino.room.R;

/**
 * View binding for the include_win_crown_bottom_send_area layout (written from the layout: its root and the views with an id).
 */
public final class IncludeWinCrownBottomSendAreaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * A binding rather than a view; the included row's own children are reached through it.
     */
    @NonNull
    public final ItemWinCrownRankBinding clMyHoldingInfo;
    @NonNull
    public final AppCompatTextView tvWinCrownBtn;
    @NonNull
    public final AppCompatTextView tvWinCrownGuestHintDes;
    @NonNull
    public final AppCompatTextView tvWinCrownHostDes;

    private IncludeWinCrownBottomSendAreaBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ItemWinCrownRankBinding clMyHoldingInfo,
        @NonNull AppCompatTextView tvWinCrownBtn,
        @NonNull AppCompatTextView tvWinCrownGuestHintDes,
        @NonNull AppCompatTextView tvWinCrownHostDes
    ) {
        this.rootView = rootView;
        this.clMyHoldingInfo = clMyHoldingInfo;
        this.tvWinCrownBtn = tvWinCrownBtn;
        this.tvWinCrownGuestHintDes = tvWinCrownGuestHintDes;
        this.tvWinCrownHostDes = tvWinCrownHostDes;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeWinCrownBottomSendAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeWinCrownBottomSendAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the layout root as the value passed to bind; attaching with a null
        // parent throws NullPointerException.
        View root = inflater.inflate(R.layout.include_win_crown_bottom_send_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeWinCrownBottomSendAreaBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block, skipping the return and leaving id set to the
        // view that was missing.
        missingId: {
            id = R.id.cl_my_holding_info;
            // Found as a plain View, because the included layout is wrapped in its own binding
            // class.
            View clMyHoldingInfoView = ViewBindings.findChildViewById(rootView, id);
            if (clMyHoldingInfoView == null) {
                break missingId;
            }
            // Bound with the included row's binding class here, ahead of the remaining lookups in
            // this block.
            ItemWinCrownRankBinding clMyHoldingInfo = ItemWinCrownRankBinding.bind(clMyHoldingInfoView);

            id = R.id.tv_win_crown_btn;
            AppCompatTextView tvWinCrownBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvWinCrownBtn == null) {
                break missingId;
            }

            id = R.id.tv_win_crown_guest_hint_des;
            AppCompatTextView tvWinCrownGuestHintDes = ViewBindings.findChildViewById(rootView, id);
            if (tvWinCrownGuestHintDes == null) {
                break missingId;
            }

            id = R.id.tv_win_crown_host_des;
            AppCompatTextView tvWinCrownHostDes = ViewBindings.findChildViewById(rootView, id);
            if (tvWinCrownHostDes == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless the layout root is a ConstraintLayout.
            return new IncludeWinCrownBottomSendAreaBinding((ConstraintLayout) rootView, clMyHoldingInfo, tvWinCrownBtn, tvWinCrownGuestHintDes, tvWinCrownHostDes);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the missing id's resource name, for example one ending in
        // id/tv_win_crown_host_des.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
