/*
 * Holds typed references to the seven views of the book list item layout so callers can reach them
 * without repeated lookups. bind wraps an existing view tree. inflate first adds the layout's
 * views straight into a given parent and then binds against that parent. bind looks up each id in
 * a fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names that id's resource. A binding that is returned therefore has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;
import com.solrino.collect.search.item.book.BookMarkImageView;

public final class BookListItemBinding implements ViewBinding {
  /**
   * The view handed to bind; when built through inflate this is the parent itself, not a separate
   * child root, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BookMarkImageView bookTypeView;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final AppCompatTextView tvReadDetail;

  private BookListItemBinding(@NonNull View rootView, @NonNull BookMarkImageView bookTypeView,
      @NonNull ShapeableImageView cover, @NonNull TextView description, @NonNull TextView info,
      @NonNull TextView title, @NonNull TextView tvAuthorName,
      @NonNull AppCompatTextView tvReadDetail) {
    this.rootView = rootView;
    this.bookTypeView = bookTypeView;
    this.cover = cover;
    this.description = description;
    this.info = info;
    this.title = title;
    this.tvAuthorName = tvAuthorName;
    this.tvReadDetail = tvReadDetail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListItemBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    missingId: {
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

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_read_detail;
      AppCompatTextView tvReadDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvReadDetail == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new BookListItemBinding(rootView, bookTypeView, cover, description, info, title,
          tvAuthorName, tvReadDetail);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing cover
    // view yields a message ending in id/cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BookListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the argument name, before the inflater or bind touch parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views to parent, so bind must search
    // parent's children and the binding's root is parent.
    inflater.inflate(R.layout.item_list_book, parent);
    return bind(parent);
  }
}
