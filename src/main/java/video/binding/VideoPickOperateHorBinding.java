/*
 * Binds the video_item_video_pick_operate_hor layout, whose root is an RCRelativeLayout, to three
 * child ImageViews plus the root itself. inflate inflates the layout unattached, adds it to the
 * parent on request, and calls bind. bind looks up each child by id, throws a NullPointerException
 * naming the first one missing, and otherwise builds the instance.
 */
package video.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

public final class VideoPickOperateHorBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final com.solrino.ui.round.RCRelativeLayout root;

  @androidx.annotation.NonNull
  public final android.widget.ImageView coverIv;

  /**
   * Refers to the same object as the private root field; it is taken from the root, not looked up
   * by id.
   */
  @androidx.annotation.NonNull
  public final com.solrino.ui.round.RCRelativeLayout container;

  @androidx.annotation.NonNull
  public final android.widget.ImageView deleteIv;

  @androidx.annotation.NonNull
  public final android.widget.ImageView playVideoIv;

  private VideoPickOperateHorBinding(@androidx.annotation.NonNull com.solrino.ui.round.RCRelativeLayout root,
      @androidx.annotation.NonNull android.widget.ImageView coverIv,
      @androidx.annotation.NonNull com.solrino.ui.round.RCRelativeLayout container,
      @androidx.annotation.NonNull android.widget.ImageView deleteIv,
      @androidx.annotation.NonNull android.widget.ImageView playVideoIv) {
    this.root = root;
    this.coverIv = coverIv;
    this.container = container;
    this.deleteIv = deleteIv;
    this.playVideoIv = playVideoIv;
  }

  @Override
  @androidx.annotation.NonNull
  public com.solrino.ui.round.RCRelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static VideoPickOperateHorBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // No parent is supplied, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static VideoPickOperateHorBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item's own root for bind rather than the
    // parent.
    View root = inflater.inflate(R.layout.video_item_video_pick_operate_hor, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static VideoPickOperateHorBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cover_iv;
      android.widget.ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a wrong root type throws ClassCastException
      // even when iv_delete or iv_play_video is missing. No id check is needed: the view is the
      // root, which findChildViewById would never match.
      com.solrino.ui.round.RCRelativeLayout container = (com.solrino.ui.round.RCRelativeLayout) rootView;

      id = R.id.iv_delete;
      android.widget.ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.iv_play_video;
      android.widget.ImageView playVideoIv = ViewBindings.findChildViewById(rootView, id);
      if (playVideoIv == null) {
        break missingId;
      }

      return new VideoPickOperateHorBinding((com.solrino.ui.round.RCRelativeLayout) rootView, coverIv,
          container, deleteIv, playVideoIv);
    }
    // Example: if iv_play_video is absent, the block exits with id equal to R.id.iv_play_video and
    // the message ends with the package:id/iv_play_video form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
