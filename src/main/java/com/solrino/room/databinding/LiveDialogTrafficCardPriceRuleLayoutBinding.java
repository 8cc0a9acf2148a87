/*
 * Binds the price-rule dialog layout to its ConstraintLayout root and five children, among them a
 * scroll view and an AppCompat text view. Inflating goes through bind, and bind is also usable on
 * an existing view. Bind looks up each child by id and returns a binding only when all five are
 * present. Otherwise it throws a NullPointerException naming the first missing id in lookup order.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

// clang-format off
public final class LiveDialogTrafficCardPriceRuleLayoutBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot with the narrower ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Space space;

    @NonNull
    public final ScrollView svContent;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final TextView tvDialogConfirm;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that instances come only from bind, whose null checks back the NonNull
     * annotations.
     */
    private LiveDialogTrafficCardPriceRuleLayoutBinding(@NonNull ConstraintLayout root,
            @NonNull Space space,
            @NonNull ScrollView svContent,
            @NonNull AppCompatTextView tvContent,
            @NonNull TextView tvDialogConfirm,
            @NonNull TextView tvTitle) {
        this.root = root;
        this.space = space;
        this.svContent = svContent;
        this.tvContent = tvContent;
        this.tvDialogConfirm = tvDialogConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveDialogTrafficCardPriceRuleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the root has no container-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveDialogTrafficCardPriceRuleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added manually when requested. attachToParent true
        // with a null parent throws in addView.
        View root = inflater.inflate(R.layout.live_dialog_traffic_card_price_rule_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveDialogTrafficCardPriceRuleLayoutBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a failed lookup can name it.
        int id;
        // The first child that cannot be found exits the block and is the one reported. If
        // sv_content is missing, tv_content and later ids are never looked up.
        missingId: {
            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.sv_content;
            ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.tv_content;
            // The result is assigned to an AppCompatTextView, so the view with id tv_content must
            // be that type or this assignment throws ClassCastException.
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_dialog_confirm;
            TextView tvDialogConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout; a different root type fails here with
            // ClassCastException.
            return new LiveDialogTrafficCardPriceRuleLayoutBinding((ConstraintLayout) rootView, space,
                    svContent, tvContent, tvDialogConfirm, tvTitle);
        }
        // The resource name of the failing id goes into the message so the missing view can be
        // identified by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
