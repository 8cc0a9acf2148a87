/*
 * Binds a wish list layout that is inflated straight into a caller-supplied parent, exposing an
 * icon, a label and a wish carousel. inflate adds the layout's views to the parent and then binds
 * the parent, so the binding's root is the parent itself. bind finds the three children in order
 * and throws, naming the first missing id, when one is absent.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.wish.view.WishCarouselLayout;

public final class WishListBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view passed to bind, with no cast, so any View type
   * is accepted as root.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView label;

  @NonNull
  public final WishCarouselLayout wishCarouselLayout;

  private WishListBinding(@NonNull View root, @NonNull ImageView icon, @NonNull ImageView label,
      @NonNull WishCarouselLayout wishCarouselLayout) {
    this.root = root;
    this.icon = icon;
    this.label = label;
    this.wishCarouselLayout = wishCarouselLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static WishListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so they are already its children
    // when bind searches it.
    inflater.inflate(R.layout.live_layout_wish_list, parent);
    return bind(parent);
  }

  @NonNull
  public static WishListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the failing view; e.g. a missing
    // iv_label is reported after iv_icon was found.
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_label;
      ImageView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.view_wish_list;
      WishCarouselLayout wishCarouselLayout = ViewBindings.findChildViewById(rootView, id);
      if (wishCarouselLayout == null) {
        break missingId;
      }

      return new WishListBinding(rootView, icon, label, wishCarouselLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
