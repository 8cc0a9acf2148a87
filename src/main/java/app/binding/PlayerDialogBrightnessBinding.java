/*
 * Binds the brightness dialog layout: a LinearLayout root containing a progress bar and a text
 * view. Inflation always happens detached, with attaching done afterwards only on request. bind
 * then resolves both children by id and, if one is missing, throws with the name of the first one
 * before any instance is created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

/** @see R.layout#player_dialog_brightness */
public final class PlayerDialogBrightnessBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return the concrete type; bind produces this type by
   * casting the root.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ProgressBar brightnessBar;

  @NonNull public final TextView brightnessText;

  private PlayerDialogBrightnessBinding(
      @NonNull LinearLayout rootView,
      @NonNull ProgressBar brightnessBar,
      @NonNull TextView brightnessText) {
    this.rootView = rootView;
    this.brightnessBar = brightnessBar;
    this.brightnessText = brightnessText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerDialogBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, producing a standalone hierarchy that the caller
    // must place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerDialogBrightnessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_dialog_brightness, parent, false);
    // A true flag with a null parent fails at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerDialogBrightnessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.brightness_progressbar;
      ProgressBar brightnessBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessBar == null) {
        break missingId;
      }

      id = R.id.tv_brightness;
      TextView brightnessText = ViewBindings.findChildViewById(rootView, id);
      if (brightnessText == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new PlayerDialogBrightnessBinding((LinearLayout) rootView, brightnessBar,
          brightnessText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
