/*
 * Binds a skeleton item layout with four SkeletonRectView views, srv_cover, srv_line_1, srv_line_2
 * and srv_select, under a ConstraintLayout root. inflate creates the tree unattached, optionally
 * adds it to a parent, and bind resolves the four ids in order, building the binding only if all
 * exist.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.radio.R;

public final class SkeletonSelectboxCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvCover;

  @NonNull
  public final SkeletonRectView srvLine1;

  @NonNull
  public final SkeletonRectView srvLine2;

  @NonNull
  public final SkeletonRectView srvSelect;

  private SkeletonSelectboxCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvCover, @NonNull SkeletonRectView srvLine1,
      @NonNull SkeletonRectView srvLine2, @NonNull SkeletonRectView srvSelect) {
    this.rootView = rootView;
    this.srvCover = srvCover;
    this.srvLine1 = srvLine1;
    this.srvLine2 = srvLine2;
    this.srvSelect = srvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonSelectboxCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonSelectboxCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens via addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.radio_skeleton_item_selectbox_circle_horizontal_lin_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonSelectboxCircleBinding bind(@NonNull View rootView) {
    int id;
    // The order srv_cover, srv_line_1, srv_line_2, srv_select decides which id is reported: if
    // both line views are absent, only srv_line_1 is named.
    missingId: {
      id = R.id.srv_cover;
      // A view of another class under srv_cover fails with ClassCastException at this assignment
      // rather than producing the missing-view error.
      SkeletonRectView srvCover = ViewBindings.findChildViewById(rootView, id);
      if (srvCover == null) {
        break missingId;
      }

      id = R.id.srv_line_1;
      SkeletonRectView srvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine1 == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView srvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine2 == null) {
        break missingId;
      }

      id = R.id.srv_select;
      SkeletonRectView srvSelect = ViewBindings.findChildViewById(rootView, id);
      if (srvSelect == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups pass.
      return new SkeletonSelectboxCircleBinding((ConstraintLayout) rootView, srvCover, srvLine1,
          srvLine2, srvSelect);
    }
    // id holds the failing lookup's id, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
