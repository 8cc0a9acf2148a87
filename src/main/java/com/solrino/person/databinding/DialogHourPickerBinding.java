/*
 * Binds the hour-picker dialog layout to typed view fields, so callers reach its views without
 * repeating lookups. Either inflate overload builds the view tree from R.layout.dialog_hour_picker
 * and passes it to bind; callers that already hold the tree call bind directly. bind resolves the
 * four required children by id and builds the instance through the private constructor only when
 * all are found; otherwise it throws. The instance keeps nothing but final view references, so it
 * is usable for as long as that view tree is.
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
import com.solrino.ui.wheelpicker.WheelHourPicker;

public final class DialogHourPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTimePickerCancel;

  @NonNull
  public final TextView dialogTimePickerTime;

  @NonNull
  public final WheelHourPicker dialogTimePickerWhellDateEx;

  @NonNull
  public final TextView tvDialogTimePickerStartPreview;

  private DialogHourPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTimePickerCancel, @NonNull TextView dialogTimePickerTime,
      @NonNull WheelHourPicker dialogTimePickerWhellDateEx,
      @NonNull TextView tvDialogTimePickerStartPreview) {
    this.rootView = rootView;
    this.dialogTimePickerCancel = dialogTimePickerCancel;
    this.dialogTimePickerTime = dialogTimePickerTime;
    this.dialogTimePickerWhellDateEx = dialogTimePickerWhellDateEx;
    this.tvDialogTimePickerStartPreview = tvDialogTimePickerStartPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHourPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to derive the root's layout parameters
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHourPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the parent only supplies layout parameters and attaching is
    // left to addView; attachToParent set to true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_hour_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHourPickerBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported by name.
    int id;
    missingId: {
      id = R.id.dialog_time_picker_cancel;
      TextView dialogTimePickerCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimePickerCancel == null) {
        break missingId;
      }

      id = R.id.dialog_time_picker_time;
      TextView dialogTimePickerTime = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimePickerTime == null) {
        break missingId;
      }

      id = R.id.dialog_time_picker_whell_date_ex;
      WheelHourPicker dialogTimePickerWhellDateEx = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimePickerWhellDateEx == null) {
        break missingId;
      }

      id = R.id.tv_dialog_time_picker_start_preview;
      TextView tvDialogTimePickerStartPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTimePickerStartPreview == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so any root that is not a LinearLayout throws
      // ClassCastException here, after all four children were found.
      return new DialogHourPickerBinding((LinearLayout) rootView, dialogTimePickerCancel,
          dialogTimePickerTime, dialogTimePickerWhellDateEx, tvDialogTimePickerStartPreview);
    }
    // Example: with the cancel view present but the time view absent, id still holds
    // R.id.dialog_time_picker_time at the break, so the message names that entry in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
