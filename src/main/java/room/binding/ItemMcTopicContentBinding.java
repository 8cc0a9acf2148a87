/*
 * Binds item_mc_topic_content: a RelativeLayout root with an ImageView and a TextView found by id.
 * inflate builds the tree, and bind checks both children before constructing the binding, so its
 * fields are non-null whenever an instance exists.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ItemMcTopicContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTopicContent;

  @NonNull
  public final TextView tvTopicContent;

  private ItemMcTopicContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTopicContent, @NonNull TextView tvTopicContent) {
    this.rootView = rootView;
    this.ivTopicContent = ivTopicContent;
    this.tvTopicContent = tvTopicContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMcTopicContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is left detached and its layout attributes have no
    // container to produce LayoutParams. Callers add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMcTopicContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mc_topic_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMcTopicContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The image is checked first, so a layout missing both children reports iv_topic_content.
    missingId: {
      id = R.id.iv_topic_content;
      ImageView ivTopicContent = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicContent == null) {
        break missingId;
      }

      id = R.id.tv_topic_content;
      TextView tvTopicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicContent == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout. Any other type throws
      // ClassCastException here rather than a NullPointerException.
      return new ItemMcTopicContentBinding((RelativeLayout) rootView, ivTopicContent,
          tvTopicContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
