/*
 * Binds the radio_skeleton_item_my_send_claim layout: a ConstraintLayout root holding four
 * SkeletonRectView children for arrow, avatar, name and time. bind looks them up in that order. It
 * either builds the binding or throws a NullPointerException naming the first id it could not
 * find. Both inflate overloads end in bind.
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

public final class RadioSkeletonItemMySendClaimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All four fields share one type, so views swapped between these ids would still bind without
   * error. Only presence under each id is checked.
   */
  @NonNull
  public final SkeletonRectView srvArrow;

  @NonNull
  public final SkeletonRectView srvAvatar;

  @NonNull
  public final SkeletonRectView srvName;

  @NonNull
  public final SkeletonRectView srvTime;

  private RadioSkeletonItemMySendClaimBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvArrow, @NonNull SkeletonRectView srvAvatar,
      @NonNull SkeletonRectView srvName, @NonNull SkeletonRectView srvTime) {
    this.rootView = rootView;
    this.srvArrow = srvArrow;
    this.srvAvatar = srvAvatar;
    this.srvName = srvName;
    this.srvTime = srvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioSkeletonItemMySendClaimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioSkeletonItemMySendClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach fixed to false, the parent only provides layout parameters. addView attaches
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.radio_skeleton_item_my_send_claim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioSkeletonItemMySendClaimBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break leaves id at the failing lookup. If srv_name is absent, srv_arrow and srv_avatar
    // were found and the message names srv_name.
    missingId: {
      id = R.id.srv_arrow;
      SkeletonRectView srvArrow = ViewBindings.findChildViewById(rootView, id);
      if (srvArrow == null) {
        break missingId;
      }

      id = R.id.srv_avatar;
      SkeletonRectView srvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (srvAvatar == null) {
        break missingId;
      }

      id = R.id.srv_name;
      SkeletonRectView srvName = ViewBindings.findChildViewById(rootView, id);
      if (srvName == null) {
        break missingId;
      }

      id = R.id.srv_time;
      SkeletonRectView srvTime = ViewBindings.findChildViewById(rootView, id);
      if (srvTime == null) {
        break missingId;
      }

      // The root cast comes last, so a non-ConstraintLayout root with all four children present
      // fails here with ClassCastException.
      return new RadioSkeletonItemMySendClaimBinding((ConstraintLayout) rootView, srvArrow,
          srvAvatar, srvName, srvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
