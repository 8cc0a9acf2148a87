package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class VideoItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView videoItemCover;

  @NonNull
  public final ImageView videoItemPlayButton;

  @NonNull
  public final TextView videoItemTitle;

  private VideoItemBinding(@NonNull View rootView, @NonNull ShapeableImageView videoItemCover,
      @NonNull ImageView videoItemPlayButton, @NonNull TextView videoItemTitle) {
    this.rootView = rootView;
    this.videoItemCover = videoItemCover;
    this.videoItemPlayButton = videoItemPlayButton;
    this.videoItemTitle = videoItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit null check gives a NullPointerException naming parent before any inflation is
    // attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the views, so bind must search
    // parent rather than the returned view.
    inflater.inflate(R.layout.radio_layout_video_item, parent);
    return bind(parent);
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order cover, play button, title; the first absent one ends the block.
      id = R.id.video_item_cover;
      ShapeableImageView videoItemCover = ViewBindings.findChildViewById(rootView, id);
      if (videoItemCover == null) {
        break missingId;
      }

      id = R.id.video_item_play_button;
      ImageView videoItemPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (videoItemPlayButton == null) {
        break missingId;
      }

      id = R.id.video_item_title;
      TextView videoItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoItemTitle == null) {
        break missingId;
      }

      return new VideoItemBinding(rootView, videoItemCover, videoItemPlayButton, videoItemTitle);
    }
    // Reached only through break. The id left from the failing step is turned into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
