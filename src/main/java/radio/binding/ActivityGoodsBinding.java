/*
 * Binds the goods layout by inflating it straight into a caller-supplied parent and treating that
 * parent as the root, so no separate root view is created here. inflate attaches the layout's
 * content to the parent and then hands the parent to bind. bind resolves the two required children
 * by id and wraps them with the parent in a holder whose fields never change afterwards.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class ActivityGoodsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HorizontalScrollView productsContainer;

  private ActivityGoodsBinding(@NonNull View rootView, @NonNull LinearLayout container,
      @NonNull HorizontalScrollView productsContainer) {
    this.rootView = rootView;
    this.container = container;
    this.productsContainer = productsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is always attached to the parent and the parent becomes the root, so a null
    // parent would leave nothing to bind; it is rejected at once with the argument name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.radio_item_activity_goods, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityGoodsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and is reported by id.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.products_container;
      HorizontalScrollView productsContainer = ViewBindings.findChildViewById(rootView, id);
      if (productsContainer == null) {
        break missingId;
      }

      return new ActivityGoodsBinding(rootView, container, productsContainer);
    }
    // Reached only through a break, with id still holding the child that was not found. For
    // example, if container is found but products_container is not, id is R.id.products_container
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
