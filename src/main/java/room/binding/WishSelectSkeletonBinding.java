/*
 * Binds the wish selection skeleton layout, whose SkeletonConstraintLayout root holds a
 * SkeletonRectView and an included tab layout. inflate creates a detached root and can add it to a
 * parent. bind resolves both ids and wraps the included subtree in its own
 * WishSelectListTabBinding, so callers reach that subtree's views through liveSkeletonTab.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonConstraintLayout;
import com.solrino.common.view.SkeletonRectView;
import com.solrino.room.R;

public final class WishSelectSkeletonBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView liveSkeletonOk;

  /**
   * This is a nested binding rather than a view; it wraps the subtree found under
   * live_skeleton_tab.
   */
  @NonNull
  public final WishSelectListTabBinding liveSkeletonTab;

  private WishSelectSkeletonBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull SkeletonRectView liveSkeletonOk, @NonNull WishSelectListTabBinding liveSkeletonTab) {
    this.rootView = rootView;
    this.liveSkeletonOk = liveSkeletonOk;
    this.liveSkeletonTab = liveSkeletonTab;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishSelectSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishSelectSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params. parent must not be null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.live_skeleton_layout_wish_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishSelectSkeletonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a miss can report which view is absent.
    int id;
    missingId: {
      id = R.id.live_skeleton_ok;
      SkeletonRectView liveSkeletonOk = ViewBindings.findChildViewById(rootView, id);
      if (liveSkeletonOk == null) {
        break missingId;
      }

      id = R.id.live_skeleton_tab;
      // Found as a plain View because only the nested binding's bind needs its concrete type.
      View liveSkeletonTab = ViewBindings.findChildViewById(rootView, id);
      if (liveSkeletonTab == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged rather than through the missingId
      // path, so its message comes from that class.
      WishSelectListTabBinding binding_liveSkeletonTab = WishSelectListTabBinding.bind(liveSkeletonTab);

      return new WishSelectSkeletonBinding((SkeletonConstraintLayout) rootView, liveSkeletonOk,
          binding_liveSkeletonTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
