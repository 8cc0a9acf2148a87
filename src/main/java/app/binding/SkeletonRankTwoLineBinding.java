/*
 * Binds a skeleton row layout made of four SkeletonRectView placeholders inside a ConstraintLayout
 * root. inflate creates the row, and bind finds the placeholders by id in this order: avatar,
 * first line, second line, rank number. It fails on the first absent one with a
 * NullPointerException naming its resource. All four fields are set once in the private
 * constructor and never change.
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

public final class SkeletonRankTwoLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView srvAvatar;

  @NonNull
  public final SkeletonRectView srvLine1;

  @NonNull
  public final SkeletonRectView srvLine2;

  @NonNull
  public final SkeletonRectView srvRankNum;

  private SkeletonRankTwoLineBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView srvAvatar, @NonNull SkeletonRectView srvLine1,
      @NonNull SkeletonRectView srvLine2, @NonNull SkeletonRectView srvRankNum) {
    this.root = root;
    this.srvAvatar = srvAvatar;
    this.srvLine1 = srvLine1;
    this.srvLine2 = srvLine2;
    this.srvRankNum = srvRankNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonRankTwoLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonRankTwoLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes the layout params. The row is added by addView below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.skeleton_item_rank_two_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonRankTwoLineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.srv_avatar;
      SkeletonRectView srvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (srvAvatar == null) {
        break missingId;
      }

      // The field names drop the underscore before the digit: srv_line_1 binds to srvLine1 and
      // srv_line_2 to srvLine2.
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

      id = R.id.srv_rank_num;
      SkeletonRectView srvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (srvRankNum == null) {
        break missingId;
      }

      // The root cast happens only after all placeholders are found. A root that is not a
      // ConstraintLayout therefore shows up as ClassCastException only when every id is present.
      return new SkeletonRankTwoLineBinding((ConstraintLayout) rootView, srvAvatar, srvLine1,
          srvLine2, srvRankNum);
    }
    // Example: if srv_line_2 is missing, srv_avatar and srv_line_1 resolve, id stays at
    // R.id.srv_line_2, and srv_rank_num is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
