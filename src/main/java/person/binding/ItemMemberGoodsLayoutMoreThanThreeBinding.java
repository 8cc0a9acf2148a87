/*
 * Binds a layout with a ConstraintLayout root, two plain background views and five text views to
 * final fields. The inflate overloads inflate the layout and pass the root to bind. bind checks
 * the children in a fixed order and throws a NullPointerException with the resource name of the
 * first one that is absent. contentLayout is the root itself rather than a looked-up child, so it
 * refers to the same object as getRoot().
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ItemMemberGoodsLayoutMoreThanThreeBinding
 */
public final class ItemMemberGoodsLayoutMoreThanThreeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so bind accepts a view of any class under the id bg.
     */
    @NonNull
    public final View bg;

    @NonNull
    public final View bgMemberGoodsSelector;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView tvDiscount;

    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final TextView tvGoodsPrice;

    @NonNull
    public final TextView tvOriginPrice;

    @NonNull
    public final TextView tvPriceUnits;

    private ItemMemberGoodsLayoutMoreThanThreeBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull View bg,
        @NonNull View bgMemberGoodsSelector,
        @NonNull ConstraintLayout contentLayout,
        @NonNull TextView tvDiscount,
        @NonNull TextView tvGoodsName,
        @NonNull TextView tvGoodsPrice,
        @NonNull TextView tvOriginPrice,
        @NonNull TextView tvPriceUnits
    ) {
        this.rootView = rootView;
        this.bg = bg;
        this.bgMemberGoodsSelector = bgMemberGoodsSelector;
        this.contentLayout = contentLayout;
        this.tvDiscount = tvDiscount;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsPrice = tvGoodsPrice;
        this.tvOriginPrice = tvOriginPrice;
        this.tvPriceUnits = tvPriceUnits;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMemberGoodsLayoutMoreThanThreeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent: no container layout params are applied and the view is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMemberGoodsLayoutMoreThanThreeBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // With attachToRoot false, the inflater uses parent only for layout params and returns the
        // layout's own root, which bind expects.
        View root = inflater.inflate(R.layout.item_member_goods_layout_more_than_three, parent, false);
        // Requires a non-null parent when true, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMemberGoodsLayoutMoreThanThreeBinding bind(@NonNull View rootView) {
        int id;
        // Any break jumps past the return to the throw, with id still holding the id that failed.
        missingId: {
            id = R.id.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.bg_member_goods_selector;
            View bgMemberGoodsSelector = ViewBindings.findChildViewById(rootView, id);
            if (bgMemberGoodsSelector == null) {
                break missingId;
            }

            // Uses the root as contentLayout because findChildViewById searches only below the
            // root. The cast comes after the bg and bg_member_goods_selector checks, so an absent
            // one of those is reported before a non-ConstraintLayout root fails here.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.tv_discount;
            // The result is cast to TextView on assignment, so a view of another class under
            // tv_discount throws ClassCastException instead of the NullPointerException below.
            TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.tv_goods_name;
            TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsName == null) {
                break missingId;
            }

            id = R.id.tv_goods_price;
            TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsPrice == null) {
                break missingId;
            }

            id = R.id.tv_origin_price;
            TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginPrice == null) {
                break missingId;
            }

            id = R.id.tv_price_units;
            TextView tvPriceUnits = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceUnits == null) {
                break missingId;
            }

            return new ItemMemberGoodsLayoutMoreThanThreeBinding((ConstraintLayout) rootView, bg,
                bgMemberGoodsSelector, contentLayout, tvDiscount, tvGoodsName, tvGoodsPrice,
                tvOriginPrice, tvPriceUnits);
        }
        // Example: if tv_goods_price and tv_price_units are both absent, only tv_goods_price
        // appears in the message, since checks stop at the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
