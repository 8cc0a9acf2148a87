/*
 * Binds a layout whose root is a custom recommend view, so the root and recommendView fields hold
 * the same object and bind does no child lookups. An inflated root of any other type fails the
 * cast in bind with ClassCastException.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.recommendv2.view.RecommendMusicHorizontalSingleView;

public final class RecommendMusicHorizontalSingleBinding implements ViewBinding {
  @NonNull
  private final RecommendMusicHorizontalSingleView rootView;

  @NonNull
  public final RecommendMusicHorizontalSingleView recommendView;

  private RecommendMusicHorizontalSingleBinding(
      @NonNull RecommendMusicHorizontalSingleView rootView,
      @NonNull RecommendMusicHorizontalSingleView recommendView) {
    this.rootView = rootView;
    this.recommendView = recommendView;
  }

  @Override
  @NonNull
  public RecommendMusicHorizontalSingleView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendMusicHorizontalSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendMusicHorizontalSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; attachToParent true also needs
    // it non-null for addView.
    View root = inflater.inflate(R.layout.radio_item_recommend_music_horizontal_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendMusicHorizontalSingleBinding bind(@NonNull View rootView) {
    // A null cast succeeds in Java, so without this check a null root would yield a binding with
    // null fields instead of failing early.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecommendMusicHorizontalSingleView recommendView = (RecommendMusicHorizontalSingleView) rootView;

    return new RecommendMusicHorizontalSingleBinding((RecommendMusicHorizontalSingleView) rootView, recommendView);
  }
}
