/*
 * Gives typed access to the tip image, the progress bar, and the current-time and total-time
 * labels of the player progress dialog layout. Both inflate overloads inflate the layout and hand
 * its root to bind. bind finds the four children in order and either builds the binding or throws,
 * naming the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class PlayerProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView tipImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView currentText;

  @NonNull
  public final TextView durationText;

  private PlayerProgressBinding(@NonNull LinearLayout root, @NonNull ImageView tipImage,
      @NonNull ProgressBar progressBar, @NonNull TextView currentText,
      @NonNull TextView durationText) {
    this.root = root;
    this.tipImage = tipImage;
    this.progressBar = progressBar;
    this.currentText = currentText;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlayerProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching, so the root is left
    // detached without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done separately below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.player_dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProgressBinding bind(@NonNull View rootView) {
    // A lookup that finds no view breaks out with its id for the error below.
    int id;
    // The ids are checked in field order. If both the progress bar and the duration label were
    // missing, the error would name duration_progressbar because it is tried first.
    missingId: {
      id = R.id.duration_image_tip;
      ImageView tipImage = ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      id = R.id.duration_progressbar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView currentText = ViewBindings.findChildViewById(rootView, id);
      if (currentText == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      // Fails with ClassCastException unless rootView is a LinearLayout.
      return new PlayerProgressBinding((LinearLayout) rootView, tipImage, progressBar, currentText,
          durationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
