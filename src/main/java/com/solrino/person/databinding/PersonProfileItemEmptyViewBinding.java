/*
 * Binds the person_profile_item_empty_view layout, exposing its icon, its text and its
 * LinearLayout root. inflate passes the new root to bind, which finds the icon and text by id and
 * reuses the root itself as container.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonProfileItemEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  /**
   * Same object as the root, so container and getRoot() return one instance.
   */
  @NonNull
  public final LinearLayout container;

  private PersonProfileItemEmptyViewBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView emptyIcon, @NonNull TextView emptyText, @NonNull LinearLayout container) {
    this.rootLayout = rootLayout;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PersonProfileItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonProfileItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given; attaching happens only through addView below.
    View root = inflater.inflate(R.layout.person_profile_item_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonProfileItemEmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view, leaving its id for the error below.
    int id;
    // Only two lookups: a missing empty_icon is reported before empty_tv is checked.
    missingId: {
      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // findChildViewById never matches rootView itself, so the root is cast rather than searched
      // for; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      return new PersonProfileItemEmptyViewBinding((LinearLayout) rootView, emptyIcon, emptyText,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
