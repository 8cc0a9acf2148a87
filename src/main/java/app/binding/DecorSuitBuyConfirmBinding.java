/*
 * Holds typed references to the views of the suit-buy confirmation dialog layout: two buttons, a
 * picture, title and price texts, two balance texts, a line view and three spacers. inflate
 * creates the tree, adds it to a parent only on request, and passes it to bind. bind looks up each
 * view by id under the root and builds the binding only when all eleven are present; otherwise it
 * throws, naming the first id that was missing. Fields are final, so an instance never changes
 * after construction.
 */
package app.binding;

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
import com.solrino.collect.R;

public final class DecorSuitBuyConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final Button confirmCancel;

  @NonNull
  public final View confirmLine;

  @NonNull
  public final Button confirmOk;

  @NonNull
  public final ShapeableImageView contentPic;

  @NonNull
  public final TextView contentPrice;

  @NonNull
  public final Space contentSpace;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final Space lineBottomSpace;

  @NonNull
  public final TextView nobleRedBeanBalance;

  @NonNull
  public final TextView redBeanBalance;

  /**
   * Parameters follow bind's lookup order, not field order. Several share a type: two Buttons,
   * three Spaces and four TextViews. Reordering those arguments would still compile but would
   * silently swap views.
   */
  private DecorSuitBuyConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull Button confirmCancel,
      @NonNull ShapeableImageView contentPic, @NonNull TextView contentPrice,
      @NonNull Space contentSpace, @NonNull TextView contentTitle, @NonNull View confirmLine,
      @NonNull Space lineBottomSpace, @NonNull TextView nobleRedBeanBalance,
      @NonNull Button confirmOk, @NonNull TextView redBeanBalance) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.confirmCancel = confirmCancel;
    this.contentPic = contentPic;
    this.contentPrice = contentPrice;
    this.contentSpace = contentSpace;
    this.contentTitle = contentTitle;
    this.confirmLine = confirmLine;
    this.lineBottomSpace = lineBottomSpace;
    this.nobleRedBeanBalance = nobleRedBeanBalance;
    this.confirmOk = confirmOk;
    this.redBeanBalance = redBeanBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DecorSuitBuyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecorSuitBuyConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent.
    // attachToParent true requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.decor_layout_dialog_suit_buy_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecorSuitBuyConfirmBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a miss reports the view that was not found.
    int id;
    // Every success path returns from inside this labeled block. Code after the block therefore
    // runs only when a break reports a missing view, with id still holding the failed lookup.
    missingId: {
      id = R.id.decoration_suite_buy_bottom_space;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.decoration_suite_buy_confirm_cancel;
      Button confirmCancel = ViewBindings.findChildViewById(rootView, id);
      if (confirmCancel == null) {
        break missingId;
      }

      id = R.id.decoration_suite_buy_confirm_content_pic;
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
      View confirmLine = ViewBindings.findChildViewById(rootView, id);
      if (confirmLine == null) {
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
      Button confirmOk = ViewBindings.findChildViewById(rootView, id);
      if (confirmOk == null) {
        break missingId;
      }

      id = R.id.decoration_suite_buy_confirm_red_bean_balance;
      TextView redBeanBalance = ViewBindings.findChildViewById(rootView, id);
      if (redBeanBalance == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast runs only after all lookups succeed, so a
      // wrong root type shows up here as a ClassCastException.
      return new DecorSuitBuyConfirmBinding((ConstraintLayout) rootView, bottomSpace,
          confirmCancel, contentPic, contentPrice, contentSpace, contentTitle, confirmLine,
          lineBottomSpace, nobleRedBeanBalance, confirmOk, redBeanBalance);
    }
    // getResourceName returns package:type/entry, so a missing cancel button yields a message
    // ending in id/decoration_suite_buy_confirm_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
