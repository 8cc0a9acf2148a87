/*
 * Binds one product entry: a shaped symbol image plus price and title text. inflate adds the
 * entry's views into the given parent and binds that parent, so the binding's root is the parent
 * rather than the entry itself.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class LayoutPersonNoblePeriferalItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivSymbol;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvItemTitle;

  private LayoutPersonNoblePeriferalItemBinding(@NonNull View rootView,
      @NonNull ShapeableImageView ivSymbol, @NonNull TextView tvItemPrice,
      @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.ivSymbol = ivSymbol;
    this.tvItemPrice = tvItemPrice;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonNoblePeriferalItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Three required lookups; the first null one ends the block with id still set to it.
    missingId: {
      id = R.id.iv_symbol;
      ShapeableImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbol == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // Reached only when symbol, price and title were all found.
      return new LayoutPersonNoblePeriferalItemBinding(rootView, ivSymbol, tvItemPrice, tvItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPersonNoblePeriferalItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused before inflating, as there would be nothing to attach to or search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // If the same parent receives this layout twice, each id appears twice and bind keeps the
    // first copy both times, so both bindings point at the first entry's views.
    inflater.inflate(R.layout.layout_person_noble_periferal_item, parent);
    return bind(parent);
  }
}
