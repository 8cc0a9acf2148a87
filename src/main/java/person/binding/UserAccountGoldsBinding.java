/*
 * Binds the user gold-account screen to typed final fields. Its nineteen required views are a
 * button, two ConstraintLayout sections, a Group, a Guideline, four image views, a divider and
 * nine text views. Both inflate methods produce a detached or attached root and hand it to bind.
 * bind walks the IDs in declaration order and stops at the first one not found. Only when all are
 * present is the root cast to LinearLayout and the holder built; the binding keeps references only
 * and adds no behaviour.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

/**
 * Binding for {@code person_activity_user_account_golds.xml}.
 */
public final class UserAccountGoldsBinding implements ViewBinding {
    /**
     * Private root, typed LinearLayout because that is the class bind casts to; read it through
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /** {@code R.id.bt_go} */
    @NonNull
    public final Button goButton;

    /** {@code R.id.cl_balance} */
    @NonNull
    public final ConstraintLayout balanceLayout;

    /** {@code R.id.cl_recharge_activity} */
    @NonNull
    public final ConstraintLayout rechargeActivityLayout;

    /** {@code R.id.group_beans_vip} */
    @NonNull
    public final Group beansVipGroup;

    /** {@code R.id.guide_line} */
    @NonNull
    public final Guideline guideline;

    /** {@code R.id.iv_bg} */
    @NonNull
    public final ShapeableImageView bgImage;

    /** {@code R.id.iv_icon_gold} */
    @NonNull
    public final ImageView goldIcon;

    /** {@code R.id.iv_recharge_activity_bg} */
    @NonNull
    public final ImageView rechargeActivityBg;

    /** {@code R.id.iv_red_bean_bg} */
    @NonNull
    public final ImageView redBeanBg;

    /** {@code R.id.line} */
    @NonNull
    public final View divider;

    /** {@code R.id.tv_balance_text} */
    @NonNull
    public final TextView balanceText;

    /** {@code R.id.tv_first_charge_gold} */
    @NonNull
    public final TextView firstChargeGoldText;

    /** {@code R.id.tv_gift_bag_value} */
    @NonNull
    public final TextView giftBagValueText;

    /** {@code R.id.tv_noble_red_bean} */
    @NonNull
    public final TextView nobleRedBeanText;

    /** {@code R.id.tv_noble_red_bean_txt} */
    @NonNull
    public final TextView nobleRedBeanTxtText;

    /** {@code R.id.tv_normal_red_bean} */
    @NonNull
    public final TextView normalRedBeanText;

    /** {@code R.id.tv_title_beans} */
    @NonNull
    public final TextView titleBeansText;

    /** {@code R.id.tv_unfreeze} */
    @NonNull
    public final TextView unfreezeText;

    /** {@code R.id.tv_user_golds_number} */
    @NonNull
    public final TextView userGoldsNumberText;

