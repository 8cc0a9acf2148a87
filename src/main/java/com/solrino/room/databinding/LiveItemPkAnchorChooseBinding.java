/*
 * Holds typed references to two buttons and two guidelines of the live_item_pk_anchor_choose tree.
 * The inflate overloads build the tree and pass its root to bind, which finds the opponent and
 * sponsor buttons and then the left and right center guidelines by id. The first absent id ends
 * bind with an exception naming it.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveItemPkAnchorChooseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from guide_center_left.
     */
    @NonNull
    public final Guideline centerLeft;

    /**
     * Bound from guide_center_right.
     */
    @NonNull
    public final Guideline centerRight;

    /**
     * Bound from bt_opponent.
     */
    @NonNull
    public final Button opponent;

    /**
     * Bound from bt_sponsor.
     */
    @NonNull
    public final Button sponsor;

    /**
     * Parameters take the two buttons before the two guidelines, unlike the field order; since
     * each pair shares a type, swapping two arguments of a pair would still compile.
     */
    private LiveItemPkAnchorChooseBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull Button opponent, @NonNull Button sponsor,
                                          @NonNull Guideline centerLeft, @NonNull Guideline centerRight) {
        this.rootView = rootView;
        this.centerLeft = centerLeft;
        this.centerRight = centerRight;
        this.opponent = opponent;
        this.sponsor = sponsor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveItemPkAnchorChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveItemPkAnchorChooseBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; attaching is done by the check below.
        View root = inflater.inflate(R.layout.live_item_pk_anchor_choose, parent, false);
        // A true value requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveItemPkAnchorChooseBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the failed lookup, so a layout missing both guidelines reports only
        // guide_center_left.
        missingId:
        {
            id = R.id.bt_opponent;
            Button opponent = ViewBindings.findChildViewById(rootView, id);
            if (opponent == null) {
                break missingId;
            }

            id = R.id.bt_sponsor;
            Button sponsor = ViewBindings.findChildViewById(rootView, id);
            if (sponsor == null) {
                break missingId;
            }

            id = R.id.guide_center_left;
            Guideline centerLeft = ViewBindings.findChildViewById(rootView, id);
            if (centerLeft == null) {
                break missingId;
            }

            id = R.id.guide_center_right;
            Guideline centerRight = ViewBindings.findChildViewById(rootView, id);
            if (centerRight == null) {
                break missingId;
            }

            // Argument order matches the constructor, buttons first; the root element must be a
            // ConstraintLayout.
            return new LiveItemPkAnchorChooseBinding((ConstraintLayout) rootView, opponent,
                    sponsor, centerLeft, centerRight);
        }
        // The full resource name shows which of the four ids the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
