/*
 * Gives typed access to the single AppCompatTextView, id tv_multi_buy, in
 * R.layout.radio_view_send_radio. inflate builds the tree and passes its root to bind, which looks
 * up that one child and throws with the resource name when it is absent.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class ViewSendRadioBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvMultiBuy;

  private ViewSendRadioBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tvMultiBuy) {
    this.root = root;
    this.tvMultiBuy = tvMultiBuy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewSendRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSendRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent needs it non-null for addView.
    View root = inflater.inflate(R.layout.radio_view_send_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSendRadioBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.tv_multi_buy;
      // A view under this id that is not an AppCompatTextView throws ClassCastException on
      // assignment instead of the missing-id error.
      AppCompatTextView tvMultiBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiBuy == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewSendRadioBinding((ConstraintLayout) rootView, tvMultiBuy);
    }
    // Reached only by the break, with id still R.id.tv_multi_buy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
