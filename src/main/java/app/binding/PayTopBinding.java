/*
 * Binds the pay dialog's top layout, a LinearLayout root holding two required TextViews, to typed
 * fields. inflate builds the tree, and bind looks the texts up by id, throwing a
 * NullPointerException that names the first one absent.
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

public final class PayTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Same object as root, taken from the cast in bind rather than from an id lookup.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView openText;

  @NonNull
  public final TextView vipText;

  private PayTopBinding(@NonNull LinearLayout root, @NonNull LinearLayout layout,
      @NonNull TextView openText, @NonNull TextView vipText) {
    this.root = root;
    this.layout = layout;
    this.openText = openText;
    this.vipText = vipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PayTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.layout_dialog_pay_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayTopBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Casting first means a root that is not a LinearLayout fails with ClassCastException before
      // any text view is searched.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tv_pay_vip_open;
      TextView openText = ViewBindings.findChildViewById(rootView, id);
      if (openText == null) {
        break missingId;
      }

      id = R.id.tv_pay_vip_text;
      TextView vipText = ViewBindings.findChildViewById(rootView, id);
      if (vipText == null) {
        break missingId;
      }

      // rootView is passed as both root and layout, so getRoot() and layout are the same view.
      return new PayTopBinding((LinearLayout) rootView, layout, openText, vipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
