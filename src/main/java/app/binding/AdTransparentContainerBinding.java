/*
 * Binds a layout whose root view is itself an AdTransParentView, so no child lookups happen.
 * Inflating creates that view, and bind casts it and exposes it both as the root and as
 * transparentView. Callers either inflate through this class or pass an already inflated view to
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.collect.ad.view.AdTransParentView;

/**
 * <p>
 * 广告的透明容器
 */
public final class AdTransparentContainerBinding implements ViewBinding {
  @NonNull
  private final AdTransParentView root;

  @NonNull
  public final AdTransParentView transparentView;

  private AdTransparentContainerBinding(@NonNull AdTransParentView root,
      @NonNull AdTransParentView transparentView) {
    this.root = root;
    this.transparentView = transparentView;
  }

  @Override
  @NonNull
  public AdTransParentView getRoot() {
    return root;
  }

  @NonNull
  public static AdTransparentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdTransparentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent but
    // still return the new root. Adding it to parent is left to the attachToParent check.
    View root = inflater.inflate(R.layout.ad_layout_transparent_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdTransparentContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    AdTransParentView transparentView = (AdTransParentView) rootView;

    return new AdTransparentContainerBinding((AdTransParentView) rootView, transparentView);
  }
}
