/*
 * Binds a list-item layout rooted in a ConstraintLayout with five required children: an arrow, an
 * available-time label, a description, a picture and a title. inflate builds the layout detached,
 * optionally adds it to the parent, then hands it to bind. bind looks each child up by ID in a
 * fixed order and either returns the complete binding or throws naming the first missing ID. The
 * binding only holds references and does not change the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

/**
 * <p>
 * 装扮套装
 */
public final class DecorationSuitListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView availableTimeView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ImageView picView;

  @NonNull
  public final TextView titleView;

  private DecorationSuitListItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView arrowView, @NonNull TextView availableTimeView,
      @NonNull TextView descriptionView, @NonNull ImageView picView, @NonNull TextView titleView) {
    this.root = root;
    this.arrowView = arrowView;
    this.availableTimeView = availableTimeView;
    this.descriptionView = descriptionView;
    this.picView = picView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DecorationSuitListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecorationSuitListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params are generated from it. attachToRoot stays false so
    // the returned view is the item root itself, not parent.
    View root = inflater.inflate(R.layout.decor_layout_decoration_suit_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecorationSuitListItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups run in this fixed order. If both the arrow and the title were absent, the message
      // would name only decoration_suit_list_arrow.
      id = R.id.decoration_suit_list_arrow;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.decoration_suit_list_available_time;
      TextView availableTimeView = ViewBindings.findChildViewById(rootView, id);
      if (availableTimeView == null) {
        break missingId;
      }

      id = R.id.decoration_suit_list_description;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.decoration_suit_list_pic;
      ImageView picView = ViewBindings.findChildViewById(rootView, id);
      if (picView == null) {
        break missingId;
      }

      id = R.id.decoration_suit_list_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Another root type throws
      // ClassCastException here, after all five children were found.
      return new DecorationSuitListItemBinding((ConstraintLayout) rootView, arrowView,
          availableTimeView, descriptionView, picView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
