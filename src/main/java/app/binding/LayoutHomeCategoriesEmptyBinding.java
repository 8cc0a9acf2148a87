/*
 * Binds a layout with an icon, a title and a button made of a text view plus a separate shaped
 * image background. Inflating passes the layout's root to bind, which looks up the four children
 * by id and throws, naming the first one missing. The root itself is exposed twice, through
 * getRoot and through layoutRoot.
 */
package app.binding;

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
import com.solrino.collect.R;

/**
 * View binding for the layout_home_categories_empty layout.
 */
public final class LayoutHomeCategoriesEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView emptyButtonText;

  @NonNull
  public final ShapeableImageView emptyButtonBackground;

  @NonNull
  public final AppCompatImageView emptyIcon;

  @NonNull
  public final AppCompatTextView emptyTitle;

  /**
   * Same object as rootView: bind casts the root once for each, so callers can reach the root as a
   * public field as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  private LayoutHomeCategoriesEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView emptyButtonText,
      @NonNull ShapeableImageView emptyButtonBackground, @NonNull AppCompatImageView emptyIcon,
      @NonNull AppCompatTextView emptyTitle, @NonNull ConstraintLayout layoutRoot) {
    this.rootView = rootView;
    this.emptyButtonText = emptyButtonText;
    this.emptyButtonBackground = emptyButtonBackground;
    this.emptyIcon = emptyIcon;
    this.emptyTitle = emptyTitle;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCategoriesEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCategoriesEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is this layout's root; when
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_home_categories_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCategoriesEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view with id empty_button is typed as a text view and bound to emptyButtonText;
      // empty_button_background is a separate view.
      id = R.id.empty_button;
      AppCompatTextView emptyButtonText = ViewBindings.findChildViewById(rootView, id);
      if (emptyButtonText == null) {
        break missingId;
      }

      id = R.id.empty_button_background;
      ShapeableImageView emptyButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (emptyButtonBackground == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      AppCompatImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_title;
      AppCompatTextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      // Taken from rootView itself rather than looked up, so it cannot be missing; the cast fails
      // if the root is not a ConstraintLayout.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      return new LayoutHomeCategoriesEmptyBinding((ConstraintLayout) rootView, emptyButtonText,
          emptyButtonBackground, emptyIcon, emptyTitle, layoutRoot);
    }
    // Reached only after a break, with id holding the first id not found, for example empty_icon
    // when the icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
