/*
 * Binds the seek bar and three text views of the video_layout_volume_adjust_seek_view layout,
 * which is inflated directly into a parent supplied by the caller rather than under a root of its
 * own. inflateInto adds the layout's contents to that parent and then binds the parent itself, so
 * getRoot returns the caller's container, typed only as View. bind can also be used on any view
 * that already contains these four ids.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

/**
 * @Description: 视频音量调节控制组件
 */
public final class VolumeAdjustSeekViewBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; through inflateInto that is the parent passed in, not a
   * view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final TextView volumeNameText;

  @NonNull
  public final TextView endNumText;

  @NonNull
  public final TextView startNumText;

  private VolumeAdjustSeekViewBinding(@NonNull View rootView, @NonNull SeekBar progressBar,
      @NonNull TextView volumeNameText, @NonNull TextView endNumText,
      @NonNull TextView startNumText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.volumeNameText = volumeNameText;
    this.endNumText = endNumText;
    this.startNumText = startNumText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VolumeAdjustSeekViewBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the parent because the parent is non-null, so the
    // inflated children become part of parent and bind finds them under it.
    inflater.inflate(R.layout.video_layout_volume_adjust_seek_view, parent);
    return bind(parent);
  }

  @NonNull
  public static VolumeAdjustSeekViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.seek_bar_progress;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_adjust_volume_name;
      TextView volumeNameText = ViewBindings.findChildViewById(rootView, id);
      if (volumeNameText == null) {
        break missingId;
      }

      id = R.id.tv_seek_end_num;
      TextView endNumText = ViewBindings.findChildViewById(rootView, id);
      if (endNumText == null) {
        break missingId;
      }

      id = R.id.tv_seek_start_num;
      TextView startNumText = ViewBindings.findChildViewById(rootView, id);
      if (startNumText == null) {
        break missingId;
      }

      // No cast is needed here, because the root is kept as a plain View.
      return new VolumeAdjustSeekViewBinding(rootView, progressBar, volumeNameText, endNumText,
          startNumText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
