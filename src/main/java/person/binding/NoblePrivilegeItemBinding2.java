/*
 * Binds the noble privilege item, whose layout is inflated directly into a caller-supplied parent.
 * The binding's root is that parent itself rather than a separate inflated root. bind then
 * searches the parent's subtree for four required views: a container, a "more" text, a horizontal
 * scroller and a title.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class NoblePrivilegeItemBinding2 implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView moreContainer;

  @NonNull
  public final HorizontalScrollView productsContainer;

  @NonNull
  public final TextView title;

  private NoblePrivilegeItemBinding2(@NonNull View rootView, @NonNull LinearLayout container,
      @NonNull TextView moreContainer, @NonNull HorizontalScrollView productsContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.moreContainer = moreContainer;
    this.productsContainer = productsContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoblePrivilegeItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout is placed straight into it and then used as the
    // binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent.
    inflater.inflate(R.layout.item_person_noble_privillege, parent);
    // Binds against the parent, so getRoot returns the caller's own ViewGroup, and lookups cover
    // everything inside it.
    return bind(parent);
  }

  @NonNull
  public static NoblePrivilegeItemBinding2 bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup exits the block with id naming that view. The search order is container,
    // more_container, products_container, then title.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.more_container;
      TextView moreContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreContainer == null) {
        break missingId;
      }

      id = R.id.products_container;
      HorizontalScrollView productsContainer = ViewBindings.findChildViewById(rootView, id);
      if (productsContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is stored uncast, so any View type is accepted here.
      return new NoblePrivilegeItemBinding2(rootView, container, moreContainer, productsContainer,
          title);
    }
    // The id is turned into its resource name, such as one ending in id/products_container, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
