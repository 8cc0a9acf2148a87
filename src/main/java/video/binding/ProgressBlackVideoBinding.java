/*
 * Binds the black video progress overlay: a FrameLayout root with a loading container, a seek bar
 * and a seek text. inflate creates the tree and bind looks up the three children by id in order,
 * then wraps them in a holder or throws a NullPointerException naming the first missing id.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

public final class ProgressBlackVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final SeekBar playSeekbar;

  @NonNull
  public final TextView tvSeektext;

  private ProgressBlackVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadingLayout, @NonNull SeekBar playSeekbar,
      @NonNull TextView tvSeektext) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.playSeekbar = playSeekbar;
    this.tvSeektext = tvSeektext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBlackVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBlackVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the add below runs only when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.video_view_progress_black_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBlackVideoBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a break jumps past the constructor to the throw, with id left at the failing
    // lookup.
    missingId: {
      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Checked only after loading_layout is found, so if both are missing the message names
      // loading_layout.
      id = R.id.play_seekbar;
      SeekBar playSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (playSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_seektext;
      TextView tvSeektext = ViewBindings.findChildViewById(rootView, id);
      if (tvSeektext == null) {
        break missingId;
      }

      // The root is cast to FrameLayout after all lookups; other root types throw
      // ClassCastException.
      return new ProgressBlackVideoBinding((FrameLayout) rootView, loadingLayout, playSeekbar,
          tvSeektext);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
