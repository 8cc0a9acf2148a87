/*
 * Binds the item_gift_wall_rule layout, whose root is a RelativeLayout holding an image view and a
 * text view. inflate inflates the layout, optionally adds it to the parent and calls bind. bind
 * looks up both children in order and throws a NullPointerException naming the first missing id.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ItemPrinoLiaRuleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvDes;

    /**
     * Despite the tv prefix, this is an ImageView bound from the id iv_rules.
     */
    @NonNull
    public final ImageView tvRules;

    /**
     * Private; bind calls it only after both lookups succeed, passing the image before the text,
     * the reverse of the field order.
     */
    private ItemPrinoLiaRuleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tvRules,
            @NonNull TextView tvDes) {
        this.rootView = rootView;
        this.tvRules = tvRules;
        this.tvDes = tvDes;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPrinoLiaRuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPrinoLiaRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A true attachToParent needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.item_gift_wall_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPrinoLiaRuleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If iv_rules is missing, id stays R.id.iv_rules and tv_des is never looked up.
        missingId: {
            id = R.id.iv_rules;
            ImageView tvRules = ViewBindings.findChildViewById(rootView, id);
            if (tvRules == null) {
                break missingId;
            }

            id = R.id.tv_des;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a RelativeLayout.
            return new ItemPrinoLiaRuleBinding((RelativeLayout) rootView, tvRules, tvDes);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
