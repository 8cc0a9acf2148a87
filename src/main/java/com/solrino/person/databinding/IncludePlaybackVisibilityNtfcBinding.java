/*
 * Binds include_playback_visibility_ntfc: a RelativeLayout root with one image, a close view typed
 * as ShapeableImageView, and two text views. Both inflate overloads end in bind, which resolves
 * the four children in declaration order and stops at the first one missing. It shares the close,
 * tip and setting ids with the attention binding, but here the close view must be a
 * ShapeableImageView, and no container, sub-tip or background views are bound.
 */
package com.solrino.person.databinding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class IncludePlaybackVisibilityNtfcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNotify;

  @NonNull
  public final ShapeableImageView ivToOpenNtfcClose;

  @NonNull
  public final TextView tvOpenNotificationTip;

  @NonNull
  public final TextView tvToOpenNtfcSetting;

  /**
   * Private, so instances exist only after bind has found all four children.
   */
  private IncludePlaybackVisibilityNtfcBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNotify, @NonNull ShapeableImageView ivToOpenNtfcClose,
      @NonNull TextView tvOpenNotificationTip, @NonNull TextView tvToOpenNtfcSetting) {
    this.rootView = rootView;
    this.ivNotify = ivNotify;
    this.ivToOpenNtfcClose = ivToOpenNtfcClose;
    this.tvOpenNotificationTip = tvOpenNotificationTip;
    this.tvToOpenNtfcSetting = tvToOpenNtfcSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePlaybackVisibilityNtfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePlaybackVisibilityNtfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only supplies layout params. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.include_playback_visibility_ntfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePlaybackVisibilityNtfcBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      id = R.id.iv_notify;
      ImageView ivNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivNotify == null) {
        break missingId;
      }

      id = R.id.iv_to_open_ntfc_close;
      // findChildViewById is generic, so the type comes from this declaration. If the view under
      // this id is a plain ImageView, the assignment throws ClassCastException rather than
      // yielding null.
      ShapeableImageView ivToOpenNtfcClose = ViewBindings.findChildViewById(rootView, id);
      if (ivToOpenNtfcClose == null) {
        break missingId;
      }

      id = R.id.tv_open_notification_tip;
      TextView tvOpenNotificationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNotificationTip == null) {
        break missingId;
      }

      id = R.id.tv_to_open_ntfc_setting;
      TextView tvToOpenNtfcSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvToOpenNtfcSetting == null) {
        break missingId;
      }

      return new IncludePlaybackVisibilityNtfcBinding((RelativeLayout) rootView, ivNotify,
          ivToOpenNtfcClose, tvOpenNotificationTip, tvToOpenNtfcSetting);
    }
    // Only reached via break, so id is the first lookup that returned null. getResourceName turns
    // it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
