/*
 * Builds or wraps a single recommended podcast card whose root view is the
 * RecommendPodcastCardView, exposed both through getRoot() and through the podcastCard field. bind
 * does no id lookups, only a null check and a cast.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.recommendv2.view.RecommendPodcastCardView;

public final class RecommendPodcastSingleBinding implements ViewBinding {
  @NonNull
  private final RecommendPodcastCardView root;

  /**
   * Refers to the root itself, not to a child.
   */
  @NonNull
  public final RecommendPodcastCardView podcastCard;

  private RecommendPodcastSingleBinding(@NonNull RecommendPodcastCardView root,
      @NonNull RecommendPodcastCardView podcastCard) {
    this.root = root;
    this.podcastCard = podcastCard;
  }

  @Override
  @NonNull
  public RecommendPodcastCardView getRoot() {
    return root;
  }

  @NonNull
  public static RecommendPodcastSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendPodcastSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; only the addView below adds it to parent.
    View root = inflater.inflate(R.layout.radio_item_recommend_podcast_horizontal_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendPodcastSingleBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException labelled rootView for a null argument,
    // before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole binding rests on this cast; a view of another class throws ClassCastException.
    RecommendPodcastCardView podcastCard = (RecommendPodcastCardView) rootView;

    return new RecommendPodcastSingleBinding((RecommendPodcastCardView) rootView, podcastCard);
  }
}
