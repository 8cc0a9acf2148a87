/*
 * Holds the name and value text views of a gift card's common row, under a ConstraintLayout root.
 * inflate creates the layout and passes its root to bind, which finds both text views by id and
 * wraps them together with the root. bind also works on a view inflated elsewhere, provided its
 * root is a ConstraintLayout and both children are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class BaseGiftBigCardCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCommonName;

  @NonNull
  public final TextView tvCommonValue;

  private BaseGiftBigCardCommonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCommonName, @NonNull TextView tvCommonValue) {
    this.rootView = rootView;
    this.tvCommonName = tvCommonName;
    this.tvCommonValue = tvCommonValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseGiftBigCardCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent is given and the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseGiftBigCardCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-compatible layout params; a
    // true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.base_gift_big_card_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseGiftBigCardCommonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view. If
    // tv_common_value is missing, the message names it even though tv_common_name was found.
    missingId: {
      id = R.id.tv_common_name;
      TextView tvCommonName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonName == null) {
        break missingId;
      }

      id = R.id.tv_common_value;
      TextView tvCommonValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new BaseGiftBigCardCommonLayoutBinding((ConstraintLayout) rootView, tvCommonName, tvCommonValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
