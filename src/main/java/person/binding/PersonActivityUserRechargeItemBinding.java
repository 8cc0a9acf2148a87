/*
 * Binds a layout with a ConstraintLayout root to two images, a container, four text views and a
 * background view held in final fields. The inflate overloads inflate the layout and hand the root
 * to bind. bind takes the root as contentLayout, then looks up the other children in a fixed order
 * and throws a NullPointerException naming the first absent id. An instance exists only when all
 * lookups succeed, and contentLayout and getRoot() are the same object.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * PersonActivityUserRechargeItemBinding
 */
public final class PersonActivityUserRechargeItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, set from the root in bind rather than found by id.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView ivItemGold;

    @NonNull
    public final ImageView ivItemPrice;

    @NonNull
    public final LinearLayout llItem;

    @NonNull
    public final TextView tvDiscount;

    @NonNull
    public final TextView tvItemPrice;

    @NonNull
    public final TextView tvItemRemarkChargeDes;

    @NonNull
    public final TextView tvItemTitle;

    /**
     * Typed as plain View, so any view class under view_bg is accepted.
     */
    @NonNull
    public final View viewBg;

    private PersonActivityUserRechargeItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout contentLayout,
        @NonNull ImageView ivItemGold,
        @NonNull ImageView ivItemPrice,
        @NonNull LinearLayout llItem,
        @NonNull TextView tvDiscount,
        @NonNull TextView tvItemPrice,
        @NonNull TextView tvItemRemarkChargeDes,
        @NonNull TextView tvItemTitle,
        @NonNull View viewBg
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.ivItemGold = ivItemGold;
        this.ivItemPrice = ivItemPrice;
        this.llItem = llItem;
        this.tvDiscount = tvDiscount;
        this.tvItemPrice = tvItemPrice;
        this.tvItemRemarkChargeDes = tvItemRemarkChargeDes;
        this.tvItemTitle = tvItemTitle;
        this.viewBg = viewBg;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonActivityUserRechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: no container layout params are applied and the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonActivityUserRechargeItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false so the layout's own root comes back for bind; parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.person_activity_user_recharge_item, parent, false);
        // When true, parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonActivityUserRechargeItemBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return and reaches the throw, and id then holds the id that failed.
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException immediately, before any missing child can be reported. The root
            // is taken directly because findChildViewById searches only below the root.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = R.id.iv_item_gold;
            // The result is cast on assignment, so a view of another class under iv_item_gold
            // throws ClassCastException rather than the NullPointerException below.
            ImageView ivItemGold = ViewBindings.findChildViewById(rootView, id);
            if (ivItemGold == null) {
                break missingId;
            }

            id = R.id.iv_item_price;
            ImageView ivItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (ivItemPrice == null) {
                break missingId;
            }

            id = R.id.ll_item;
            LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
            if (llItem == null) {
                break missingId;
            }

            id = R.id.tv_discount;
            TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.tv_item_price;
            TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvItemPrice == null) {
                break missingId;
            }

            id = R.id.tv_item_remark_charge_des;
            TextView tvItemRemarkChargeDes = ViewBindings.findChildViewById(rootView, id);
            if (tvItemRemarkChargeDes == null) {
                break missingId;
            }

            id = R.id.tv_item_title;
            TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTitle == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            return new PersonActivityUserRechargeItemBinding((ConstraintLayout) rootView,
                contentLayout, ivItemGold, ivItemPrice, llItem, tvDiscount, tvItemPrice,
                tvItemRemarkChargeDes, tvItemTitle, viewBg);
        }
        // Example: if ll_item and view_bg are both absent, the message names only ll_item, since
        // the checks stop at the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
