/*
 * Wraps the person_item_gift_handbook layout, whose root view is itself the only view callers
 * need: an AppCompatImageView. Both inflate overloads build the view and pass it to bind, which
 * checks it for null, casts it and stores the same object as both root and image.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

public final class PersonItemGiftHandbookBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * Always the same object as rootView, because the layout has no child views to look up.
   */
  @NonNull
  public final AppCompatImageView image;

  private PersonItemGiftHandbookBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemGiftHandbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemGiftHandbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // happens separately below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.person_item_gift_handbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemGiftHandbookBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view given to bind is not an AppCompatImageView.
    AppCompatImageView image = (AppCompatImageView) rootView;

    return new PersonItemGiftHandbookBinding((AppCompatImageView) rootView, image);
  }
}
