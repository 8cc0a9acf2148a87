/*
 * Gives typed access to the views of the item_live_room_upload_piavideo layout: a select-status
 * image, a cover, a container, a title and a duration. Both inflate methods lead into bind, and
 * callers may also pass an already inflated root straight to bind. bind looks up all five views
 * once and throws if any is absent, so any instance it returns holds every view.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ItemLiveRoomUploadPiavideoBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; its type is LinearLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final ImageView selectStatus;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView duration;

  /**
   * Called only from bind, after every lookup has succeeded, so none of the final fields can be
   * null.
   */
  private ItemLiveRoomUploadPiavideoBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull ImageView selectStatus, @NonNull ImageView cover,
      @NonNull RelativeLayout container, @NonNull TextView title, @NonNull TextView duration) {
    this.rootView = rootView;
    this.selectStatus = selectStatus;
    this.cover = cover;
    this.container = container;
    this.title = title;
    this.duration = duration;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomUploadPiavideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params written on the XML root cannot be resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomUploadPiavideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the item root rather than the
    // parent, while a non-null parent still supplies layout params; passing attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_live_room_upload_piavideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomUploadPiavideoBinding bind(@NonNull View rootView) {
    // The first child view that is missing breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_my_pia_video_select_status;
      ImageView selectStatus = ViewBindings.findChildViewById(rootView, id);
      if (selectStatus == null) {
        break missingId;
      }

      id = R.id.iv_pia_video_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.rl_piavideo_container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_my_pia_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_pia_video_duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemLiveRoomUploadPiavideoBinding((android.widget.LinearLayout) rootView,
          selectStatus, cover, container, title, duration);
    }
    // Reached only through a break, where id still names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
