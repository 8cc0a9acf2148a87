/*
 * Binds the video_layout_dynamic_drama layout: a ConstraintLayout root holding a bind icon, a
 * shaped cover image, a remove icon and a title. Both inflate overloads create the tree with
 * attachToRoot false, optionally add it to the parent, and pass it to bind. bind finds the four
 * children in a fixed order and builds the holder only when all are present. The container field
 * is the root itself.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.video.R;

public final class DynamicDramaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as rootView, because bind casts the root and hands it in both positions.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView bindIcon;

  @NonNull
  public final ShapeableImageView dramaCover;

  @NonNull
  public final AppCompatImageView removeDramaIcon;

  @NonNull
  public final AppCompatTextView dramaTitle;

  private DynamicDramaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bindIcon, @NonNull ShapeableImageView dramaCover,
      @NonNull AppCompatImageView removeDramaIcon, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView dramaTitle) {
    this.rootView = rootView;
    this.container = container;
    this.bindIcon = bindIcon;
    this.dramaCover = dramaCover;
    this.removeDramaIcon = removeDramaIcon;
    this.dramaTitle = dramaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params while
    // inflate still returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.video_layout_dynamic_drama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicDramaBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups run in source order and stop at the first miss. For example, if iv_drama_cover and
    // tv_drama_title are both absent, id holds iv_drama_cover at the break, so only that name is
    // reported.
    missingId: {
      id = R.id.iv_bind_icon;
      AppCompatImageView bindIcon = ViewBindings.findChildViewById(rootView, id);
      if (bindIcon == null) {
        break missingId;
      }

      id = R.id.iv_drama_cover;
      ShapeableImageView dramaCover = ViewBindings.findChildViewById(rootView, id);
      if (dramaCover == null) {
        break missingId;
      }

      id = R.id.iv_remove_drama;
      AppCompatImageView removeDramaIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeDramaIcon == null) {
        break missingId;
      }

      // This cast sits between lookups but needs no child. It throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_drama_title;
      AppCompatTextView dramaTitle = ViewBindings.findChildViewById(rootView, id);
      if (dramaTitle == null) {
        break missingId;
      }

      return new DynamicDramaBinding((ConstraintLayout) rootView, bindIcon, dramaCover,
          removeDramaIcon, container, dramaTitle);
    }
    // getResourceName gives the full package:type/entry name of whichever id was being looked up
    // when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
