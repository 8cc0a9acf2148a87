/*
 * Binds a layout rooted in a LinearLayout to thirteen child views: a close image, an editable
 * price field, four plain View slots and seven text views. The inflate overloads create the tree
 * and delegate to bind. bind resolves the thirteen ids one after another and builds the binding
 * once all of them are found. A missing id ends the lookup at once and surfaces as a
 * NullPointerException carrying that id's resource name. No listeners or values are set here; the
 * fields only expose the views.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class DialogPricePickerBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is declared as a LinearLayout, so bind casts the supplied root to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogPricePickerClose;

  @NonNull
  public final TextView exchangeRateTv;

  @NonNull
  public final TextView livePriceCommonConfirm;

  /**
   * Typed as EditText, so callers can read and change its text and input settings directly.
   */
  @NonNull
  public final EditText livePriceCustomPrice;

  @NonNull
  public final TextView priceTv;

  /**
   * The four rl_live_price_price slots are typed as plain View, so any view class the layout uses
   * under those ids is accepted. Callers must cast before using subclass methods.
   */
  @NonNull
  public final View rlLivePricePrice0;

  @NonNull
  public final View rlLivePricePrice1;

  @NonNull
  public final View rlLivePricePrice2;

  @NonNull
  public final View rlLivePricePrice3;

  @NonNull
  public final TextView tvDiscountDesc;

  @NonNull
  public final TextView tvLowestPriceUnit;

  @NonNull
  public final TextView tvMemberPrice;

  @NonNull
  public final TextView tvRealPrice;

  /**
   * Receives views that bind has already checked for null; the argument order matches the field
   * order and the lookup order.
   */
  private DialogPricePickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogPricePickerClose, @NonNull TextView exchangeRateTv,
      @NonNull TextView livePriceCommonConfirm, @NonNull EditText livePriceCustomPrice,
      @NonNull TextView priceTv, @NonNull View rlLivePricePrice0, @NonNull View rlLivePricePrice1,
      @NonNull View rlLivePricePrice2, @NonNull View rlLivePricePrice3,
      @NonNull TextView tvDiscountDesc, @NonNull TextView tvLowestPriceUnit,
      @NonNull TextView tvMemberPrice, @NonNull TextView tvRealPrice) {
    this.rootView = rootView;
    this.dialogPricePickerClose = dialogPricePickerClose;
    this.exchangeRateTv = exchangeRateTv;
    this.livePriceCommonConfirm = livePriceCommonConfirm;
    this.livePriceCustomPrice = livePriceCustomPrice;
    this.priceTv = priceTv;
    this.rlLivePricePrice0 = rlLivePricePrice0;
    this.rlLivePricePrice1 = rlLivePricePrice1;
    this.rlLivePricePrice2 = rlLivePricePrice2;
    this.rlLivePricePrice3 = rlLivePricePrice3;
    this.tvDiscountDesc = tvDiscountDesc;
    this.tvLowestPriceUnit = tvLowestPriceUnit;
    this.tvMemberPrice = tvMemberPrice;
    this.tvRealPrice = tvRealPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree. With no parent, layout attributes such as the width and height on the
   * root are not turned into layout parameters.
   */
  @NonNull
  public static DialogPricePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPricePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's type shape the root's layout
    // parameters without adding the root to it. The add step stays under the attachToParent flag.
    View root = inflater.inflate(R.layout.dialog_price_picker, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException, so that
    // combination needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPricePickerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Thirteen lookups run in field order. If price_tv and tv_real_price were both absent, the
    // fifth lookup breaks out and only price_tv is named.
    missingId: {
      id = R.id.dialog_price_picker_close;
      ImageView dialogPricePickerClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogPricePickerClose == null) {
        break missingId;
      }

      id = R.id.exchange_rate_tv;
      TextView exchangeRateTv = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateTv == null) {
        break missingId;
      }

      id = R.id.live_price_common_confirm;
      TextView livePriceCommonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (livePriceCommonConfirm == null) {
        break missingId;
      }

      id = R.id.live_price_custom_price;
      EditText livePriceCustomPrice = ViewBindings.findChildViewById(rootView, id);
      if (livePriceCustomPrice == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // The four price slots use ids ending in 0 to 3 and are checked in ascending order.
      id = R.id.rl_live_price_price0;
      View rlLivePricePrice0 = ViewBindings.findChildViewById(rootView, id);
      if (rlLivePricePrice0 == null) {
        break missingId;
      }

      id = R.id.rl_live_price_price1;
      View rlLivePricePrice1 = ViewBindings.findChildViewById(rootView, id);
      if (rlLivePricePrice1 == null) {
        break missingId;
      }

      id = R.id.rl_live_price_price2;
      View rlLivePricePrice2 = ViewBindings.findChildViewById(rootView, id);
      if (rlLivePricePrice2 == null) {
        break missingId;
      }

      id = R.id.rl_live_price_price3;
      View rlLivePricePrice3 = ViewBindings.findChildViewById(rootView, id);
      if (rlLivePricePrice3 == null) {
        break missingId;
      }

      id = R.id.tv_discount_desc;
      TextView tvDiscountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountDesc == null) {
        break missingId;
      }

      id = R.id.tv_lowest_price_unit;
      TextView tvLowestPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLowestPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_member_price;
      TextView tvMemberPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberPrice == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      TextView tvRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPrice == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the tree's root is not a LinearLayout.
      return new DialogPricePickerBinding((LinearLayout) rootView, dialogPricePickerClose,
          exchangeRateTv, livePriceCommonConfirm, livePriceCustomPrice, priceTv, rlLivePricePrice0,
          rlLivePricePrice1, rlLivePricePrice2, rlLivePricePrice3, tvDiscountDesc, tvLowestPriceUnit,
          tvMemberPrice, tvRealPrice);
    }
    // id still holds the value from the failed lookup, so the reported name matches the view that
    // broke the chain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
