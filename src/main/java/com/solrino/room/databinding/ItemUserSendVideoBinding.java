/*
 * Binds an item layout holding ivUserSendVideo and tvVideoDuration under a RelativeLayout root.
 * inflate inflates detached, optionally appends the root to the parent and passes it to bind. bind
 * looks up the image first and the duration text second. It builds the binding only when both are
 * present, and otherwise throws with the missing id's resource name.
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

public final class ItemUserSendVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivUserSendVideo;

  @NonNull
  public final TextView tvVideoDuration;

  private ItemUserSendVideoBinding(@NonNull RelativeLayout root,
      @NonNull ImageView ivUserSendVideo, @NonNull TextView tvVideoDuration) {
    this.root = root;
    this.ivUserSendVideo = ivUserSendVideo;
    this.tvVideoDuration = tvVideoDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemUserSendVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root carries no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserSendVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below performs the attachment, so attachToParent set to true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.item_user_send_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserSendVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // If both views are missing, iv_user_send_video is reported, because it is checked first.
      id = R.id.iv_user_send_video;
      ImageView ivUserSendVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivUserSendVideo == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, so a wrong root type surfaces only once both children
      // were found.
      return new ItemUserSendVideoBinding((RelativeLayout) rootView, ivUserSendVideo,
          tvVideoDuration);
    }
    // getResourceName supplies the readable id name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
