/*
 * Wraps a layout whose only view is a SkeletonRectView, with no child lookups. inflate creates
 * radio_skeleton_item_tab_dark without attaching, adds it to parent only when asked, and bind
 * null-checks and casts that view to become the root.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.radio.R;

public final class SkeletonItemTabDarkBinding implements ViewBinding {
  @NonNull
  private final SkeletonRectView root;

  private SkeletonItemTabDarkBinding(@NonNull SkeletonRectView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public SkeletonRectView getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonItemTabDarkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with ClassCastException. There are no children to verify.
    return new SkeletonItemTabDarkBinding((SkeletonRectView) rootView);
  }

  @NonNull
  public static SkeletonItemTabDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonItemTabDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.radio_skeleton_item_tab_dark, parent, false);
    // attachToParent true needs a non-null parent. Otherwise parent only supplied LayoutParams
    // during inflation.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
