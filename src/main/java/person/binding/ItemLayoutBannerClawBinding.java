/*
 * View binding for a layout whose root is itself the single bound ShapeableImageView, so rootView
 * and image always refer to the same object and no child lookup takes place.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class ItemLayoutBannerClawBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView image;

  private ItemLayoutBannerClawBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutBannerClawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutBannerClawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_banner_claw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutBannerClawBinding bind(@NonNull View rootView) {
    // An explicit check, so a null root fails here with the message rootView instead of at a later
    // use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ShapeableImageView fails this cast with ClassCastException; the same
    // reference is then stored in both fields.
    ShapeableImageView image = (ShapeableImageView) rootView;

    return new ItemLayoutBannerClawBinding((ShapeableImageView) rootView, image);
  }
}
