/*
 * Binds a home background card: a ConstraintLayout root holding a ShapeableImageView background
 * and a PackTagView tag. bind casts the root up front, then finds the two children by id and
 * builds the object; a missing child raises a NullPointerException that names its id.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;
import com.solrino.person.decor.view.PackTagView;

public final class LayoutHomeBgCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind casts the root itself into this field.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ShapeableImageView bg;

  @NonNull
  public final PackTagView tag;

  /**
   * Private; the root arrives twice, as rootView and as layout.
   */
  private LayoutHomeBgCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ShapeableImageView bg, @NonNull PackTagView tag) {
    this.rootView = rootView;
    this.layout = layout;
    this.bg = bg;
    this.tag = tag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeBgCardBinding inflate(@NonNull LayoutInflater inflater) {
    return LayoutHomeBgCardBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeBgCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached, so bind receives the card root.
    View root = inflater.inflate(R.layout.layout_home_bg_card, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return LayoutHomeBgCardBinding.bind(root);
  }

  @NonNull
  public static LayoutHomeBgCardBinding bind(@NonNull View rootView) {
    // Because this cast runs before the block, a root that is not a ConstraintLayout fails with
    // ClassCastException before any child is looked up.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    // Breaking out of missingId reports the id of the first absent child view.
    int id;
    missingId: {
      // bg is checked before tag, so if both are absent the message names home_page_bg.
      id = R.id.home_page_bg;
      ShapeableImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.home_page_tag;
      // A view with this id that is not a PackTagView fails at this assignment with
      // ClassCastException.
      PackTagView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      return new LayoutHomeBgCardBinding((ConstraintLayout) rootView, layout, bg, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
