/*
 * Gives typed access to layout_mic_price_view: a LinearLayout root holding an EditText, two
 * MicSettingItemView entries and a RelativeLayout. inflate builds the layout detached, can then
 * add it to a parent, and passes the inflated root to bind. bind resolves the four ids in turn and
 * either returns a fully populated binding or throws, naming the first view it cannot find.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.mic.view.MicSettingItemView;

public final class LayoutMicPriceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMicSettingPrice;

  @NonNull
  public final MicSettingItemView itemMicCharge;

  @NonNull
  public final MicSettingItemView itemMicFree;

  @NonNull
  public final RelativeLayout rlMicSettingPrice;

  private LayoutMicPriceViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMicSettingPrice, @NonNull MicSettingItemView itemMicCharge,
      @NonNull MicSettingItemView itemMicFree, @NonNull RelativeLayout rlMicSettingPrice) {
    this.rootView = rootView;
    this.etMicSettingPrice = etMicSettingPrice;
    this.itemMicCharge = itemMicCharge;
    this.itemMicFree = itemMicFree;
    this.rlMicSettingPrice = rlMicSettingPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMicPriceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is not attached, and no parent supplies
    // layout parameters for its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMicPriceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from it
    // while still returning the layout's own root for bind.
    View root = inflater.inflate(R.layout.layout_mic_price_view, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMicPriceViewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several ids are absent the exception reports
      // only the first one, with et_mic_setting_price checked before the others.
      id = R.id.et_mic_setting_price;
      EditText etMicSettingPrice = ViewBindings.findChildViewById(rootView, id);
      if (etMicSettingPrice == null) {
        break missingId;
      }

      id = R.id.item_mic_charge;
      MicSettingItemView itemMicCharge = ViewBindings.findChildViewById(rootView, id);
      if (itemMicCharge == null) {
        break missingId;
      }

      id = R.id.item_mic_free;
      MicSettingItemView itemMicFree = ViewBindings.findChildViewById(rootView, id);
      if (itemMicFree == null) {
        break missingId;
      }

      id = R.id.rl_mic_setting_price;
      RelativeLayout rlMicSettingPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlMicSettingPrice == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root makes bind throw
      // ClassCastException instead of the missing-view exception.
      return new LayoutMicPriceViewBinding((LinearLayout) rootView, etMicSettingPrice, itemMicCharge,
          itemMicFree, rlMicSettingPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
