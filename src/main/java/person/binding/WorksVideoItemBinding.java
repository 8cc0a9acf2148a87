/*
 * Binds the works list video item: a cover image, a bottom title, and a play count row with its
 * text, all inside an RCFrameLayout root. inflate builds the tree and bind resolves the four
 * children. The root is then exposed twice, through getRoot and as the frame field.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.round.RCFrameLayout;

/**
 * 作品列表-视频item
 */
public final class WorksVideoItemBinding implements ViewBinding {
  @NonNull
  private final RCFrameLayout rootView;

  @NonNull
  public final ImageView bgCoverImage;

  @NonNull
  public final TextView bottomTitle;

  /**
   * Bound from R.id.ll_video_play_count. playCountText is looked up separately from the root by
   * its own id, so both ids must exist.
   */
  @NonNull
  public final LinearLayout playCountLayout;

  @NonNull
  public final TextView playCountText;

  /**
   * Refers to the same object as rootView, so frame == getRoot() holds and changes made through
   * frame change the root.
   */
  @NonNull
  public final RCFrameLayout frame;

  private WorksVideoItemBinding(@NonNull RCFrameLayout rootView, @NonNull ImageView bgCoverImage,
      @NonNull TextView bottomTitle, @NonNull LinearLayout playCountLayout,
      @NonNull TextView playCountText, @NonNull RCFrameLayout frame) {
    this.rootView = rootView;
    this.bgCoverImage = bgCoverImage;
    this.bottomTitle = bottomTitle;
    this.playCountLayout = playCountLayout;
    this.playCountText = playCountText;
    this.frame = frame;
  }

  @Override
  @NonNull
  public RCFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorksVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorksVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when non-null, only supplies layout params. addView below runs only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.person_widget_works_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorksVideoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Ids are tried in name order. With bottom_title_tv and tv_video_play_count both missing,
      // the message names bottom_title_tv.
      id = R.id.bg_cover_iv;
      ImageView bgCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (bgCoverImage == null) {
        break missingId;
      }

      id = R.id.bottom_title_tv;
      TextView bottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = R.id.ll_video_play_count;
      LinearLayout playCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (playCountLayout == null) {
        break missingId;
      }

      id = R.id.tv_video_play_count;
      TextView playCountText = ViewBindings.findChildViewById(rootView, id);
      if (playCountText == null) {
        break missingId;
      }

      // frame needs no lookup because it is the root itself, cast here. A root of another class
      // throws ClassCastException before the constructor runs.
      RCFrameLayout frame = (RCFrameLayout) rootView;

      return new WorksVideoItemBinding((RCFrameLayout) rootView, bgCoverImage, bottomTitle,
          playCountLayout, playCountText, frame);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
