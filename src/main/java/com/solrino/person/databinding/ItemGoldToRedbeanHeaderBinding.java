/*
 * Binds the item_gold_to_redbean_header layout: a LinearLayout root with a content container,
 * several image views and a number of text views. inflate inflates the layout, optionally adds it
 * to the parent and calls bind. bind resolves the eleven children in a fixed order and builds the
 * binding only when all are found. Otherwise it throws a NullPointerException naming the first id
 * that was not found. Several fields take ids that differ from their names, so go by bind when
 * matching a field to the layout.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ItemGoldToRedbeanHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    /**
     * Filled from the view with id items_des.
     */
    @NonNull
    public final TextView desTv;

    /**
     * Filled from the view with id iv.
     */
    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final ImageView ivGoldToBeanRule;

    @NonNull
    public final ImageView ivIconGold;

    /**
     * Filled from the view with id tv_content.
     */
    @NonNull
    public final TextView numTv;

    /**
     * Filled from the view with id tv_diamond_number.
     */
    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView tvGoldLeftNum;

    @NonNull
    public final TextView tvOpenMember;

    @NonNull
    public final TextView tvRedbeanBalanceText;

    @NonNull
    public final TextView tvTemp;

    /**
     * Private; bind is the only caller, and it calls it only once every lookup succeeded.
     */
    private ItemGoldToRedbeanHeaderBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clContent,
            @NonNull TextView desTv, @NonNull ImageView iconIv, @NonNull ImageView ivGoldToBeanRule,
            @NonNull ImageView ivIconGold, @NonNull TextView numTv, @NonNull TextView titleTv,
            @NonNull TextView tvGoldLeftNum, @NonNull TextView tvOpenMember, @NonNull TextView tvRedbeanBalanceText,
            @NonNull TextView tvTemp) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.desTv = desTv;
        this.iconIv = iconIv;
        this.ivGoldToBeanRule = ivGoldToBeanRule;
        this.ivIconGold = ivIconGold;
        this.numTv = numTv;
        this.titleTv = titleTv;
        this.tvGoldLeftNum = tvGoldLeftNum;
        this.tvOpenMember = tvOpenMember;
        this.tvRedbeanBalanceText = tvRedbeanBalanceText;
        this.tvTemp = tvTemp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGoldToRedbeanHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGoldToRedbeanHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A true attachToParent requires a non-null parent, since the root is added with addView
        // afterwards.
        View root = inflater.inflate(R.layout.item_gold_to_redbean_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGoldToRedbeanHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Every break leaves with id set to the failed lookup; for example, if cl_content and
        // items_des exist but iv does not, the message names iv and nothing after it is looked up.
        missingId: {
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            // The field this fills is desTv, not a field named after items_des.
            id = R.id.items_des;
            TextView desTv = ViewBindings.findChildViewById(rootView, id);
            if (desTv == null) {
                break missingId;
            }

            // The short id iv fills iconIv.
            id = R.id.iv;
            ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
            if (iconIv == null) {
                break missingId;
            }

            id = R.id.iv_gold_to_bean_rule;
            ImageView ivGoldToBeanRule = ViewBindings.findChildViewById(rootView, id);
            if (ivGoldToBeanRule == null) {
                break missingId;
            }

            id = R.id.iv_icon_gold;
            ImageView ivIconGold = ViewBindings.findChildViewById(rootView, id);
            if (ivIconGold == null) {
                break missingId;
            }

            // tv_content fills numTv, and tv_diamond_number below fills titleTv.
            id = R.id.tv_content;
            TextView numTv = ViewBindings.findChildViewById(rootView, id);
            if (numTv == null) {
                break missingId;
            }

            id = R.id.tv_diamond_number;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.tv_gold_left_num;
            TextView tvGoldLeftNum = ViewBindings.findChildViewById(rootView, id);
            if (tvGoldLeftNum == null) {
                break missingId;
            }

            id = R.id.tv_open_member;
            TextView tvOpenMember = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenMember == null) {
                break missingId;
            }

            id = R.id.tv_redbean_balance_text;
            TextView tvRedbeanBalanceText = ViewBindings.findChildViewById(rootView, id);
            if (tvRedbeanBalanceText == null) {
                break missingId;
            }

            id = R.id.tv_temp;
            TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a LinearLayout.
            return new ItemGoldToRedbeanHeaderBinding((LinearLayout) rootView, clContent, desTv, iconIv,
                    ivGoldToBeanRule, ivIconGold, numTv, titleTv, tvGoldLeftNum, tvOpenMember, tvRedbeanBalanceText,
                    tvTemp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