    /**
     * Takes twenty positional parameters, the root plus nineteen children. Many share a type (nine
     * TextViews, three plain ImageViews), so a reordered argument list would still compile but
     * bind views to the wrong fields. The order must match bind's call exactly.
     */
    private UserAccountGoldsBinding(@NonNull LinearLayout rootView, @NonNull Button goButton,
            @NonNull ConstraintLayout balanceLayout, @NonNull ConstraintLayout rechargeActivityLayout,
            @NonNull Group beansVipGroup, @NonNull Guideline guideline,
            @NonNull ShapeableImageView bgImage, @NonNull ImageView goldIcon,
            @NonNull ImageView rechargeActivityBg, @NonNull ImageView redBeanBg,
            @NonNull View divider, @NonNull TextView balanceText,
            @NonNull TextView firstChargeGoldText, @NonNull TextView giftBagValueText,
            @NonNull TextView nobleRedBeanText, @NonNull TextView nobleRedBeanTxtText,
            @NonNull TextView normalRedBeanText, @NonNull TextView titleBeansText,
            @NonNull TextView unfreezeText, @NonNull TextView userGoldsNumberText) {
        this.rootView = rootView;
        this.goButton = goButton;
        this.balanceLayout = balanceLayout;
        this.rechargeActivityLayout = rechargeActivityLayout;
        this.beansVipGroup = beansVipGroup;
        this.guideline = guideline;
        this.bgImage = bgImage;
        this.goldIcon = goldIcon;
        this.rechargeActivityBg = rechargeActivityBg;
        this.redBeanBg = redBeanBg;
        this.divider = divider;
        this.balanceText = balanceText;
        this.firstChargeGoldText = firstChargeGoldText;
        this.giftBagValueText = giftBagValueText;
        this.nobleRedBeanText = nobleRedBeanText;
        this.nobleRedBeanTxtText = nobleRedBeanTxtText;
        this.normalRedBeanText = normalRedBeanText;
        this.titleBeansText = titleBeansText;
        this.unfreezeText = unfreezeText;
        this.userGoldsNumberText = userGoldsNumberText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserAccountGoldsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflateWithParent with no parent and no attaching, leaving the root
        // without parent layout params until attached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static UserAccountGoldsBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, is given to the inflater only for layout params, and attachToRoot is
        // false. addView attaches afterwards, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.person_activity_user_account_golds, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserAccountGoldsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break straight to the error path. Because id
        // is assigned before every lookup, it holds the failing ID at that point.
        missingId: {
            id = R.id.bt_go;
            Button goButton = ViewBindings.findChildViewById(rootView, id);
            if (goButton == null) {
                break missingId;
            }

            id = R.id.cl_balance;
            ConstraintLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
            if (balanceLayout == null) {
                break missingId;
            }

            id = R.id.cl_recharge_activity;
            ConstraintLayout rechargeActivityLayout = ViewBindings.findChildViewById(rootView, id);
            if (rechargeActivityLayout == null) {
                break missingId;
            }

            id = R.id.group_beans_vip;
            // Group and Guideline are ConstraintLayout helper views, yet they are looked up like
            // any other view and must exist under these IDs for bind to succeed.
            Group beansVipGroup = ViewBindings.findChildViewById(rootView, id);
            if (beansVipGroup == null) {
                break missingId;
            }

            id = R.id.guide_line;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            // The declared type ShapeableImageView fixes the cast in the generic lookup, so a
            // plain ImageView under iv_bg would fail here with ClassCastException.
            ShapeableImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.iv_icon_gold;
            ImageView goldIcon = ViewBindings.findChildViewById(rootView, id);
            if (goldIcon == null) {
                break missingId;
            }

            id = R.id.iv_recharge_activity_bg;
            ImageView rechargeActivityBg = ViewBindings.findChildViewById(rootView, id);
            if (rechargeActivityBg == null) {
                break missingId;
            }

            id = R.id.iv_red_bean_bg;
            ImageView redBeanBg = ViewBindings.findChildViewById(rootView, id);
            if (redBeanBg == null) {
                break missingId;
            }

            id = R.id.line;
            // Declared as plain View, so any view class under R.id.line satisfies this lookup.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.tv_balance_text;
            TextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }

            id = R.id.tv_first_charge_gold;
            TextView firstChargeGoldText = ViewBindings.findChildViewById(rootView, id);
            if (firstChargeGoldText == null) {
                break missingId;
            }

            id = R.id.tv_gift_bag_value;
            TextView giftBagValueText = ViewBindings.findChildViewById(rootView, id);
            if (giftBagValueText == null) {
                break missingId;
            }

            id = R.id.tv_noble_red_bean;
            TextView nobleRedBeanText = ViewBindings.findChildViewById(rootView, id);
            if (nobleRedBeanText == null) {
                break missingId;
            }

            id = R.id.tv_noble_red_bean_txt;
            // tv_noble_red_bean and tv_noble_red_bean_txt are separate IDs bound to separate
            // fields, and both must be present.
            TextView nobleRedBeanTxtText = ViewBindings.findChildViewById(rootView, id);
            if (nobleRedBeanTxtText == null) {
                break missingId;
            }

            id = R.id.tv_normal_red_bean;
            TextView normalRedBeanText = ViewBindings.findChildViewById(rootView, id);
            if (normalRedBeanText == null) {
                break missingId;
            }

            id = R.id.tv_title_beans;
            TextView titleBeansText = ViewBindings.findChildViewById(rootView, id);
            if (titleBeansText == null) {
                break missingId;
            }

            id = R.id.tv_unfreeze;
            TextView unfreezeText = ViewBindings.findChildViewById(rootView, id);
            if (unfreezeText == null) {
                break missingId;
            }

            id = R.id.tv_user_golds_number;
            TextView userGoldsNumberText = ViewBindings.findChildViewById(rootView, id);
            if (userGoldsNumberText == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all nineteen lookups pass. A wrong root class
            // is therefore reported as ClassCastException, and only for a layout whose children
            // are complete.
            return new UserAccountGoldsBinding((LinearLayout) rootView, goButton, balanceLayout,
                    rechargeActivityLayout, beansVipGroup, guideline, bgImage, goldIcon,
                    rechargeActivityBg, redBeanBg, divider, balanceText, firstChargeGoldText,
                    giftBagValueText, nobleRedBeanText, nobleRedBeanTxtText, normalRedBeanText,
                    titleBeansText, unfreezeText, userGoldsNumberText);
        }
        // Example: a layout missing both tv_unfreeze and tv_user_golds_number breaks at
        // tv_unfreeze, the earlier of the two in lookup order. Only ...:id/tv_unfreeze then
        // appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
