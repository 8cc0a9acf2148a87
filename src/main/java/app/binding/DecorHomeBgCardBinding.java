/*
 * Wraps a ConstraintLayout card holding a ShapeableImageView background and a PackTagView, and
 * exposes both as fields along with the root itself. Inflation routes through bind, which checks
 * the two child ids in order and throws a NullPointerException naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;
import com.solrino.collect.decor.view.PackTagView;

public final class DecorHomeBgCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same object as root: bind assigns the cast root view to both, so container and getRoot() are
   * interchangeable.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView bgImage;

  @NonNull
  public final PackTagView packTag;

  private DecorHomeBgCardBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull ShapeableImageView bgImage,
      @NonNull PackTagView packTag) {
    this.root = root;
    this.container = container;
    this.bgImage = bgImage;
    this.packTag = packTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DecorHomeBgCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecorHomeBgCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.decor_layout_home_bg_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecorHomeBgCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id to report.
    int id;
    missingId: {
      // The container is the root itself rather than a looked-up child, so it can never be
      // missing. A root that is not a ConstraintLayout fails here with ClassCastException before
      // any lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.home_page_bg;
      ShapeableImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.home_page_tag;
      PackTagView packTag = ViewBindings.findChildViewById(rootView, id);
      if (packTag == null) {
        break missingId;
      }

      return new DecorHomeBgCardBinding((ConstraintLayout) rootView, container, bgImage, packTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
