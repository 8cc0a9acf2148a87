/*
 * Keeps references to the living_container LinearLayout and the title text of the
 * item_person_noble_living_privillege layout. inflateIntoParent inflates that layout into the
 * given parent and binds the parent. bind checks living_container first and then title, and throws
 * with the resource name of the first id not found.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ItemPersonNobleLivingPrivillegeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout livingContainer;

  @NonNull
  public final TextView title;

  private ItemPersonNobleLivingPrivillegeBinding(@NonNull View rootView,
      @NonNull LinearLayout livingContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.livingContainer = livingContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is checked for null before inflation, so the exception message is just "parent";
   * the returned binding's getRoot is that same parent.
   */
  @NonNull
  public static ItemPersonNobleLivingPrivillegeBinding inflateIntoParent(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_person_noble_living_privillege, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemPersonNobleLivingPrivillegeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.living_container;
      LinearLayout livingContainer = ViewBindings.findChildViewById(rootView, id);
      if (livingContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemPersonNobleLivingPrivillegeBinding(rootView, livingContainer, title);
    }
    // id still holds whichever lookup failed; for example, it is R.id.title when living_container
    // was found but title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
