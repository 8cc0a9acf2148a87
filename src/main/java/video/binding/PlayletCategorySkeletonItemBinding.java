/*
 * Wraps the playlet-category skeleton item, whose root view is bound as a SkeletonRectView, so the
 * binding exposes only that root. inflate creates the view detached, adds it to the parent only
 * when asked, and passes it to bind, which checks for null and casts. There are no child lookups,
 * so no missing-id error can occur.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.video.R;
import androidx.viewbinding.ViewBinding;

/**
 * PlayletCategorySkeletonItemBinding is generated from
 * video_skeleton_layout_playlet_category_item.xml.
 */
public final class PlayletCategorySkeletonItemBinding implements ViewBinding {
  @NonNull
  private final SkeletonRectView rootView;

  private PlayletCategorySkeletonItemBinding(@NonNull SkeletonRectView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRectView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayletCategorySkeletonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayletCategorySkeletonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the SkeletonRectView itself for bind.
    View root = inflater.inflate(R.layout.video_skeleton_layout_playlet_category_item, parent, false);
    // parent must be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayletCategorySkeletonItemBinding bind(@NonNull View rootView) {
    // With no child lookups this is the only null guard, and it reports the argument name rather
    // than an id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a SkeletonRectView.
    return new PlayletCategorySkeletonItemBinding((SkeletonRectView) rootView);
  }
}
