/*
 * Binds item_member_goods_layout_only_one, a ConstraintLayout holding two plain views and five
 * TextViews, into public final fields. inflate builds the tree detached from any parent, attaches
 * it only on request, and passes the new root to bind. bind can also be used on a view inflated
 * elsewhere. Lookups run in the order of the fields, and the first missing id aborts the whole
 * binding with a NullPointerException that carries that id's resource name.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class MemberGoodsItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * This field is declared as View, so the layout may place any view class under the bg id
     * without breaking bind.
     */
    @NonNull
    public final View bg;

    /**
     * This field is also typed as plain View, so bind requires only that bg_member_goods_selector
     * exists below the root, whatever its class.
     */
    @NonNull
    public final View bgMemberGoodsSelector;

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

    private MemberGoodsItemBinding(@NonNull ConstraintLayout root, @NonNull View bg,
            @NonNull View bgMemberGoodsSelector, @NonNull TextView tvDiscount,
            @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsPrice,
            @NonNull TextView tvOriginPrice, @NonNull TextView tvPriceUnits) {
        this.root = root;
        this.bg = bg;
        this.bgMemberGoodsSelector = bgMemberGoodsSelector;
        this.tvDiscount = tvDiscount;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsPrice = tvGoodsPrice;
        this.tvOriginPrice = tvOriginPrice;
        this.tvPriceUnits = tvPriceUnits;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflating with no parent means the root's layout parameters are not resolved against a
     * container and nothing is attached. The caller must add getRoot() to a container itself.
     */
    @NonNull
    public static MemberGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MemberGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed here only for layout parameters. Attaching at this step would make
        // inflate return parent instead of the new root, which bind needs.
        View root = inflater.inflate(R.layout.item_member_goods_layout_only_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemberGoodsItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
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

            id = R.id.tv_discount;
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

            // All seven children have been found by now, so only the ConstraintLayout cast of
            // rootView can still fail.
            return new MemberGoodsItemBinding((ConstraintLayout) rootView, bg,
                    bgMemberGoodsSelector, tvDiscount, tvGoodsName, tvGoodsPrice, tvOriginPrice,
                    tvPriceUnits);
        }
        // id still holds the lookup that broke out. For example, a layout lacking only
        // tv_price_units passes six checks and reports tv_price_units.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
