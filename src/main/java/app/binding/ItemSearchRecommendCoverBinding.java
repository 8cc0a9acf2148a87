/*
 * Binds the item_search_recommend_cover layout, whose RCRelativeLayout root holds a cover image
 * and two text views. inflate builds the tree and hands the root to bind. bind finds the children
 * in order, reuses the root as the container field, and constructs the instance only if every
 * child is found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.round.RCRelativeLayout;

public final class ItemSearchRecommendCoverBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final ImageView cover;

  /**
   * This field refers to the same object as rootView, assigned in bind, not to a separate child
   * view.
   */
  @NonNull
  public final RCRelativeLayout container;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView lookerNum;

  private ItemSearchRecommendCoverBinding(@NonNull RCRelativeLayout rootView,
      @NonNull ImageView cover, @NonNull RCRelativeLayout container, @NonNull TextView author,
      @NonNull TextView lookerNum) {
    this.rootView = rootView;
    this.cover = cover;
    this.container = container;
    this.author = author;
    this.lookerNum = lookerNum;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRecommendCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRecommendCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false. When attachToParent is true, addView attaches the root,
    // so parent must be non-null.
    View root = inflater.inflate(R.layout.item_search_recommend_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRecommendCoverBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.iv_recommend_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // No lookup is done for container. The root is cast directly, which throws
      // ClassCastException if it is not an RCRelativeLayout.
      RCRelativeLayout container = (RCRelativeLayout) rootView;

      id = R.id.tv_recommend_author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.tv_recommend_looker_num;
      TextView lookerNum = ViewBindings.findChildViewById(rootView, id);
      if (lookerNum == null) {
        break missingId;
      }

      return new ItemSearchRecommendCoverBinding((RCRelativeLayout) rootView, cover, container,
          author, lookerNum);
    }
    // For example, if tv_recommend_looker_num is missing, the cover and author views already found
    // are discarded and that id's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
