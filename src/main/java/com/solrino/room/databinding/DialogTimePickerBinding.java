/*
 * Binds a time-picker layout rooted in a LinearLayout: three text views and a WheelDateEx are
 * exposed as fields. Either inflate overload produces the view tree and passes it to bind. bind
 * resolves the four ids in order, returns a binding when all of them are present, and otherwise
 * throws naming the first one that is missing.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.wheelpicker.viewex.WheelDateEx;

public final class DialogTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTimePickerCancel;

  @NonNull
  public final TextView dialogTimePickerTime;

  /**
   * Resolved from the id dialog_time_picker_whell_date_ex, whose spelling differs from this
   * field's name.
   */
  @NonNull
  public final WheelDateEx dialogTimePickerWheelDateEx;

  /**
   * Comes from the id tv_dialog_time_picker_start_preview, so the field name does not match the id
   * word for word.
   */
  @NonNull
  public final TextView tvStartPreview;

  private DialogTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTimePickerCancel, @NonNull TextView dialogTimePickerTime,
      @NonNull WheelDateEx dialogTimePickerWheelDateEx, @NonNull TextView tvStartPreview) {
    this.rootView = rootView;
    this.dialogTimePickerCancel = dialogTimePickerCancel;
    this.dialogTimePickerTime = dialogTimePickerTime;
    this.dialogTimePickerWheelDateEx = dialogTimePickerWheelDateEx;
    this.tvStartPreview = tvStartPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached inflate: there is no parent and nothing is attached, so the caller
   * places the returned root.
   */
  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this step a given parent only contributes layout parameters; adding the root to it waits
    // for the flag check.
    View root = inflater.inflate(R.layout.dialog_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimePickerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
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

      // The generic lookup casts to WheelDateEx at this assignment, so a view of another class
      // under this id fails here with ClassCastException.
      id = R.id.dialog_time_picker_whell_date_ex;
      WheelDateEx dialogTimePickerWheelDateEx = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimePickerWheelDateEx == null) {
        break missingId;
      }

      id = R.id.tv_dialog_time_picker_start_preview;
      TextView tvStartPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPreview == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root element; the four children have already been
      // checked for null above.
      return new DialogTimePickerBinding((LinearLayout) rootView, dialogTimePickerCancel,
          dialogTimePickerTime, dialogTimePickerWheelDateEx, tvStartPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
