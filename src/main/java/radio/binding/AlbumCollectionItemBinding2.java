/*
 * Wraps an inflated album collection list item so callers reach its cover image, more button and
 * title text through typed fields instead of repeated id lookups. Either inflate overload builds
 * the item from its layout and hands it to bind, or bind is called directly on a view that already
 * exists. bind either returns a complete instance or throws, so no field of a returned binding is
 * null.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class AlbumCollectionItemBinding2 implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the given view to
   * ConstraintLayout, so any other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView ivItemCover;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final TextView tvItemTitle;

  private AlbumCollectionItemBinding2(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView ivItemCover, @NonNull AppCompatImageView ivMore,
      @NonNull TextView tvItemTitle) {
    this.root = root;
    this.ivItemCover = ivItemCover;
    this.ivMore = ivMore;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AlbumCollectionItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumCollectionItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false defers
    // attaching. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.radio_item_album_collection_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumCollectionItemBinding2 bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_item_cover;
      ShapeableImageView ivItemCover = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      return new AlbumCollectionItemBinding2((ConstraintLayout) rootView, ivItemCover, ivMore,
          tvItemTitle);
    }
    // Reached only through a break, while id still holds the lookup that failed. For example, a
    // missing iv_more leaves id at R.id.iv_more, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
