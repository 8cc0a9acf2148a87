/*
 * Binds the purchase confirmation dialog layout: a ConstraintLayout root with eleven required
 * children, namely three Space spacers, one plain View divider, a ShapeableImageView picture, four
 * text views for title, price and two balances, and OK and cancel buttons. bind checks all eleven
 * ids in sequence and builds the object only if each one is found, so callers can use every field
 * without null checks. Either inflate overload builds the tree and hands it to bind; a missing
 * view raises a NullPointerException naming the first absent id.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class LayoutDialogDecorationSuitBuyConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Spacer views are required too, so removing one from the layout breaks bind even though nothing
   * draws in it.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ShapeableImageView contentPic;

  @NonNull
  public final TextView contentPrice;

  @NonNull
  public final Space contentSpace;

  @NonNull
  public final TextView contentTitle;

  /**
   * Typed as a plain View, so any view class carrying this id passes the lookup; callers get only
   * View methods here.
   */
  @NonNull
  public final View line;

  @NonNull
  public final Space lineBottomSpace;

  @NonNull
  public final TextView nobleRedBeanBalance;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView redBeanBalance;

  /**
   * Private; its twelve arguments come from bind in the same order as the lookups.
   */
  private LayoutDialogDecorationSuitBuyConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull Button cancelButton,
      @NonNull ShapeableImageView contentPic, @NonNull TextView contentPrice,
      @NonNull Space contentSpace, @NonNull TextView contentTitle, @NonNull View line,
      @NonNull Space lineBottomSpace, @NonNull TextView nobleRedBeanBalance,
      @NonNull Button okButton, @NonNull TextView redBeanBalance) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.cancelButton = cancelButton;
    this.contentPic = contentPic;
    this.contentPrice = contentPrice;
    this.contentSpace = contentSpace;
    this.contentTitle = contentTitle;
    this.line = line;
    this.lineBottomSpace = lineBottomSpace;
    this.nobleRedBeanBalance = nobleRedBeanBalance;
    this.okButton = okButton;
    this.redBeanBalance = redBeanBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogDecorationSuitBuyConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    return LayoutDialogDecorationSuitBuyConfirmBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogDecorationSuitBuyConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with parent given, so layout params come from parent and the returned
    // view stays the dialog root.
    View root = inflater.inflate(R.layout.layout_dialog_decoration_suit_buy_confirm, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return LayoutDialogDecorationSuitBuyConfirmBinding.bind(root);
  }

  @NonNull
  public static LayoutDialogDecorationSuitBuyConfirmBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first absent child view.
    int id;
    missingId: {
      // The lookups run in field order; if, say, only the OK button is missing, ten lookups
      // succeed first and the message names decoration_suite_buy_confirm_ok.
      id = R.id.decoration_suite_buy_bottom_space;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.decoration_suite_buy_confirm_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.decoration_suite_buy_confirm_content_pic;
      // The generic lookup is cast on assignment, so a plain ImageView with this id throws
      // ClassCastException here instead of the missing-view error.
      ShapeableImageView contentPic = ViewBindings.findChildViewById(rootView, id);
      if (contentPic == null) {
        break missingId;
      }

      id = R.id.decoration_suite_buy_confirm_content_price;
      TextView contentPrice = ViewBindings.findChildViewById(rootView, id);
      if (contentPrice == null) {
        break missingId;
      }

      id = R.id.decoration_suite_buy_confirm_content_space;
      Space contentSpace = ViewBindings.findChildViewById(rootView, id);
      if (contentSpace == null) {
        break missingId;
      }

      id = R.id.decoration_suite_buy_confirm_content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.decoration_suite_buy_confirm_line;
      // The divider is looked up as a bare View, which is why only a missing id can make this step
      // fail.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.decoration_suite_buy_confirm_line_bottom_space;
      Space lineBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (lineBottomSpace == null) {
        break missingId;
      }

      id = R.id.decoration_suite_buy_confirm_noble_red_bean_balance;
      TextView nobleRedBeanBalance = ViewBindings.findChildViewById(rootView, id);
      if (nobleRedBeanBalance == null) {
        break missingId;
      }

      id = R.id.decoration_suite_buy_confirm_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.decoration_suite_buy_confirm_red_bean_balance;
      TextView redBeanBalance = ViewBindings.findChildViewById(rootView, id);
      if (redBeanBalance == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has passed.
      return new LayoutDialogDecorationSuitBuyConfirmBinding((ConstraintLayout) rootView,
          bottomSpace, cancelButton, contentPic, contentPrice, contentSpace, contentTitle, line,
          lineBottomSpace, nobleRedBeanBalance, okButton, redBeanBalance);
    }
    // id holds the last id assigned, which is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
