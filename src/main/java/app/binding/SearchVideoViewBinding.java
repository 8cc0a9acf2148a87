/*
 * Binds a search video card: an RCFrameLayout root containing a tag view, a play-count row with
 * its text, a cover video view and an update-count text. inflate creates the root and passes it to
 * bind. bind fills five fields by id and reuses the root as frame. Lookups run in a fixed order,
 * and the first absent id ends the search and is reported by resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.yocamediaplayer.videocontroller.SimpleCoverVideoView;
import com.solrino.sharedbox.dynamic.AnimeTagView;
import com.solrino.sharedbox.dynamic.AnimeUpdateTextView;
import com.solrino.ui.round.RCFrameLayout;

/**
 * getRoot returns the root typed as RCFrameLayout; it is the same object held in frame.
 */
public final class SearchVideoViewBinding implements ViewBinding {
  @NonNull
  private final RCFrameLayout rootView;

  /**
   * Filled from the id anime_tag_tv, which doesn't match the field name.
   */
  @NonNull
  public final AnimeTagView animeTag;

  @NonNull
  public final RCFrameLayout frame;

  @NonNull
  public final LinearLayout llVideoPlayCount;

  @NonNull
  public final SimpleCoverVideoView simpleCoverVideo;

  @NonNull
  public final TextView tvVideoPlayCount;

  @NonNull
  public final AnimeUpdateTextView updateCountTv;

  private SearchVideoViewBinding(@NonNull RCFrameLayout rootView, @NonNull AnimeTagView animeTag,
      @NonNull RCFrameLayout frame, @NonNull LinearLayout llVideoPlayCount,
      @NonNull SimpleCoverVideoView simpleCoverVideo, @NonNull TextView tvVideoPlayCount,
      @NonNull AnimeUpdateTextView updateCountTv) {
    this.rootView = rootView;
    this.animeTag = animeTag;
    this.frame = frame;
    this.llVideoPlayCount = llVideoPlayCount;
    this.simpleCoverVideo = simpleCoverVideo;
    this.tvVideoPlayCount = tvVideoPlayCount;
    this.updateCountTv = updateCountTv;
  }

  @Override
  @NonNull
  public RCFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. The explicit addView below is
    // what attaches the root, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.person_layout_search_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchVideoViewBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view.
    int id;
    missingId: {
      id = R.id.anime_tag_tv;
      AnimeTagView animeTag = ViewBindings.findChildViewById(rootView, id);
      if (animeTag == null) {
        break missingId;
      }

      // The cast runs after the tag lookup. A missing tag view is therefore reported as a missing
      // view before a wrong root type could raise ClassCastException.
      RCFrameLayout frame = (RCFrameLayout) rootView;

      id = R.id.ll_video_play_count;
      LinearLayout llVideoPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (llVideoPlayCount == null) {
        break missingId;
      }

      id = R.id.simple_cover_video;
      SimpleCoverVideoView simpleCoverVideo = ViewBindings.findChildViewById(rootView, id);
      if (simpleCoverVideo == null) {
        break missingId;
      }

      // The play-count text is looked up from the root, not from llVideoPlayCount. The search
      // covers the root's descendants, so the text being nested inside that row doesn't change the
      // result.
      id = R.id.tv_video_play_count;
      TextView tvVideoPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPlayCount == null) {
        break missingId;
      }

      id = R.id.update_count_tv;
      AnimeUpdateTextView updateCountTv = ViewBindings.findChildViewById(rootView, id);
      if (updateCountTv == null) {
        break missingId;
      }

      return new SearchVideoViewBinding((RCFrameLayout) rootView, animeTag, frame, llVideoPlayCount,
          simpleCoverVideo, tvVideoPlayCount, updateCountTv);
    }
    // For example, with simple_cover_video absent, the message names that id, and
    // tv_video_play_count and update_count_tv are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
