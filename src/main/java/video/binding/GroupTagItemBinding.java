/*
 * Binds the two ShapeableImageView children and the tag text view of the video_item_group_tag
 * layout, which is rooted in a ConstraintLayout. inflate creates the tree and hands its root to
 * bind, and bind can also be called on a tree inflated elsewhere. The lookups run cover, cover
 * mask, then tag. The first one that yields null stops the chain and produces a
 * NullPointerException naming that id.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.video.R;

/**
 * @Description: group 标签 item
 */
public final class GroupTagItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final ShapeableImageView coverMaskImage;

  @NonNull
  public final TextView tagText;

  private GroupTagItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView coverImage, @NonNull ShapeableImageView coverMaskImage,
      @NonNull TextView tagText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.coverMaskImage = coverMaskImage;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_item_group_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupTagItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A break out of this block skips the return, so falling out of it always means a lookup
    // failed; the only normal exit is the return at its end.
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_cover_mask;
      ShapeableImageView coverMaskImage = ViewBindings.findChildViewById(rootView, id);
      if (coverMaskImage == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the child lookups search below the root
      // and never return the root itself; a root of another type throws ClassCastException here.
      return new GroupTagItemBinding((ConstraintLayout) rootView, coverImage, coverMaskImage,
          tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
