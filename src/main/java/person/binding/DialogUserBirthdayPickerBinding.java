/*
 * Binds the birthday picker dialog layout, giving typed access to its confirm text and its
 * WheelDatePicker. Each inflate overload builds the layout and passes the root to bind. bind finds
 * both children in order and throws a NullPointerException naming the first id it cannot find. The
 * root must be a LinearLayout.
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
import com.solrino.ui.wheelpicker.WheelDatePicker;

public final class DialogUserBirthdayPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Bound from R.id.tv_dialog_time_picker_confirm.
   */
  @NonNull
  public final TextView confirmText;

  /**
   * Bound from R.id.wdp_birthday. A view of another class under that id fails in bind with a
   * ClassCastException.
   */
  @NonNull
  public final WheelDatePicker birthdayPicker;

  private DialogUserBirthdayPickerBinding(@NonNull LinearLayout root,
      @NonNull TextView confirmText, @NonNull WheelDatePicker birthdayPicker) {
    this.root = root;
    this.confirmText = confirmText;
    this.birthdayPicker = birthdayPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogUserBirthdayPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserBirthdayPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below, so the binding's root is
    // always the inflated view.
    View root = inflater.inflate(R.layout.dialog_user_birthday_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserBirthdayPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // If the confirm text is missing, the picker is never searched, so the message names
    // tv_dialog_time_picker_confirm alone.
    missingId: {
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

      // Reached only when both lookups succeed. A root that is not a LinearLayout fails this cast.
      return new DialogUserBirthdayPickerBinding((LinearLayout) rootView, confirmText,
          birthdayPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
