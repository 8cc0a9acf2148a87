/*
 * Binds the person_skeleton_item_gifts_collection layout, whose root is a single SkeletonRectView
 * with no child lookups. inflate can attach to a parent and then passes the view to bind, which
 * checks it and casts it. getRoot returns that SkeletonRectView.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

public final class PersonSkeletonItemGiftsCollectionBinding implements ViewBinding {
  @NonNull
  private final SkeletonRectView rootView;

  private PersonSkeletonItemGiftsCollectionBinding(@NonNull SkeletonRectView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRectView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSkeletonItemGiftsCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonItemGiftsCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params while leaving attachment to the flag
    // below.
    View root = inflater.inflate(R.layout.person_skeleton_item_gifts_collection, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonItemGiftsCollectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the layout's root element is itself a
    // SkeletonRectView.
    return new PersonSkeletonItemGiftsCollectionBinding((SkeletonRectView) rootView);
  }
}
