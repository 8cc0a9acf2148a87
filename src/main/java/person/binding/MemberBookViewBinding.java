/*
 * Binds a layout that is inflated straight into an existing parent rather than under a new root.
 * inflate adds the layout's content to parent, then bind searches parent for four required views
 * by ID. The binding's root is therefore the caller's parent view, and a failed lookup throws with
 * the name of the missing ID.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class MemberBookViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bookContainer;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View bottomView;

  private MemberBookViewBinding(@NonNull View rootView, @NonNull LinearLayout bookContainer,
      @NonNull TextView moreText, @NonNull TextView titleText, @NonNull View bottomView) {
    this.rootView = rootView;
    this.bookContainer = bookContainer;
    this.moreText = moreText;
    this.titleText = titleText;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberBookViewBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; the first lookup that returns null breaks out of the
    // block, and its resource name goes into the NullPointerException message.
    int id;
    missingId: {
      id = R.id.ll_book_container;
      LinearLayout bookContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookContainer == null) {
        break missingId;
      }

      id = R.id.tv_book_more;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.tv_book_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      return new MemberBookViewBinding(rootView, bookContainer, moreText, titleText,
          bottomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MemberBookViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the returned view is
    // parent itself; binding parent then finds the new children among its descendants.
    inflater.inflate(R.layout.layout_member_book_view, parent);
    // Each call adds another copy of the layout's content to parent.
    return MemberBookViewBinding.bind(parent);
  }
}
