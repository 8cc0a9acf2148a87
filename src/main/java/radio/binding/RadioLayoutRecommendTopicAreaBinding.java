/*
 * Wraps a topic layout whose root is itself a RecommendTopicHorizontalView, so bind only rejects
 * null and casts; no children are searched. rootView and topicView are therefore one object, and
 * getRoot() returns it already typed as the custom view. Both inflate overloads create the view
 * and pass it through bind.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.dynamic.view.topic.RecommendTopicHorizontalView;
import com.solrino.radio.R;

/**
 * @Desc 话题布局
 */
public final class RadioLayoutRecommendTopicAreaBinding implements ViewBinding {
  @NonNull
  private final RecommendTopicHorizontalView rootView;

  /**
   * The same instance as rootView, exposed so callers can use the topic view's own methods.
   */
  @NonNull
  public final RecommendTopicHorizontalView topicView;

  private RadioLayoutRecommendTopicAreaBinding(@NonNull RecommendTopicHorizontalView rootView,
      @NonNull RecommendTopicHorizontalView topicView) {
    this.rootView = rootView;
    this.topicView = topicView;
  }

  @Override
  @NonNull
  public RecommendTopicHorizontalView getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioLayoutRecommendTopicAreaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioLayoutRecommendTopicAreaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done by hand below. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.radio_layout_recommend_topic_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioLayoutRecommendTopicAreaBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave both fields null, so this is the only check that
    // rejects a missing root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not this custom view type.
    RecommendTopicHorizontalView topicView = (RecommendTopicHorizontalView) rootView;

    return new RadioLayoutRecommendTopicAreaBinding((RecommendTopicHorizontalView) rootView,
        topicView);
  }
}
