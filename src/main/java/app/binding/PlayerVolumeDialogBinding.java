/*
 * Binds the three views of a volume dialog layout: a text view, an image and a progress bar.
 * inflate creates the LinearLayout root unattached, adds it to a parent only on request, and
 * passes it to bind. bind resolves each view by id and throws NullPointerException naming the
 * first absent resource.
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

/**
 * Generated from layout: player_dialog_volume.xml
 */
public final class PlayerVolumeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView volumeText;

  @NonNull
  public final ImageView volumeImage;

  @NonNull
  public final ProgressBar volumeProgress;

  private PlayerVolumeDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView volumeText,
      @NonNull ImageView volumeImage, @NonNull ProgressBar volumeProgress) {
    this.rootView = rootView;
    this.volumeText = volumeText;
    this.volumeImage = volumeImage;
    this.volumeProgress = volumeProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerVolumeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerVolumeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false, so it only shapes the root's layout params;
    // attaching is done below.
    View rootView = inflater.inflate(R.layout.player_dialog_volume, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(rootView);
    }
    return PlayerVolumeDialogBinding.bind(rootView);
  }

  @NonNull
  public static PlayerVolumeDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Lookups go tv_volume, then volume_image_tip, then volume_progressbar. If the image and the
    // progress bar are both missing, the message names volume_image_tip.
    missingId: {
      id = R.id.tv_volume;
      TextView volumeText = ViewBindings.findChildViewById(rootView, id);
      if (volumeText == null) {
        break missingId;
      }

      id = R.id.volume_image_tip;
      ImageView volumeImage = ViewBindings.findChildViewById(rootView, id);
      if (volumeImage == null) {
        break missingId;
      }

      id = R.id.volume_progressbar;
      ProgressBar volumeProgress = ViewBindings.findChildViewById(rootView, id);
      if (volumeProgress == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException after all
      // three lookups succeed.
      return new PlayerVolumeDialogBinding((LinearLayout) rootView, volumeText, volumeImage,
          volumeProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
