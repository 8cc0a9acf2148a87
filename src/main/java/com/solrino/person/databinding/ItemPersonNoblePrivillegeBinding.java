/*
 * Binds the item_person_noble_privillege section: a LinearLayout container, a TextView under
 * more_container, a HorizontalScrollView of products and a title. inflateIntoParent puts the
 * layout straight into a caller's parent and binds that parent. bind looks up the four ids in a
 * fixed order and, on the first miss, throws a NullPointerException with that id's resource name.
 * A binding therefore exists only when all four children were found.
 */
package com.solrino.person.databinding;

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

public final class ItemPersonNoblePrivillegeBinding implements ViewBinding {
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

  private ItemPersonNoblePrivillegeBinding(@NonNull View rootView,
      @NonNull LinearLayout container, @NonNull TextView moreContainer,
      @NonNull HorizontalScrollView productsContainer, @NonNull TextView title) {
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

  /**
   * This passes parent as the root to the inflater, which attaches the inflated views at once; the
   * binding's root is then the caller's parent.
   */
  @NonNull
  public static ItemPersonNoblePrivillegeBinding inflateIntoParent(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_person_noble_privillege, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemPersonNoblePrivillegeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.more_container;
      // The view found under more_container is assigned to a TextView, so the view at that id must
      // be a TextView or this line throws ClassCastException.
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

      return new ItemPersonNoblePrivillegeBinding(rootView, container, moreContainer,
          productsContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
