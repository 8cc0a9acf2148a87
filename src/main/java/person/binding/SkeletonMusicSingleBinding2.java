/*
 * Wraps the single music skeleton layout, whose root is a SkeletonRecyclerView; the binding holds
 * only that root. inflate creates it unattached, adds it to parent when asked, and calls bind,
 * which rejects null and casts.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

public final class SkeletonMusicSingleBinding2 implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView rootView;

  private SkeletonMusicSingleBinding2(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonMusicSingleBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonMusicSingleBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_skeleton_layout_music_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonMusicSingleBinding2 bind(@NonNull View rootView) {
    // Without this check a null would pass through the cast, since casting null does not throw,
    // and the binding would hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a SkeletonRecyclerView throws ClassCastException here.
    return new SkeletonMusicSingleBinding2((SkeletonRecyclerView) rootView);
  }
}
