/*
 * Gives typed access to a cover placeholder and six line placeholders, all SkeletonRectView
 * children of a ConstraintLayout root. Both inflate overloads inflate this layout and finish in
 * bind. bind resolves srv_cover and then srv_line_1 through srv_line_6 in order. It returns an
 * instance only when all seven are present, and otherwise throws a NullPointerException carrying
 * the resource name of the first absent id.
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

public final class SkeletonRadioWorkBinding implements ViewBinding {
  /**
   * bind casts the passed root to ConstraintLayout, so the layout's top element must be one, and
   * getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvCover;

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

  @NonNull
  public final SkeletonRectView srvLine6;

  private SkeletonRadioWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvCover, @NonNull SkeletonRectView srvLine1,
      @NonNull SkeletonRectView srvLine2, @NonNull SkeletonRectView srvLine3,
      @NonNull SkeletonRectView srvLine4, @NonNull SkeletonRectView srvLine5,
      @NonNull SkeletonRectView srvLine6) {
    this.rootView = rootView;
    this.srvCover = srvCover;
    this.srvLine1 = srvLine1;
    this.srvLine2 = srvLine2;
    this.srvLine3 = srvLine3;
    this.srvLine4 = srvLine4;
    this.srvLine5 = srvLine5;
    this.srvLine6 = srvLine6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonRadioWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container LayoutParams until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonRadioWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the result is the layout's own root. parent only shapes its
    // LayoutParams, and the explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.person_skeleton_item_radiowork, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonRadioWorkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.srv_cover;
      // The result is cast to SkeletonRectView on assignment, so a view of another class under
      // this id throws ClassCastException instead of the missing-view message.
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

      id = R.id.srv_line_6;
      SkeletonRectView srvLine6 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine6 == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root cast runs last.
      return new SkeletonRadioWorkBinding((ConstraintLayout) rootView, srvCover, srvLine1, srvLine2,
          srvLine3, srvLine4, srvLine5, srvLine6);
    }
    // getResourceName gives the package:type/entry form of the id that the break left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
