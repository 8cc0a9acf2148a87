/*
 * Binds a layout whose root is a single FrameLayout and exposes that root a second time as
 * container. There is no child lookup, so bind cannot fail for a missing id. It fails only on a
 * null view or a root that is not a FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;

/**
 * View binding for the {@code shell_activity_mall_container} layout.
 */
public final class ShellActivityMallContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout container;

  private ShellActivityMallContainerBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout container) {
    this.root = root;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShellActivityMallContainerBinding bind(@NonNull View rootView) {
    // This explicit check reports a null argument by the name rootView instead of failing later on
    // the cast or in the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the container.
    FrameLayout container = (FrameLayout) rootView;
    // root and container receive the same FrameLayout, so getRoot() and container always refer to
    // one object.
    return new ShellActivityMallContainerBinding((FrameLayout) rootView, container);
  }

  @NonNull
  public static ShellActivityMallContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShellActivityMallContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and attachToParent true then needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.shell_activity_mall_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
