/*
 * Binds the person_teenager_radio_notification_play_small layout, whose RelativeLayout root holds
 * five ImageViews (close, next, picture, play/pause, previous) and a LinearLayout operation row,
 * to typed final fields. The inflate overloads inflate the layout and delegate to bind. bind can
 * also take an existing root. It looks up the six children in a fixed order and returns a binding
 * only when every one is present; otherwise it throws a NullPointerException carrying the resource
 * name of the first ID not found. The private constructor is reached only from bind, so every
 * instance has all six fields non-null.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonTeenagerRadioNotificationPlaySmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRadioNotificationClose;

  @NonNull
  public final ImageView ivRadioNotificationNext;

  @NonNull
  public final ImageView ivRadioNotificationPic;

  @NonNull
  public final ImageView ivRadioNotificationPlayPause;

  @NonNull
  public final ImageView ivRadioNotificationPrevious;

  @NonNull
  public final LinearLayout llRadioNotificationOperation;

  private PersonTeenagerRadioNotificationPlaySmallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRadioNotificationClose, @NonNull ImageView ivRadioNotificationNext,
      @NonNull ImageView ivRadioNotificationPic, @NonNull ImageView ivRadioNotificationPlayPause,
      @NonNull ImageView ivRadioNotificationPrevious,
      @NonNull LinearLayout llRadioNotificationOperation) {
    this.rootView = rootView;
    this.ivRadioNotificationClose = ivRadioNotificationClose;
    this.ivRadioNotificationNext = ivRadioNotificationNext;
    this.ivRadioNotificationPic = ivRadioNotificationPic;
    this.ivRadioNotificationPlayPause = ivRadioNotificationPlayPause;
    this.ivRadioNotificationPrevious = ivRadioNotificationPrevious;
    this.llRadioNotificationOperation = llRadioNotificationOperation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonTeenagerRadioNotificationPlaySmallBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonTeenagerRadioNotificationPlaySmallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives root the parent's layout params without adding it.
    // The addView below runs only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.person_teenager_radio_notification_play_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonTeenagerRadioNotificationPlaySmallBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A null result jumps out of this block with
    // id naming the failed view, and the remaining lookups are skipped. The order is close, next,
    // pic, play_pause, previous, then the operation row.
    missingId: {
      id = R.id.iv_radio_notification_close;
      ImageView ivRadioNotificationClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioNotificationClose == null) {
        break missingId;
      }

      id = R.id.iv_radio_notification_next;
      ImageView ivRadioNotificationNext = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioNotificationNext == null) {
        break missingId;
      }

      id = R.id.iv_radio_notification_pic;
      ImageView ivRadioNotificationPic = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioNotificationPic == null) {
        break missingId;
      }

      id = R.id.iv_radio_notification_play_pause;
      ImageView ivRadioNotificationPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioNotificationPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_radio_notification_previous;
      ImageView ivRadioNotificationPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioNotificationPrevious == null) {
        break missingId;
      }

      id = R.id.ll_radio_notification_operation;
      // The LinearLayout type is taken from the variable. A view with this ID of another type
      // fails with ClassCastException rather than the missing-view error.
      LinearLayout llRadioNotificationOperation = ViewBindings.findChildViewById(rootView, id);
      if (llRadioNotificationOperation == null) {
        break missingId;
      }

      // All six children were found, but the root must still be a RelativeLayout for this cast to
      // succeed.
      return new PersonTeenagerRadioNotificationPlaySmallBinding((RelativeLayout) rootView,
          ivRadioNotificationClose, ivRadioNotificationNext, ivRadioNotificationPic,
          ivRadioNotificationPlayPause, ivRadioNotificationPrevious, llRadioNotificationOperation);
    }
    // The resource name comes from the root's Resources. If, for example, only the previous button
    // is missing, the message ends with the iv_radio_notification_previous entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
