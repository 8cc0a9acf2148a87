/*
 * Gives typed access to a notification guide layout whose RelativeLayout root holds a close
 * ImageView, an icon ImageView and a guide TextView. Inflating builds the layout and passes its
 * root to bind. bind checks each required child in turn and either returns a binding that holds
 * all three or throws naming the first ID it could not find.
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

public final class GuideNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final TextView guideText;

  private GuideNotificationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIcon,
      @NonNull ImageView notificationIcon, @NonNull TextView guideText) {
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
  public static GuideNotificationBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its ID.
    int id;
    // The labeled block serves as a single exit for every failed lookup. Because id is reassigned
    // just before each search, its value at the break is the missing one. For example, if
    // iv_guide_notification_close is absent, the later icon and text lookups never run and that ID
    // is reported.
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all three
      // children were found.
      return new GuideNotificationBinding((RelativeLayout) rootView, closeIcon, notificationIcon, guideText);
    }
    // This is reached only through a break, so id is always one of the three child IDs above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GuideNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no container LayoutParams and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root, so bind searches the
    // right subtree. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.layout_notification_guide, parent, false);
    // attachToParent true with a null parent fails at addView, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
