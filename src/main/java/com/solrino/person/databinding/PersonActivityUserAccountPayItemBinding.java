/*
 * Gives typed access to the views of the person_activity_user_account_pay_item layout, whose root
 * is an RCRelativeLayout. The inflate overloads create the layout and pass the root to bind. bind
 * resolves six required ids in order and builds the binding only if all are found; otherwise it
 * throws, naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.round.RCRelativeLayout;

public final class PersonActivityUserAccountPayItemBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final ImageView ivItemPrice;

  @NonNull
  public final LinearLayout llItem;

  /**
   * Same class as the root, but found by searching the root's children and their descendants, so
   * it is a different view from rootView.
   */
  @NonNull
  public final RCRelativeLayout rlGoodsBg;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvItemRemarkChargeDes;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Private: bind is the only caller and passes views already checked for null, in this parameter
   * order.
   */
  private PersonActivityUserAccountPayItemBinding(@NonNull RCRelativeLayout rootView,
      @NonNull ImageView ivItemPrice, @NonNull LinearLayout llItem,
      @NonNull RCRelativeLayout rlGoodsBg, @NonNull TextView tvItemPrice,
      @NonNull TextView tvItemRemarkChargeDes, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.ivItemPrice = ivItemPrice;
    this.llItem = llItem;
    this.rlGoodsBg = rlGoodsBg;
    this.tvItemPrice = tvItemPrice;
    this.tvItemRemarkChargeDes = tvItemRemarkChargeDes;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityUserAccountPayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityUserAccountPayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets a non-null parent supply layout params without adding the view. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.person_activity_user_account_pay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityUserAccountPayItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id last searched. For example, if iv_item_price and ll_item exist but
    // rl_goods_bg does not, the exception names rl_goods_bg and the last three lookups are
    // skipped.
    missingId: {
      id = R.id.iv_item_price;
      // A view found under this id but of another class throws ClassCastException on assignment
      // instead of the missing-id error.
      ImageView ivItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPrice == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.rl_goods_bg;
      RCRelativeLayout rlGoodsBg = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsBg == null) {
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

      // The root cast runs only after all six lookups, so a root of another class fails here with
      // ClassCastException.
      return new PersonActivityUserAccountPayItemBinding((RCRelativeLayout) rootView, ivItemPrice,
          llItem, rlGoodsBg, tvItemPrice, tvItemRemarkChargeDes, tvItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
