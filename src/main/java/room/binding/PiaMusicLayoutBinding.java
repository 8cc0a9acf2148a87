/*
 * Binds item_pia_music_layout: a ConstraintLayout root with a DownloadProgress, a RelativeLayout,
 * two ImageViews, a TextView and a plain View. Inflation goes through inflate with the layout
 * detached, an optional addView, then bind. bind checks the six ids in declaration order inside a
 * labelled block and builds the binding only when none is null. A failed check exits the block
 * with id set to that child, and its resource name goes into the thrown NullPointerException.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.progress.DownloadProgress;

public final class PiaMusicLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DownloadProgress barProgress;

  @NonNull
  public final ImageView ivMusicStatus;

  @NonNull
  public final ImageView ivRemoteMusic;

  @NonNull
  public final RelativeLayout rlBarProgress;

  @NonNull
  public final TextView tvOfficalMusicName;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vDivid;

  private PiaMusicLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadProgress barProgress, @NonNull ImageView ivMusicStatus,
      @NonNull ImageView ivRemoteMusic, @NonNull RelativeLayout rlBarProgress,
      @NonNull TextView tvOfficalMusicName, @NonNull View vDivid) {
    this.rootView = rootView;
    this.barProgress = barProgress;
    this.ivMusicStatus = ivMusicStatus;
    this.ivRemoteMusic = ivRemoteMusic;
    this.rlBarProgress = rlBarProgress;
    this.tvOfficalMusicName = tvOfficalMusicName;
    this.vDivid = vDivid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiaMusicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiaMusicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned root as the layout's ConstraintLayout rather than the
    // parent, which the cast in bind depends on; attaching, if asked for, is done right after.
    View root = inflater.inflate(R.layout.item_pia_music_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiaMusicLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.bar_progress;
      // If a view with this id has another type, this assignment throws ClassCastException instead
      // of producing the missing-view message.
      DownloadProgress barProgress = ViewBindings.findChildViewById(rootView, id);
      if (barProgress == null) {
        break missingId;
      }

      id = R.id.iv_music_status;
      ImageView ivMusicStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicStatus == null) {
        break missingId;
      }

      id = R.id.iv_remote_music;
      ImageView ivRemoteMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteMusic == null) {
        break missingId;
      }

      id = R.id.rl_bar_progress;
      // The lookup searches the whole subtree under the root, so rl_bar_progress and bar_progress
      // are each found by id even when one is nested in the other.
      RelativeLayout rlBarProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlBarProgress == null) {
        break missingId;
      }

      id = R.id.tv_offical_music_name;
      TextView tvOfficalMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficalMusicName == null) {
        break missingId;
      }

      id = R.id.v_divid;
      View vDivid = ViewBindings.findChildViewById(rootView, id);
      if (vDivid == null) {
        break missingId;
      }

      return new PiaMusicLayoutBinding((ConstraintLayout) rootView, barProgress, ivMusicStatus,
          ivRemoteMusic, rlBarProgress, tvOfficalMusicName, vDivid);
    }
    // Example: with iv_remote_music missing, the first two checks pass, id is last set at the
    // third, and its name goes into the message; the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
