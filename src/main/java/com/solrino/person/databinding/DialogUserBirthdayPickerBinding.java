/*
 * Wraps the dialog_user_birthday_picker layout so callers reach its confirm text and
 * WheelDatePicker through typed final fields instead of repeated lookups. Both inflate overloads
 * end in bind, which searches the inflated root for each required id and then either builds the
 * binding or throws.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.wheelpicker.WheelDatePicker;

public final class DialogUserBirthdayPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final WheelDatePicker birthdayPicker;

  private DialogUserBirthdayPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmText, @NonNull WheelDatePicker birthdayPicker) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.birthdayPicker = birthdayPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserBirthdayPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container, and false
    // leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserBirthdayPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only supplies layout params. If
    // attachToParent is true with a null parent, addView is called on null and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_user_birthday_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserBirthdayPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order, so if both views are missing the error names
      // tv_dialog_time_picker_confirm.
      id = R.id.tv_dialog_time_picker_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.wdp_birthday;
      WheelDatePicker birthdayPicker = ViewBindings.findChildViewById(rootView, id);
      if (birthdayPicker == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogUserBirthdayPickerBinding((LinearLayout) rootView, confirmText,
          birthdayPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
