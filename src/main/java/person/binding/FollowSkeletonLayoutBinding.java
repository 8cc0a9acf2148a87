/*
 * Binds the person_skeleton_layout_follow layout, whose ConstraintLayout root holds one included
 * part. That part is found by id and then passed to the part's own binding class. Callers
 * therefore reach its inner views through skeletonLayoutCommonLiveLane rather than through a raw
 * view. inflate only creates the root, attaches it if asked, and defers to bind.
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

import com.solrino.person.R;

import app.binding.SkeletonLivePartRectBinding;

public final class FollowSkeletonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding for the included layout, not the included root view itself.
   */
  @NonNull
  public final SkeletonLivePartRectBinding skeletonLayoutCommonLiveLane;

  private FollowSkeletonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonLivePartRectBinding skeletonLayoutCommonLiveLane) {
    this.rootView = rootView;
    this.skeletonLayoutCommonLiveLane = skeletonLayoutCommonLiveLane;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowSkeletonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowSkeletonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true a null parent fails on
    // the addView call below.
    View root = inflater.inflate(R.layout.person_skeleton_layout_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowSkeletonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.skeleton_layout_common_live_lane;
      // Looked up as a plain View because only its presence is checked here; its typed children
      // are resolved by the nested bind call that follows.
      View skeletonLayoutCommonLiveLane = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayoutCommonLiveLane == null) {
        break missingId;
      }
      SkeletonLivePartRectBinding binding_skeletonLayoutCommonLiveLane = SkeletonLivePartRectBinding.bind(skeletonLayoutCommonLiveLane);

      // The cast assumes the root is a ConstraintLayout; binding any other root throws
      // ClassCastException.
      return new FollowSkeletonLayoutBinding((ConstraintLayout) rootView,
          binding_skeletonLayoutCommonLiveLane);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
