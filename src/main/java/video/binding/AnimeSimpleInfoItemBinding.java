/*
 * Gives typed access to the four child views of the video_item_anime_simple_info layout, whose
 * root must be a RelativeLayout. Both inflate overloads build the view tree and end in bind, and
 * bind can also take a root that was inflated elsewhere. bind looks up the children by id in a
 * fixed order and builds an instance only when all four exist. Otherwise it throws a
 * NullPointerException naming the first id that was missing.
 */
package video.binding;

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

import com.solrino.video.R;

/**
 * @Description: 简易版剧集 item
 */
public final class AnimeSimpleInfoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView videoCountImage;

  @NonNull
  public final TextView animeNameText;

  @NonNull
  public final TextView animeVideoCountText;

  @NonNull
  public final View itemDivider;

  /**
   * Private, so every instance comes from bind with all four child references already checked for
   * null.
   */
  private AnimeSimpleInfoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView videoCountImage, @NonNull TextView animeNameText,
      @NonNull TextView animeVideoCountText, @NonNull View itemDivider) {
    this.rootView = rootView;
    this.videoCountImage = videoCountImage;
    this.animeNameText = animeNameText;
    this.animeVideoCountText = animeVideoCountText;
    this.itemDivider = itemDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimeSimpleInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root gets no layout params generated from a
    // parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimeSimpleInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root rather than the parent; a
    // given parent still supplies layout params, and attaching happens just below.
    View root = inflater.inflate(R.layout.video_item_anime_simple_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimeSimpleInfoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.iv_video_count_image_wrap;
      ImageView videoCountImage = ViewBindings.findChildViewById(rootView, id);
      if (videoCountImage == null) {
        break missingId;
      }

      id = R.id.tv_anime_name;
      TextView animeNameText = ViewBindings.findChildViewById(rootView, id);
      if (animeNameText == null) {
        break missingId;
      }

      id = R.id.tv_anime_video_count;
      TextView animeVideoCountText = ViewBindings.findChildViewById(rootView, id);
      if (animeVideoCountText == null) {
        break missingId;
      }

      id = R.id.view_anime_item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      return new AnimeSimpleInfoItemBinding((RelativeLayout) rootView, videoCountImage,
          animeNameText, animeVideoCountText, itemDivider);
    }
    // For example, if iv_video_count_image_wrap is found but tv_anime_name is not, id holds
    // tv_anime_name and the message names it; the later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
