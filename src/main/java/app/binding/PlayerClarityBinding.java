/*
 * Binds player_layout_clarity, which has no required children: the binding only wraps the
 * LinearLayout root, so bind does no id lookups and cannot report a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.collect.R;
import androidx.viewbinding.ViewBinding;

public final class PlayerClarityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private PlayerClarityBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlayerClarityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerClarityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the LinearLayout itself is returned; adding it to parent is
    // done separately when asked.
    View root = inflater.inflate(R.layout.player_layout_clarity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerClarityBinding bind(@NonNull View rootView) {
    // The explicit check keeps a binding from holding a null root; without it the cast below would
    // let null through, because casting null never throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than LinearLayout throws ClassCastException here.
    return new PlayerClarityBinding((LinearLayout) rootView);
  }
}
