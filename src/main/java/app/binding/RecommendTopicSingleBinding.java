/*
 * Wraps a layout whose single view is a RecommendTopicCardView, exposing that same view as both
 * root and topicCard. inflate creates it detached and optionally attaches it, and bind only checks
 * for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.collect.dynamic.view.topic.RecommendTopicCardView;

/**
 * <p>
 * 推荐话题
 */
public final class RecommendTopicSingleBinding implements ViewBinding {
  @NonNull
  private final RecommendTopicCardView root;

  @NonNull
  public final RecommendTopicCardView topicCard;

  private RecommendTopicSingleBinding(@NonNull RecommendTopicCardView root,
      @NonNull RecommendTopicCardView topicCard) {
    this.root = root;
    this.topicCard = topicCard;
  }

  @Override
  @NonNull
  public RecommendTopicCardView getRoot() {
    return root;
  }

  @NonNull
  public static RecommendTopicSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendTopicSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dynamic_item_recommend_topic_horizontal_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new view, not parent, so the binding is the same whether or not it was
    // attached.
    return bind(root);
  }

  @NonNull
  public static RecommendTopicSingleBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null view is rejected here with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecommendTopicCardView topicCard = (RecommendTopicCardView) rootView;

    return new RecommendTopicSingleBinding((RecommendTopicCardView) rootView, topicCard);
  }
}
