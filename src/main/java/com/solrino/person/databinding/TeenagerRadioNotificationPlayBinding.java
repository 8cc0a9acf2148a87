/*
 * Binds the teenager_radio_notification_play layout: a RelativeLayout root with a picture, a title
 * text, and a LinearLayout of previous, play/pause, next and close image views. bind resolves the
 * seven children in a fixed order and passes them to the private constructor. Both inflate
 * overloads only inflate the layout and delegate to bind. Every field is final and set once, and
 * the object adds no behavior to the views.
 */
package com.solrino.person.databinding;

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

import com.solrino.person.R;

public final class TeenagerRadioNotificationPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView picView;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final LinearLayout operationLayout;

  @NonNull
  public final TextView titleText;

  private TeenagerRadioNotificationPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView nextButton, @NonNull ImageView picView,
      @NonNull ImageView playPauseButton, @NonNull ImageView previousButton,
      @NonNull LinearLayout operationLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.nextButton = nextButton;
    this.picView = picView;
    this.playPauseButton = playPauseButton;
    this.previousButton = previousButton;
    this.operationLayout = operationLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeenagerRadioNotificationPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenagerRadioNotificationPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because otherwise parent.addView
    // dereferences it.
    View root = inflater.inflate(R.layout.teenager_radio_notification_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenagerRadioNotificationPlayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Lookups follow the order close, next, pic, play_pause, previous, operation, title. The first
    // null leaves id set to that view's id and jumps past the return.
    missingId: {
      id = R.id.iv_radio_notification_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_radio_notification_next;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.iv_radio_notification_pic;
      ImageView picView = ViewBindings.findChildViewById(rootView, id);
      if (picView == null) {
        break missingId;
      }

      id = R.id.iv_radio_notification_play_pause;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.iv_radio_notification_previous;
      ImageView previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.ll_radio_notification_operation;
      LinearLayout operationLayout = ViewBindings.findChildViewById(rootView, id);
      if (operationLayout == null) {
        break missingId;
      }

      id = R.id.tv_radio_notification_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, and only
      // after all seven lookups have passed.
      return new TeenagerRadioNotificationPlayBinding((RelativeLayout) rootView, closeButton,
          nextButton, picView, playPauseButton, previousButton, operationLayout, titleText);
    }
    // Example: with iv_radio_notification_next absent, id here is R.id.iv_radio_notification_next
    // and the message ends in id/iv_radio_notification_next; later views such as the title are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
