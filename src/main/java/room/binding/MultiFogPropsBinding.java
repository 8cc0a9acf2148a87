/*
 * Binds a fog-props layout that is inflated straight into a caller's container: inflate adds the
 * layout's views under parent, then binds parent itself, so the container becomes the root. bind
 * requires one ImageView with id iv_fog_view beneath the given root.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class MultiFogPropsBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageView fogView;

  private MultiFogPropsBinding(@NonNull View root, @NonNull ImageView fogView) {
    this.root = root;
    this.fogView = fogView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MultiFogPropsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to parent because parent is non-null, so nothing has to
    // be added afterward.
    inflater.inflate(R.layout.live_layout_multi_fog_props, parent);
    return MultiFogPropsBinding.bind(parent);
  }

  @NonNull
  public static MultiFogPropsBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_fog_view;
      ImageView fogView = ViewBindings.findChildViewById(rootView, id);
      if (fogView == null) {
        break missingId;
      }

      // Root stays a plain View with no cast, so any view holding the fog image under that id is
      // accepted.
      return new MultiFogPropsBinding(rootView, fogView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
