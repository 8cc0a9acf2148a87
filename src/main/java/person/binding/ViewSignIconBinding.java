/*
 * Binds a layout that is inflated straight into an existing parent instead of becoming its own
 * root. inflate adds the layout's views under parent and then binds parent itself. getRoot
 * therefore returns that parent, and the two star images are found among its children.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ViewSignIconBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageView signStar7;

  @NonNull
  public final ImageView signStarGray7;

  private ViewSignIconBinding(@NonNull View root, @NonNull ImageView signStar7,
      @NonNull ImageView signStarGray7) {
    this.root = root;
    this.signStar7 = signStar7;
    this.signStarGray7 = signStarGray7;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewSignIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly, so a null parent fails here with the message "parent" before the
    // inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
    // parent. That is why bind receives parent and not the value returned here.
    inflater.inflate(R.layout.view_sign_icon, parent);
    return bind(parent);
  }

  /**
   * Unlike the other bindings, there is no cast, so any View whose children include both ids can
   * be bound.
   */
  @NonNull
  public static ViewSignIconBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.iv_sign_star_7;
      ImageView signStar7 = ViewBindings.findChildViewById(rootView, id);
      if (signStar7 == null) {
        break missingId;
      }

      id = R.id.iv_sign_star_gray_7;
      ImageView signStarGray7 = ViewBindings.findChildViewById(rootView, id);
      if (signStarGray7 == null) {
        break missingId;
      }

      return new ViewSignIconBinding(rootView, signStar7, signStarGray7);
    }
    // Reached only through a break, so the message names the first star image that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
