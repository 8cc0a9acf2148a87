/*
 * Binds the include_playback_visibility_ntfc layout, rooted at a RelativeLayout, to its notify
 * icon, close icon, tip text and setting text. Both inflate overloads inflate detached, optionally
 * add the view to parent, and call bind. bind finds the four views by id in a fixed order and
 * throws NullPointerException naming the first one it cannot find. The binding only keeps
 * references for callers to fill in and wire up.
 */
package person.binding;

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

public final class PlaybackVisibilityNtfcBinding implements ViewBinding {
  @NonNull private final RelativeLayout root;

  @NonNull public final ImageView notifyIcon;

  /**
   * closeIcon must be a ShapeableImageView, while notifyIcon only needs to be an ImageView. A
   * mismatched type fails at the assignment in bind with ClassCastException.
   */
  @NonNull public final ShapeableImageView closeIcon;

  @NonNull public final TextView tipText;

  @NonNull public final TextView settingText;

  private PlaybackVisibilityNtfcBinding(
      @NonNull RelativeLayout root,
      @NonNull ImageView notifyIcon,
      @NonNull ShapeableImageView closeIcon,
      @NonNull TextView tipText,
      @NonNull TextView settingText) {
    this.root = root;
    this.notifyIcon = notifyIcon;
    this.closeIcon = closeIcon;
    this.tipText = tipText;
    this.settingText = settingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlaybackVisibilityNtfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackVisibilityNtfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens through addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.include_playback_visibility_ntfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackVisibilityNtfcBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its id below.
    int id;
    missingId: {
      // break leaves the block at the first null. If iv_notify resolves but iv_to_open_ntfc_close
      // does not, the exception names iv_to_open_ntfc_close and the two text lookups never run.
      id = R.id.iv_notify;
      ImageView notifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (notifyIcon == null) {
        break missingId;
      }

      id = R.id.iv_to_open_ntfc_close;
      ShapeableImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_open_notification_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_to_open_ntfc_setting;
      TextView settingText = ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four views are found.
      return new PlaybackVisibilityNtfcBinding((RelativeLayout) rootView, notifyIcon, closeIcon,
          tipText, settingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
