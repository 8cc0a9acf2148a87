/*
 * Gives typed access to the child views of the dialog_lowest_price layout under a LinearLayout
 * root. Both inflate overloads end in bind, which checks six ids in order. It either builds the
 * binding or throws NullPointerException naming the first id absent from the tree. The binding
 * holds no state beyond the view references, which the constructor sets once.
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

public final class DialogLowestPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView exchangeRateText;

  @NonNull
  public final TextView confirmButton;

  /**
   * Typed as EditText: the lookup's generic result is cast on assignment, so a view of another
   * type under this id fails with ClassCastException in bind.
   */
  @NonNull
  public final EditText customPriceInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView unitText;

  private DialogLowestPriceBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull TextView exchangeRateText, @NonNull TextView confirmButton,
      @NonNull EditText customPriceInput, @NonNull TextView titleText, @NonNull TextView unitText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.exchangeRateText = exchangeRateText;
    this.confirmButton = confirmButton;
    this.customPriceInput = customPriceInput;
    this.titleText = titleText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLowestPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLowestPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_lowest_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLowestPriceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // For example, if title_tv is missing, the first four lookups pass, the break leaves id at
    // title_tv, and tv_lowest_price_unit is never checked.
    missingId: {
      id = R.id.dialog_lowest_price_picker_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.exchange_rate_tv;
      TextView exchangeRateText = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateText == null) {
        break missingId;
      }

      id = R.id.live_lowest_price_common_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.live_lowest_price_custom_price;
      EditText customPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (customPriceInput == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_lowest_price_unit;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException here instead.
      return new DialogLowestPriceBinding((LinearLayout) rootView, closeIcon, exchangeRateText,
          confirmButton, customPriceInput, titleText, unitText);
    }
    // Turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
