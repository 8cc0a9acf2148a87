/*
 * Binds an item of a video picker: a rounded RCRelativeLayout root holding a cover image, a delete
 * icon and a play icon. The inflate overloads build the tree and pass it to bind, which checks the
 * three child images in order. The root itself is exposed twice, as getRoot() and as roundRoot.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.ui.round.RCRelativeLayout;
import com.solrino.video.R;

public final class VideoPickOperateTotalBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final ImageView coverIv;

  /**
   * Not a child lookup: bind stores the root view here, so roundRoot == getRoot() for every
   * instance.
   */
  @NonNull
  public final RCRelativeLayout roundRoot;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPlayVideo;

  private VideoPickOperateTotalBinding(@NonNull RCRelativeLayout rootView,
      @NonNull ImageView coverIv, @NonNull RCRelativeLayout roundRoot,
      @NonNull ImageView ivDelete, @NonNull ImageView ivPlayVideo) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.roundRoot = roundRoot;
    this.ivDelete = ivDelete;
    this.ivPlayVideo = ivPlayVideo;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPickOperateTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPickOperateTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_item_video_pick_operate_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPickOperateTotalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.cover_iv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      // The cast comes after the cover lookup, so a layout missing cover_iv throws the
      // missing-view NullPointerException first, while one with a root of another class throws
      // ClassCastException here.
      RCRelativeLayout rootRCRelativeLayout = (RCRelativeLayout) rootView;
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_play_video;
      ImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      // The first argument casts rootView again; it is the same instance as rootRCRelativeLayout,
      // passed as roundRoot.
      return new VideoPickOperateTotalBinding((RCRelativeLayout) rootView, coverIv,
          rootRCRelativeLayout, ivDelete, ivPlayVideo);
    }
    // Reached only by a break; id holds the first missing of cover_iv, iv_delete or iv_play_video,
    // in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
