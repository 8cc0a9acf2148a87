/*
 * Holds typed references to the seven views of a category list item whose root is a
 * ConstraintLayout. Both inflate variants inflate the layout detached, add it to the parent only
 * when asked, and pass the new root to bind. bind finds each child by id in declaration order and
 * returns the binding only when all seven are present; otherwise it throws, naming the first
 * missing id.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView background;

  @NonNull
  public final ImageView record;

  @NonNull
  public final ShapeableImageView symbol;

  @NonNull
  public final TextView cv;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView studio;

  @NonNull
  public final TextView title;

  private CategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView background, @NonNull ImageView record,
      @NonNull ShapeableImageView symbol, @NonNull TextView cv, @NonNull TextView desc,
      @NonNull TextView studio, @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.record = record;
    this.symbol = symbol;
    this.cv = cv;
    this.desc = desc;
    this.studio = studio;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the layout's root are not applied, and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false and attachment is done by hand below, so root is the
    // inflated item itself rather than the parent, which is what bind expects. When attachToParent
    // is true the parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.radio_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order; if several views are missing, only the first one checked
      // is reported.
      id = R.id.iv_bg;
      ShapeableImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ShapeableImageView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.tv_cv;
      TextView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_studio;
      TextView studio = ViewBindings.findChildViewById(rootView, id);
      if (studio == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other view type makes this cast throw
      // ClassCastException even when every child was found.
      return new CategoryItemBinding((ConstraintLayout) rootView, background, record, symbol, cv,
          desc, studio, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
