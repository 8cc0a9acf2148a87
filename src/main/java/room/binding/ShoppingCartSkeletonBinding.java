/*
 * Wraps a layout whose root is a SkeletonRecyclerView and whose child views are not bound by id.
 * inflate creates that root, optionally adds it to a parent, and passes it to bind. bind only
 * checks for null and casts, so the single field is the root itself.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.room.R;

public final class ShoppingCartSkeletonBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView rootView;

  private ShoppingCartSkeletonBinding(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingCartSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingCartSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the SkeletonRecyclerView root;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.live_skeleton_layout_shopping_cart, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingCartSkeletonBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else dereferences rootView, so this check is what turns a
    // null argument into an error instead of a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with a ClassCastException.
    return new ShoppingCartSkeletonBinding((SkeletonRecyclerView) rootView);
  }
}
