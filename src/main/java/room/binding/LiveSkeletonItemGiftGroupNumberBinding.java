/*
 * Gives typed access to a skeleton placeholder row made of five SkeletonRectView shapes: an
 * avatar, three lines and a rank number. inflate builds
 * R.layout.live_skeleton_item_gift_group_number and passes the root to bind. bind resolves all
 * five shapes by id before constructing the binding. Callers reach each shape through the public
 * fields, for example to adjust its size or styling while the real row is not yet shown.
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

public final class LiveSkeletonItemGiftGroupNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvAvatar;

  @NonNull
  public final SkeletonRectView srvLine1;

  @NonNull
  public final SkeletonRectView srvLine2;

  @NonNull
  public final SkeletonRectView srvLine3;

  @NonNull
  public final SkeletonRectView srvRankNum;

  private LiveSkeletonItemGiftGroupNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvAvatar, @NonNull SkeletonRectView srvLine1,
      @NonNull SkeletonRectView srvLine2, @NonNull SkeletonRectView srvLine3,
      @NonNull SkeletonRectView srvRankNum) {
    this.rootView = rootView;
    this.srvAvatar = srvAvatar;
    this.srvLine1 = srvLine1;
    this.srvLine2 = srvLine2;
    this.srvLine3 = srvLine3;
    this.srvRankNum = srvRankNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSkeletonItemGiftGroupNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSkeletonItemGiftGroupNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so parent contributes layout params only. attachToParent
    // true adds the root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.live_skeleton_item_gift_group_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSkeletonItemGiftGroupNumberBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.srv_avatar;
      SkeletonRectView srvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (srvAvatar == null) {
        break missingId;
      }

      // All three line placeholders share one class but have distinct ids, so each field refers to
      // a different view.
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

      id = R.id.srv_rank_num;
      SkeletonRectView srvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (srvRankNum == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's root must have that type.
      return new LiveSkeletonItemGiftGroupNumberBinding((ConstraintLayout) rootView, srvAvatar,
          srvLine1, srvLine2, srvLine3, srvRankNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is a layout lacking an id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
