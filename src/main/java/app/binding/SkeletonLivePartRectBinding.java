/*
 * Binds R.layout.skeleton_module_live_part_rect, whose ConstraintLayout root contains one
 * SkeletonRectView, srv_part_title. bind looks that view up and throws NullPointerException with
 * its resource name if it is absent, so partTitle is set on every instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;

public final class SkeletonLivePartRectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView partTitle;

  private SkeletonLivePartRectBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView partTitle) {
    this.root = root;
    this.partTitle = partTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonLivePartRectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attachToRoot false so that it, not parent, reaches bind. addView
   * then attaches it when asked, which requires a non-null parent.
   */
  @NonNull
  public static SkeletonLivePartRectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_module_live_part_rect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonLivePartRectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so a failure in bind always reports srv_part_title.
      id = R.id.srv_part_title;
      SkeletonRectView partTitle = ViewBindings.findChildViewById(rootView, id);
      if (partTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new SkeletonLivePartRectBinding((ConstraintLayout) rootView, partTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
