/*
 * Binds the dialog_rational_amount_picker layout, giving typed access to its LinearLayout root,
 * the title text and the custom PersonWheelPicker. Both inflate overloads end in bind, which also
 * works on a tree inflated elsewhere. It returns a binding only when both children are found, and
 * otherwise throws naming the missing id.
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
import com.solrino.person.view.PersonWheelPicker;

public final class RationalAmountPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Custom view type whose lookup in bind is a typed assignment, so a different view class under
   * wheel_picker fails there with ClassCastException.
   */
  @NonNull
  public final PersonWheelPicker wheelPicker;

  private RationalAmountPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialogTitle, @NonNull PersonWheelPicker wheelPicker) {
    this.rootView = rootView;
    this.tvDialogTitle = tvDialogTitle;
    this.wheelPicker = wheelPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RationalAmountPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RationalAmountPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps parent only as the source of layout params. The addView
    // below runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rational_amount_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RationalAmountPickerBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.wheel_picker;
      PersonWheelPicker wheelPicker = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker == null) {
        break missingId;
      }

      return new RationalAmountPickerBinding((LinearLayout) rootView, tvDialogTitle, wheelPicker);
    }
    // Even when both lookups would fail, only one exception is thrown, for tv_dialog_title, since
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
