/*
 * Binds a layout with one SkeletonRectView child, srvPartTitle, under a ConstraintLayout root.
 * inflate loads R.layout.skeleton_module_live_part_circle and passes the root to bind. bind finds
 * the single child by id and wraps it with the root, or throws if the child is absent.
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

public final class SkeletonModuleLivePartCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvPartTitle;

  private SkeletonModuleLivePartCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvPartTitle) {
    this.rootView = rootView;
    this.srvPartTitle = srvPartTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonModuleLivePartCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonModuleLivePartCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation against parent, with an optional addView afterwards; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.skeleton_module_live_part_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonModuleLivePartCircleBinding bind(@NonNull View rootView) {
    int id;
    // Only one view is looked up, so on the failure path id is always R.id.srv_part_title.
    missingId: {
      id = R.id.srv_part_title;
      SkeletonRectView srvPartTitle = ViewBindings.findChildViewById(rootView, id);
      if (srvPartTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SkeletonModuleLivePartCircleBinding((ConstraintLayout) rootView, srvPartTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
