/*
 * Wraps a layout whose root is a LinearLayout and exposes no child views, so bind does no id
 * lookups and only checks and casts the root.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

public final class TopAppIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private TopAppIconBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TopAppIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopAppIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The root is inflated detached; a parent, if given, only supplies layout params until addView
    // runs.
    View root = inflater.inflate(R.layout.layout_top_app_icon, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopAppIconBinding bind(@NonNull View rootView) {
    // With no lookups, a null root would otherwise go unnoticed until the cast, so it is rejected
    // here under its parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any class other than LinearLayout fails this cast with a ClassCastException.
    return new TopAppIconBinding((LinearLayout) rootView);
  }
}
