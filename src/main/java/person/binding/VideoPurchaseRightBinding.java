/*
 * Binds the video_purchase_right_layout layout, which exposes only its ConstraintLayout root and
 * no child views.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

public final class VideoPurchaseRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private VideoPurchaseRightBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPurchaseRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPurchaseRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent as a layout-params source; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.video_purchase_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPurchaseRightBinding bind(@NonNull View rootView) {
    // With no children to look up, the null check is the only validation. It throws with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails this cast with ClassCastException.
    return new VideoPurchaseRightBinding((ConstraintLayout) rootView);
  }
}
