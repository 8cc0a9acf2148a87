/*
 * Binds the skeleton placeholder for an item of the playlet home list: a ConstraintLayout root
 * holding one SkeletonRectView with id srv_cover. inflate creates the root and may add it to a
 * parent. bind then resolves that single child and wraps both in the binding.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.video.R;

public final class PlayletHomeSkeletonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView coverSkeleton;

  private PlayletHomeSkeletonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView coverSkeleton) {
    this.rootView = rootView;
    this.coverSkeleton = coverSkeleton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayletHomeSkeletonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayletHomeSkeletonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False leaves attaching to the addView below, while a non-null parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.video_skeleton_layout_playlet_home_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayletHomeSkeletonItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.srv_cover;
      // findChildViewById searches only the views below rootView. A root that itself carries
      // srv_cover would not match, and the lookup would fail.
      SkeletonRectView coverSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (coverSkeleton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout. It
      // runs only after the lookup succeeds.
      return new PlayletHomeSkeletonItemBinding((ConstraintLayout) rootView, coverSkeleton);
    }
    // srv_cover is the only id that can be reported here, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
