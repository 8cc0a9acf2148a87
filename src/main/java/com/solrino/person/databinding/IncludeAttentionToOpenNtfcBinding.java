/*
 * Binds the views of the include_attention_to_open_ntfc layout to typed final fields, so callers
 * reach them without repeated lookups. Either inflate overload inflates the layout and hands the
 * root to bind. bind looks up each child by id in a fixed order and builds the object only when
 * all five are found. The root itself must be an RCRelativeLayout and is stored twice, as rootView
 * and as container. An instance holds only these references and never changes after construction.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.round.RCRelativeLayout;

public final class IncludeAttentionToOpenNtfcBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final RCRelativeLayout container;

  @NonNull
  public final ImageView ivToOpenNtfcClose;

  @NonNull
  public final TextView tvOpenNotificationSubTip;

  @NonNull
  public final TextView tvOpenNotificationTip;

  @NonNull
  public final TextView tvToOpenNtfcSetting;

  @NonNull
  public final View viewBg;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private IncludeAttentionToOpenNtfcBinding(@NonNull RCRelativeLayout rootView,
      @NonNull RCRelativeLayout container, @NonNull ImageView ivToOpenNtfcClose,
      @NonNull TextView tvOpenNotificationSubTip, @NonNull TextView tvOpenNotificationTip,
      @NonNull TextView tvToOpenNtfcSetting, @NonNull View viewBg) {
    this.rootView = rootView;
    this.container = container;
    this.ivToOpenNtfcClose = ivToOpenNtfcClose;
    this.tvOpenNotificationSubTip = tvOpenNotificationSubTip;
    this.tvOpenNotificationTip = tvOpenNotificationTip;
    this.tvToOpenNtfcSetting = tvToOpenNtfcSetting;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAttentionToOpenNtfcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container,
    // and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAttentionToOpenNtfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent, when given, only supplies layout params. Attaching is
    // done by addView below, so bind always receives the layout's own root. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.include_attention_to_open_ntfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAttentionToOpenNtfcBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      // container needs no lookup because it is the root itself. A root that is not an
      // RCRelativeLayout fails with ClassCastException before any child is checked.
      RCRelativeLayout container = (RCRelativeLayout) rootView;

      id = R.id.iv_to_open_ntfc_close;
      ImageView ivToOpenNtfcClose = ViewBindings.findChildViewById(rootView, id);
      if (ivToOpenNtfcClose == null) {
        break missingId;
      }

      id = R.id.tv_open_notification_sub_tip;
      TextView tvOpenNotificationSubTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNotificationSubTip == null) {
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

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new IncludeAttentionToOpenNtfcBinding((RCRelativeLayout) rootView, container,
          ivToOpenNtfcClose, tvOpenNotificationSubTip, tvOpenNotificationTip, tvToOpenNtfcSetting,
          viewBg);
    }
    // Reached only through a break, so id still holds the resource that was not found. For
    // example, a layout lacking view_bg passes the first four checks and reports that id's
    // resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
