/*
 * Binds a small LinearLayout that holds a single ImageView found by iv_help_notifi_setting.
 * Inflation is always detached, and addView is used when attachToParent is true. bind throws a
 * NullPointerException naming that id if the image is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class IncludeHelpNotifiSettingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView notifiSetting;

  private IncludeHelpNotifiSettingViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView notifiSetting) {
    this.rootView = rootView;
    this.notifiSetting = notifiSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHelpNotifiSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHelpNotifiSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only provides layout params here; passing attachToParent as true with a
    // null parent calls addView on null.
    View root = inflater.inflate(R.layout.include_help_notifi_setting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHelpNotifiSettingViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.iv_help_notifi_setting;
      ImageView notifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (notifiSetting == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new IncludeHelpNotifiSettingViewBinding((LinearLayout) rootView, notifiSetting);
    }
    // Reached only when the single lookup fails, so id here is always iv_help_notifi_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
