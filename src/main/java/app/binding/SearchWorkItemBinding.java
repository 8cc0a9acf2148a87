/*
 * Binds the search work list item layout, a ConstraintLayout root with an album symbol, a cover
 * image, and title and description texts, to typed fields. inflate creates the item and passes it
 * to bind. bind casts the root, then looks up four children by id and throws a
 * NullPointerException naming the first absent one.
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

public final class SearchWorkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same object as root, obtained by casting rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView albumSymbol;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final AppCompatTextView title;

  /**
   * title and desc share a type, so swapping them in the call from bind would compile but bind
   * each to the other's view.
   */
  private SearchWorkItemBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout layout,
      @NonNull AppCompatImageView albumSymbol, @NonNull ShapeableImageView cover,
      @NonNull AppCompatTextView desc, @NonNull AppCompatTextView title) {
    this.root = root;
    this.layout = layout;
    this.albumSymbol = albumSymbol;
    this.cover = cover;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchWorkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false keeps the XML layout params while leaving
    // attachment to the check below.
    View root = inflater.inflate(R.layout.item_search_work_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchWorkItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Cast before the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is searched.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.iv_album_symbol;
      AppCompatImageView albumSymbol = ViewBindings.findChildViewById(rootView, id);
      if (albumSymbol == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SearchWorkItemBinding((ConstraintLayout) rootView, layout, albumSymbol, cover,
          desc, title);
    }
    // The message names the resource of the id that failed, for example the tv_desc entry if only
    // the description view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
