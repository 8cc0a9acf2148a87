/*
 * Binds dialog_time_picker, a LinearLayout root holding three TextViews and a WheelDateEx. Both
 * inflate overloads produce the tree and delegate to bind. The same checks therefore apply whether
 * the binding is made from scratch or from a view inflated elsewhere, and a successful bind leaves
 * all four child fields non-null.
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
import com.solrino.ui.wheelpicker.viewex.WheelDateEx;

public final class TimePickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView time;

  @NonNull
  public final WheelDateEx wheelDateEx;

  @NonNull
  public final TextView startPreview;

  private TimePickerDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView time, @NonNull WheelDateEx wheelDateEx, @NonNull TextView startPreview) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.time = time;
    this.wheelDateEx = wheelDateEx;
    this.startPreview = startPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.dialog_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in the order cancel, time, wheel, start preview. The first absent one ends
      // the block and becomes the reported id.
      id = R.id.dialog_time_picker_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dialog_time_picker_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.dialog_time_picker_whell_date_ex;
      // WheelDateEx is imported from outside this package. The view under this id must be of that
      // class, or the assignment throws ClassCastException.
      WheelDateEx wheelDateEx = ViewBindings.findChildViewById(rootView, id);
      if (wheelDateEx == null) {
        break missingId;
      }

      id = R.id.tv_dialog_time_picker_start_preview;
      TextView startPreview = ViewBindings.findChildViewById(rootView, id);
      if (startPreview == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check and runs only when all four children were found.
      return new TimePickerDialogBinding((LinearLayout) rootView, cancel, time, wheelDateEx,
          startPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
