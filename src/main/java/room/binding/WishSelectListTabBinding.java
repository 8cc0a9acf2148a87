/*
 * Wraps a layout whose root is itself a SkeletonRecyclerView, so the binding holds only that view
 * and looks up no children. inflate creates the view, optionally attaches it, and passes it to
 * bind, which checks and casts it.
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

/**
 * This class holds a reference to the {@code @layout/live_skeleton_layout_wish_select_list_tab}
 * layout file.
 */
public final class WishSelectListTabBinding implements ViewBinding {
  /**
   * The only view held; getRoot returns it.
   */
  @NonNull
  private final SkeletonRecyclerView recyclerView;

  private WishSelectListTabBinding(@NonNull SkeletonRecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public SkeletonRecyclerView getRoot() {
    return recyclerView;
  }

  @NonNull
  public static WishSelectListTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishSelectListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView is called on the parent when attachToParent is true, so the parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.live_skeleton_layout_wish_select_list_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishSelectListTabBinding bind(@NonNull View rootView) {
    // No lookup touches rootView before the cast, and casting null succeeds, so without this check
    // a null would be stored and returned by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class throws ClassCastException here.
    return new WishSelectListTabBinding((SkeletonRecyclerView) rootView);
  }
}
