/*
 * Binds the item_member_book layout, giving a list item's cover image, a book symbol, an author
 * text and a title text as typed fields. The inflate overloads create the view tree and hand its
 * root to bind. bind resolves the four children by ID in declaration order, stopping at the first
 * one absent and throwing an exception that names it. On success, the private constructor stores
 * the root, cast to ConstraintLayout, together with the found views.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemMemberBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShapeableImageView, so the view under iv_book_cover must be that class or a subclass,
   * or the assignment in bind fails.
   */
  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final AppCompatImageView bookSymbol;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView titleText;

  private ItemMemberBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView coverImage, @NonNull AppCompatImageView bookSymbol,
      @NonNull TextView authorText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.bookSymbol = bookSymbol;
    this.authorText = authorText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent with attach set to false so layout params come from it, then adds the root
   * itself only when attachToParent is true.
   */
  @NonNull
  public static ItemMemberBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_member_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberBookBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported: if both tv_item_author and tv_item_title
    // are missing, only tv_item_author is named.
    missingId: {
      id = R.id.iv_book_cover;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_book_symbol;
      AppCompatImageView bookSymbol = ViewBindings.findChildViewById(rootView, id);
      if (bookSymbol == null) {
        break missingId;
      }

      id = R.id.tv_item_author;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other root
      // throws ClassCastException.
      return new ItemMemberBookBinding((ConstraintLayout) rootView, coverImage, bookSymbol,
          authorText, titleText);
    }
    // id still holds the ID whose lookup returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
