/*
 * Binds the dialog_hour_picker layout, whose LinearLayout root holds a cancel label, a time label,
 * a WheelHourPicker and a start-preview label. inflate builds the tree and delegates to bind,
 * which resolves the four children in order and throws naming the first one absent. The fields are
 * final and set once in the private constructor, so a binding refers to the views of a single
 * root.
 */
package person.binding;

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
  public final TextView cancelView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final WheelHourPicker wheelPicker;

  @NonNull
  public final TextView startPreviewView;

  private DialogHourPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelView,
      @NonNull TextView timeView, @NonNull WheelHourPicker wheelPicker,
      @NonNull TextView startPreviewView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.timeView = timeView;
    this.wheelPicker = wheelPicker;
    this.startPreviewView = startPreviewView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHourPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is created detached and with no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHourPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_hour_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHourPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block with id left at the ID just searched.
    // ViewBindings.findChildViewById searches the children below rootView, not rootView itself.
    missingId: {
      id = R.id.dialog_time_picker_cancel;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.dialog_time_picker_time;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.dialog_time_picker_whell_date_ex;
      WheelHourPicker wheelPicker = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker == null) {
        break missingId;
      }

      id = R.id.tv_dialog_time_picker_start_preview;
      TextView startPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (startPreviewView == null) {
        break missingId;
      }

      return new DialogHourPickerBinding((LinearLayout) rootView, cancelView, timeView, wheelPicker,
          startPreviewView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. The
    // NullPointerException then propagates to whichever inflate or bind call triggered it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
