/*
 * Binds a layout with a ConstraintLayout root and one required SkeletonRectView child. inflate
 * builds the tree and always hands it to bind, which returns a binding when srv_cover resolves and
 * otherwise throws with that id's resource name.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.video.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoSkeletonLayoutPlayletHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvCover;

  private VideoSkeletonLayoutPlayletHomeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvCover) {
    this.rootView = rootView;
    this.srvCover = srvCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSkeletonLayoutPlayletHomeHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached: parent is null and nothing is attached, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSkeletonLayoutPlayletHomeHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs the root's layout parameters; attaching, if requested, happens next, and
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.video_skeleton_layout_playlet_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSkeletonLayoutPlayletHomeHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is not found.
    int id;
    missingId: {
      id = R.id.srv_cover;
      SkeletonRectView srvCover = ViewBindings.findChildViewById(rootView, id);
      if (srvCover == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new VideoSkeletonLayoutPlayletHomeHeaderBinding((ConstraintLayout) rootView, srvCover);
    }
    // Only one id can reach this point, so the message always names the srv_cover resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
