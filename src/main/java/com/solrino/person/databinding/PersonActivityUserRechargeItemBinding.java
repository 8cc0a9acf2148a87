/*
 * Gives typed access to the views of the person_activity_user_recharge_item layout, whose root is
 * a ConstraintLayout. The inflate overloads create the layout and hand the root to bind. bind
 * checks the required child ids in order and builds the binding only when all are found; otherwise
 * it throws, naming the first absent id. The root is reachable both through getRoot and through
 * the public container field, which hold the same object.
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

public final class PersonActivityUserRechargeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not searched for: bind takes it from the cast root, so it is always the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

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
   * Held as a plain View, so any view class with the view_bg id satisfies bind.
   */
  @NonNull
  public final View viewBg;

  private PersonActivityUserRechargeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivItemGold,
      @NonNull ImageView ivItemPrice, @NonNull LinearLayout llItem, @NonNull TextView tvDiscount,
      @NonNull TextView tvItemPrice, @NonNull TextView tvItemRemarkChargeDes,
      @NonNull TextView tvItemTitle, @NonNull View viewBg) {
    this.rootView = rootView;
    this.container = container;
    this.ivItemGold = ivItemGold;
    this.ivItemPrice = ivItemPrice;
    this.llItem = llItem;
    this.tvDiscount = tvDiscount;
    this.tvItemPrice = tvItemPrice;
    this.tvItemRemarkChargeDes = tvItemRemarkChargeDes;
    this.tvItemTitle = tvItemTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityUserRechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityUserRechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets a non-null parent give layout params without adding the view. A true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.person_activity_user_recharge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityUserRechargeItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search. For example, with iv_item_gold present and
    // iv_item_price absent, the exception names iv_item_price and no later id is searched.
    missingId: {
      // This cast runs before any lookup, so a root of another class throws ClassCastException
      // before any missing id could be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // A found view of a class other than ImageView throws ClassCastException on assignment
      // rather than the missing-id error.
      id = R.id.iv_item_gold;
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

      return new PersonActivityUserRechargeItemBinding((ConstraintLayout) rootView, container,
          ivItemGold, ivItemPrice, llItem, tvDiscount, tvItemPrice, tvItemRemarkChargeDes,
          tvItemTitle, viewBg);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
