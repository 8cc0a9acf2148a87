/*
 * Binds a poster list item that holds a checkbox and a poster image, and exposes the item's root a
 * second time as container. bind looks up the two children, then reuses the root view for
 * container. container and getRoot() are therefore always the same ConstraintLayout.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class PosterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ShapeableImageView ivPoster;

  /**
   * Not looked up by id: it is the root view, cast again.
   */
  @NonNull
  public final ConstraintLayout container;

  private PosterItemBinding(@NonNull ConstraintLayout root, @NonNull CheckBox checkbox,
      @NonNull ShapeableImageView ivPoster, @NonNull ConstraintLayout container) {
    this.root = root;
    this.checkbox = checkbox;
    this.ivPoster = ivPoster;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PosterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the layout params. Attaching happens afterwards and only when
    // requested, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.radio_item_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterItemBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ShapeableImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      // Cast after both lookups, so a missing child is reported before a root of the wrong type is
      // noticed. A wrong type then fails here with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new PosterItemBinding((ConstraintLayout) rootView, checkbox, ivPoster, container);
    }
    // id is R.id.checkbox or R.id.iv_poster, whichever check broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
