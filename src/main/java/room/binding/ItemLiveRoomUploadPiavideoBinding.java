/*
 * Binds an upload list item for pia videos: a LinearLayout root holding a select-status icon, a
 * cover image, a RelativeLayout container, a title and a duration text. The inflate overloads
 * build the root from R.layout.item_live_room_upload_piavideo and pass it to bind. bind finds all
 * five children below it in declaration order and returns a binding whose fields are non-null, or
 * throws naming the first child not found.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ItemLiveRoomUploadPiavideoBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMyPiaVideoSelectStatus;

  @NonNull
  public final ImageView ivPiaVideoCover;

  /**
   * This field is resolved by id among the root's descendants rather than taken from the root, so
   * it is a different view from getRoot().
   */
  @NonNull
  public final RelativeLayout rlPiavideoContainer;

  @NonNull
  public final TextView tvMyPiaTitle;

  @NonNull
  public final TextView tvPiaVideoDuration;

  private ItemLiveRoomUploadPiavideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMyPiaVideoSelectStatus, @NonNull ImageView ivPiaVideoCover,
      @NonNull RelativeLayout rlPiavideoContainer, @NonNull TextView tvMyPiaTitle,
      @NonNull TextView tvPiaVideoDuration) {
    this.rootView = rootView;
    this.ivMyPiaVideoSelectStatus = ivMyPiaVideoSelectStatus;
    this.ivPiaVideoCover = ivPiaVideoCover;
    this.rlPiavideoContainer = rlPiavideoContainer;
    this.tvMyPiaTitle = tvMyPiaTitle;
    this.tvPiaVideoDuration = tvPiaVideoDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomUploadPiavideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomUploadPiavideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation and attachment apart. When attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_live_room_upload_piavideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomUploadPiavideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Inside the labeled block, any failed lookup jumps past the constructor straight to the
      // error path, with id left at the failing resource.
      id = R.id.iv_my_pia_video_select_status;
      ImageView ivMyPiaVideoSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivMyPiaVideoSelectStatus == null) {
        break missingId;
      }

      id = R.id.iv_pia_video_cover;
      ImageView ivPiaVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPiaVideoCover == null) {
        break missingId;
      }

      id = R.id.rl_piavideo_container;
      RelativeLayout rlPiavideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPiavideoContainer == null) {
        break missingId;
      }

      id = R.id.tv_my_pia_title;
      TextView tvMyPiaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPiaTitle == null) {
        break missingId;
      }

      id = R.id.tv_pia_video_duration;
      TextView tvPiaVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvPiaVideoDuration == null) {
        break missingId;
      }

      // The root cast runs only after all five children are found. A layout whose root is not a
      // LinearLayout passes every lookup and then throws ClassCastException here.
      return new ItemLiveRoomUploadPiavideoBinding((LinearLayout) rootView, ivMyPiaVideoSelectStatus,
          ivPiaVideoCover, rlPiavideoContainer, tvMyPiaTitle, tvPiaVideoDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
