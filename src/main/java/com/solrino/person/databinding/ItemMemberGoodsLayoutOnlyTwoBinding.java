/*
 * Binds a member goods item layout whose fields and lookups match the more-than-three variant: a
 * ConstraintLayout root, background and selector views, and five price and name labels. bind
 * resolves the children one by one, aliases the root as container, and throws with the resource
 * name of the first absent id. inflate builds the tree from item_member_goods_layout_only_two and
 * passes it through bind.
 */
package com.solrino.person.databinding;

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

public final class ItemMemberGoodsLayoutOnlyTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final View selectorView;

  /**
   * Holds the root view itself; bind never searches for it, so it is non-null whenever the binding
   * exists.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView goodsNameText;

  @NonNull
  public final TextView goodsPriceText;

  @NonNull
  public final TextView originPriceText;

  @NonNull
  public final TextView priceUnitsText;

  /**
   * container and rootView arrive from bind as the same object; the constructor makes no checks of
   * its own.
   */
  private ItemMemberGoodsLayoutOnlyTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgView, @NonNull View selectorView, @NonNull ConstraintLayout container,
      @NonNull TextView discountText, @NonNull TextView goodsNameText,
      @NonNull TextView goodsPriceText, @NonNull TextView originPriceText,
      @NonNull TextView priceUnitsText) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.selectorView = selectorView;
    this.container = container;
    this.discountText = discountText;
    this.goodsNameText = goodsNameText;
    this.goodsPriceText = goodsPriceText;
    this.originPriceText = originPriceText;
    this.priceUnitsText = priceUnitsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberGoodsLayoutOnlyTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberGoodsLayoutOnlyTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by the explicit addView below rather than by the inflater, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.item_member_goods_layout_only_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberGoodsLayoutOnlyTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bg_member_goods_selector;
      // A null result skips the rest of the block while id still equals bg_member_goods_selector,
      // which the code after the block reports.
      View selectorView = ViewBindings.findChildViewById(rootView, id);
      if (selectorView == null) {
        break missingId;
      }

      // Taken from the cast root, not from a child lookup, so a root of another type throws here,
      // after bg and the selector have been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_discount;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView goodsNameText = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameText == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView goodsPriceText = ViewBindings.findChildViewById(rootView, id);
      if (goodsPriceText == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView originPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originPriceText == null) {
        break missingId;
      }

      id = R.id.tv_price_units;
      TextView priceUnitsText = ViewBindings.findChildViewById(rootView, id);
      if (priceUnitsText == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new ItemMemberGoodsLayoutOnlyTwoBinding((ConstraintLayout) rootView, bgView,
          selectorView, container, discountText, goodsNameText, goodsPriceText, originPriceText,
          priceUnitsText);
    }
    // Turns the failing id into its full resource name; for example, when only tv_origin_price is
    // absent, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
