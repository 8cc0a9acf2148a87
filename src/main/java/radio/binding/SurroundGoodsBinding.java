/*
 * Builds or wraps a goods item card and exposes its cover image, its price and title texts, and
 * the root ConstraintLayout. inflate delegates to bind. bind resolves three ids and throws on the
 * first one absent. The root appears both through getRoot() and through the container field.
 */
package radio.binding;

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
import com.solrino.radio.R;

public final class SurroundGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView cover;

  /**
   * Same object as the root, cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  private SurroundGoodsBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView cover, @NonNull ConstraintLayout container,
      @NonNull TextView price, @NonNull TextView title) {
    this.root = root;
    this.cover = cover;
    this.container = container;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SurroundGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the card comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurroundGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only yields layout params, and the addView below
    // attaches when requested.
    View root = inflater.inflate(R.layout.radio_item_surround_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurroundGoodsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.cover_iv;
      // The cover is looked up before the root cast, so a missing cover_iv is reported even when
      // the root is the wrong type.
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // Taken after the cover check but before price and title, so a root that is not a
      // ConstraintLayout throws ClassCastException here instead of reporting later missing ids.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.price_tv;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A second cast of the same root fills the root field, so root and container are identical.
      return new SurroundGoodsBinding((ConstraintLayout) rootView, cover, container, price, title
          );
    }
    // id is cover_iv, price_tv or title_tv, whichever lookup failed first; a present cover but
    // missing price_tv, for example, gives a message ending in price_tv's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
