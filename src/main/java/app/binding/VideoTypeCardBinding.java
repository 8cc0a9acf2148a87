/*
 * Binds the item_dynamic_card_video_type layout into a caller-supplied container. inflate attaches
 * the layout's views directly under parent and then binds parent itself as the root. bind looks up
 * five children: a tag view, a play count row and its text, a cover video view and an update text.
 * It builds the holder or throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.yocamediaplayer.videocontroller.SimpleCoverVideoView;
import com.solrino.sharedbox.dynamic.AnimeTagView;
import com.solrino.sharedbox.dynamic.AnimeUpdateTextView;

public final class VideoTypeCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AnimeTagView animeTagView;

  @NonNull
  public final LinearLayout playCountLayout;

  @NonNull
  public final SimpleCoverVideoView coverVideo;

  @NonNull
  public final TextView playCountText;

  @NonNull
  public final AnimeUpdateTextView updateCountText;

  private VideoTypeCardBinding(@NonNull View rootView, @NonNull AnimeTagView animeTagView,
      @NonNull LinearLayout playCountLayout, @NonNull SimpleCoverVideoView coverVideo,
      @NonNull TextView playCountText, @NonNull AnimeUpdateTextView updateCountText) {
    this.rootView = rootView;
    this.animeTagView = animeTagView;
    this.playCountLayout = playCountLayout;
    this.coverVideo = coverVideo;
    this.playCountText = playCountText;
    this.updateCountText = updateCountText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTypeCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check so a null parent fails fast with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate form attaches the content to parent. Its return value is discarded and parent
    // is bound, so lookups cover every child of parent, not only those from this layout.
    inflater.inflate(R.layout.item_dynamic_card_video_type, parent);
    return bind(parent);
  }

  @NonNull
  public static VideoTypeCardBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path knows which view was missing.
    int id;
    missingId: {
      id = R.id.anime_tag_tv;
      AnimeTagView animeTagView = ViewBindings.findChildViewById(rootView, id);
      if (animeTagView == null) {
        break missingId;
      }

      id = R.id.ll_video_play_count;
      LinearLayout playCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (playCountLayout == null) {
        break missingId;
      }

      id = R.id.simple_cover_video;
      SimpleCoverVideoView coverVideo = ViewBindings.findChildViewById(rootView, id);
      if (coverVideo == null) {
        break missingId;
      }

      id = R.id.tv_video_play_count;
      TextView playCountText = ViewBindings.findChildViewById(rootView, id);
      if (playCountText == null) {
        break missingId;
      }

      id = R.id.update_count_tv;
      AnimeUpdateTextView updateCountText = ViewBindings.findChildViewById(rootView, id);
      if (updateCountText == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, since the container passed in serves as root
      // whatever its type.
      return new VideoTypeCardBinding(rootView, animeTagView, playCountLayout, coverVideo,
          playCountText, updateCountText);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
