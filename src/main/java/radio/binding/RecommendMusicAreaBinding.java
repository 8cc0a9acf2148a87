/*
 * Wraps a layout whose only bound view is its root, a RecommendMusicHorizontalView. inflate builds
 * the tree from radio_layout_recommend_music_area, and bind wraps the root with no child lookups,
 * so no missing-ID error can arise here.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.recommendv2.view.RecommendMusicHorizontalView;

public final class RecommendMusicAreaBinding implements ViewBinding {
  @NonNull
  private final RecommendMusicHorizontalView rootView;

  @NonNull
  public final RecommendMusicHorizontalView musicArea;

  private RecommendMusicAreaBinding(@NonNull RecommendMusicHorizontalView rootView,
      @NonNull RecommendMusicHorizontalView musicArea) {
    this.rootView = rootView;
    this.musicArea = musicArea;
  }

  @Override
  @NonNull
  public RecommendMusicHorizontalView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendMusicAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendMusicAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_layout_recommend_music_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendMusicAreaBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is bind's only failure path besides the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and musicArea are the same object, and a root of any other type throws
    // ClassCastException here.
    RecommendMusicHorizontalView musicArea = (RecommendMusicHorizontalView) rootView;

    return new RecommendMusicAreaBinding((RecommendMusicHorizontalView) rootView, musicArea);
  }
}
