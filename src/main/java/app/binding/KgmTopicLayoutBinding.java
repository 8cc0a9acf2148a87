/*
 * Binds a layout whose views are inflated straight into an existing parent rather than under a
 * root of their own, exposing a horizontal topic view and two text views. inflate adds the
 * layout's views to the parent and then binds against the parent itself, which becomes the
 * binding's root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.dynamic.view.topic.RecommendTopicHorizontalView;

/**
 * View binding for the kgm_topic_layout layout, which is inflated straight into its parent.
 */
public final class KgmTopicLayoutBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view bind received, rather than a view created
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecommendTopicHorizontalView topicRecyclerView;

  @NonNull
  public final TextView topicMoreText;

  @NonNull
  public final TextView topicTitleText;

  private KgmTopicLayoutBinding(@NonNull View rootView,
      @NonNull RecommendTopicHorizontalView topicRecyclerView, @NonNull TextView topicMoreText,
      @NonNull TextView topicTitleText) {
    this.rootView = rootView;
    this.topicRecyclerView = topicRecyclerView;
    this.topicMoreText = topicMoreText;
    this.topicTitleText = topicTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload requires a parent, because the layout is always attached into it;
   * there is no attachToParent choice.
   */
  @NonNull
  public static KgmTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views are added to parent here.
    // bind must therefore search parent, including any children it held before.
    inflater.inflate(R.layout.kgm_topic_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static KgmTopicLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top_recycler_view;
      RecommendTopicHorizontalView topicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_topic_more;
      TextView topicMoreText = ViewBindings.findChildViewById(rootView, id);
      if (topicMoreText == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      TextView topicTitleText = ViewBindings.findChildViewById(rootView, id);
      if (topicTitleText == null) {
        break missingId;
      }

      // No cast is made, because the root is kept as a plain View, so a parent of any type works.
      return new KgmTopicLayoutBinding(rootView, topicRecyclerView, topicMoreText, topicTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
