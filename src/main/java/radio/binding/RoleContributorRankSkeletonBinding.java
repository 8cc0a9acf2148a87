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

public final class RoleContributorRankSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvAvatar;

  @NonNull
  public final SkeletonRectView srvLine1;

  @NonNull
  public final SkeletonRectView srvLine2;

  @NonNull
  public final SkeletonRectView srvRankNum;

  private RoleContributorRankSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvAvatar, @NonNull SkeletonRectView srvLine1,
      @NonNull SkeletonRectView srvLine2, @NonNull SkeletonRectView srvRankNum) {
    this.rootView = rootView;
    this.srvAvatar = srvAvatar;
    this.srvLine1 = srvLine1;
    this.srvLine2 = srvLine2;
    this.srvRankNum = srvRankNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoleContributorRankSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the row gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoleContributorRankSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row's own root. attachToParent true then adds it, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.radio_skeleton_item_rolecontrbutorrank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleContributorRankSkeletonBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.srv_avatar;
      SkeletonRectView srvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (srvAvatar == null) {
        break missingId;
      }

      // srv_line_1 and srv_line_2 map to srvLine1 and srvLine2 in that order, so the first line
      // shape is checked before the second.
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

      // All four shapes were found at this point. The cast requires a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new RoleContributorRankSkeletonBinding((ConstraintLayout) rootView, srvAvatar,
          srvLine1, srvLine2, srvRankNum);
    }
    // The message names the id from the failed step, for example srv_rank_num when only the rank
    // shape is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
