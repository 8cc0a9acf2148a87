/*
 * Wraps the layout_noble_goods_item layout, whose root must be a ConstraintLayout, in a holder
 * that exposes the root and its named children. The inflate methods create the layout, add it to a
 * parent only on request, and pass it to bind. bind looks up each child by id in a fixed order and
 * throws as soon as one is absent. itemLayout and getRoot both return the same root object.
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

public final class LayoutNobleGoodsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View border;

  /**
   * This is the same object as rootView, because bind assigns both from the cast root, so it has
   * no id of its own.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final View goodsBg;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final ImageView goodsPic;

  @NonNull
  public final TextView goodsPrice;

  @NonNull
  public final TextView openFlag;

  private LayoutNobleGoodsItemBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull ConstraintLayout itemLayout, @NonNull View goodsBg, @NonNull TextView goodsName,
      @NonNull ImageView goodsPic, @NonNull TextView goodsPrice, @NonNull TextView openFlag) {
    this.rootView = rootView;
    this.border = border;
    this.itemLayout = itemLayout;
    this.goodsBg = goodsBg;
    this.goodsName = goodsName;
    this.goodsPic = goodsPic;
    this.goodsPrice = goodsPrice;
    this.openFlag = openFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNobleGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNobleGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater build layout parameters from parent when one is given, while
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_noble_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNobleGoodsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so on a break the code below reports the first
    // missing child. Children after that one are not checked.
    missingId: {
      id = R.id.border_v;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // after border_v is found.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.goods_bg;
      View goodsBg = ViewBindings.findChildViewById(rootView, id);
      if (goodsBg == null) {
        break missingId;
      }

      id = R.id.goods_name;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.goods_pic;
      ImageView goodsPic = ViewBindings.findChildViewById(rootView, id);
      if (goodsPic == null) {
        break missingId;
      }

      id = R.id.goods_price;
      TextView goodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.open_flag;
      TextView openFlag = ViewBindings.findChildViewById(rootView, id);
      if (openFlag == null) {
        break missingId;
      }

      return new LayoutNobleGoodsItemBinding((ConstraintLayout) rootView, border, itemLayout,
          goodsBg, goodsName, goodsPic, goodsPrice, openFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
