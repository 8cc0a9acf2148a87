/*
 * Wraps the anime info-with-videos layout so callers reach its AnimeDetailInfoLayout and its video
 * RecyclerView through typed fields. inflate puts the layout's views into the supplied parent and
 * then calls bind on that same parent, so the parent becomes the binding's root. bind looks up
 * each required child and throws if one is absent, so a constructed instance always holds both
 * views.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.video.R;
import com.solrino.video.anime.view.AnimeDetailInfoLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * AnimeInfoWithVideosBinding is generated from video_layout_anime_info_with_videos.xml.
 */
public final class AnimeInfoWithVideosBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; through inflate this is the caller's parent, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AnimeDetailInfoLayout animeDetailInfoLayout;

  @NonNull
  public final RecyclerView rvAnimeVideoList;

  private AnimeInfoWithVideosBinding(@NonNull View rootView,
      @NonNull AnimeDetailInfoLayout animeDetailInfoLayout,
      @NonNull RecyclerView rvAnimeVideoList) {
    this.rootView = rootView;
    this.animeDetailInfoLayout = animeDetailInfoLayout;
    this.rvAnimeVideoList = rvAnimeVideoList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimeInfoWithVideosBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the attach target and the view handed to bind, so null is rejected up front
    // with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.video_layout_anime_info_with_videos, parent);
    return bind(parent);
  }

  @NonNull
  public static AnimeInfoWithVideosBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id on the
    // first view not found; the lines after the block turn it into a resource name for the
    // exception.
    missingId: {
      id = R.id.animeDetailInfoLayout;
      AnimeDetailInfoLayout animeDetailInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (animeDetailInfoLayout == null) {
        break missingId;
      }

      id = R.id.rv_anime_video_list;
      RecyclerView rvAnimeVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvAnimeVideoList == null) {
        break missingId;
      }

      return new AnimeInfoWithVideosBinding(rootView, animeDetailInfoLayout, rvAnimeVideoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
