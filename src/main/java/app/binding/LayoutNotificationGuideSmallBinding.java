/*
 * Wraps the small notification guide layout: a RelativeLayout root holding a close icon, a
 * notification icon and a guide text. Both inflate overloads build the layout detached from any
 * parent, optionally add it, and then hand the root to bind. bind resolves the three children by
 * id and throws, naming the first missing one, before the private constructor can run.
 */
package app.binding;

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

import com.solrino.collect.R;

/** @see R.layout#layout_notification_guide_small */
public final class LayoutNotificationGuideSmallBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final ImageView closeIcon;

  @NonNull public final ImageView notificationIcon;

  @NonNull public final TextView guideText;

  private LayoutNotificationGuideSmallBinding(
      @NonNull RelativeLayout rootView,
      @NonNull ImageView closeIcon,
      @NonNull ImageView notificationIcon,
      @NonNull TextView guideText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.notificationIcon = notificationIcon;
    this.guideText = guideText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationGuideSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params from the layout file are not applied until the
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationGuideSmallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for layout params; attaching is done by the addView below, so the
    // binding's root is the inflated layout itself.
    View root = inflater.inflate(R.layout.layout_notification_guide_small, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationGuideSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_guide_notification_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_guide_notification_icon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.tv_guide_notification_guide;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all three children were found.
      return new LayoutNotificationGuideSmallBinding(
          (RelativeLayout) rootView, closeIcon, notificationIcon, guideText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
