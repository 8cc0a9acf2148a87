/*
 * Binds a layout whose ConstraintLayout root holds two required SkeletonRectView children,
 * srv_cover and srv_line. inflate produces the root, optionally attaches it to parent and then
 * calls bind. bind resolves srv_cover before srv_line and builds the binding only when both exist.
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

public final class SkeletonPiaPartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both fields share the SkeletonRectView type, so only the id tells them apart; bind fills them
   * from R.id.srv_cover and R.id.srv_line respectively.
   */
  @NonNull
  public final SkeletonRectView srvCover;

  @NonNull
  public final SkeletonRectView srvLine;

  private SkeletonPiaPartBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvCover, @NonNull SkeletonRectView srvLine) {
    this.rootView = rootView;
    this.srvCover = srvCover;
    this.srvLine = srvLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonPiaPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonPiaPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_item_pia_part, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonPiaPartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // If both children are missing, id is left at R.id.srv_cover, because the first break ends
      // the block before srv_line is tried.
      id = R.id.srv_cover;
      SkeletonRectView srvCover = ViewBindings.findChildViewById(rootView, id);
      if (srvCover == null) {
        break missingId;
      }

      id = R.id.srv_line;
      SkeletonRectView srvLine = ViewBindings.findChildViewById(rootView, id);
      if (srvLine == null) {
        break missingId;
      }

      return new SkeletonPiaPartBinding((ConstraintLayout) rootView, srvCover, srvLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
