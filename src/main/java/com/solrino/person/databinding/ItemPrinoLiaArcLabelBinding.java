/*
 * Binds the item_gift_wall_arc_label layout, whose root is a RelativeLayout, despite the class
 * name. inflate inflates the layout, optionally adds it to the parent and hands it to bind. bind
 * looks up seven children in order and also exposes the root through the container field. If any
 * child is missing, it throws a NullPointerException with the first missing id's resource name.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.view.TextViewVertical;

public final class ItemPrinoLiaArcLabelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same object as rootView; bind passes the cast root for both.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView ivBgLeft;

    @NonNull
    public final ImageView ivBgRight;

    @NonNull
    public final ImageView ivIconMedal;

    @NonNull
    public final LinearLayout layoutNumber;

    @NonNull
    public final TextView tvLightUpNumber;

    /**
     * A TextViewVertical from the shared ui package, bound by id tv_tab_name.
     */
    @NonNull
    public final TextViewVertical tvTabName;

    @NonNull
    public final ConstraintLayout viewBg;

    /**
     * Private; the parameter order differs from the field order, and bind passes container both as
     * rootView and as container.
     */
    private ItemPrinoLiaArcLabelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBgLeft,
            @NonNull ImageView ivBgRight, @NonNull ImageView ivIconMedal, @NonNull LinearLayout layoutNumber,
            @NonNull RelativeLayout container, @NonNull TextView tvLightUpNumber,
            @NonNull TextViewVertical tvTabName, @NonNull ConstraintLayout viewBg) {
        this.rootView = rootView;
        this.ivBgLeft = ivBgLeft;
        this.ivBgRight = ivBgRight;
        this.ivIconMedal = ivIconMedal;
        this.layoutNumber = layoutNumber;
        this.container = container;
        this.tvLightUpNumber = tvLightUpNumber;
        this.tvTabName = tvTabName;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPrinoLiaArcLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPrinoLiaArcLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A true attachToParent needs a non-null parent, because the root is added manually.
        View root = inflater.inflate(R.layout.item_gift_wall_arc_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPrinoLiaArcLabelBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // A failed lookup breaks out with id naming that view, for example R.id.layout_number if
        // the three image views were found but it was not.
        missingId: {
            id = R.id.iv_bg_left;
            ImageView ivBgLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivBgLeft == null) {
                break missingId;
            }

            id = R.id.iv_bg_right;
            ImageView ivBgRight = ViewBindings.findChildViewById(rootView, id);
            if (ivBgRight == null) {
                break missingId;
            }

            id = R.id.iv_icon_medal;
            ImageView ivIconMedal = ViewBindings.findChildViewById(rootView, id);
            if (ivIconMedal == null) {
                break missingId;
            }

            id = R.id.layout_number;
            LinearLayout layoutNumber = ViewBindings.findChildViewById(rootView, id);
            if (layoutNumber == null) {
                break missingId;
            }

            // The root is taken as the container without a lookup, so it cannot trigger the
            // missing-view path; a root that is not a RelativeLayout raises ClassCastException
            // here.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.tv_light_up_number;
            TextView tvLightUpNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvLightUpNumber == null) {
                break missingId;
            }

            id = R.id.tv_tab_name;
            TextViewVertical tvTabName = ViewBindings.findChildViewById(rootView, id);
            if (tvTabName == null) {
                break missingId;
            }

            id = R.id.view_bg;
            ConstraintLayout viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            // The same container reference fills both the root slot and the container slot.
            return new ItemPrinoLiaArcLabelBinding(container, ivBgLeft, ivBgRight, ivIconMedal, layoutNumber,
                    container, tvLightUpNumber, tvTabName, viewBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
