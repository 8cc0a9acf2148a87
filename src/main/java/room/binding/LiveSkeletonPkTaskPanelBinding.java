/*
 * Binds the live_skeleton_pk_task_panel layout and keeps references to three skeleton rectangle
 * views on its ConstraintLayout root. inflate creates the tree without attaching it, adds it to
 * parent when requested, and hands it to bind. bind finds srv_line_1, srv_line_4 and srv_line_6 in
 * that order.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.room.R;

public final class LiveSkeletonPkTaskPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Only these three ids are required. Views in the layout whose ids are not in this list are not
   * held here and do not affect bind.
   */
  @NonNull
  public final SkeletonRectView srvLine1;

  @NonNull
  public final SkeletonRectView srvLine4;

  @NonNull
  public final SkeletonRectView srvLine6;

  private LiveSkeletonPkTaskPanelBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView srvLine1, @NonNull SkeletonRectView srvLine4,
      @NonNull SkeletonRectView srvLine6) {
    this.root = root;
    this.srvLine1 = srvLine1;
    this.srvLine4 = srvLine4;
    this.srvLine6 = srvLine6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveSkeletonPkTaskPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSkeletonPkTaskPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_skeleton_pk_task_panel, parent, false);
    // Adding the root after inflation, rather than letting the inflater attach it, keeps the
    // returned root as the inflated view itself. That way bind and its cast see the
    // ConstraintLayout instead of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSkeletonPkTaskPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.srv_line_1;
      SkeletonRectView srvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine1 == null) {
        break missingId;
      }

      id = R.id.srv_line_4;
      SkeletonRectView srvLine4 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine4 == null) {
        break missingId;
      }

      id = R.id.srv_line_6;
      SkeletonRectView srvLine6 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine6 == null) {
        break missingId;
      }

      return new LiveSkeletonPkTaskPanelBinding((ConstraintLayout) rootView, srvLine1, srvLine4,
          srvLine6);
    }
    // If srv_line_4 is the first missing view, id still holds it here, because its assignment came
    // before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
