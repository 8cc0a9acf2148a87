/*
 * Binds the item_search_radio_drama_layout views: a cover view and four text fields for
 * description, looker count, status and title. inflate adds the layout's contents into the
 * caller's parent and then binds against that parent, so the binding's root is the parent itself.
 * bind resolves the five ids in order, and the first one absent stops the lookup and is reported
 * by its resource name.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ItemSearchRadioDramaLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed only as View, so anything specific to the cover container needs a cast by the caller.
   */
  @NonNull
  public final View coverView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView lookerNumText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  private ItemSearchRadioDramaLayoutBinding(@NonNull View rootView, @NonNull View coverView,
      @NonNull TextView descText, @NonNull TextView lookerNumText, @NonNull TextView statusText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.descText = descText;
    this.lookerNumText = lookerNumText;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRadioDramaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails immediately with the parameter name, since a null parent cannot receive the inflated
    // children and bind would have nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the children are already in parent when bind
    // searches it.
    inflater.inflate(R.layout.item_search_radio_drama_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemSearchRadioDramaLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // If tv_search_radio_status is the only missing view, id holds that id at the break. The
    // cover, description and looker count found earlier are discarded.
    missingId: {
      id = R.id.fl_radio_cover;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.tv_search_radio_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_search_radio_looker_num;
      TextView lookerNumText = ViewBindings.findChildViewById(rootView, id);
      if (lookerNumText == null) {
        break missingId;
      }

      id = R.id.tv_search_radio_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_search_radio_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all five lookups found their views, so every public field is non-null.
      return new ItemSearchRadioDramaLayoutBinding(rootView, coverView, descText, lookerNumText,
          statusText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
