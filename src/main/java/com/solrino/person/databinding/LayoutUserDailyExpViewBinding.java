/*
 * Binds the user daily experience layout. inflate creates the tree from
 * R.layout.layout_user_daily_exp_view, and bind looks up six required children beneath a
 * ConstraintLayout root: a plain View, an arrow ImageView, three TextViews and an ExpGiftPackView.
 * Each lookup is typed by the variable it is assigned to. A child with the right id but an
 * incompatible class therefore fails with ClassCastException rather than with the missing-view
 * error.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.view.ExpGiftPackView;

public final class LayoutUserDailyExpViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed only as View, so any widget class under btn_bg satisfies the lookup.
     */
    @NonNull
    public final View btnBg;

    @NonNull
    public final ImageView iconArrowRight;

    @NonNull
    public final TextView tvDailyExp;

    @NonNull
    public final TextView tvDailyExpTemp;

    @NonNull
    public final TextView tvFastUpgrade;

    /**
     * The layout must declare this id with ExpGiftPackView or a subclass for bind to succeed.
     */
    @NonNull
    public final ExpGiftPackView utpvUserExpGiftPack;

    private LayoutUserDailyExpViewBinding(@NonNull ConstraintLayout rootView, @NonNull View btnBg,
        @NonNull ImageView iconArrowRight, @NonNull TextView tvDailyExp, @NonNull TextView tvDailyExpTemp,
        @NonNull TextView tvFastUpgrade, @NonNull ExpGiftPackView utpvUserExpGiftPack) {
        this.rootView = rootView;
        this.btnBg = btnBg;
        this.iconArrowRight = iconArrowRight;
        this.tvDailyExp = tvDailyExp;
        this.tvDailyExpTemp = tvDailyExpTemp;
        this.tvFastUpgrade = tvFastUpgrade;
        this.utpvUserExpGiftPack = utpvUserExpGiftPack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUserDailyExpViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates an unattached tree with no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUserDailyExpViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // When parent is given, it only shapes layout parameters; addView below does the attaching
        // and needs parent non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_user_daily_exp_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutUserDailyExpViewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId: {
            id = R.id.btn_bg;
            View btnBg = ViewBindings.findChildViewById(rootView, id);
            if (btnBg == null) {
                break missingId;
            }

            id = R.id.icon_arrow_right;
            ImageView iconArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (iconArrowRight == null) {
                break missingId;
            }

            id = R.id.tv_daily_exp;
            TextView tvDailyExp = ViewBindings.findChildViewById(rootView, id);
            if (tvDailyExp == null) {
                break missingId;
            }

            id = R.id.tv_daily_exp_temp;
            TextView tvDailyExpTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvDailyExpTemp == null) {
                break missingId;
            }

            id = R.id.tv_fast_upgrade;
            TextView tvFastUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (tvFastUpgrade == null) {
                break missingId;
            }

            id = R.id.utpv_user_exp_gift_pack;
            ExpGiftPackView utpvUserExpGiftPack = ViewBindings.findChildViewById(rootView, id);
            if (utpvUserExpGiftPack == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout happens only after all six children are found, so
            // a missing child is reported before a wrong root type.
            return new LayoutUserDailyExpViewBinding((ConstraintLayout) rootView, btnBg, iconArrowRight, tvDailyExp,
                tvDailyExpTemp, tvFastUpgrade, utpvUserExpGiftPack
            );
        }
        // id names the first failed lookup in the order above. For example, if both tv_daily_exp
        // and tv_fast_upgrade are missing, only tv_daily_exp is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
