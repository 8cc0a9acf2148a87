/*
 * Binds a member goods item layout with a ConstraintLayout root, a background view, a selector
 * view and five text labels. Unlike the other two goods bindings, which use the same ids, it
 * exposes no container field, so the root is reached only through getRoot(). bind checks the seven
 * ids in order and throws for the first absent one, and inflate feeds its new tree to bind.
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

public final class ItemMemberGoodsLayoutOnlyOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final View selectorView;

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
   * Private, so every instance carries the seven views that bind has checked as non-null.
   */
  private ItemMemberGoodsLayoutOnlyOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgView, @NonNull View selectorView, @NonNull TextView discountText,
      @NonNull TextView goodsNameText, @NonNull TextView goodsPriceText,
      @NonNull TextView originPriceText, @NonNull TextView priceUnitsText) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.selectorView = selectorView;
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
  public static ItemMemberGoodsLayoutOnlyOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberGoodsLayoutOnlyOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent resolves the root's layout attributes; a null parent is fine only
    // while attachToParent is false.
    View root = inflater.inflate(R.layout.item_member_goods_layout_only_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberGoodsLayoutOnlyOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg;
      // Lookups run in declaration order: bg, then the selector, then the labels. The error names
      // the earliest missing id in that sequence.
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bg_member_goods_selector;
      View selectorView = ViewBindings.findChildViewById(rootView, id);
      if (selectorView == null) {
        break missingId;
      }

      // The label ids match those in the other two goods bindings, so a layout missing any of them
      // fails with the same message in each.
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

      // The root is cast only here, after every lookup succeeds, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view message.
      return new ItemMemberGoodsLayoutOnlyOneBinding((ConstraintLayout) rootView, bgView,
          selectorView, discountText, goodsNameText, goodsPriceText, originPriceText,
          priceUnitsText);
    }
    // For example, if tv_goods_price is absent, id was set to it just before the failed check, so
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
