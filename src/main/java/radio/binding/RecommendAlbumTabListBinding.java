/*
 * Wraps an item layout whose root is itself a MusicAlbumSingleView, so the binding needs no child
 * lookups. bind casts the root and stores it twice, once as the root and once as musicAlbumView.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.view.MusicAlbumSingleView;

public final class RecommendAlbumTabListBinding implements ViewBinding {
  @NonNull
  private final MusicAlbumSingleView root;

  /**
   * Refers to the same object as root, so the two are interchangeable.
   */
  @NonNull
  public final MusicAlbumSingleView musicAlbumView;

  private RecommendAlbumTabListBinding(@NonNull MusicAlbumSingleView root,
      @NonNull MusicAlbumSingleView musicAlbumView) {
    this.root = root;
    this.musicAlbumView = musicAlbumView;
  }

  @Override
  @NonNull
  public MusicAlbumSingleView getRoot() {
    return root;
  }

  @NonNull
  public static RecommendAlbumTabListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendAlbumTabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.radio_item_recommend_album_tab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendAlbumTabListBinding bind(@NonNull android.view.View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored; instead
    // bind throws a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the album view.
    MusicAlbumSingleView musicAlbumView = (MusicAlbumSingleView) rootView;

    // Any root that is not a MusicAlbumSingleView throws a ClassCastException at these casts.
    return new RecommendAlbumTabListBinding((MusicAlbumSingleView) rootView,
        musicAlbumView);
    }
}
