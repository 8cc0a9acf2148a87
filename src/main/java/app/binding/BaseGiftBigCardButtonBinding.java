/*
 * Binds a button layout that is inflated directly into a given parent, which then serves as root,
 * holding an icon and a label found by ID beneath it. bind checks the icon first, then the text,
 * and fails on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class BaseGiftBigCardButtonBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final TextView buttonText;

  private BaseGiftBigCardButtonBinding(@NonNull View root, @NonNull ImageView buttonIcon,
      @NonNull TextView buttonText) {
    this.root = root;
    this.buttonIcon = buttonIcon;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BaseGiftBigCardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent at once. With a null parent, the explicit check above
    // throws before inflation.
    inflater.inflate(R.layout.base_gift_big_card_button_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static BaseGiftBigCardButtonBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_button;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // Only reached when both lookups found a view. The root stays typed as a plain View because
      // it is whatever parent the caller passed.
      return new BaseGiftBigCardButtonBinding(rootView, buttonIcon, buttonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
