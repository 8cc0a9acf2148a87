/*
 * Binds one list row of decoration suits: a ConstraintLayout root holding two images and three
 * text views, each held in a final public field. bind looks up the five children by id in a fixed
 * order and only builds the object once all are found; otherwise it throws with the resource name
 * of the first one missing. inflate overloads only build the view tree and delegate to bind.
 */
package com.solrino.person.databinding;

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

import com.solrino.person.R;

public final class LayoutDecorationSuitListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView availableTime;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final TextView title;

  /**
   * Private; all five children are passed in already found and non-null by bind.
   */
  private LayoutDecorationSuitListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull TextView availableTime, @NonNull TextView description,
      @NonNull ImageView pic, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.availableTime = availableTime;
    this.description = description;
    this.pic = pic;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDecorationSuitListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return LayoutDecorationSuitListItemBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDecorationSuitListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve the root's layout params; attachment, if asked for, is done
    // by addView on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_decoration_suit_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return LayoutDecorationSuitListItemBinding.bind(root);
  }

  @NonNull
  public static LayoutDecorationSuitListItemBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first absent child view.
    int id;
    missingId: {
      // Lookup order decides what is reported: if both pic and title are absent, the loop stops at
      // pic and the message names decoration_suit_list_pic.
      id = R.id.decoration_suit_list_arrow;
      // findChildViewById is generic, so a view with this id but of another class fails with
      // ClassCastException at this assignment, not at the null check.
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.decoration_suit_list_available_time;
      TextView availableTime = ViewBindings.findChildViewById(rootView, id);
      if (availableTime == null) {
        break missingId;
      }

      id = R.id.decoration_suit_list_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.decoration_suit_list_pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.decoration_suit_list_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all five lookups pass.
      return new LayoutDecorationSuitListItemBinding((ConstraintLayout) rootView, arrow,
          availableTime, description, pic, title);
    }
    // id still holds the last id tried, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
