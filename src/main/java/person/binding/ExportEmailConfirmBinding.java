/*
 * Binds the email-confirmation layout's two buttons and its text view to fields, under a
 * LinearLayout root. inflate builds the tree and delegates to bind. bind looks each view up in
 * turn and throws with the name of the first missing id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ExportEmailConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button refillButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView confirmEmailText;

  private ExportEmailConfirmBinding(@NonNull LinearLayout rootView, @NonNull Button refillButton,
      @NonNull Button submitButton, @NonNull TextView confirmEmailText) {
    this.rootView = rootView;
    this.refillButton = refillButton;
    this.submitButton = submitButton;
    this.confirmEmailText = confirmEmailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExportEmailConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportEmailConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens afterwards, so the inflated
    // root, not parent, is what gets bound.
    View root = inflater.inflate(R.layout.layout_export_user_info_confirm_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportEmailConfirmBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Lookups run refill button, then submit button, then the confirm text. A layout lacking both
    // buttons is reported as missing btn_refill.
    missingId: {
      id = R.id.btn_refill;
      Button refillButton = ViewBindings.findChildViewById(rootView, id);
      if (refillButton == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tv_confirm_email;
      TextView confirmEmailText = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ExportEmailConfirmBinding((LinearLayout) rootView, refillButton, submitButton,
          confirmEmailText);
    }
    // Reached only through a break, so id holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
