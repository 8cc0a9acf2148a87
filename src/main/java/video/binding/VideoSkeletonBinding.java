/*
 * Binds the R.layout.video_skeleton_layout_create_lottery tree: a ConstraintLayout root holding
 * three nested ConstraintLayout areas and five SkeletonRectView lines, each exposed as a final
 * field. An instance is created either by inflate followed by bind, or by bind alone on an
 * existing tree. bind checks each ID in turn and throws naming the first absent one, so a returned
 * instance never holds a null view.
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

public final class VideoSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three area fields share the root's ConstraintLayout type, so cl_area_1 through cl_area_3
   * must each be a ConstraintLayout element or bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clArea1;

  @NonNull
  public final ConstraintLayout clArea2;

  @NonNull
  public final ConstraintLayout clArea3;

  /**
   * One line is bound per ID, srv_line_1 through srv_line_5. A sixth line added to the layout
   * stays unbound until it gets its own field, constructor parameter and lookup.
   */
  @NonNull
  public final SkeletonRectView srvLine1;

  @NonNull
  public final SkeletonRectView srvLine2;

  @NonNull
  public final SkeletonRectView srvLine3;

  @NonNull
  public final SkeletonRectView srvLine4;

  @NonNull
  public final SkeletonRectView srvLine5;

  /**
   * Parameter order mirrors the constructor call in bind. clArea1 to clArea3 share one type and
   * srvLine1 to srvLine5 share another, so a reorder would still compile but would swap views.
   */
  private VideoSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clArea1, @NonNull ConstraintLayout clArea2,
      @NonNull ConstraintLayout clArea3, @NonNull SkeletonRectView srvLine1,
      @NonNull SkeletonRectView srvLine2, @NonNull SkeletonRectView srvLine3,
      @NonNull SkeletonRectView srvLine4, @NonNull SkeletonRectView srvLine5) {
    this.rootView = rootView;
    this.clArea1 = clArea1;
    this.clArea2 = clArea2;
    this.clArea3 = clArea3;
    this.srvLine1 = srvLine1;
    this.srvLine2 = srvLine2;
    this.srvLine3 = srvLine3;
    this.srvLine4 = srvLine4;
    this.srvLine5 = srvLine5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root is created without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is requested, so the returned view is this
    // layout's root and not parent. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.video_skeleton_layout_create_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSkeletonBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // A break from any check skips the constructor and lands on the error path with id set to the
    // missing view. For example, if only srv_line_4 is absent, the first six lookups succeed and
    // the message names srv_line_4.
    missingId: {
      id = R.id.cl_area_1;
      ConstraintLayout clArea1 = ViewBindings.findChildViewById(rootView, id);
      if (clArea1 == null) {
        break missingId;
      }

      id = R.id.cl_area_2;
      ConstraintLayout clArea2 = ViewBindings.findChildViewById(rootView, id);
      if (clArea2 == null) {
        break missingId;
      }

      id = R.id.cl_area_3;
      ConstraintLayout clArea3 = ViewBindings.findChildViewById(rootView, id);
      if (clArea3 == null) {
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

      id = R.id.srv_line_3;
      SkeletonRectView srvLine3 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine3 == null) {
        break missingId;
      }

      id = R.id.srv_line_4;
      SkeletonRectView srvLine4 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine4 == null) {
        break missingId;
      }

      id = R.id.srv_line_5;
      SkeletonRectView srvLine5 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine5 == null) {
        break missingId;
      }

      // Runs only once all eight children are found. The cast then requires the root element to be
      // a ConstraintLayout.
      return new VideoSkeletonBinding((ConstraintLayout) rootView, clArea1, clArea2, clArea3,
          srvLine1, srvLine2, srvLine3, srvLine4, srvLine5);
    }
    // Converts id to its package:id/entry resource name for the exception text. getResourceName
    // throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
