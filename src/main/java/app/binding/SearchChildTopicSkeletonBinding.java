/*
 * Binds a skeleton row for a topic search result: a LinearLayout root holding two SkeletonRectView
 * shapes, an icon and a nickname. inflate creates the row and bind wraps an existing view. Both
 * end by checking that both shapes exist, so the fields are never null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;

/**
 * View binding for the {@code publish_item_search_child_topic_skeleton} layout.
 */
public final class SearchChildTopicSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SkeletonRectView iconTopic;

  @NonNull
  public final SkeletonRectView nickname;

  private SearchChildTopicSkeletonBinding(@NonNull LinearLayout root,
      @NonNull SkeletonRectView iconTopic, @NonNull SkeletonRectView nickname) {
    this.root = root;
    this.iconTopic = iconTopic;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchChildTopicSkeletonBinding bind(@NonNull View rootView) {
    int id;
    // The icon is looked up first, so when both shapes are missing the message names icon_topic.
    missingId: {
      id = R.id.icon_topic;
      SkeletonRectView iconTopic = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
      if (iconTopic == null) {
        break missingId;
      }

      id = R.id.nickname;
      SkeletonRectView nickname = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, since it is cast rather than searched for.
      return new SearchChildTopicSkeletonBinding((LinearLayout) rootView, iconTopic, nickname);
    }
    // getResourceName converts the id left by the break into its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchChildTopicSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchChildTopicSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding manually means attachToParent true needs a non-null
    // parent, while parent alone only shapes layout params.
    View root = inflater.inflate(R.layout.publish_item_search_child_topic_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
