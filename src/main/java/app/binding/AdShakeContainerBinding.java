/*
 * Wraps a layout whose root view is itself an AdShakeUnlockView, and exposes that one view both as
 * the root and as shakeUnlockView. Both inflate overloads end in bind, which only checks for null
 * and casts, so no child lookup can fail.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.collect.ad.view.AdShakeUnlockView;

public final class AdShakeContainerBinding implements ViewBinding {
  @NonNull
  private final AdShakeUnlockView rootView;

  @NonNull
  public final AdShakeUnlockView shakeUnlockView;

  private AdShakeContainerBinding(@NonNull AdShakeUnlockView rootView,
      @NonNull AdShakeUnlockView shakeUnlockView) {
    this.rootView = rootView;
    this.shakeUnlockView = shakeUnlockView;
  }

  @Override
  @NonNull
  public AdShakeUnlockView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdShakeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdShakeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view; parent only supplies layout
    // params, and the attach step below adds the root once.
    View root = inflater.inflate(R.layout.ad_layout_shake_container, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdShakeContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and shakeUnlockView are the same object, and a root of any other type throws
    // ClassCastException here.
    AdShakeUnlockView shakeUnlockView = (AdShakeUnlockView) rootView;

    return new AdShakeContainerBinding((AdShakeUnlockView) rootView, shakeUnlockView);
  }
}
