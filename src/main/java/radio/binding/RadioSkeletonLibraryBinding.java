/*
 * Binds the skeleton library layout: a SkeletonRecyclerView for the live lane plus two included
 * sub-layouts, each wrapped in its own binding. bind finds each include's root by id and
 * immediately builds the nested binding from it, then finds the recycler view. It throws with the
 * resource name of the first id that yields no view.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.radio.R;

import app.binding.SkeletonModuleTabBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioSkeletonLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRecyclerView liveLaneList;

  /**
   * skeletonTab and topMenu are bindings for included layouts, not views; their views are reached
   * through those bindings.
   */
  @NonNull
  public final SkeletonModuleTabBinding skeletonTab;

  @NonNull
  public final LibraryTopMenuBinding topMenu;

  private RadioSkeletonLibraryBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRecyclerView liveLaneList, @NonNull SkeletonModuleTabBinding skeletonTab,
      @NonNull LibraryTopMenuBinding topMenu) {
    this.root = root;
    this.liveLaneList = liveLaneList;
    this.skeletonTab = skeletonTab;
    this.topMenu = topMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RadioSkeletonLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioSkeletonLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_skeleton_layout_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioSkeletonLibraryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radio_layout_library_top_menu;
      // The include is found by the id given to it in this layout, and its root view is passed to
      // the nested binding.
      View topMenu = ViewBindings.findChildViewById(rootView, id);
      if (topMenu == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup. If it throws, that exception leaves this
      // method unchanged and the remaining ids are never checked.
      LibraryTopMenuBinding binding_topMenu = LibraryTopMenuBinding.bind(topMenu);

      id = R.id.skeleton_module_tab;
      View skeletonTab = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTab == null) {
        break missingId;
      }
      SkeletonModuleTabBinding binding_skeletonTab = SkeletonModuleTabBinding.bind(skeletonTab);

      id = R.id.srv_live_lane;
      SkeletonRecyclerView liveLaneList = ViewBindings.findChildViewById(rootView, id);
      if (liveLaneList == null) {
        break missingId;
      }

      // The constructor's order is list, tab, menu, the reverse of lookup order.
      return new RadioSkeletonLibraryBinding((ConstraintLayout) rootView, liveLaneList,
          binding_skeletonTab, binding_topMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
