/*
 * Binds the wish top title views, which inflate attaches directly into a required parent that then
 * serves as the binding root. A line View, a title AppCompatTextView and a question
 * AppCompatImageView are found beneath it, and bind accepts any View as root with no cast.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class WishTopTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewWishLine;

  @NonNull
  public final AppCompatTextView tvWishTitle;

  @NonNull
  public final AppCompatImageView viewWishQuestion;

  private WishTopTitleBinding(@NonNull View rootView, @NonNull View viewWishLine,
      @NonNull AppCompatTextView tvWishTitle, @NonNull AppCompatImageView viewWishQuestion) {
    this.rootView = rootView;
    this.viewWishLine = viewWishLine;
    this.tvWishTitle = tvWishTitle;
    this.viewWishQuestion = viewWishQuestion;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WishTopTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit runtime check is needed because the NonNull annotation alone does not reject
    // null; the exception message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so bind must search from parent
    // rather than from a returned view.
    inflater.inflate(R.layout.live_wish_top_title, parent);
    return bind(parent);
  }

  @NonNull
  public static WishTopTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The field viewWishLine is looked up by tv_wish_line, so a missing line view is reported
      // under tv_wish_line, not under a view_ name.
      id = R.id.tv_wish_line;
      View viewWishLine = ViewBindings.findChildViewById(rootView, id);
      if (viewWishLine == null) {
        break missingId;
      }

      id = R.id.tv_wish_title;
      AppCompatTextView tvWishTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWishTitle == null) {
        break missingId;
      }

      id = R.id.view_wish_question;
      AppCompatImageView viewWishQuestion = ViewBindings.findChildViewById(rootView, id);
      if (viewWishQuestion == null) {
        break missingId;
      }

      return new WishTopTitleBinding(rootView, viewWishLine, tvWishTitle, viewWishQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
