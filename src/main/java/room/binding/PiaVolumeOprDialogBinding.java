/*
 * Binds the volume dialog layout: inflate builds the tree, and bind finds its seek bar and text
 * label by id under a ConstraintLayout root. If an id is not found, bind throws a
 * NullPointerException that names the first missing one.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class PiaVolumeOprDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is held. This class never touches the bar's range, progress or listener.
   */
  @NonNull
  public final SeekBar liveMusicPlayBar;

  @NonNull
  public final TextView tvMusic;

  private PiaVolumeOprDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar liveMusicPlayBar, @NonNull TextView tvMusic) {
    this.rootView = rootView;
    this.liveMusicPlayBar = liveMusicPlayBar;
    this.tvMusic = tvMusic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, so callers can use its API without a cast.
    return rootView;
  }

  @NonNull
  public static PiaVolumeOprDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiaVolumeOprDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView below attaches the root when asked, and in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_pia_volume_opr_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiaVolumeOprDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its id for the error message.
    int id;
    missingId: {
      id = R.id.live_music_play_bar;
      SeekBar liveMusicPlayBar = ViewBindings.findChildViewById(rootView, id);
      if (liveMusicPlayBar == null) {
        break missingId;
      }

      id = R.id.tv_music;
      TextView tvMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvMusic == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast requires a ConstraintLayout root.
      return new PiaVolumeOprDialogBinding((ConstraintLayout) rootView, liveMusicPlayBar, tvMusic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
