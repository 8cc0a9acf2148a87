/*
 * Binds the three SkeletonRectView children of the user-medal skeleton item layout under a
 * ConstraintLayout root. inflate creates the tree and calls bind. bind resolves srv_img,
 * srv_line_2 and srv_line_3 in that order and throws with the resource name of the first one
 * missing. A successful bind yields an object whose fields never change.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

public final class SkeletonUserMedalBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView imageSkeleton;

  @NonNull
  public final SkeletonRectView line2Skeleton;

  @NonNull
  public final SkeletonRectView line3Skeleton;

  private SkeletonUserMedalBinding2(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView imageSkeleton, @NonNull SkeletonRectView line2Skeleton,
      @NonNull SkeletonRectView line3Skeleton) {
    this.rootView = rootView;
    this.imageSkeleton = imageSkeleton;
    this.line2Skeleton = line2Skeleton;
    this.line3Skeleton = line3Skeleton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonUserMedalBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonUserMedalBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout itself is returned; it is added to parent by hand
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.person_skeleton_item_usermedal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonUserMedalBinding2 bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // The generic lookup result is cast to SkeletonRectView on assignment. A view of another class
    // under one of these ids throws ClassCastException rather than breaking out to the
    // missing-view error.
    missingId: {
      id = R.id.srv_img;
      SkeletonRectView imageSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (imageSkeleton == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView line2Skeleton = ViewBindings.findChildViewById(rootView, id);
      if (line2Skeleton == null) {
        break missingId;
      }

      id = R.id.srv_line_3;
      SkeletonRectView line3Skeleton = ViewBindings.findChildViewById(rootView, id);
      if (line3Skeleton == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new SkeletonUserMedalBinding2((ConstraintLayout) rootView, imageSkeleton,
          line2Skeleton, line3Skeleton);
    }
    // id still holds the lookup that broke out. For example, if srv_img and srv_line_2 resolve, it
    // names srv_line_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
