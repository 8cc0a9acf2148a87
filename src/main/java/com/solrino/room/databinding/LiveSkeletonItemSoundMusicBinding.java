/*
 * Binds the layout live_skeleton_item_sound_music, whose root is a single SkeletonRectView with no
 * children looked up, so bind does no id search and only wraps the root.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.room.R;

public final class LiveSkeletonItemSoundMusicBinding implements ViewBinding {
  @NonNull
  private final SkeletonRectView rootView;

  private LiveSkeletonItemSoundMusicBinding(@NonNull SkeletonRectView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRectView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSkeletonItemSoundMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSkeletonItemSoundMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_skeleton_item_sound_music, parent, false);
    // As in the other inflate paths, attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSkeletonItemSoundMusicBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView. A non-null root that is not
    // a SkeletonRectView fails instead at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LiveSkeletonItemSoundMusicBinding((SkeletonRectView) rootView);
  }
}
