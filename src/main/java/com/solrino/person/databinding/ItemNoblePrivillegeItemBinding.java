/*
 * Binds the cover image and title text of the item_noble_privillege_item layout to fields for
 * direct access. inflateIntoParent inflates the layout into a caller's parent and binds that
 * parent. bind finds cover and then title beneath the given root, and throws a
 * NullPointerException naming the first missing id.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ItemNoblePrivillegeItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView title;

  private ItemNoblePrivillegeItemBinding(@NonNull View rootView, @NonNull ImageView cover,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The null check runs before inflating, so a null parent fails with the message "parent" instead
   * of failing inside the inflater; the parent, not a new view, becomes the binding's root.
   */
  @NonNull
  public static ItemNoblePrivillegeItemBinding inflateIntoParent(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_noble_privillege_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemNoblePrivillegeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root is stored as a plain View with no cast.
      return new ItemNoblePrivillegeItemBinding(rootView, cover, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
