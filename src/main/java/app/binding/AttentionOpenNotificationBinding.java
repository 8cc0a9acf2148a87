/*
 * Binds the notification prompt layout, whose RCRelativeLayout root is also exposed as flRoot.
 * inflate creates the tree and hands it to bind, which checks five child views by id and throws,
 * naming the first absent one, if any is missing. The result holds the views as final fields, so
 * callers set text and listeners without further lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.round.RCRelativeLayout;

public final class AttentionOpenNotificationBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final RCRelativeLayout flRoot;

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

  private AttentionOpenNotificationBinding(@NonNull RCRelativeLayout rootView,
      @NonNull RCRelativeLayout flRoot, @NonNull ImageView ivToOpenNtfcClose,
      @NonNull TextView tvOpenNotificationSubTip, @NonNull TextView tvOpenNotificationTip,
      @NonNull TextView tvToOpenNtfcSetting, @NonNull View viewBg) {
    this.rootView = rootView;
    this.flRoot = flRoot;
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
  public static AttentionOpenNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttentionOpenNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens through addView below, which
    // requires parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_attention_to_open_ntfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttentionOpenNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is flRoot, so it is cast rather than looked up; a root that is not an
      // RCRelativeLayout throws ClassCastException before any child is checked.
      RCRelativeLayout flRoot = (RCRelativeLayout) rootView;

      // Lookups proceed in order and each miss breaks out with id left at that lookup, so id
      // identifies the view that was not found.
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
      // viewBg is kept as plain View, so any view type carrying this id satisfies the check.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new AttentionOpenNotificationBinding((RCRelativeLayout) rootView, flRoot,
          ivToOpenNtfcClose, tvOpenNotificationSubTip, tvOpenNotificationTip, tvToOpenNtfcSetting,
          viewBg);
    }
    // Reached only through a break; the resource name of the failing id makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
