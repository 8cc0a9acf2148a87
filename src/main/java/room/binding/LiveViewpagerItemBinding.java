/*
 * Binds a layout whose root is itself the only bound view, a ShapeableImageView. rootView and
 * image are therefore one object, and no child lookup happens.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class LiveViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  /**
   * The same instance as rootView, so getRoot() and image both return the inflated view.
   */
  @NonNull
  public final ShapeableImageView image;

  private LiveViewpagerItemBinding(@NonNull ShapeableImageView rootView,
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
  public static LiveViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveViewpagerItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class fails this cast with a ClassCastException.
    ShapeableImageView image = (ShapeableImageView) rootView;

    return new LiveViewpagerItemBinding((ShapeableImageView) rootView, image);
  }
}
