/*
 * Holds direct references to five child views of the item_dynamic_double_room layout and to its
 * ConstraintLayout root. Both inflate overloads end in bind, which checks each required id in turn
 * and either builds the instance or throws naming the first id it could not find. No lookup is
 * retried and no view is optional, so the layout must contain every id listed in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;
import com.solrino.collect.dynamic.flow.view.DoubleDynamicBottomView;

public final class DynamicDoubleRoomBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to ConstraintLayout, so other root types fail
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DoubleDynamicBottomView bottomViewUser;

  @NonNull
  public final ShapeableImageView ivDynamicCover;

  @NonNull
  public final AppCompatImageView ivDynamicRoomStatus;

  @NonNull
  public final AppCompatTextView tvDynamicTitle;

  @NonNull
  public final View vBottomBg;

  private DynamicDoubleRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull DoubleDynamicBottomView bottomViewUser,
      @NonNull ShapeableImageView ivDynamicCover,
      @NonNull AppCompatImageView ivDynamicRoomStatus, @NonNull AppCompatTextView tvDynamicTitle,
      @NonNull View vBottomBg) {
    this.rootView = rootView;
    this.bottomViewUser = bottomViewUser;
    this.ivDynamicCover = ivDynamicCover;
    this.ivDynamicRoomStatus = ivDynamicRoomStatus;
    this.tvDynamicTitle = tvDynamicTitle;
    this.vBottomBg = vBottomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicDoubleRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicDoubleRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's root, which bind
    // needs. The parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.item_dynamic_double_room, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicDoubleRoomBinding bind(@NonNull View rootView) {
    // id keeps the view id being looked up, so a missing view can be named in the exception.
    int id;
    // The first failed lookup leaves its id in id and jumps past the return. Example: with
    // bottom_view_user and iv_dynamic_cover present but iv_dynamic_room_status absent, the
    // exception names iv_dynamic_room_status and the last two ids are not searched.
    missingId: {
      id = R.id.bottom_view_user;
      DoubleDynamicBottomView bottomViewUser = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewUser == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_cover;
      ShapeableImageView ivDynamicCover = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicCover == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_room_status;
      AppCompatImageView ivDynamicRoomStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicRoomStatus == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_title;
      AppCompatTextView tvDynamicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicTitle == null) {
        break missingId;
      }

      id = R.id.v_bottom_bg;
      View vBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBg == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires a ConstraintLayout root.
      return new DynamicDoubleRoomBinding((ConstraintLayout) rootView, bottomViewUser,
          ivDynamicCover, ivDynamicRoomStatus, tvDynamicTitle, vBottomBg);
    }
    // Converts the id to its resource name for the message. An id with no name makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
