/*
 * Binds the layout_time_picker layout, exposing a confirm TextView, a time TextView and a
 * WheelDateTimePicker below a LinearLayout root. inflate builds the tree and delegates to bind.
 * bind checks the three children in order and throws naming the first one it does not find.
 */
package room.binding;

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

public final class TimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTimePickerConfirm;

  @NonNull
  public final TextView tvTimePickerTime;

  @NonNull
  public final WheelDateTimePicker wheelDateExTimePicker;

  private TimePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTimePickerConfirm,
      @NonNull TextView tvTimePickerTime, @NonNull WheelDateTimePicker wheelDateExTimePicker) {
    this.rootView = rootView;
    this.tvTimePickerConfirm = tvTimePickerConfirm;
    this.tvTimePickerTime = tvTimePickerTime;
    this.wheelDateExTimePicker = wheelDateExTimePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_time_picker_confirm;
      TextView tvTimePickerConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePickerConfirm == null) {
        break missingId;
      }

      id = R.id.tv_time_picker_time;
      TextView tvTimePickerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePickerTime == null) {
        break missingId;
      }

      // The id looked up is whell_date_ex_time_picker while the field is wheelDateExTimePicker, so
      // a search of the layout for the field's name will not find this view; a change to either
      // the layout id or this line must be matched in the other.
      id = R.id.whell_date_ex_time_picker;
      WheelDateTimePicker wheelDateExTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (wheelDateExTimePicker == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type fails
      // with ClassCastException, and that happens only after all three children have been found.
      return new TimePickerBinding((LinearLayout) rootView, tvTimePickerConfirm, tvTimePickerTime,
          wheelDateExTimePicker);
    }
    // This line is reached only through a break, with id holding the resource that was absent, so
    // the exception names that specific view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
