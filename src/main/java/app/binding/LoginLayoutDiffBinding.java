/*
 * Wraps a layout whose root is itself a TextView, so there are no child lookups and the binding
 * exposes only that root. Both inflate overloads pass the inflated root to bind, which just checks
 * for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;

public final class LoginLayoutDiffBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LoginLayoutDiffBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLayoutDiffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginLayoutDiffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the TextView root that bind casts.
    View root = inflater.inflate(R.layout.include_login_layout_diff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginLayoutDiffBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TextView. No child ids are checked.
    return new LoginLayoutDiffBinding((TextView) rootView);
  }
}
