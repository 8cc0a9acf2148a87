/*
 * Wraps a layout whose root is itself an AdButtonFingerView, so inflating or binding yields one
 * object that is exposed twice, as getRoot and as fingerView. The inflate overloads create the
 * view and hand it to bind, which casts the root and looks up no children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.collect.ad.view.AdButtonFingerView;

public final class AdButtonFingerBinding2 implements ViewBinding {
  @NonNull
  private final AdButtonFingerView rootView;

  /**
   * This is the same instance as rootView, because bind passes the one cast view for both.
   */
  @NonNull
  public final AdButtonFingerView fingerView;

  private AdButtonFingerBinding2(@NonNull AdButtonFingerView rootView,
      @NonNull AdButtonFingerView fingerView) {
    this.rootView = rootView;
    this.fingerView = fingerView;
  }

  @Override
  @NonNull
  public AdButtonFingerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdButtonFingerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdButtonFingerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the layout's own root and not
    // parent, which only supplies layout params here. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.ad_layout_button_hand_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdButtonFingerBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an AdButtonFingerView.
    AdButtonFingerView fingerView = (AdButtonFingerView) rootView;

    return new AdButtonFingerBinding2((AdButtonFingerView) rootView, fingerView);
  }
}
