/*
 * Wraps the claw title item layout, whose root view is itself a ClawTitleView, so the binding's
 * root and its titleView field refer to the same object. Both inflate overloads lead into bind,
 * which checks for null and casts instead of searching for child views.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;
import com.solrino.person.claw.ClawTitleView;

public final class ClawTitleBinding implements ViewBinding {
  @NonNull
  private final ClawTitleView rootView;

  @NonNull
  public final ClawTitleView titleView;

  private ClawTitleBinding(@NonNull ClawTitleView rootView, @NonNull ClawTitleView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ClawTitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClawTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClawTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_item_claw_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClawTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the layout's root is any other view type.
    ClawTitleView titleView = (ClawTitleView) rootView;

    return new ClawTitleBinding((ClawTitleView) rootView, titleView);
  }
}
