/*
 * Binds item_room_short_video: a RelativeLayout root holding two ImageViews and a TextView found
 * by ID. inflate builds the tree, optionally attaches it to a parent, then calls bind. bind checks
 * the three IDs in turn and either builds the instance or throws, naming the first one that is
 * absent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ItemRoomShortVideoBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type, and getRoot returns it as
   * such.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final ImageView ivVideoSelectStatus;

  @NonNull
  public final TextView tvVideoDuration;

  private ItemRoomShortVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivVideoCover, @NonNull ImageView ivVideoSelectStatus,
      @NonNull TextView tvVideoDuration) {
    this.rootView = rootView;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoSelectStatus = ivVideoSelectStatus;
    this.tvVideoDuration = tvVideoDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the item's own root. The
    // manual addView below attaches it when requested.
    View root = inflater.inflate(R.layout.item_room_short_video, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomShortVideoBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being searched, which is the one reported if the search fails.
    int id;
    // Any null lookup breaks to the shared throw after this block.
    missingId: {
      id = R.id.iv_video_cover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.iv_video_select_status;
      ImageView ivVideoSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoSelectStatus == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Another root type throws ClassCastException even
      // if all three views were found.
      return new ItemRoomShortVideoBinding((RelativeLayout) rootView, ivVideoCover,
          ivVideoSelectStatus, tvVideoDuration);
    }
    // For example, if the cover is found but the select-status image is not, id remains
    // R.id.iv_video_select_status and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
