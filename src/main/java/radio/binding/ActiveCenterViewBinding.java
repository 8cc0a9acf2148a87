/*
 * Binds the views of the active center layout after that layout is inflated directly into a
 * caller-supplied parent. inflateInto adds the layout's views to that parent, and bind then
 * searches the parent for the picture view, so the parent itself becomes the binding's root.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class ActiveCenterViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivPicture;

  private ActiveCenterViewBinding(@NonNull View rootView,
      @NonNull ShapeableImageView ivPicture) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveCenterViewBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind receives
    // parent rather than the result of inflate.
    inflater.inflate(R.layout.radio_view_active_center_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ActiveCenterViewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_picture;
      ShapeableImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      return new ActiveCenterViewBinding(rootView, ivPicture);
    }
    // Reached only by breaking out of the labeled block; getResourceName turns the failed id into
    // its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
