/*
 * Binds the person_skeleton_layout_album_works layout, whose root is itself a
 * SkeletonRecyclerView, so the binding wraps just that root with no child lookups. inflate creates
 * the view against the optional parent without attaching, adds it to the parent only when
 * attachToParent is true, and hands it to bind.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

public final class PersonSkeletonLayoutAlbumWorksBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView rootView;

  private PersonSkeletonLayoutAlbumWorksBinding(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSkeletonLayoutAlbumWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonLayoutAlbumWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_skeleton_layout_album_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonLayoutAlbumWorksBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // After the null check, the cast requires the layout root to be a SkeletonRecyclerView; any
    // other root type throws ClassCastException.
    return new PersonSkeletonLayoutAlbumWorksBinding((SkeletonRecyclerView) rootView);
  }
}
