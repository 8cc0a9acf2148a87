/*
 * Binds the loading placeholder of live_skeleton_item_gift_group_number: an avatar block, three
 * line blocks and a rank-number block, all SkeletonRectView children of a ConstraintLayout root.
 * inflate always inflates without attaching, optionally adds the root to parent, then calls bind.
 * bind resolves the five children in declaration order and constructs the binding only if all are
 * present.
 */
package com.solrino.room.databinding;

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
  /**
   * Private root returned by getRoot as a ConstraintLayout. Every other field is a child found
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView avatar;

  @NonNull
  public final SkeletonRectView line1;

  @NonNull
  public final SkeletonRectView line2;

  @NonNull
  public final SkeletonRectView line3;

  @NonNull
  public final SkeletonRectView rankNum;

  private LiveSkeletonItemGiftGroupNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView avatar, @NonNull SkeletonRectView line1,
      @NonNull SkeletonRectView line2, @NonNull SkeletonRectView line3,
      @NonNull SkeletonRectView rankNum) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.rankNum = rankNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSkeletonItemGiftGroupNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is built without parent layout params and is not placed
    // in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSkeletonItemGiftGroupNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_skeleton_item_gift_group_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSkeletonItemGiftGroupNumberBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Search order is srv_avatar, the three srv_line ids, then srv_rank_num. A layout lacking
      // both srv_line_3 and srv_rank_num reports only srv_line_3, since the first null ends the
      // block.
      id = R.id.srv_avatar;
      SkeletonRectView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.srv_line_1;
      SkeletonRectView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.srv_line_3;
      SkeletonRectView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.srv_rank_num;
      SkeletonRectView rankNum = ViewBindings.findChildViewById(rootView, id);
      if (rankNum == null) {
        break missingId;
      }

      return new LiveSkeletonItemGiftGroupNumberBinding((ConstraintLayout) rootView, avatar, line1,
          line2, line3, rankNum);
    }
    // getResourceName maps the failing id back to its full resource name, so the exception text
    // identifies the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
