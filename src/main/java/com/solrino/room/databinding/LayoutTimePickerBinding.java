/*
 * Binds the layout_time_picker layout: a LinearLayout root holding a confirm TextView, a time
 * TextView and a WheelDateTimePicker. inflate builds the tree from the resource, optionally adds
 * it to a parent, and passes it to bind. bind finds the three children by ID in that order before
 * building the binding.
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
import com.solrino.ui.wheelpicker.viewex.WheelDateTimePicker;

public final class LayoutTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final WheelDateTimePicker picker;

  private LayoutTimePickerBinding(@NonNull LinearLayout root, @NonNull TextView confirmText,
      @NonNull TextView timeText, @NonNull WheelDateTimePicker picker) {
    this.root = root;
    this.confirmText = confirmText;
    this.timeText = timeText;
    this.picker = picker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimePickerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups stop at the first null. If both tv_time_picker_time and whell_date_ex_time_picker
    // are missing, the exception names tv_time_picker_time.
    missingId: {
      id = R.id.tv_time_picker_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_time_picker_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.whell_date_ex_time_picker;
      WheelDateTimePicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, and only after all three
      // children were found.
      return new LayoutTimePickerBinding((LinearLayout) rootView, confirmText, timeText, picker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
