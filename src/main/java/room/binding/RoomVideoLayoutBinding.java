/*
 * Binds the room_video_layout layout: a FrameLayout container and an ImageView found by id, plus
 * the RelativeLayout root, held both as the private root and as the public videoLayout field.
 * inflate builds the tree and delegates to bind. bind throws a NullPointerException naming the
 * first missing id, and otherwise returns the filled binding.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class RoomVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final ImageView fullScreenImage;

  /**
   * The same object as the root returned by getRoot, set in bind by casting the root instead of
   * looking it up.
   */
  @NonNull
  public final RelativeLayout videoLayout;

  private RoomVideoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout videoContainer, @NonNull ImageView fullScreenImage,
      @NonNull RelativeLayout videoLayout) {
    this.rootView = rootView;
    this.videoContainer = videoContainer;
    this.fullScreenImage = fullScreenImage;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does so only when attachToParent is
    // true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.room_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomVideoLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      // Looked up first, so if both children are absent the error names fl_room_video_container.
      id = R.id.fl_room_video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.iv_room_video_full_screen;
      ImageView fullScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImage == null) {
        break missingId;
      }

      // The root itself serves as videoLayout; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout videoLayout = (RelativeLayout) rootView;

      return new RoomVideoLayoutBinding((RelativeLayout) rootView, videoContainer, fullScreenImage,
          videoLayout);
    }
    // For example, with only iv_room_video_full_screen missing, the first lookup passes, id keeps
    // that second id, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
