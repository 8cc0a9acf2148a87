/*
 * Gives typed access to the item_room_short_video layout: a RelativeLayout root with two
 * ImageViews and one TextView, each exposed as a final field. inflate creates the tree and passes
 * it to bind. bind resolves the three children by id before building the instance through the
 * private constructor, and throws with the missing id's name otherwise.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ItemRoomShortVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView coverImage;

  /**
   * A second ImageView, separate from coverImage; bind takes it from its own id,
   * iv_video_select_status.
   */
  @NonNull
  public final ImageView selectStatus;

  @NonNull
  public final TextView videoDuration;

  private ItemRoomShortVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView coverImage, @NonNull ImageView selectStatus,
      @NonNull TextView videoDuration) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.selectStatus = selectStatus;
    this.videoDuration = videoDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself, since attachToRoot is false; attaching to parent happens
    // afterwards only if requested.
    View root = inflater.inflate(R.layout.item_room_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomShortVideoBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_video_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_video_select_status;
      ImageView selectStatus = ViewBindings.findChildViewById(rootView, id);
      if (selectStatus == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      // Casting the root last means a non-RelativeLayout root is reported as ClassCastException,
      // not as a missing view.
      return new ItemRoomShortVideoBinding((RelativeLayout) rootView, coverImage, selectStatus,
          videoDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
