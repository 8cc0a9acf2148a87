/*
 * Binds the single picture view, inflated directly into a parent that then serves as the binding's
 * root. inflate attaches the layout to parent and calls bind on parent, which looks up iv_picture
 * and throws with its resource name if it is absent.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class SinglePictureBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView picture;

  private SinglePictureBinding(@NonNull View rootView, @NonNull ImageView picture) {
    this.rootView = rootView;
    this.picture = picture;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SinglePictureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent becomes the root, so it cannot be null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, so no addView call follows.
    inflater.inflate(R.layout.radio_view_active_single_picture, parent);
    return bind(parent);
  }

  @NonNull
  public static SinglePictureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, so any parent type works.
      return new SinglePictureBinding(rootView, picture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
