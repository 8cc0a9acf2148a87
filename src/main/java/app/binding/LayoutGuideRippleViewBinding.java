/*
 * Binds the layout_guide_ripple_view layout, whose two circle views are inflated into a parent the
 * caller supplies rather than under a root of their own. inflate attaches the inflated layout to
 * that parent and then calls bind on the parent. The binding's root is therefore the parent
 * itself, and both circles are looked up beneath it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class LayoutGuideRippleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View circleIn;

  @NonNull
  public final View circleOut;

  private LayoutGuideRippleViewBinding(@NonNull View rootView, @NonNull View circleIn,
      @NonNull View circleOut) {
    this.rootView = rootView;
    this.circleIn = circleIn;
    this.circleOut = circleOut;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideRippleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so this explicit check reports it before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_guide_ripple_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGuideRippleViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.circle_in;
      View circleIn = ViewBindings.findChildViewById(rootView, id);
      if (circleIn == null) {
        break missingId;
      }

      id = R.id.circle_out;
      View circleOut = ViewBindings.findChildViewById(rootView, id);
      if (circleOut == null) {
        break missingId;
      }

      // rootView is kept uncast because it is whatever parent or view the caller passed in.
      return new LayoutGuideRippleViewBinding(rootView, circleIn, circleOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
