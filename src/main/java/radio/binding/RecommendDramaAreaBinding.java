/*
 * Wraps a layout whose root is a RecommendDramaHorizontalView, exposing that same object as both
 * root and horizontalView. bind does no id lookup; it null-checks and casts the view it is given.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.recommendv2.view.RecommendDramaHorizontalView;

public final class RecommendDramaAreaBinding implements ViewBinding {
  @NonNull
  private final RecommendDramaHorizontalView root;

  @NonNull
  public final RecommendDramaHorizontalView horizontalView;

  private RecommendDramaAreaBinding(@NonNull RecommendDramaHorizontalView root,
      @NonNull RecommendDramaHorizontalView horizontalView) {
    this.root = root;
    this.horizontalView = horizontalView;
  }

  @Override
  @NonNull
  public RecommendDramaHorizontalView getRoot() {
    return root;
  }

  @NonNull
  public static RecommendDramaAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendDramaAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.radio_layout_recommend_drama_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendDramaAreaBinding bind(@NonNull View rootView) {
    // No child lookups run here, so a null view is reported by the bare name "rootView" rather
    // than by a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any root that is not a RecommendDramaHorizontalView.
    RecommendDramaHorizontalView horizontalView = (RecommendDramaHorizontalView) rootView;

    return new RecommendDramaAreaBinding((RecommendDramaHorizontalView) rootView, horizontalView);
  }
}
