/*
 * Binds a card layout that is inflated directly into a caller-supplied parent rather than into a
 * root of its own, so the parent itself becomes the binding's root. inflate adds the layout's
 * children to parent and then calls bind. bind looks up the avatar, the Space and three TextViews
 * beneath the parent, failing with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class NovelCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivCardAvatar;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvTitle;

  private NovelCardBinding(@NonNull View rootView, @NonNull ShapeableImageView ivCardAvatar,
      @NonNull Space space, @NonNull TextView tvContent, @NonNull TextView tvGuide,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCardAvatar = ivCardAvatar;
    this.space = space;
    this.tvContent = tvContent;
    this.tvGuide = tvGuide;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NovelCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check gives a NullPointerException naming the
    // argument instead of a failure inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent, so
    // there is no separate addView step and no attach flag.
    inflater.inflate(R.layout.view_search_correlation_novel_card, parent);
    // bind receives parent, not the inflated content, so getRoot later returns that same parent
    // container.
    return bind(parent);
  }

  @NonNull
  public static NovelCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_card_avatar;
      ShapeableImageView ivCardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCardAvatar == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast is needed: the root is kept as a plain View because it is whatever container the
      // caller passed in.
      return new NovelCardBinding(rootView, ivCardAvatar, space, tvContent, tvGuide, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
