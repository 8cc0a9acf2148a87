/*
 * Binds a book section made of a RecyclerView container, a "more" text and a title text, inflated
 * directly into a caller's container. inflate adds the layout_member_scroll_book_view content to
 * parent, then calls bind on parent, so parent becomes the root. bind resolves the three children
 * in order and throws naming the first missing ID.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class MemberScrollBookBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView bookContainer;

  @NonNull
  public final TextView bookMore;

  @NonNull
  public final TextView bookTitle;

  private MemberScrollBookBinding(@NonNull View rootView, @NonNull RecyclerView bookContainer,
      @NonNull TextView bookMore, @NonNull TextView bookTitle) {
    this.rootView = rootView;
    this.bookContainer = bookContainer;
    this.bookMore = bookMore;
    this.bookTitle = bookTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberScrollBookBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before inflation, because the content
    // cannot be added without a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout content into parent; there is no option to inflate detached here, unlike
    // bindings that take an attachToParent flag.
    inflater.inflate(R.layout.layout_member_scroll_book_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MemberScrollBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is container, more, then title. This order decides which ID the exception
      // names when several are absent.
      id = R.id.rv_book_container;
      RecyclerView bookContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookContainer == null) {
        break missingId;
      }

      id = R.id.tv_book_more;
      TextView bookMore = ViewBindings.findChildViewById(rootView, id);
      if (bookMore == null) {
        break missingId;
      }

      id = R.id.tv_book_title;
      TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      // No cast is applied to the root, so any container type is accepted.
      return new MemberScrollBookBinding(rootView, bookContainer, bookMore, bookTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
