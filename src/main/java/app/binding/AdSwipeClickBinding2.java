/*
 * Wraps a layout whose root view is itself an AdScrollUnlockView and exposes that single view both
 * as the binding root and as scrollUnlockView. Both inflate paths end in bind, which has no child
 * ids to look up and only null-checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.collect.ad.view.AdScrollUnlockView;

public final class AdSwipeClickBinding2 implements ViewBinding {

  @NonNull
  private final AdScrollUnlockView root;

  @NonNull
  public final AdScrollUnlockView scrollUnlockView;

  private AdSwipeClickBinding2(@NonNull AdScrollUnlockView root,
      @NonNull AdScrollUnlockView scrollUnlockView) {
    this.root = root;
    this.scrollUnlockView = scrollUnlockView;
  }

  @Override
  @NonNull
  public AdScrollUnlockView getRoot() {
    return root;
  }

  @NonNull
  public static AdSwipeClickBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdSwipeClickBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, but a non-null parent still
    // supplies its layout params. Attaching is done by hand below, so attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.ad_layout_swipe_click_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdSwipeClickBinding2 bind(@NonNull View rootView) {
    // A cast of null would succeed and produce a binding with null fields, so null is rejected
    // here, naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AdScrollUnlockView adScrollUnlockView = (AdScrollUnlockView) rootView;

    return new AdSwipeClickBinding2((AdScrollUnlockView) rootView, adScrollUnlockView);
  }
}
