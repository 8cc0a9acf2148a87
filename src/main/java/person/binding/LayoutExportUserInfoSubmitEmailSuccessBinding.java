/*
 * Holds the two views of a LinearLayout-rooted layout: a button under btn_know and a text view
 * under tv_submit_email_success. Both inflate methods finish in bind. bind checks the button first
 * and then the text, and throws naming whichever id is absent first.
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

public final class LayoutExportUserInfoSubmitEmailSuccessBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final Button knowButton;

  @NonNull public final TextView submitEmailSuccessText;

  private LayoutExportUserInfoSubmitEmailSuccessBinding(@NonNull LinearLayout root,
      @NonNull Button knowButton, @NonNull TextView submitEmailSuccessText) {
    this.root = root;
    this.knowButton = knowButton;
    this.submitEmailSuccessText = submitEmailSuccessText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutExportUserInfoSubmitEmailSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExportUserInfoSubmitEmailSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attachment happens only through the addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_export_user_info_submit_email_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExportUserInfoSubmitEmailSuccessBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view is reported by its resource name.
    int id;
    // If both views are absent, only btn_know is reported because the search stops at the first
    // break.
    missingId: {
      id = R.id.btn_know;
      Button knowButton = ViewBindings.findChildViewById(rootView, id);
      if (knowButton == null) {
        break missingId;
      }

      id = R.id.tv_submit_email_success;
      TextView submitEmailSuccessText = ViewBindings.findChildViewById(rootView, id);
      if (submitEmailSuccessText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutExportUserInfoSubmitEmailSuccessBinding((LinearLayout) rootView, knowButton,
          submitEmailSuccessText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
