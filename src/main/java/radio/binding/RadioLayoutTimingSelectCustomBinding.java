/*
 * Binds the radio_layout_timing_select_custom layout: a ConstraintLayout root with a title, a
 * WheelTimePicker, and cancel and confirm text views. Inflation goes through bind, which finds the
 * four children in order. It either wraps them with the root or throws a NullPointerException
 * naming the first missing id.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.ui.wheelpicker.WheelTimePicker;

public final class RadioLayoutTimingSelectCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WheelTimePicker timeWheelCurved;

  @NonNull
  public final TextView tvCommonCancel;

  @NonNull
  public final TextView tvCommonConfirm;

  @NonNull
  public final TextView tvTitle;

  private RadioLayoutTimingSelectCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull WheelTimePicker timeWheelCurved, @NonNull TextView tvCommonCancel,
      @NonNull TextView tvCommonConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.timeWheelCurved = timeWheelCurved;
    this.tvCommonCancel = tvCommonCancel;
    this.tvCommonConfirm = tvCommonConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioLayoutTimingSelectCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioLayoutTimingSelectCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. The view joins it through
    // addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.radio_layout_timing_select_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioLayoutTimingSelectCustomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The order is time_wheel_curved, tv_common_cancel, tv_common_confirm, tv_title. If both text
    // buttons are missing, only tv_common_cancel is reported, because the block exits at the first
    // null.
    missingId: {
      id = R.id.time_wheel_curved;
      // The generic return is cast to WheelTimePicker on assignment, so a different view type
      // under time_wheel_curved throws ClassCastException rather than breaking out.
      WheelTimePicker timeWheelCurved = ViewBindings.findChildViewById(rootView, id);
      if (timeWheelCurved == null) {
        break missingId;
      }

      id = R.id.tv_common_cancel;
      TextView tvCommonCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonCancel == null) {
        break missingId;
      }

      id = R.id.tv_common_confirm;
      TextView tvCommonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens after all four lookups, so a missing child is reported before a
      // wrong root type.
      return new RadioLayoutTimingSelectCustomBinding((ConstraintLayout) rootView, timeWheelCurved,
          tvCommonCancel, tvCommonConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
