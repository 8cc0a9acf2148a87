/*
 * Binds the grid book item layout to typed views. inflate adds the layout's views straight into a
 * caller's parent, and bind then finds five required children by ID from that parent. Because the
 * parent itself becomes the binding's root, getRoot returns the ViewGroup the caller passed in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;
import com.solrino.collect.search.item.book.BookMarkImageView;

public final class ItemGridBookBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView bookMarkBg;

  @NonNull
  public final BookMarkImageView bookTypeView;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView authorName;

  private ItemGridBookBinding(@NonNull View rootView, @NonNull ShapeableImageView bookMarkBg,
      @NonNull BookMarkImageView bookTypeView, @NonNull ShapeableImageView cover,
      @NonNull TextView title, @NonNull TextView authorName) {
    this.rootView = rootView;
    this.bookMarkBg = bookMarkBg;
    this.bookTypeView = bookTypeView;
    this.cover = cover;
    this.title = title;
    this.authorName = authorName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridBookBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there is nothing to inflate into or bind against, so null is rejected here
    // with a message naming the argument instead of failing later inside bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated content to parent. Its return value is ignored
    // because bind searches parent itself, and calling this twice on one parent adds the views
    // twice.
    inflater.inflate(R.layout.item_grid_book, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemGridBookBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Lookups follow alphabetical ID order, so the first missing ID in that order is the one
    // reported.
    missingId: {
      id = R.id.book_mark_bg;
      ShapeableImageView bookMarkBg = ViewBindings.findChildViewById(rootView, id);
      if (bookMarkBg == null) {
        break missingId;
      }

      id = R.id.book_type_view;
      BookMarkImageView bookTypeView = ViewBindings.findChildViewById(rootView, id);
      if (bookTypeView == null) {
        break missingId;
      }

      id = R.id.cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      return new ItemGridBookBinding(rootView, bookMarkBg, bookTypeView, cover, title, authorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
