/*
 * Binds the video_header_material_video layout: a LinearLayout root holding two ImageViews, a
 * ProgressBar, four TextViews, a RoundRelativeLayout and a FlowTagLayout. inflate loads the layout
 * detached, optionally adds it to a parent, and passes it to bind. bind resolves the nine children
 * in a fixed order and stops at the first one it cannot find. The resulting fields are final, so
 * holders can read them repeatedly without repeating view lookups.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.ui.round.RoundRelativeLayout;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.video.R;

/**
 * Use the static methods on {@link HeaderMaterialVideoBinding} to create a new instance
 * of this class.
 */
public final class HeaderMaterialVideoBinding implements ViewBinding {
  /**
   * bind casts rootView to LinearLayout, so a layout whose root is another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Looked up by the id ftl_header_material_video, not by an id matching this field's name.
   * Renaming that id in the layout must be mirrored in bind.
   */
  @NonNull
  public final FlowTagLayout flowTagLayout;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivVideoSwitch;

  @NonNull
  public final ProgressBar pbMedia;

  @NonNull
  public final RoundRelativeLayout rrl;

  @NonNull
  public final TextView tvUseTime;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvVideoAuthor;

  @NonNull
  public final TextView tvVideoName;

  private HeaderMaterialVideoBinding(@NonNull LinearLayout root,
      @NonNull FlowTagLayout flowTagLayout, @NonNull ImageView ivVideo,
      @NonNull ImageView ivVideoSwitch, @NonNull ProgressBar pbMedia,
      @NonNull RoundRelativeLayout rrl, @NonNull TextView tvUseTime, @NonNull TextView tvVideo,
      @NonNull TextView tvVideoAuthor, @NonNull TextView tvVideoName) {
    this.root = root;
    this.flowTagLayout = flowTagLayout;
    this.ivVideo = ivVideo;
    this.ivVideoSwitch = ivVideoSwitch;
    this.pbMedia = pbMedia;
    this.rrl = rrl;
    this.tvUseTime = tvUseTime;
    this.tvVideo = tvVideo;
    this.tvVideoAuthor = tvVideoAuthor;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderMaterialVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without parent layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMaterialVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are resolved against it. Attaching is left
    // to addView so it happens only when asked. attachToParent true needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.video_header_material_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMaterialVideoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // id always holds the id last tried, so a break reports exactly that one. Views are checked in
    // the order listed: with both pb_media and tv_video_name absent, the message names pb_media.
    missingId: {
      id = R.id.ftl_header_material_video;
      FlowTagLayout flowTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowTagLayout == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_video_switch;
      ImageView ivVideoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoSwitch == null) {
        break missingId;
      }

      id = R.id.pb_media;
      ProgressBar pbMedia = ViewBindings.findChildViewById(rootView, id);
      if (pbMedia == null) {
        break missingId;
      }

      id = R.id.rrl;
      RoundRelativeLayout rrl = ViewBindings.findChildViewById(rootView, id);
      if (rrl == null) {
        break missingId;
      }

      id = R.id.tv_use_time;
      TextView tvUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTime == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.tv_video_author;
      TextView tvVideoAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoAuthor == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      return new HeaderMaterialVideoBinding((LinearLayout) rootView, flowTagLayout, ivVideo,
          ivVideoSwitch, pbMedia, rrl, tvUseTime, tvVideo, tvVideoAuthor, tvVideoName);
    }
    // The message is built from the id's package:type/name resource name. The exception is an
    // unchecked NullPointerException, so callers get no compile-time hint that bind can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
