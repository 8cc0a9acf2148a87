/*
 * Binds layout_virtual_boyfriend_widget, whose views are inflated straight into a caller-given
 * parent rather than returned under a root of their own. Only the two-argument inflate exists, and
 * bind must receive the parent that already holds the image and close views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class VirtualBoyfriendWidgetBinding implements ViewBinding {
  /**
   * A plain View because bind stores rootView without a cast; after inflate it is the caller's
   * parent.
   */
  @NonNull
  private final View root;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final View closeView;

  private VirtualBoyfriendWidgetBinding(@NonNull View root, @NonNull AppCompatImageView image,
      @NonNull View closeView) {
    this.root = root;
    this.image = image;
    this.closeView = closeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static VirtualBoyfriendWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, R.id.iv_image);
      if (image == null) {
        id = R.id.iv_image;
        break missingId;
      }

      View closeView = ViewBindings.findChildViewById(rootView, R.id.view_close);
      if (closeView == null) {
        id = R.id.view_close;
        break missingId;
      }

      return new VirtualBoyfriendWidgetBinding(rootView, image, closeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VirtualBoyfriendWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail before inflation with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent. Its return value is ignored, and
    // bind then searches parent, which becomes the root.
    inflater.inflate(R.layout.layout_virtual_boyfriend_widget, parent);
    return bind(parent);
  }
}
