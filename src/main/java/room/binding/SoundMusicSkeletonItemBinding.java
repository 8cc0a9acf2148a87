/*
 * Wraps a layout whose root is a SkeletonRectView with no children bound, giving typed access to
 * that root only.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.room.R;

public final class SoundMusicSkeletonItemBinding implements ViewBinding {
  @NonNull
  private final SkeletonRectView rootView;

  private SoundMusicSkeletonItemBinding(@NonNull SkeletonRectView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRectView getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundMusicSkeletonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundMusicSkeletonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. When attachToParent is true, parent must be
    // non-null for the later addView.
    View root = inflater.inflate(R.layout.live_skeleton_item_sound_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundMusicSkeletonItemBinding bind(@NonNull View rootView) {
    // There is no child ID to report, so a null root is rejected by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a SkeletonRectView.
    return new SoundMusicSkeletonItemBinding((SkeletonRectView) rootView);
  }
}
