/*
 * Binds the layout_setting_password layout: a LinearLayout root with two ClearEditText inputs and
 * a TextView used as the confirm control. Both inflate overloads end in bind, which resolves the
 * three children by id in a fixed order. It throws at the first one absent, naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.view.ClearEditText;

public final class SettingPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ClearEditText passwordInput;

  /**
   * Bound to et_input_password_temp, a separate input from passwordInput.
   */
  @NonNull
  public final ClearEditText tempPasswordInput;

  /**
   * Bound as a TextView, not a Button, under tv_confirm_setting_password.
   */
  @NonNull
  public final TextView confirmButton;

  private SettingPasswordBinding(@NonNull LinearLayout root, @NonNull ClearEditText passwordInput,
      @NonNull ClearEditText tempPasswordInput, @NonNull TextView confirmButton) {
    this.root = root;
    this.passwordInput = passwordInput;
    this.tempPasswordInput = tempPasswordInput;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * No parent, so the returned root is detached.
   */
  @NonNull
  public static SettingPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; attachToParent decides whether the root is
    // added.
    View root = inflater.inflate(R.layout.layout_setting_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPasswordBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The order is password input, temp input, confirm button. If only the confirm view is
      // missing, both inputs are found and tv_confirm_setting_password is reported.
      id = R.id.et_input_password;
      ClearEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.et_input_password_temp;
      ClearEditText tempPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (tempPasswordInput == null) {
        break missingId;
      }

      id = R.id.tv_confirm_setting_password;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new SettingPasswordBinding((LinearLayout) rootView, passwordInput, tempPasswordInput,
          confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
