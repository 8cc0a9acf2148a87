/*
 * Binds the item_tag_history_recommend layout: a FrameLayout root and four views under it, namely
 * two image views, a LinearLayout and a TextView. Both inflate overloads inflate without attaching
 * and pass the root to bind. bind checks the four ids in order and throws naming the first one
 * missing. Only when all are present does it cast the root and build the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class TagHistoryRecommendBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast requires the root to be a FrameLayout, otherwise
   * ClassCastException is thrown.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivAiTagIcon;

  @NonNull
  public final LinearLayout llTagContainer;

  @NonNull
  public final AppCompatImageView tvTagArrow;

  @NonNull
  public final TextView tvTagName;

  private TagHistoryRecommendBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivAiTagIcon, @NonNull LinearLayout llTagContainer,
      @NonNull AppCompatImageView tvTagArrow, @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.ivAiTagIcon = ivAiTagIcon;
    this.llTagContainer = llTagContainer;
    this.tvTagArrow = tvTagArrow;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagHistoryRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagHistoryRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is returned because attachToRoot is false. parent may be null only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.item_tag_history_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagHistoryRecommendBinding bind(@NonNull View rootView) {
    // id keeps the view id being looked up, so a missing view can be named in the exception.
    int id;
    // Example: if iv_ai_tag_icon and ll_tag_container are found but tv_tag_arrow is not, id holds
    // R.id.tv_tag_arrow at the break. tv_tag_name is never searched, and the exception names
    // tv_tag_arrow.
    missingId: {
      id = R.id.iv_ai_tag_icon;
      AppCompatImageView ivAiTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAiTagIcon == null) {
        break missingId;
      }

      id = R.id.ll_tag_container;
      LinearLayout llTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTagContainer == null) {
        break missingId;
      }

      id = R.id.tv_tag_arrow;
      AppCompatImageView tvTagArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvTagArrow == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      // Reached only after all four lookups return a view.
      return new TagHistoryRecommendBinding((FrameLayout) rootView, ivAiTagIcon, llTagContainer,
          tvTagArrow, tvTagName);
    }
    // Builds the message from the resource name of whichever id was being looked up when the block
    // was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
