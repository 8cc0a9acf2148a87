/*
 * Wraps a layout whose top element is an AdScrollUnlockView in a binding object. Both inflate
 * overloads load the layout detached, optionally add it to the parent, and pass it to bind; no
 * child views are looked up by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.collect.R;
import com.solrino.collect.ad.view.AdScrollUnlockView;

import androidx.viewbinding.ViewBinding;

public final class AdScrollContainerBinding implements ViewBinding {
  @NonNull private final AdScrollUnlockView root;

  /**
   * Same object as root, exposed publicly under this name.
   */
  @NonNull public final AdScrollUnlockView rootView;

  private AdScrollContainerBinding(@NonNull AdScrollUnlockView root,
      @NonNull AdScrollUnlockView rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AdScrollUnlockView getRoot() {
    return root;
  }

  @NonNull
  public static AdScrollContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdScrollContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.ad_layout_scroll_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdScrollContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top element is not an AdScrollUnlockView.
    AdScrollUnlockView rootView_ = (AdScrollUnlockView) rootView;

    return new AdScrollContainerBinding((AdScrollUnlockView) rootView, rootView_);
  }
}
