/*
 * Wraps a menu-row layout whose views are inflated straight into a caller-supplied parent, and
 * hands back typed references to its arrow icon, icon and title text. inflate adds the layout's
 * views to the parent and then passes that same parent to bind, so bind searches under the parent
 * and the binding's root is the parent itself rather than a separate inflated root.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class BecomeWriterMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowRightIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  private BecomeWriterMenuBinding(@NonNull View rootView, @NonNull ImageView arrowRightIcon,
      @NonNull ImageView icon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowRightIcon = arrowRightIcon;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BecomeWriterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is checked even though it is annotated non-null, because the layout is inflated
    // into it and it then becomes the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.person_layout_person_menu_become_writer, parent);
    return bind(parent);
  }

  @NonNull
  public static BecomeWriterMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the first view that was not found.
    missingId: {
      id = R.id.icon_arrow_right;
      ImageView arrowRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new BecomeWriterMenuBinding(rootView, arrowRightIcon, icon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
