/*
 * Binds item_member_goods_layout_only_two: two plain background views, five TextViews and the
 * ConstraintLayout root, which is exposed a second time as container. Both inflate overloads
 * finish in bind, which checks seven children by id in a fixed order before building the instance.
 * The first absent child stops the checks and raises a NullPointerException carrying that child's
 * resource name, so no partial binding is ever returned.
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

public final class ItemMemberGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View bg;

  @NonNull
  public final View bgMemberGoodsSelector;

  /**
   * The same object as root: bind casts rootView instead of looking this up, so it is never
   * reported as missing.
   */
  @NonNull
  public final ConstraintLayout container;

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

  private ItemMemberGoodsBinding(@NonNull ConstraintLayout root, @NonNull View bg,
      @NonNull View bgMemberGoodsSelector, @NonNull ConstraintLayout container,
      @NonNull TextView tvDiscount, @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsPrice,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvPriceUnits) {
    this.root = root;
    this.bg = bg;
    this.bgMemberGoodsSelector = bgMemberGoodsSelector;
    this.container = container;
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

  @NonNull
  public static ItemMemberGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, and only on request.
    View root = inflater.inflate(R.layout.item_member_goods_layout_only_two, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberGoodsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so a break leaves it naming the missing view; with
    // tv_discount absent, the checks stop before tv_goods_name is searched.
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

      // If rootView is not a ConstraintLayout this cast throws before any later TextView is
      // checked, and before the id-based error path can run.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      return new ItemMemberGoodsBinding((ConstraintLayout) rootView, bg, bgMemberGoodsSelector,
          container, tvDiscount, tvGoodsName, tvGoodsPrice, tvOriginPrice, tvPriceUnits);
    }
    // Only a break out of the block above gets here; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
